/*
 * Exchanges an OAuth authorization code for tokens. It builds a JSON token request, encrypts it
 * with a fresh CipherSession, wraps the ciphertext in random bytes, and posts it as a Base64
 * "payload" field with a "bf-time" header. The reply is unwrapped and decrypted with the same
 * session, then mapped to an AccessTokenItem. If an ID token is present, its RSA signature is
 * checked against a fetched JWK set, and its claims go to an IdTokenValidator together with client
 * and session data. Callers must set the static apiContext and the clientConfig and authParams
 * fields first, and every throwable is rethrown unchanged.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.google.gson.Gson;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.util.JSONObjectUtils;
import com.nimbusds.jwt.SignedJWT;

import org.json.JSONException;
import org.json.JSONObject;

import tw.dorlelio.app.beanfunsdk.internal.model.AccessTokenItem;
import tw.dorlelio.app.beanfunsdk.internal.model.JWKSetItem;
import tw.dorlelio.app.beanfunsdk.internal.model.PayloadItem;
import tw.dorlelio.app.beanfunsdk.login.DorlelioAuthorizeResult;

public class DorlelioAuthApiClient {
    /**
     * Shared by all instances and supplies the HTTP client for both the token and the JWK request;
     * if it is still null when exchangeAuthorizationCode runs, a NullPointerException is thrown.
     */
    public static ApiContext apiContext;
    /**
     * Overwritten at the start of every exchange, so it holds the session of the most recent
     * request.
     */
    public static CipherSession cipherSession;

    /**
     * Supplies clientId and redirectUri to the token request, and clientId to the ID token
     * validator.
     */
    public ClientConfig clientConfig;
    /**
     * Supplies the scopes, the nonce sent as code_verifier, and the id passed to the validator as
     * sessionId.
     */
    public SessionToken authParams;
    public ResultCallback2<DorlelioAuthorizeResult> callback;

    /**
     * Returns a success result, or an internalError result when the token call fails, the
     * signature check fails or the validator rejects. Any exception thrown along the way is
     * rethrown as it is.
     */
    public DorlelioAuthorizeResult exchangeAuthorizationCode(String authCode)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        try {
            // region get access token
            CipherSession session = new CipherSession();
            cipherSession = session;

            JSONObject exchangeTokenBodyJson = new JSONObject();
            exchangeTokenBodyJson.put("client_id", clientConfig.clientId);
            exchangeTokenBodyJson.put("redirect_uri", clientConfig.redirectUri);
            // Scopes are joined with single spaces, so ["openid", "profile"] becomes "openid
            // profile".
            exchangeTokenBodyJson.put("scope", TextUtils.join(" ", this.authParams.scopes));
            // PKCE flow
            exchangeTokenBodyJson.put("code_verifier", this.authParams.nonce);
            exchangeTokenBodyJson.put("grant_type", "authorization_code");
            exchangeTokenBodyJson.put("code", authCode);

            // The same session's key and IV decrypt the reply below, so the session must stay the
            // same between request and response.
            byte[] encrypted = session.createCipher(Cipher.ENCRYPT_MODE, session.getSecretKey(), session.getIvSpec())
                    .doFinal(exchangeTokenBodyJson.toString().getBytes("UTF-8"));

            // wrap the encrypted body with 5 random leading bytes and 6 random trailing bytes
            byte[] prefix = new byte[5];
            new Random().nextBytes(prefix);
            byte[] suffix = new byte[6];
            new Random().nextBytes(suffix);
            byte[] withPrefix = Arrays.copyOf(prefix, encrypted.length + 5);
            System.arraycopy(encrypted, 0, withPrefix, 5, encrypted.length);
            byte[] cipherPayload = Arrays.copyOf(withPrefix, withPrefix.length + 6);
            System.arraycopy(suffix, 0, cipherPayload, withPrefix.length, 6);

            // region createPayloadBody -> bodyString
            String payload = Base64.encodeToString(cipherPayload, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject payloadBodyJson = new JSONObject();
            // The wrapped bytes are URL-safe Base64 with no '=' padding or line breaks, so 43
            // bytes become 58 characters.
            payloadBodyJson.put("payload", payload);
            String bodyString = payloadBodyJson.toString();
            // endregion

            Map<String, String> extraHeaders = new HashMap<>();
            // The timestamp comes from the same session that encrypted the body.
            extraHeaders.put("bf-time", String.valueOf(session.timestamp));

            ApiHttpClient tokenClient = apiContext.httpClient;
            Map<String, String> tokenQuery = Collections.emptyMap();
            // The base URL comes from the system property swapub.server, or the default if it is
            // unset. The query map is empty, so no parameters are added.
            Uri tokenUri = Digests.appendQueryParameters(
                    Uri.parse(System.getProperty("swapub.server", "https://accounts.example/") + "iam/oauth2/v1/cipher/token"), tokenQuery);
            ApiResponse<PayloadItem> getAccessTokenResponse;
            HttpURLConnection tokenConnection = null;
            try {
                tokenConnection = tokenClient.openPostConnection(tokenUri);
                // Headers are set before the body is written, because HttpURLConnection rejects
                // request properties once it is connected.
                ApiHttpClient.setHeaders(tokenConnection, extraHeaders);
                // bodyString is the text of a JSONObject, so here it is never empty.
                if (!TextUtils.isEmpty(bodyString)) {
                    tokenClient.writeBody(tokenConnection, bodyString);
                }
                tokenConnection.connect();
                getAccessTokenResponse = ApiHttpClient.readResponse(tokenConnection, PayloadItem.class,
                        tokenClient.responseMapper);
            } catch (IOException e) {
                // An IOException becomes a failure response with code -1, so a network error leads
                // to the internalError result below instead of an exception.
                getAccessTokenResponse = ApiResponse.failure(ApiErrorType.NETWORK_ERROR,
                        new ApiError(-1, ApiError.messageOf(e)));
            } finally {
                if (tokenConnection != null) {
                    // Runs whether reading succeeded or threw, so the connection is always
                    // released.
                    tokenConnection.disconnect();
                }
            }

            // Logging only; the branch below decides the outcome.
            if (!getAccessTokenResponse.isSuccess()) {
                Log.e("BFAuthApiClient", "getToken failed: " + getAccessTokenResponse);
            }

            if (getAccessTokenResponse.isSuccess()) {
                PayloadItem payloadResponse = getAccessTokenResponse.data;
                // A successful response with null data throws, and the outer catch rethrows that
                // exception.
                if (payloadResponse == null) {
                    throw new NoSuchElementException("response data is null. Please check result by isSuccess before.");
                }

                // region decryptPayload
                // handle decrypt: strip the 5 leading and 6 trailing random bytes before decrypting
                CipherSession decryptSession = session;
                byte[] decoded = Base64.decode(payloadResponse.payload, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                // Worked example: 43 decoded bytes lose the first 5 (38 left) and then the last 6,
                // which leaves the 32 ciphertext bytes. If the payload is shorter than 11 bytes,
                // copyOfRange throws.
                byte[] withoutPrefix = Arrays.copyOfRange(decoded, 5, decoded.length);
                // new String without a charset uses the platform default, which is UTF-8 on
                // Android.
                String accessTokenJsonString = new String(decryptSession
                        .createCipher(Cipher.DECRYPT_MODE, decryptSession.getSecretKey(), decryptSession.getIvSpec())
                        .doFinal(Arrays.copyOfRange(withoutPrefix, 0, withoutPrefix.length - 6)));

                Gson accessTokenMapper = new Gson();
                // The idToken, accessToken and expiresIn fields of this item drive everything
                // below.
                AccessTokenItem accessTokenItem = accessTokenMapper.fromJson(accessTokenJsonString, AccessTokenItem.class);
                // endregion

                // Validation accessTokenItem of OpenId
                {
                    String idToken = accessTokenItem.idToken;
                    boolean openIdVerifierFlag = false;
                    // Signature checking only happens when an ID token is present; otherwise the
                    // code goes straight to the validator without claims.
                    if (!TextUtils.isEmpty(idToken)) {
                        ApiHttpClient jwkClient = apiContext.httpClient;
                        Map<String, String> jwkHeaders = Collections.emptyMap();
                        Map<String, String> jwkQuery = Collections.emptyMap();
                        // Same base URL as the token endpoint, with the JWK path.
                        Uri jwkUri = Digests.appendQueryParameters(
                                Uri.parse(System.getProperty("swapub.server", "https://accounts.example/") + "iam/oauth2/v1/jwk"), jwkQuery);
                        ApiResponse<JWKSetItem> getJWKSetResponse;
                        HttpURLConnection jwkConnection = null;
                        try {
                            jwkConnection = jwkClient.openGetConnection(jwkUri);
                            ApiHttpClient.setHeaders(jwkConnection, jwkHeaders);
                            jwkConnection.connect();
                            getJWKSetResponse = ApiHttpClient.readResponse(jwkConnection, JWKSetItem.class,
                                    jwkClient.responseMapper);
                        } catch (IOException e) {
                            getJWKSetResponse = ApiResponse.failure(ApiErrorType.NETWORK_ERROR,
                                    new ApiError(-1, ApiError.messageOf(e)));
                        } finally {
                            if (jwkConnection != null) {
                                jwkConnection.disconnect();
                            }
                        }

                        if (!getJWKSetResponse.isSuccess()) {
                            Log.e("BFAuthApiClient", "getJWKSet failed: " + getJWKSetResponse);
                        }
                        // data is read even when the request failed, so a failed JWK fetch with
                        // null data throws NoSuchElementException instead of returning a result.
                        JWKSetItem jwkSetItem = getJWKSetResponse.data;
                        if (jwkSetItem == null) {
                            throw new NoSuchElementException("response data is null. Please check result by isSuccess before.");
                        }
                        try {
                            SignedJWT jwtPayload = SignedJWT.parse(idToken);

                            if (jwtPayload != null) {
                                // The loop takes the first key whose keyId equals the header's
                                // kid. TextUtils.equals treats two nulls as equal, so a token
                                // without a kid matches a key without an id.
                                String keyId = jwtPayload.getHeader().getKeyID();
                                JsonWebKey jsonWebKey = null;
                                for (JsonWebKey key : jwkSetItem.keys) {
                                    if (TextUtils.equals(key.keyId, keyId)) {
                                        jsonWebKey = key;
                                        break;
                                    }
                                }
                                if (jsonWebKey == null) {
                                    Log.e("JWTUtils", "JWT Header KeyID not found  : " + jwtPayload.getHeader().getKeyID());
                                } else {
                                    Gson mapper = new Gson();
                                    // The key is turned back into JSON with Gson and parsed by
                                    // RSAKey. The JSON that Gson produces from JsonWebKey must
                                    // therefore carry the JWK members that RSAKey.parse reads.
                                    String jwkValue = mapper.toJson(jsonWebKey);
                                    RSAPublicKey publicKey = RSAKey.parse(JSONObjectUtils.parse(jwkValue)).toRSAPublicKey();
                                    // The flag becomes true only if the signature verifies. It
                                    // stays false when no key matched.
                                    openIdVerifierFlag = jwtPayload.verify(new RSASSAVerifier(publicKey, null));
                                }
                            }
                        } catch (JOSEException e) {
                            // Parse and JOSE errors are only logged. The flag stays false, so the
                            // check below returns an error result.
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (!openIdVerifierFlag) {
                            return DorlelioAuthorizeResult.internalError("OpenId verifier is fail.");
                        }
                    }

                    // Collects the token values and claims that IdTokenValidator checks.
                    IdTokenValidator.Builder authParamBuilder = new IdTokenValidator.Builder();
                    authParamBuilder.accessToken = accessTokenItem.accessToken;
                    authParamBuilder.expiresIn = accessTokenItem.expiresIn;

                    if (!TextUtils.isEmpty(idToken)) {
                        // This second parse is not wrapped in a local catch. Any ParseException
                        // goes to the outer catch and is rethrown.
                        JWSObject idTokenPayload = SignedJWT.parse(idToken);
                        JSONObject payloadJsonObject = new JSONObject(idTokenPayload.getPayload().toString());
                        // getLong and getString throw JSONException when a claim is missing, so a
                        // token without nonce aborts with an exception instead of an error result.
                        authParamBuilder.exp = payloadJsonObject.getLong("exp");
                        authParamBuilder.iat = payloadJsonObject.getLong("iat");
                        authParamBuilder.audience = payloadJsonObject.getString("aud");
                        authParamBuilder.issuer = payloadJsonObject.getString("iss");
                        authParamBuilder.nonce = payloadJsonObject.getString("nonce");
                        authParamBuilder.idToken = idToken;
                    }
                    // clientId and sessionId are set even when there is no ID token.
                    authParamBuilder.clientId = clientConfig.clientId;
                    authParamBuilder.sessionId = this.authParams.id;
                    // A fixed issuer that the validator can compare against the token's iss claim.
                    authParamBuilder.expectedIssuer = "https://accounts.example";

                    IdTokenValidator authParam = new IdTokenValidator(authParamBuilder);
                    // The validation rules are inside IdTokenValidator; a false result becomes an
                    // error result here.
                    if (!authParam.validate()) {
                        return DorlelioAuthorizeResult.internalError("IdToken validate is fail.");
                    }
                }

                // finish process exchange AccessToken
                DorlelioAuthorizeResult.ResultBuilder resultBuilder = new DorlelioAuthorizeResult.ResultBuilder(accessTokenItem);
                // The success result is built from the whole decrypted AccessTokenItem.
                return new DorlelioAuthorizeResult(resultBuilder);
            } else {
                // Reached for any unsuccessful token response, network failures included.
                return DorlelioAuthorizeResult.internalError("Response data is null.");
            }
            // endregion
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw here lets the compiler accept that the
            // method ends, while the original throwable, checked or not, goes out unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, including undeclared checked exceptions, unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so this throws the given object as it is.
        throw (T) thrown;
    }

    public static class Holder {
        /**
         * Created once when Holder is first initialized; the JVM performs that class
         * initialization once and thread-safely.
         */
        public static final DorlelioAuthApiClient instance = new DorlelioAuthApiClient();
    }
}

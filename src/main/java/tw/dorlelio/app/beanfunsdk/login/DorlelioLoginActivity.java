/*
 * Runs the authorization round trip on a transient loading screen. On its first resume it builds
 * an authorize URI from the shared client's config and session params and opens either the
 * installed companion app or a custom tab. The redirect back lands in this activity, onNewIntent
 * stores it, and the next resume parses it. A successful redirect has its code exchanged for a
 * token on the main thread, and each recognised outcome goes to the registered callback before the
 * screen finishes.
 */
package tw.dorlelio.app.beanfunsdk.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

import tw.dorlelio.app.beanfunsdk.R;

import unnamed.DorlelioAuthApiClient;
import unnamed.ClientConfig;
import unnamed.LoginError;
import unnamed.ResultCallback2;
import unnamed.SessionToken;

public class DorlelioLoginActivity extends AppCompatActivity {

    /**
     * False means the authorize request has not been sent yet; true means the next resume reads
     * the redirect.
     */
    public boolean authorizeStarted = false;

    /**
     * Stores the redirect intent so that parseResultUri, called from the following onResume, reads
     * its data instead of the launch intent's.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.beanfunsdk_activity_loading);

        // Allow main thread blocked I/O.
        StrictMode.ThreadPolicy m = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(m);

        // When set, hands the current intent data to an existing instance through CLEAR_TOP and
        // SINGLE_TOP, which routes it to onNewIntent, and closes this copy.
        if (authorizeStarted) {

            final Intent browserHost = new Intent(DorlelioLoginActivity.this, DorlelioLoginActivity.class);
            browserHost.setData(getIntent().getData());
            browserHost.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(browserHost);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume starts the authorization; the next one handles its redirect.
        if (!authorizeStarted) {
            final DorlelioAuthApiClient dorlelioAuthApiClient = DorlelioAuthApiClient.Holder.instance;
            final ClientConfig clientConfig = dorlelioAuthApiClient.clientConfig;
            final SessionToken authParams = dorlelioAuthApiClient.authParams;

            final Uri dorlelioUri;

            // The installed app is preferred; the browser flow is used only when the package
            // lookup fails.
            if (isBfAppInstalled()) {

                dorlelioUri = getBfAppAuthUri(clientConfig, authParams);
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(dorlelioUri);
                // Request code 256 marks the app launch and 257 marks the custom tab launch.
                startActivityForResult(webIntent, 256);
            } else {
                dorlelioUri= getBfWebAuthUri(clientConfig, authParams);
                CustomTabsIntent bfCustomTabsIntent = new CustomTabsIntent.Builder()
                        .setToolbarColor(ContextCompat.getColor(this, R.color.main))
                        .build();

                // setFlags replaces the intent's existing flags; NO_HISTORY keeps the tab out of
                // the back stack once the user leaves it.
                bfCustomTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                bfCustomTabsIntent.intent.setData(dorlelioUri);
                startActivityForResult(bfCustomTabsIntent.intent, 257);
            }
            // Set after launching so that returning from the app or tab goes to parseResultUri
            // instead of sending a second request.
            authorizeStarted = true;
        } else {
            parseResultUri();
        }
    }

    /**
     * Accepts only a URI whose scheme is the fixed prefix followed by the client id (with clientId
     * 123, the prefix then 123) and whose authority is authorize. isAuthorize equal to true
     * exchanges the code and passes the result to onResult; any other value reports USER_DISAGREE;
     * a missing flag reports LOGIN_FAIL; no URI reports USER_DISAGREE. A scheme or host mismatch
     * reports nothing.
     */
    private void parseResultUri(){

        Uri uri = getIntent().getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            String targetScheme = "dorlelio" + DorlelioAuthApiClient.Holder.instance.clientConfig.clientId;

            if (scheme != null && scheme.equals(targetScheme)) {

                String host = uri.getAuthority();
                if (host != null && host.equals("authorize")) {

                    String isAuthorize = uri.getQueryParameter("isAuthorize");
                    if (isAuthorize != null) {
                        // Compares against the exact string true, so values such as TRUE or 1 fall
                        // into the declined branch.
                        if (isAuthorize.equals(String.valueOf(true))) {
                            String authCode = uri.getQueryParameter("code");

                            try {
                                final DorlelioAuthApiClient dorlelioAuthApiClient = DorlelioAuthApiClient.Holder.instance;
                                // Runs synchronously on the main thread under the thread policy
                                // relaxed in onCreate; authCode is null when the redirect has no
                                // code parameter.
                                DorlelioAuthorizeResult result = dorlelioAuthApiClient.exchangeAuthorizationCode(authCode);
                                if(dorlelioAuthApiClient.callback != null) {
                                    dorlelioAuthApiClient.callback.onResult(result);
                                }
                            } catch (NoSuchPaddingException | InvalidAlgorithmParameterException | UnsupportedEncodingException | IllegalBlockSizeException | JSONException | BadPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
                                // Any of the listed checked exceptions becomes a failure carrying
                                // the LOGIN_FAIL code as a string.
                                e.printStackTrace();
                                ResultCallback2 callback = DorlelioAuthApiClient.Holder.instance.callback;
                                if (callback != null && ((DorlelioLogin.CallbackWrapper) callback).callback != null) {
                                    ((DorlelioLogin.CallbackWrapper) callback).callback.onLoginFailure(DorlelioAuthorizeResult.internalError(String.valueOf(LoginError.LOGIN_FAIL.code)));
                                }
                            }

                        } else {
                            // isAuthorize is present but not true, so the user is reported as
                            // having declined.
                            ResultCallback2 callback = DorlelioAuthApiClient.Holder.instance.callback;
                            if (callback != null) {
                                if (((DorlelioLogin.CallbackWrapper) callback).callback != null) {

                                    ((DorlelioLogin.CallbackWrapper) callback).callback.onLoginFailure(DorlelioAuthorizeResult.internalError(String.valueOf(LoginError.USER_DISAGREE.code)));
                                }
                            }
                        }
                    } else {

                        // Without an isAuthorize flag the outcome is reported to the callback as
                        // LOGIN_FAIL.
                        String errorCode = uri.getQueryParameter("errorCode");
                        DorlelioAuthorizeResult result = DorlelioAuthorizeResult.internalError(errorCode);
                        final ResultCallback2 callback = DorlelioAuthApiClient.Holder.instance.callback;
                        if (callback != null) {
                            if (((DorlelioLogin.CallbackWrapper) callback).callback != null) {


                                ((DorlelioLogin.CallbackWrapper) callback).callback.onLoginFailure(DorlelioAuthorizeResult.internalError(String.valueOf(LoginError.LOGIN_FAIL.code)));
                            }
                        }

                    }
                }
            }
        }else {
            // The launch intent from login carries no data, so a resume without a redirect, such
            // as the user backing out of the tab, is reported here as USER_DISAGREE.
            final ResultCallback2 callback = DorlelioAuthApiClient.Holder.instance.callback;
            if (callback != null) {
                if (((DorlelioLogin.CallbackWrapper) callback).callback != null) {


                    ((DorlelioLogin.CallbackWrapper) callback).callback.onLoginFailure(DorlelioAuthorizeResult.internalError(String.valueOf(LoginError.USER_DISAGREE.code)));
                }
            }
        }
        // A later login starts a fresh instance whose authorizeStarted is false again.
        finish();
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not found, which maps to
     * false.
     */
    private boolean isBfAppInstalled() {
        PackageManager packageManager = this.getPackageManager();
        try {
            packageManager.getApplicationInfo("com.mimetor.dorlelio", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a custom-scheme URI for the companion app: nonce comes from authParams.id and
     * code_challenge from authParams.nonceHash, declared as S256. Uri.Builder encodes each query
     * value, and scopes are joined back with spaces.
     */
    private Uri getBfAppAuthUri(@NonNull ClientConfig clientConfig, @NonNull SessionToken authParams) {
        Uri uri = new Uri.Builder()
                .scheme("beanfunapp")
                .authority("auth_activity")
                .appendQueryParameter("client_id", clientConfig.clientId)
                .appendQueryParameter("redirect_uri", clientConfig.redirectUri)
                .appendQueryParameter("scope", TextUtils.join(" ", authParams.scopes))
                .appendQueryParameter("nonce", authParams.id)
                .appendQueryParameter("code_challenge", authParams.nonceHash)
                .appendQueryParameter("code_challenge_method", "S256")
                .appendQueryParameter("response_type", "code")
                .build();
        return uri;

    }

    /**
     * Builds the web authorize URI, which, unlike the app URI, sends no code_challenge. The state
     * is a fixed prefix plus a SecureRandom number from 0 to 999998, since the bound of nextInt is
     * exclusive.
     */
    private Uri getBfWebAuthUri(@NonNull ClientConfig clientConfig, @NonNull SessionToken authParams) {
        final Uri uri = Uri.parse("https://accounts.dorlelio.com/iam").buildUpon().appendEncodedPath("oauth2/v1/authorize")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", clientConfig.clientId)
                .appendQueryParameter("redirect_uri", clientConfig.redirectUri)
                .appendQueryParameter("scope", TextUtils.join(" ", authParams.scopes))
                .appendQueryParameter("nonce", authParams.id)
                .appendQueryParameter("prompt", "login_by_app")
                .appendQueryParameter("state", "login_by_app*/S" + new SecureRandom().nextInt(999999)).build();

        return uri;
    }
}

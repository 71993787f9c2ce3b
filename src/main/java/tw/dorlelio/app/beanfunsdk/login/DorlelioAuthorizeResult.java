/*
 * Carries a login outcome to the caller and, as a Parcelable, can be passed between components.
 * Successful results come from ResultBuilder, which copies the access token and expiry from a
 * parsed token response and turns the id token into a user meta string. Failures come from
 * internalError, which fills only the error message. Readers can use the public fields or their
 * matching getters.
 */
package tw.dorlelio.app.beanfunsdk.login;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.nimbusds.jose.JWSObject;

import tw.dorlelio.app.beanfunsdk.internal.model.AccessTokenItem;

import unnamed.Digests;

public class DorlelioAuthorizeResult implements Parcelable {
    /**
     * The platform recreates instances through the Parcel constructor when it unpacks a parcel.
     */
    public static final Creator<DorlelioAuthorizeResult> CREATOR = new Creator<DorlelioAuthorizeResult>() {
        @Override
        public DorlelioAuthorizeResult createFromParcel(Parcel in) {
            return new DorlelioAuthorizeResult(in);
        }

        @Override
        public DorlelioAuthorizeResult[] newArray(int size) {
            return new DorlelioAuthorizeResult[size];
        }
    };
    public long expires_in;
    public String access_token;
    public String errorMessage;
    public String userMeta;

    /**
     * Reads in the exact order writeToParcel writes: userMeta, access_token, expires_in,
     * errorMessage; changing one order without the other shifts every value.
     */
    public DorlelioAuthorizeResult(Parcel in) {
        userMeta = in.readString();
        access_token = in.readString();
        expires_in = in.readLong();
        errorMessage = in.readString();
    }

    public DorlelioAuthorizeResult(ResultBuilder builder) {
        access_token = builder.accessToken;
        expires_in = builder.expiresIn;
        userMeta = builder.userMeta;
        errorMessage = builder.errorMessage;
    }

    /**
     * Builds a failure result in which access_token and userMeta stay null and expires_in stays 0,
     * so callers must check errorMessage; the login activity passes an error code as a string
     * here.
     */
    public static DorlelioAuthorizeResult internalError(String errorMessage) {
        final ResultBuilder resultBuilder = new ResultBuilder();
        resultBuilder.errorMessage = errorMessage;
        return new DorlelioAuthorizeResult(resultBuilder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userMeta);
        dest.writeString(access_token);
        dest.writeLong(expires_in);
        dest.writeString(errorMessage);
    }

    public String getAccessToken() {
        return access_token;
    }

    public long getExpiresIn() {
        return expires_in;
    }

    public String getUserMeta() {
        return userMeta;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "DorlelioLoginResult{" +
                "accessToken='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                ", userMeta=" + userMeta +
                ", errorMessage=" + errorMessage +
                '}';
    }

    /**
     * Mutable staging area for a result; the DorlelioAuthorizeResult constructor copies its
     * fields, so changing the builder afterwards does not alter a result already built.
     */
    public static final class ResultBuilder {
        public String accessToken;
        public long expiresIn;
        public String userMeta;
        public String errorMessage;

        /**
         * Fills every field except errorMessage from the token response; accessTokenItem must not
         * be null.
         */
        public ResultBuilder(AccessTokenItem accessTokenItem) {
            populate(accessTokenItem);
        }

        public ResultBuilder() {

        }

        /**
         * Copies the token and expiry, then sets userMeta only when the id token is non-empty and
         * parses to a non-null object; otherwise userMeta keeps its earlier value.
         */
        public final void populate(AccessTokenItem accessTokenItem) {
            accessToken = accessTokenItem.accessToken;
            expiresIn = accessTokenItem.expiresIn;
            {
                final String idToken = accessTokenItem.idToken;
                if (!TextUtils.isEmpty(idToken)) {
                    // The user meta is the decoded payload of the id token.
                    JWSObject payload = Digests.parseIdToken(idToken);
                    if (payload != null) {
                        userMeta = payload.getPayload().toString();
                    }
                } else {
                    // A missing id token is not treated as an error: the result still carries the
                    // access token, only without userMeta.
                    Log.w("parseJson", "id_token is null or empty. id_token="+accessTokenItem.idToken);
                }
            }
        }

    }
}

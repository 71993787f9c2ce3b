// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
package unnamed;

import android.text.TextUtils;

/**
 * Checks a token answer: an access token must be present; with an id token, its issuer, audience
 * and nonce must be the expected ones and it must be within its lifetime.
 */
public class IdTokenValidator {
    private static final long CLOCK_SKEW_SECONDS = 300;

    private final Builder b;

    public IdTokenValidator(Builder builder) {
        this.b = builder;
    }

    public boolean validate() {
        if (TextUtils.isEmpty(b.accessToken)) {
            return false;
        }
        if (TextUtils.isEmpty(b.idToken)) {
            return true;
        }
        long now = System.currentTimeMillis() / 1000L;
        return TextUtils.equals(b.issuer, b.expectedIssuer)
                && TextUtils.equals(b.audience, b.clientId)
                && TextUtils.equals(b.nonce, b.sessionId)
                && b.exp + CLOCK_SKEW_SECONDS > now
                && b.iat - CLOCK_SKEW_SECONDS <= now;
    }

    public static final class Builder {
        public String accessToken;
        public long expiresIn;
        public String idToken;
        public long exp;
        public long iat;
        public String audience;
        public String issuer;
        public String nonce;
        public String clientId;
        public String sessionId;
        public String expectedIssuer;
    }
}

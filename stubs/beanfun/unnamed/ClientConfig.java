// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
package unnamed;

/** The app's client id, and the redirect URI the login activity listens on: dorlelio<clientId>://authorize. */
public class ClientConfig {
    public final String clientId;
    public final String redirectUri;

    public ClientConfig(Builder builder) {
        this.clientId = builder.clientId;
        this.redirectUri = "dorlelio" + builder.clientId + "://authorize";
    }

    public static final class Builder {
        public final String clientId;

        public Builder(String clientId) {
            this.clientId = clientId;
        }
    }
}

// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
package unnamed;

import org.json.JSONObject;

/** The claims of a JSON Web Token. */
public class JwtPayload {
    public final JSONObject claims;

    public JwtPayload(JSONObject claims) {
        this.claims = claims;
    }
}

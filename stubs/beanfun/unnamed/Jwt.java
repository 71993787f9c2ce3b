// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
package unnamed;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A signed JSON Web Token: its header, its claims, and the signature over "header.payload". */
public class Jwt extends JwtPayload {
    public final Header header;
    private final String signedPart;
    private final byte[] signature;

    public Jwt(Header header, JSONObject claims, String signedPart, byte[] signature) {
        super(claims);
        this.header = header;
        this.signedPart = signedPart;
        this.signature = signature;
    }

    public boolean verify(SignatureVerifier verifier) throws JwtException {
        if (header.algorithm != null && !"RS256".equals(header.algorithm)) {
            throw new JwtException("Unsupported JWT algorithm: " + header.algorithm);
        }
        return verifier.verify(signedPart.getBytes(StandardCharsets.US_ASCII), signature);
    }

    public static class Header {
        public final String algorithm;
        public final String keyId;

        public Header(String algorithm, String keyId) {
            this.algorithm = algorithm;
            this.keyId = keyId;
        }
    }
}

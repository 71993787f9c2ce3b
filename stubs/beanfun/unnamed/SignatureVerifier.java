// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;

/** Checks an RSA signature (SHA256withRSA unless another algorithm is named). */
public class SignatureVerifier {
    private final RSAPublicKey publicKey;
    private final String algorithm;

    public SignatureVerifier(RSAPublicKey publicKey, String algorithm) {
        this.publicKey = publicKey;
        this.algorithm = algorithm != null ? algorithm : "SHA256withRSA";
    }

    public boolean verify(byte[] data, byte[] signature) throws JwtException {
        try {
            Signature verifier = Signature.getInstance(algorithm);
            verifier.initVerify(publicKey);
            verifier.update(data);
            return verifier.verify(signature);
        } catch (GeneralSecurityException e) {
            throw new JwtException("Signature check failed", e);
        }
    }
}

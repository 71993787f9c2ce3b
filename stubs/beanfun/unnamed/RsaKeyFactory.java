// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
package unnamed;

import android.util.Base64;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

/** Builds an RSA public key from the "n" and "e" members of a JSON Web Key. */
public class RsaKeyFactory {
    private final BigInteger modulus;
    private final BigInteger exponent;

    private RsaKeyFactory(BigInteger modulus, BigInteger exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public static RsaKeyFactory parse(JSONObject jwk) throws JwtException {
        String n = jwk.optString("n", null);
        String e = jwk.optString("e", null);
        if (n == null || e == null) {
            throw new JwtException("JWK has no RSA modulus or exponent");
        }
        return new RsaKeyFactory(unsigned(n), unsigned(e));
    }

    private static BigInteger unsigned(String base64Url) {
        return new BigInteger(1, Base64.decode(base64Url, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
    }

    public RSAPublicKey toRsaPublicKey() throws JwtException {
        try {
            return (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new RSAPublicKeySpec(modulus, exponent));
        } catch (GeneralSecurityException ex) {
            throw new JwtException("Invalid RSA key", ex);
        }
    }
}

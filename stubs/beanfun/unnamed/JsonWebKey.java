// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
package unnamed;

import com.google.gson.annotations.SerializedName;

/** One RSA key of a JSON Web Key Set: its id, and the type, modulus and exponent that RSAKey reads. */
public class JsonWebKey {
    @SerializedName("kid")
    public String keyId;
    @SerializedName("kty")
    public String keyType;
    @SerializedName("n")
    public String modulus;
    @SerializedName("e")
    public String exponent;
}

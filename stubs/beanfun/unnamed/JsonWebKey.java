// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
package unnamed;

/** One RSA key of a JSON Web Key Set. */
public class JsonWebKey {
    @JsonField("kid")
    public String keyId;
    @JsonField("kty")
    public String keyType;
    @JsonField("alg")
    public String algorithm;
    @JsonField("use")
    public String use;
    @JsonField("n")
    public String modulus;
    @JsonField("e")
    public String exponent;
}

// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
// One AES session for the token exchange, stamped with its creation time. The request sends that
// time as its bf-time header, and the key and IV follow from it (SHA-256 and MD5 of its decimal
// text), so the token endpoint can open the body and seal its answer with the same pair.
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherSession {
    public final long timestamp;
    private final SecretKey secretKey;
    private final IvParameterSpec ivSpec;

    public CipherSession() throws NoSuchAlgorithmException {
        timestamp = System.currentTimeMillis() / 1000L;
        byte[] time = String.valueOf(timestamp).getBytes(StandardCharsets.US_ASCII);
        secretKey = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(time), "AES");
        ivSpec = new IvParameterSpec(MessageDigest.getInstance("MD5").digest(time));
    }

    public SecretKey getSecretKey() {
        return secretKey;
    }

    public IvParameterSpec getIvSpec() {
        return ivSpec;
    }

    public Cipher createCipher(int mode, SecretKey key, IvParameterSpec iv)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException,
            InvalidKeyException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, iv);
        return cipher;
    }
}

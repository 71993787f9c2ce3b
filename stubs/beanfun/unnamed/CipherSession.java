// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
// One AES session (random key and IV) for the token exchange, stamped with its creation time.
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class CipherSession {
    public final long timestamp;
    private final SecretKey secretKey;
    private final IvParameterSpec ivSpec;

    public CipherSession() throws NoSuchAlgorithmException {
        timestamp = System.currentTimeMillis() / 1000L;
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        secretKey = generator.generateKey();
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        ivSpec = new IvParameterSpec(iv);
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

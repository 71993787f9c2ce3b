/*
 * Encrypts and decrypts strings with Triple DES (DESede), turning the ciphertext into Base64 and
 * then URL-encoding it so it can travel in a URL. A key comes from generatorKey, built either from
 * DES_KEY or from a string the caller passes, and that Key serves both encrypt and decrypt.
 */
package com.mimetor.swapub.udclibrary.util;

import com.mimetor.swapub.udclibrary.alipay.Base64;

import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class EncryptionUtils {

    private final static String DES_KEY = "YOUR_DESEDE_KEY_24_BYTES";

    private final static String KEY_ALGORITHM = "DESede";
    private final static String CIPHER_ALGORITHM = "DESede";

    public static Key generatorKey() throws Exception {
        return getKey(DES_KEY);
    }

    public static Key generatorKey(String apiKey) throws Exception {
        return getKey(apiKey);
    }

    /**
     * The string's raw bytes in the platform charset become the key; DESedeKeySpec needs at least
     * 24 of them and throws InvalidKeyException with fewer.
     */
    private static Key getKey(String hexKey) throws NoSuchAlgorithmException, InvalidKeyException, InvalidKeySpecException {
        // Key 生成器
        KeyGenerator keyGen = KeyGenerator.getInstance(KEY_ALGORITHM);
        keyGen.init(168);

        byte[] desEdeKey = hexKey.getBytes();
        // 生成密钥：
        DESedeKeySpec keySpec = new DESedeKeySpec(desEdeKey);
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
        Key key = secretKeyFactory.generateSecret(keySpec);
        return key;
    }

    public static String encrypt(String text, Key key) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // The plaintext becomes bytes in the platform default charset, and decrypt rebuilds the
        // string with that same default.
        byte[] byteFinal = cipher.doFinal(text.getBytes());
        // 加密后再用 Base64 encode
        String byteFinalString = Base64.encode(byteFinal);
        // 要使用 UrlEncoder，轉為 urlSafe 的字串
        String urlSafeString = URLEncoder.encode(byteFinalString, "UTF-8");
        return urlSafeString;
    }

    public static String decrypt(String encryptText, Key key) throws Exception {
        // The input is Base64-decoded with no URL-decoding step, so text from encrypt must be
        // URL-decoded before it is passed here.
        byte[] base64_byteFinal = Base64.decode(encryptText);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] byteFinal = cipher.doFinal(base64_byteFinal);
        String str = new String(byteFinal);
        return str;
    }
}

package com.mimetor.swapub.udclibrary.alipay;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks) for EncryptionUtils.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * Line breaks and other whitespace in the text are skipped; invalid text throws
     * IllegalArgumentException.
     */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}

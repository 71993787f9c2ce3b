package com.mimetor.swapub.udclibrary.interfaces;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Hands out the socket factory for the app's HTTPS connections. It is the platform's default,
 * so certificates are checked against the trust store the runtime was given.
 */
public class SSLUtil {
    private static SSLUtil instance;

    public static synchronized SSLUtil getInstance() {
        if (instance == null) {
            instance = new SSLUtil();
        }
        return instance;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }
}

/*
 * Integer codes for the login methods; the SDK managers turn FACEBOOK and TWITTER into strings for
 * their TYPE_LOGIN_SWAPUB.
 */
package com.mimetor.swapub.udclibrary.sdk;

public class LoginType {
    public static final int NORMAL = 1;
    public static final int FACEBOOK = 2;
    public static final int WEIBO = 3;
    public static final int TWITTER = 4;
    public static final int GOOGLE = 7;
    public static final int BF = 8;
}

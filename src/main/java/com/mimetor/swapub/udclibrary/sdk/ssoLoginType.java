/*
 * Groups fixed string labels as public constants, one per login type, so callers can pass or
 * compare them instead of repeating literals.
 */
package com.mimetor.swapub.udclibrary.sdk;

public class ssoLoginType {
    public static final String SWAPUB = "Swapub";
    public static final String FACEBOOK = "Facebook";
    public static final String WEIBO = "Weibo";
    public static final String Google = "Google";
    public static final String H5= "H5";
    public static final String TWITTER = "Twitter";
    public static final String Apple = "Apple";
    public static final String DorleLio = "DorleLio";
}

/*
 * Collects constants for the Twitter integration: credential placeholders, a preferences name, a
 * login request code with its result codes, share types and general result codes.
 */
package com.mimetor.swapub.udclibrary.sdk.twitter;

public class TwitterConst {
    public static final String API_KEY = "YOUR_TWITTER_API_KEY";
    public static final String API_SECRET = "YOUR_TWITTER_API_SECRET";
    public static final String PREFS_NAME = "swapub_twitter";

    public static final int LOGIN_REQUEST_CODE = 3838;
    public static final int LOGIN_RESULT_SUCCESS = 1;
    public static final int LOGIN_RESULT_FAIL = 2;

    public static final int SHARE_TYPE_UNKNOWN = 0;
    public static final int SHARE_TYPE_PRODUCT = 1;
    public static final int SHARE_TYPE_WISH = 2;
    public static final int SHARE_TYPE_DEAL = 3;

    /**
     * These are kept apart from LOGIN_RESULT_*, and RESULT_CANCEL shares the value 1 with
     * LOGIN_RESULT_SUCCESS, so the two sets must not be mixed.
     */
    public static final int RESULT_BACK = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_OK = 2;
}

// Stand-in for the AdMob SDK (play-services-ads 19.7-style API; not served), written from this
// app's callers: ads are not rebuilt; every load reports that there is no ad.
package com.google.android.gms.ads;

public class AdError {
    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}

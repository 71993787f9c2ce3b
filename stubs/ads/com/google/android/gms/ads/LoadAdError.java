// Stand-in for the AdMob SDK (play-services-ads 19.7-style API; not served), written from this
// app's callers: ads are not rebuilt; every load reports that there is no ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** The code of the one answer this stand-in gives: the request found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    static LoadAdError noAd() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show: ads are not served in this build.");
    }

    /** Reports "no ad" to the listener set at that moment, after the caller's code has run on. */
    static void postNoAd(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}

// Stand-in for the AdMob SDK (play-services-ads 19.7-style API; not served), written from this
// app's callers: ads are not rebuilt; every load reports that there is no ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class LoadAdError extends AdError {
    /** The code of the one answer this stand-in gives: the request found no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private LoadAdError() {
        super(ERROR_CODE_NO_FILL, "No ad to show: ads are not served in this build.");
    }

    public static LoadAdError noAd() {
        return new LoadAdError();
    }

    /** Reports "no ad" to the listener set at that moment, after the caller's code has run on. */
    static void postNoAd(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener.get();
            if (current != null) {
                current.onAdFailedToLoad(noAd());
            }
        });
    }
}

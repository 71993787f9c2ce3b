// Stand-in for the AdMob SDK (play-services-ads 19.7-style API; not served), written from this
// app's callers: ads are not rebuilt; every load reports that there is no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    /** The default hands the failure on to the older form that takes the code alone. */
    public void onAdFailedToLoad(LoadAdError adError) {
        onAdFailedToLoad(adError.getCode());
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}

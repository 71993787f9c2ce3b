// Stand-in for the AdMob SDK (play-services-ads 19.7-style API; not served), written from this
// app's callers: ads are not rebuilt; every load reports that there is no ad.
// No native ad is ever loaded, so nothing creates one.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class UnifiedNativeAd {
    public abstract String getBody();

    public abstract Image getIcon();

    public abstract static class Image {
        public abstract Uri getUri();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}

// Stand-in for the AdMob SDK (play-services-ads 19.7-style API; not served), written from this
// app's callers: ads are not rebuilt; every load reports that there is no ad.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/*
 * Holds one shared Handler and one shared Runnable for banner auto-advance. Callers post the
 * Runnable on the Handler themselves, and each run forwards to whatever listener was last
 * registered. The listener field is static, so setting it through the single instance replaces it
 * for every user. A run with no listener set does nothing.
 */
package com.mimetor.swapub.utility;

import android.os.Handler;

public class BannerPollingUtil {
    private static BannerPollingUtil mBannerPollingUtil;

    private static final Handler mHandler = new Handler();
    private static final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.setCurrentItem();
            }
        }
    };

    private static BannerPollingListener listener;

    public interface BannerPollingListener {
        void setCurrentItem();
    }

    public static BannerPollingUtil getInstance() {
        if (mBannerPollingUtil == null) {
            mBannerPollingUtil = new BannerPollingUtil();
        }
        return mBannerPollingUtil;
    }

    public void setBannerPollingListener(BannerPollingListener listener) {
        BannerPollingUtil.listener = listener;
    }

    public static Handler getmHandler() {
        return mHandler;
    }

    public static Runnable getmRunnable() {
        return mRunnable;
    }
}

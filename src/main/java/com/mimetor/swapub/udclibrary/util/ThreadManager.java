/*
 * Keeps one lazily made instance whose handler is bound to the main looper, so each runnable
 * posted through it runs on the UI thread, either at once or after the given delay.
 */
package com.mimetor.swapub.udclibrary.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread, at once or after a delay.
 */
public class ThreadManager {
    private static ThreadManager instance;
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that threads calling this together for the first time all get the same
     * single instance.
     */
    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public void postToUIThread(Runnable runnable) {
        mUIHandler.post(runnable);
    }

    public void postToUIThread(Runnable runnable, long delayMillis) {
        mUIHandler.postDelayed(runnable, delayMillis);
    }
}

package com.mimetor.swapub.udclibrary.tracker;

import android.app.Application;

import com.mimetor.swapub.udclibrary.debug.DKLog;

/**
 * Stand-in for the Facebook app-events tracker: the activation is only written to the app's log,
 * nothing leaves the device.
 */
public class FacebookTracker {
    private static final String TAG = "FacebookTracker";

    public static void activateApp(Application application) {
        DKLog.d(TAG, "activateApp: " + application.getPackageName());
    }
}

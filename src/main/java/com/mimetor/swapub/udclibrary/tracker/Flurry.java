package com.mimetor.swapub.udclibrary.tracker;

import com.mimetor.swapub.udclibrary.debug.DKLog;

/**
 * Stand-in for the Flurry analytics wrapper: events are only written to the app's log, nothing
 * leaves the device.
 */
public class Flurry {
    private static final String TAG = "Flurry";

    public static void sendEvents(String category, String action, String label, long value) {
        DKLog.d(TAG, "event: " + category + " / " + action + " / " + label + " / " + value);
    }
}

package com.mimetor.swapub.udclibrary.debug;

import android.util.Log;

import com.mimetor.swapub.DevelopeConsts;

/**
 * The app's log: verbose, debug and info lines are written only in debug builds; warnings and
 * errors always. A null message is written as "null".
 */
public class DKLog {

    public static void v(String tag, String msg) {
        if (DevelopeConsts.isDebug) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (DevelopeConsts.isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (DevelopeConsts.isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

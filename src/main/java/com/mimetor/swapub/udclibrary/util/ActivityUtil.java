/*
 * Holds one static, insertion-ordered map from string keys to Activity instances.
 */
package com.mimetor.swapub.udclibrary.util;

import android.app.Activity;

import java.util.LinkedHashMap;

public class ActivityUtil {
    public static final LinkedHashMap<String, Activity> map = new LinkedHashMap<>();

}

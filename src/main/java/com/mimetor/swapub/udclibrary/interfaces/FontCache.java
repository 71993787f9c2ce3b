/*
 * Caches typefaces loaded from app assets by asset path, so each font file is read once per cache
 * lifetime.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.ArrayMap;

public class FontCache {
    private static ArrayMap<String, Typeface> fontCache = new ArrayMap<>();

    public static Typeface get(Context context, String name) {
        // clearFontCache sets the map to null, so it is recreated here on the next lookup.
        if (fontCache == null) {
            fontCache = new ArrayMap<>();
        }
        Typeface tf = fontCache.get(name);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), name);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(name, tf);
        }
        return tf;
    }

    /**
     * Clear font cache
     */
    public static void clearFontCache() {
        if (fontCache != null) {
            fontCache.clear();
            fontCache = null;
        }
    }
}

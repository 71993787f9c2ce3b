/*
 * Stores one list of ProductInfoSet as Gson JSON under a single key in private SharedPreferences,
 * so it can be read back later. Saving replaces the earlier entry, clearing removes it, and
 * reading gives null when nothing is stored.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ProductCache {

    private static final String DATA_CACHE = "data_cache";
    private static final String KEY_LAST_PRODUCT = "DataCache.KEY_LAST_PRODUCT";

    /**
     * A null list writes nothing and leaves any earlier cached value in place. apply() stores the
     * value in memory at once and writes it to disk in the background.
     */
    public static void saveProductInfoSet(Context appContext, ArrayList<ProductInfoSet> pProductInfoSetArr) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(DATA_CACHE, Context.MODE_PRIVATE).edit();

        String json = null;
        if(pProductInfoSetArr != null)
            json = new Gson().toJson(pProductInfoSetArr);

        if (json != null) {
            editor.putString(KEY_LAST_PRODUCT, json);
			editor.apply();
        }
    }

    public static void clearCachedProductInfoSet(Context appContext) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(DATA_CACHE, Context.MODE_PRIVATE).edit();
        editor.remove(KEY_LAST_PRODUCT);
        editor.apply();
    }

    public static ArrayList<ProductInfoSet> getCachedProductInfoSet(Context appContext) {
        // A missing key reads as "", so the empty check below covers both a key that was cleared
        // and one that was never saved.
        String tproductString = appContext.getSharedPreferences(DATA_CACHE, Context.MODE_PRIVATE).getString(KEY_LAST_PRODUCT, "");
        ArrayList<ProductInfoSet> productsArrayList = null;
        if (!TextUtils.isEmpty(tproductString))
            productsArrayList = new Gson().fromJson(tproductString, new TypeToken<ArrayList<ProductInfoSet>>() {}.getType());

        return productsArrayList;
    }

}

/*
 * Fetches a follow feed from the SWAPUB server and offers static helpers that turn the JSON reply
 * into ProductInfo lists and ProductInfoSet groups. The instance side stores a filter date and
 * count, builds a GET query from them in retryInBackground, and passes non-null results to
 * onRefresh or onRespond. The static helpers share one Gson instance and need no request state.
 * parseList plus toProductSet split a reply into fixed groups of 12, while parseProductSetList
 * lets ProductInfoSet decide when a group is full.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetFollowFeed extends RetryableApiImpl {

    private static final String TAG = "GetProductWithLocationAndCategory_V2";

    /**
     * One static Gson instance serves every parser here; Gson can be reused across calls.
     */
    private static Gson gson = new Gson();

    private Context mContext;

    private ApiCallback mApiCallback;

    private String mFilterDate;

    private int mCount;

    private double longitude = 0;

    private double latitude = 0;

    private int skip = 0;
    
    private String mCategory;
    
    private String mCountry;
    
    private String mArea;
    
    private String mCity;
    
    public GetFollowFeed(Context context, ApiCallback callback, String filterDate, int count) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
        mFilterDate = filterDate;
        mCount = count;
    }

    @Override
    protected String retryInBackground(Void... params) {

        StringBuilder apiPath = new StringBuilder();
        // With filterDate "D" and count 20 the path is "api/GetFollowFeed?filterDate=D&count=20".
        apiPath.append("api/GetFollowFeed?filterDate=");
        apiPath.append(mFilterDate);
        apiPath.append("&count=");
        apiPath.append(mCount);

        return getHttpGetUrlContent(apiPath.toString(), SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }

    /**
     * 將字串轉換為List.ProductInfo.
     * 
     * @param jsonStr
     *            json格式的字串
     * @return ProductInfo的List
     */
    public static ArrayList<ProductInfo> parseList(String jsonStr) {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<ProductInfo> at
        // runtime, which Gson needs to build ProductInfo elements rather than generic maps.
        Type type = new TypeToken<ArrayList<ProductInfo>>() {
        }.getType();
        ArrayList<ProductInfo> products = gson.fromJson(jsonStr, type);

        return products;
    }

    /**
     * Splits products into consecutive groups of 12, keeping their order. For 25 products, 25 / 12
     * = 2 and 25 % 12 = 1, so there are 3 groups covering indices 0 to 11, 12 to 23 and 24. 24
     * products give exactly 2 full groups, and an empty list gives none.
     */
    public static ArrayList<ProductInfoSet> toProductSet(ArrayList<ProductInfo> products) {
        ArrayList<ProductInfoSet> productSets = new ArrayList<ProductInfoSet>();
        int productSets_count = products.size() / 12;

        if (products.size() % 12 > 0) {
            productSets_count++;
        }

        for (int i = 0; i < productSets_count; i++) {
            ArrayList<ProductInfo> temp_products;
            // The last group ends at products.size() because it may hold fewer than 12 items.
            if (i == productSets_count - 1) {
                // Copying each subList into a new ArrayList detaches the group from the source
                // list, so later changes to products do not show up in the sets.
                temp_products = new ArrayList<ProductInfo>(products.subList(i * 12, products.size()));
            } else {
                temp_products = new ArrayList<ProductInfo>(products.subList(i * 12, (i + 1) * 12));
            }

            productSets.add(new ProductInfoSet(temp_products));
        }

        return productSets;
    }

    /**
     * 將字串轉換為List.ProductInfoSet.
     * 
     * @param jsonStr
     *            json格式的字串
     * @return ProductInfoSet的List
     */
    public static ArrayList<ProductInfoSet> parseProductSetList(String jsonStr) {
        ArrayList<ProductInfoSet> productSetList = new ArrayList<ProductInfoSet>();
        ProductInfoSet productSet = new ProductInfoSet();

        Type type = new TypeToken<ArrayList<ProductInfo>>() {
        }.getType();
        ArrayList<ProductInfo> products = gson.fromJson(jsonStr, type);

        // When addProductInfo returns false, the current set took no more items. That set is
        // closed, a fresh set is started and the rejected product becomes its first entry, so no
        // product is dropped.
        for (ProductInfo product : products) {
            if (!productSet.addProductInfo(product)) {
                productSetList.add(productSet);
                productSet = new ProductInfoSet();
                productSet.addProductInfo(product);
            }
        }

        // The final set is appended only when isEmpty() reports false, so an empty JSON array adds
        // no set.
        if (!productSet.isEmpty()) { 
            productSetList.add(productSet);
        }

        return productSetList;
    }
}

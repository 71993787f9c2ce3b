/*
 * Fetches products filtered by date, category and location from the SWAPUB
 * GetProductWithLocationAndCategory endpoint, and offers static helpers that parse the JSON
 * response into ProductInfo objects and group them into ProductInfoSet pages. Both constructors
 * run through the string-based one. retryInBackground builds the query, and onPostExecute forwards
 * a non-null response to the ApiCallback. Parsing is left to callers.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetProductWithLocationAndCategory extends RetryableApiImpl {
    private static final String TAG = "GetProductWithLocationAndCategory";
    private ApiCallback mApiCallback;
    private Context mContext;
    private String mFilterDate;
    private String mCategory;
    private int mCount;
	private String mCountry;
	private String mArea;
	private String mCity;
	/**
	 * One Gson instance, shared by the static parsers of this class.
	 */
	private static Gson gson = new Gson();
    public GetProductWithLocationAndCategory(Context context, ApiCallback apiCallback, String filterDate, String category, PoliticalSet politicalSet, int count) {
        // Chains with empty location strings, then overwrites them with the PoliticalSet keys. An
        // empty country key becomes AllZone, so no location is sent.
        this(context, apiCallback, filterDate, category, "","","", count);
	    mCountry = politicalSet.getCountry().getKey();
	    mArea = politicalSet.getLevel2().getKey();
	    mCity = politicalSet.getLevel3().getKey();
	    if(TextUtils.isEmpty(mCountry)){
		   mCountry = "AllZone";
	    }
    }
	
	/**
	 * country must be non-null. area and city must also be non-null unless country is AllZone or
	 * AllGlobal, because retryInBackground calls equals on them.
	 */
	public GetProductWithLocationAndCategory(Context context, ApiCallback apiCallback, String filterDate, String category, String country, String area, String city, int count) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
		mFilterDate = filterDate;
		mCategory = category;
		mCountry = country;
		mArea = area;
		mCity = city;
		mCount = count;
	}
	
	@Override
    protected String retryInBackground(Void... params) {
        StringBuilder sb = new StringBuilder();
        sb.append("api/GetProductWithLocationAndCategory?filterDate=").append(mFilterDate);
        if (!TextUtils.isEmpty(mCategory)) {
            sb.append("&category=").append(mCategory);
        }
        // Here the country is sent whenever it is not AllZone or AllGlobal, even when it is empty.
        // Area and city need to be non-empty and not AllZone. count is always the last parameter.
        if (!(mCountry.equals("AllZone") || mCountry.equals("AllGlobal"))) {
            sb.append("&country=").append(mCountry);
	        if (!(mArea.equals("AllZone") || mArea.equals(""))) {
		        sb.append("&area=").append(mArea);
	        }
	        if (!(mCity.equals("AllZone") || mCity.equals(""))) {
		        sb.append("&city=").append(mCity);
	        }            
        }
        sb.append("&count=").append(mCount);
        return getHttpGetUrlContent(sb.toString(), SERVER.SWAPUB);
    }
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {                
				if (isRefreshCall())
					mApiCallback.onRefresh(getClass().getSimpleName(), result);
				else
					mApiCallback.onRespond(getClass().getSimpleName(), result);
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}
	
	public static ArrayList<ProductInfo> parseList(String response) {
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
		// ProductInfo objects rather than maps.
		Type listType = new TypeToken<ArrayList<ProductInfo>>() {
		}.getType();
		ArrayList<ProductInfo> list = gson.fromJson(response, listType);
		return list;
	}

    /**
     * Cuts the list into pages of 12, and the last page runs to the end of the list. For 25 items,
     * 25 / 12 = 2 with remainder 1, which gives three pages: 0–11, 12–23 and 24. An empty list
     * gives no pages.
     */
    public static ArrayList<ProductInfoSet> toProductSet(ArrayList<ProductInfo> list) {
        ArrayList<ProductInfoSet> dataset = new ArrayList<>();
        int final_set = list.size() / 12;
        if ((list.size() % 12) > 0)
            final_set += 1;
        for (int i = 0; i < final_set; i++) {
            ArrayList<ProductInfo> mSet;
            if (i == final_set - 1)
                mSet = new ArrayList<>(list.subList(i * 12, list.size()));
            else
                mSet = new ArrayList<>(list.subList(i * 12, i * 12 + 12));
            ProductInfoSet product_set = new ProductInfoSet(mSet);
            dataset.add(product_set);
        }
        return dataset;
    }

    /**
     * Lets each ProductInfoSet decide how much it holds. When addProductInfo returns false, the
     * current set is closed and that product starts a new set. A null parse result yields an empty
     * list, and the last set is added only if it is non-empty.
     */
    public static ArrayList<ProductInfoSet> parseProductSetList(String response) {
        ArrayList<ProductInfoSet> results = new ArrayList<>();
        ProductInfoSet newSet = new ProductInfoSet();
        ArrayList<ProductInfo> element_list = parseList(response);
        if (element_list == null) {
            return results;
        }
        for (ProductInfo element : element_list) {
            if (!newSet.addProductInfo(element)) {
                results.add(newSet);
                newSet = new ProductInfoSet();
                newSet.addProductInfo(element);
            }
        }
        if (!newSet.isEmpty()) {
            results.add(newSet);
        }
        return results;
    }
}

/*
 * Fetches products from the SWAPUB GetProductWithLocationAndCategory_V2 endpoint, filtered by
 * date, category and location, and optionally by coordinates, offset and a store flag. Static
 * helpers parse the JSON response into ProductInfo objects and group them into ProductInfoSet
 * pages. The constructors chain downward: the coordinate form calls the PoliticalSet form, which
 * calls the string form and then replaces its empty location strings. onPostExecute forwards a
 * non-null response to the ApiCallback.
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

public class GetProductWithLocationAndCategory_V2 extends RetryableApiImpl {
	private static final String TAG = "GetProductWithLocationAndCategory_V2";
	private ApiCallback mApiCallback;
	private Context mContext;
	private String mFilterDate;
	private String mCategory;
	private int mCount;
	private String mCountry;
	private String mArea;
	private String mCity;
	/**
	 * When both coordinates are zero, no coordinates are sent.
	 */
	private double longitude = 0;
	private double latitude = 0;
	private int skip = 0;
	private boolean isStore;
	private static Gson gson = new Gson();

	/**
	 * An empty country key from the PoliticalSet becomes AllZone, so no country, area or city
	 * parameter is sent.
	 */
	public GetProductWithLocationAndCategory_V2(Context context, ApiCallback apiCallback, String filterDate, String category, PoliticalSet politicalSet, int count, boolean isStore) {
		this(context, apiCallback, filterDate, category, "", "", "", count, isStore);
		setLaunchApiName(getClass().getSimpleName());
		mCountry = politicalSet.getCountry().getKey();
		mArea = politicalSet.getLevel2().getKey();
		mCity = politicalSet.getLevel3().getKey();
		if (TextUtils.isEmpty(mCountry)) {
			mCountry = "AllZone";
		}
	}

	/**
	 * Coordinates and skip are set only after the chained constructors have filled in the location
	 * fields.
	 */
	public GetProductWithLocationAndCategory_V2(Context context, ApiCallback apiCallback, String filterDate, String category, PoliticalSet politicalSet, int count, double longitude, double latitude, int skip, boolean isStore) {
		this(context, apiCallback, filterDate, category, politicalSet, count, isStore);
		this.longitude = longitude;
		this.latitude = latitude;
		this.skip = skip;
	}

	/**
	 * country must be non-null. area and city must also be non-null unless country is AllZone or
	 * AllGlobal, since retryInBackground calls equals on them.
	 */
	public GetProductWithLocationAndCategory_V2(Context context, ApiCallback apiCallback, String filterDate, String category, String country, String area, String city, int count, boolean isStore) {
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
		this.isStore = isStore;
		setLaunchApiName(TAG);
	}

	@Override
	protected String retryInBackground(Void... params) {
		StringBuilder sb = new StringBuilder();
		sb.append("api/GetProductWithLocationAndCategory_V2?filterDate=").append(mFilterDate);
		// Writes every request parameter to the debug log under one tag before the query is
		// assembled.
		android.util.Log.d("getNowDateTime", mFilterDate);
		android.util.Log.d("getNowDateTime", mCategory);
		android.util.Log.d("getNowDateTime", mCountry);
		android.util.Log.d("getNowDateTime", mArea);
		android.util.Log.d("getNowDateTime", mCity);
		android.util.Log.d("getNowDateTime", "" + longitude);
		android.util.Log.d("getNowDateTime", "" + latitude);
		android.util.Log.d("getNowDateTime", "" + skip);
		android.util.Log.d("getNowDateTime", "" + mCount);
		if (!TextUtils.isEmpty(mCategory)) {
			sb.append("&category=").append(mCategory);
		}
		if (!(mCountry.equals("AllZone") || mCountry.equals("AllGlobal"))) {
			sb.append("&country=").append(mCountry);
			if (!(mArea.equals("AllZone") || mArea.equals(""))) {
				sb.append("&area=").append(mArea);
			}
			if (!(mCity.equals("AllZone") || mCity.equals(""))) {
				sb.append("&city=").append(mCity);
			}
		}
		// Coordinates are sent as a pair whenever either one is non-zero. For example, longitude
		// 121.5 with latitude 0 sends both, with latitude=0.0. The point 0,0 itself cannot be
		// requested.
		if (longitude != 0 || latitude != 0) {
			sb.append("&longitude=").append(longitude);
			sb.append("&latitude=").append(latitude);
		}
		// skip is sent only when it is non-zero. count and isStore (as true or false) are always
		// sent.
		if (skip != 0) {
			sb.append("&skip=").append(skip);
		}
		sb.append("&count=").append(mCount);
		sb.append("&isStore=").append(isStore);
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

	/**
	 * The TypeToken subclass keeps the generic type, so Gson yields ProductInfo objects.
	 */
	public static ArrayList<ProductInfo> parseList(String response) {
		Type listType = new TypeToken<ArrayList<ProductInfo>>() {
		}.getType();
		ArrayList<ProductInfo> list = gson.fromJson(response, listType);
		return list;
	}

	/**
	 * Pages of 12 with the remainder on the last page. For 30 items, 30 / 12 = 2 plus one page for
	 * the remainder of 6, which gives pages of 12, 12 and 6.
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
	 * A product refused by the current set starts the next set. A null parse result yields an
	 * empty list.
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

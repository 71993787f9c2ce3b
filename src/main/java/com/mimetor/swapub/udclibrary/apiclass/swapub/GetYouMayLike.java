/*
 * Requests a "you may like" product list from SWAPUB with date, category, location, coordinate and
 * paging filters, and provides static helpers that turn the JSON response into ProductInfo objects
 * and group them into ProductInfoSet pages. The constructors chain: the coordinate one calls the
 * PoliticalSet one, which calls the string one and then replaces the location with the set's keys,
 * using "AllZone" for an empty country. retryInBackground builds the query, leaving out zero
 * coordinates and a zero skip. onPostExecute passes any non-null response to the callback. The
 * parse helpers share one static Gson instance.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetYouMayLike extends RetryableApiImpl {

    private static final String TAG = "GetProductWithLocationAndCategory_V2";

    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * A single Gson instance is shared by all the static parsers below.
     */
    private static Gson gson = new Gson();

    private String mFilterDate;
    private String mCountry;
    private String mArea;
    private String mCity;
    /**
     * Zero for both coordinates means no position; the query carries them only when at least one
     * is non-zero.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * A skip of 0 is left out of the query entirely.
     */
    private int skip = 0;
    private String mCategory;
    private int mCount;

    public GetYouMayLike(Context context, ApiCallback apiCallback, String filterDate, String category, String country, String area, String city, int count){
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mFilterDate = filterDate;
        this.mCategory = category;
        this.mCountry = country;
        this.mArea = area;
        this.mCity = city;
        this.mCount = count;

        // This replaces the launch name set a few lines above with the TAG value; the PoliticalSet
        // constructor sets the class name back, so the launch name depends on which constructor
        // was used.
        setLaunchApiName(TAG);
    }

    public GetYouMayLike(Context context, ApiCallback apiCallback, String filterDate, String category, PoliticalSet politicalSet, int count) {
        this(context, apiCallback, filterDate, category, "", "", "", count);
        setLaunchApiName(this.getClass().getSimpleName());
        mCountry = politicalSet.getCountry().getKey();
        mArea = politicalSet.getLevel2().getKey();
        mCity = politicalSet.getLevel3().getKey();
        if (TextUtils.isEmpty(mCountry)) {
            // An empty country becomes "AllZone", which retryInBackground treats as no location
            // filter.
            mCountry = "AllZone";
        }
    }

    public GetYouMayLike(Context context, ApiCallback apiCallback, String filterDate, String category, PoliticalSet politicalSet, int count, double longitude, double latitude, int skip) {
        this(context, apiCallback, filterDate, category, politicalSet, count);
        this.longitude = longitude;
        this.latitude = latitude;
        this.skip = skip;
    }

    protected String retryInBackground(Void... params) {

        String url = "api/GetYouMayLike";
        StringBuilder urlSb = new StringBuilder();
        urlSb.append(url);

        urlSb.append("?filterDate=");
        urlSb.append(mFilterDate);
        Log.d("getNowDateTime", mFilterDate);

        Log.d("getNowDateTime", "" + mCategory);
        Log.d("getNowDateTime", mCountry);
        Log.d("getNowDateTime", mArea);
        Log.d("getNowDateTime", mCity);
        Log.d("getNowDateTime", "" + longitude);
        Log.d("getNowDateTime", "" + latitude);
        Log.d("getNowDateTime", "" + skip);
        Log.d("getNowDateTime", "" + mCount);
        if (!TextUtils.isEmpty(mCategory)) {
            urlSb.append("&category=");
            urlSb.append(mCategory);
        }
        // mCountry, mArea and mCity are dereferenced here and must be non-null. "AllZone" or
        // "AllGlobal" drops the whole location; inside a real country, area and city are each sent
        // unless they are "AllZone" or empty.
        if (!mCountry.equals("AllZone")   && !mCountry.equals("AllGlobal")) {
            urlSb.append("&country=");
            urlSb.append(mCountry);
            if (!mArea.equals("AllZone" ) && !mArea.equals("")) {
                urlSb.append("&area=");
                urlSb.append(mArea);
            }
            if (!mCity.equals("AllZone" ) && !mCity.equals("")) {
                urlSb.append("&city=");
                urlSb.append(mCity);
            }
        }
        // The coordinates always travel as a pair; longitude 121.5 with latitude 0 still sends
        // both values.
        if(!(longitude == 0 && latitude ==0)){
            urlSb.append("&longitude=");
            urlSb.append(longitude);
            urlSb.append("&latitude=");
            urlSb.append(latitude);
        }

        if(skip != 0){
            urlSb.append("&skip=");
            urlSb.append(skip);
        }



        // Count is always appended last, whatever the other filters are.
        urlSb.append("&count=");
        urlSb.append(mCount);

        url = urlSb.toString();

        return getHttpGetUrlContent(url, SERVER.SWAPUB);
    }

    /**
     * //do something in onPostExecute, call super.onPostExecute() at first
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if(result != null){
            try {
                if(isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }catch(Exception e){
                exceptionHandle(e);
            }
        }
    }


    /**
     * The TypeToken keeps the generic element type that Gson needs to build ProductInfo items;
     * Gson returns null for null or empty input.
     */
    public static ArrayList<ProductInfo> parseList(String data){

        Type type = new TypeToken<ArrayList<ProductInfo>>(){}.getType();
        return gson.fromJson(data, type);
    }

    /**
     * Splits the list into consecutive chunks of 12. For 30 items, 30/12 = 2 with remainder 6,
     * which gives 3 sets covering indexes 0–11, 12–23 and 24–29. An empty input gives no sets, and
     * exactly 24 items give 2 full sets.
     */
    public static ArrayList<ProductInfoSet> toProductSet(ArrayList<ProductInfo> productInfoList){

        ArrayList<ProductInfoSet> productSetList = new ArrayList<>();

        int element = 12 ;

        int productListSize = productInfoList.size();
        int productSetSize = productListSize / element;

        productSetSize = productListSize % element >0 ? productSetSize+1 : productSetSize;

        for(int i=0;i<productSetSize;i++){

            ArrayList<ProductInfo> setSubList;
            if(i == productSetSize -1) {
                // The last chunk runs to the end of the list, so it can hold fewer than 12 items.
                setSubList = new ArrayList<>(productInfoList.subList(element * i, productInfoList.size()));
            }
            else {
                // Each chunk is copied into a new ArrayList instead of keeping a subList view of
                // the caller's list.
                setSubList = new ArrayList<>(productInfoList.subList(element * i, element * i + element));
            }

            ProductInfoSet productSet = new ProductInfoSet(setSubList);

            productSetList.add(productSet);
        }

        return productSetList;
    }

    /**
     * Grouping is left to ProductInfoSet.addProductInfo. When it rejects an item, the current set
     * is closed and a new set is started with that item, so the size rule belongs to
     * ProductInfoSet rather than to this method.
     */
    public static ArrayList<ProductInfoSet> parseProductSetList(String data){

        ArrayList<ProductInfoSet> resultSetList = new ArrayList<>();

        Type type = new TypeToken<ArrayList<ProductInfo>>(){}.getType();
        // Null or empty data makes Gson return null, and the loop below would then throw a
        // NullPointerException.
        ArrayList<ProductInfo> productInfoList = gson.fromJson(data, type);

        ProductInfoSet set = new ProductInfoSet();
        for(ProductInfo info : productInfoList){
            if(!set.addProductInfo(info)){
                resultSetList.add(set);
                set = new ProductInfoSet();
                // The rejected item is added to the fresh set so it is not lost; the return value
                // of this second add is not checked.
                set.addProductInfo(info);

            }
        }
        // The last, partly filled set is kept only when it holds items, so an empty JSON array
        // yields an empty list.
        if(!set.isEmpty()){
            resultSetList.add(set);
        }

        return resultSetList;
    }
}

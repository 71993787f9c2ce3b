/*
 * Fetches wishes from SWAPUB, either for one owner or filtered by location and category, through a
 * retryable background call. The owner constructor stores the owner ID and an encrypted copy of
 * it. The other two constructors leave the owner ID at -1, and retryInBackground uses that value
 * to choose between the owner query and the filtered query. The PoliticalSet constructor takes its
 * location from the set's keys and substitutes "AllZone" for an empty country. onPostExecute
 * forwards any non-null response text to the callback as a refresh or a normal response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class GetWishs extends RetryableApiImpl {

    private final String TAG = GetWishs.class.getSimpleName();

    private Context mContext;
    private ApiCallback mApiCallback;

    private String mFilterDate;
    /**
     * -1 means no owner; whenever this field holds -1, retryInBackground sends the filtered query
     * instead of the owner query.
     */
    private int mOwnerID = -1;
    private int mCount;
    private String encryptOwnerId;

    private String mCountry = "";
    private String mArea = "";
    private String mCity = "";
    private String mCategory = "";

    public GetWishs(Context context, ApiCallback apiCallback, String filterDate, int ownerID, int count){
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mOwnerID = ownerID;
        this.mFilterDate = filterDate;
        this.mCount = count;
        try {
            // The request carries this encrypted form instead of the plain ID; if encryption
            // throws, the exception is printed and encryptOwnerId stays null.
            encryptOwnerId = EncryptionUtils.encrypt(Integer.toString(ownerID), EncryptionUtils.generatorKey());
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public GetWishs(Context context, ApiCallback apiCallback, String filterDate, PoliticalSet politicalSet, String category, int count) {
        // The location is passed as empty strings here and replaced just below with the keys of
        // the PoliticalSet.
        this(context, apiCallback, filterDate, "", "", "", category, count);
        mCountry = politicalSet.getCountry().getKey();
        mArea = politicalSet.getLevel2().getKey();
        mCity = politicalSet.getLevel3().getKey();
        // An empty country becomes "AllZone", which retryInBackground treats as no location
        // filter, so area and city are dropped as well.
        if (TextUtils.isEmpty(mCountry)) {
            mCountry = "AllZone";
        }
    }

    public GetWishs(Context context, ApiCallback apiCallback, String filterDate, String country, String area, String city, String category, int count){
        super(context, apiCallback);

        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mFilterDate = filterDate;
        this.mOwnerID = -1;
        this.mCountry = country;
        this.mArea = area;
        this.mCity = city;
        this.mCategory = category;
        this.mCount = count;

    }

    protected String retryInBackground(Void... params) {

        String url = "";
        StringBuilder stringBuilder = new StringBuilder();
        // The owner query sends only filterDate, the encrypted owner ID and count; location and
        // category are ignored on this path.
        if(mOwnerID != -1)
            url = "api/GetWishs?filterDate=" + mFilterDate + "&Encrypt_ownerID=" + encryptOwnerId + "&count=" + mCount;
        else{
            stringBuilder.append("api/GetWishs");
            stringBuilder.append("?filterDate=");
            stringBuilder.append(mFilterDate);

            // Area and city are sent only inside a real country, because "AllZone" and "AllGlobal"
            // both mean no location filter; for example country "TW", area "AllZone" and city "X"
            // give "&country=TW&city=X".
            if (!TextUtils.isEmpty(mCountry) && !mCountry.equals("AllZone") && !mCountry.equals("AllGlobal")) {
                stringBuilder.append("&country=");
                stringBuilder.append(mCountry);
                if (!TextUtils.isEmpty(mArea) && !mArea.equals("AllZone")) {
                    stringBuilder.append("&administrativeArea=");
                    stringBuilder.append(mArea);
                }
                if (!TextUtils.isEmpty(mCity) && !mCity.equals("AllZone")) {
                    stringBuilder.append("&city=");
                    stringBuilder.append(mCity);
                }
            }
            // Category does not depend on the location rule and is appended whenever it is
            // non-empty.
            if (!TextUtils.isEmpty(mCategory)) {
                stringBuilder.append("&category=");
                stringBuilder.append(mCategory);
            }
            // Count is always the last parameter of the filtered query.
            stringBuilder.append("&count=");
            stringBuilder.append(mCount);
            url = stringBuilder.toString();
        }
        return getHttpGetUrlContent(url, SERVER.SWAPUB);
    }

    /**
     * //do something in onPostExecute, call super.onPostExecute() at first
     */
    @Override
    protected void onPostExecute(String result) {
        // The base class processes the result first; the callback below runs only for a non-null
        // result.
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
}

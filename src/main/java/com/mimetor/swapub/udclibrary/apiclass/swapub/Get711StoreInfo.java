/*
 * Looks up a convenience store by its store ID with a plain GET to an external map service rather
 * than the app's own server. retryInBackground assembles the full URL and fetches it through
 * apiServiceGET. The returned text goes to the ApiCallback in onPostExecute, as in the other
 * requests.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.net.MalformedURLException;
import java.net.URL;

public class Get711StoreInfo extends RetryableApiImpl {
    private final String TAG = "Get711StoreInfo";
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mStoreId;

    public Get711StoreInfo(Context context, ApiCallback apiCallback, String storeId) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mStoreId = storeId;
    }

    @Override
    protected String retryInBackground(Void... voids) {

        // The base URL comes from the system property swapub.server when it is set, and from the
        // built-in default otherwise. The query carries the store ID with a SearchStore command
        // and leaves every name, address and feature filter empty or false, so only the ID narrows
        // the search.
        String urlStr = System.getProperty("swapub.server", "https://emap.pcsc.com.tw/") + "EMapSDK.aspx?ID=" + mStoreId+
                "&SpecialStore_Kind=&StoreName=&address=&city=&commandid=SearchStore&is7WiFi=false&isATM=false&isCityCafe=false&isCorn=false&isDining=false&isFruit=false&isHealthStations=false&isHotDog=false&isIbon=false&isIce=false&isIceCream=false&isLavatory=false&isMD=false&isMakeUp=false&isMuji=false&isOpenStore=false&isOrganic=false&isParking=false&isStarBucks=false&isTea=false&isUp=false&roadname=&town=";

        URL url = null;
        // A MalformedURLException is only printed, and url keeps its null value for the call
        // below.
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return apiServiceGET.getResponse_GET(mContext, url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response produces no callback.
        if (result == null) return;
        try {
            if(isRefreshCall()){
                mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
            }else {
                mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }
        } catch (Exception e) {
            exceptionHandle(e);
        }
    }
}

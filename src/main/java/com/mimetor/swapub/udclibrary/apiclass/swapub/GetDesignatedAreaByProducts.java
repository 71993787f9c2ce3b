/*
 * Asks the SWAPUB server for the products in a designated area and returns the response text
 * through ApiCallback. The area ID given to the constructor is kept as is and placed in a GET
 * query by retryInBackground. onPostExecute reports non-null results through onRefresh or
 * onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetDesignatedAreaByProducts extends RetryableApiImpl {

    private String designatedAreaId;

    private ApiCallback mApiCallback;

    public GetDesignatedAreaByProducts(Context context, ApiCallback callback, String areaID) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        try {
            mApiCallback = callback;
            designatedAreaId = areaID;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        // For area ID "7" the request path is
        // "api/GetDesignatedAreaByProducts?designatedAreaId=7".
        String apiPath = "api/GetDesignatedAreaByProducts?designatedAreaId=" + designatedAreaId;
        return getHttpGetUrlContent(apiPath, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // When the result is null, this override invokes no callback method.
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
}

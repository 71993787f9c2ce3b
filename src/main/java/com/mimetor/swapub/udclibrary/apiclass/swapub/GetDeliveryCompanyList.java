/*
 * Requests the list of delivery companies for a zone type from the SWAPUB server and passes the
 * response string to the supplied ApiCallback. The zone type captured at construction is the only
 * input: retryInBackground turns it into a GET path, and onPostExecute delivers non-null results
 * as a refresh or a normal response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetDeliveryCompanyList extends RetryableApiImpl {
    private final String TAG = "GetDeliveryCompanyList";

    private Context mContext;

    private String mInZoneType;

    private ApiCallback mApiCallback;

    public GetDeliveryCompanyList(Context context, ApiCallback callback, String inZoneType) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        mInZoneType = inZoneType;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // With inZoneType "A" the path is "api/GetDeliveryCompanyList?inZoneType=A", and the value
        // is not URL-encoded here.
        String apiPath = "api/GetDeliveryCompanyList?inZoneType=" + mInZoneType;
        return getHttpGetUrlContent(apiPath, SERVER.SWAPUB);
    }
    
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                // The simple class name is passed as the first argument so that one callback can
                // tell which request answered.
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

/*
 * Sends a GET for api/Message1 with a product ID to the SWAPUB server and passes the raw response
 * text to the ApiCallback. It names itself by its simple class name so a shared callback can tell
 * responses apart.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetMessageListCount extends RetryableApiImpl {
    private final String TAG = "GetMessageListCount";
    
    private Context mContext = null;
    private ApiCallback mApiCallback = null;
    private String mProductID = "";

    public GetMessageListCount (Context context, ApiCallback apiCallback, String mID) {
        super(context, apiCallback);
            setLaunchApiName(this.getClass().getSimpleName());
        
            mContext = context;
            mApiCallback = apiCallback;
            mProductID = mID;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Only the product ID from the constructor goes into the query.
        return getHttpGetUrlContent("api/Message1?productID="+mProductID, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Callback exceptions are routed to exceptionHandle; a null result skips the callback
        // entirely.
        if (result != null) {
            try {
                if( isRefreshCall()){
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

/*
 * Loads messages for one product by GET to the SWAPUB server, passing a product ID and a max time
 * string. It forwards the raw response to the ApiCallback tagged with this class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetMessageList extends RetryableApiImpl {
    private final String TAG = "GetMessageList";
    
    private Context mContext = null;
    private ApiCallback mApiCallback = null;
    private String mProductID = "";
    private String mMaxtime = "";
    

    public GetMessageList (Context context, ApiCallback apiCallback, String mID, String maxTime) {
        super(context, apiCallback);
            setLaunchApiName(this.getClass().getSimpleName());
        
            mContext = context;
            mApiCallback = apiCallback;
            mProductID = mID;
            mMaxtime = maxTime;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Uses the same api/Message path as GetMessage, but with a maxtime parameter instead of an
        // encrypted account ID; both values go into the query as the strings given.
        return getHttpGetUrlContent("api/Message?productID="+mProductID+"&maxtime="+mMaxtime, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null results produce no callback.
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

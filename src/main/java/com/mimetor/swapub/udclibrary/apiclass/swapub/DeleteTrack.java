/*
 * Removes the track entry for a product by sending an HTTP DELETE whose query names the product
 * ID. Like the other delete requests, it stores its input in the constructor and builds the path
 * in retryInBackground. It then passes non-null response text to the ApiCallback, choosing
 * onRefresh or onRespond by isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class DeleteTrack extends RetryableApiImpl {
    private final String TAG = "DeleteTrack";
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mProductId;
    public static final int OK = 0;

    public DeleteTrack(Context mContext, ApiCallback mApiCallback, String productId) {
        super(mContext, mApiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = mContext;
        this.mApiCallback = mApiCallback;
        this.mProductId = productId;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        // A product ID of "15" produces the path api/Track?productID=15.
        return getHttpDeleteUrlContent("api/Track" + "?productID=" + mProductId, SERVER.SWAPUB);
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips both callbacks.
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

/*
 * Sends a like for a product as a PUT to api/Product. The product id goes in the query string and
 * no other data is sent. onPostExecute passes a non-null response to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class PutLikes extends RetryableApiImpl {

    private final String TAG = "PutLikes";

    private Context mContext;
    private ApiCallback mApiCallback;

    private String mProductId;

    public PutLikes(Context context, ApiCallback apiCallback, String productId) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mProductId = productId;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The string argument is empty and the JSON argument is null, so the product id in the
        // query is the only data sent.
        return getHttpPutUrlContent("api/Product?productID=" + mProductId, "", null, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback. Callback exceptions are passed to exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception ex){
                exceptionHandle(ex);
            }
        }
    }
}

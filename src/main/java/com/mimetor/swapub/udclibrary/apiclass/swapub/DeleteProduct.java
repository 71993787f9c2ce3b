/*
 * Deletes one product by ID with an HTTP DELETE and reports the response text to an ApiCallback.
 * The ID becomes a path segment, unlike the query-parameter style of the private message and wish
 * deletions. The rest follows the shared pattern: store the inputs, build the path in
 * retryInBackground, and route the result in onPostExecute.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class DeleteProduct extends RetryableApiImpl {
    private final String TAG = "DeleteProduct";
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mId;

    public DeleteProduct(Context mContext, ApiCallback mApiCallback, String id) {
        super(mContext, mApiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = mContext;
        this.mApiCallback = mApiCallback;
        this.mId = id;
    }
    @Override
    protected String retryInBackground(Void... voids) {
        // A product ID of "abc" gives the path api/Product/abc.
        return getHttpDeleteUrlContent("api/Product/" + mId, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null responses end here without notifying the callback.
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

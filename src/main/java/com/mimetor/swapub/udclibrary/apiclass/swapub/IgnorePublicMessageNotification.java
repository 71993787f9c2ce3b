/*
 * Asks SWAPUB to ignore public message notifications for one product by sending that product's ID
 * in a GET, run as a retryable background call. The constructor stores the ID, and
 * retryInBackground builds the request from it. onPostExecute passes any non-null response text to
 * the callback as a refresh or a normal response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class IgnorePublicMessageNotification extends RetryableApiImpl{
    private final String TAG = IgnorePublicMessageNotification.class.getSimpleName();

    private Context mContext;
    private ApiCallback mApiCallback;

    private String mInProductId;

    public IgnorePublicMessageNotification(Context context, ApiCallback apiCallback, String inProductId) {
        super(context, apiCallback);

        setLaunchApiName(this.getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;

        this.mInProductId = inProductId;

    }

    protected String retryInBackground(Void... params) {

        // The product ID is appended exactly as given, with no URL encoding.
        String url = "api/IgnorePublicMessageNotification?inProductId=" + mInProductId ;

        return getHttpGetUrlContent(url, RetryableApiImpl.SERVER.SWAPUB);
    }

    /**
     * //do something in onPostExecute, call super.onPostExecute() at first
     */
    @Override
    protected void onPostExecute(String result) {
        // The base class processes the result first; a null result never reaches the callback.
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

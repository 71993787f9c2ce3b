/*
 * Asks SWAPUB to ignore message notifications for one wish by sending that wish's ID in a GET, run
 * as a retryable background call. The constructor stores the ID, and retryInBackground builds the
 * request from it. onPostExecute hands any non-null response text to the callback's onRefresh or
 * onRespond, depending on isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class IgnoreMessageNotification extends RetryableApiImpl {

    private final String TAG = IgnoreMessageNotification.class.getSimpleName();

    private Context mContext;
    private ApiCallback mApiCallback;

    private String mInWishId;

    public IgnoreMessageNotification(Context context, ApiCallback apiCallback, String inWishId){
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mInWishId = inWishId;

    }

    protected String retryInBackground(Void... params) {

        // The wish ID is appended exactly as given, with no URL encoding.
        String url = "api/IgnoreMessageNotification?inWishId=" + mInWishId ;

        return getHttpGetUrlContent(url, SERVER.SWAPUB);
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

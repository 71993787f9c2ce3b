/*
 * Fetches the AI match change path for one product with a GET on the SWAPUB server and passes the
 * raw body to the callback. retryInBackground builds the path; onPostExecute picks onRefresh or
 * onRespond by isRefreshCall.
 */
package com.mimetor.swapub.ai.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetAIMatchChangePath extends RetryableApiImpl {
    private ApiCallback mApiCallback;
    private int mAccountID;
    private Context mContext;
    private String productId;

    public GetAIMatchChangePath(Context context, ApiCallback apiCallback, String productId) {
        super(context, apiCallback);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        this.productId = productId;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        // productId is appended as given, so a null productId becomes the text "null" in the
        // query.
        String mApiUrl = "api/GetAIMatchChangePath?productId=" + productId;
        return getHttpGetUrlContent(mApiUrl, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        // super runs before the null check, so base-class handling happens even when the body is
        // null.
        super.onPostExecute(result);

        if (result == null) return;
        try {
            // The class's simple name is passed as the function argument, the same name given to
            // setLaunchApiName.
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

/*
 * Asks the SWAPUB server, with a parameterless GET to api/CheckWishAchieveIconShow, whether the
 * wish-achieved icon should be shown. It hands the raw response text to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * 是否要顯示達成心願的圖示
 */
public class CheckWishAchieveIconShow extends RetryableApiImpl{

    private ApiCallback apiCallback;

    public CheckWishAchieveIconShow(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
    }

    @Override
    protected String retryInBackground(Void... params) {
        String url = "api/CheckWishAchieveIconShow";

        return getHttpGetUrlContent(url, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {

            // TextUtils.isEmpty rejects both null and an empty string, and a null callback is also
            // skipped, so in those cases no callback fires. Otherwise isRefreshCall() selects
            // onRefresh or onRespond. Exceptions thrown inside go to exceptionHandle.
            if (!TextUtils.isEmpty(result)&& apiCallback != null) {

                if (isRefreshCall()) {
                    apiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    apiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            }

        } catch (Exception e) {
            exceptionHandle(e);
        }
    }
}

/*
 * Requests the user's top-category classification from SWAPUB and deserializes the JSON with Gson
 * into PersonalHpInfo to update UserProfile.setIsShowPersonalHp. It then passes the raw text to
 * the ApiCallback through onRefresh or onRespond, according to isRefreshCall(). Unlike its
 * siblings, it does not call setLaunchApiName.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.pojo.PersonalHpInfo;
import com.google.gson.Gson;

public class GetUserClassifyTopCategory extends RetryableApiImpl {

    private ApiCallback apiCallback;

    public GetUserClassifyTopCategory(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);

        this.apiCallback = apiCallback;
    }


    @Override
    protected String retryInBackground(Void... params) {
        String serviceUrl = "api/GetUserClassifyTopCategory";
        return getHttpGetUrlContent(serviceUrl, RetryableApiImpl.SERVER.SWAPUB);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null or empty text skips both the flag update and the callback. A Gson parse failure
        // goes to exceptionHandle, so the callback does not run.
        if (!TextUtils.isEmpty(result)) {
            try {
                PersonalHpInfo personalHpInfo = new Gson().fromJson(result, PersonalHpInfo.class);
                // The flag changes only for status code 200 with non-null response data. It
                // becomes true when the list has entries and false when the list is empty. Any
                // other response leaves the flag untouched but still reaches the callback.
                if (personalHpInfo != null && personalHpInfo.getStatusCode() == 200 && personalHpInfo.getResponseData() != null) {
                    UserProfile.setIsShowPersonalHp(personalHpInfo.getResponseData().size() != 0);
                }
                if (isRefreshCall()) {
                    apiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    apiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }

    }
}

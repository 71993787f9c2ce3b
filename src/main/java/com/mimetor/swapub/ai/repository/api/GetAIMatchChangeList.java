/*
 * Fetches the AI match change list with a GET on the SWAPUB server, built from filterDate and an
 * optional from value, and hands the raw body to the callback. retryInBackground only builds the
 * relative path and delegates the fetch to the inherited getHttpGetUrlContent; onPostExecute
 * chooses onRefresh or onRespond by isRefreshCall.
 */
package com.mimetor.swapub.ai.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetAIMatchChangeList extends RetryableApiImpl {
    private final String filterDate;
    private final String from;
    private final ApiCallback mApiCallback;
    public GetAIMatchChangeList(Context context, ApiCallback apiCallback, String filterDate, String from) {
        super(context, apiCallback);
        setLaunchApiName(getClass().getSimpleName());
        mApiCallback = apiCallback;
        this.filterDate = filterDate;
        this.from = from;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        // When from is null the parameter is dropped: filterDate "a" with from null gives
        // "api/GetAIMatchChangeList?filterDate=a", while from "b" gives
        // "api/GetAIMatchChangeList?filterDate=a&from=b".
        String mApiUrl = from == null ?
                "api/GetAIMatchChangeList?filterDate=" + filterDate :
                "api/GetAIMatchChangeList?filterDate=" + filterDate + "&from=" + from;
        return getHttpGetUrlContent(mApiUrl, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null body skips the callback, so neither onRespond nor onRefresh ever receives null.
        if (result == null) return;
        try {
            if (isRefreshCall()) {
                mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
            } else {
                mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }
        } catch (Exception e) {
            // Exceptions thrown by the callback, such as a Gson parse failure, land here.
            exceptionHandle(e);
        }
    }
}

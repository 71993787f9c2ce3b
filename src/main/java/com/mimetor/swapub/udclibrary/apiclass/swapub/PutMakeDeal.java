/*
 * Posts to api/MakeDeal with the change id in the query string and an empty body. onPostExecute
 * passes a non-null response to the callback's onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class PutMakeDeal extends RetryableApiImpl {

    private final String TAG = "PutMakeDeal";

    private Context mContext;
    private ApiCallback mApiCallback;

    private String mChangeId;

    public PutMakeDeal(Context context, ApiCallback apiCallback, String changeId) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        // Replaces each straight double quote with a right curly quote, so ab"c is sent as ab”c. A
        // null id throws here, in the constructor.
        this.mChangeId = changeId.replace("\"","”");
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The change id is the only data sent. The payload is an empty string.
        return getHttpPostUrlContent("api/MakeDeal?changeID=" + mChangeId, "", SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback. Otherwise isRefreshCall picks onRefresh or
        // onRespond.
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

/*
 * Posts a JSON body to the DealOffer endpoint with the change ID in the query string, and relays a
 * non-empty reply to the callback as a refresh or a normal response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostDealOffer extends RetryableApiImpl {

    private ApiCallback apiCallback;
    private JSONObject jsonObject;
    /**
     * Appended to the URL unencoded, so it should hold only characters that are valid in a query
     * value.
     */
    private String changeId;

    public PostDealOffer(Context context, ApiCallback apiCallback, JSONObject jsonObject, String changeId) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
        this.jsonObject = jsonObject;
        this.changeId = changeId;
        setLaunchApiName(PostDealOffer.class.getSimpleName());
    }

    @Override
    protected String retryInBackground(Void... params) {
        // A changeId of "C7" gives "api/DealOffer?changeId=C7"; a null changeId gives
        // "changeId=null".
        String response = getHttpPostUrlContent("api/DealOffer?changeId=" + changeId, jsonObject, SERVER.SWAPUB);
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Nothing is delivered when the callback is null or the result is null or empty.
        if (apiCallback != null && !TextUtils.isEmpty(result)) {
            try {
                if (isRefreshCall()) {
                    apiCallback.onRefresh(getLaunchApiName(), result);
                } else {
                    apiCallback.onRespond(getLaunchApiName(), result);
                }
            } catch (Exception e) {
                e.printStackTrace();
                exceptionHandle(e);
            }
        }
    }
}

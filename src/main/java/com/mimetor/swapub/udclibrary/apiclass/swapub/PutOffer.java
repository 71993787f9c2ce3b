/*
 * Sends an offer with a PUT to api/Change. The message id goes in the query string and the offer
 * form is the JSON payload. onPostExecute passes a non-null response to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PutOffer extends RetryableApiImpl {

    private final String TAG = "PutOffer";

    private Context mContext;
    private ApiCallback mApiCallback;

    private JSONObject mOfferItemForm;
    private String mMsgID;

    public PutOffer(Context context, ApiCallback apiCallback, String msgID, JSONObject offerItemForm) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        // Straight double quotes become a right curly quote, e.g. a"b becomes a”b. A null id
        // throws here.
        this.mMsgID = msgID.replace("\"","”");
        this.mOfferItemForm = offerItemForm;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The string argument is empty, and the offer form is passed as the JSON argument.
        return getHttpPutUrlContent("api/Change?msgID=" + mMsgID, "", mOfferItemForm, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback. Callback exceptions go to exceptionHandle.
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

/*
 * Sends a change form built by the caller, as JSON, to the FillChangeForm endpoint. Any non-null
 * reply goes to the callback, through onRefresh or onRespond depending on whether this was a
 * refresh call.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostChangeForm2 extends RetryableApiImpl {

    private final String TAG = "PostOffer";
    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * Held by reference and read only when the request is sent, so edits the caller makes to this
     * object before the background step runs are included in the body.
     */
    private JSONObject mChangeForm;

    public PostChangeForm2(Context context, ApiCallback apiCallback, JSONObject changeForm) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        mChangeForm = changeForm;

    }

    @Override
    protected String retryInBackground(Void... params) {
        String response = getHttpPostUrlContent("api/FillChangeForm", mChangeForm, SERVER.SWAPUB);
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Only null is dropped; an empty string still passes this check and is forwarded to the
        // callback.
        if (result != null) {
            try {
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
}

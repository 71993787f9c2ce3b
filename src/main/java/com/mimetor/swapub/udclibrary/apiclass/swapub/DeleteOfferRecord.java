/*
 * Deletes an offer record by sending a DELETE to api/DeleteOfferRecord on the SWAPUB server, with
 * a JSON body of type, change ID and time. The constructor fills dataParams once, and
 * retryInBackground sends it on each call. onPostExecute forwards a non-null response to onRefresh
 * or onRespond according to isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteOfferRecord extends RetryableApiImpl {

    /**
     * Two int constants, 1 and 2. The constructor's type parameter is a plain int that goes into
     * the Type key without being checked against them.
     */
    public static final int TYPE_OFFERING = 1;
    public static final int TYPE_GOTOFFER = 2;

    private final String TAG = DeleteOfferRecord.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    private JSONObject dataParams = new JSONObject();

    public DeleteOfferRecord(Context context, ApiCallback apiCallback, int type, String changeID, String time) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;

        try {
            // With TYPE_GOTOFFER, change ID c9 and time t the body is
            // {"Type":2,"ChangeID":"c9","Time":"t"}. A null change ID or time removes that key.
            dataParams.put("Type", type);
            dataParams.put("ChangeID", changeID);
            dataParams.put("Time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... arg) {
        String path = "api/DeleteOfferRecord";
        return getHttpDeleteUrlContent(path, dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result produces no callback, and an exception from the callback is passed to
        // exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

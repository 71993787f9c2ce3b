/*
 * Deletes a notification by sending a DELETE to api/DeleteNotification on the SWAPUB server, with
 * a JSON body holding the notification's ID and time. The constructor stores both values and
 * builds the body once, and retryInBackground sends it on every call. onPostExecute forwards a
 * non-null response to onRefresh or onRespond per isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteNotification extends RetryableApiImpl {

    private final String TAG = DeleteNotification.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    private String mID;
    private String mTime;
    private JSONObject mJsonObject;

    public DeleteNotification(Context context, ApiCallback apiCallback, String mID, String mTime) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;

        this.mID = mID;
        this.mTime = mTime;

        // The object is created before the put calls, so it exists, possibly without keys, even if
        // a put throws.
        mJsonObject = new JSONObject();

        try {
            // For ID n1 and time t1 the body is {"ID":"n1","Time":"t1"}. A null value removes its
            // key instead of sending null.
            mJsonObject.put("ID", this.mID);
            mJsonObject.put("Time", this.mTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... arg) {
        String path = "api/DeleteNotification";
        return getHttpDeleteUrlContent(path, mJsonObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result means no callback, and an exception from the callback goes to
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

/*
 * Sends the device IP address in a JSON body by POST to the SWAPUB location endpoint, then
 * forwards the raw reply to the ApiCallback under this class's simple name. The body is built once
 * in the constructor, and each call of retryInBackground posts that same body.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLocation extends RetryableApiImpl {
    private final String TAG = "GetLocation";

    private Context mContext;
    private ApiCallback mApiCallback;

    private JSONObject dataParams = new JSONObject();

    public GetLocation(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        // Utilities.getIPAddress(true) is read here, at construction, so the IP sent is the one
        // known when the object was made. If put throws JSONException, the body has no Ip key and
        // the request still goes out.
        try {
            String ip = Utilities.getIPAddress(true);
            DKLog.d(TAG, Trace.getCurrentMethod() + ip);
            dataParams.put("Ip", ip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/GetLocation", dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Skips the callback when result is null; a refresh call goes to onRefresh, others to
        // onRespond.
        if (result != null) {
            try {
                if(isRefreshCall()) {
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

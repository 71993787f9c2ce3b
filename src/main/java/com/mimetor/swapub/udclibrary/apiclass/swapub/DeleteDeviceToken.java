/*
 * Removes a push device token from the SWAPUB server by sending an HTTP DELETE to api/Push with a
 * JSON body that describes the token. The constructor builds the body from the token, its type,
 * the push target and the country. retryInBackground sends that body on each call. onPostExecute
 * forwards a non-null response to onRefresh or onRespond per isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteDeviceToken extends RetryableApiImpl {

    private final String TAG = DeleteDeviceToken.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * Body with the keys Token, TokenType, PushTarget and Country. The two ints are stored as JSON
     * numbers, while a null token or country drops that key under org.json put rules.
     */
    private JSONObject dataParams = new JSONObject();


    public DeleteDeviceToken(Context context, ApiCallback apiCallback, String gcmDevice, int deviceTokenType, int pushTarget, String country) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;

        try {
            dataParams.put("Token", gcmDevice);
            dataParams.put("TokenType", deviceTokenType);
            dataParams.put("PushTarget", pushTarget);
            dataParams.put("Country", country);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... arg) {
        String path = "api/Push";
        // The three-argument helper sends dataParams as the body of the DELETE, rather than
        // putting the parameters in the query string as the path-only form does.
        return getHttpDeleteUrlContent(path, dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips the callback, and a callback exception goes to exceptionHandle.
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

/*
 * Registers a push token with the server. The constructor builds a JSON body with the token, its
 * type, a push target and a country, and the background step posts that body as a string to the
 * Push endpoint. Any non-null reply is relayed to the callback as a refresh or a normal response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDeviceToken extends RetryableApiImpl {

    private final String TAG = "PostDeviceToken";

    private Context mContext;
    private ApiCallback mApiCallback;

    private JSONObject dataParams = new JSONObject();

    private String mToken;
    private int mTokenType;
    private int mPushTarget;
    private String mCountry;

    /**
     * Values meant for tokenType are 0, 1 and 2. The constructor stores whatever int it receives
     * without checking it against these.
     */
    public static final int TOKEN_TYPE_IOS = 0;
    public static final int TOKEN_TYPE_GCM = 1;
    public static final int TOKEN_TYPE_BAIDU = 2;

    public PostDeviceToken(Context context, ApiCallback apiCallback, String token, int tokenType, String country) {
        super(context, apiCallback);

        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        mToken = token;
        mTokenType = tokenType;
        // The push target is fixed at 0 for every instance; no parameter or setter changes it.
        mPushTarget = 0;
        mCountry = country;

        try {
            dataParams.put("Token", mToken);
            dataParams.put("TokenType", mTokenType);
            dataParams.put("PushTarget", mPushTarget);
            // A null country or token leaves that key out of the body.
            dataParams.put("Country", mCountry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {

        // The body is turned into a string with toString() at send time. Unlike the JSON overload
        // used by other calls, this goes through the String-body overload.
        String response = getHttpPostUrlContent("api/Push", dataParams.toString(), SERVER.SWAPUB);

        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Only a null reply is skipped; an exception from the callback is passed to
        // exceptionHandle.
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

/*
 * Fetches one server configuration entry, named by a value and an optional param, from the SWAPUB
 * server. retryInBackground reads the stored token and chooses between the token-free endpoint and
 * the authenticated one. onPostExecute passes a non-null response to the callback, and getValue
 * lets the caller tell which entry a response belongs to.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetServerConfig extends RetryableApiImpl {
    private final String TAG = GetServerConfig.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mValue;
    private String mParam;


    public GetServerConfig(Context context, ApiCallback callback, String value) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        // value and param go into the query without URL encoding, so they must already be valid
        // query text.
        mValue = value;
    }

    public GetServerConfig(Context context, ApiCallback callback, String value, String param) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        mValue = value;
        mParam = param;
    }

    @Override
    protected String retryInBackground(Void... params) {
        String responseString = "";
        // The token is read on each attempt, so a retry made after a login can switch to the
        // authenticated endpoint.
        String strToken = ApiConst.getToken(mContext.getApplicationContext());
        // A missing token or ApiConst.ERROR_TOKEN selects GetServerConfigWithoutToken, fetched
        // with getHttpGetUrlContentWithoutToken. Any other token uses GetServerConfig with the
        // normal request method.
        if (TextUtils.isEmpty(strToken) || strToken.equals(ApiConst.ERROR_TOKEN)) {
            String path = "api/GetServerConfigWithoutToken?value=" + mValue;

            if (!TextUtils.isEmpty(mParam)) {
                // For example value "x" and param "y" give
                // api/GetServerConfigWithoutToken?value=x&param=y; a null or empty param adds
                // nothing.
                path += "&param=" + mParam;
            }

            responseString = getHttpGetUrlContentWithoutToken(path, SERVER.SWAPUB);
        } else {
            String path = "api/GetServerConfig?value=" + mValue;

            if (!TextUtils.isEmpty(mParam)) {
                path += "&param=" + mParam;
            }

            responseString = getHttpGetUrlContent(path, SERVER.SWAPUB);
        }

        return responseString;
    }

    /**
     * Returns the unencoded value from the constructor, so a shared callback can match a response
     * to the entry it asked for.
     */
    public String getValue() {
        return mValue;
    }

    @Override
    protected void onPostExecute(String responseString) {
        super.onPostExecute(responseString);
        // A null response produces no callback; callback exceptions are passed to exceptionHandle.
        if (responseString != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(getClass().getSimpleName(), responseString);
                } else {
                    mApiCallback.onRespond(getClass().getSimpleName(), responseString);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

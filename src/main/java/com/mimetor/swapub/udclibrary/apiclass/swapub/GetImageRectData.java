/*
 * Posts file content to the SWAPUB server's GetImageRectData endpoint and returns the response
 * text through ApiCallback. Unlike the GET-based calls, the constructor packs the content into a
 * JSON object once, and retryInBackground sends that same body with getHttpPostUrlContent on every
 * run. onPostExecute forwards non-null results as a refresh or a normal response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class GetImageRectData extends RetryableApiImpl {
    public static final int RESULT_OK = 0;
    
    private Context mContext;

    private ApiCallback mApiCallback;

    /**
     * The body holds a single key, so params "abc" gives {"FileContent":"abc"}.
     */
    private JSONObject dataParams = new JSONObject();
    
    public GetImageRectData(Context context, ApiCallback callback, String params) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
        
        try {
            dataParams.put("FileContent", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        String apiPath = "api/GetImageRectData";
        // No query string is used; all input travels in dataParams.
        return getHttpPostUrlContent(apiPath, dataParams, SERVER.SWAPUB);
    }
    
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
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

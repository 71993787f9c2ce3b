/*
 * Marks a notification as read. The constructor builds a JSON body with ID and Time from its
 * arguments, just once. retryInBackground posts that same object to api/ReadNotification on every
 * attempt. onPostExecute passes any non-null response to onRefresh or onRespond, according to
 * isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PostReadNotification extends RetryableApiImpl
{
    private final String TAG = "PostReadNotification";
    private Context mContext;
    private ApiCallback mApiCallback;
    private JSONObject mJsonObject;
    private String mID, mTime;
    public PostReadNotification(Context context, ApiCallback apiCallback, String id, String time)
    {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mID = id;
        this.mTime = time;

        // The body is built in the constructor, not per attempt, so every retry sends identical ID
        // and Time values.
        mJsonObject = new JSONObject();
        try
        {
            mJsonObject.put("ID",mID);
            mJsonObject.put("Time",mTime);
        } catch (JSONException e)
        {
            // If a put fails, the request still goes out with the fields added before the failure.
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params)
    {
        String path = "api/ReadNotification";
        return getHttpPostUrlContent(path, mJsonObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback.
        if (result != null){
            try{
                if (isRefreshCall())
                    mApiCallback.onRefresh(getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(getClass().getSimpleName(), result);
            }catch (Exception ex){
                exceptionHandle(ex);
            }
        }

    }
}

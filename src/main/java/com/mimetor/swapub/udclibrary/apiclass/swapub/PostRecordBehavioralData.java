/*
 * Sends behavioural data. The caller supplies the JSON body, and retryInBackground posts it to
 * api/RecordBehavioralData. onPostExecute hands any non-null response to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostRecordBehavioralData extends RetryableApiImpl
{
    private final String TAG = "RecordBehavioralData";
    private Context mContext;
    private ApiCallback mApiCallback;
    /**
     * The empty starting object is always replaced by the constructor argument, so whatever was
     * passed is what gets posted, including null.
     */
    private JSONObject mDataParams = new JSONObject();

    public PostRecordBehavioralData(Context context, ApiCallback apiCallback, JSONObject jsonObject)
    {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        mDataParams = jsonObject;
    }

    @Override
    protected String retryInBackground(Void... params)
    {
        // There is no query string; everything travels in the JSON body.
        String path = "api/RecordBehavioralData";
        return getHttpPostUrlContent(path, mDataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback, and exceptions from the callback go to
        // exceptionHandle.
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

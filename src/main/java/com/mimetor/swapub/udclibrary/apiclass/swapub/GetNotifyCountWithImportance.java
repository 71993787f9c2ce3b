/*
 * Requests a notification count from the GetNotifyCountWithImportance path of the SWAPUB server
 * with a GET that carries an unRead flag. It hands the raw reply to the ApiCallback under this
 * class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetNotifyCountWithImportance extends RetryableApiImpl {
    private final String TAG = "GetNotifyCountWithImportance";

    private Context mContext = null;
    private ApiCallback mApiCallback = null;
    /**
     * Every constructor sets this field; the initializer matches the two-argument default.
     */
    private boolean mUnRead = true;

    public GetNotifyCountWithImportance(Context context, ApiCallback apiCallback) {
        // The two-argument form delegates with unRead set to true.
        this(context, apiCallback, true);
    }

    public GetNotifyCountWithImportance(Context context, ApiCallback apiCallback, boolean unRead) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        
        mContext = context;
        mApiCallback = apiCallback;
        mUnRead = unRead;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The boolean is appended as the text true or false.
        return getHttpGetUrlContent("api/Notification/GetNotifyCountWithImportance?unRead="+mUnRead, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // No callback is made on a null result; callback exceptions go to exceptionHandle.
        if (result != null) {
            try {
                if( isRefreshCall()){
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

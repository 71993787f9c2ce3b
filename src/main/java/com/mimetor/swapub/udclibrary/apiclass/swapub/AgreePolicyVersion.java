/*
 * Sends a parameterless GET to api/AgreePolicyVersion on the SWAPUB server and hands the response
 * text to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class AgreePolicyVersion extends RetryableApiImpl {

    private final String TAG = AgreePolicyVersion.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;


    public AgreePolicyVersion(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
    }

    @Override
    protected String retryInBackground(Void... arg) {
        String path = "api/AgreePolicyVersion" ;
        return getHttpGetUrlContent(path, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null response produces no callback. Otherwise isRefreshCall() decides between
        // onRefresh and onRespond, and each receives the class's simple name so one callback can
        // tell which request replied. An exception thrown from either is passed to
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

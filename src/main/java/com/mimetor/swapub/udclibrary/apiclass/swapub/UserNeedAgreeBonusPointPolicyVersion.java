/*
 * Fetches the content at api/UserNeedAgreeBonusPointPolicyVersion from the SWAPUB server through
 * the inherited GET helper and forwards any non-null reply to the callback. The class's simple
 * name is sent with the reply as a tag. onRefresh receives it when the base class marks the call
 * as a refresh, and onRespond receives it otherwise.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class UserNeedAgreeBonusPointPolicyVersion extends RetryableApiImpl{
    private final String TAG = UserNeedAgreeBonusPointPolicyVersion.class.getSimpleName();

    private Context mContext;
    private ApiCallback mApiCallback;


    public UserNeedAgreeBonusPointPolicyVersion(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);

        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
    }


    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpGetUrlContent("api/UserNeedAgreeBonusPointPolicyVersion", SERVER.SWAPUB);
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if (s != null) {
            try {
                if (isRefreshCall())
                    mApiCallback.onRefresh(getClass().getSimpleName(), s);
                else
                    mApiCallback.onRespond(getClass().getSimpleName(), s);

            } catch (Exception e) {
                // A callback that throws is passed to the inherited handler rather than escaping
                // onPostExecute.
                exceptionHandle(e);
            }
        }
    }
}

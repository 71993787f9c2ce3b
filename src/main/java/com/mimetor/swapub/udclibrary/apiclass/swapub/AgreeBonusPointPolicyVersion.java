/*
 * Sends a GET to api/AgreeBonusPointPolicyVersion on the SWAPUB server, carrying a caller-supplied
 * trigger string as a query parameter. The class also holds four public string constants, each
 * equal to its own name. The constructor stores the trigger, and retryInBackground appends it to
 * the path. onPostExecute forwards a non-null response to onRefresh or onRespond according to
 * isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class AgreeBonusPointPolicyVersion extends RetryableApiImpl {

    public static final String BonusBindFromBeanGo = "BonusBindFromBeanGo";
    public static final String BonusBindFromSwapub = "BonusBindFromSwapub";
    public static final String UseBonus = "UseBonus";
    public static final String BonusRecord = "BonusRecord";

    private final String TAG = AgreeBonusPointPolicyVersion.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    private String mTrigger;

    public AgreeBonusPointPolicyVersion(Context context, ApiCallback apiCallback, String trigger) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;

        mTrigger = trigger;
    }

    @Override
    protected String retryInBackground(Void... arg) {
        // The trigger is concatenated as given, so passing UseBonus yields
        // api/AgreeBonusPointPolicyVersion?trigger=UseBonus. A null trigger would appear as the
        // text null.
        String path = "api/AgreeBonusPointPolicyVersion?trigger=" + mTrigger;
        return getHttpGetUrlContent(path, SERVER.SWAPUB);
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

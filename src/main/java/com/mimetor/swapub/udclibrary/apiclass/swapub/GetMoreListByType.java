/*
 * Loads a further list of notifications for one group type, bounded by a max time string, by GET
 * to the SWAPUB server. It hands the raw response to the ApiCallback under this class's simple
 * name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.NotificationInfoBase;

public class GetMoreListByType extends RetryableApiImpl {
    private final String TAG = "GetMoreNotify";

    private Context mContext;
    private ApiCallback mApiCallback;

    private String mMaxtime;
    /**
     * The initializer is always replaced, because the only constructor assigns the group argument.
     */
    private int mGroupType = NotificationInfoBase.TRADE_NOTIFY; //default is to get trading

    public GetMoreListByType(Context context, ApiCallback apiCallback, String maxTime, int group) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        mMaxtime = maxTime;
        mGroupType = group;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The group goes out as its int value under groupType, for example whatever number
        // TRADE_NOTIFY holds; the max time is inserted as given.
        return getHttpGetUrlContent("api/Notification/GetMoreListByType?maxtime="+mMaxtime+"&groupType="+mGroupType, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result produces no callback.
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

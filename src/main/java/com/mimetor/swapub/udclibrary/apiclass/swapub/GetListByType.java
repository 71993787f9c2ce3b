/*
 * Fetches notifications of one group type from the SWAPUB server's Notification/GetListByType
 * endpoint and delivers the response text to the callback. retryInBackground places the group type
 * given to the constructor in a GET query, and onPostExecute reports non-null results through
 * onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.NotificationInfoBase;

public class GetListByType extends RetryableApiImpl {
    private final String TAG = "GetListByType";

    private Context mContext;

    /**
     * The only constructor assigns mGroupType, so the constructor argument replaces this
     * TRADE_NOTIFY starting value.
     */
    private int mGroupType = NotificationInfoBase.TRADE_NOTIFY;

    private ApiCallback mApiCallback;

    public GetListByType(Context context, ApiCallback callback, int groupType) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
        mGroupType = groupType;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The int is written in decimal; for example, group type 3 gives
        // "api/Notification/GetListByType?groupType=3".
        String apiPath = "api/Notification/GetListByType?" + "groupType=" + mGroupType;
        return getHttpGetUrlContent(apiPath, SERVER.SWAPUB);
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
                // Exceptions thrown by the callback are passed to exceptionHandle instead of
                // propagating out of onPostExecute.
                exceptionHandle(e);
            }
        }
    }
}

/*
 * Fetches more notifications filtered by importance type and a max time string through a GET to
 * the SWAPUB server. It passes the raw reply to the ApiCallback tagged with this class's simple
 * name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.NotificationInfoBase;

public class GetMoreNotify extends RetryableApiImpl {
    private final String TAG = "GetMoreNotify";

    private Context mContext;
    private ApiCallback mApiCallback;

    private String mMaxtime;
    /**
     * The only constructor overwrites this default with its type argument, so IMPORTANCE_NOTIFY is
     * sent only if a caller passes it.
     */
    private int mImportanceType = NotificationInfoBase.IMPORTANCE_NOTIFY; //default is to get important notify

    public GetMoreNotify(Context context, ApiCallback apiCallback, String maxTime, int type) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        mMaxtime = maxTime;
        mImportanceType = type;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Sends the importance type as an int under importanceType on the
        // GetMoreListWithImportance path.
        return getHttpGetUrlContent("api/Notification/GetMoreListWithImportance?maxtime="+mMaxtime+"&importanceType="+mImportanceType, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null results are dropped without a callback; refresh calls go to onRefresh.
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

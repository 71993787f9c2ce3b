/*
 * Fetches bonus usage data for a paid count from the payment server with a GET request, and passes
 * the raw reply to onRefresh or onRespond under the simple class name.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetBonusUseData extends RetryableApiImpl {

    private final String TAG = "GetBonusUseData";

    private Context mContext;
    private ApiCallback mApiCallback;
    
    private int mPaidCount;

    public GetBonusUseData(Context context, ApiCallback callback, int paidCount) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        
        mPaidCount = paidCount;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The int is appended directly to the query, so a paid count of 3 requests
        // api/GetBonusUseData?PaidCount=3. A negative count keeps its minus sign, for example
        // PaidCount=-1.
        return getHttpGetUrlContent("api/GetBonusUseData?" +
                "PaidCount=" + mPaidCount, SERVER.PAYMENT);
    }

    @Override
    protected void onPostExecute(String res) {
        super.onPostExecute(res);
        // On a null reply, both callback methods are skipped.
        if (res != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(getClass().getSimpleName(), res);
                } else {
                    mApiCallback.onRespond(getClass().getSimpleName(), res);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

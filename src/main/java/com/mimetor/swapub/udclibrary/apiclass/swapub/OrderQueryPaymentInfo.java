/*
 * Fetches the payment information for one change ID through getHttpGetUrlContent and reports the
 * reply under this class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * OrderQueryPaymentInfo
 * 依changeId查詢付款資訊，changeId通過url帶入
 */

public class OrderQueryPaymentInfo extends RetryableApiImpl {
    private ApiCallback apiCallback;
    private String changeId;

    public OrderQueryPaymentInfo(Context context, ApiCallback apiCallback, String changeId) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
        this.changeId = changeId;
        // Callbacks report this class's simple name as the launch name.
        setLaunchApiName(OrderQueryPaymentInfo.class.getSimpleName());
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The ID is appended as given: "123" gives "api/OrderQueryPaymentInfo?changeId=123".
        return getHttpGetUrlContent("api/OrderQueryPaymentInfo?changeId="+changeId, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String serverData) {
        super.onPostExecute(serverData);

        // Unlike the sibling requests that test only for null, an empty reply is also dropped, and
        // a null callback is tolerated.
        if (apiCallback != null && !TextUtils.isEmpty(serverData)) {
            try {
                if (isRefreshCall() == true) {
                    apiCallback.onRefresh(getLaunchApiName(), serverData);
                } else {
                    apiCallback.onRespond(getLaunchApiName(), serverData);
                }
            } catch (Exception e) {
                // Errors thrown by the callback are printed and then passed to the inherited
                // exceptionHandle instead of escaping this try block.
                e.printStackTrace();
                exceptionHandle(e);
            }
        }
    }

}

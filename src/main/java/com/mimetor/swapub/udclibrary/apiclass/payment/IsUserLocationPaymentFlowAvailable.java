/*
 * Asks the payment server whether a payment flow is available for one change ID, after checking
 * that the ID is usable, and relays the response text to the caller's ApiCallback.
 * retryInBackground either sends the GET, or reports a ParamsErrorException through onError and
 * returns null. onPostExecute forwards only non-null results, so a rejected ID produces onError
 * and no onRespond or onRefresh.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.exception.ParamsErrorException;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class IsUserLocationPaymentFlowAvailable extends RetryableApiImpl {
    private final String TAG = IsUserLocationPaymentFlowAvailable.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    private String mChangeID;

    public IsUserLocationPaymentFlowAvailable(Context context, ApiCallback apicallback, String changeID) {
        super(context, apicallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apicallback;
        this.mChangeID = changeID;
    }


    protected String retryInBackground(Void... Void) {
        // Stays null when the request is skipped, so onPostExecute does not forward it to
        // onRespond or onRefresh after onError.
        String result = null;
        // Rejects null, the empty string and the literal text null in any letter case, such as
        // NULL or Null. Any other value, including one made only of spaces, goes into the query.
        if (!TextUtils.isEmpty(mChangeID) && !mChangeID.equalsIgnoreCase("null")) {
            String url = "api/IsUserLocationPaymentFlowAvailable?changeId=" + mChangeID;
            result = getHttpGetUrlContent(url, SERVER.PAYMENT);
        } else {
            try {
                mApiCallback.onError(this.getClass().getSimpleName(), new ParamsErrorException("ChangeID cannot be null"));
            } catch (Exception e) {
                // A failure inside the caller's onError is passed to exceptionHandle instead of
                // escaping retryInBackground.
                exceptionHandle(e);
            }
        }


        return result;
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
                exceptionHandle(e);
            }
        }
    }
}

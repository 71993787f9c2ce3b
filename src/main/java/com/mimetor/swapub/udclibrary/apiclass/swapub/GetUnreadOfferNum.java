/*
 * Asks the SWAPUB server for the unread offer count of an integer type and passes the raw response
 * string to an ApiCallback. retryInBackground builds the path and fetches it. onPostExecute sends
 * a non-null result to onRefresh or onRespond, depending on isRefreshCall(), tagged with the
 * simple class name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetUnreadOfferNum extends RetryableApiImpl {

    private final String TAG = "GetUnreadOfferNum";

    private int mType;

    private Context mContext;
    private ApiCallback mApiCallback;

    public GetUnreadOfferNum(Context context, ApiCallback apiCallback, int type) {
        super(context, apiCallback);


        setLaunchApiName(getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mType = type;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The type is sent as its decimal text, so 2 gives api/UnreadOfferNum?type=2.
        String serviceUrl = "api/UnreadOfferNum?type=" + Integer.toString(mType);

        return getHttpGetUrlContent(serviceUrl, RetryableApiImpl.SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Null results reach neither callback method, and callback exceptions go to
        // exceptionHandle.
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

/*
 * Fetches a page of messages for one wish from SWAPUB, using a wish id, a maxtime value, a
 * lessMaxTime flag value and a count. It passes the raw response text to an ApiCallback through
 * onRefresh or onRespond, according to isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetWishMessageList extends RetryableApiImpl {

    private final String TAG = "GetWishMessageList";

    /**
     * These defaults are always overwritten by the only constructor.
     */
    private String mWishID = "";
    private String mMaxtime = "";
    private int mLessMaxTime = 0;
    private int mCount = 0;

    private Context mContext;
    private ApiCallback mApiCallback;

    public GetWishMessageList(Context context, ApiCallback apiCallback, String wishID, String maxtime, int lessMaxTime, int count) {
        super(context, apiCallback);


        setLaunchApiName(getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mWishID = wishID;
        this.mMaxtime = maxtime;
        this.mLessMaxTime = lessMaxTime;
        this.mCount = count;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Every value is appended unencoded and in this fixed order. For example, wishID "w1",
        // maxtime "t", lessMaxTime 1 and count 20 give
        // api/GetWishMessageList?wishID=w1&maxtime=t&lessMaxTime=1&count=20.
        String serviceUrl = "api/GetWishMessageList?wishID=" + mWishID + "&maxtime=" + mMaxtime + "&lessMaxTime=" + mLessMaxTime + "&count=" + mCount;

        return getHttpGetUrlContent(serviceUrl, RetryableApiImpl.SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null result calls neither callback method, and callback exceptions go to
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

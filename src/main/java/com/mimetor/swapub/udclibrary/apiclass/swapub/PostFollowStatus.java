/*
 * Posts a follow ID to the Follow endpoint as a bare string body and relays any non-null reply to
 * the callback, as a refresh or a normal response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class PostFollowStatus extends RetryableApiImpl {

    private final String TAG = "PostFollowStatus";

    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * The 0 default is always replaced by the constructor argument.
     */
    private int mFollowID = 0;

    public PostFollowStatus(Context context, ApiCallback apiCallback, int followID) {
        super(context, apiCallback);

        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        mFollowID = followID;

    }

    @Override
    protected String retryInBackground(Void... params) {

        // The body is just the decimal ID with no JSON around it: followID 42 sends "42", and -5
        // sends "-5".
        String response = getHttpPostUrlContent("api/Follow", String.valueOf(mFollowID), SERVER.SWAPUB);

        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // An empty reply is still forwarded; exceptions thrown by the callback go to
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

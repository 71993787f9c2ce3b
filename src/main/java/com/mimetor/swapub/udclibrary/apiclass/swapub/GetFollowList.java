/*
 * Fetches a follow list for one account from the SWAPUB server's Follow endpoint, with a flag
 * choosing which direction of the list is asked for. The account ID is encrypted once in the
 * constructor, and retryInBackground joins the flag and the encrypted ID into a GET query.
 * onPostExecute hands any non-null response to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class GetFollowList extends RetryableApiImpl {

    private final String TAG = "GetFollowList";

    private Context mContext;

    private boolean mIsFollower = false;

    private int mAccountID;

    private String encryptAccountId;

    private ApiCallback mApiCallback;

    public GetFollowList(Context context, ApiCallback callback, boolean isFollower,
            int accountID) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
        mIsFollower = isFollower;
        mAccountID = accountID;
        try {
            encryptAccountId = EncryptionUtils.encrypt(Integer.toString(accountID),
                    EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        // String concatenation writes the boolean as "true" or "false", giving for example
        // "api/Follow?isFollower=true&Encrypt_accountID=" followed by the encrypted text.
        String apiPath = "api/Follow?isFollower=" + mIsFollower + "&Encrypt_accountID="
                + encryptAccountId;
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
                exceptionHandle(e);
            }
        }
    }
}

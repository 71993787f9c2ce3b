/*
 * Requests follow counts for one account from the SWAPUB server's Follow endpoint. The constructor
 * encrypts the account ID with EncryptionUtils once, and retryInBackground places the encrypted
 * text in the GET query. onPostExecute forwards any non-null response to the callback as a refresh
 * or a normal response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class GetFollowCount extends RetryableApiImpl {

    private final String TAG = "GetFollowStatus";

    private Context mContext;

    private int mAccountID;

    private String encryptAccountId;

    private ApiCallback mApiCallback;

    public GetFollowCount(Context context, ApiCallback callback, int accountID) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
        mAccountID = accountID;
        try {
            // The integer is turned into its decimal string before encryption, so account 42 is
            // encrypted as "42" under the key from generatorKey().
            encryptAccountId = EncryptionUtils.encrypt(Integer.toString(accountID),
                    EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Only Encrypt_accountID is sent; the follow-list request to the same api/Follow path also
        // adds isFollower.
        String apiPath = "api/Follow?Encrypt_accountID=" + encryptAccountId;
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

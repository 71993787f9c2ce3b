/*
 * Requests an account's average star rating from the SWAPUB server. The constructor encrypts the
 * account ID once with EncryptionUtils, and retryInBackground sends the encrypted form as
 * Encrypt_accountID. onPostExecute passes a non-null response to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class GetStarRatingAverage extends RetryableApiImpl {
    private final String TAG = "GetRatingCount";
    private Context mContext;
    private ApiCallback mApiCallback;
    private int mAccountID;
    /**
     * Computed once in the constructor and reused on every retry. It stays null if encryption
     * throws.
     */
    private String encryptAccountID;

    public GetStarRatingAverage(Context context, ApiCallback callback, int accountID) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        mAccountID = accountID;
        try {
            // The decimal text of the ID, for example "1234" for 1234, is encrypted with the key
            // from EncryptionUtils.generatorKey.
            encryptAccountID = EncryptionUtils.encrypt(Integer.toString(accountID), EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        String responseString = "";
        // The encrypted ID is concatenated without URL encoding; if encryption failed, the path
        // ends with the text "null".
        String path = "api/GetStarRatingAverage?Encrypt_accountID=" + encryptAccountID;
        responseString = getHttpGetUrlContent(path, SERVER.SWAPUB);
        return responseString;
    }

    @Override
    protected void onPostExecute(String responseString) {
        super.onPostExecute(responseString);
        // A null response produces no callback; callback exceptions go to exceptionHandle.
        if (responseString != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(getClass().getSimpleName(), responseString);
                } else {
                    mApiCallback.onRespond(getClass().getSimpleName(), responseString);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

/*
 * Fetches a user's account information by sending the numeric user ID, in encrypted form, as a GET
 * query parameter. The constructor encrypts the ID once with EncryptionUtils, using a key from
 * generatorKey. retryInBackground sends that stored value, and onPostExecute delivers non-null
 * response text to the ApiCallback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class GetAccountInfo extends RetryableApiImpl {
    private final String TAG = "GetAccountInfo";
    private Context mContext;
    private ApiCallback mApiCallback;
    private int mId;
    private String encryptId;

    public GetAccountInfo(Context mContext, ApiCallback mApiCallback, int mId) {
        super(mContext, mApiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = mContext;
        this.mApiCallback = mApiCallback;
        this.mId = mId;
        // Because encryption happens here rather than per attempt, every retry sends the same
        // token. If encryption throws, the stack trace is printed and encryptId stays null.
        try {
            encryptId = EncryptionUtils.encrypt(Integer.toString(mId), EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpGetUrlContent("api/User?Encrypt_id=" + encryptId, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null results are dropped without a callback.
        if (result == null) return;
        try {
            if(isRefreshCall()){
                mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
            }else {
                mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }
        } catch (Exception e) {
            exceptionHandle(e);
        }
    }
}

/*
 * Sends a GET to api/isEmailVerified on the SWAPUB server, carrying the user id as the
 * Encrypt_UserId query parameter. The id is encrypted once, in the constructor, with a key from
 * EncryptionUtils.generatorKey, and the background step only builds the URL from that stored
 * value. Any non-null reply goes to the callback's onRefresh or onRespond, tagged with the class
 * name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class isEmailVerified extends RetryableApiImpl {

    private final String TAG = isEmailVerified.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;
    private String encryptId = "";
    private int mUserId;

    public isEmailVerified(Context context, ApiCallback apiCallback, int userId) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        mUserId = userId;
        try {
            // If key generation or encryption throws, the stack trace is printed and encryptId
            // keeps its initial value, so the request is still sent.
            encryptId = EncryptionUtils.encrypt(Integer.toString(userId), EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... voids) {


        String getUrl = "api/isEmailVerified?Encrypt_UserId=" + encryptId;

        return getHttpGetUrlContent(getUrl, SERVER.SWAPUB);
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null) {
            try {
                if (isRefreshCall())
                    mApiCallback.onRefresh(getClass().getSimpleName(), s);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), s);

            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

/*
 * Encrypts the given user ID once in the constructor and sends it as the encrypt_UserId query
 * parameter of a retryable GET. A non-null reply goes to the ApiCallback as either a refresh or a
 * normal response, labelled with this class's simple name.
 */
package com.mimetor.swapub.bflogin.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

/**
 * Requests the dorlelio bind status for a user, with the user ID sent encrypted as a query
 * parameter.
 */
public class GetDorleLioStatus extends RetryableApiImpl {
    private final String TAG = GetDorleLioStatus.class.getSimpleName();

    private Context mContext;
    private ApiCallback mApiCallback;
    /**
     * Set only in the constructor, so every run of retryInBackground sends the same encrypted
     * value.
     */
    private String encryptOwnerId;

    public GetDorleLioStatus(Context context, ApiCallback callback, int userId) {
        super(context, callback);

        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;

        try {
            // The key comes from EncryptionUtils.generatorKey. Any exception is printed and leaves
            // encryptOwnerId unset.
            encryptOwnerId = EncryptionUtils.encrypt(Integer.toString(userId), EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpGetUrlContent("api/GetDorleLioStatus?encrypt_UserId=" + encryptOwnerId, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result stops here without calling back, and callback exceptions go to
        // exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception exception) {
                exceptionHandle(exception);
            }
        }
    }


}

/*
 * Resolves a user's level, first from the GlobalConst cache and otherwise from SWAPUB, with the
 * user id encrypted by EncryptionUtils. The answer goes to the ApiCallback first and is then
 * parsed and stored back into the cache with addUserLevelMap.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class GetUserLevel extends RetryableApiImpl {

    private final String TAG = "GetUserLevel";

    private int mUserId = 0;

    private Context mContext;
    private ApiCallback mApiCallback;

    private String encryptId = "";

    public GetUserLevel(Context context, ApiCallback apiCallback, int userId) {
        super(context, apiCallback);

        setLaunchApiName(getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mUserId = userId;

        try {
            // Encryption runs once, here in the constructor. If it throws, encryptId stays empty
            // and the request carries an empty Encrypt_UserId.
            encryptId = EncryptionUtils.encrypt(Integer.toString(userId), EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {

        // A value of -1 is treated as no cached level. Any other value is returned as text with no
        // network call, so a cached 3 yields "3".
        if (GlobalConst.getUserLevel(mUserId) != -1
                ) {
            return String.valueOf(GlobalConst.getUserLevel(mUserId));
        }

        String serviceUrl = "api/GetUserLevel?Encrypt_UserId=" + encryptId;
        return getHttpGetUrlContent(serviceUrl, RetryableApiImpl.SERVER.SWAPUB);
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

                // Parsing happens after the callback, so a non-numeric response still reaches the
                // callback. The resulting NumberFormatException then goes to exceptionHandle, and
                // nothing is cached.
                int userLevel = Integer.parseInt(result);
                GlobalConst.addUserLevelMap(mUserId, userLevel);

            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

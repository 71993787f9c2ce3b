package com.mimetor.swapub.bflogin.api;

import android.content.Context;

import com.mimetor.swapub.bflogin.DorlelioRequest;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

import org.json.JSONObject;

/**
 * Posts the encrypted account ID, plus the dorlelio open ID and email from the shared
 * DorlelioRequest, to api/BindDorleLioProcess.
 */
public class BindDorleLioProcess extends RetryableApiImpl {

    private final ApiCallback mApiCallback;
    private final JSONObject jsonObject = new JSONObject();

    public BindDorleLioProcess(Context context, ApiCallback callback) {
        super(context, callback);

        setLaunchApiName(this.getClass().getSimpleName());

        mApiCallback = callback;

        // The body is built once, here. DorlelioRequest must be filled before construction, and
        // later changes to it are not sent. If the profile lookup or encryption throws, no key is
        // added and the body goes out empty.
        try {
            String encryptOwnerId;

            encryptOwnerId = EncryptionUtils.encrypt(String.valueOf(UserProfile.getMyAccountInfo(context).getID()),
                    EncryptionUtils.generatorKey());

            DorlelioRequest instance = DorlelioRequest.getInstance();
            jsonObject.put("Encrypt_UserId",  encryptOwnerId);
            // org.json drops a key whose value is null, so an unset ID or email is left out of the
            // body.
            jsonObject.put("DorleLioOpenId", instance.getDorleLioUserID());
            jsonObject.put("DorleLioEmail", instance.getDorleLioEmail());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpPostUrlContent("api/BindDorleLioProcess", jsonObject, SERVER.SWAPUB);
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
            } catch (Exception exception) {
                exceptionHandle(exception);
            }
        }
    }
}

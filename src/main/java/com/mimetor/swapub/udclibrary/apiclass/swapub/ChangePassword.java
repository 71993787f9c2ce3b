/*
 * Changes the password by POSTing the old and new passwords as a JSON body to api/ChangePassword
 * on the SWAPUB server. The constructor builds the body once, and retryInBackground sends it on
 * each call. onPostExecute forwards a non-null response to onRefresh or onRespond per
 * isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改密碼 change password
 */
public class ChangePassword extends RetryableApiImpl {

    private final String TAG = ChangePassword.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * Body holding the OldPassword and NewPassword keys. Under org.json rules, a null password
     * removes its key instead of sending null.
     */
    private JSONObject mDataParams = new JSONObject();

    private String mMsgID;


    public ChangePassword(Context context, ApiCallback apiCallback, String oldPwd, String newPwd) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;

        try {
            mDataParams.put("OldPassword", oldPwd);
            mDataParams.put("NewPassword", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... arg) {
        String path = "api/ChangePassword";
        // Every retry re-sends the same mDataParams object, so the passwords are fixed when the
        // object is constructed.
        return getHttpPostUrlContent(path, mDataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response means no callback. An exception from the callback is passed to
        // exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }

}

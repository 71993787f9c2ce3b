/*
 * Sends a block-user request. The constructor encrypts the target account id with EncryptionUtils
 * using a key from generatorKey, then stores the result with the type in a JSON body.
 * retryInBackground posts that body to api/BlockUser/SetBlockUser without a token, and a non-null
 * response goes to onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PostSetBlockUser extends RetryableApiImpl {
    private ApiCallback apiCallback;
    private JSONObject mJsonObject;

    public PostSetBlockUser(Context context, ApiCallback apiCallback, String tgtAccountId, int type) {
        super(context, apiCallback);
        this.setLaunchApiName(this.getClass().getSimpleName());
        this.apiCallback = apiCallback;
        String encryptId = null;

        // If encryption throws, encryptId stays null. org.json's put with a null value removes the
        // key, so the request then carries only "Type".
        try {
            encryptId = EncryptionUtils.encrypt(tgtAccountId, EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mJsonObject = new JSONObject();

        try {
            mJsonObject.put("Encrypt_AccoundId", encryptId);
            mJsonObject.put("Type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContentWithoutToken("api/BlockUser/SetBlockUser", null ,mJsonObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Unlike the sibling calls, this never checks isRefreshCall, so a refresh run is also
        // reported through onRespond.
        if (s != null) {
            try {
                this.apiCallback.onRespond(this.getClass().getSimpleName(), s);
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

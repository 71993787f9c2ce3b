/*
 * Builds a JSON body holding the target user ID both as given and in encrypted form, POSTs it to
 * the block-status endpoint without a token, and passes any non-null reply to the callback. The
 * body is fixed once in the constructor, so one task instance always asks about the same user.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get block status between current user and query user
 */
public class PostBlockStatus extends RetryableApiImpl {

    private ApiCallback apiCallback;
    private JSONObject mJsonObject;

    public PostBlockStatus(Context context, ApiCallback apiCallback, String targetUserID) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.apiCallback = apiCallback;

        String encryptId = null;
        // If encryption throws, encryptId stays null and the request is still built. Putting a
        // null value removes the key, so Encrypt_AccoundId is then left out.
        try {
            encryptId = EncryptionUtils.encrypt(targetUserID, EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mJsonObject = new JSONObject();
        try {
            // The ID is stored under the key AccoundId exactly as passed, alongside the encrypted
            // copy made above with a key from EncryptionUtils.generatorKey().
            mJsonObject.put("AccoundId", targetUserID);
            mJsonObject.put("Encrypt_AccoundId", encryptId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Goes out through the token-less request method, with a null second argument passed
        // straight through.
        String response = getHttpPostUrlContentWithoutToken("api/BlockUser/GetBlockStatus", null, mJsonObject, SERVER.SWAPUB);
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null result reaches no callback; a non-null one always goes to onRespond, never to
        // onRefresh, even when isRefreshCall() is true.
        if (result != null) {
            try {
                this.apiCallback.onRespond(this.getClass().getSimpleName(), result);
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

/*
 * Asks the SWAPUB server for the follow status of one followed account, identified by an encrypted
 * follow ID. The constructor converts the int ID to text and encrypts it with the key from
 * EncryptionUtils.generatorKey(). retryInBackground puts the result in a GET query on api/Follow,
 * and onPostExecute forwards non-null responses to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class GetFollowStatus extends RetryableApiImpl {
    
    private final String TAG = "GetFollowStatus";
    
    private Context mContext;
    
    private int mFollowID;
    
    private String encryptFollowId;
    
    private ApiCallback mApiCallback;
    
    public GetFollowStatus(Context context, ApiCallback callback, int followID) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
        mFollowID = followID;
        try {
            // This holds the encrypted follow ID. It is computed once, so retries send the same
            // value.
            encryptFollowId = EncryptionUtils.encrypt(Integer.toString(followID), EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override 
    protected String retryInBackground(Void... params) {
        // Encrypt_followID is the only parameter sent, unlike the account-based Follow requests,
        // which send Encrypt_accountID.
        String apiPath = "api/Follow?Encrypt_followID=" + encryptFollowId;
        return getHttpGetUrlContent(apiPath, SERVER.SWAPUB);
    } 
    
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                // The first callback argument is "GetFollowStatus", the simple class name, so a
                // shared callback can route the reply.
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

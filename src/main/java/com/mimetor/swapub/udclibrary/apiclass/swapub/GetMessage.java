/*
 * Requests messages for one product from the SWAPUB server with a GET whose query carries the
 * product ID and an encrypted form of the account ID. It then hands the raw response to the
 * ApiCallback under this class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class GetMessage extends RetryableApiImpl {
    private final String TAG = "GetMessage";
    
    private Context mContext = null;
    private ApiCallback mApiCallback = null;
    private String mProductID = "";
    private int mAccountID = 0;
    /**
     * Holds the encrypted account ID and keeps its initial value when encryption fails.
     */
    private String encryptId = "";

    public GetMessage (Context context, ApiCallback apiCallback, String mID, int accountId) {
        super(context, apiCallback);
            setLaunchApiName(this.getClass().getSimpleName());
        
            mContext = context;
            mApiCallback = apiCallback;
            mProductID = mID;
            mAccountID = accountId;
            
            // Encryption runs once here, with a key from EncryptionUtils.generatorKey(). Any
            // exception is only printed, so construction never fails because of it.
            try {
                encryptId = EncryptionUtils.encrypt(Integer.toString(accountId), EncryptionUtils.generatorKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpGetUrlContent("api/Message?productID="+mProductID+"&Encrypt_accountID="+encryptId, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result ends here without a callback; refresh calls use onRefresh.
        if (result != null) {
            try {
                if( isRefreshCall()){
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

/*
 * Builds a shipping request for a product, with sender and receiver names and phones and the
 * receiver's store ID taken from a store info object. The constructor fills the JSON body,
 * retryInBackground posts it through the token-carrying helper, and a non-null response is passed
 * to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.PrescoShipStoreInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PostPrescoShipping extends RetryableApiImpl {
	private final String TAG = "PostPrescoShipping";
	
	private Context mContext;
	private ApiCallback mApiCallback;
	private JSONObject dataParams = new JSONObject();
	
	public PostPrescoShipping(Context context, ApiCallback apiCallback, String productID, String senderName, String senderPhoneNumber, String receiverName, String receiverPhoneNumber, PrescoShipStoreInfo shipStoreInfo)
    {
    	super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
    	mContext = context;
        mApiCallback = apiCallback;
        
        try {
        	dataParams.put("ProductID", productID);
        	dataParams.put("SenderName", senderName);
        	dataParams.put("SenderPhone", senderPhoneNumber);
        	// SenderReturnStoreId is sent as an empty string every time. The other keys carry
        	// constructor arguments, and their spellings, such as ReceiverStoreid, are sent
        	// exactly as written.
        	dataParams.put("SenderReturnStoreId", "");
        	dataParams.put("ReceiverName", receiverName);
        	dataParams.put("ReceiverPhone", receiverPhoneNumber);
         	// shipStoreInfo must be non-null. A NullPointerException here is not a JSONException,
         	// so the catch does not stop it and the constructor fails.
         	dataParams.put("ReceiverStoreid", shipStoreInfo.getStoreId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
	
	@Override
	protected String retryInBackground(Void... arg0) {
		return getHttpPostUrlContent("api/PostPrescoShipping", dataParams, SERVER.SWAPUB);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result skips both callbacks, and a callback exception goes to exceptionHandle.
		if (result != null) {
			try {
				if(isRefreshCall())
					mApiCallback.onRefresh(PostPrescoShipping.this.getClass().getSimpleName(), result);
				else
					mApiCallback.onRespond(PostPrescoShipping.this.getClass().getSimpleName(), result);
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}// getRespond
	}

}

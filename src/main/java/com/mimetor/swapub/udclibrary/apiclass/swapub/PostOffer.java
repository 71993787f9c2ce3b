/*
 * Posts an offer form as JSON to api/Change, with the message ID in the query string, and forwards
 * a non-null response to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostOffer extends RetryableApiImpl {
	private final String TAG = "PostOffer";
	
	private Context mContext;
	private ApiCallback mApiCallback;
	private String mMsgID;
	private JSONObject mOfferItemForm;
	
	public PostOffer(Context context, ApiCallback apiCallback, String msgID, JSONObject offerItemForm)
    {
    	super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
    	mContext = context;
        mApiCallback = apiCallback;
        // msgID must be non-null. Its double quotes become U+201D before it enters the query, and
        // the form object is kept by reference until send time.
        mMsgID = msgID.replace("\"", "\u201d");
        mOfferItemForm = offerItemForm;
    }
	
	@Override
	protected String retryInBackground(Void... arg0) {
		return getHttpPostUrlContent("api/Change?msgID="+mMsgID, mOfferItemForm, SERVER.SWAPUB);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result skips both callbacks, and a callback exception goes to exceptionHandle.
		if (result != null) {
			try {
				if(isRefreshCall())
					mApiCallback.onRefresh(PostOffer.this.getClass().getSimpleName(), result);
				else
					mApiCallback.onRespond(PostOffer.this.getClass().getSimpleName(), result);
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}// getRespond

	}	

}

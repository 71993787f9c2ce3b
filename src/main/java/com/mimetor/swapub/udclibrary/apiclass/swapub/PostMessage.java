/*
 * Posts with no body to api/Message, putting the product ID and page source in the query string,
 * and forwards a non-null response to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class PostMessage extends RetryableApiImpl {
	private final String TAG = "PostMessage";
	
	private Context mContext;
	private ApiCallback mApiCallback;
	private String mProductID;
	private int type;
	
	public PostMessage(Context context, ApiCallback apiCallback, String productID, int pageSource)
    {
    	super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
    	mContext = context;
        mApiCallback = apiCallback;
        // productID must be non-null because replace is called on it here. Each ASCII double quote
        // becomes U+201D, so a"b is sent as a”b.
        mProductID = productID.replace("\"", "\u201d");
        type = pageSource;
    }
	
	@Override
	protected String retryInBackground(Void... arg0) {
		// Without the (String) cast a bare null would be ambiguous between the String, JSONObject
		// and map overloads used in these files. With a type of 2 the query ends in &type=2.
		return getHttpPostUrlContent("api/Message?productID="+mProductID+"&type="+type, (String)null, SERVER.SWAPUB);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result skips both callbacks, and a callback exception goes to exceptionHandle.
		if (result != null) {
			try {
				if(isRefreshCall())
					mApiCallback.onRefresh(PostMessage.this.getClass().getSimpleName(), result);
				else
					mApiCallback.onRespond(PostMessage.this.getClass().getSimpleName(), result);
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}// getRespond

	}	

}

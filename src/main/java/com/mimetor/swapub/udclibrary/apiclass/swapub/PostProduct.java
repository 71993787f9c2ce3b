/*
 * Posts a caller-built product JSON object to api/Product through the token-carrying helper, logs
 * the payload at construction, and forwards a non-null response to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostProduct extends RetryableApiImpl {
	private final String TAG = "PostProduct";
	
	private Context mContext;
	private ApiCallback mApiCallback;
	private JSONObject mDataParams = new JSONObject();
	
	public PostProduct(Context context, ApiCallback apiCallback, JSONObject dataParams)
    {
    	super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
    	mContext = context;
        mApiCallback = apiCallback;
        // The argument replaces the empty default object. dataParams must be non-null because
        // toString is called on it two lines down.
        mDataParams = dataParams;
        // This overwrites the name set above with the literal PostProduct, whatever the runtime
        // class is.
        setLaunchApiName("PostProduct");
        // Every field the caller put into the body is written to the debug log.
        DKLog.d(TAG, Trace.getCurrentMethod() + mDataParams.toString());
    }
	
	@Override
	protected String retryInBackground(Void... arg0) {

		return getHttpPostUrlContent("api/Product", mDataParams, SERVER.SWAPUB);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result skips both callbacks, and a callback exception goes to exceptionHandle.
		if (result != null) {
			try {
				if(isRefreshCall())
					mApiCallback.onRefresh(PostProduct.this.getClass().getSimpleName(), result);
				else
					mApiCallback.onRespond(PostProduct.this.getClass().getSimpleName(), result);
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}// getRespond
	}
}

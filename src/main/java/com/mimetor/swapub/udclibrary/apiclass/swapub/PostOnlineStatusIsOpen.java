/*
 * Sends an open/closed flag as {"IsOpen": <boolean>} to api/UpdateOnlineStatusIsOpen through the
 * token-carrying helper, and forwards a non-null response to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PostOnlineStatusIsOpen extends RetryableApiImpl {
	/**
	 * TAG reads UpdateOnlineStatusIsOpen, but the callbacks receive the simple class name,
	 * PostOnlineStatusIsOpen.
	 */
	private final String TAG = "UpdateOnlineStatusIsOpen";
	
	private Context mContext;
	private ApiCallback mApiCallback;
    private boolean mIsOpen;
    private JSONObject dataParams = new JSONObject();
	
	public PostOnlineStatusIsOpen(Context context, ApiCallback apiCallback, boolean isOpen)
    {
    	super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
    	mContext = context;
        mApiCallback = apiCallback;
        mIsOpen = isOpen;

        try {
            // With isOpen false the body is {"IsOpen":false}. The flag is fixed at construction
            // and has no setter, so sending a different value needs a new instance.
            dataParams.put("IsOpen", mIsOpen);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
	
	@Override
	protected String retryInBackground(Void... arg0) {
		return getHttpPostUrlContent("api/UpdateOnlineStatusIsOpen", dataParams, SERVER.SWAPUB);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result skips both callbacks, and a callback exception goes to exceptionHandle.
		if (result != null) {
			try {
				if(isRefreshCall())
					mApiCallback.onRefresh(PostOnlineStatusIsOpen.this.getClass().getSimpleName(), result);
				else
					mApiCallback.onRespond(PostOnlineStatusIsOpen.this.getClass().getSimpleName(), result);
				
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}// getRespond

	}	

}

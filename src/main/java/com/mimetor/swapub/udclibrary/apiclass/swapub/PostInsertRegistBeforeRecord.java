/*
 * Sends a JSON body, supplied through setJson, to api/InsertRegistBeforeRecord without an access
 * token, and passes any non-null response to the callback. Callers build the instance, call
 * setJson and then start the task. The body is read only when retryInBackground runs, so whatever
 * setJson last stored is what goes out.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostInsertRegistBeforeRecord extends RetryableApiImpl {
    private JSONObject json;
	private final String TAG = "PostInsertRegistBeforeRecord";
	private Context mContext;
	private ApiCallback mApiCallback;
	
	public PostInsertRegistBeforeRecord(Context context, ApiCallback apiCallback) {
		super(context, apiCallback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
	}
	
	@Override
	protected String retryInBackground(Void... params) {
		// The second argument is null and json may have been replaced by setJson up to the moment
		// this runs.
		return getHttpPostUrlContentWithoutToken("api/InsertRegistBeforeRecord", null, json, SERVER.SWAPUB);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result reaches neither callback, and an exception thrown by the callback goes to
		// exceptionHandle instead of leaving this method.
		if (result != null) {
			try {
				if(isRefreshCall())
					mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
				else
					mApiCallback.onRespond(this.getClass().getSimpleName(), result);

			} catch (Exception e) {
				exceptionHandle(e);
			}
		}// getRespond

	}

	/**
	 * Call this before the task starts, because retryInBackground reads the field at send time.
	 */
	public void setJson(JSONObject json){
		this.json = json;
	}

}//class

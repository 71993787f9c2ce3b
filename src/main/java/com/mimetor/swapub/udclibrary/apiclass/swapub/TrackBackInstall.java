/*
 * Reports a tracking code to an external install-trackback address with a GET, the code being the
 * only query parameter. Any non-null response is forwarded to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class TrackBackInstall extends RetryableApiImpl {

	private final String TAG = "TrackBackInstall";

	private Context mContext;
	private ApiCallback mApiCallback;
	/**
	 * The "" default is always replaced by the constructor argument, which is appended to the
	 * address as it stands.
	 */
	private String mTrackCode = "";
	
	public TrackBackInstall(Context context, ApiCallback callback, String trackCode) {
        super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		
		this.mContext = context;
		this.mApiCallback = callback;
		this.mTrackCode = trackCode;
	}

	@Override
	protected String retryInBackground(Void... params) {
		return getHttpGetExternalUrlContentWithoutToken("http://link.tradeapp.example/trackback_install?code="+mTrackCode);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				// A null response ends the call silently; exceptions thrown by the callback go to
				// exceptionHandle.
				if(isRefreshCall()){
					mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
				}
				else{
					mApiCallback.onRespond(this.getClass().getSimpleName(), result);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}

}

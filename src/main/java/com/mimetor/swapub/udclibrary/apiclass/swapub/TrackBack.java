/*
 * Sends a tracking code, together with the stored access token, as query parameters in a GET to an
 * external trackback address. It uses getHttpGetExternalUrlContentWithoutToken and forwards any
 * non-null response to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class TrackBack extends RetryableApiImpl {

	private final String TAG = "TrackBack";

	private Context mContext;
	private ApiCallback mApiCallback;
	private String mTrackCode = "";
	
	public TrackBack(Context context, ApiCallback callback, String trackCode) {
        super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		
		this.mContext = context;
		this.mApiCallback = callback;
		this.mTrackCode = trackCode;
	}

	@Override
	protected String retryInBackground(Void... params) {
		// The token is read here rather than in the constructor, so each retry picks up the token
		// stored at that moment.
		String accessToken = ApiConst.getToken(mContext);
		return getHttpGetExternalUrlContentWithoutToken("https://link.tradeapp.example/trackback?code=" + mTrackCode +"&accessToken=" +accessToken);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				// Refresh calls go to onRefresh and others to onRespond.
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

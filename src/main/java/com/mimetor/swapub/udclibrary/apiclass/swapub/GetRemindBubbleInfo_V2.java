/*
 * Fetches reminder-bubble information from the V2 SWAPUB endpoint, but only when ApiConst holds a
 * non-empty token for this context. Without a token it reports a ParamsErrorException through
 * onError and sends no request. With one, the response text is passed to onRefresh or onRespond in
 * the usual way.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.exception.ParamsErrorException;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * 需要 Token；沒有 Token 時回報 ParamsErrorException 並回傳 null
 */
public class GetRemindBubbleInfo_V2 extends RetryableApiImpl {
	private final String TAG = "GetRemindBubbleInfo_V2";
	private Context mContext;
	private ApiCallback mApiCallback;

	public GetRemindBubbleInfo_V2(Context context, ApiCallback apicallback) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		mContext = context;
		mApiCallback = apicallback;
	}

	@Override
	protected String retryInBackground(Void... param) {
		// Both a null and an empty token count as missing, because TextUtils.isEmpty is true for
		// either.
		if (TextUtils.isEmpty(ApiConst.getToken(mContext))) {
			try {
				// onError is called inside retryInBackground itself, before any request is made.
				// An exception thrown by the callback is caught here so that null is still
				// returned.
				mApiCallback.onError(getClass().getSimpleName(), new ParamsErrorException("No token"));
			} catch (Exception e) {
				exceptionHandle(e);
			}
			// Returns null. onPostExecute therefore does not call onRespond or onRefresh
			// after onError has been reported.
			return null;
		} else {
			return getHttpGetUrlContent("api/GetRemindBubbleInfo_V2", RetryableApiImpl.SERVER.SWAPUB);
		}	
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				if(isRefreshCall()){
					mApiCallback.onRefresh(getClass().getSimpleName(), result);
				}else{
					mApiCallback.onRespond(getClass().getSimpleName(), result);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}

}

/*
 * Fetches a notification list filtered by an integer importance type from the SWAPUB server and
 * relays the raw response text. The constructor stores the type, retryInBackground puts it in the
 * GET query, and onPostExecute forwards a non-null result to onRefresh or onRespond by
 * isRefreshCall(), tagged with the class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.NotificationInfoBase;

public class GetNotifyList extends RetryableApiImpl {
	
	private final String TAG = "GetNotifyList";
	private ApiCallback mApiCallback;
	private Context mContext;
	/**
	 * This is only a fallback initializer, because the sole constructor always overwrites it with
	 * importanceType.
	 */
	private int mImportanceType = NotificationInfoBase.IMPORTANCE_NOTIFY;
	
	public GetNotifyList(Context context, ApiCallback apiCallback, int importanceType) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
		mImportanceType = importanceType;
	}

	@Override
	protected String retryInBackground(Void... params) {
		String result = getHttpGetUrlContent("api/Notification/GetListWithImportance?importanceType=" + mImportanceType, SERVER.SWAPUB);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				if (isRefreshCall()) {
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

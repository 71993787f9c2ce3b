/*
 * Loads one product from the SWAPUB server by its ID and relays the response text, after rejecting
 * IDs that cannot be valid. retryInBackground either reports a ParamsErrorException through
 * onError and returns null, or requests api/Product/ followed by the ID. onPostExecute forwards a
 * non-null result to onRefresh or onRespond by isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.exception.ParamsErrorException;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetProduct extends RetryableApiImpl {
	private final String TAG = "GetProduct";
	private ApiCallback mApiCallback;
	private Context mContext;
	private String mId;
	
	public GetProduct(Context context, ApiCallback apiCallback, String productId) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
		mId = productId;
	}

	@Override
	protected String retryInBackground(Void... params) {
		// a valid product id is exactly 24 characters long
		if (TextUtils.isEmpty(mId) || mId.equalsIgnoreCase("null") || mId.length() != 24) {
			try {
				mApiCallback.onError(this.getClass().getSimpleName(), new ParamsErrorException("ProductId cannot be null"));
			} catch (Exception e) {
				exceptionHandle(e);
			}
			// Returns null, so onPostExecute does not call onRespond or onRefresh after
			// onError.
			return null;
		}
		// An ID that passes is placed directly in the path, as api/Product/ followed by its 24
		// characters.
		String result = getHttpGetUrlContent("api/Product/" + mId, SERVER.SWAPUB);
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

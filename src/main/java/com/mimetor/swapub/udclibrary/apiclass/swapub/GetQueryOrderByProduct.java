/*
 * Requests order data for one product ID from the SWAPUB server and delivers the raw response to
 * the ApiCallback. onPostExecute chooses onRefresh or onRespond through isRefreshCall and passes
 * the name set by setLaunchApiName in the constructor.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * 依商品 ID 查詢訂單資料
 */
public class GetQueryOrderByProduct extends RetryableApiImpl {
	private String productId;
	private ApiCallback apiCallback;

	public GetQueryOrderByProduct(Context context, ApiCallback apiCallback, String productId) {
		super(context, apiCallback);
		this.apiCallback = apiCallback;
		this.productId = productId;
		setLaunchApiName(GetQueryOrderByProduct.class.getSimpleName());
	}
	

	@Override
	protected String retryInBackground(Void... params) {
		return getHttpGetUrlContent("api/QueryOrderByProduct?productId="+productId, RetryableApiImpl.SERVER.SWAPUB);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// Unlike a plain null check, this also skips the callbacks when the result is an empty
			// string or when no callback was supplied.
			if (apiCallback != null && !TextUtils.isEmpty(result)) {
				if (isRefreshCall()) {
					apiCallback.onRefresh(getLaunchApiName(), result);
				}else{
					apiCallback.onRespond(getLaunchApiName(), result);
				}
			}
		} catch (Exception e) {
			// The stack trace is printed and the exception is also passed on to exceptionHandle.
			e.printStackTrace();
			exceptionHandle(e);
		}
	}
	
}

/*
 * Fetches the shipping provider list for one country code with a GET to the SWAPUB server and
 * hands the raw response text to the caller's ApiCallback, tagged with this class's simple name so
 * a shared callback can tell which request answered.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetListPrescoShippingProviderList extends RetryableApiImpl {
	
	private ApiCallback mApiCallback  = null;
	
	private String countryCode = null;

	public GetListPrescoShippingProviderList(Context context,
			ApiCallback apiCallback, String countryCode) {
		super(context, apiCallback);
		setLaunchApiName(this.getClass().getSimpleName());
		this.mApiCallback = apiCallback;
		this.countryCode = countryCode;
	}

	@Override
	protected String retryInBackground(Void... params) {
		// The query carries only the country code given to the constructor.
		return getHttpGetUrlContent("api/GetListPrescoShippingProviderList?countryCode="+countryCode, SERVER.SWAPUB);
	}

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result produces no callback at all; otherwise isRefreshCall decides between
        // onRefresh and onRespond, and anything the callback throws goes to exceptionHandle.
        if (result != null) {
            try {
            	if( isRefreshCall()){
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

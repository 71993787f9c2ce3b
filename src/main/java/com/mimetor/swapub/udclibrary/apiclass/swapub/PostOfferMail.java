/*
 * Requests an offer mail for a change ID. The ID goes in the query of api/MakeOfferMail with an
 * empty string body, and a non-null response is forwarded to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class PostOfferMail extends RetryableApiImpl {
	private final String TAG = "PostOfferMail";
	
	private Context mContext;
	private ApiCallback mApiCallback;
	private String mChangeID;
	
	public PostOfferMail(Context context, ApiCallback apiCallback, String changeID)
    {
    	super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
    	mContext = context;
        mApiCallback = apiCallback;
        mChangeID = changeID;
    }
	
	@Override 
	protected String retryInBackground(Void... arg0) {
		// changeID is appended as given, with no quote replacement, and the "" body selects the
		// String overload of the post helper.
		return getHttpPostUrlContent("api/MakeOfferMail?changeID="+mChangeID, "", SERVER.SWAPUB);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result skips both callbacks, and exceptions from the callback go to
		// exceptionHandle.
		if (result != null) {
			try {
				if(isRefreshCall())
					mApiCallback.onRefresh(PostOfferMail.this.getClass().getSimpleName(), result);
				else
					mApiCallback.onRespond(PostOfferMail.this.getClass().getSimpleName(), result);
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}// getRespond

	}

	/**
	 * These error codes run from -1 to -7 and are declared for callers; nothing in this class
	 * reads them.
	 */
	public static final int ERROR_CODE_CHANGE_ID_NOT_FOUND = -1;
	public static final int ERROR_CODE_CHANGE_ID_NOT_MATCH = -2;
	public static final int ERROR_CODE_REFERENCE_PRODUCT_NOT_FOUND = -3;
	public static final int ERROR_CODE_OFFER_IMAGE_NOT_FOUND = -4;
	public static final int ERROR_CODE_PRODUCT_OWNER_INFO_NOT_FOUND = -5;
	public static final int ERROR_CODE_PRODUCT_OWNER_NOT_FOUND = -6;
	public static final int ERROR_CODE_EMAIL_SENT_FAIL = -7;
}

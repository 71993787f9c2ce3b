/*
 * Uploads one picture, given as a base64 string, to api/OfferMail with the change ID in the query.
 * The picture is sent as a single-entry map under the imageFile key, and a non-null response is
 * forwarded to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.util.LinkedHashMap;

public class PostOfferMailPicture extends RetryableApiImpl {
	private final String TAG = "PostOfferMailPicture";
	
	private Context mContext;
	private ApiCallback mApiCallback;
	/**
	 * The constructor overwrites this empty default with changeID as given, including null.
	 */
	private String mChangeID = "";
	/**
	 * LinkedHashMap keeps insertion order; here it holds only the imageFile entry added in the
	 * constructor.
	 */
	private LinkedHashMap<String, String> mDataParams = new LinkedHashMap<String, String>();
	
	public PostOfferMailPicture(Context context, ApiCallback apiCallback, String changeID, String bs64PictureDate)
    {
    	super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
    	mContext = context;
        mApiCallback = apiCallback;
        mChangeID = changeID;
        mDataParams.put("imageFile", bs64PictureDate);
    }
	
	@Override
	protected String retryInBackground(Void... arg0) {
		return getHttpPostUrlContent("api/OfferMail?changeId="+mChangeID, mDataParams, SERVER.SWAPUB);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result skips both callbacks, and a callback exception goes to exceptionHandle.
		if (result != null) {
			try {
				if(isRefreshCall())
					mApiCallback.onRefresh(PostOfferMailPicture.this.getClass().getSimpleName(), result);
				else
					mApiCallback.onRespond(PostOfferMailPicture.this.getClass().getSimpleName(), result);
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}// getRespond

	}	

}

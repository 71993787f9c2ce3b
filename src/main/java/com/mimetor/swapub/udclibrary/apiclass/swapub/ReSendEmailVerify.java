/*
 * Asks the server, through getHttpGetUrlContentWithoutToken, to resend a verification email, with
 * the email, type and language as query parameters. Only the email is URL-encoded, once in the
 * constructor, so every retry reuses the encoded value. Non-null results go to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ReSendEmailVerify extends RetryableApiImpl {

	private final String TAG = "ReSendEmailVerify";

	public static final int CantFindAccount = -4;
	public static final int NotLocalRegister = -5;
	private Context mContext;
	private ApiCallback mApiCallback;
	private String mEmail;
	private String mType;
	private String mLang;
	
	public ReSendEmailVerify(Context context, ApiCallback callback, String email, String type, String lang) {
        super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		
		this.mContext = context;
		this.mApiCallback = callback;
		this.mType = type;
		this.mLang = lang;

		try {
			// Encoding makes the address fit in a query string, e.g. '@' becomes %40 and '+'
			// becomes %2B. If encoding fails, the raw address is kept.
			this.mEmail = URLEncoder.encode(email, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			this.mEmail = email;
		}
		
	}

	@Override
	protected String retryInBackground(Void... params) {
		StringBuilder builder = new StringBuilder();
		builder.append("api/ReSendEmailVerify?");
		builder.append("email=");
		builder.append(mEmail);
		builder.append("&type=");
		builder.append(mType);
		builder.append("&lang=");
		builder.append(mLang);

		return getHttpGetUrlContentWithoutToken(builder.toString(), SERVER.SWAPUB);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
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

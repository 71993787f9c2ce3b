/*
 * Runs an image search. The constructor keeps the raw image bytes, and retryInBackground
 * Base64-encodes them into "FileContent" and posts the JSON to api/SearchByImage using the helper
 * without the WithoutToken suffix. A non-null reply goes to onRefresh or onRespond, depending on
 * isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.util.Base64;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostSearchByImage extends RetryableApiImpl {

	public static final int RESULT_OK = 0;

	private Context mContext;

	private ApiCallback mApiCallback;

	private JSONObject dataParams = new JSONObject();

	private byte[] bytes;

	@Override
	protected String retryInBackground(Void... params) {
		// Encoding happens here rather than in the constructor, so it runs on every attempt and
		// put replaces the same key each time. NO_WRAP keeps the Base64 text free of newline
		// characters. If bytes is null, the encoder throws, the exception is printed, and the body
		// is posted without FileContent.
		try {
			dataParams.put("FileContent",
					Base64.encodeToString(bytes, Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getHttpPostUrlContent("api/SearchByImage", dataParams,
				SERVER.SWAPUB);
	}

	public PostSearchByImage(Context context, ApiCallback apiCallback,
			byte[] bytes) {
		super(context, apiCallback);
		setLaunchApiName(this.getClass().getSimpleName());

		mContext = context;
		mApiCallback = apiCallback;

		this.bytes = bytes;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				if (isRefreshCall())
					mApiCallback.onRefresh(this.getClass().getSimpleName(),
							result);
				else
					mApiCallback.onRespond(this.getClass().getSimpleName(),
							result);
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}
}

/*
 * Uploads a picture for a comment. The constructor reads the file at filePath through Utilities
 * and stores its name and Base64 content in a JSON body. retryInBackground posts that body to
 * api/UploadCommentPicture with msgID in the query, and a non-null reply goes to onRefresh or
 * onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class PostUploadCommentPicture extends RetryableApiImpl {

	@SuppressWarnings("unused")
	private final String TAG = "PostProduct";

	private Context mContext;
	private ApiCallback mApiCallback;

	private final String JSONKEY_FILE_NAME = "FileName";
	private final String JSONKEY_FILE_CONTENT = "FileContent";

	private JSONObject dataParams = new JSONObject();

	private String mMsgID = "";

	public PostUploadCommentPicture(Context context, ApiCallback apiCallback, String msgID, String filePath) {
		super(context, apiCallback);
		setLaunchApiName(this.getClass().getSimpleName());

		this.mContext = context;
		this.mApiCallback = apiCallback;

		this.mMsgID = msgID;

		// The file is read once, on the constructing thread, before the task starts, and every
		// retry reuses the stored content.
		try {
			dataParams.put(JSONKEY_FILE_NAME, Utilities.getFileNameFromFilePath(filePath));
			dataParams.put(JSONKEY_FILE_CONTENT, Utilities.getBase64FromFilePath(filePath));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... arg0) {
		// msgID goes into the query as given, so a null id becomes the text "null".
		return getHttpPostUrlContent("api/UploadCommentPicture?msgID=" + mMsgID, dataParams, SERVER.SWAPUB);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null reply calls neither callback method.
		if (result != null) {
			try {
				if (isRefreshCall())
					mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
				else
					mApiCallback.onRespond(this.getClass().getSimpleName(), result);
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}
}

/*
 * Uploads a user photo. A constructor fills a JSON body with the file name and content, and
 * retryInBackground posts it to api/Upload with the photo type in the query. onPostExecute passes
 * a non-null reply to onRefresh or onRespond. One constructor reads the file itself; the other
 * takes content the caller supplies and uses the path only for the name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostUserPhoto extends RetryableApiImpl {
	@SuppressWarnings("unused")
	private final String TAG = "PostLogon";
	
	private Context mContext;
	private String mPhotoPath;
	/**
	 * The type is sent as the query value, so TYPE_COVER gives "api/Upload?type=2".
	 */
	public final static int TYPE_AVATAR = 1;
	public final static int TYPE_COVER = 2;
	private int mType;

	private ApiCallback mApiCallback;
	private JSONObject dataParams = new JSONObject();

	/**
	 * PostUserPhoto program will use apiCallback.onRespond() to return
	 * parameters. The type should be TYPE_AVATAR or TYPE_COVER.
	 *
	 * @param context
	 * @param apiCallback
	 * @param type
	 * @param photoPath
	 */
	public PostUserPhoto(Context context, ApiCallback apiCallback, int type, String photoPath) {
		super(context, apiCallback);
		setLaunchApiName(this.getClass().getSimpleName());

		mContext = context;
		mApiCallback = apiCallback;

		mType = type;
		mPhotoPath = photoPath;

		// The file is read here, on the constructing thread, before the task runs, and retries
		// reuse the result.
		File file = null;
		FileInputStream fileInputStream = null;
		InputStream inputStream = null;
		JSONArray jsonArray = null;
		try {
			file = new File(mPhotoPath);
			fileInputStream = new FileInputStream(file);
			inputStream = new BufferedInputStream(fileInputStream);
			// Utilities.readBytes returns a JSONArray, and only its first element is sent as
			// FileContent.
			jsonArray = Utilities.readBytes(inputStream);
			// On success the streams are closed here and again in finally. Closing the buffered
			// stream also closes the file stream beneath it.
			inputStream.close();
			fileInputStream.close();

			dataParams.put("FileName", file.getName());
			dataParams.put("FileContent", jsonArray.get(0));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Because closing inputStream also closes fileInputStream, fileInputStream is closed
			// directly only when the buffered wrapper was never created.
			try {
				if (inputStream != null)
					inputStream.close();
				else if (fileInputStream != null)
					fileInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public PostUserPhoto(Context context, ApiCallback apiCallback, int type, String photoPath, String fileContent) {
		super(context, apiCallback);
		setLaunchApiName(this.getClass().getSimpleName());

		mContext = context;
		mApiCallback = apiCallback;

		mType = type;
		mPhotoPath = photoPath;

		try {
			// new File only parses the path and does not touch the disk, so the file need not
			// exist for this constructor.
			File file = new File(this.mPhotoPath);

			dataParams.put("FileName", file.getName());
			// fileContent is sent unchanged under FileContent.
			dataParams.put("FileContent", fileContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... arg0) {
		// mType is not checked against TYPE_AVATAR or TYPE_COVER, so any int is sent as given.
		return getHttpPostUrlContent("api/Upload?type=" + mType, dataParams, SERVER.SWAPUB);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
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

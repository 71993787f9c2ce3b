/*
 * Sends a wish's JSON info and an optional image path together in a PUT to api/UpdateWish through
 * apiServicePUT. One constructor takes both up front. The other takes neither, so setInfo and
 * setMediaParams must supply them before the task runs, because retryInBackground reads the fields
 * at send time.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UpdateWish extends RetryableApiImpl {

	private final String TAG = "UpdateWish";

	private Context mContext;
	private ApiCallback mApiCallback;
	/**
	 * Holds at most one entry, keyed "imageFile".
	 */
	private LinkedHashMap<String, String> mMediaParams = new LinkedHashMap<String, String>();//上传图片
	private JSONObject mInfo;

	/**
	 * 添加需求
	 */
	public UpdateWish(Context context, ApiCallback callback) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
		this.mContext = context;
		this.mApiCallback = callback;
	}
	
	/**
	 * 更新需求
	 * @param mInfo
	 * @param imageFile
	 */
	public UpdateWish(Context context, ApiCallback callback, JSONObject mInfo, String imageFile) {
        super(context, callback);
		this.mContext = context;
		this.mApiCallback = callback;
		this.mInfo = mInfo;
		// An empty or null path adds no media entry, so only the info is sent.
		if(!TextUtils.isEmpty(imageFile)){
			mMediaParams.put("imageFile", imageFile);
		}
		
		// This logging calls mInfo.toString(), so this constructor needs a non-null mInfo.
		DKLog.d(TAG, Trace.getCurrentMethod() + mInfo.toString());
		DKLog.d(TAG, Trace.getCurrentMethod() + imageFile);

	}

	/**
	 * 多次照片上传时，info和照片可分开上传
	 * @param mInfo
	 */
	public void setInfo(JSONObject mInfo) {
		this.mInfo = mInfo;
	}

	/**
	 * 多次照片上传
	 * @param imageFile
	 */
	public void setMediaParams(String imageFile) {
		// The key is always "imageFile", so a second call replaces the first path. An empty path
		// leaves the earlier one in place.
		if(!TextUtils.isEmpty(imageFile)){
			mMediaParams.put("imageFile", imageFile);
		}
	}

	@Override
	protected String retryInBackground(Void... params) {

		return apiServicePUT.getResponse_PUT(mContext, "api/UpdateWish", mInfo, mMediaParams);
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

/*
 * Fetches the comments of one message from the SWAPUB server by GET and hands the raw reply text
 * to the callback. The constructor stores the message ID and the time bound. retryInBackground
 * builds the query from them on each attempt. onPostExecute sends a non-null reply to onRefresh
 * when isRefreshCall is true, otherwise to onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetCommentList extends RetryableApiImpl {
	
	@SuppressWarnings("unused")
    private final String TAG = "GetCommentList";
	
	private ApiCallback mApiCallback;
	private Context mContext;
	private String mMsgID;
	private String mMaxtime;
	
	/**
	 * 透過MsgID 取得分享內容
	 * @param context
	 * @param callback
	 * @param msgID
	 * @param maxtime : 最早一則的時間
	 */
	public GetCommentList(Context context, ApiCallback callback, String msgID, String maxtime) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		// The application context is stored instead of the given one, so this request does not
		// keep the caller's own context.
		mContext = context.getApplicationContext();
		mApiCallback = callback;
		mMsgID = msgID;
		mMaxtime = maxtime;
	}
	
	
	@Override
	protected String retryInBackground(Void... params) {
		// For example, msgID "m1" and maxtime "100" give "api/Message?msgID=m1&maxtime=100".
		String strUrl = "api/Message?msgID=" + mMsgID + "&maxtime=" + mMaxtime;
		return getHttpGetUrlContent(strUrl, SERVER.SWAPUB);
	}
	
	@Override
	protected void onPostExecute(final String msg) {
		super.onPostExecute(msg);
		// super.onPostExecute runs before this check, so it also sees null replies. Only non-null
		// text reaches the callback, together with the simple class name, so a shared callback can
		// tell which request answered.
		if (msg != null) {
	        try {
				if(isRefreshCall()){
					mApiCallback.onRefresh(getClass().getSimpleName(), msg);
				}else{
					mApiCallback.onRespond(getClass().getSimpleName(), msg);
				}
	        } catch (Exception ex) {
	        	exceptionHandle(ex);
	        }
		}
	}
	
}

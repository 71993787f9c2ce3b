/*
 * Files a report by POSTing a JSON body with a reason code, a target type and a target ID to
 * api/Report. Reason codes are the int constants in the nested ReportTargetReason class. The
 * constructor builds the body once, each retry posts it, and onPostExecute forwards non-null
 * results to the callback under the name "Report".
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class Report extends RetryableApiImpl {

	private final String TAG = "Report";

	private Context mContext;
	private ApiCallback mApiCallback;
	private JSONObject mJsonObject;
	
	private int mReason;// Report.ReportTargetReason.AdvertisingContent
	private int mTarget_Type;
	private String mTarget_Id;
	
	public Report(Context context, ApiCallback callback, int reason, int type, String id) {
        super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		
		this.mContext = context;
		this.mApiCallback = callback;
		this.mReason = reason;
		this.mTarget_Type = type;
		this.mTarget_Id = id;
		
		// Reason and Target_Type go out as JSON numbers and Target_Id as a string. If a put
		// throws, the keys after it are skipped.
		mJsonObject = new JSONObject();
		try {
			mJsonObject.put("Reason", mReason);
			mJsonObject.put("Target_Type", mTarget_Type);
			mJsonObject.put("Target_Id", mTarget_Id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... params) {
		return getHttpPostUrlContent("api/Report", mJsonObject, SERVER.SWAPUB);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				// Refresh calls go to onRefresh and others to onRespond; a null result produces no
				// callback.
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
	
	/**
	 * Groups reason codes by kind of target, each group in its own range: user content uses 1–8,
	 * club content 1001–1003 and club topic replies 2001–2003. A meaning can have a different code
	 * in each group; advertising, for example, is 1, 1002 or 2002.
	 */
	public static class ReportTargetReason{

		/**
		 * User Object content
		 */
		/**c2cProduct**/
		/**广告內容*/
		public static final int AdvertisingContent = 0x01;

		/**Showing Sexually Explicit Content 成人記鏡*/
		public static final int SexuallyExplicitContent = 0x02;

		/**Violent content*/
		public static final int ViolentContent = 0x03;

		/**侵害他人权利*/
		public static final int RightsViolatingContent = 0x04;

		/**Identity theft or fake account*/
		public static final int IdentityTheftOrFakeAccount = 0x05;

		/**Using another person's name or image without consent*/
		public static final int UsingAnotherPersonPhoto = 0x06;

		/**Verbal harassment*/
		public static final int VerbalHarassment = 0x07;

		/**Inappropriate pictures*/
		public static final int InappropriatePictures = 0x08;


		/**
		 * Base Object content
		 */
		/**c2cClub**/
		/**成人記鏡*/
		public static final int Club_SexuallyViolentContent = 0x03E9;

		/**廣告內容*/
		public static final int Club_AdvertisingContent = 0x03EA;

		public static final int Club_RightOfPublicityViolation = 0x03EB;

		/**c2cClubTopicReply**/
				/**成人記鏡*/
		public static final int ClubTopic_SexuallyViolentContent = 0x07D1;

		/**廣告內容*/
		public static final int ClubTopic_AdvertisingContent = 0x07D2;

		/**侵害他人权利*/
		public static final int ClubTopic_RightsViolatingContent = 0x07D3;
	}
}

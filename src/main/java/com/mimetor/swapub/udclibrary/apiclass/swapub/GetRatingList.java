package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.swapub.RatingInfo;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the list of ratings for one account from the SWAPUB server, filtered by a date string,
 * and sends the raw response to the ApiCallback. The account ID is encrypted once when the object
 * is built, and each retry reuses it. The static parserData turns the JSON array response into
 * RatingInfo objects, one per array element.
 */
public class GetRatingList extends RetryableApiImpl {
	private final String TAG = "GetRatingCount";
	private Context mContext;
	private ApiCallback mApiCallback;
	private String encryptAccountID;
	private int mAccountID;
	private String mFilterDate;

	public GetRatingList(Context context, ApiCallback apicallback, int accountID, String filterDate) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		mContext = context;
		mApiCallback = apicallback;
		mAccountID = accountID;
		mFilterDate = filterDate;

		// On failure the exception is only printed and encryptAccountID remains null, so the
		// request still goes out with "null" as the encrypted ID.
		try {
			encryptAccountID = EncryptionUtils.encrypt(Integer.toString(mAccountID), EncryptionUtils.generatorKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... param) {
		// mFilterDate is appended as given, without URL encoding, so its characters must already
		// be valid in a query string.
		return getHttpGetUrlContent("api/Rating?Encrypt_accountID=" + encryptAccountID 
				+ "&filterDate=" + mFilterDate, RetryableApiImpl.SERVER.SWAPUB);
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				if(isRefreshCall()){
					mApiCallback.onRefresh(getClass().getSimpleName(), result);
				}else{
					mApiCallback.onRespond(getClass().getSimpleName(), result);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}

	/**
	 * Never returns null: an empty array gives an empty list. If parsing fails partway, the list
	 * keeps the items already added. For example, in a three-element array whose second element is
	 * not an object, only the first RatingInfo is returned.
	 */
	public static ArrayList<RatingInfo> parserData(String data) {
		JSONArray jsonArray = null;
		JSONObject jsonObject = null;
		ArrayList<RatingInfo> oList = new ArrayList<RatingInfo>();
		
		try {
			jsonArray = new JSONArray(data);
			for(int i=0; i<jsonArray.length(); i++){
				jsonObject = jsonArray.getJSONObject(i);
				RatingInfo oItem = new RatingInfo(jsonObject);
				oList.add(oItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return oList;
	}

}

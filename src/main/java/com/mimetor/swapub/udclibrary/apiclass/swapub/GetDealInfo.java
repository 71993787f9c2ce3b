/*
 * Looks up a deal by its change ID on the SWAPUB server and passes the raw reply to the callback.
 * A flag for each related block says whether the reply should include it. The flags are fixed at
 * construction and written as true or false in the GET query on every attempt. onPostExecute
 * forwards non-null replies to onRefresh or onRespond. The static parseData turns reply text into
 * a COfferStatus for callers.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 依據changeID來query交易的資訊<br>
 * 可分別指定是否要包含以下資訊<br>
 * <ul>
 * <li>Product</li>
 * <li>OwnerUser</li>
 * <li>Offer</li>
 * <li>OfferUser</li>
 * <li>DealTarget</li>
 * </ul>
 */
public class GetDealInfo extends RetryableApiImpl {
	
	@SuppressWarnings("unused")
    private final String TAG = "GetDealInfo";
	
	private Context mContext;
	private ApiCallback mApiCallback;
	private String mChangeID;
	private boolean mProduct;
	private boolean mOwnerUser;
	private boolean mOffer;
	private boolean mOfferUser;
	private boolean mDealTarget;
	
	public GetDealInfo(Context context, ApiCallback callback, String changeID, boolean product, boolean ownerUser, boolean offer, boolean offerUser, boolean dealTarget) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
    	mApiCallback = callback;
    	mChangeID = changeID;
    	mProduct = product;
    	mOwnerUser = ownerUser;
    	mOffer = offer;
    	mOfferUser = offerUser;
    	mDealTarget = dealTarget;
	}
	
	/**
	 * Short form that asks for all five blocks. For example, changeID "42" yields
	 * "api/ProductDeal?changeID=42&Product=true&OwnerUser=true&Offer=true&OfferUser=true&DealTarget=true".
	 */
	public GetDealInfo(Context context, ApiCallback callback, String changeID) {
		this(context, callback, changeID, true, true, true, true, true);
	}
	
	@Override
	protected String retryInBackground(Void... params) {
		// Booleans concatenate as lowercase true or false. Passing offer as false changes only
		// that part, to "&Offer=false".
		String strUrl = "api/ProductDeal?" + 
						"changeID=" + mChangeID +
						"&Product=" + mProduct +
						"&OwnerUser=" + mOwnerUser +
						"&Offer=" + mOffer +
						"&OfferUser=" + mOfferUser +
						"&DealTarget=" + mDealTarget;
		String strResults = getHttpGetUrlContent(strUrl, SERVER.SWAPUB);
		return strResults;			
	}

	@Override
	protected void onPostExecute(final String msg) {
		super.onPostExecute(msg);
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
	
	/**
	 * Returns null when msg is not valid JSON object text, because the JSONException is caught and
	 * only printed. Callers must check for null before using the result.
	 */
	public static COfferStatus parseData(String msg) {
		COfferStatus info = null;
		try {
			JSONObject jb = new JSONObject(msg);
			info = new COfferStatus(jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
}

/*
 * Sends invoice details for one change record to the payment server as a JSON POST, with the
 * change ID in the query string and the details in the body. Three constructors fill the same
 * body: one with full contact and bank fields, one that sends empty bank fields, and one that only
 * sets the donate flag and blanks every other field. retryInBackground posts that prebuilt body,
 * and onPostExecute relays a non-null reply to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送出金流相關設定資料
 */
public class PostPaymentFlowInvoiceInfo extends RetryableApiImpl {
	private final String TAG = "PostPaymentFlowInvoiceInfo";
	private Context mContext = null;
	private ApiCallback mApiCallback = null;
	private JSONObject dataParams = new JSONObject();
	private String mChangeId = null;
	private String mName = null;
	private String mPhone = null;
	private String mAddress = null;
	private String mEmail = null;
	private String mBankCode = null;
	private String mBankAccount = null;
	/**
	 * Set only by the donate constructor. The other constructors leave it false and write false
	 * into the body directly.
	 */
	private boolean mDonate = false;

	public PostPaymentFlowInvoiceInfo(Context context, ApiCallback call, String changeId, String name, String phone,
			String address, String email, String bankCode, String bankAccount) {
		super(context, call);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = call;
		mChangeId = changeId;
		mName = name;
		mPhone = phone;
		mAddress = address;
		mEmail = email;
		mBankCode = bankCode;
		mBankAccount = bankAccount;

		try {
			/// DonateInvoice可傳true或false , 當為true時,後面參數(Name,Phone,Address,Email,BankCode,BankAccount)可為空白
			dataParams.put("DonateInvoice", false);
			dataParams.put("Name", mName);
			dataParams.put("Phone", mPhone);
			dataParams.put("Address", mAddress);
			dataParams.put("Email", mEmail);
			dataParams.put("BankCode", mBankCode);
			dataParams.put("BankAccount", mBankAccount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public PostPaymentFlowInvoiceInfo(Context context, ApiCallback call, String changeId, String name, String phone,
			String address, String email) {
		// Delegates with empty strings for bank code and account, so those keys are present but
		// blank rather than omitted.
		this(context, call, changeId, name, phone, address, email, "", "");
	}

	public PostPaymentFlowInvoiceInfo(Context context, ApiCallback call, String changeId, boolean donate) {
		// DonateInvoice可傳true或false , 當為true時,後面參數(Name,Phone,Address,Email,BankCode,BankAccount)可為空白
		super(context, call);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = call;
		mChangeId = changeId;
		mDonate = donate;
		try {
			dataParams.put("DonateInvoice", mDonate);
			// Empty strings, rather than nulls, keep every key in the body, giving the same shape
			// as the full constructor. For example, donate true sends DonateInvoice true with six
			// blank fields.
			dataParams.put("Name", "");
			dataParams.put("Phone", "");
			dataParams.put("Address", "");
			dataParams.put("Email", "");
			dataParams.put("BankCode", "");
			dataParams.put("BankAccount", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... arg0) {
		// Example: changeId 42 gives api/PaymentFlowInvoiceInfo?changeId=42. The ID is not
		// encoded.
		return getHttpPostUrlContent("api/PaymentFlowInvoiceInfo?changeId=" + mChangeId, dataParams, SERVER.PAYMENT);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				if (isRefreshCall()) {
					mApiCallback.onRefresh(getClass().getSimpleName(), result);
				} else {
					mApiCallback.onRespond(getClass().getSimpleName(), result);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}
}

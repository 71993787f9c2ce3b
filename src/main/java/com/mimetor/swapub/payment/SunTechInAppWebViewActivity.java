/*
 * Runs a card payment inside a WebView. On create it reads the payment flow ID, payment type and
 * bonus value from the intent extras, requests transaction data from the server (with or without
 * bonus), and posts that data to the returned endpoint. The WebViewClient shows a loading dialog
 * while the endpoint loads, closes or cancels the payment when a return URL starts, and on a
 * result page injects script that passes the page HTML to a JavaScript interface. That interface
 * reads the page body as JSON, returns the error code and decoded message to the caller, and
 * finishes. mResultHtmlRequested ties onPageFinished to the interface so each request is parsed at
 * most once, and loading-dialog visibility is counted by named tags across all requests.
 */
package com.mimetor.swapub.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.payment.CancelPaymentFlow;
import com.mimetor.swapub.udclibrary.apiclass.payment.CancelPaymentFlowByBothSideWaiting_For_Deposit;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetSunTechCreditCardTransactionDataWithType;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetSunTechCreditCardTransactionDataWithTypeAndBonus;
import com.mimetor.swapub.udclibrary.apiclass.payment.SunTech_CancelPendingPayment;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.debug.WarningMessage;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlow_SunTechCreditCardTransactionData;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Implements OnKeyListener so the hardware back key walks the WebView history before the activity
 * handles it.
 */
public class SunTechInAppWebViewActivity extends AppCompatActivity implements View.OnKeyListener{

	private final String TAG = SunTechInAppWebViewActivity.class.getSimpleName();

	private GATracker mTracker;

	/**
	 * Stays -1 when the extra is missing. Only 0 and 1 get a title, an exit confirmation and
	 * return-URL handling; any other value lets back leave at once.
	 */
	private int mPaymentType = -1; //0:保證金, 1: 服務費
	/**
	 * Only a value above zero, together with the "launch_bonus" config, selects the bonus request.
	 */
	private int mUseBonusValue = -1;
	/**
	 * Stays 0 when no account is stored, and then no analytics event is sent.
	 */
	private int mUserID = 0;
	private String mPaymentFlowID;
	/**
	 * Read from the parcelable extra; its payment flow ID, not mPaymentFlowID, is what the
	 * pending-payment cancel sends.
	 */
	private PaymentFlowInfo mPaymentFlowInfo;

	private WebView mWebView;

	/**
	 * Null until the transaction-data response arrives, so the page callbacks match the endpoint
	 * URL only after that.
	 */
	private PaymentFlow_SunTechCreditCardTransactionData mSunTechCreditCardInfo;
	private String mDate;

	/**
	 * Kept so both cancelPendingPayment and onJsAlert can tell whether a cancel request is still
	 * RUNNING.
	 */
	private SunTech_CancelPendingPayment callSunTech_CancelPendingPayment;

	// 僅在結果頁載入完成並送出解析請求後, 才接受一次HTMLOUT回傳
	private final AtomicBoolean mResultHtmlRequested = new AtomicBoolean(false);

	private Activity mActivity;
	/**
	 * Created lazily in toolbarConfigure. The show and hide helpers do nothing while it is null,
	 * so toolbarConfigure must run before the first request, as it does in onCreate.
	 */
	private LoadingDialog mLoadingDialog;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DKLog.d(TAG, Trace.getCurrentMethod());
		// set Locale
		UdcApplication mApplication = (UdcApplication) getApplicationContext();
		// The locale is applied before super.onCreate and setContentView are called.
		mApplication.setApplicationLocale();
		super.onCreate(savedInstanceState);
		mTracker = mApplication.getDefaultTracker();
		mActivity = this;
		setContentView(R.layout.in_app_web_layout);

		// Missing extras leave the defaults: a null flow ID, type -1, bonus -1 and null flow info.
		if (getIntent() != null){
			Bundle bundle = getIntent().getExtras();
			if (bundle != null){
				mPaymentFlowID = bundle.getString("PaymentFlowID");
				mPaymentType = bundle.getInt("PaymentType", -1);
				mUseBonusValue = bundle.getInt("UseBonusValue", -1);
				mPaymentFlowInfo = bundle.getParcelable("PaymentFlowInfo");
			}
		}

		// Creation time in the pattern yyyyMMddHHmmss using the device's default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		Date currentTime = new Date();
		mDate = sdf.format(currentTime);

		if (mActivity != null){
			// 目前登入者
			AccountInfo accountInfo = UserProfile.getMyAccountInfo(getApplicationContext());
			mUserID = (accountInfo == null) ? 0 : accountInfo.getID();
		}

		toolbarConfigure();

		mWebView = (WebView) findViewById(R.id.webView_udc);
		// The name "HTMLOUT" must match the window.HTMLOUT call in the script injected by
		// onPageFinished.
		mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
		mWebView.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				DKLog.d(TAG, Trace.getCurrentMethod() + "url = " + url + ", message = " + message);
				if (mActivity.isFinishing()){
					result.cancel();
					return true;
				}

				// 取消付款進行中時, 略過網頁的alert
				if (callSunTech_CancelPendingPayment != null && callSunTech_CancelPendingPayment.getStatus() == AsyncTask.Status.RUNNING){
					result.cancel();
					return true;
				}
				return super.onJsAlert(view, url, message, result);
			}
		});
		mWebView.setWebViewClient(mWebViewClient);
		// Needed both by the payment page and by the injected javascript: URL.
		mWebView.getSettings().setJavaScriptEnabled(true);

		if (mActivity != null){
			// Google Analytics
			GATracker tracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();
			if (mUserID > 0)
				tracker.sendEvents("CashPayView_CreditCard", String.valueOf(mUserID), true);
		}

		String strEnable = UserProfile.getServerConfig("launch_bonus");
		boolean launch_bonus = false;
		try{
			// Boolean.parseBoolean returns false for null or any text other than "true" (in any
			// case), so the bonus path needs the config to be exactly that word.
			launch_bonus = Boolean.parseBoolean(strEnable);
		}catch (Exception e){
			e.printStackTrace();
		}

		// For example, a bonus of 50 with the config "true" takes the bonus request, while a bonus
		// of 50 with "false", or a bonus of -1, takes the plain request. Each loading tag is the
		// request's simple class name, the same string onRespond compares apiName against, so
		// hideLoadingDialog(apiName) removes it.
		if (mUseBonusValue > 0 && launch_bonus){
			showLoadingDialog(GetSunTechCreditCardTransactionDataWithTypeAndBonus.class.getSimpleName());
			new GetSunTechCreditCardTransactionDataWithTypeAndBonus(getApplicationContext(), mCallback, mPaymentFlowID, GlobalConst.getCountryCode(getApplicationContext()), mPaymentType, mUseBonusValue).startExecute();
		}else{
			showLoadingDialog(GetSunTechCreditCardTransactionDataWithType.class.getSimpleName());
			new GetSunTechCreditCardTransactionDataWithType(getApplicationContext(), mCallback, mPaymentFlowID, GlobalConst.getCountryCode(getApplicationContext()), mPaymentType).startExecute();
		}

		mWebView.setOnKeyListener(this);
	}

	@Override
	protected void onStop() {
		// The locale is reapplied before super.onStop.
		UdcApplication mApplication = (UdcApplication) getApplicationContext();
		mApplication.setApplicationLocale();
		super.onStop();
	}

	/**
	 * Exposed to page script. It runs only when onPageFinished has armed mResultHtmlRequested.
	 */
	private class MyJavaScriptInterface{
		@JavascriptInterface
		public void processHTML(String html){
			// compareAndSet checks and clears the flag in one atomic step. A call that arrives
			// before the flag is armed, or a repeat call for the same request, returns without
			// parsing.
			if (!mResultHtmlRequested.compareAndSet(true, false)){
				return;
			}
			DKLog.d(TAG, Trace.getCurrentMethod() + html);
			// The script wraps the page's html innerHTML in head tags. Jsoup still builds a body,
			// and its text is the page's visible text.
			Document doc = Jsoup.parse(html);

			Element body = doc.body();
			DKLog.d(TAG, Trace.getCurrentMethod() + "body.data = " + body.data());
			DKLog.d(TAG, Trace.getCurrentMethod() + "body.text = " + body.text());

			// 頁面內容為金流回傳的結果
			if (!TextUtils.isEmpty(body.text())){
				try {
					JSONObject callbackParam = new JSONObject(body.text());
					// optString gives "" for a missing key, so a missing field is stored as an
					// empty string, never null.
					String errcode = callbackParam.optString("errcode");
					String errmsg = callbackParam.optString("errmsg");
					Bundle bundle = new Bundle();
					bundle.putString("errcode", errcode);
					// 金流回傳是encode過的字串, 要轉換回來
					String decodeErrmsg = URLDecoder.decode(errmsg, "UTF-8");
					bundle.putString("errmsg", decodeErrmsg);
					bundle.putString("PaymentFlowID", mPaymentFlowID);
					bundle.putInt("PaymentType", mPaymentType);

					Intent data = new Intent();
					data.putExtras(bundle);
					// RESULT_OK is set whatever errcode holds; the caller reads errcode to tell
					// success from failure.
					setResult(RESULT_OK, data);
					// HTMLOUT is called on a WebView thread; the page closes on the UI thread.
					runOnUiThread(() -> {
						finish();
						overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
					});
				} catch (JSONException | UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// Runs on every path that gets past the flag check, including a JSON or decoding
			// failure.
			runOnUiThread(() -> hideLoadingDialog("parseCallback"));
		}
	}

	/**
	 * Shared by the transaction-data requests and the cancel-flow requests, and dispatches on
	 * apiName.
	 */
	private ApiCallback mCallback = new ApiCallback() {
		@Override
		public void onRefresh(String apiName, String response) throws Exception {
			onRespond(apiName, response);
		}

		@Override
		public void onRespond(String apiName, String response) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
			if (apiName.equals(GetSunTechCreditCardTransactionDataWithType.class.getSimpleName()) || apiName.equals(GetSunTechCreditCardTransactionDataWithTypeAndBonus.class.getSimpleName())){
				JSONObject jsonResponse = new JSONObject(response);
				mSunTechCreditCardInfo = new PaymentFlow_SunTechCreditCardTransactionData(jsonResponse);
				if (mSunTechCreditCardInfo.getResult() == 0){		// 已取得刷卡網址
					// Sends the post-data parameter as the POST body to the endpoint.
					// onPageStarted then sees the endpoint URL and shows the "showEndPoint"
					// loading tag.
					mWebView.postUrl(mSunTechCreditCardInfo.getEndPoint(), EncodingUtils.getBytes(mSunTechCreditCardInfo.getPostDataParam(), "BASE64"));
				}else{
					// For types 0 and 1, onBackPressed opens the exit confirmation rather than
					// leaving, and the toast shows on top of it.
					onBackPressed();
					Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
				}
			}else if (apiName.equals(CancelPaymentFlow.class.getSimpleName()) || apiName.equals(CancelPaymentFlowByBothSideWaiting_For_Deposit.class.getSimpleName())){
				JSONObject jsonResponse = new JSONObject(response);
				ResultInt resultInt = new ResultInt(jsonResponse);
				// The activity finishes only after the user taps the confirm button on the success
				// dialog.
				if (resultInt.isSuccess()){
					{
						//取消交易成功
						final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
						final String title = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "NotificationView_Nav_Title");
						final String message = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashPayPreviewView_Cancel_Title");
						swapubAlertDialog.init(title, message);

						final String sure = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button");
						swapubAlertDialog.setConfirmButtonOnClickListener(sure, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								swapubAlertDialog.dismiss();
								finish();
								overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
							}
						});
						swapubAlertDialog.show();
					}
				}else{
					// On failure the activity stays open and the warning shows the result object's
					// text.
					WarningMessage warningMessage = new WarningMessage(mActivity, "Error", "resultInt = " + resultInt);
					warningMessage.show();
				}
			}
			// Reached for every apiName, including names that match no branch, so the tag is
			// always removed.
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, int statusCode) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, Exception e) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
			hideLoadingDialog(apiName);
		}
	};

	private WebViewClient mWebViewClient = new WebViewClient() {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Cleared at every page start, so a late processHTML call left over from an earlier
			// page is ignored.
			mResultHtmlRequested.set(false);
			if ((mSunTechCreditCardInfo != null) && (url.equals(mSunTechCreditCardInfo.getEndPoint()))){
				// 載入刷卡頁面時顯示loading
				showLoadingDialog("showEndPoint");
			}else if (url.contains("www.shop-return.example")){	// 導回返回頁
				if (mPaymentType == 0){
					finish();
					overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
				}else if (mPaymentType == 1){
					cancelPendingPayment(mPaymentFlowInfo.getPaymentFlowID());
				}
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			DKLog.d(TAG, Trace.getCurrentMethod() + "url = " + url);
			if (mActivity.isFinishing()){
				return;
			}
			// 刷卡頁面載入完成
			if ((mSunTechCreditCardInfo != null) && url.equals(mSunTechCreditCardInfo.getEndPoint())){
				hideLoadingDialog("showEndPoint");
			}

			// 將結果頁的HTML交給HTMLOUT解析
			if (url.contains("CreditCard/SunTech")){
				mResultHtmlRequested.set(true);
				mWebView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			}
			// Run after each page so the left button shows back or close to match the current
			// history.
			toolbarConfigure();
		}
	};

	/**
	 * Called from onCreate and after each page finishes. It sets the title for the payment type
	 * and wires the left button.
	 */
	private void toolbarConfigure(){
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this);
		if (mPaymentType == 0){
			// 繳保證金
			String title = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SunTechCreditCardView_PayPerformanceBond_Title");
			ToolbarController.setHeaderTitle(toolbar, title);
		}else if (mPaymentType == 1){
			String title = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SunTechCreditCardView_PayFee_Title");
			ToolbarController.setHeaderTitle(toolbar, title);
		}else{
			String title = " ";
			ToolbarController.setHeaderTitle(toolbar, title);
		}

		// Starts with the close icon and switches to the back icon only when the WebView has
		// history at setup time.
		ImageButton leftButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_close_selector);
		if (mWebView != null){
			if (mWebView.canGoBack()){
				leftButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_back_selector);
			}
		}
		if (leftButton != null){
			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// History is checked again at click time, so the icon and the action can
					// differ for a moment.
					if ((mWebView != null) && mWebView.canGoBack()){
						mWebView.goBack();
					}else{
						onBackPressed();
					}
				}
			});
		}
		ToolbarController.hideRightButton(toolbar);
	}

	/**
	 * Only onBackPressed calls this, and only for types 0 and 1, so the message is always set. The
	 * confirm button keeps the user on the payment page, while the cancel button leaves (type 0)
	 * or cancels the pending payment (type 1).
	 */
	private void leftButtonClick(){
		// GA
		mTracker.sendEvents("SunTechCreditCardPayInfoView_Close_Button", String.valueOf(mUserID), true);
		final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
		String message = "";
		if (mPaymentType == 0){		// 繳保證金
			message = RemoteGetString.getRemoteString(mActivity, "SunTechCreditCardView_Quit_Confirm");
		}else if (mPaymentType == 1){	// 繳服務費
			message = RemoteGetString.getRemoteString(mActivity, "CashPayPreviewView_Not_Paid_Yet_Confirm");
		}
		swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity, "NotificationView_Nav_Title"), message);

		final String left = RemoteGetString.getRemoteString(mActivity, "SunTechCreditCardView_Continue_Button");
		swapubAlertDialog.setConfirmButtonOnClickListener(left, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				swapubAlertDialog.dismiss();
			}
		});

		final String right = RemoteGetString.getRemoteString(mActivity, "SunTechCreditCardView_Cancel_Button");
		swapubAlertDialog.setCancelButtonOnClickListener(right, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				swapubAlertDialog.dismiss();
				if (mPaymentType == 0){		// 繳保證金
					finish();
					overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
				}else if (mPaymentType == 1){	// 繳服務費
					cancelPendingPayment(mPaymentFlowInfo.getPaymentFlowID());
				}
			}
		});
		swapubAlertDialog.show();
	}

	private void cancelPendingPayment(String pendingPaymentFlowID){
		// Returns early while an earlier cancel is RUNNING, so repeated taps or return-URL loads
		// start only one request.
		if ((callSunTech_CancelPendingPayment != null) && (callSunTech_CancelPendingPayment.getStatus() == AsyncTask.Status.RUNNING)){
			return;
		}
		showLoadingDialog(SunTech_CancelPendingPayment.class.getSimpleName());
		callSunTech_CancelPendingPayment = new SunTech_CancelPendingPayment(mActivity, new ApiCallback() {
			@Override
			public void onRefresh(String apiName, String response) throws Exception {
				onRespond(apiName, response);
			}

			@Override
			public void onRespond(String apiName, String response) throws Exception {
				DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
				JSONObject jsonResponse = new JSONObject(response);
				// ResultCode為1時表示已取消付款
				int resultCode = jsonResponse.optInt("ResultCode", 0);
				if (resultCode == 1) {
					final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
					swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity, "NotificationView_Nav_Title"), RemoteGetString.getRemoteString(mActivity, "CashPayPreviewView_Not_Paid_Yet_Popup"));

					String sure = RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Confirm_Button");
					swapubAlertDialog.setConfirmButtonOnClickListener(sure, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							swapubAlertDialog.dismiss();
							finish();
							overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
						}
					});
					swapubAlertDialog.show();
				}
				hideLoadingDialog(apiName);
			}

			@Override
			public void onError(String apiName, int statusCode) throws Exception {
				DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
				hideLoadingDialog(apiName);
			}

			@Override
			public void onError(String apiName, Exception exception) throws Exception {
				DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
				hideLoadingDialog(apiName);
			}
		}, pendingPaymentFlowID);
		callSunTech_CancelPendingPayment.startExecute();
	}


	// 取消交易
	private void doCancelPaymentFlow(){
		// Status 3 on both sides selects the both-side cancel request; any other pair, such as 3
		// and 2, uses CancelPaymentFlow. Both responses reach the cancel branch of mCallback.
		if ((mPaymentFlowInfo.getMyPaymentFlowStatus() == 3) && (mPaymentFlowInfo.getTheirPaymentFlowStatus() == 3)){	// 雙方皆在等待付款
			// GA
			mTracker.sendEvents("CashPayView_CancelPaymentFlowByBothSideWaiting_For_Deposit_Confirm", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mPaymentFlowInfo.getPaymentFlowID(), true);
			showLoadingDialog(CancelPaymentFlowByBothSideWaiting_For_Deposit.class.getSimpleName());
			new CancelPaymentFlowByBothSideWaiting_For_Deposit(mActivity, mCallback, mPaymentFlowInfo.getPaymentFlowID(), mPaymentFlowInfo.getChangeID()).startExecute();
		}else{
			// GA
			mTracker.sendEvents("CashPayView_CancelPaymentFlow", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mPaymentFlowInfo.getPaymentFlowID(), true);
			showLoadingDialog(CancelPaymentFlow.class.getSimpleName());
			new CancelPaymentFlow(mActivity, mCallback, mPaymentFlowInfo.getPaymentFlowID(), mPaymentFlowInfo.getChangeID()).startExecute();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// 鍵盤back
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			// goBack()表示返回WebView的上一頁面
			if (event.getAction() == KeyEvent.ACTION_DOWN)
				mWebView.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// 繳保證金或繳服務費時, 先確認是否離開
		if ((mPaymentType == 0) || (mPaymentType == 1)){
			leftButtonClick();
		}else{
			// Types other than 0 and 1 leave at once, with the same slide-out animation as the
			// other exits.
			super.onBackPressed();
			overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
		}
	}

	/**
	 * Each tag marks one pending operation, and the dialog is shown again for every new tag.
	 */
	private void showLoadingDialog(String processTag){
		DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
		if (mLoadingDialog != null){
			mLoadingDialog.putProcessTag(processTag);
			mLoadingDialog.show();
		}
	}

	/**
	 * The dialog closes 100 ms later, and only once no tags remain. For example, if both
	 * "showEndPoint" and a request tag are pending, removing one keeps it open until the other is
	 * removed.
	 */
	private void hideLoadingDialog(String processTag){
		DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
		if (mLoadingDialog != null){
			mLoadingDialog.removeProcessTag(processTag);
			if (mLoadingDialog.isProcessQueueEmpty()){
				mLoadingDialog.closePostDelayed(100);
			}
		}
	}

}

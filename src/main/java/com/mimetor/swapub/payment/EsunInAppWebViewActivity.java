/*
 * Runs an in-app card payment for one payment flow. It fetches merchant settings from the server,
 * posts a signed order form into a WebView, and watches page loads for the redirect back to the
 * callback address. The response handled in mCallback fills mEsunCreditCardInfo, which form
 * building, hashing and redirect detection all read, so those steps depend on that response having
 * arrived. When the redirect's DATA and MACD pair checks out, depositComplete reports the deposit
 * in a second request. That request's result, in mPaymentCallback, decides whether to close the
 * screen, show an alert, or keep a local paid flag. Both requests share one loading dialog keyed
 * by request class name.
 */
package com.mimetor.swapub.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetEsunCreditCardMerchantInfo;
import com.mimetor.swapub.udclibrary.apiclass.payment.PerformanceBondDeposited;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlow_EsunCreditCardInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to key events on its own WebView so that the back key steps back through page history
 * before it closes the activity.
 */
public class EsunInAppWebViewActivity extends AppCompatActivity implements View.OnKeyListener {
    private final String TAG = "EsunInAppWebViewActivity";
    private WebView mWebView;
    private GATracker mTracker;
    private Activity mActivity;
    private PaymentFlow_EsunCreditCardInfo mEsunCreditCardInfo;
    private String mPaymentFlowID;
    /**
     * Set once in onCreate in yyyyMMddHHmmss form and used as the prefix of the order number, so
     * building the form again reuses the same value.
     */
    private String mDate;
    /**
     * Stays 0 when no account info is available. Analytics in onCreate fires only for a positive
     * ID, but the 0 still goes into the callback URL.
     */
    private int mUserID = 0;
    /**
     * Read from the "TotalTWD" extra and defaults to -1 when the bundle has no such key; it is
     * posted unchanged as the TA field.
     */
    private int mTotalMoneyInTWD = 0;
    private Toolbar toolbar;
    private LoadingDialog mLoadingDialog;

    /**
     * Sets up the toolbar with a blank title and a close button that acts like back. It also
     * creates mLoadingDialog, so it must run before showLoadingDialog, which otherwise skips
     * showing without any error.
     */
    private void toolbarConfigure() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mLoadingDialog = new LoadingDialog(this);
        ToolbarController.setHeaderTitle(toolbar, " ");
        ToolbarController.setToolbarBackground(toolbar, R.color.club_header_grey);

        ImageButton leftImageButton =
                ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_close_selector);
        if (leftImageButton != null) {
            leftImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        ToolbarController.hideRightButton(toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        UdcApplication application = (UdcApplication) getApplicationContext();
        // The locale is applied before super.onCreate so the layout inflated below uses the
        // application's language; onStop applies it again.
        application.setApplicationLocale();
        super.onCreate(savedInstanceState);

        // 取得 Google Analytics Tracker
        mTracker = application.getDefaultTracker();
        // Lets the anonymous callbacks below reach this activity for context, dialogs and
        // broadcasts.
        mActivity = this;
        setContentView(R.layout.in_app_web_layout);

        // 取得來自前一個 Activity 的 Intent ，看是否有需要的資料？
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mPaymentFlowID = bundle.getString("PaymentFlowID");
                mTotalMoneyInTWD = bundle.getInt("TotalTWD", -1);
            }
        }

        // Init
        mDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        if (mActivity != null) {
            AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(getApplicationContext());
            mUserID = (myAccountInfo == null) ? 0 : myAccountInfo.getID();
        }

        // Toolbar
        toolbarConfigure();

        // Load 信用卡付款頁面
        mWebView = (WebView) findViewById(R.id.webView_udc);
        // The client is attached before any page is posted, so onPageFinished sees the redirect
        // back to the callback address.
        mWebView.setWebViewClient(mWebViewClient);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // 送出 ANALYTICS 訊號
        if (mActivity != null) {
            GATracker tracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();
            // Users without a resolved account (ID 0) send no analytics event.
            if (mUserID > 0) {
                tracker.sendEvents("CashPayView_CreditCard", String.valueOf(mUserID), true);
            }
        }

        // 送出請求
        showLoadingDialog(GetEsunCreditCardMerchantInfo.class.getSimpleName());
        new GetEsunCreditCardMerchantInfo(getApplicationContext(), mCallback).startExecute();
        mWebView.setOnKeyListener(this);
    }

    /**
     * Builds the order JSON from mEsunCreditCardInfo, mDate, mPaymentFlowID, mUserID and
     * mTotalMoneyInTWD. It needs mEsunCreditCardInfo set and mPaymentFlowID at least six
     * characters long, and returns an empty string if a put fails.
     */
    private String creditCardJsonDataString() {
        String que = "/creditcard/callback/";
        // Example: with flow ID "PF00123456" and user 42, the URL is
        // <U>/creditcard/callback/PF00123456_42_<country code>.
        String callBackUrl = mEsunCreditCardInfo.getU() + que + mPaymentFlowID + "_" + mUserID
                + "_" + GlobalConst.getCountryCode(getApplicationContext());

        // ONO: 訂單號碼，年月日時分秒 與 PaymentFlowID 後6碼
        // U: 回傳資料位址
        String paymentFlowID = mPaymentFlowID.substring(mPaymentFlowID.length() - 6);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ONO", mDate + paymentFlowID);
            jsonObject.put("U", callBackUrl);
            jsonObject.put("MID", mEsunCreditCardInfo.getMID());
            jsonObject.put("TA", mTotalMoneyInTWD); // 單位為新台幣元
            jsonObject.put("TID", mEsunCreditCardInfo.getTID());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return jsonObject.toString();
    }

    @Override
    protected void onStop() {
        ((UdcApplication) getApplicationContext()).setApplicationLocale();
        super.onStop();
    }

    /**
     * Signs the outgoing form data as the SHA-256 hex of the JSON text followed directly by
     * MACKEY, with no separator. The check in onPageFinished differs: it puts a comma between the
     * data and the key.
     */
    private String getMacKey(String jsonData){
        return sha256(jsonData + mEsunCreditCardInfo.getMACKEY());
    }

    /**
     * Returns the SHA-256 of the string's bytes in the platform default charset, or null when no
     * digest instance was obtained; sha256 turns that null into an empty string.
     */
    private byte[] getHash(String hashStr) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            digest.reset();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }

        return digest.digest(hashStr.getBytes());
    }

    private String sha256(String hashStr) {
        byte[] sha256Byte = getHash(hashStr);
        if (sha256Byte == null) {
            return "";
        }

        // The width is twice the byte count, so 32 bytes give the pattern %064X: uppercase hex,
        // zero-padded on the left. The padding matters because BigInteger drops leading zero
        // bytes, and a hash starting with 0x00 would otherwise lose two characters. Signum 1 keeps
        // the value positive, so no minus sign appears.
        return String.format("%0" + (sha256Byte.length * 2) + "X", new BigInteger(1, sha256Byte));
    }

    /**
     * Returns the two characters after the first "RC=" in data. It returns an empty string when
     * data is null, contains no "RC=", or ends before two characters follow.
     */
    private String getEsunReturnCode(String data) {
        if (data == null) {
            return "";
        }
        // indexOf gives -1 when "RC=" is absent, which makes indexOfRC 2, and the check below
        // rejects that. If "RC=05" starts at position 10, indexOfRC is 13 and RC is "05".
        int indexOfRC = data.indexOf("RC=") + 3;
        if (indexOfRC < 3 || indexOfRC + 2 > data.length()) {
            return "";
        }
        String RC = data.substring(indexOfRC, indexOfRC + 2);
        DKLog.d(TAG, Trace.getCurrentMethod() + "RC = " + RC);
        return RC;
    }

    /**
     * Maps a two-character code to a message fetched remotely and shows it as a long toast. "00"
     * shows the completion title and grouped numeric codes share one message. An unlisted code or
     * an empty remote string shows nothing.
     */
    private void showToast(String RC) {
        String returnString = "";
        if (TextUtils.isEmpty(RC)) {
            return;
        }

        if (RC.equals("00")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashPayPreviewView_Done_Title");
        } else if (RC.equals("01") || RC.equals("02") || RC.equals("05")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code1");
        } else if (RC.equals("06") || RC.equals("07") || RC.equals("08") || RC.equals("09") ||
                RC.equals("10") || RC.equals("11") || RC.equals("12") || RC.equals("13")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code2");
        } else if (RC.equals("14")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code3");
        } else if (RC.equals("54")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code4");
        } else if (RC.equals("L1")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code5");
        } else if (RC.equals("L2")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code6");
        } else if (RC.equals("L3")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code7");
        } else if (RC.equals("L4")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code8");
        } else if (RC.equals("L5")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code9");
        } else if (RC.equals("L6")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code10");
        } else if (RC.equals("G0")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code11");
        } else if (RC.equals("G1")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code12");
        } else if (RC.equals("G2")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code13");
        } else if (RC.equals("G5")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code14");
        } else if (RC.equals("G6")) {
            returnString = RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code15");
        }

        if (!TextUtils.isEmpty(returnString)) {
            Toast.makeText(getApplicationContext(), returnString, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles the merchant-info response by building and signing the order form and posting it
     * into the WebView; refresh responses take the same path.
     */
    private ApiCallback mCallback = new ApiCallback() {
        @Override
        public void onRefresh(String requestClassName, String jsonString) throws Exception {
            onRespond(requestClassName, jsonString);
        }

        @Override
        public void onRespond(final String requestClassName, String jsonString) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + requestClassName);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);

                // All later uses of mEsunCreditCardInfo (hashing, posting and redirect matching)
                // depend on this assignment.
                mEsunCreditCardInfo = new PaymentFlow_EsunCreditCardInfo(jsonObject);
                String data = creditCardJsonDataString();
                String mac = getMacKey(data);

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("data=");
                stringBuilder.append(data);
                stringBuilder.append("&");
                stringBuilder.append("mac=");
                stringBuilder.append(mac);
                stringBuilder.append("&");
                // The body reads data=<json>&mac=<hash>&ksn=1, with the JSON text inserted as is
                // and not URL-encoded.
                stringBuilder.append("ksn=1");

                byte[] postData = EncodingUtils.getBytes(stringBuilder.toString(), "BASE64");
                // POSTs the body to the getACQTrans URL; the redirect back to U is caught in
                // onPageFinished.
                mWebView.postUrl(mEsunCreditCardInfo.getACQTrans(), postData);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
                // A malformed response or a missing field closes the activity rather than leaving
                // an empty page.
                onBackPressed();
            }

            // Runs after both success and a caught failure, clearing this request's tag from the
            // loading dialog.
            hideLoadingDialog(requestClassName);
        }

        @Override
        public void onError(String requestClassName, int statusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + requestClassName + ", statusCode = " + statusCode);
            // Both error forms only clear the loading tag; no page is loaded and the activity
            // stays open.
            hideLoadingDialog(requestClassName);
        }

        @Override
        public void onError(String requestClassName, Exception exception) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + requestClassName + ", Exception = " + exception.getMessage());
            hideLoadingDialog(requestClassName);
        }
    };

    /**
     * Checks every finished page load for the return to the callback address.
     */
    private WebViewClient mWebViewClient =  new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DKLog.d(TAG, Trace.getCurrentMethod() + "url = " + url);

            // 如果網址開頭是伺服器回應位置
            if (url.startsWith(mEsunCreditCardInfo.getU())) {
                String splitMark = ",";
                String stringData;
                String stringMAC;

                Uri uri = Uri.parse(url);
                // getQueryParameter returns the decoded value, or null when the parameter is
                // absent.
                stringData = uri.getQueryParameter("DATA");
                stringMAC = uri.getQueryParameter("MACD");
                DKLog.d(TAG, Trace.getCurrentMethod() + "DATA = " + stringData + ", MACD = " + stringMAC);

                // 從回傳資料產生新的MAC
                String toHashString = stringData + splitMark + mEsunCreditCardInfo.getMACKEY();
                String mac = sha256(toHashString);
                DKLog.d(TAG, Trace.getCurrentMethod() + "sha256VerifyString = " + mac);
                // sha256 yields uppercase hex, and the comparison ignores case. A null MACD never
                // matches, so in that case no deposit is reported.
                if (mac.equalsIgnoreCase(stringMAC)) {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "Verified OK!!!!!!");
                    depositComplete();
                }

                // The toast is shown whether or not the MAC matched, using whatever RC the DATA
                // string carries.
                String RC = getEsunReturnCode(stringData);
                showToast(RC);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                mWebView.goBack();
            }
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the closing transition with a slide-out to the bottom.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    /**
     * Runs after a verified redirect. It broadcasts a payment-flow change, stores the local paid
     * flag for this flow, then reports the deposit to the server through mPaymentCallback.
     */
    protected void depositComplete() {
        Intent intent = new Intent("ACTION_PAYMENT_FLOW_CHANGE");
        mActivity.sendBroadcast(intent);
        // The flag is saved before the request so it survives a failed report; mPaymentCallback
        // clears it once a response parses.
        SharedPrefsData.savePaymentPaid(mActivity.getApplicationContext(), mPaymentFlowID);
        showLoadingDialog(PerformanceBondDeposited.class.getSimpleName());
        new PerformanceBondDeposited(getApplicationContext(), mPaymentCallback, mPaymentFlowID).startExecute();
    }

    /**
     * Handles the deposit report. Only PerformanceBondDeposited responses are acted on; other
     * request names only clear their loading tag.
     */
    private ApiCallback mPaymentCallback = new ApiCallback() {
        @Override
        public void onRefresh(String requestClassName, String jsonString) throws Exception {
            onRespond(requestClassName, jsonString);
        }

        @Override
        public void onRespond(final String requestClassName, String jsonString) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + requestClassName + ", response = " + jsonString);
            JSONObject jsonObject;
            try {
                if (requestClassName.equals(PerformanceBondDeposited.class.getSimpleName())) {
                    jsonObject = new JSONObject(jsonString);
                    ResultInt agreed = new ResultInt(jsonObject);

                    // 清除 Shared Preferences 暫存的支付確認訊號
                    SharedPrefsData.cleanPaymentFlowPaidStatus(mActivity.getApplicationContext(), mPaymentFlowID);
                    // Result 0 closes the screen. Result 10 shows an alert whose confirm button
                    // closes it. Any other value is logged as a failure, the paid flag is stored
                    // again and the screen closes.
                    if (agreed.getValue() == 0) {
                        onBackPressed();
                    } else if (agreed.getValue() == 10) {
                        final SwapubAlertDialog alertDialog = new SwapubAlertDialog(mActivity);
                        alertDialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"),
                                RemoteGetString.getRemoteString(getApplicationContext(), "CashPayPreviewView_Other_Cancel_Title"));
                        alertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Confirm_Button"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                        onBackPressed();
                                    }
                                });
                        alertDialog.show();
                    } else {
                        // 1. 送出失敗事件
                        AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                        if (myAccountInfo != null) {
                            mTracker.sendEvents("CashPayView_PayOK_Send_Fail",
                                    String.valueOf(agreed.getValue()),
                                    String.valueOf(myAccountInfo.getID()) + "_" + mPaymentFlowID, true);
                        }

                        // 2. 儲存支付完成旗標
                        SharedPrefsData.savePaymentPaid(mActivity.getApplicationContext(), mPaymentFlowID);
                        onBackPressed();
                    }
                }
                hideLoadingDialog(requestClassName);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
                // A parse failure goes through the Exception form of onError, which records it,
                // stores the paid flag, closes the screen and clears the loading tag. The
                // hideLoadingDialog call above is skipped in this case.
                onError(requestClassName, e);
            }
        }

        @Override
        public void onError(String requestClassName, int statusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + requestClassName + ", statusCode = " + statusCode);
            if (requestClassName.equals(PerformanceBondDeposited.class.getSimpleName())) {
                AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                if (myAccountInfo != null) {
                    mTracker.sendEvents("CashPayView_PayOK_Send_Fail",
                            String.valueOf(statusCode), String.valueOf(myAccountInfo.getID()) + "_" + mPaymentFlowID, true);
                }

                // 2. 儲存支付完成旗標
                SharedPrefsData.savePaymentPaid(mActivity.getApplicationContext(), mPaymentFlowID);
                onBackPressed();
            }
            hideLoadingDialog(requestClassName);
        }

        @Override
        public void onError(String requestClassName, Exception exception) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + requestClassName + ", Exception = " + exception.getMessage());
            if (requestClassName.equals(PerformanceBondDeposited.class.getSimpleName())) {
                AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                if (myAccountInfo != null) {
                    mTracker.sendEvents("CashPayView_PayOK_Send_Fail",
                            exception.getClass().getSimpleName(),
                            String.valueOf(myAccountInfo.getID()) + "_" + mPaymentFlowID, true);
                }

                // 2. 儲存支付完成旗標
                SharedPrefsData.savePaymentPaid(mActivity.getApplicationContext(), mPaymentFlowID);
                onBackPressed();
            }
            hideLoadingDialog(requestClassName);
        }
    };

    /**
     * Adds processTag to the dialog's pending tags and shows the dialog; several requests can be
     * pending at once.
     */
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Removes processTag and closes the dialog 100 ms later only when no tags remain. This way one
     * finished request does not hide the dialog while another is still running.
     */
    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }
}

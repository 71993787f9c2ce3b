/*
 * Runs a card payment inside a WebView. On creation it requests transaction data for the payment
 * flow named in the intent, loads the returned auth URL, and waits for the page to reach a
 * callback URL. When that callback page finishes, injected JavaScript passes its HTML to a bridge
 * object. The bridge reads a JSON result from the body text and either reports the deposit to the
 * server or shows an error chosen from the status and error code. A tag-counted loading dialog
 * covers the gaps between these steps, and a TLS certificate error offers to install a bundled
 * certificate through the system key chain, reloading the page once it is installed.
 */
package com.mimetor.swapub.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.security.KeyChain;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetCtbcCreditCardTransactionData;
import com.mimetor.swapub.udclibrary.apiclass.payment.PerformanceBondDeposited;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlow_CtbcCreditCardTransactionData;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Implements OnKeyListener so the back key first walks back through the WebView's history; only
 * when no earlier page exists does back reach onBackPressed, which closes the screen with a
 * slide-out animation.
 */
public class CTBCInAppWebViewActivity extends AppCompatActivity implements View.OnKeyListener {

    private final String TAG = CTBCInAppWebViewActivity.class.getSimpleName();
    /**
     * Request code checked in onActivityResult to recognize the return from the system certificate
     * installer that installCertificate starts.
     */
    public static final int INSTALL_CERT_REQUEST_CODE = 1005;
    private WebView mWebView;
    private GATracker mTracker;
    private Activity mActivity;
    private String mDate;
    private int mUserID = 0;
    private String mPaymentFlowID;
    private int mTotalMoneyInTWD = 0;
    /**
     * Created in toolbarConfigure; until then showLoadingDialog and hideLoadingDialog do nothing
     * because both check it for null.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Filled by mCallback from the transaction-data response and null until then; onPageFinished
     * compares finished URLs against its auth URL.
     */
    private PaymentFlow_CtbcCreditCardTransactionData mCTBCCreditCardInfo;
    /**
     * The application locale is set before super.onCreate so the layout and strings inflated
     * afterwards use it. The loading dialog is requested only after toolbarConfigure has created
     * it; requesting it earlier would silently show nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        UdcApplication application = (UdcApplication)this.getApplicationContext();
        application.setApplicationLocale();

        super.onCreate(savedInstanceState);
        mTracker = application.getDefaultTracker();

        mActivity = this;
        setContentView(R.layout.in_app_web_layout);

        if(getIntent() != null)
        {
            Bundle bundleData = getIntent().getExtras();
            if(bundleData != null)
            {
                mPaymentFlowID = bundleData.getString("PaymentFlowID");
                mTotalMoneyInTWD = bundleData.getInt("TotalTWD", -1);
            }
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

        mDate = dateFormat.format(new Date());

        if(mActivity != null)
        {
            AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(this.getApplicationContext());
            // A missing account leaves mUserID at 0, and 0 suppresses the view event sent below.
            mUserID = myAccountInfo == null ? 0 : myAccountInfo.getID();
        }
        this.toolbarConfigure();
        mWebView = (WebView) findViewById(R.id.webView_udc);
        // The bridge name HTMLOUT must match the window.HTMLOUT call injected in onPageFinished,
        // and JavaScript must be enabled for that injected script to run at all.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.getSettings().setJavaScriptEnabled(true);

        if(mActivity != null) {
            GATracker tracker = ((UdcApplication)this.getApplicationContext()).getDefaultTracker();
            if(mUserID > 0)
                tracker.sendEvents("CashPayView_CreditCard", String.valueOf(mUserID), true);
        }
        showLoadingDialog(GetCtbcCreditCardTransactionData.class.getSimpleName());
        // The response arrives in mCallback; the loading tag shown just above is removed when the
        // auth page finishes loading or when the request fails.
        new GetCtbcCreditCardTransactionData(getApplicationContext(), mCallback, mPaymentFlowID, GlobalConst.getCountryCode(getApplicationContext())).startExecute();
        mWebView.setOnKeyListener(this);
    }
    /**
     * Drives the flow by URL: a page whose URL contains the callback path adds the parseCallback
     * loading tag when it starts and triggers HTML extraction when it finishes.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        // Picks the message by primary error type and keeps the generic title text for any other
        // type, then appends the install prompt. Confirm installs the bundled certificate; cancel
        // stops the load and closes the screen. Neither branch calls proceed; after a successful
        // install, onActivityResult reloads the page so the connection is checked again.
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            DKLog.d(TAG, Trace.getCurrentMethod() + error.toString());
            String message = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashFlow_SSL_Error_Title");
            switch (error.getPrimaryError()) {
                case SslError.SSL_NOTYETVALID:
                    message = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashFlow_SSL_Not_Yet_Valid");
                    break;
                case SslError.SSL_UNTRUSTED:
                    message = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashFlow_SSL_Untrusted");
                    break;
                case SslError.SSL_EXPIRED:
                    message = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashFlow_SSL_Expired");
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashFlow_SSL_Hostname_Mismatch");
                    break;
            }
            message += RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashFlow_SSL_Install_Message");

            final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
            swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashFlow_SSL_Error_Title"), message);
            swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashFlow_SSL_Install"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(swapubAlertDialog != null)
                        swapubAlertDialog.dismiss();
                    installCertificate();
                }
            });
            swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Cancel_Button"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(swapubAlertDialog != null)
                        swapubAlertDialog.dismiss();
                    handler.cancel();
                    finish();
                    overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                }
            });
            swapubAlertDialog.show();
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // This tag is removed by processHTML after the result has been read, or by
            // onActivityResult when the certificate install does not succeed.
            if (url.contains("CreditCard/CTBC3D_Callback")) {
                showLoadingDialog("parseCallback");
            }
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DKLog.d(TAG, Trace.getCurrentMethod() + "url = " + url );
            // The transaction-data tag is removed only when the finished URL equals the auth URL,
            // ignoring case; any other finished URL leaves that tag in place.
            if(mCTBCCreditCardInfo != null && !TextUtils.isEmpty(mCTBCCreditCardInfo.getAuthUrl())) {
                if(url.equalsIgnoreCase(mCTBCCreditCardInfo.getAuthUrl()))
                    hideLoadingDialog(GetCtbcCreditCardTransactionData.class.getSimpleName());
            }
            if (url.contains("CreditCard/CTBC3D_Callback")) {
                // Query the page HTML through the HTMLOUT interface, which then calls
                // processHTML of MyJavaScriptInterface.
                mWebView.loadUrl(
                        "javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        }
    };
    /**
     * Sets the application locale again as the screen stops, as onCreate does before inflating
     * views.
     */
    @Override
    protected void onStop() {
        UdcApplication application = (UdcApplication)this.getApplicationContext();
        application.setApplicationLocale();
        super.onStop();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles the transaction-data request. A result of 0 loads the auth URL, so the loading tag
     * stays until that page finishes. Any other result leaves the screen and shows a toast. Both
     * error callbacks only remove the loading tag, leaving an empty WebView on screen. onRefresh
     * handles its data exactly like a response.
     */
    private ApiCallback mCallback = new ApiCallback() {

        @Override
        public void onRespond(String apiName, String responseString) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + responseString);
            JSONObject rObject;
            // A JSONException thrown while parsing is not caught here and leaves onRespond through
            // its throws clause.
            rObject = new JSONObject(responseString);
            mCTBCCreditCardInfo = new PaymentFlow_CtbcCreditCardTransactionData(rObject);
                if(mCTBCCreditCardInfo.getResult() == 0)
                {
                    mWebView.loadUrl(mCTBCCreditCardInfo.getAuthUrl());
                } else {
                    // The transaction-data loading tag is not removed on this path; the toast is
                    // shown after the screen has begun closing.
                    onBackPressed();
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                }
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
        @Override
        public void onRefresh(String apiName, String responseString) throws Exception {
            this.onRespond(apiName, responseString);
        }
    };
    /**
     * Handles the deposit report that depositComplete sends. Every parsed deposit response first
     * calls cleanPaymentFlowPaidStatus. Values 0 and 10 then show a dialog whose confirm closes
     * the screen. Any other value, like either error path, calls savePaymentPaid, sends a failure
     * event and goes back at once. For example, value 3 for user 42 and flow F1 sends label "3"
     * with value "42_F1".
     */
    private ApiCallback mPaymentCallback = new ApiCallback() {
        @Override
        public void onRespond(String apiName, String responseString) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + responseString);
            JSONObject responseObject;
            ResultInt resultInt;
            try {
                if (apiName.equals(PerformanceBondDeposited.class.getSimpleName())) {
                    responseObject = new JSONObject(responseString);
                    resultInt = new ResultInt(responseObject);
                    SharedPrefsData.cleanPaymentFlowPaidStatus(mActivity.getApplicationContext(), mPaymentFlowID);
                    if (resultInt.getValue() == 0) {
                        showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashPayView_PayOK"));
                    } else if (resultInt.getValue() == 10) {
                        showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashPayPreviewView_Other_Cancel_Title"));
                    } else {
                        AccountInfo accountInfo;
                        accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                        if(accountInfo != null) {
                            mTracker.sendEvents("CashPayView_PayOK_Send_Fail", String.valueOf(resultInt.getValue()), String.valueOf(accountInfo.getID()) + "_" + mPaymentFlowID, true);
                        }
                        SharedPrefsData.savePaymentPaid(mActivity.getApplicationContext(), mPaymentFlowID);
                        onBackPressed();
                    }
                }
                // Reached for every api name, so a response for any other request still removes
                // that request's own tag.
                hideLoadingDialog(apiName);
            } catch (JSONException je) {
                je.printStackTrace();
                hideLoadingDialog(apiName);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                hideLoadingDialog(apiName);
            }
        }
        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            AccountInfo accountInfo;
            // Only a failed deposit report saves the paid status and leaves the screen; other api
            // names just drop their tag.
            if (apiName.equals(PerformanceBondDeposited.class.getSimpleName())) {
                accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                if(accountInfo != null) {
                    mTracker.sendEvents("CashPayView_PayOK_Send_Fail", String.valueOf(statusCode), String.valueOf(accountInfo.getID()) + "_" + mPaymentFlowID, true);
                }
                SharedPrefsData.savePaymentPaid(mActivity.getApplicationContext(), mPaymentFlowID);
                onBackPressed();
            }
            hideLoadingDialog(apiName);
        }
        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            AccountInfo accountInfo;
            if (apiName.equals(PerformanceBondDeposited.class.getSimpleName())) {
                accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                if(accountInfo != null) {
                    // With no status code available, the exception's simple class name becomes the
                    // event label.
                    mTracker.sendEvents("CashPayView_PayOK_Send_Fail", e.getClass().getSimpleName(), String.valueOf(accountInfo.getID()) + "_" + mPaymentFlowID, true);
                }
                SharedPrefsData.savePaymentPaid(mActivity.getApplicationContext(), mPaymentFlowID);
                onBackPressed();
            }
            hideLoadingDialog(apiName);
        }
        @Override
        public void onRefresh(String apiName, String responseString) throws Exception {
            this.onRespond(apiName, responseString);
        }
    };
    /**
     * Also creates the loading dialog, so it must run before any showLoadingDialog call. It sets a
     * blank title, and the close button goes back the same way the system back key does when the
     * WebView has no history.
     */
    private void toolbarConfigure()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mLoadingDialog = new LoadingDialog(this);
        ToolbarController.setHeaderTitle(toolbar, " ");
        ToolbarController.setToolbarBackground(toolbar, R.color.club_header_grey);
        ImageButton leftButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_close_selector);
        if(leftButton != null)
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();
                }
            });
        ToolbarController.hideRightButton(toolbar);
    }
    /**
     * While history exists, this consumes both the down and up events of back but navigates only
     * on down. One press therefore moves back one page, and the up event never reaches the
     * activity. Returning false otherwise lets back fall through to onBackPressed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                mWebView.goBack();
            return true;
        }

        return false;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }
    /**
     * Runs on the UI thread after processHTML sees a successful result. It broadcasts
     * ACTION_PAYMENT_FLOW_CHANGE and saves the paid status before reporting, so the status is
     * already stored if the report fails. mPaymentCallback then decides whether to clean it. The
     * deposit tag is added before the request starts so the loading dialog stays up across the
     * call.
     */
    protected void depositComplete()
    {
        Intent intent = new Intent("ACTION_PAYMENT_FLOW_CHANGE");
        mActivity.sendBroadcast(intent);
        SharedPrefsData.savePaymentPaid(mActivity.getApplicationContext(), mPaymentFlowID);
        showLoadingDialog(PerformanceBondDeposited.class.getSimpleName());
        new PerformanceBondDeposited(getApplicationContext(), mPaymentCallback, mPaymentFlowID).startExecute();
    }
    /**
     * Methods exposed through JavascriptInterface are called on a WebView background thread rather
     * than the UI thread, so UI work here goes through runOnUiThread or showDialog's handler.
     */
    private class MyJavaScriptInterface {

        /**
         * The injected script wraps the page's inner HTML in head tags. Jsoup still builds a body,
         * and text() flattens its markup into the JSON string. IsSuccess defaults to 0, so a
         * missing field takes the failure branch. If Status or ErrCode is empty, no dialog is
         * shown and the user stays on the callback page once the loading tag is removed.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void processHTML(String html)
        {
            // The callback page body holds the transaction result as JSON
            DKLog.d(TAG, Trace.getCurrentMethod() + html);
            Element html_body = Jsoup.parse(html).body();
            DKLog.d(TAG, Trace.getCurrentMethod() + "body.data = " + html_body.data() + "body.text =" + html_body.text());
            try {
                JSONObject logResultObject = new JSONObject(html_body.text());
                int isSuccess = logResultObject.optInt("IsSuccess", 0);
                if(isSuccess == 1)
                {
                    AccountInfo accountInfo;
                    accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                    if(accountInfo != null) {
                        mTracker.sendEvents("CashPayView_Paypal_PayOK", String.valueOf(accountInfo.getID()), mPaymentFlowID, true);
                    }
                    // HTMLOUT is called on a WebView thread; the deposit is reported from the UI
                    // thread.
                    runOnUiThread(() -> depositComplete());
                } else {
                    String status = logResultObject.optString("Status");
                    String errCode = logResultObject.optString("ErrCode");
                    if(!TextUtils.isEmpty(status) && !TextUtils.isEmpty(errCode)) {
                        // Each status maps its error codes to message keys and falls back to
                        // Code0. For example, Status "8" with ErrCode "33" shows Code4, while
                        // ErrCode "99" shows Code0. ErrCode is compared ignoring case only under
                        // Status "9".
                        if(status.equals("8"))
                        {
                            if(errCode.equals("14")){
                                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code3"));
                            } else if(errCode.equals("33")) {
                                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code4"));
                            } else if(errCode.equals("54")) {
                                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code4"));
                            } else if(errCode.equals("63")) {
                                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code17"));
                            } else {
                                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code0"));
                            }
                        } else if (status.equals("4")) {
                            if(errCode.equals("7")) {
                                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code3"));
                            }  else {
                                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code0"));
                            }
                        }  else if (status.equals("9")) {
                            if(errCode.equalsIgnoreCase("ed")) {
                                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code4"));
                            } else {
                                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code0"));
                            }

                        } else if (status.equals("12")) {
                            if(errCode.equals("25")) {
                                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code3"));
                            }  else if(errCode.equals("40")) {
                                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code16"));
                            } else {
                                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code0"));
                            }

                        } else {
                            showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code0"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Body text that does not parse as a JSON object shows the generic Code0 message.
                showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_CreditCard_Error_Code0"));
            }
            // Runs after every branch. On success, the posted depositComplete runs first and adds
            // its own tag, so removing parseCallback here keeps the dialog visible until the
            // deposit report also finishes.
            runOnUiThread(() -> hideLoadingDialog("parseCallback"));
        }
    }
    /**
     * Each call adds the tag to the dialog's process queue and shows the dialog; the same name
     * must later be passed to hideLoadingDialog to release it.
     */
    private void showLoadingDialog(String apiName) {
        DKLog.d(TAG, Trace.getCurrentMethod() + apiName);
        if(mLoadingDialog != null)
        {
            mLoadingDialog.putProcessTag(apiName);
            mLoadingDialog.show();
        }
    }
    /**
     * Removes one tag and closes the dialog after 100 ms only when no tags remain. For example,
     * with both the transaction-data tag and parseCallback queued, removing parseCallback leaves
     * the dialog visible.
     */
    private void hideLoadingDialog(String apiName) {
        DKLog.w(TAG, Trace.getCurrentMethod() + apiName);
        if(mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(apiName);
            if(mLoadingDialog.isProcessQueueEmpty())
            {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }
    /**
     * Built while the activity is constructed on the main thread, so this handler is bound to the
     * main looper. Dialogs requested from the JavaScript bridge thread are therefore created on
     * the UI thread. Each dialog's confirm button dismisses it and goes back, closing the screen.
     */
    private Handler mShowDialogHandler = new Handler( new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            final String message = (String)msg.obj;

            final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
            swapubAlertDialog.init(RemoteGetString.getRemoteString(CTBCInAppWebViewActivity.this.getApplicationContext(), "SwapubAlertView_Title"), message);
            swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(CTBCInAppWebViewActivity.this.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swapubAlertDialog.dismiss();
                    onBackPressed();
                }
            });
            swapubAlertDialog.show();
            return true;
        }
    });
    /**
     * Callable from any thread because it only posts a message; the handler reads only obj and
     * ignores what.
     */
    private void showDialog(final String message)
    {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = message;
        mShowDialogHandler.sendMessage(msg);
    }
    /**
     * Reads the bundled sh.crt asset and encodes it through javax.security.cert. It then passes
     * the bytes to the system installer with a display name loaded by RemoteGetString. The result
     * returns to onActivityResult under INSTALL_CERT_REQUEST_CODE. A missing asset or an
     * unparsable certificate is only printed, leaving the screen open with no dialog, because the
     * error dialog was already dismissed.
     */
    private void installCertificate() {
        try (InputStream certInput = mActivity.getAssets().open("sh.crt")) {

            Intent intent =
                    KeyChain.createInstallIntent();
            intent.putExtra(
                    KeyChain.EXTRA_CERTIFICATE,
                    X509Certificate.getInstance(certInput).getEncoded());
            intent.putExtra(
                    KeyChain.EXTRA_NAME,
                    RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_SSL_Certificate_Name"));
            startActivityForResult(intent, INSTALL_CERT_REQUEST_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
    }

    /**
     * A successful install reloads the page so the connection is checked again. Any other result
     * code, including the user backing out of the installer, shows a toast, drops the
     * parseCallback tag and closes the screen. Other request codes pass through without action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DKLog.d(TAG, Trace.getCurrentMethod() + "requestCode = " + requestCode+ ", resultCode = " + resultCode + ", data = " + (data == null ? "null" : data.toString()));
        switch (requestCode) {
            case INSTALL_CERT_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    mWebView.reload();
                } else {
                    Toast.makeText(mActivity.getApplicationContext(), RemoteGetString.getRemoteString(getApplicationContext(), "CashFlow_SSL_Install_Fail_Message"), Toast.LENGTH_SHORT).show();
                    hideLoadingDialog("parseCallback");
                    finish();
                    overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                }
                break;
        }
    }
}

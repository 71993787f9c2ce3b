/*
 * Runs a card payment inside a WebView and hands the outcome back to the caller as an activity
 * result. onCreate reads the payment flow id and bonus value from the extras and starts a
 * transaction-data request; mCallback then POSTs the returned form data to the returned endpoint.
 * mWebViewClient watches the page loads: it closes the screen when the portal host is reached, and
 * on pages whose URL contains "CreditCard/SunTech" it injects script that passes the page HTML to
 * MyJavaScriptInterface. That interface parses the body as JSON and returns errcode, errmsg and
 * PaymentFlowID. The loading dialog stays up until every process tag added by showLoadingDialog
 * has been removed by hideLoadingDialog.
 */
package com.mimetor.swapub.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetSunTechCreditCardTransactionData;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlow_SunTechCreditCardTransactionData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SunTechSumInAppWebViewActivity extends AppCompatActivity implements View.OnKeyListener {
    // Debug
    private final String TAG = SunTechSumInAppWebViewActivity.class.getSimpleName();

    private Toolbar toolbar;
    private Activity mActivity;
    private WebView mWebView;
    private String mPaymentFlowID;
    private String mDate;
    /**
     * Stays 0 when no account info is available; the tracking event in onCreate is sent only when
     * this is above 0.
     */
    private int mUserID = 0;
    private GATracker mTracker;
    private LoadingDialog mLoadingDialog;
    /**
     * Stays -1 when the extra is absent, which selects the request without a bonus.
     */
    private int mUseBonusValue = -1;
    /**
     * Volatile because onPageFinished writes it on the UI thread while processHTML reads and
     * clears it on the WebView's JavaScript thread.
     */
    private volatile String mHtmlToken;

    /**
     * Null until the first API response, so both WebViewClient callbacks check it before comparing
     * URLs.
     */
    private PaymentFlow_SunTechCreditCardTransactionData mSunTechCreditCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // The application locale is applied before super.onCreate and before setContentView, so
        // the layout is inflated under it.
        final UdcApplication udcq = (UdcApplication) getApplicationContext();
        udcq.setApplicationLocale();
        super.onCreate(savedInstanceState);
        mTracker = udcq.getDefaultTracker();
        mActivity = this;
        setContentView(R.layout.in_app_web_layout);

        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                mPaymentFlowID = b.getString("PaymentFlowID");
                mUseBonusValue = b.getInt("UseBonusValue", -1);
            }
        }

        // Local time as a 14-digit year-to-second string, formatted in the device's default
        // locale.
        mDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());

        if (mActivity != null) {
            AccountInfo userAccountInfo = UserProfile.getMyAccountInfo(getApplicationContext());
            mUserID = (userAccountInfo == null) ? 0 : userAccountInfo.getID();
        }

        // Toolbar
        toolbarConfigure();
        mWebView = (WebView) findViewById(R.id.webView_udc);
        // Exposes MyJavaScriptInterface to page script as window.HTMLOUT, which the script
        // injected in onPageFinished calls.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "url = " + url + ", message = " + message);
                // While the activity is finishing, the alert is cancelled and true is returned, so
                // no alert dialog opens over a closing screen.
                if (mActivity.isFinishing()) {
                    result.cancel();
                    return true;
                } else {
                    return super.onJsAlert(view, url, message, result);
                }
            }
        });
        mWebView.setWebViewClient(mWebViewClient);
        // Enable Javascript
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        if (mActivity != null) {
            UdcApplication udcApplication = (UdcApplication) getApplicationContext();
            GATracker payViewTracker = udcApplication.getDefaultTracker();
            if (mUserID > 0) {
                String event = "CashPayView_CreditCard";
                payViewTracker.sendEvents(event, String.valueOf(mUserID), true);
            }
        }

        String launchBonus = UserProfile.getServerConfig("launch_bonus");
        boolean isLaunchBonus = false;
        try {
            // parseBoolean is case-insensitive and gives false for null or any other text; "TRUE"
            // enables the bonus, while "yes" or a missing config does not.
            isLaunchBonus = Boolean.parseBoolean(launchBonus);
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoadingDialog(GetSunTechCreditCardTransactionData.class.getSimpleName());

        // The bonus constructor is used only when both conditions hold: UseBonusValue 50 with
        // launch_bonus "true" sends 50, but 50 with "false", or -1 with "true", uses the plain
        // constructor.
        GetSunTechCreditCardTransactionData metSunTechCreditCardTransactionData = (mUseBonusValue > 0 && isLaunchBonus)
                ? new GetSunTechCreditCardTransactionData(getApplicationContext(), mCallback, mPaymentFlowID, GlobalConst.getCountryCode(getApplicationContext()), mUseBonusValue)
                : new GetSunTechCreditCardTransactionData(getApplicationContext(), mCallback, mPaymentFlowID, GlobalConst.getCountryCode(getApplicationContext()));
        // The tag passed to showLoadingDialog above matches the identity that mCallback later
        // hands to hideLoadingDialog, which is what closes the dialog.
        metSunTechCreditCardTransactionData.startExecute();
        mWebView.setOnKeyListener(this);
    }

    private void toolbarConfigure() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The dialog is created only on the first call; later calls from onPageFinished reuse it,
        // so its tag queue survives.
        if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this);
        ToolbarController.setHeaderTitle(toolbar, " ");
        ImageButton leftButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_close_selector);
        if (mWebView != null && mWebView.canGoBack()) {
            leftButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_back_selector);
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        ToolbarController.hideRightButton(toolbar);
    }

    @Override
    protected void onStop() {
        UdcApplication udcq = (UdcApplication) getApplicationContext();
        udcq.setApplicationLocale();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both the down and up events are consumed while the WebView has history, but only
        // ACTION_DOWN navigates, so one key press moves back exactly one page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Toolbar taps and the system back key share this path: first walk the WebView history,
        // and only at its start ask whether to quit.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            leftButtonClick();
        }
    }

    /**
     * Callback for the sun tech credit card transaction data request.
     */
    private ApiCallback mCallback = new ApiCallback() {
        @Override
        public void onRefresh(String identity, String jsonObject) throws Exception {
            onRespond(identity, jsonObject);
        }

        @Override
        public void onRespond(String identity, String jsonObject) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + identity + ", response = " + jsonObject);

            JSONObject json = new JSONObject(jsonObject);
            mSunTechCreditCardInfo = new PaymentFlow_SunTechCreditCardTransactionData(json);
            // A result of 0 means success; the WebView then POSTs the supplied parameters to the
            // endpoint as a form submission.
            if (mSunTechCreditCardInfo.getResult() == 0) {
                mWebView.postUrl(mSunTechCreditCardInfo.getEndPoint(),
                        EncodingUtils.getBytes(mSunTechCreditCardInfo.getPostDataParam(), "BASE64"));
            } else {
                // On failure the user either goes back a page or gets the quit confirmation, and a
                // generic toast is shown.
                onBackPressed();
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
            }
            hideLoadingDialog(identity);
        }

        @Override
        public void onError(String identity, int errCode) throws Exception {
            // Errors only clear this request's tag from the loading dialog; the WebView stays
            // empty.
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + identity + ", statusCode = " + errCode);
            hideLoadingDialog(identity);
        }

        @Override
        public void onError(String identity, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + identity + ", Exception = " + e.getMessage());
            hideLoadingDialog(identity);
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A load of the exact endpoint URL adds a "showEndPoint" tag, which onPageFinished
            // removes once the same URL finishes.
            if (mSunTechCreditCardInfo != null && url.equals(mSunTechCreditCardInfo.getEndPoint())) {
                showLoadingDialog("showEndPoint");
            } else if (url.contains("www.app-portal.example")) {
                finish();
                overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DKLog.d(TAG, Trace.getCurrentMethod() + "url = " + url);
            // Pages that finish loading after finish() has been called are ignored.
            if (mActivity.isFinishing())
                return;
            if (mSunTechCreditCardInfo != null && url.equals(mSunTechCreditCardInfo.getEndPoint())) {
                hideLoadingDialog("showEndPoint");
            }
            if (url.contains("CreditCard/SunTech")) {
                // get HTML content.
                String token = UUID.randomUUID().toString();
                mHtmlToken = token;
                // The script passes the token, then the html element's inner markup wrapped in
                // head tags, to HTMLOUT.processHTML.
                mWebView.loadUrl("javascript:window.HTMLOUT.processHTML('" + token + "'+'<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
            toolbarConfigure();
        }
    };

    /**
     * Its methods run on a WebView thread rather than the UI thread, which is why UI work below is
     * posted with runOnUiThread.
     */
    private class MyJavaScriptInterface {

        @JavascriptInterface
        public void processHTML(String html) {
            String expected = mHtmlToken;
            // Calls without the current token, or made after the token was consumed, are dropped
            // before any parsing.
            if (expected == null || html == null || !html.startsWith(expected)) {
                return;
            }
            // Clearing the token makes each token usable once, so a repeated call with the same
            // prefix is ignored.
            mHtmlToken = null;
            // Removes the prefix; a UUID token is 36 characters, so the parsed HTML starts at
            // index 36.
            html = html.substring(expected.length());
            DKLog.d(TAG, Trace.getCurrentMethod() + html);
            Document doc = Jsoup.parse(html);
            Element body = doc.body();
            DKLog.d(TAG, Trace.getCurrentMethod() + "body.data = " + body.data());
            DKLog.d(TAG, Trace.getCurrentMethod() + "body.text = " + body.text());

            // A page whose body text is empty sets no result and only clears the loading tag.
            if (!TextUtils.isEmpty(body.text())) {
                try {
                    JSONObject jo = new JSONObject(body.text());
                    // optString returns an empty string for a missing key, so a body without
                    // errcode still produces a result.
                    String errCode = jo.optString("errcode");
                    String errMsg = jo.optString("errmsg");
                    Bundle bundle = new Bundle();
                    bundle.putString("errcode", errCode);
                    // URLDecoder also turns '+' into a space, so "card+declined" and
                    // "card%20declined" both become "card declined".
                    bundle.putString("errmsg", URLDecoder.decode(errMsg, "UTF-8"));
                    bundle.putString("PaymentFlowID", mPaymentFlowID);
                    Intent resultData = new Intent();
                    resultData.putExtras(bundle);
                    setResult(Activity.RESULT_OK, resultData);
                    // HTMLOUT is called on a WebView thread; the page closes on the UI thread.
                    runOnUiThread(() -> {
                        finish();
                        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                    });
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Runs whether or not the JSON parsed, so a failed parse still clears the
            // "parseCallback" tag.
            runOnUiThread(() -> hideLoadingDialog("parseCallback"));
        }
    }

    //For Show or hide Loading dialog
    private void showLoadingDialog(String processTag) {
        // Each tag adds one entry to the dialog's queue; the dialog stays visible until
        // hideLoadingDialog has removed every entry.
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            // With both the request tag and "showEndPoint" pending, removing one keeps the dialog
            // open; it closes 100 ms after the last tag goes.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }

    /**
     * Logs the close tap, then asks for confirmation: Continue only dismisses the dialog, while
     * Cancel dismisses it and closes the screen with the slide-down animation and no result set.
     */
    private void leftButtonClick() {
        String event = "SunTechCreditCardPayInfoView_Close_Button";
        mTracker.sendEvents(event, String.valueOf(mUserID), true);
        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
        String quit_confirm_string = RemoteGetString.getRemoteString(mActivity, "SunTechCreditCardView_Quit_Confirm");
        swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity, "NotificationView_Nav_Title"), quit_confirm_string);
        swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SunTechCreditCardView_Continue_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapubAlertDialog.dismiss();
            }
        });
        swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SunTechCreditCardView_Cancel_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapubAlertDialog.dismiss();
                finish();
                overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
            }
        });
        swapubAlertDialog.show();
    }
}

/*
 * Hosts a payment page in a WebView and reports the payment outcome back to the calling activity.
 * onCreate reads the "PaymentURL" extra, configures the toolbar and loading dialog, attaches a
 * chrome client and mWebViewClient, enables JavaScript and loads the URL. The client shows the
 * loading dialog while that exact URL loads and closes the screen when navigation reaches the
 * shop-site host. When a page whose URL contains "MOL/Pay_IPN" finishes, it reads the page HTML
 * and hands it to MyJavaScriptInterface.processHTML. processHTML parses the body text as JSON,
 * stores result, code and status in a RESULT_OK intent, and finishes the activity.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class MolInAppWebViewActivity extends AppCompatActivity {
    private final String TAG = "MolInAppWebViewActivity";

    private Activity mActivity;

    private Toolbar toolbar;
    private WebView mWebView;
    private LoadingDialog mLoadingDialog;
    private GATracker mTracker;

    /**
     * Set only from the "PaymentURL" extra; the client callbacks compare against it by exact
     * string equality to decide when the loading dialog shows and hides.
     */
    private String mPaymentUrl;
    /**
     * Zero when no account is stored; the analytics event in onCreate is sent only for a positive
     * ID.
     */
    private int mUserID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // The application locale is applied before super.onCreate and before the layout is
        // inflated, so the strings loaded for this screen follow it.
        UdcApplication application = ((UdcApplication) getApplicationContext());
        application.setApplicationLocale();
        super.onCreate(savedInstanceState);
        mTracker = application.getDefaultTracker();
        mActivity = this;
        setContentView(R.layout.in_app_web_layout);

        if(getIntent()!=null){
            Bundle pData = getIntent().getExtras();
            if(pData!=null){
                mPaymentUrl = pData.getString("PaymentURL");
            }
        }
        if(mActivity != null){
            AccountInfo myAccount = UserProfile.getMyAccountInfo(getApplicationContext());
            mUserID = (myAccount==null?0:myAccount.getID());
        }

        toolbarConfigure();
        mWebView = (WebView) findViewById(R.id.webView_udc);

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                DKLog.d(TAG,Trace.getCurrentMethod()+"url = "+url+", message = "+message);
                // An alert on an activity that is finishing is cancelled and reported as handled,
                // so no alert dialog is opened over a closing window.
                if (mActivity.isFinishing()) {
                    result.cancel();
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }
        });
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(mPaymentUrl);
        // AnalyticsTracker
        if (mActivity != null) {
            GATracker gaTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();
            if (mUserID>0) {
                gaTracker.sendEvents("CashPayView_CreditCard", String.valueOf(mUserID), true);
            }
        }
    }

    @Override
    protected void onStop() {
        // The locale is applied again on stop, before the superclass call, in the same way as in
        // onCreate.
        UdcApplication application = ((UdcApplication) getApplicationContext());
        application.setApplicationLocale();
        super.onStop();
    }

    private void toolbarConfigure()
    {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mLoadingDialog = new LoadingDialog(this);

        // The title text comes from RemoteGetString under the key "DeliveryInfoView_Pay"; the left
        // close button is routed through onBackPressed so both exits use the same slide-down
        // animation.
        ToolbarController.setHeaderTitle(toolbar, RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfoView_Pay"));
        ImageButton backButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_close_selector);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        ToolbarController.hideRightButton(toolbar);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds the slide-out-to-bottom exit animation after the default back handling finishes the
     * activity.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    /**
     * The dialog tracks process tags; each call adds one tag and shows the dialog, which stays up
     * until every added tag has been removed again.
     */
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG,Trace.getCurrentMethod()+processTag);
        if(mLoadingDialog != null){
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if(mLoadingDialog != null){
            mLoadingDialog.removeProcessTag(processTag);
            // Closing waits until no tags remain and then happens after a 100 ms delay, so
            // overlapping loads share one open dialog.
            if(mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        public void onPageStarted(WebView view, String url, Bitmap favicon){
            super.onPageStarted(view, url, favicon);
            // Exact match only: a redirect to any other URL does not show the dialog.
            if (mPaymentUrl != null && url.equals(mPaymentUrl)){
                showLoadingDialog("showEndPoint");
            }
            else if (url.contains("www.shop-site.example")){
                // Finishing here sets no result, so the caller receives the default
                // RESULT_CANCELED unless processHTML has already set RESULT_OK.
                finish();
                overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
            }
        }
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DKLog.d(TAG,Trace.getCurrentMethod()+"url = "+url);
            // Callbacks can still arrive after finish(); returning early avoids touching the
            // dialog or reading HTML from a closing screen.
            if (mActivity.isFinishing()) {
                return;
            }
            if (mPaymentUrl != null && url.equals(mPaymentUrl)){
                hideLoadingDialog("showEndPoint");
            }
            // Any URL containing this path triggers the read, including ones with query strings or
            // a different host.
            if(url.contains("MOL/Pay_IPN")) {
                mWebView.evaluateJavascript("document.getElementsByTagName('html')[0].innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        String html = "";
                        try {
                            // evaluateJavascript delivers a JSON-encoded value; wrapping it in
                            // brackets lets JSONArray unquote and unescape it. For example the
                            // value "<body>{\"Code\":0}</body>" becomes <body>{"Code":0}</body>,
                            // while a null value leaves html empty.
                            JSONArray values = new JSONArray("[" + value + "]");
                            if (!values.isNull(0)) {
                                html = values.getString(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The HTML is passed to processHTML directly from this callback, wrapped
                        // in a head element before Jsoup parses it.
                        new MyJavaScriptInterface().processHTML("<head>" + html + "</head>");
                    }
                });
            }
        }
    };

    class MyJavaScriptInterface
    {
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void processHTML(String html) {
            DKLog.d(TAG,Trace.getCurrentMethod()+html);
            Document doc = Jsoup.parse(html);

            Element body = doc.body();

            DKLog.d(TAG,Trace.getCurrentMethod()+"body.data = "+body.data());
            DKLog.d(TAG,Trace.getCurrentMethod()+"body.text = "+body.text());

            // body.text() is the visible text of the parsed body, so a body holding only a JSON
            // object gives that JSON string; empty text skips parsing and only hides the dialog.
            String data = body.text();
            if(!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    // Missing keys fall back to defaults: Result false, Code -99, Status an empty
                    // string. For {"Result":true,"Code":0} the intent carries result true, code 0
                    // and an empty status.
                    boolean result = jsonObject.optBoolean("Result", false);
                    int code = jsonObject.optInt("Code", -99);
                    String status = jsonObject.optString("Status");

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("result", result);
                    bundle.putInt("code", code);
                    bundle.putString("status", status);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtras(bundle);
                    // RESULT_OK is set whenever the text parses as JSON, whatever Result holds, so
                    // the caller has to check the result and code extras to know the outcome.
                    setResult(Activity.RESULT_OK, returnIntent);

                    // HTMLOUT is called on a WebView thread; the page closes on the UI thread.
                    runOnUiThread(() -> {
                        finish();
                        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                    });
                } catch (JSONException e1) {
                    // Text that is not a JSON object sets no result and leaves the activity open;
                    // the dialog is still hidden below.
                    e1.printStackTrace();
                }
            }
            // Runs whether or not parsing succeeded, removing the "parseCallback" tag and closing
            // the dialog if no other tag remains.
            runOnUiThread(() -> hideLoadingDialog("parseCallback"));
        }
    }
}

/*
 * Hosts a WebView that loads a remote map page by a form POST and turns a name picked on that page
 * into this activity's result. onCreate applies the app locale, builds the toolbar, and installs
 * the WebViewClient and two JavaScript bridges before the page loads. The client logs navigation
 * events and keeps every link inside the same WebView. When page script calls processPOI, the name
 * goes into the result intent under KEY_POI with RESULT_OK and the activity finishes. While the
 * WebView has history, the back key steps back through it instead of closing the screen.
 */
package com.mimetor.swapub.udclibrary.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.SSLUtil;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.util.EncodingUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PrescoShippingWebViewActivity extends AppCompatActivity implements View.OnKeyListener {
    public static final String TAG = "PrescoShippingWebViewActivity";

    public static final int REQUEST_CODE = 4096;

    /**
     * Extra key under which processPOI stores the picked name in the result intent.
     */
    public static final String KEY_POI = "PrescoShippingWebViewActivity.KEY_POI";

    /**
     * Supplies the socket factory for each connection that getWebRes opens.
     */
    private final SSLUtil sslUtil = SSLUtil.getInstance();
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((UdcApplication)getApplicationContext()).setApplicationLocale();
        // The app locale is set just above and before setContentView, so the layout and toolbar
        // strings inflated next resolve in that locale.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presco_shipping_webview);
        // Must run after setContentView, because it looks up the toolbar in the inflated layout.
        toolbarConfigure();

        mWebView = findViewById(R.id.webView);
        // The client is installed before any load, so the first request already goes through its
        // callbacks.
        mWebView.setWebViewClient(mWebViewClient);

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The bridges registered below can only be called from page script when JavaScript is
        // enabled.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // The same bridge class is registered under two global names, each with its own instance,
        // so the page can call processPOI or processHTML through either name.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "HTMLOUT");
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "AndroidJavaScriptInterface");
        mWebView.setOnKeyListener(this);

        String url = "https://emap.presco.com.tw/c2cemapm-u.ashx";
        // The form string is sent as UTF-8 bytes in the POST body, not in the query string.
        mWebView.postUrl(url, EncodingUtils.getBytes("tempvar=Android&url=https://live-api.shop.example/Home/PrescoEmapTest", "UTF-8"));
    }

    // Re-fetches the request over HTTPS and wraps the body as an HTML response.
    private WebResourceResponse getWebRes(WebResourceRequest req) {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        try {
            URL url = new URL(req.getUrl().toString());

            // A URL that is not https makes this cast throw; the catch below then returns an empty
            // body.
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setSSLSocketFactory(sslUtil.getSSLSocketFactory());
            // The page's own method is copied; an unsupported method throws ProtocolException,
            // which is handled by the same catch.
            conn.setRequestMethod(req.getMethod());

            // Every header of the intercepted request is copied to the connection unchanged.
            for (Map.Entry<String, String> header: req.getRequestHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }

            // Timeouts are in milliseconds: 10 seconds to connect and 40 seconds for each read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(40000);
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            // readLine drops line terminators, so the lines are joined with nothing between them;
            // "a\nb" becomes "ab".
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader stays null if the failure happened before the stream opened, so there is
            // nothing to close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The response is always labelled text/html in UTF-8, whatever the server sent; getBytes
        // uses the platform default charset, which is UTF-8 on Android.
        WebResourceResponse webResourceResponse = new WebResourceResponse(
                "text/html", "UTF-8",
                new ByteArrayInputStream(content.toString().getBytes()));
        return webResourceResponse;
    }

    WebViewClient mWebViewClient = new WebViewClient(){
        @Override
        public void onLoadResource(WebView view, String url) {
            // Logs each sub-resource URL the page loads, at error level.
            Log.e(Trace.getCurrentMethod(), url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e(Trace.getCurrentMethod(), url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e(Trace.getCurrentMethod(), url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL is loaded into this same WebView and true is returned, so links never open
            // in an outside browser.
            Log.e(Trace.getCurrentMethod(), url);
            view.loadUrl(url);
            return true;
        }



        // The WebView uses the value returned here; the superclass result lets it fetch the
        // request itself.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            getWebRes(request);


            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e(Trace.getCurrentMethod(), description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Deferring to the superclass keeps the default of not resending the form data.
            Log.e(Trace.getCurrentMethod(), Trace.getCurrentMethod());
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            Log.e(Trace.getCurrentMethod(), url);
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    };

    /**
     * Sets an empty title, a grey background and a close button, and hides the right button.
     */
    private void toolbarConfigure() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ToolbarController.setHeaderTitleStringKey(toolbar, "");
        ToolbarController.setToolbarBackground(toolbar, R.color.club_header_grey);

        ImageButton leftButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_close_selector);

        // setLeftButtonResource may return null, so the listener is only attached when a button
        // exists.
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrescoShippingWebViewActivity.this.finish();
                    // Called right after finish so that the slide-out-to-right animation replaces
                    // the default exit animation.
                    overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
                }
            });
        }

        ToolbarController.hideRightButton(toolbar);
    }

    @Override
    protected void onStop() {
        ((UdcApplication)getApplicationContext()).setApplicationLocale();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the codes and passes them on; this screen starts no activity of its own here.
        Log.e(Trace.getCurrentMethod(), String.format("requestCode: %s, resultCode: %s", requestCode, resultCode));
        super.onActivityResult(requestCode, resultCode, data);
    }

    class JavaScriptInterface {

        @JavascriptInterface
        public void processHTML(String html) {
            Log.d("TAG", Trace.getCurrentMethod() + html);
            // Parses the HTML with jsoup and logs how many label elements it has; nothing is
            // returned or stored.
            Document document = Jsoup.parse(html);
            Elements elements = document.select("label");
            Log.d("TAG", Trace.getCurrentMethod() + elements.size());
        }

        @JavascriptInterface
        public void processPOI(String strPOIName) {
            DKLog.d(TAG, Trace.getCurrentMethod() + strPOIName);

            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            // The name is stored exactly as the page passed it; a null name is stored as null.
            bundle.putString(KEY_POI, strPOIName);
            intent.putExtras(bundle);
            // The result is set before finish so the caller receives it in its onActivityResult.
            PrescoShippingWebViewActivity.this.setResult(RESULT_OK, intent);
            PrescoShippingWebViewActivity.this.finish();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // While history exists, both the down and up events are consumed but only the down event
        // goes back, so one press steps back one page; with no history, returning false lets the
        // activity handle back.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                mWebView.goBack();
            return true;
        }

        return false;
    }
}

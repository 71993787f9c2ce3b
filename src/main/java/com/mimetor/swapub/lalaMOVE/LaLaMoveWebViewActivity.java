/*
 * Posts payment parameters from the shared EsafePaymentData singleton to its endpoint inside a
 * WebView, then waits for a page whose URL contains a fixed result path. When that page finishes
 * loading, its HTML is read back through evaluateJavascript and parsed with Jsoup. The body text
 * is read as a JSON object with errcode and errmsg fields. Both go back to the caller as result
 * extras, with RESULT_OK for errcode "00" and -999 otherwise, and the activity then closes with a
 * slide-down animation.
 */
package com.mimetor.swapub.lalaMOVE;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.lalaMOVE.model.EsafePaymentData;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class LaLaMoveWebViewActivity extends AppCompatActivity {
    private static final String TAG = "LaLaMoveWebViewActivity";
    private WebView webView;
    /**
     * Shared singleton. onCreate reads the endpoint and post body from it, so both need to be set
     * before this activity is launched.
     */
    private EsafePaymentData data = EsafePaymentData.getInstance();

    //WebViewClient 在onPageFinished使用javascript的方式取得html的内容
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e(TAG, "onPageStarted: " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e(TAG, "onPageFinished: " + url);
            // Only pages whose URL contains this path are scraped for a result; every other load
            // is only logged.
            if (url.contains("CreditCard/SunTech")) {
                // Inject JS to the page for getting HTML content.
                // And the result of the injected JS is passed to processHTML.
                view.evaluateJavascript("'<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>'", value -> {
                    try {
                        // evaluateJavascript hands back its result JSON-encoded, so a string
                        // arrives quoted and escaped. JSONTokener unwraps it to the raw HTML, and
                        // a null or non-string result is ignored.
                        Object html = new JSONTokener(value).nextValue();
                        if (html instanceof String) {
                            new MyJavaScriptInterface().processHTML((String) html);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        }

    };

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lalamove_webview);
        findViews();
        // Registers this instance in the shared ActivityUtil.map under its simple class name, so
        // other code can look it up by that key.
        ActivityUtil.map.put(LaLaMoveWebViewActivity.class.getSimpleName(), this);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // Alerts are only logged; super still applies the default handling.
                Log.e(TAG, "onJsAlert: " + "url = " + url + ", message = " + message);
                return super.onJsAlert(view, url, message, result);
            }
        });

        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        // Needed by the payment pages and by the evaluateJavascript call in onPageFinished.
        webSettings.setJavaScriptEnabled(true);

        // Sends the stored parameter string, converted to bytes by EncodingUtils, as the body of a
        // POST to the stored endpoint. The result arrives later through onPageFinished.
        webView.postUrl(data.getEndPoint(), EncodingUtils.getBytes(data.getPostDataParam(), "BASE64"));

    }

    /**
     * Turns the toolbar into a close-only header. The background is gray and the title key comes
     * from the selected category, but the title text is then cleared. The right and search buttons
     * are hidden, and the left button finishes without setting a result, so the caller gets
     * RESULT_CANCELED.
     */
    private void findViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#444444"));
        ToolbarController.setHeaderTitleStringKey(toolbar, UserProfile.getSelectedCategory().getKey());
        webView = findViewById(R.id.webView);

        ImageButton left_button = findViewById(R.id.toolbar_left_button);
        ImageButton right_button = findViewById(R.id.toolbar_right_button);
        ImageView arrow_search = findViewById(R.id.imageView_arrow_search);
        AutoFitTextView mTitleText = findViewById(R.id.toolbar_title);


        right_button.setVisibility(View.GONE);
        arrow_search.setVisibility(View.GONE);
        left_button.setImageResource(R.drawable.ic_close_black_24dp);
        mTitleText.setText("");

        left_button.setOnClickListener(v -> finish());
    }

    private class MyJavaScriptInterface {

        /**
         * Does nothing when the body text is empty. Malformed JSON or an undecodable errmsg is
         * only printed, which leaves the activity open with no result set.
         */
        @JavascriptInterface
        public void processHTML(String html) {
            Log.e(TAG, "processHTML:" + html);
            Document doc = Jsoup.parse(html);
            Element body = doc.body();
            Log.e(TAG, "body.data = " + body.data());
            Log.e(TAG, "body.text = " + body.text());
            if (!TextUtils.isEmpty(body.text())) {
                try {
                    JSONObject object = new JSONObject(body.text());
                    String errCode = object.optString("errcode");
                    String errMsg = object.optString("errmsg");

                    Bundle bundle = new Bundle();
                    bundle.putString("errcode", errCode);
                    // errmsg arrives URL-encoded and is decoded as UTF-8 before it is returned, so
                    // "a+b%20c" becomes "a b c".
                    bundle.putString("errmsg", URLDecoder.decode(errMsg, "UTF-8"));
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // Only errcode "00" counts as success. Any other value, including a missing
                    // field (optString gives ""), returns the custom code -999 with the same
                    // extras.
                    if ("00".equals(errCode)) {
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(-999, intent);
                    }
                    // HTMLOUT is called on a WebView thread; the page closes on the UI thread.
                    runOnUiThread(() -> {
                        finish();
                        // Called right after finish so that the exit uses the slide-to-bottom
                        // animation instead of the default.
                        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                    });
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

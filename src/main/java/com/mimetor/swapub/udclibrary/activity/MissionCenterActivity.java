/*
 * Shows a full-screen web view that loads the address from the "URL" extra. Its client keeps link
 * navigation inside the view. It sends any loaded resource's ToUrl query parameter to an external
 * app, and it closes the screen when a finished page has action=back.
 */
package com.mimetor.swapub.udclibrary.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;

import java.util.Objects;

public class MissionCenterActivity extends AppCompatActivity {

    WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Uri uri = Uri.parse(url);
            // This is checked on every resource load, not only on page navigations. For example, a
            // resource at page?ToUrl=x starts an ACTION_VIEW intent for x.
            String toUrl = uri.getQueryParameter("ToUrl");
            if (!TextUtils.isEmpty(toUrl)) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(toUrl));
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // no app can open this address
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the address itself keeps the navigation inside this
            // WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Uri uri = Uri.parse(url);
            String action = uri.getQueryParameter("action");
            // For example, a finished page whose query has action=back closes the activity.
            if ("back".equals(action)) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.in_app_web_layout);

        Bundle bundle = getIntent().getExtras();
        // Launching without extras throws here, before any view is set up.
        Objects.requireNonNull(bundle);
        String url = bundle.getString("URL");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The shared layout's toolbar is hidden, so the page fills the screen.
        toolbar.setVisibility(View.GONE);

        WebView webView = findViewById(R.id.webView_udc);

        webView.setWebViewClient(mWebViewClient);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
    }
}

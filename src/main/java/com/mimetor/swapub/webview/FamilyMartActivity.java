package com.mimetor.swapub.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.databinding.ActivityFamilyMartBinding;
import com.mimetor.swapub.databinding.ToolbarProductDetallBinding;
import com.mimetor.swapub.record.model.PrescoShippingProviderData;

/**
 * FamilyMart store picker for convenience-store shipping. It opens the store map page of the
 * FamilyMart provider (its RedirectUrl in the provider list the caller loaded) and waits for the
 * page to come back with the chosen store: the first page whose address carries a "cvsspot"
 * parameter ends the picker with the result code RESULT_STORE_PICKED and the extras "cvsspot"
 * (store number), "name" (store name) and "addr" (store address). Closing it, or a provider with no
 * page, returns RESULT_CANCELED without data.
 */
public class FamilyMartActivity extends AppCompatActivity {

    /** The result code under which OfferActivity, ExchangeAiOfferActivity and DealInfoConfirmActivity take a picked store. */
    public static final int RESULT_STORE_PICKED = Config.ShippingProviderType.FamilyMart.getValue();

    private WebView mWebView;
    private boolean mIsStorePicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = setupContentView();

        PrescoShippingProviderData provider = findProvider(getProviderType());
        String url = provider == null ? null : provider.getRedirectUrl();
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        loadStoreMap(url);
    }

    /**
     * Inflates this picker's layout, sets up its toolbar and returns its WebView.
     */
    protected WebView setupContentView() {
        ActivityFamilyMartBinding binding = ActivityFamilyMartBinding.inflate(getLayoutInflater());
        return setupContentView(binding.getRoot(), binding.toolbar, binding.webView);
    }

    protected WebView setupContentView(View root, ToolbarProductDetallBinding toolbar, WebView webView) {
        setContentView(root);
        toolbar.back.setVisibility(View.VISIBLE);
        toolbar.back.setOnClickListener(v -> finish());
        toolbar.message.setVisibility(View.GONE);
        toolbar.messageCount.setVisibility(View.GONE);
        toolbar.title.setText(providerName());
        return webView;
    }

    protected int getProviderType() {
        return Config.ShippingProviderType.FamilyMart.getValue();
    }

    protected String providerName() {
        PrescoShippingProviderData provider = findProvider(getProviderType());
        return provider == null ? "" : provider.getName();
    }

    private static PrescoShippingProviderData findProvider(int type) {
        for (PrescoShippingProviderData data : PrescoShippingProviderData.getInstance().getDatas()) {
            if (data.getType() != null && data.getType() == type) {
                return data;
            }
        }
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadStoreMap(String url) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return returnStoreIfPicked(request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                returnStoreIfPicked(Uri.parse(url));
            }
        });
        mWebView.loadUrl(url);
    }

    /**
     * True when the address carries the chosen store; the picker then closes with it.
     */
    private boolean returnStoreIfPicked(Uri uri) {
        if (mIsStorePicked || uri == null || uri.isOpaque()) {
            return mIsStorePicked;
        }
        String cvsspot = uri.getQueryParameter("cvsspot");
        if (TextUtils.isEmpty(cvsspot)) {
            return false;
        }
        mIsStorePicked = true;
        Intent data = new Intent();
        data.putExtra("cvsspot", cvsspot);
        data.putExtra("name", uri.getQueryParameter("name"));
        data.putExtra("addr", uri.getQueryParameter("addr"));
        setResult(RESULT_STORE_PICKED, data);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

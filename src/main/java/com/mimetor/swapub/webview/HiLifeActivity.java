package com.mimetor.swapub.webview;

import android.webkit.WebView;

import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.databinding.ActivityHiLifeBinding;

/**
 * Hi-Life store picker for convenience-store shipping: the FamilyMart picker's flow on the Hi-Life
 * provider's store map page. A picked store comes back the same way, under
 * FamilyMartActivity.RESULT_STORE_PICKED with "cvsspot", "name" and "addr".
 */
public class HiLifeActivity extends FamilyMartActivity {

    @Override
    protected WebView setupContentView() {
        ActivityHiLifeBinding binding = ActivityHiLifeBinding.inflate(getLayoutInflater());
        return setupContentView(binding.getRoot(), binding.toolbar, binding.webView);
    }

    @Override
    protected int getProviderType() {
        return Config.ShippingProviderType.Hilife.getValue();
    }
}

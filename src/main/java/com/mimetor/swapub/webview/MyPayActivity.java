package com.mimetor.swapub.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.mimetor.swapub.databinding.ActivityMyPayBinding;
import com.mimetor.swapub.record.ui.PaymentActivity;

/**
 * MyPay payment page for the shipping fee. It shows the payment page whose address comes in the
 * extra "Url" (from the order pay request). Leaving it, by the toolbar button or by back once the
 * page has no history left, answers PaymentActivity.ACTION_MY_PAY with the "Action"
 * "MY_PAY_Finish", on which PaymentActivity asks the server whether the order is paid: this page
 * never reports a payment itself.
 */
public class MyPayActivity extends AppCompatActivity {

    private ActivityMyPayBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.back.setVisibility(View.VISIBLE);
        binding.toolbar.back.setOnClickListener(v -> finishPayment());
        binding.toolbar.message.setVisibility(View.GONE);
        binding.toolbar.messageCount.setVisibility(View.GONE);
        binding.toolbar.title.setText("MyPay");

        Bundle extras = getIntent().getExtras();
        String url = extras == null ? null : extras.getString("Url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(url);
    }

    private void finishPayment() {
        Intent data = new Intent();
        data.putExtra("Action", "MY_PAY_Finish");
        setResult(PaymentActivity.ACTION_MY_PAY, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finishPayment();
        }
    }
}

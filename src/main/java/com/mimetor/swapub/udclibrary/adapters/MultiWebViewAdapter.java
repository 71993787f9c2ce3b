/*
 * Shows each url of a string array in its own web view row of a RecyclerView. onCreateViewHolder
 * sets up each view once per holder, with JavaScript, DOM storage and the shared client.
 * onBindViewHolder loads a row's url only when it differs from the one its holder last loaded.
 */
package com.mimetor.swapub.udclibrary.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.databinding.ItemWebviewBinding;

/**
 * One web view a row, each loading its url from contents; every page reports to the given
 * WebViewClient.
 */
public class MultiWebViewAdapter extends RecyclerView.Adapter<MultiWebViewAdapter.WebViewHolder> {
    /**
     * Row i shows mContents[i]; a null array gives no rows.
     */
    private final String[] mContents;
    private final WebViewClient mWebViewClient;

    public MultiWebViewAdapter(String[] contents, WebViewClient webViewClient) {
        mContents = contents;
        mWebViewClient = webViewClient;
    }

    @NonNull
    @Override
    public WebViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWebviewBinding binding = ItemWebviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // The one client passed in receives the page events of every row.
        binding.webView.setWebViewClient(mWebViewClient);
        return new WebViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull WebViewHolder holder, int position) {
        // A null entry loads nothing, so the row keeps whatever page and mUrl it had before.
        String url = mContents[position];
        // A recycled row keeps its page when it is bound to the same url again.
        if (url != null && !url.equals(holder.mUrl)) {
            holder.mUrl = url;
            holder.mBinding.webView.loadUrl(url);
        }
    }

    @Override
    public int getItemCount() {
        return mContents == null ? 0 : mContents.length;
    }

    static class WebViewHolder extends RecyclerView.ViewHolder {
        final ItemWebviewBinding mBinding;
        /**
         * The url last loaded into this holder's web view; null until its first bind.
         */
        String mUrl;

        WebViewHolder(ItemWebviewBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}

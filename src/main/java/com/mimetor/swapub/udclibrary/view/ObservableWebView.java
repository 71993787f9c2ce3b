/*
 * Extends WebView so that scroll position changes can be observed through a single optional
 * listener. Each onScrollChanged call from the framework is passed on after the superclass has
 * handled it.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    /**
     * Only one listener is held; setting a new one replaces the old one, and null turns forwarding
     * off.
     */
    private ObservableWebView.OnScrollChangeListener onScrollChangeListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The superclass runs first, so the listener sees the scroll already applied; l and t are
        // the new offsets, oldl and oldt the previous ones.
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(ObservableWebView.OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        void onScrollChange(WebView webView, int l, int t, int oldl, int oldt);
    }

    public ObservableWebView.OnScrollChangeListener getOnScrollChangeListener() {
        return onScrollChangeListener;
    }
}

/*
 * Shows a web page in a WebViewDialog and lets the user agree only after scrolling to its end.
 * Until the bottom is reached, the confirm button scrolls the page. The scroll listener recomputes
 * the scroll range, moves the seek bar to match, and swaps in the agree handler at the bottom.
 * Dragging the seek bar scrolls the page, and cancel dismisses and calls the disagree listener.
 */
package com.mimetor.swapub.udclibrary.dialog;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.ObservableWebView;
import com.mimetor.swapub.udclibrary.view.WebViewDialog;

import java.util.Locale;

public class WebViewPolicyDialog {
    private final String TAG = "WebViewPolicyDialog";

    private Activity mActivity;
    private String mTitle;
    private String mUrl;
    private String mConfirmButtonTextKey;
    private String mCancelButtonTextKey;

    private View.OnClickListener mDisagreeClickListener;
    private View.OnClickListener mAgreeClickListener;

    /**
     * Shared by the scroll and seek-bar listeners: totalHeight is the scroll range in pixels,
     * starting at 100 so progress maps 1:1 to pixels before the first scroll event.
     */
    private int webViewHeight = 0, webScrollPositionY = 100, totalHeight = 100;
    private boolean mHideCancelButton = false;

    /**
     *
     * @param activity Activity
     * @param title Dialog title
     * @param url Webview's url
     */
    public WebViewPolicyDialog(Activity activity, String title, String url) {
        mActivity = activity;
        mTitle = title;
        mUrl = url;
        mConfirmButtonTextKey = "ApplyView_Btn_Confirm";
        mCancelButtonTextKey = "ApplyView_Btn_Ignore";
    }

    public void setConfirmButtonTextKey(String confirmButtonTextKey) {
        mConfirmButtonTextKey = confirmButtonTextKey;
    }

    public void setCancelButtonTextKey(String cancelButtonTextKey) {
        mCancelButtonTextKey = cancelButtonTextKey;
    }

    public void hideCancelButton(boolean hide){
        mHideCancelButton = hide;
    }
    public void show() {
        webScrollPositionY = 100;
        final WebViewDialog dialog = new WebViewDialog(mActivity);
        dialog.init(mUrl, mTitle);
        // Cancel dismisses first, then passes the dialog's cancel button to the disagree listener.
        dialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(
                mActivity.getApplicationContext(),
                mCancelButtonTextKey),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (mDisagreeClickListener != null) {
                            mDisagreeClickListener.onClick(dialog.getCancelButton());
                        }
                    }
                });

        // The flag is read only here, so changing it after show does not affect the open dialog.
        if(mHideCancelButton) {
            dialog.getCancelButton().setVisibility(View.GONE);
        } else {
            dialog.getCancelButton().setVisibility(View.VISIBLE);
        }


        // Until the bottom is reached, confirm only scrolls via webViewSmoothScrollTo and never
        // calls the agree listener.
        dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(
                mActivity.getApplicationContext(),
                "CameraView_Next_Button"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DKLog.d(TAG, Trace.getCurrentMethod()+"Click");
                        dialog.webViewSmoothScrollTo(webScrollPositionY, webViewHeight);
                    }
                });

        dialog.setWebViewOnScrollChangeListener(new ObservableWebView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(WebView view, int x, int y, int oldX, int oldY) {
                try {
                    // Content height (CSS pixels) times density, less the view height and 30 px.
                    // E.g. content 1000 at density 2 in an 800 px view gives 2000 - 800 - 30 =
                    // 1170; y = 585 then sets the bar to 585*100/1170 = 50.
                    totalHeight = (int) Math.floor(view.getContentHeight() * mActivity.getResources().getDisplayMetrics().density) - view.getMeasuredHeight() - 30;
                    // Clamping short pages to 1 keeps the division below from dividing by zero;
                    // any y of at least 1 then counts as the bottom.
                    if(totalHeight <= 0) {
                        totalHeight = 1;
                    }
                    if(!dialog.inScrollbarOnTouch()) {
                        dialog.setScrollbarPosition(y*100/(totalHeight));
                    }
                    DKLog.d(TAG, Trace.getCurrentMethod() + String.format(Locale.getDefault(), "(%d , %d) percentage = %d", y, totalHeight, y*100/(totalHeight)));
                    // The agree handler is reinstalled on each scroll event at the bottom and
                    // stays even if the user scrolls back up.
                    if (y >= totalHeight) {
                        DKLog.d(TAG, Trace.getCurrentMethod() + "Reach Bottom");
                        dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(
                                mActivity.getApplicationContext(),
                                mConfirmButtonTextKey),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DKLog.d(TAG, Trace.getCurrentMethod()+"Click");
                                        dialog.dismiss();
                                        if (mAgreeClickListener != null) {
                                            mAgreeClickListener.onClick(dialog.getConfirmButton());
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Inverse of the percentage above: progress 50 with totalHeight 1170 scrolls to 585. It
        // runs only while inScrollbarOnTouch is true, the check that stops the scroll listener
        // moving the bar.
        dialog.setSeekbarListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DKLog.d(TAG, Trace.getCurrentMethod() +"progress = " + progress + ", fromUser = " + fromUser);
                if(dialog.inScrollbarOnTouch()) {
                    dialog.webViewScrollTo(progress*(totalHeight)/100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                DKLog.d(TAG, Trace.getCurrentMethod());

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DKLog.d(TAG, Trace.getCurrentMethod());

            }
        });
        dialog.show();
    }

    /**
     * The listeners are read at click time, so they may be set after show.
     */
    public WebViewPolicyDialog setAgreeClickListener(View.OnClickListener listener) {
        mAgreeClickListener = listener;
        return this;
    }

    public WebViewPolicyDialog setDisagreeClickListener(View.OnClickListener listener) {
        mDisagreeClickListener = listener;
        return this;
    }
}

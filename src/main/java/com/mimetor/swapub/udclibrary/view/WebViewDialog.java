/*
 * Wraps a themed Dialog that shows a web page with a title, confirm and cancel buttons, a vertical
 * seek bar used as a scrollbar, and an optional confirm checkbox. init must run first, because it
 * builds the dialog once and looks up every view. Before that, most setters do nothing, and the
 * scrollbar methods depend on the seek bar init finds. The confirm button starts disabled and is
 * enabled when a page finishes loading or by checking the checkbox. The app locale is reapplied on
 * init and on dismiss.
 */
package com.mimetor.swapub.udclibrary.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

public class WebViewDialog {

    public final static String TAG = "WebViewDialog";
    private Activity mActivity;
    private Dialog mDialog;
    private TextView titleTextView;
    private ProgressBar progressBar;
    private TextView confirmButton;
    private TextView cancelButton;
    private ObservableWebView webView;
    private VerticalSeekBar verticalSeekBar;
    private RelativeLayout optionalRelativeLayout;
    private RemoteTextView optionTextView;
    private CheckBox optionalCheckBox;
    private boolean hasCheckBox = false;
    /**
     * Runs after every page load, so it also enables confirm in checkbox mode whatever the
     * checkbox state is. The null check makes it do nothing before init.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                confirmButton.setEnabled(true);
            }
            super.onPageFinished(view, url);
        }
    };

    /**
     * Only stores the activity; no views exist until init runs.
     */
    public WebViewDialog(Activity activity) {
        mActivity = activity;
        mDialog = null;
    }

    /**
     * Set up the confirm button on dialog
     *
     * @param buttonText
     * @param onClickListener
     */
    public void setConfirmButtonOnClickListener(String buttonText, android.view.View.OnClickListener onClickListener) {
        if (confirmButton != null) {
            confirmButton.setText(buttonText);
            confirmButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Set up the cancel button on dialog
     *
     * @param buttonText
     * @param onClickListener
     */
    public void setCancelButtonOnClickListener(String buttonText, android.view.View.OnClickListener onClickListener) {
        if (cancelButton != null) {
            cancelButton.setText(buttonText);
            cancelButton.setOnClickListener(onClickListener);
        }
    }

    public void setWebViewOnScrollChangeListener(final ObservableWebView.OnScrollChangeListener onSlimWebViewScrollChangeListener) {
        if (webView != null) {
            webView.setOnScrollChangeListener(onSlimWebViewScrollChangeListener);
        }
    }

    public void webViewScrollTo(int positionY) {
        if (webView != null) {
            webView.scrollTo(0, positionY);
        }
    }

    /**
     * Animates scrollY over 300 ms from the given position to one view height further down, less
     * 30 pixels. For example, starting at 200 with a 1000-pixel view, it ends at 1170.
     */
    public void webViewSmoothScrollTo(int mWebScrollPositionY, int mWebViewHeight) {
        if (webView != null) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "mWebScrollPositionY = " + mWebScrollPositionY + ", mWebViewHeight = " + mWebViewHeight);
            ObjectAnimator animator = ObjectAnimator.ofInt(webView, "scrollY", mWebScrollPositionY, mWebScrollPositionY + mWebViewHeight - 30);
            animator.setDuration(300).start();
        }
    }

    /**
     * Plain web dialog with no hint text and no checkbox.
     */
    public void init(String url, String title) {
        init(url, title, "", false);
    }

    public void init(String url, String title, String hintText, boolean hasCheckBox) {
        // Assigned before the guard, so a second call changes hasCheckBox even though the existing
        // views and listeners are not rebuilt.
        this.hasCheckBox = hasCheckBox;
        // The dialog is built only once; later calls with a new url or title leave the existing
        // dialog as it is.
        if (mActivity != null && mDialog == null) {
            ((UdcApplication) mActivity.getApplicationContext()).setApplicationLocale();

            mDialog = new Dialog(mActivity, R.style.NewDialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            mDialog.setContentView(R.layout.dialog_webview_layout);
            titleTextView = (TextView) mDialog.findViewById(R.id.dialog_title);
            webView = (ObservableWebView) mDialog.findViewById(R.id.webView);
            confirmButton = (TextView) mDialog.findViewById(R.id.ok_button);
            cancelButton = (TextView) mDialog.findViewById(R.id.cancel_button);
            progressBar = (ProgressBar) mDialog.findViewById(R.id.progressBar);
            verticalSeekBar = (VerticalSeekBar) mDialog.findViewById(R.id.webView_scrollbar);
            optionalRelativeLayout = (RelativeLayout) mDialog.findViewById(R.id.relativeLayout_confirm_optional);
            optionTextView = (RemoteTextView) mDialog.findViewById(R.id.textView_optional);
            optionalCheckBox = (CheckBox) mDialog.findViewById(R.id.checkBox_optional);

            // The checkbox row starts invisible and appears only through setOptionalCheckBoxShow.
            confirmButton.setEnabled(false);
            optionalRelativeLayout.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            titleTextView.setText(title);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.loadUrl(url);
            webView.setWebViewClient(mWebViewClient);
            // While the web view has history, Back goes back one page. Both key down and key up
            // are consumed, so the press is not passed on. With no history, the key falls through
            // to the dialog, which is not cancelable.
            webView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN)
                                webView.goBack();
                            return true;
                        } else {
                            return false;
                        }
                    }
                    return false;
                }

            });
            mDialog.setOnCancelListener(dialog -> {

            });

            if (hasCheckBox) {
                optionTextView.setText(hintText);
                optionalCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
                    if (b) {
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setEnabled(false);
                    }
                });
                // Tapping anywhere in the row toggles the checkbox through performClick, which
                // also fires the checked-change listener above.
                optionalRelativeLayout.setOnClickListener(v -> {
                    optionalCheckBox.performClick();
                });
            }


            // Dims the activity behind to 80 percent. Since the dialog cannot be cancelled by Back
            // or by outside taps, it closes only through dismiss.
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.dimAmount = 0.8f;

            mDialog.getWindow().setAttributes(lp);
            mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);

        }

    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public void setScrollbarPosition(int position) {
        // Requires init to have run, because the seek bar is looked up there.
        verticalSeekBar.setProgress(position);
    }

    public boolean inScrollbarOnTouch() {
        return verticalSeekBar.isOnTouch();
    }

    public void setSeekbarListener(SeekBar.OnSeekBarChangeListener listener) {
        verticalSeekBar.setOnSeekBarChangeListener(listener);
    }

    public void show() {
        // Any exception from show is printed and swallowed, so the dialog may simply not appear.
        try {
            if (mDialog != null) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShown() {
        if (mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }

    public void dismiss() {
        ((UdcApplication) mActivity.getApplicationContext()).setApplicationLocale();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setOptionalCheckBoxShow(int visibility) {
        // Ignored unless init enabled the checkbox; values other than VISIBLE, INVISIBLE and GONE
        // are ignored as well.
        if (hasCheckBox) {
            switch (visibility) {
                case View.VISIBLE:
                    optionalRelativeLayout.setVisibility(View.VISIBLE);
                    break;
                case View.INVISIBLE:
                    optionalRelativeLayout.setVisibility(View.INVISIBLE);
                    break;
                case View.GONE:
                    optionalRelativeLayout.setVisibility(View.GONE);
                    break;
            }
        }

    }

    public void setConfirmButtonEnable(boolean isEnable) {
        // Has no effect outside checkbox mode.
        if (hasCheckBox) {
            confirmButton.setEnabled(isEnable);
        }
    }
}

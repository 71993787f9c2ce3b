/*
 * Shows the payment guide as a web page and turns the bottom button into a real start button only
 * once the page has been scrolled to its end. Until then, each press animates the web view down by
 * about one visible height. A scroll listener detects the bottom and swaps in the button text and
 * a click handler that opens PaymentFlowActivity with the received MessageInfo and COfferStatus.
 * mWebViewHeight and mWebScrollPositionY are shared by the layout listener, the scroll listener
 * and the button handler, and paging needs the height from the first layout. A loading dialog
 * covers the page load, back steps through web history first, and closing reports whether the
 * bottom was reached.
 */
package com.mimetor.swapub.payment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferPaymentTermsPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.ObservableWebView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public class PaymentGuideWebActivity extends AppCompatActivity {

    private final String TAG = PaymentGuideWebActivity.class.getSimpleName();
    private Activity mActivity;

    private Toolbar mToolbar;
    private RemoteTextView mTextViewStart;
    private LinearLayout mStartArea;
    private GATracker mTracker;
    private MessageInfo mMessageInfo;
    private COfferStatus mCOfferStatus;
    private boolean isFromPayment = false;

    private LoadingDialog mLoadingDialog;

    /**
     * Also used as the loading-dialog process tag, so showing and hiding use the same key.
     */
    private final String GUIDE_URL = "https://swapub.com/payment/CashFlowHelp";

    private ObservableWebView mGuideWebView;
    /**
     * Visible height of the web view, read at the first global layout. Before then it is 0, so a
     * press would animate from Y to Y - 30.
     */
    private int mWebViewHeight = 0;
    /**
     * Start point of each paging animation, kept equal to the last scroll offset; the 500 default
     * is overwritten at the first layout and on every scroll.
     */
    private int mWebScrollPositionY = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate so the views inflated below pick it up;
        // onStop applies it again.
        final UdcApplication application = (UdcApplication) getApplicationContext();
        application.setApplicationLocale();
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromPayment = bundle.getBoolean("FromPayment", false);
            mMessageInfo = bundle.getParcelable("MessageInfo");
            mCOfferStatus = bundle.getParcelable("COfferStatus");
        }

        mTracker = application.getDefaultTracker();

        setContentView(R.layout.activity_payment_guide_web);

        mLoadingDialog = new LoadingDialog(this);

        mToolbar = findViewById(R.id.toolbar);
        toolbarConfigure();

        TextView termText = findViewById(R.id.agree_term);

        // Builds the terms label from two remote strings joined by a space, with the second part
        // an orange, underlined, tappable link. A NullPointerException here only prints its trace,
        // and the rest of onCreate still runs.
        try {
            String mAgreeString = RemoteGetString.getRemoteString(mActivity.getApplicationContext(),
                    "TempImageView_Terms_Title");
            String mClickableString = RemoteGetString.getRemoteString(mActivity.getApplicationContext(),
                    "CashFlow_Term_Nav_Title");
            SpannableStringBuilder span = new SpannableStringBuilder();
            span.append(mAgreeString != null ? mAgreeString : "");
            span.append(" ");
            span.append(mClickableString != null ? mClickableString : "");
            ClickableSpan textClick = new UnderlineClickableSpan();
            // The link starts after the first string and its space and runs to the end, e.g. a
            // 7-character first string puts the start at 8. A null first string gives start 0, so
            // the whole label, space included, becomes the link.
            span.setSpan(textClick, mAgreeString != null ? (mAgreeString.length() + 1) : 0,
                    span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan textColor = new ForegroundColorSpan(ContextCompat.getColor(
                    mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
            span.setSpan(textColor, mAgreeString != null ? (mAgreeString.length() + 1) : 0,
                    span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it
            // the link would not respond.
            termText.setMovementMethod(LinkMovementMethod.getInstance());
            termText.setLongClickable(false);
            termText.setText(span);
            termText.setFocusable(true);
            termText.setFocusableInTouchMode(true);
            termText.requestFocus();
        }catch (NullPointerException ne) {
            ne.printStackTrace();
        }
        mTextViewStart = findViewById(R.id.textView_start);
        mStartArea = findViewById(R.id.confirm_start_area);
        mGuideWebView = findViewById(R.id.guide_web_view);
        // The button starts with the next text; onBackPressed compares against this key's string
        // to tell whether the bottom was reached.
        mTextViewStart.setTextKey("CameraView_Next_Button");
        final ObservableWebView.OnScrollChangeListener scrollListener = new ObservableWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(WebView webView, int x, int y, int oldx, int oldy) {
                // Content height is scaled by getScale into view pixels, e.g. content 2000 at
                // scale 1.5 gives 3000.
                int mWebViewTotalHeight = (int) Math.floor(webView.getContentHeight() * webView.getScale());
                mWebScrollPositionY = webView.getScrollY();
                // Bottom edge of the visible area. With scrollY 1800 and height 1200 this is 3000,
                // which passes the check against 3000 - 5.
                int mWebViewScrollY = webView.getScrollY() + mWebViewHeight;

                DKLog.d(TAG, Trace.getCurrentMethod() + "mWebViewHeight = " + mWebViewHeight
                        + ", mWebViewScale = " + webView.getScale() + "\n"
                        + "totalScrollPosition = " + mWebViewScrollY + ", totalHeight = " + mWebViewTotalHeight);
                // 5 is error range
                if (mWebViewScrollY >= mWebViewTotalHeight - 5) {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "Reach Bottom");
                    mTextViewStart.setTextKey("TempImageView_Start_Button");
                    // Replaces the paging handler, so from now on a press starts the payment flow
                    // instead of scrolling.
                    mTextViewStart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTracker.sendEvents("TouchPaymentFlowButton", "FromPaymentFlowHelpView",
                                    String.valueOf(UserProfile.getMyAccountInfo(getApplicationContext()).getID()), true);
                            Intent intent = new Intent(getApplicationContext(), PaymentFlowActivity.class);
                            Bundle bundle = new Bundle();
                            if (mMessageInfo != null)
                                bundle.putParcelable("MessageInfo", mMessageInfo);
                            if (mCOfferStatus != null)
                                bundle.putParcelable("COfferStatus", mCOfferStatus);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
                            finish();
                        }
                    });
                }
            }
        };
        mGuideWebView.setOnScrollChangeListener(scrollListener);
        mGuideWebView.setWebViewClient(mWebViewClient);

        // Shown before loadUrl so the dialog covers the whole load; mWebViewClient closes it in
        // onPageFinished.
        showLoadingDialog(GUIDE_URL);
        mGuideWebView.loadUrl(GUIDE_URL);

        mGuideWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back first steps through web history. Only ACTION_DOWN navigates, so one key
                // press goes back once, but both events are consumed so the activity's back
                // handling does not also run.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && mGuideWebView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                        mGuideWebView.goBack();
                    return true;
                }
                return false;
            }
        });

        if (isFromPayment)
            mStartArea.setVisibility(View.GONE);

        mTextViewStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "mWebScrollPositionY = " + mWebScrollPositionY
                        + ", mWebViewHeight = " + mWebViewHeight);
                // At the end of the page, the press replays the scroll listener at the current
                // offset, which runs the bottom check and may swap in the start handler. That swap
                // affects only later presses, so this press itself does not open the flow.
                if (!mGuideWebView.canScrollVertically(1)) {
                    int scrollY = mGuideWebView.getScrollY();
                    scrollListener.onScrollChange(mGuideWebView, mGuideWebView.getScrollX(), scrollY,
                            mGuideWebView.getScrollX(), scrollY);
                    return;
                }
                final int system_recyclerview_animation_duration = 300;
                final int per_line_height = 30;
                // Scrolls by one visible height minus 30 pixels so a strip of the previous view
                // stays on screen, e.g. from 500 with height 1200 to 1670 over 300 ms.
                ObjectAnimator.ofInt(mGuideWebView, "scrollY", mWebScrollPositionY,
                        mWebScrollPositionY + mWebViewHeight - per_line_height).setDuration(system_recyclerview_animation_duration).start();
            }
        });
        mGuideWebView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so the height is read only once; later size changes do not update
                // mWebViewHeight.
                mGuideWebView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mWebViewHeight = mGuideWebView.getMeasuredHeight();
                mWebScrollPositionY = mGuideWebView.getScrollY();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName("CashFlowHelpView", false);
    }

    @Override
    protected void onStop() {
        ((UdcApplication) getApplicationContext()).setApplicationLocale();
        super.onStop();
    }

    /**
     * Assigned as a field initializer, so it exists before onCreate calls setWebViewClient.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DKLog.d(TAG, Trace.getCurrentMethod() + "url = " + url);
            // Removes the fixed GUIDE_URL tag rather than the finished url, so any page finishing
            // closes the dialog, including one reached through a redirect.
            hideLoadingDialog(GUIDE_URL);
        }
    };

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "TempImageView_Title");
        ToolbarController.hideRightButton(mToolbar);

        ImageButton btn = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_close_selector);
        if (null != btn) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the close button through onBackPressed so it gets the same tracking
                    // and exit animation as the back key.
                    onBackPressed();
                }
            });
        }
    }

    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null){
            // The dialog counts pending work by tag; it closes only after every tag has been
            // removed.
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null){
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty())
                mLoadingDialog.closePostDelayed(100);
        }
    }

    private class UnderlineClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            new TransferPaymentTermsPage(mActivity);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // ClickableSpan's default drawing would also apply the link color; setting only the
            // underline keeps the orange from the ForegroundColorSpan.
            ds.setUnderlineText(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When opened from the payment flow, the button is hidden, so only a single close event is
        // sent and the bottom check does not apply.
        if (isFromPayment) {
            mTracker.sendEvents("CashFlowHelpView_InfoIcon_Close_Button",
                    String.valueOf(UserProfile.getMyAccountInfo(getApplicationContext()).getID()), true);
        }
        else {
            // the start button still shows the "next" text until the page was scrolled to the bottom
            if (mTextViewStart.getText().toString().equals(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CameraView_Next_Button"))) {
                mTracker.sendEvents("CashFlowHelpView_Close_Button", "NoScrollToBottom",
                        String.valueOf(UserProfile.getMyAccountInfo(getApplicationContext()).getID()), true);
            } else {
                mTracker.sendEvents("CashFlowHelpView_Close_Button", "ScrollToBottom",
                        String.valueOf(UserProfile.getMyAccountInfo(getApplicationContext()).getID()), true);
            }
        }
        // Runs after super.onBackPressed has finished the activity, so the exit uses the
        // slide-down animation.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }
}

/*
 * Builds a wide, dimmed, non-cancelable dialog that lists several web pages in a RecyclerView,
 * with section headers and an optional consent row that holds a checkbox and links. init() must
 * run first: it creates the dialog and all its views once, and before that the button,
 * scroll-listener and checkbox methods either do nothing or fail. The list, the confirm button and
 * the checkbox row stay hidden or disabled until a page reports that it finished loading through
 * the shared WebViewClient, which then reveals them and attaches the scroll listener. The
 * application locale is reapplied on init and on dismiss.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.adapters.MultiWebViewAdapter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

public class MultiWebViewDialog {
    public static final String TAG = "MultiWebViewDialog";
    private RecyclerView.OnScrollListener mListener;
    private Activity mActivity;
    private Dialog mDialog;
    private RecyclerView recyclerView;
    private TextView confirmButton;
    private TextView cancelButton;
    private MultiWebViewAdapter multiWebViewAdapter;
    private RelativeLayout optionalRelativeLayout;
    private TextView optionTextView;
    private CheckBox optionalCheckBox;
    private ProgressBar progressBar;
    // Optional CheckBox
    private boolean hasCheckBox = false;
    private int pos = 0;

    /**
     * The adapter gets this client for every page, so this method may run several times, and each
     * run repeats the reveal.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        public void onPageFinished(WebView view, String url) {
            // progressBar, recyclerView and confirmButton are all assigned together in init(), so
            // this one null check covers all three.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                confirmButton.setEnabled(true);
            }

            if (hasCheckBox) {
                setOptionalCheckBoxShow(View.VISIBLE);
            }

            if (recyclerView != null && mListener != null) {
                // Removing before adding keeps a single registration when several pages finish.
                recyclerView.removeOnScrollListener(mListener);
                recyclerView.addOnScrollListener(mListener);
            }
            super.onPageFinished(view, url);
        }
    };
    public MultiWebViewDialog(Activity mActivity) {
        this.mActivity = mActivity;
        mDialog = null;
    }

    public void setConfirmButtonOnClickListener(String text, View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setText(text);
            confirmButton.setBackground(mActivity.getResources().getDrawable(R.drawable.normal_orange_button));
            confirmButton.setOnClickListener(listener);
        }
    }

    public void setCancelButtonOnClickListener(String text, View.OnClickListener listener) {
        if (cancelButton != null) {
            cancelButton.setText(text);
            cancelButton.setOnClickListener(listener);
        }
    }

    /**
     * The listener is stored only after init(), and it is attached to the list the next time a
     * page finishes loading, not right away.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (recyclerView != null) {
            mListener = listener;
        }
    }

    public void init(String[] contents, String[] headers, String optionalString, boolean addCheckBox) {
        hasCheckBox = addCheckBox;
        // A second init() on the same instance builds nothing, so new contents or headers are
        // ignored.
        if (mActivity != null && mDialog == null) {
            ((UdcApplication) mActivity.getApplicationContext()).setApplicationLocale();
            mDialog = new Dialog(mActivity, R.style.NewDialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_multiwebview_layout);

            recyclerView = mDialog.findViewById(R.id.recyclerWebView);
            confirmButton = mDialog.findViewById(R.id.ok_button);
            cancelButton = mDialog.findViewById(R.id.cancel_button);
            progressBar = mDialog.findViewById(R.id.progressBar);
            optionalRelativeLayout = mDialog.findViewById(R.id.relativeLayout_confirm_optional);
            optionTextView = mDialog.findViewById(R.id.textView_optional);
            optionalCheckBox = mDialog.findViewById(R.id.checkBox_optional);
            // Stays disabled until the first page finishes; see mWebViewClient.
            confirmButton.setEnabled(false);
            optionalRelativeLayout.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
            RecyclerSectionItemDecoration sectionItemDecoration =
                    new RecyclerSectionItemDecoration(mActivity.getResources().getDimensionPixelSize(R.dimen.header_height),
                            true,
                            getSectionCallback(headers));
            recyclerView.addItemDecoration(sectionItemDecoration);
            // contents and headers are both read by position, so headers needs an entry for each
            // content item.
            multiWebViewAdapter = new MultiWebViewAdapter(contents, mWebViewClient);
            recyclerView.setAdapter(multiWebViewAdapter);
            recyclerView.setVisibility(View.INVISIBLE);

            // The dialog is set non-cancelable below, so back presses and outside touches do not
            // reach this listener.
            mDialog.setOnCancelListener((dialog ->
            {
            }));

            if (addCheckBox) {
                String termsOfService = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Privacy_Read_Custom_TermsOfService");
                String privacyPolicy = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Privacy_Read_Custom_PrivacyPolicy");
                // The two links scroll the list to the first and the second page, so this expects
                // the terms page at index 0 and the privacy page at index 1.
                SpannableString terms = makeLinkSpan(termsOfService, view -> {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                });
                SpannableString privacy = makeLinkSpan(privacyPolicy, view -> {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(1, 0);
                });
                // Builds optionalString, the terms link, the joining word and the privacy link,
                // separated by single spaces; only the two link parts are clickable.
                optionTextView.append(optionalString);
                optionTextView.append(" ");
                optionTextView.append(terms);
                optionTextView.append(" ");
                optionTextView.append(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Privacy_Read_And"));
                optionTextView.append(" ");
                optionTextView.append(privacy);
                optionTextView.setHighlightColor(mActivity.getResources().getColor(android.R.color.transparent));
                optionTextView.setMovementMethod(new ScrollingMovementMethod());
                // Stops parent views from taking the touch so the text can scroll; returning false
                // lets the text view still handle the event.
                optionTextView.setOnTouchListener((v, event) -> {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                });
                // ScrollingMovementMethod was just set, so this swaps in LinkMovementMethod when
                // links are clickable, which lets taps on the spans reach ClickableString.
                makeLinksFocusable(optionTextView);
                // Tapping anywhere in the row toggles the checkbox.
                optionalRelativeLayout.setOnClickListener(view -> {
                    optionalCheckBox.performClick();
                });
            }
            WindowManager.LayoutParams loadingParams = mDialog.getWindow().getAttributes();
            loadingParams.dimAmount = 0.8f;
            // A screen 1080 px wide gives 1058 px, since 1058.4 is truncated.
            loadingParams.width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.98);
            mDialog.getWindow().setAttributes(loadingParams);
            mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Only the buttons' listeners or dismiss() can close the dialog.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void show() {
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
        } else {
            return mDialog.isShowing();
        }
    }

    /**
     * Needs a non-null activity, and reapplies the locale before closing.
     */
    public void dismiss() {
        ((UdcApplication) mActivity.getApplicationContext()).setApplicationLocale();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Applies only the three standard visibility values; any other value, or a dialog built
     * without the checkbox, changes nothing.
     */
    public void setOptionalCheckBoxShow(int visibility) {
        if (hasCheckBox) {
            switch (visibility) {
                case View.VISIBLE:
                    optionalRelativeLayout.setVisibility(View.VISIBLE);
                    break;
                case View.GONE:
                    optionalRelativeLayout.setVisibility(View.GONE);
                    break;
                case View.INVISIBLE:
                    optionalRelativeLayout.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Needs init() first, and reads the checkbox whether or not it is shown.
     */
    public boolean getIsCheckBoxCheck() {
        return optionalCheckBox.isChecked();
    }

    /**
     * Plays the given animation over 300 ms on the whole consent row, and only when a checkbox was
     * requested.
     */
    public void setCheckBoxAnimator(Techniques techniques) {
        if (hasCheckBox) {
            YoYo.with(techniques)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .duration(300)
                    .playOn(optionalRelativeLayout);
        }
    }

    private SpannableString makeLinkSpan(CharSequence text, View.OnClickListener listener) {
        SpannableString link = new SpannableString(text);
        // The span covers the whole string, from 0 to its length.
        link.setSpan(new ClickableString(mActivity.getApplicationContext(), listener), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return link;
    }

    private void makeLinksFocusable(TextView tv) {
        MovementMethod m = tv.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            if (tv.getLinksClickable()) {
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setLongClickable(false);
            }
        }
    }

    /**
     * Position 0 always starts a section, and a later position starts one when its header differs
     * from the previous one: {"A","A","B"} puts headers at 0 and 2.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(String[] headers) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                if (position == 0) {
                    return true;
                } else {
                    return !TextUtils.equals(headers[position], headers[position - 1]);
                }
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return headers[position];
            }
        };
    }

    /**
     * Passes taps to its listener and draws its text in the club_blue colour.
     */
    private static class ClickableString extends ClickableSpan {
        private View.OnClickListener mListener;
        private Context mContext;

        public ClickableString(Context context, View.OnClickListener listener) {
            mContext = context;
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// 重写父类updateDrawState方法
            super.updateDrawState(ds);
            ds.setUnderlineText(false); //去除下划线
            ds.setColor(ContextCompat.getColor(mContext, R.color.club_blue));
        }
    }
}

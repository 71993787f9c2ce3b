/*
 * Builds and controls a dimmed, non-cancellable Dialog on top of an Activity, in one of three
 * layouts: title and message, the LaLaMove title and message layout, or a caller-supplied view.
 * The call order is the constructor, then one init variant to create the dialog, then optional
 * button setters, then show; dismiss releases both the dialog and the activity. Button, text and
 * container fields are filled by whichever init ran, so later setters rely on the views that
 * layout provided.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.util.Utilities;

public class SwapubAlertDialog {
    public static final String TAG = "SwapubAlertDialog";

    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_LEFT = 1;
    /**
     * Only GRAVITY_LEFT changes anything: the text-based init methods left-align the message,
     * while GRAVITY_CENTER leaves the layout's own gravity.
     */
    private int mGravity = GRAVITY_CENTER;

    private Activity mActivity;
    private Dialog mDialog;

    private TextView titleTextView;
    private TextView messageTextView;
    private TextView confirmButton;
    private TextView cancelButton;
    private FrameLayout uiContainer;

    public SwapubAlertDialog(Activity activity) {
        this(activity, GRAVITY_CENTER);
    }

    public SwapubAlertDialog(Activity activity, int gravity) {
        mActivity = activity;
        mDialog = null;
        mGravity = gravity;
    }

    /**
     * Shows the confirm button with new text and replaces the default dismissing listener, so the
     * caller's listener must dismiss the dialog itself if it should close. Does nothing before an
     * init has found the button.
     */
    public void setConfirmButtonOnClickListener(String content, View.OnClickListener onClickListener) {
        if (confirmButton != null) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(content);
            confirmButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Needs a prior init that found cancel_button; initLaLaMove does not look it up, so on a fresh
     * instance set up that way this call does nothing.
     */
    public void setCancelButtonOnClickListener(String content, View.OnClickListener onClickListener) {
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(content);
            cancelButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * messageTextView is assigned only by the text-based init methods, so this must follow one of
     * them.
     */
    public void setMessageGravity(int gravity) {
        messageTextView.setGravity(gravity);
    }

    public void init(String title, String message) {
        init(title, message, false);
    }

    public void init(String title, String message, boolean forHtml) {
        try {
            // The guard makes init run once: a second call keeps the existing dialog, and after
            // dismiss the activity reference is null, so no new dialog is built.
            if ((mActivity != null) && (mDialog == null)) {
                mDialog = new Dialog(mActivity, R.style.NewDialog);
                // The no-title feature is requested before setContentView because Android requires
                // window features to be requested before content is added.
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(R.layout.dialog_alert_layout);

                titleTextView = (TextView) mDialog.findViewById(R.id.dialog_title);
                messageTextView = (TextView) mDialog.findViewById(R.id.dialog_message);
                confirmButton = (TextView) mDialog.findViewById(R.id.ok_button);
                cancelButton = (TextView) mDialog.findViewById(R.id.cancel_button);

                titleTextView.setText(title);
                // With forHtml the message goes through Utilities.setTextViewHTML; otherwise it is
                // set as plain text.
                if(forHtml) {
                    Utilities.setTextViewHTML(mActivity, messageTextView, message);
                } else {
                    messageTextView.setText(message);
                }

                if(mGravity == GRAVITY_LEFT) {
                    messageTextView.setGravity(Gravity.LEFT);
                }
                // The cancel button starts hidden and appears only through
                // setCancelButtonOnClickListener.
                cancelButton.setVisibility(View.GONE);

                confirmButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Dismiss is skipped while the activity is finishing, which leaves the
                        // dialog and its references in place.
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        dismiss();
                    }
                });

                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        dismiss();
                    }
                });

                // Dims the content behind the dialog to 0.8; the attributes are written back with
                // setAttributes before the dim flag is added.
                WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
                lp.dimAmount = 0.8f;
                mDialog.getWindow().setAttributes(lp);
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                // Back presses and outside taps do not close the dialog, so the cancel listener
                // runs only if cancelling is enabled again, for example through
                // setCanceledOnTouchOutside.
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initLaLaMove(String title, String message) {
        initLaLaMove(title, message, false);
    }

    public void initLaLaMove(String title, String message, boolean forHtml) {
        try {
            if ((mActivity != null) && (mDialog == null)) {
                mDialog = new Dialog(mActivity, R.style.NewDialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Same setup as init but with a different layout; cancel_button is not looked up
                // and no cancel visibility is changed.
                mDialog.setContentView(R.layout.dialog_alert_lalamove_layout);

                titleTextView = (TextView) mDialog.findViewById(R.id.dialog_title);
                messageTextView = (TextView) mDialog.findViewById(R.id.dialog_message);
                confirmButton = (TextView) mDialog.findViewById(R.id.ok_button);

                titleTextView.setText(title);
                if(forHtml) {
                    Utilities.setTextViewHTML(mActivity, messageTextView, message);
                } else {
                    messageTextView.setText(message);
                }

                if(mGravity == GRAVITY_LEFT) {
                    messageTextView.setGravity(Gravity.LEFT);
                }

                confirmButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        dismiss();
                    }
                });

                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        dismiss();
                    }
                });

                WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
                lp.dimAmount = 0.8f;
                mDialog.getWindow().setAttributes(lp);
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a caller-built view; the title and message views are not assigned here.
     */
    public void init(View view) {

        try {
            if ((mActivity != null) && (mDialog == null)) {
                mDialog = new Dialog(mActivity, R.style.NewDialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(R.layout.dialog_custom_layout);

                uiContainer = (FrameLayout) mDialog.findViewById(R.id.ui_container);
                confirmButton = (TextView) mDialog.findViewById(R.id.ok_button);
                cancelButton = (TextView) mDialog.findViewById(R.id.cancel_button);

                // The view becomes a child of ui_container; a view that already has a parent makes
                // addView throw, and the catch below prints that.
                uiContainer.addView(view);

                cancelButton.setVisibility(View.GONE);

                confirmButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        dismiss();
                    }
                });

                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        dismiss();
                    }
                });

                WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
                lp.dimAmount = 0.8f;
                mDialog.getWindow().setAttributes(lp);
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides whichever buttons the chosen init found; buttons that were never looked up are
     * skipped.
     */
    public void hideAllButtons() {
        if (confirmButton != null) {
            confirmButton.setVisibility(View.GONE);
        }
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setCanceledOnTouchOutside(boolean isAllow) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(isAllow);
        }
    }

    /**
     * Does nothing before init or after dismiss; an exception from Dialog.show is printed rather
     * than thrown.
     */
    public void show() {

        try {
            if (mDialog != null) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True both before any init and after dismiss.
     */
    public boolean isEmpty() {
        return mDialog == null;
    }

    public boolean isShown() {
        if (mDialog == null) return false;

        return mDialog.isShowing();
    }

    /**
     * Clears mActivity as well as mDialog, so this instance cannot be initialised again; a new
     * SwapubAlertDialog is needed for the next dialog.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mActivity = null;
            mDialog = null;
        }
    }
}

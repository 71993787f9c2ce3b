/*
 * Shows a confirm-style popup built from a custom layout. Builder inflates the layout once, and
 * its setters write the title, message, button labels and click listeners straight into the
 * inflated views, so a later call replaces an earlier one. create() turns the collected
 * AlertDialog.Builder into an AlertDialog with no title bar and a dimmed backdrop. Button clicks
 * run only the supplied listeners, so a listener that should close the dialog has to call
 * dismiss() itself.
 */
package com.mimetor.swapub.udclibrary.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mimetor.swapub.R;

/**
 * Wraps an AlertDialog built from a custom layout. show() does nothing when there is no activity
 * or the activity is finishing; dismiss() does nothing when there is no activity.
 */
public class SwapubDialog {

    /**
     * Held so that each show or dismiss can first check the host.
     */
    private Activity mActivity;
    private AlertDialog dialog;

    private SwapubDialog(Builder builder) {
        dialog = builder.alertDialogBuilder.create();
        // Requested before the dialog is first shown, because window features must be set before
        // its content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity = builder.mActivity;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (black). FLAG_DIM_BEHIND below turns the dimming
        // on.
        params.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void show() {
        // Dialog could only be shown if the activity is not finishing.
        if (mActivity == null || mActivity.isFinishing())
            return;
        if (dialog != null) {
            dialog.show();
            // Makes the window's default background transparent. It runs after show() on every
            // call.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void dismiss() {
        // Dialog is dismissed even while the activity is finishing, so its window is released.
        if (mActivity == null)
            return;
        if (dialog != null)
            dialog.dismiss();
    }

    public static class Builder {
        private Activity mActivity;
        private AlertDialog.Builder alertDialogBuilder;
        private TextView titleTextView, messageTextView, confirmButton, cancelButton;

        public Builder(Activity activity) {
            mActivity = activity;
            LayoutInflater inflater = mActivity.getLayoutInflater();
            // The four views looked up below must exist in this layout, or the setters throw a
            // NullPointerException.
            View dialogView = inflater.inflate(R.layout.dialog_alert_layout, null);
            alertDialogBuilder = new AlertDialog.Builder(mActivity);
            alertDialogBuilder.setView(dialogView);
            titleTextView = dialogView.findViewById(R.id.dialog_title);
            messageTextView = dialogView.findViewById(R.id.dialog_message);
            confirmButton = dialogView.findViewById(R.id.ok_button);
            cancelButton = dialogView.findViewById(R.id.cancel_button);
        }

        public Builder setTitle(String title) {
            titleTextView.setText(title);
            return this;
        }

        public Builder setMessage(String message) {
            messageTextView.setText(message);
            return this;
        }

        public Builder setPositiveButton(String action, View.OnClickListener onLcick) {
            confirmButton.setText(action);
            confirmButton.setOnClickListener(onLcick);
            return this;
        }

        public Builder setNegativeButton(String action, View.OnClickListener onLcick) {
            cancelButton.setText(action);
            cancelButton.setOnClickListener(onLcick);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            alertDialogBuilder.setCancelable(cancelable);
            return this;
        }

        /**
         * The dialog shares the inflated view, so text set on the Builder after create() still
         * changes what the dialog shows.
         */
        public SwapubDialog create() {
            return new SwapubDialog(this);
        }
    }
}

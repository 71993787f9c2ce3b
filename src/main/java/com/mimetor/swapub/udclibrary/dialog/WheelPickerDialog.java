/*
 * Wraps an Android Dialog that shows an optional title, a message and a scrolling WheelPicker, and
 * reports the row the user picked. The caller builds it with an Activity and calls init once to
 * inflate the layout and find the views. It may then attach confirm and cancel handlers, and
 * finally calls show. The wheel's change listener writes the selected row into mSelectedPosition,
 * which the confirm handler reads. dismiss closes the dialog and drops both the Activity and
 * Dialog references, so the instance cannot be initialized or shown again.
 */
package com.mimetor.swapub.udclibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimetor.swapub.R;

import java.util.ArrayList;

public class WheelPickerDialog {
    public static final String TAG = "WheelPickerDialog";
    private Activity mActivity;
    private Dialog mDialog;
    private TextView titleTextView,
            messageTextView,
            confirmButton,
            cancelButton;
    private WheelPicker wheelPicker;
    /**
     * Starts at 0 and changes only when the wheel reports a selection, so confirming without
     * scrolling passes row 0.
     */
    private int mSelectedPosition = 0;

    public WheelPickerDialog(Activity activity) {
        mActivity = activity;
        mDialog = null;
    }

    /**
     * Has effect only after init, since confirmButton is null before then. It replaces the
     * dismiss-on-click handler set by init, so the dialog stays open unless the listener dismisses
     * it.
     */
    public void setConfirmButtonOnClickListener(String text,
                                                final OnConfirmClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(text);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the picker holds no data, the click is ignored and the listener is not
                    // called.
                    if (wheelPicker.getData() == null || wheelPicker.getData().isEmpty()) {
                        return;
                    }

                    listener.onClick(view, mSelectedPosition);
                }
            });
        }
    }

    /**
     * Like the confirm setter, this works only after init, and it makes visible the button that
     * init hides.
     */
    public void setCancelButtonOnClickListener(String text, View.OnClickListener listener) {
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(text);
            cancelButton.setOnClickListener(listener);
        }
    }

    public void init(String title,
                     String message,
                     ArrayList<?> list) {
        try {
            // Returns at once without an Activity, which includes any call after dismiss. It also
            // returns when a dialog was already built, so a second init never rebuilds the views.
            if (mActivity == null || mDialog != null) {
                return;
            }

            mDialog = new Dialog(mActivity, R.style.NewDialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_wheel_picker_layout);
            titleTextView = (TextView) mDialog.findViewById(R.id.dialog_title);
            messageTextView = (TextView) mDialog.findViewById(R.id.dialog_message);
            confirmButton = (TextView) mDialog.findViewById(R.id.ok_button);
            cancelButton = (TextView) mDialog.findViewById(R.id.cancel_button);
            wheelPicker = (WheelPicker) mDialog.findViewById(R.id.wheel_picker);
            wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelScrolled(int offset) {

                }

                @Override
                public void onWheelSelected(int position) {
                    mSelectedPosition = position;
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });

            if (TextUtils.isEmpty(title)) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(title);
            }
            messageTextView.setText(message);

            // The wheel appears only for two or more items; a one-item list hides it and its data
            // is not set.
            if (list != null && list.size() > 1) {
                wheelPicker.setVisibility(View.VISIBLE);
                wheelPicker.setData(list);    
            } else {
                wheelPicker.setVisibility(View.GONE);
            }

            cancelButton.setVisibility(View.GONE);

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface arg0) {
                    dismiss();
                }
            });

            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            layoutParams.dimAmount = 0.8f;
            mDialog.getWindow().setAttributes(layoutParams);
            mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Back presses and outside touches leave the dialog open, so it closes through a
            // button or a direct dismiss or cancel call.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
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
     * Nulls both references, so isShown then returns false and later show and init calls do
     * nothing.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mActivity = null;
            mDialog = null;
        }

    }

    /**
     * Receives the clicked view and the last row reported by the wheel.
     */
    public interface OnConfirmClickListener {
        public void onClick(View v, int position);
    }
}

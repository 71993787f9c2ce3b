/*
 * Shows a titled message, or a separate verify layout, over a blurred copy of the screen behind
 * it, and feeds the blur settings to BlurDialogFragment through its hook methods. The factories
 * pack fixed blur settings plus title, message and an optional mode into the arguments bundle.
 * onAttach unpacks them into fields, and onCreateDialog builds the dialog from those fields, so
 * the arguments must be in place before attach. The confirm button, the verify layout's OK button
 * and a cancel each notify the OnCloseListener when one is set. The listener lives only in a field
 * on this instance, not in the arguments.
 */
package com.mimetor.swapub.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.view.ThemeAlertDialog;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

/**
 * Simple blur dialog.
 * <p/>
 * A blurred representation of the content seen through this dialog will be applied on the dialog background.
 */
public class SimpleBlurDialogFragment extends BlurDialogFragment {
    public static final String TAG = "SimpleBlurDialogFragment";

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Show-mode values: VERIFY_MODE selects the verify layout with its own OK button, and any
     * other value, DEFAULT_MODE included, selects the message layout.
     */
    public static final int DEFAULT_MODE = 0;
    public static final int VERIFY_MODE = 1;
    private static final String BUNDLE_KEY_MSG = "bundle_key_msg_effect";
    private static final String BUNDLE_KEY_TITLE = "bundle_key_title_effect";
    private static final String BUNDLE_KEY_SHOWMODE = "bundle_key_showmode_effect";
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    /**
     * Filled from the arguments bundle in onAttach and read by onCreateDialog and the blur hooks
     * below.
     */
    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;
    private String mMsg;
    private String mTitle;
    private int mShowMode = DEFAULT_MODE;

    private OnCloseListener mOnCloseListener = null;

    private Dialog mDialog = null;

    public void setOnCloseListener(OnCloseListener ofl) {
        mOnCloseListener = ofl;
    }

    public static SimpleBlurDialogFragment newInstance(String title, String msg) {

        DKLog.d(TAG, Trace.getCurrentMethod());

        SimpleBlurDialogFragment mef = new SimpleBlurDialogFragment();

        Bundle args = new Bundle();
        // Radius 15 and down-scale factor 15 are fixed for every instance, and both factories
        // repeat them, so a change has to be made in both.
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, 15);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, 15);
        args.putBoolean(BUNDLE_KEY_DIMMING, true);
        args.putBoolean(BUNDLE_KEY_DEBUG, false);
        args.putString(BUNDLE_KEY_TITLE, title);
        args.putString(BUNDLE_KEY_MSG, msg);

        mef.setArguments(args);

        return mef;
    }

    public static SimpleBlurDialogFragment newInstance(String title, String msg, int showMode) {

        DKLog.d(TAG, Trace.getCurrentMethod());

        SimpleBlurDialogFragment mef = new SimpleBlurDialogFragment();

        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, 15);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, 15);
        args.putBoolean(BUNDLE_KEY_DIMMING, true);
        args.putBoolean(BUNDLE_KEY_DEBUG, false);
        args.putString(BUNDLE_KEY_TITLE, title);
        args.putString(BUNDLE_KEY_MSG, msg);
        args.putInt(BUNDLE_KEY_SHOWMODE, showMode);

        mef.setArguments(args);

        return mef;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // getArguments is null for an instance made with new instead of newInstance, and the reads
        // below would then throw NullPointerException.
        Bundle bundle = getArguments();

        mRadius = bundle.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = bundle.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = bundle.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = bundle.getBoolean(BUNDLE_KEY_DEBUG);
        mTitle = bundle.getString(BUNDLE_KEY_TITLE);
        mMsg = bundle.getString(BUNDLE_KEY_MSG);
        // The two-argument factory stores no show mode, so getInt returns 0 here, which equals
        // DEFAULT_MODE.
        mShowMode = bundle.getInt(BUNDLE_KEY_SHOWMODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        DKLog.d(TAG, Trace.getCurrentMethod());

        View view;
        AlertDialog.Builder builder = new ThemeAlertDialog.Builder(getActivity());
        if (mShowMode != VERIFY_MODE) {
            view = getActivity().getLayoutInflater().inflate(R.layout.blur_dialog_fragment, null);
            TextView msg = (TextView) (view.findViewById(R.id.dialog_msg));
            msg.setText(mMsg);
            // An AlertDialog button dismisses the dialog after its click, so this handler only
            // needs to notify the listener.
            builder.setPositiveButton(R.string.SwapubAlertView_Confirm_Button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // A dialog the system recreated has no listener.
                    if (mOnCloseListener != null) {
                        mOnCloseListener.onClose();
                    }
                }
            });
            builder.setTitle(mTitle);

        } else {
            // The verify layout brings its own OK button, so no title or builder buttons are set,
            // and that button has to dismiss the dialog itself.
            view = getActivity().getLayoutInflater().inflate(R.layout.blur_dialog_verify_fragment, null);
            Button btn_ok = (Button) (view.findViewById(R.id.ok_button));
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCloseListener != null) {
                        mOnCloseListener.onClose();
                    }
                    // mDialog is assigned below before the dialog is returned, so it is set by the
                    // time the user can press this button.
                    mDialog.dismiss();
                }
            });
        }
        builder.setView(view);

        // Kept in a field so that the verify button's click handler can dismiss it.
        mDialog = builder.create();
        return mDialog;
    }

    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling with back or an outside touch also notifies the listener when one is set. It
        // runs before the base class handles the cancel.
        if (mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
        super.onCancel(dialog);
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }
}

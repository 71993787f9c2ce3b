/*
 * Builds an alert dialog over a blurred, dimmed copy of the screen and reports the user's choice
 * through listeners. A newInstance factory packs the blur settings, texts, show mode and optional
 * item lists into the fragment's argument bundle. onAttach reads them back into fields, and
 * onCreateDialog inflates one layout and wires its buttons for the chosen mode. The blur
 * superclass reads its settings through the overridden getters. Click handlers read the listener
 * fields and mDialog when tapped, so listeners only need to be set before the matching tap.
 */
package com.mimetor.swapub.udclibrary.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.location.Political;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * A dialog fragment which uses the {@link BlurDialogFragment} to show a blurred background.
 */
public class BlurDialog extends BlurDialogFragment {

    public static final String TAG = "BlurDialog";

    /**
     * Show modes switched on in onCreateDialog; a bundle without a show mode yields 0, so the
     * title/message factory always gets DEFAULT_MODE.
     */
    public static final int DEFAULT_MODE = 0,
            CANCEL_CONFIRM_MODE = 1,
            RADIO_BUTTON_MODE = 2;

    /**
     * Bundle key to save the blurring radius in the bundle.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";

    /**
     * Bundle key to save the down scaling factor in the bundle.
     */
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";

    /**
     * Bundle key to save the dimming state in the bundle.
     */
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";

    /**
     * Bundle key to save the debug state in the bundle.
     */
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    /**
     * Bundle key to save the title in the bundle.
     */
    private static final String BUNDLE_KEY_TITLE = "bundle_key_title_effect";

    /**
     * Bundle key to save the msg in the bundle.
     */
    private static final String BUNDLE_KEY_MSG = "bundle_key_msg_effect";

    /**
     * Bundle key to save the content of radio buttons items in the bundle.
     */
    private static final String BUNDLE_KEY_RADIO_BUTTON_ITEMS = "bundle_key_radio_button_items_effect";

    /**
     * Bundle key to save the content of list items in the bundle.
     */
    private static final String BUNDLE_KEY_LIST_ITEMS = "bundle_key_list_items_effect";

    /**
     * Bundle key to save the showmode in the bundle.
     */
    private static final String BUNDLE_KEY_SHOWMODE = "bundle_key_showmode_effect";

    /**
     * Bundle key to save the confirm string in the bundle.
     */
    private static final String BUNDLE_KEY_CONFIRM_STRING = "bundle_key_confrim_effect";

    /**
     * Bundle key to save the cancel string in the bundle.
     */
    private static final String BUNDLE_KEY_CANCEL_STRING = "bundle_key_cancel_effect";


    /**
     * The radius of the blur.
     */
    private int mRadius;

    /**
     * The down sampling factor used to scale the bitmap.
     */
    private float mDownScaleFactor;

    /**
     * The dimming state.
     */
    private boolean mDimming;

    /**
     * The debug state.
     */
    private boolean mDebug;

    private int mShowMode = DEFAULT_MODE;

    private String mTitle;
    private String mMsg;
    /**
     * Keys become the ids of the generated buttons; a TreeMap hands them out in ascending key
     * order, which is the order the buttons are added.
     */
    private TreeMap<Integer, String> mRadioButtonItemsString;
    /**
     * Items for the list variant of radio mode; each button's id is its item's index, and the
     * confirm result is the item at that index.
     */
    private ArrayList<Political> mPoliticalArrayList;
    private OnCloseListener mOnCloseListener = null;
    private OnConfirmListener mOnConfirmListener = null;
    private OnConfirmResultReturnListener mOnConfirmResultReturnListener = null;
    private String mConfirmButtonString;
    private String mCancelButtonString;
    /**
     * Assigned at the end of onCreateDialog; the click handlers dismiss through it, and they can
     * only run once the dialog exists.
     */
    private Dialog mDialog = null;

    /**
     * Runs when the dialog is cancelled, such as by the back key, rather than closed by a button;
     * every mode makes the dialog cancelable, so the close listener also fires on this exit.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
        super.onCancel(dialog);
    }

    /**
     * @return A new instance of fragment BlurDialog.
     */
    public static BlurDialog newInstance(String title, String msg) {
        // All five factories share these defaults: blur radius 8, down-scale factor 8, dimming on,
        // debug off. This one stores no show mode, so the dialog has a single OK button that calls
        // the close listener.
        DKLog.d(TAG, Trace.getCurrentMethod());
        BlurDialog fragment = new BlurDialog();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, 8);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, 8);
        args.putBoolean(BUNDLE_KEY_DIMMING, true);
        args.putBoolean(BUNDLE_KEY_DEBUG, false);

        args.putString(BUNDLE_KEY_TITLE, title);
        args.putString(BUNDLE_KEY_MSG, msg);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as above but with an explicit mode, e.g. CANCEL_CONFIRM_MODE for an OK/cancel pair with
     * the layout's own button texts.
     */
    public static BlurDialog newInstance(String title, String msg, int showMode) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        BlurDialog fragment = new BlurDialog();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, 8);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, 8);
        args.putBoolean(BUNDLE_KEY_DIMMING, true);
        args.putBoolean(BUNDLE_KEY_DEBUG, false);

        args.putString(BUNDLE_KEY_TITLE, title);
        args.putString(BUNDLE_KEY_MSG, msg);
        args.putInt(BUNDLE_KEY_SHOWMODE, showMode);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For RADIO_BUTTON_MODE with one button per map entry; the map goes in as a Serializable, and
     * the confirm result is the Integer key of the checked button.
     */
    public static BlurDialog newInstance(String title, TreeMap<Integer, String> radio_items, int showMode) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        BlurDialog fragment = new BlurDialog();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, 8);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, 8);
        args.putBoolean(BUNDLE_KEY_DIMMING, true);
        args.putBoolean(BUNDLE_KEY_DEBUG, false);

        args.putString(BUNDLE_KEY_TITLE, title);
        args.putSerializable(BUNDLE_KEY_RADIO_BUTTON_ITEMS, radio_items);
        args.putInt(BUNDLE_KEY_SHOWMODE, showMode);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For RADIO_BUTTON_MODE with Political items as a parcelable list; each item becomes a button
     * that confirms on tap, and OK/cancel are hidden.
     */
    public static BlurDialog newInstance(String title, ArrayList<Political> politicalArrayList, int showMode) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        BlurDialog fragment = new BlurDialog();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, 8);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, 8);
        args.putBoolean(BUNDLE_KEY_DIMMING, true);
        args.putBoolean(BUNDLE_KEY_DEBUG, false);

        args.putString(BUNDLE_KEY_TITLE, title);
        args.putParcelableArrayList(BUNDLE_KEY_LIST_ITEMS, politicalArrayList);
        args.putInt(BUNDLE_KEY_SHOWMODE, showMode);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty or null confirm or cancel string keeps the layout's text, because onCreateDialog
     * checks both with TextUtils.isEmpty.
     */
    public static BlurDialog newInstance(String title, String msg, String confirmString, String cancelString, int showMode) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        BlurDialog fragment = new BlurDialog();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, 8);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, 8);
        args.putBoolean(BUNDLE_KEY_DIMMING, true);
        args.putBoolean(BUNDLE_KEY_DEBUG, false);

        args.putString(BUNDLE_KEY_TITLE, title);
        args.putString(BUNDLE_KEY_MSG, msg);
        args.putInt(BUNDLE_KEY_SHOWMODE, showMode);
        args.putString(BUNDLE_KEY_CONFIRM_STRING, confirmString);
        args.putString(BUNDLE_KEY_CANCEL_STRING, cancelString);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the arguments into fields before onCreateDialog runs; getArguments is used without a
     * null check, so the fragment must come from a newInstance factory. Absent keys give null
     * title, message and lists, a show mode of 0, and empty button texts.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        mRadius = bundle.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = bundle.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = bundle.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = bundle.getBoolean(BUNDLE_KEY_DEBUG);

        mTitle = bundle.getString(BUNDLE_KEY_TITLE);
        mMsg = bundle.getString(BUNDLE_KEY_MSG);
        mRadioButtonItemsString = (TreeMap<Integer, String>) bundle.getSerializable(BUNDLE_KEY_RADIO_BUTTON_ITEMS);
        mPoliticalArrayList = bundle.getParcelableArrayList(BUNDLE_KEY_LIST_ITEMS);
        mConfirmButtonString = bundle.getString(BUNDLE_KEY_CONFIRM_STRING, "");
        mCancelButtonString = bundle.getString(BUNDLE_KEY_CANCEL_STRING, "");
        mShowMode = bundle.getInt(BUNDLE_KEY_SHOWMODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One layout serves every mode: the cancel button is shown or hidden per mode, and the radio
     * scroll view is shown and the message hidden only in radio mode.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View blurDialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_blur_layout, null);
        final TextView msgTV = (TextView) blurDialogView.findViewById(R.id.dialog_msg);
        final RadioGroup radioGroup = (RadioGroup) blurDialogView.findViewById(R.id.radio_group);
        ScrollView radioGroupScrollView = (ScrollView) blurDialogView.findViewById(R.id.radio_group_scrollview);
        TextView titleTV = (TextView) blurDialogView.findViewById(R.id.dialog_title);
        TextView okButton = (TextView) blurDialogView.findViewById(R.id.ok_button);
        TextView cancelButton = (TextView) blurDialogView.findViewById(R.id.cancel_button);
        if(!TextUtils.isEmpty(mConfirmButtonString)) {
            okButton.setText(mConfirmButtonString);
        }
        if(!TextUtils.isEmpty(mCancelButtonString)) {
            cancelButton.setText(mCancelButtonString);
        }

        msgTV.setText(mMsg);
        titleTV.setText(mTitle);

        switch (mShowMode) {
            case CANCEL_CONFIRM_MODE:
                // cancel / confirm button
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnCloseListener != null)
                            mOnCloseListener.onClose();
                        mDialog.dismiss();
                    }
                });
                // Confirm calls only the plain confirm listener, never the result listener, then
                // closes.
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnConfirmListener != null)
                            mOnConfirmListener.onConfirm();
                        mDialog.dismiss();
                    }
                });
                dialogBuilder.setCancelable(true);
                break;
            case RADIO_BUTTON_MODE:
                // Clears any children the layout's radio group holds so that it contains only the
                // buttons generated below.
                radioGroup.removeAllViews();
                radioGroupScrollView.setVisibility(View.VISIBLE);
                msgTV.setVisibility(View.GONE);

                // add radiobutton
                if (mRadioButtonItemsString != null && !mRadioButtonItemsString.isEmpty()) {
                    // Each key becomes a button id, so with items {3: a, 7: b} checking the second
                    // button gives id 7, which OK later reports. The text comes from
                    // RemoteGetString using the map value as its key.
                    for (int key : mRadioButtonItemsString.keySet()) {
                        RadioButton radioButton = new RadioButton(getActivity());
                        radioButton.setPadding(30, 30, 0, 30);
                        radioButton.setTextColor(getActivity().getResources().getColor(R.color.TEXT_222));
                        radioButton.setTextSize(14);
                        radioButton.setId(key);
                        radioButton.setButtonDrawable(R.drawable.common_checkbox);
                        radioButton.setText(RemoteGetString.getRemoteString(getActivity(), mRadioButtonItemsString.get(key)));
                        radioGroup.addView(radioButton);
                    }
                }
                // cancel / confirm button
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnCloseListener != null)
                            mOnCloseListener.onClose();
                        mDialog.dismiss();
                    }
                });
                // With a result listener set, OK does nothing until a button is checked (checked
                // id -1 means none); without one, it only closes.
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnConfirmResultReturnListener != null) {
                            if (radioGroup.getCheckedRadioButtonId() != -1) {
                                if (mPoliticalArrayList != null
                                 && !mPoliticalArrayList.isEmpty()) {
                                    // The checked id is used as a list index, which matches the
                                    // ids 0..size-1 given to the buttons in the list loop below.
                                    mOnConfirmResultReturnListener.onConfirm(mPoliticalArrayList.get(radioGroup.getCheckedRadioButtonId()));
                                } else {
                                    // With no Political list, the checked id itself, the map key,
                                    // is reported, boxed as an Integer.
                                    mOnConfirmResultReturnListener.onConfirm(radioGroup.getCheckedRadioButtonId());
                                }
                                mDialog.dismiss();
                            }
                        } else {
                            mDialog.dismiss();
                        }
                    }
                });

                // political list items confirm on click, without the buttons
                if (mPoliticalArrayList != null && !mPoliticalArrayList.isEmpty()) {
                    // List variant: every item becomes a button, with the check drawable removed,
                    // that confirms on its own tap.
                    for (int i = 0; i < mPoliticalArrayList.size(); i++) {
                        DKLog.d(TAG, "mPoliticalArrayList #" + i + " = " + mPoliticalArrayList.get(i).toString());
                        RadioButton radioButton = new RadioButton(getActivity());
                        radioButton.setPadding(30, 30, 0, 30);
                        radioButton.setTextColor(getActivity().getResources().getColor(R.color.TEXT_222));
                        radioButton.setTextSize(14);
                        // Id equals the list index so the checked id maps straight back to the
                        // item; three items get ids 0, 1 and 2.
                        radioButton.setId(i);
                        radioButton.setButtonDrawable(R.drawable.common_checkbox);
                        radioButton.setText(mPoliticalArrayList.get(i).getName());
                        radioButton.setWidth(Utilities.getScreenWidth(getActivity()) - Utilities.dpToPx(getActivity(), 48));
                        radioButton.setButtonDrawable(null);
                        radioGroup.addView(radioButton);

                        // A RadioButton is checked before its click listener runs, so the checked
                        // id here is this button's index and the tapped item is returned.
                        radioButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnConfirmResultReturnListener != null)
                                    mOnConfirmResultReturnListener.onConfirm(mPoliticalArrayList.get(radioGroup.getCheckedRadioButtonId()));
                                mDialog.dismiss();
                            }
                        });

                        // Runs once per item; with a non-empty list OK and cancel end up hidden,
                        // leaving an item tap or cancelling the dialog as the ways out.
                        cancelButton.setVisibility(View.GONE);
                        okButton.setVisibility(View.GONE);
                    }
                }
                dialogBuilder.setCancelable(true);
                break;
            // DEFAULT_MODE and any unlisted mode value: a lone OK button that calls the close
            // listener, not a confirm listener.
            default:
                cancelButton.setVisibility(View.GONE);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnCloseListener != null)
                            mOnCloseListener.onClose();
                        mDialog.dismiss();
                    }
                });
                dialogBuilder.setCancelable(true);
                break;
        }

        dialogBuilder.setView(blurDialogView);

        mDialog = dialogBuilder.create();
        return  mDialog;
    }

    /**
     * These overrides hand the blur superclass the values read in onAttach; the action bar is
     * always blurred.
     */
    @Override
    protected boolean isActionBarBlurred() {
        return true;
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

    /**
     * A null listener means the matching handler only closes the dialog.
     */
    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    public void setOnConfirmResultReturnListener(OnConfirmResultReturnListener listener) {
        mOnConfirmResultReturnListener = listener;
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * selectResult is an Integer map key or a Political item, depending on which factory built the
     * dialog.
     */
    public interface OnConfirmResultReturnListener {
        void onConfirm(Object selectResult);
    }
}

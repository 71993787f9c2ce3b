/*
 * Keeps one app-wide loading dialog with a spinning image, shared by every caller through the
 * singleton. process() builds and shows it for an activity unless a dialog is already held.
 * dismiss() closes it and clears the held dialog and activity so the next process() can build
 * another. Calls must come in pairs: while a dialog is held, further process() calls do nothing,
 * even from another activity.
 */
package com.mimetor.swapub.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.adapter.NotifyRecyclerAdapter;

import java.util.Objects;

/**
 *
 * 彈出視窗工具
 *
 */
public class LoadingUtil {
    private static LoadingUtil instance;
    /**
     * The dialog currently held; while it is non-null, process() returns without building another.
     */
    private Dialog mDialog = null;
    /**
     * Set together with mDialog in process() and cleared together with it in dismiss().
     */
    private Activity mActivity;

    public static LoadingUtil getInstance() {
        if (instance == null) {
            instance = new LoadingUtil();
        }
        return instance;
    }

    /**
     * Does nothing when no dialog is held; any exception is printed and swallowed.
     */
    public void dismiss() {
        try {
            if (mDialog != null) {

                // A finishing activity's dialog is dropped without being dismissed, so process()
                // can build a new one.
                if (mActivity.isFinishing()) {
                    mDialog = null;
                    mActivity = null;
                    return;
                }

                Dialog dialog = mDialog;
                mDialog.dismiss();
                // Clearing the field lets the next process() build a new dialog. The delayed check
                // closes only this same dialog if it is still showing. Handler() binds to the
                // calling thread's looper.
                mDialog = null;
                mActivity = null;
                // dismisses this dialog again after 10 seconds if it is still showing
                new Handler().postDelayed(() -> { if (dialog.isShowing()) dialog.dismiss(); }, 10000);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once if a dialog is already held, so overlapping callers share one spinner and
     * the first dismiss() closes it for all of them.
     */
    public void process(Activity activity) {

        if (mDialog != null) {
            return;
        }

        try {
            mActivity = activity;

            mDialog = new Dialog(mActivity, R.style.NewDialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.loading);

            ImageView imageView = mDialog.findViewById(R.id.loading);

            android.view.WindowManager.LayoutParams params = Objects.requireNonNull(mDialog.getWindow()).getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int widthDp = (int) FunctionUtil.getInstance().pxToDp(mActivity,dm.widthPixels);
            params.width = FunctionUtil.getInstance().dpToPx(mActivity,(int) (widthDp*0.9));
            params.dimAmount = 0.8f;
            mDialog.getWindow().setAttributes(params);
            mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);

            // The spinner animation is loaded with the application context and starts before the
            // dialog is shown.
            Animation anim = AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.loading_spinner);
            imageView.startAnimation(anim);

            // If the activity is destroyed or finishing, the dialog is built but not shown.
            // mDialog stays set, so process() keeps returning early until dismiss() runs.
            if (!NotifyRecyclerAdapter.isDestroy(mActivity) && !mActivity.isFinishing()) {
                mDialog.show();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Opens the tracking activity, named by a class string, with a slide-in-from-right transition as
 * soon as the object is constructed. Only a NullPointerException, for example from a null
 * activity, is caught; any other failure reaches the caller.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;

/**
 * <p>
 * Description:
 * 跳往TrackActivity
 * </p>
 */
public class TransferTrackingPage {

    private Activity mActivity;

    public TransferTrackingPage(Activity activity){
        try {
            mActivity = activity;

            Intent intent = new Intent();
            intent.setClassName(mActivity, "com.mimetor.swapub.activity.TrackActivity");
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Opens the profile follow screen for an account, passing its id and a focus tab as the UserID and
 * FocusTab extras with a right slide-in. Each constructor stores its inputs and launches at once;
 * the shorter one takes the signed-in user's id from UserProfile.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;

import java.io.Serializable;

public class TransferProfileFollowPage {

    private Activity mActivity;
    /**
     * Stays 0 when the two-argument constructor gets a null activity, and 0 is then sent as
     * UserID.
     */
    private int mAccountID = 0;
    private Serializable mFocusTab;

    public TransferProfileFollowPage(Activity mActivity,
                                     int mAccountID,
                                     Serializable mFocusTab) {
        this.mActivity = mActivity;
        this.mAccountID = mAccountID;
        this.mFocusTab = mFocusTab;
        startTransfer();
    }

    public TransferProfileFollowPage(Activity mActivity,
                                     Serializable mFocusTab) {
        this.mActivity = mActivity;
        this.mFocusTab = mFocusTab;
        if (mActivity != null)
            this.mAccountID = UserProfile.getMyAccountInfo(mActivity).getID();
        startTransfer();
    }

    private void startTransfer() {
        // Any exception while building or starting the intent is printed and swallowed, so the
        // caller gets no sign that nothing opened.
        try {
            Intent intent = new Intent();
            intent.setClassName(mActivity, "com.mimetor.swapub.activity.ProfileFollowActivity");
            intent.putExtra("UserID", mAccountID);
            intent.putExtra("FocusTab", mFocusTab);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

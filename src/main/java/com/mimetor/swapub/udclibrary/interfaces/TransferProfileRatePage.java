/*
 * Opens the rating screen for an account straight from the constructor, passing the id as the
 * KEY_ACCOUNT_ID extra with a right slide-in. Without an id it uses the signed-in user's id, or 0
 * when the activity is null.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;

public class TransferProfileRatePage {

    private String TAG = "TransferProfileRatePage";
    private Activity mActivity;
    private int mAccountID = 0;

    public TransferProfileRatePage(Activity mActivity) {
        this.mActivity = mActivity;
        if (mActivity != null)
            mAccountID = UserProfile.getMyAccountInfo(mActivity).getID();
        startTransfer();
    }

    public TransferProfileRatePage(Activity mActivity, int accountID) {
        this.mActivity = mActivity;
        this.mAccountID = accountID;
        startTransfer();
    }

    private void startTransfer() {
        // Any exception while building or starting the intent is printed and swallowed, so a
        // failed launch is silent.
        try {
            Intent intent = new Intent();
            intent.setClassName(mActivity, "com.mimetor.swapub.activity.ProfileRateActivity");
            intent.putExtra("KEY_ACCOUNT_ID", mAccountID);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Creating the object immediately opens the invite activity, found by class name, sliding it in
 * from the bottom. Any exception reaches the caller.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;

public class TransferInvitePage {
    private Activity mActivity;

	public TransferInvitePage(Activity activity) {
        mActivity = activity;

        Intent mIntent = new Intent();
        mIntent.setClassName(mActivity, "com.mimetor.swapub.activity.InviteActivity");
        mActivity.startActivity(mIntent);
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }
}

/*
 * Opens the category and location screen the moment it is constructed, sending both flags as
 * booleans in a Bundle, with a fade-in transition.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;

public class TransferCategoryLocation {
    private Activity mActivity = null;

    public TransferCategoryLocation(Activity activity, boolean isDefault) {
        // The short form always sends FOR_WISH_WALL as false.
        this(activity, false, isDefault);
    }

    public TransferCategoryLocation(Activity activity, boolean forWishWall, boolean isDefault) {
        mActivity = activity;

        Intent i = new Intent();
        ComponentName comp = new ComponentName(mActivity, "com.mimetor.swapub.activity.CategoryLocationActivity");
        i.setComponent(comp);
        Bundle bundle = new Bundle();
        bundle.putBoolean("FOR_WISH_WALL", forWishWall);
        bundle.putBoolean("IS_DEFAULT", isDefault);
        i.putExtras(bundle);
        // mActivity is used only for this launch; nothing reads it afterward.
        mActivity.startActivity(i);
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.null_animation);
    }
}

/*
 * Opens the make-wish screen as soon as an instance is built, passing along the caller's bundle
 * plus a "FROM" extra that holds one of the FROM_ constants.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;

public class TransferMakeWishPage
{
    private final String	TAG	= TransferMakeWishPage.class.getSimpleName();
    
    private Activity		mActivity;
    
    private Bundle			mBundle;

    /**
     * Sent as the "FROM" extra; the two-argument constructor leaves it as FROM_NORMAL.
     */
    private int mFrom = FROM_NORMAL;
    
    public static final int FROM_NORMAL = 0;
    public static final int FROM_WISH_WALL = 1;
    public static final int FROM_PROFILE = 2;
    
    public TransferMakeWishPage(Activity activity, Bundle bundle)
    {
    	this(activity, bundle, FROM_NORMAL);
    }
    
    public TransferMakeWishPage(Activity activity, Bundle bundle, int from)
    {
        mActivity = activity;
        mBundle = bundle;
        mFrom = from;

        startTransfer();
    }

    private void startTransfer()
    {
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.mimetor.swapub.activity.MakeWishActivity");
        // If the make-wish screen already exists in the task, it is brought to the front instead
        // of a second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // A missing bundle is replaced so "FROM" is always sent; a bundle the caller passed gains
        // the "FROM" key itself.
        if (mBundle == null)
        {
            mBundle = new Bundle();
        }
        mBundle.putInt("FROM", mFrom);
        intent.putExtras(mBundle);

        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }
}

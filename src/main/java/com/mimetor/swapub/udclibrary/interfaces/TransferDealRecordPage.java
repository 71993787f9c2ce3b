/*
 * Opens DealRecordActivity from the given activity with a slide-in-from-right transition as soon
 * as it is constructed. A NullPointerException, such as one from a null activity, is caught and
 * only printed.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.DealRecordActivity;

public class TransferDealRecordPage
{
    private Activity mActivity;

    public TransferDealRecordPage(Activity activity)
    {
        try
        {
            mActivity = activity;

            Intent intent = new Intent();
            intent.setClassName(mActivity, DealRecordActivity.class.getName());
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }
}

/*
 * Opens the notification screen, when given a non-null Activity, with a slide-in-from-right
 * animation, and prints and ignores any launch exception.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;

public class TransferNotifyPage
{
    private Activity        mActivity;

    public TransferNotifyPage(Activity activity)
    {
        try
        {
            mActivity = activity;

            if (mActivity != null)
            {
                Intent intent = new Intent();
                // The package is given as a literal string, so the target resolves in that package
                // whatever context launches it.
                intent.setClassName("com.mimetor.swapub", "com.mimetor.swapub.activity.NotifyActivity");
                mActivity.startActivity(intent);

                mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

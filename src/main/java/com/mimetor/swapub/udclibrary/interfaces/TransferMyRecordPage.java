/*
 * Opens the record screen with a slide-in-from-right animation as soon as an instance is built.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.MyRecordActivity;

/**
 * This class is like the bridge of pages
 */
public class TransferMyRecordPage
{
    private Activity    mActivity;
    
    public TransferMyRecordPage(Activity activity)
    {
        try
        {
            mActivity = activity;
            
            Intent intent = new Intent();
            // Names the target by its class reference, so this file depends on MyRecordActivity at
            // compile time.
            intent.setClassName(mActivity, MyRecordActivity.class.getName());
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
        }
        catch(Exception e)
        {
            // Any exception thrown while launching is printed and ignored.
            e.printStackTrace();
        }
    }
}

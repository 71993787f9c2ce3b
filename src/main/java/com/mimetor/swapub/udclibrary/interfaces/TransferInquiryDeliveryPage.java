/*
 * Creating the object immediately opens the shipping inquiry activity, found by class name, with a
 * slide-up animation.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;

public class TransferInquiryDeliveryPage {
    private String TAG = "TransferInquiryDeliveryPage";

    private Activity mActivity;

	public TransferInquiryDeliveryPage(Activity activity) {
        // Only a NullPointerException, such as one from a null activity, is caught. It is printed,
        // and no screen opens.
        try{
            mActivity = activity;

            Intent mIntent = new Intent();
            mIntent.setClassName(mActivity, "com.mimetor.swapub.udclibrary.activity.InquiryShippingActivity");
            mActivity.startActivity(mIntent);
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
	}
}

/*
 * Opens an in-app web view on the given payment URL as soon as an instance is built, started for a
 * result so the calling activity gets control back through onActivityResult.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

public class TransferMolPaymentPage
{
    private String          TAG                 = TransferMolPaymentPage.class.getSimpleName();

    private LoadingDialog   mLoadingDialog;

    /**
     * The calling activity's onActivityResult receives this code when the web view finishes.
     */
    public static final int MOL_REQUEST_CODE    = 45512;

    private Activity        mActivity;

    private String          mPaymentUrl;

    public TransferMolPaymentPage(Activity activity, String paymentUrl)
    {
        mActivity = activity;
        mPaymentUrl = paymentUrl;

        startTransfer();
    }

    private void startTransfer()
    {
        try
        {
            Intent intent = new Intent();
            intent.setClassName(mActivity, "com.mimetor.swapub.activity.MolInAppWebViewActivity");
            intent.putExtra("PaymentURL", mPaymentUrl);
            // Started for a result, so the calling Activity must handle MOL_REQUEST_CODE.
            mActivity.startActivityForResult(intent, MOL_REQUEST_CODE);
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        }
        catch (Exception e)
        {
            // A launch failure is printed and ignored, and no result comes back.
            e.printStackTrace();
        }
    }
}

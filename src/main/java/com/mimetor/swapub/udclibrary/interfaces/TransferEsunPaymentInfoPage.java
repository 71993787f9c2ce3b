/*
 * Fetches the payment info for a payment flow ID with GetEsunCreditCardPaymentInfo, then opens the
 * credit card payment info screen carrying the parsed EsunPayInfo. The request starts in the
 * constructor, after the loading dialog is tagged with the API's class name. The callback parses
 * the reply, launches the screen and then removes the tag. Either kind of error only logs and
 * removes the tag, so no screen opens.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetEsunCreditCardPaymentInfo;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.payment.EsunPayInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import org.json.JSONObject;

public class TransferEsunPaymentInfoPage
{
    private final String TAG = "TransferEsunPaymentInfoPage";

    private Activity mActivity;
    private String mPaymentFlowID;
    /**
     * Set only by the callback and read by startTransfer, so it is always filled before the
     * launch.
     */
    private EsunPayInfo mEsunPayInfo;
    private LoadingDialog mLoadingDialog;

    public TransferEsunPaymentInfoPage(Activity activity, String paymentFlowID)
    {
        DKLog.d(TAG, Trace.getCurrentMethod());
        mActivity = activity;
        mPaymentFlowID = paymentFlowID;
        mLoadingDialog = new LoadingDialog(mActivity);

        // The tag goes in before the request starts, so the hide call in the callback, which uses
        // the same name, can remove it.
        showLoadingDialog(GetEsunCreditCardPaymentInfo.class.getSimpleName());
        GetEsunCreditCardPaymentInfo task = new GetEsunCreditCardPaymentInfo(mActivity, mApiCallback, mPaymentFlowID);
        task.startExecute();
    }

    private void startTransfer()
    {
        try
        {
            Intent intent = new Intent();
            intent.setClassName(mActivity, "com.mimetor.swapub.payment.CreditCardPaymentInfoActivity");
            Bundle extras = new Bundle();
            // EsunPayInfo must be Parcelable for putParcelable, and the receiver reads it under
            // this key.
            extras.putParcelable("EsunPayInfo", mEsunPayInfo);
            intent.putExtras(extras);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private ApiCallback mApiCallback = new ApiCallback()
    {
        @Override
        public void onRefresh(String apiName, String response) throws Exception
        {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

            // Each reply is treated as this class's single request, with no check on apiName. The
            // parse happens before startTransfer so the extras carry the new object.
            JSONObject object = new JSONObject(response);
            mEsunPayInfo = new EsunPayInfo(object);
            startTransfer();

            // Removed after the launch. Since this is the only request, the queue empties and the
            // dialog closes.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception
        {
            // Error paths only log and remove the tag, and the user stays on the current screen.
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    private void showLoadingDialog(String processTag)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);

        if (mLoadingDialog != null)
        {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag)
    {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);

        if (mLoadingDialog != null)
        {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty())
            {
                // Closes 100 ms after the last outstanding tag is removed.
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }
}

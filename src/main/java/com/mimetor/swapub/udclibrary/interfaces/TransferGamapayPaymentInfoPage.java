/*
 * Fetches Gamapay payment info for one payment flow and then opens the payment info screen with
 * it. The constructor shows the loading dialog and starts the request at once, so creating the
 * object is the whole action. The reply arrives through mApiCallback, which parses it into
 * mGamapayPaymentInfo, launches the screen from that field and then releases the dialog. Either
 * error callback only releases the dialog, so no screen opens.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetGamapayPaymentInfo;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.payment.GamapayPaymentInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import org.json.JSONObject;

public class TransferGamapayPaymentInfoPage {
    private final String TAG = "TransferGamapayPaymentInfoPage";

    private LoadingDialog mLoadingDialog;
    private Activity mActivity;

    private String mPaymentFlowID;
    private GamapayPaymentInfo mGamapayPaymentInfo;

	public TransferGamapayPaymentInfoPage(Activity activity, String paymentFlowID) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = activity;
        mPaymentFlowID = paymentFlowID;

        mLoadingDialog = new LoadingDialog(mActivity);
        showLoadingDialog(GetGamapayPaymentInfo.class.getSimpleName());

        // mApiCallback is already set here, because Java runs instance field initializers before
        // the constructor body.
        GetGamapayPaymentInfo getGamapayPaymentInfo = new GetGamapayPaymentInfo(mActivity, mApiCallback, mPaymentFlowID);
        getGamapayPaymentInfo.startExecute();
	}

    /**
     * A refreshed reply is handled exactly like a normal one. No state is kept between replies, so
     * there is nothing to reset.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String data) throws Exception {
            onRespond(apiName, data);
        }

        @Override
        public void onRespond(String apiName, String data) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + data);

            // Malformed data makes the JSONObject constructor throw out of onRespond.
            // startTransfer and hideLoadingDialog are then skipped, so the dialog is left tagged.
            JSONObject jsonObject = new JSONObject(data);
            mGamapayPaymentInfo =  new GamapayPaymentInfo(jsonObject);

            // startTransfer reads the field set just above, so these two steps must stay in this
            // order.
            startTransfer();
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Opens the payment info activity by its class name string and passes the parsed info as a
     * Parcelable under "GamapayPaymentInfo". Any failure, such as the activity not being found, is
     * printed and swallowed, so the caller is never told.
     */
    private void startTransfer() {
        try {
            Intent intent = new Intent();
            intent.setClassName(mActivity, "com.mimetor.swapub.payment.GamapayPaymentInfoActivity");

            Bundle mBundle = new Bundle();
            mBundle.putParcelable("GamapayPaymentInfo", mGamapayPaymentInfo);
            intent.putExtras(mBundle);

            mActivity.startActivity(intent);
            // The new screen slides up from the bottom while the current one stays still.
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);

        if(mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }


    /**
     * Removes this tag from the dialog's queue. The dialog is closed after 100 ms only once
     * isProcessQueueEmpty reports no other tag left.
     */
    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);

            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }
}

/*
 * Fetches the credit-card payment details for one payment flow and then opens the card payment
 * info screen with them. The constructor shows the loading dialog under the request's class name
 * and starts the request. On a reply, the callback parses the JSON into a SunTechPayInfo, opens
 * the screen, and then removes the dialog tag. Both error callbacks only log and remove the tag,
 * so no screen opens when the request fails. The dialog is shared by tags and closes only once no
 * tag remains.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetSunTechCreditCardPaymentInfo;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.payment.SunTechPayInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import org.json.JSONObject;

/**
 * <p>
 * Description:
 * 跳至信用卡訂單介面
 * </p>
 */
public class TransferSunTechPaymentInfoPage {

    private final String TAG = "TransferSunTechPaymentInfoPage";
    private Activity mActivity;
    private LoadingDialog mLoadingDialog;
    private SunTechPayInfo mSunTechPayInfo;
    private String mPaymentFlowID;

    /**
     * Refreshed replies go through onRespond, so a refresh also parses the data and opens the
     * screen again.
     */
    private ApiCallback mApiCallback = new ApiCallback(){
        @Override
        public void onRefresh(String tag, String response) throws Exception {
            onRespond(tag, response);
        }

        @Override
        public void onRespond(String tag, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() +
                    "apiName = " + tag + ", response = " + response);

            // If the reply is not a JSON object, the constructor throws here, and neither
            // startTransfer nor hideLoadingDialog runs for this reply.
            JSONObject jsonObject = new JSONObject(response);
            mSunTechPayInfo = new SunTechPayInfo(jsonObject);

            // mSunTechPayInfo must be set before this call because startTransfer puts it into the
            // intent; the tag is removed only after the screen has been started.
            startTransfer();

            hideLoadingDialog(tag);
        }

        @Override
        public void onError(String tag, int statusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() +
                    "apiName = " + tag + ", statusCode = " + statusCode);

            hideLoadingDialog(tag);
        }

        @Override
        public void onError(String tag, Exception error) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() +
                    "apiName = " + tag + ", Exception = " + error.getMessage());

            hideLoadingDialog(tag);
        }
    };

    public TransferSunTechPaymentInfoPage(Activity activity, String PaymentFlowID) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = activity;
        mPaymentFlowID = PaymentFlowID;

        // The dialog has to exist before showLoadingDialog, which does nothing while
        // mLoadingDialog is null.
        mLoadingDialog = new LoadingDialog(mActivity);
        // hideLoadingDialog removes whatever tag the callback receives, so this tag is cleared
        // only if the request reports the same simple class name.
        showLoadingDialog(GetSunTechCreditCardPaymentInfo.class.getSimpleName());
        GetSunTechCreditCardPaymentInfo getSunTechCreditCardPaymentInfo = new GetSunTechCreditCardPaymentInfo(mActivity, mApiCallback, mPaymentFlowID);
        getSunTechCreditCardPaymentInfo.startExecute();
    }

    /**
     * 跳至SunTechCreditCardPaymentInfoActivity
     */
    private void startTransfer() {
        try {
            Intent intent = new Intent();
            // The target is named by a string, so it is resolved only at launch; an unknown class
            // throws, and the catch below prints the error and swallows it.
            intent.setClassName(mActivity, "com.mimetor.swapub.payment.SunTechCreditCardPaymentInfoActivity");
            Bundle bundle = new Bundle();
            // The screen being opened has to read this Parcelable under the same key,
            // "SunTechPayInfo".
            bundle.putParcelable("SunTechPayInfo", mSunTechPayInfo);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            // This call comes after startActivity so that the slide-up enter animation is applied
            // to the new screen.
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //==============================================================================================
    // loading dialog
    //==============================================================================================
    private void showLoadingDialog(final String apiName) {
        DKLog.d(TAG, Trace.getCurrentMethod() + apiName);
        if (null != mLoadingDialog) {
            mLoadingDialog.putProcessTag(apiName);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(final String apiName) {
        DKLog.w(TAG, Trace.getCurrentMethod() + apiName);
        if (null != mLoadingDialog) {
            mLoadingDialog.removeProcessTag(apiName);
            // The dialog closes 100 ms after the last outstanding tag is removed; it stays open
            // while any other request still holds a tag.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }

}

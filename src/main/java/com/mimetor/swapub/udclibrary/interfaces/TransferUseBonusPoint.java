/*
 * Gathers what the bonus-point screen needs and then opens that screen for a result under
 * REQUEST_CODE. The constructor first asks whether the user must accept a new bonus policy. That
 * reply starts two requests, one for the user's point balance and one for the bonus rules that
 * apply to the fee. Their replies may arrive in either order; both go through mCallback, which
 * works out the money value of the points and the discount cap. Once both values are known, it
 * opens the screen, showing the policy dialog first when agreement is needed. All requests share
 * one loading dialog, keyed by the request's class name.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetBonusUseData;
import com.mimetor.swapub.udclibrary.apiclass.swapub.AgreeBonusPointPolicyVersion;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBonusPoint;
import com.mimetor.swapub.udclibrary.apiclass.swapub.UserNeedAgreeBonusPointPolicyVersion;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.dialog.WebViewPolicyDialog;
import com.mimetor.swapub.udclibrary.objects.SupportLanguage;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowDepositInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusPointInfo;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import org.json.JSONObject;

/**
 * <p>
 * Description:
 * 跳往UseBonusActivity
 * </p>
 */

public class TransferUseBonusPoint {

    /**
     * Callers match the requestCode passed to onActivityResult against this value to recognise the
     * bonus screen's result.
     */
    public static final int REQUEST_CODE = 52134;
    private static final String TAG = "TransferUseBonusPoint";
    private UserNeedAgreeBonusPointPolicyVersion callUserNeedAgreeBonusPointPolicyVersion;
    private AgreeBonusPointPolicyVersion callAgreeBonusPointPolicyVersion;

    private Activity mActivity;
    private BonusPointInfo mBonusPointInfo;
    private PaymentFlowInfo mPaymentFlowInfo;
    private PaymentFlowDepositInfo mPaymentFlowDepositInfo;
    private double mTotalFee;
    /**
     * -1 marks a value that has not arrived yet; the redirect check in mCallback relies on this
     * for mBonusPointToMoney and mCanDiscountFee.
     */
    private int mBonusPaymentDiscountRate = -1;
    private int mBonusExchangeRate = -1;
    private int mBonusPointToMoney = -1;
    private int mCanDiscountFee = -1;
    private int mDiscountUserWant = -1;
    /**
     * The flag stays false unless the policy reply is exactly "true", ignoring case, so any other
     * reply skips the policy dialog.
     */
    private boolean isUserNeedAgreeBonusPointPolicyVersion = false;
    private LoadingDialog mLoadingDialog;

    private ApiCallback mPolicyApiCallback = new ApiCallback(){
        @Override
        public void onRefresh(String tag, String response) throws Exception {
            onRespond(tag, response);
        }

        @Override
        public void onRespond(String tag, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() +
                    "apiName = " + tag + ", response = " + response);

            // Only the policy-check reply starts the point request and the use-data request, so
            // both of them always follow it; the agree reply only clears its dialog tag.
            if(tag.equals(UserNeedAgreeBonusPointPolicyVersion.class.getSimpleName())) {
                try {
                    // Boolean.parseBoolean does not throw; any text other than "true", ignoring
                    // case, and also null, gives false.
                    isUserNeedAgreeBonusPointPolicyVersion = Boolean.parseBoolean(response);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // get bonus point info
                getBonusPoint();
                // get bonus use data
                getBonusUseData();
            } else if(tag.equals(AgreeBonusPointPolicyVersion.class.getSimpleName())) {
            }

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
                    "apiName = " + tag + ", exception = " + error.getMessage());

            hideLoadingDialog(tag);
        }
    };

    private ApiCallback mCallback = new ApiCallback(){
        @Override
        public void onRefresh(String tag, String response) throws Exception {
            onRespond(tag, response);
        }

        @Override
        public void onRespond(String tag, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() +
                    "apiName = " + tag + ", response = " + response);

            // Both GetBonusPoint and GetBonusUseData replies arrive here, and whichever arrives
            // second completes the computation.
            if(tag.equals(GetBonusPoint.class.getSimpleName())) {
                JSONObject response_json = new JSONObject(response);
                mBonusPointInfo = new BonusPointInfo(response_json);
                // The use data may have answered first; its money and cap then wait for the points.
                if (mBonusExchangeRate > 0) {
                    // For example, 2500 points at an exchange rate of 10 give 250; integer
                    // division drops the remainder, so 2509 points also give 250.
                    mBonusPointToMoney = mBonusPointInfo.getTotalPoint() / mBonusExchangeRate;
                    // The cap is the smaller of the rate's percentage of the fee and the points'
                    // money value: a fee of 1000 at 20% gives 200, and min(200, 250) is 200.
                    mCanDiscountFee = Math.min((int) (mTotalFee * ((double)mBonusPaymentDiscountRate)/100), mBonusPointToMoney);
                }
            } else if(tag.equals(GetBonusUseData.class.getSimpleName())) {
                JSONObject response_json = new JSONObject(response);
                // optInt returns 0 for a missing key, so a missing rate makes the cap 0, and a
                // missing exchange rate skips the point conversion.
                mBonusPaymentDiscountRate = response_json.optInt("Bonus_PaymentDiscountRate");
                mBonusExchangeRate = response_json.optInt("Bonus_ExchangeRate");
                // The cast truncates the result: a fee of 999 at 15% is 149.85, which becomes 149.
                int max_can_discount_amount = (int) (mTotalFee * ((double)mBonusPaymentDiscountRate)/100);
                if (mBonusPointInfo != null && mBonusExchangeRate > 0) {
                    // 算出有多少point可以轉成金額
                    mBonusPointToMoney = mBonusPointInfo.getTotalPoint() / mBonusExchangeRate;
                }
                // 可折抵的金額
                mCanDiscountFee = max_can_discount_amount;
                // If the points have not arrived yet, mBonusPointToMoney is still -1, so
                // mCanDiscountFee also becomes -1 until the GetBonusPoint reply recomputes both.
                if (mBonusPointToMoney < mCanDiscountFee) {
                    mCanDiscountFee = mBonusPointToMoney;
                }
            }

            // The tag is removed before the redirect decision, so the dialog can close as the next
            // screen opens.
            hideLoadingDialog(tag);

            // This condition needs both replies to have arrived. If the exchange rate is 0 or
            // negative, mBonusPointToMoney stays -1 and this block does not run.
            if(mBonusPointInfo != null && mBonusPointToMoney != -1 && mCanDiscountFee != -1) {
                if(!isUserNeedAgreeBonusPointPolicyVersion) {
                    redirect();
                } else {
                    WebViewPolicyDialog dialog = new WebViewPolicyDialog(mActivity,
                            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "TermsOfServiceView_Nav_Title"),
                            "https://policy.example/BonusPointEULA");
                    dialog.setAgreeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is cleared first, so any later reply here redirects
                            // directly instead of showing the dialog again.
                            isUserNeedAgreeBonusPointPolicyVersion = false;
                            // The agree request is sent without waiting for its reply, and
                            // redirect runs straight after it.
                            postAgreeBonusPointPolicyVersion();
                            redirect();
                        }
                    });
                    // The disagree listener does nothing, so disagreeing never opens the bonus
                    // screen.
                    dialog.setDisagreeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    dialog.show();
                }
            }
        }

        @Override
        public void onError(String tag, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() +
                    "apiName = " + tag + ", statusCode = " + statusCode);

            hideLoadingDialog(tag);
        }

        @Override
        public void onError(String tag, Exception error) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() +
                    "apiName = " + tag + ", Exception = " + error.getMessage());

            hideLoadingDialog(tag);
        }
    };

    public TransferUseBonusPoint(Activity activity,
                                 PaymentFlowInfo paymentFlowInfo,
                                 PaymentFlowDepositInfo paymentFlowDepositInfo,
                                 int discountUserWant) {

        mActivity = activity;
        mLoadingDialog = new LoadingDialog(mActivity);
        mPaymentFlowInfo = paymentFlowInfo;
        mPaymentFlowDepositInfo = paymentFlowDepositInfo;
        mDiscountUserWant = discountUserWant;

        // This call starts the whole chain; every later step runs from the callbacks.
        getUserNeedAgreeBonusPointPolicyVersion();
    }

    /**
     * get user is need agree new bonus point policy version or not
     */
    private void getUserNeedAgreeBonusPointPolicyVersion() {
        // 檢查callUserNeedAgreeBonusPointPolicyVersion是否執行
        if(callUserNeedAgreeBonusPointPolicyVersion != null &&
                callUserNeedAgreeBonusPointPolicyVersion.getStatus() == AsyncTask.Status.RUNNING) {
            // While a check is still running, no second one starts; a finished task is replaced by
            // a new one.
            return;
        }

        showLoadingDialog(UserNeedAgreeBonusPointPolicyVersion.class.getSimpleName());
        callUserNeedAgreeBonusPointPolicyVersion = new UserNeedAgreeBonusPointPolicyVersion(mActivity, mPolicyApiCallback);
        callUserNeedAgreeBonusPointPolicyVersion.startExecute();
    }

    /**
     * 如果使用者是按下同意開啟鈕，需要POST同意請求，通知server他同意了
     */
    private void postAgreeBonusPointPolicyVersion() {
        // The same guard applies to the agree request, so repeated taps while it runs send only
        // one request.
        if(this.callAgreeBonusPointPolicyVersion != null &&
                this.callAgreeBonusPointPolicyVersion.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        this.callAgreeBonusPointPolicyVersion = new AgreeBonusPointPolicyVersion(mActivity, mPolicyApiCallback, "UseBonus");
        this.callAgreeBonusPointPolicyVersion.startExecute();
    }

    // 取得鴻利點數並儲存起來
    private void getBonusPoint() {
        showLoadingDialog(GetBonusPoint.class.getSimpleName());
        GetBonusPoint getBonusPoint = new GetBonusPoint(mActivity, mCallback);
        getBonusPoint.startExecute();
    }

    // 取得使用獎金相關參數
    private void getBonusUseData() {
        // Without deposit info, the fee is the performance bond times the fee percent: a bond of
        // 3333 at 3% gives 99.99, which rounds up to 100 for integer currencies.
        if (mPaymentFlowDepositInfo == null) {
            mTotalFee = mPaymentFlowInfo.getPerformanceBond() *
                    ((double) mPaymentFlowInfo.getFeePercent()) / 100;
            // 幣別為整數幣別條件，無條件進位
            if (SupportLanguage.isCurrencyMoneyInteger(mPaymentFlowInfo.getCurrency())) {
                mTotalFee = Math.ceil(mTotalFee);
            }
        } else {
            // When deposit info is present, it supplies the fee directly, and no rounding is
            // applied.
            mTotalFee = mPaymentFlowDepositInfo.getFee();
        }
        showLoadingDialog(GetBonusUseData.class.getSimpleName());
        // The request receives the fee truncated to an int, but mTotalFee keeps its fraction for
        // the cap computation in mCallback.
        GetBonusUseData getBonusUseData = new GetBonusUseData(mActivity, mCallback, (int) mTotalFee);
        getBonusUseData.startExecute();
    }

    /**
     * 跳至UseBonusActivity.java
     */
    private void redirect() {
        // The extras carry the values computed in mCallback; BonusPrice is the money value of the
        // points.
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.mimetor.swapub.payment.UseBonusActivity");
        Bundle bundle = new Bundle();
        bundle.putParcelable("BonusPointInfo", mBonusPointInfo);
        bundle.putInt("BonusPrice", mBonusPointToMoney);
        bundle.putInt("CanDiscountFee", mCanDiscountFee);
        bundle.putInt("BonusExchangeRate", mBonusExchangeRate);
        // DiscountUserWant is passed through unchanged from the constructor.
        bundle.putInt("DiscountUserWant", mDiscountUserWant);
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }

    private void showLoadingDialog(String processTag) {
        if (null != mLoadingDialog) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag) {
        if (null != mLoadingDialog) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                // The dialog closes 200 ms after the last outstanding tag is removed.
                mLoadingDialog.closePostDelayed(200L);
            }
        }
    }
}

/*
 * Runs one step of a two-party payment flow. It shows my performance bond, fee, bonus discount and
 * total, the other side's deposit status, and the pay and cancel buttons that fit both sides'
 * statuses. The host PaymentFlowActivity owns the PaymentFlowInfo that every method reads;
 * syncPaymentFlowInfo redraws the screen from it, and the activity is asked to reload it after
 * server replies. Choosing a payment type calls PerformanceBondRemittance, whose reply fills
 * mCurrentPaymentFlowDepositInfo; the pay button then uses that with mSelectedPaymentType to start
 * the PayPal SDK, an Alipay sign request or a Transfer page. Deposit reports save a local paid
 * flag first and clear it only on accepted results, so a later sync retries them.
 */
package com.mimetor.swapub.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.alipay.SwapubAlipay;
import com.mimetor.swapub.udclibrary.apiclass.payment.CancelPaymentFlow;
import com.mimetor.swapub.udclibrary.apiclass.payment.CancelPaymentFlowByBothSideWaiting_For_Deposit;
import com.mimetor.swapub.udclibrary.apiclass.payment.PaymentFlowAlipaySign;
import com.mimetor.swapub.udclibrary.apiclass.payment.PerformanceBondDeposited;
import com.mimetor.swapub.udclibrary.apiclass.payment.PerformanceBondRemittance;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferEsunPaymentInfoPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferGamaPay;
import com.mimetor.swapub.udclibrary.interfaces.TransferGamapayPaymentInfoPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferInAppWebViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPaymentFlowInvoicePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSunTechPaymentInfoPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSunTechSumCreditCardPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferUseBonusPoint;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.SupportLanguage;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentCurrency;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowDepositInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.paypal.SwapubPayPal;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a PaymentFlowActivity whose application context is a UdcApplication, because
 * onCreate casts both and every listener goes through mActivity and mTracker.
 */
public class PaymentStep2Fragment extends Fragment {
    private static final String TAG = "PaymentStep2Fragment";
    private LinearLayout mMainView;
    private AvatarView mMyAvatar;
    private AvatarView mTheirAvatar;
    private TextView mTheirUserNameTextView;
    private TextView mMyPerformanceBondTextView;
    private TextView mMyFeeTextView;
    private TextView mFeeDiscountLeftTextView;
    private TextView mFeeDiscountOrgTextView;
    private TextView mFeeDiscountTextView;
    private TextView mFeeDiscountRightTextView;

    private TextView mMyTotalTextView;  //加總
    private RemoteTextView mTheirPaymentStatusTextView;
    private RemoteTextView mTheirPaymentHintTextView;
    private TextView mTheirCurrencyTextView;
    private TextView mTheirPerformanceBondTextView;
    private TextView mTheirPaidTimeTextView;
    private LinearLayout mPaymentTypeSelector;
    private RemoteTextView mPaymentTypeTextView;
    private RemoteTextView mButtonPaymentPaypal;
    private RemoteTextView mButtonPaymentAlipay;
    private RemoteTextView mButtonPaymentCreditCard;
    private RemoteTextView mButtonPaymentGamapay;
    private AutoFitTextView mPayButton;
    private AutoFitTextView mCancelButton;
    private PaymentFlowActivity mActivity;
    /**
     * Bonus points the user picked to take off the total, set by setDiscountNumber. It is reset to
     * 0 after an accepted deposit. It is also zeroed whenever the flow already carries a
     * server-side bonus discount, so the two are never subtracted together.
     */
    private int mDiscountUserWant = 0;
    /**
     * Payment type last passed to getPayInfoFromServer: -1 until one is chosen, the button values
     * 1, 2, 4 and 6, the flow's own type, or 5 for a partly paid two-step flow. The pay button
     * treats 0 or below as "nothing chosen".
     */
    private int mSelectedPaymentType = -1;
    /**
     * Reply of the latest PerformanceBondRemittance call. It stays null until the first reply, and
     * the PayPal and invoice branches of the pay button read its total, currency, bond and fee.
     */
    private PaymentFlowDepositInfo mCurrentPaymentFlowDepositInfo;
    private RemoteTextView mTitleTextView;
    private LinearLayout mUseBonusLayout;
    private LinearLayout mBonusDiscountLayout;
    private LinearLayout mBonusDiscountNumbersLayout;
    private TextView mBonusDiscountTextView;
    private RemoteTextView mUseBonusButton;
    private ImageView mBonusHelpIcon;

    /**
     * One callback shared by the remittance, deposited and both cancel APIs. It dispatches on
     * apiName, which is compared with each API class's simple name, the same name used to key the
     * loading dialog.
     */
    private ApiCallback mPaymentCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String responseJSON) throws Exception {
            // A refreshed reply is handled exactly like a fresh one.
            onRespond(apiName, responseJSON);
        }

        @Override
        public void onRespond(String apiName, String responseJSON) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + responseJSON);
            try {
                GlobalConst.getCountryCode(mActivity.getApplicationContext()).equalsIgnoreCase("tw");

                if (apiName.equals(PerformanceBondRemittance.class.getSimpleName())) {
                    JSONObject obj = new JSONObject(responseJSON);
                    // Replaces the stored deposit info, so the next pay tap uses amounts priced
                    // for the currency and type of this request.
                    mCurrentPaymentFlowDepositInfo = new PaymentFlowDepositInfo(obj);

                } else if (apiName.equals(PerformanceBondDeposited.class.getSimpleName())) {
                    JSONObject obj = new JSONObject(responseJSON);
                    ResultInt resultInt = new ResultInt(obj);

                    // The local paid flag is cleared for every parsed reply. The final branch
                    // below saves it again, so only results 0 and 10 leave it cleared and stop
                    // syncPaymentFlowInfo from retrying.
                    SharedPrefsData.cleanPaymentFlowPaidStatus(mActivity.getApplicationContext(), mActivity.getPaymentFlowInfo().getPaymentFlowID());

                    // Result 0 drops the user's chosen discount and reloads the flow so the screen
                    // reflects the deposit.
                    if (resultInt.getValue() == 0) {
                        mDiscountUserWant = 0;
                        mActivity.doGetPaymentFlowInfo();
                    }else if(resultInt.getValue() == 10){
                        final SwapubAlertDialog swapubAlert = new SwapubAlertDialog(mActivity);
                        swapubAlert.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"),
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashPayPreviewView_Other_Cancel_Title"));
                        swapubAlert.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                swapubAlert.dismiss();
                            }
                        });
                        swapubAlert.show();

                    } else {
                        // Any other result is tracked with the account id and flow id, the paid
                        // flag is restored so the report is retried on the next sync, and the flow
                        // is reloaded.
                        AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                        if (accountInfo != null) {
                            mTracker.sendEvents("CashPayView_PayOK_Send_Fail", String.valueOf(resultInt.getValue()), String.valueOf(accountInfo.getID()) + "_" + mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                        }

                        SharedPrefsData.savePaymentPaid(mActivity.getApplicationContext(), mActivity.getPaymentFlowInfo().getPaymentFlowID());
                        mActivity.doGetPaymentFlowInfo();
                    }
                } else if (apiName.equals(CancelPaymentFlow.class.getSimpleName()) ||
                        apiName.equals(CancelPaymentFlowByBothSideWaiting_For_Deposit.class.getSimpleName())) {
                    JSONObject obj = new JSONObject(responseJSON);
                    ResultInt resultInt = new ResultInt(obj);

                    // On success the host activity is closed. On failure the flow is reloaded so
                    // the screen shows the status the server still holds.
                    if (resultInt.isSuccess()) {
                        mActivity.finish();
                        mActivity.onBackPressed();
                    } else {
                        mActivity.doGetPaymentFlowInfo();
                    }

                }
                // Hiding the dialog by apiName must happen on every path, including the JSON and
                // null-pointer catch below, or the loading dialog opened for this call stays on
                // screen.
                mActivity.hideLoadingDialog(apiName);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
                mActivity.hideLoadingDialog(apiName);
            }

        }

        // An HTTP error on the deposit report is tracked with the status code, and the paid flag
        // is kept so the next sync retries. For other APIs the only action is to hide the dialog.
        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            if (apiName.equals(PerformanceBondDeposited.class.getSimpleName())) {
                AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                if(accountInfo != null){
                    mTracker.sendEvents("CashPayView_PayOK_Send_Fail", String.valueOf(statusCode), String.valueOf(accountInfo.getID()) + "_" + mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                }

                SharedPrefsData.savePaymentPaid(mActivity.getApplicationContext(), mActivity.getPaymentFlowInfo().getPaymentFlowID());
                mActivity.doGetPaymentFlowInfo();
            }
            mActivity.hideLoadingDialog(apiName);
        }

        // Same handling as the status-code error, but the exception's class name is tracked
        // instead of a code.
        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            if (apiName.equals(PerformanceBondDeposited.class.getSimpleName())) {
                AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                if(accountInfo != null){
                    mTracker.sendEvents("CashPayView_PayOK_Send_Fail", e.getClass().getSimpleName(), String.valueOf(accountInfo.getID()) + "_" + mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                }

                SharedPrefsData.savePaymentPaid(mActivity.getApplicationContext(), mActivity.getPaymentFlowInfo().getPaymentFlowID());
                mActivity.doGetPaymentFlowInfo();
            }

            mActivity.hideLoadingDialog(apiName);
        }
    };
    /**
     * Handles PaymentFlowAlipaySign. Its reply body is the sign string itself rather than JSON,
     * and a non-empty reply immediately launches the Alipay payment.
     */
    private ApiCallback mAlipaySignCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

            try {
                // An empty body or the literal text null launches nothing. The dialog is still
                // hidden.
                if (!TextUtils.isEmpty(response) && !response.equalsIgnoreCase("null")) {
                    // Every backslash is removed, then the first and last characters are dropped.
                    // A body of \"abc\" becomes "abc" and then abc. This assumes the body is a
                    // quoted string; a one-character body would make substring throw.
                    String sign = response.replace("\\", "");
                    sign = sign.substring(1, sign.length() - 1);
                    mTracker.sendEvents("CashPayView_Alipay", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID() + "_" + sign, true);
                    SwapubAlipay.makeAlipayPayment(mActivity, mActivity.getPaymentFlowInfo().getPaymentFlowID(), sign);
                }
                mActivity.hideLoadingDialog(apiName);
            } catch (NullPointerException e) {
                e.printStackTrace();
                mActivity.hideLoadingDialog(apiName);
            }
        }

        // Both error paths only close the loading dialog. The user can tap pay again to request a
        // new sign.
        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            mActivity.hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            mActivity.hideLoadingDialog(apiName);
        }
    };
    /**
     * Assigned in onCreate from the application's default tracker. All event sends below assume
     * onCreate has already run.
     */
    private GATracker mTracker;
    /**
     * Shared by the payment-type header, the cancel button and the use-bonus button, told apart by
     * view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.payment_type_text_view:
                    try {
                        // Animates the selector's expand or collapse on API 19 and later. The
                        // NoClassDefFoundError catch keeps the toggle working if the transition
                        // classes fail to load.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            TransitionManager.beginDelayedTransition(mMainView, new AutoTransition());
                        }
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    }

                    // isShown is also false while any ancestor is hidden, so in that case a tap
                    // opens the selector.
                    if (mPaymentTypeSelector.isShown()) {
                        mPaymentTypeSelector.setVisibility(View.GONE);
                    } else {
                        mPaymentTypeSelector.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.cancel_button:
                    final SwapubAlertDialog alertDialog = new SwapubAlertDialog(mActivity);

                    String message = "";
                    String eventName = "";

                    // My status 5 picks a different confirmation text from every other status. The
                    // event name is chosen separately: both sides at status 3, then type 4, then
                    // any type other than 5 and 6, then the SunTech credit card types 5 and 6.
                    if (mActivity.getPaymentFlowInfo().getMyPaymentFlowStatus() == 5) {
                        message = "CashSupplyView_Paid_Cancel_AlertView_Title";
                    } else {
                        message = "CashSupplyView_Disagree_AlertView_Title";
                    }

                    if(mActivity.getPaymentFlowInfo().getMyPaymentFlowStatus() == 3
                            && mActivity.getPaymentFlowInfo().getTheirPaymentFlowStatus() == 3 ){
                        eventName = "CashPayView_CancelPaymentFlowByBothSideWaiting_For_Deposit";
                    }else if(mActivity.getPaymentFlowInfo().getMyPaymentType() != 5 &&
                    mActivity.getPaymentFlowInfo().getMyPaymentType() != 6) {
                        if(mActivity.getPaymentFlowInfo().getMyPaymentType() == 4){
                            eventName = "CashPayView_CancelPaymentFlow_Gamapay";
                        }else {
                            eventName = "CashPayView_CancelPaymentFlow";
                        }
                    }else {
                        eventName = "CashPayView_CancelPaymentFlow_SunTech_CreditCard";
                    }

                    // This event fires when the dialog opens, before the user decides.
                    // doCancelPaymentFlow sends a separate _Confirm event only after confirmation.
                    mTracker.sendEvents(eventName, String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                    alertDialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity, message));
                    alertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Back_Button"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    // Only the confirm button cancels. The back button just closes the dialog.
                    alertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            doCancelPaymentFlow();
                        }
                    });
                    alertDialog.show();
                    break;
                case R.id.use_bonus_button:
                    // The event name tells a first use of bonus points (discount still 0) apart
                    // from editing an existing choice.
                    if(mDiscountUserWant == 0) {
                        mTracker.sendEvents("CashPayView_Use_Bonus_Button", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                    }else{
                        mTracker.sendEvents("CashPayView_Edit_Bonus_Button", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                    }

                    // Hands the page the flow, the current deposit info (possibly still null) and
                    // the discount already chosen, so it can start from the current value.
                    new TransferUseBonusPoint(mActivity, mActivity.getPaymentFlowInfo(), mCurrentPaymentFlowDepositInfo, getDiscountNumber());
                    break;
            }
        }
    };
    /**
     * Acts on my flow status: status 3 starts a payment with the selected type, and later statuses
     * open a view of the payment already made.
     */
    private View.OnClickListener mOnPayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PaymentFlowInfo paymentFlowInfo = mActivity.getPaymentFlowInfo();
            DKLog.d(TAG, Trace.getCurrentMethod() + paymentFlowInfo);

            switch (paymentFlowInfo.getMyPaymentFlowStatus()) {

                case 3:
                    String eventName = "";
                    // The initial -1 or any non-positive type shows an error alert, and no payment
                    // starts.
                    if (mSelectedPaymentType <= 0) {
                        SwapubAlertDialog swapubAlert = new SwapubAlertDialog(mActivity);
                        swapubAlert.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity, "CashPayView_Tpye_Error"));
                        swapubAlert.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                swapubAlert.dismiss();
                            }
                        });
                        swapubAlert.show();
                    } else if ((mSelectedPaymentType == 1 || mSelectedPaymentType == 3) && mCurrentPaymentFlowDepositInfo == null) {
                        getPayInfoFromServer(mSelectedPaymentType);
                    } else if (mSelectedPaymentType == 2) {
                        eventName = "CashPayView_ShowPayView_Alipay";
                        getAlipaySign();
                    } else if(mSelectedPaymentType == 1) {
                        eventName = "CashPayView_ShowPayView_PayPal";
                        mTracker.sendEvents("CashPayView_PayPal_Money", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID() + "_" + mCurrentPaymentFlowDepositInfo.getPerformanceBond(), true);
                        mTracker.sendEvents("CashPayView_PayPal_Fee", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID() + "_" + mCurrentPaymentFlowDepositInfo.getFee(), true);
                        buySomething(String.valueOf(mCurrentPaymentFlowDepositInfo.getTotal()),
                                mCurrentPaymentFlowDepositInfo.getCurrencyString(),
                                UserProfile.getMyAccountInfo(mActivity).getID(),
                                paymentFlowInfo.getPaymentFlowID(),
                                mCurrentPaymentFlowDepositInfo.getPerformanceBond(),
                                mCurrentPaymentFlowDepositInfo.getFee(),
                                GlobalConst.getCountryCode(mActivity.getApplicationContext()));
                    } else if(mSelectedPaymentType == 3) {
                        eventName = "CashPayView_ShowPayView_CreditCard";
                        if(mActivity != null) {
                            // The total is cast to int, so a total of 1030.75 reaches the invoice
                            // page as 1030.
                            new TransferPaymentFlowInvoicePage(mActivity, mActivity.getPaymentFlowInfo(), (int) mCurrentPaymentFlowDepositInfo.getTotal());
                        }

                    } else if(mSelectedPaymentType == 4) {
                        eventName = "CashPayView_ShowPayView_Gamapay";
                        // Type 4 passes the chosen bonus points only when some were chosen; the
                        // zero case uses the constructor without a discount. A UseBP event is sent
                        // only for a known user with a positive id.
                        if(getDiscountNumber() > 0) {
                            AccountInfo accountInfo = UserProfile.getMyAccountInfo(getActivity().getApplicationContext());
                            if (accountInfo != null) {
                                int userID = accountInfo.getID();
                                if (userID > 0) {
                                    mTracker.sendEvents("CashPayView_UseBP", String.valueOf(userID), true);
                                }
                            }
                            new TransferGamaPay(mActivity, mActivity.getPaymentFlowInfo().getPaymentFlowID(), getDiscountNumber());
                        }else{
                            new TransferGamaPay(mActivity, mActivity.getPaymentFlowInfo().getPaymentFlowID());
                        }
                    }else if(mSelectedPaymentType == 6){
                        // Type 6 follows the same pattern with the SunTech credit-card page.
                        if(getDiscountNumber() > 0) {
                            AccountInfo accountInfo = UserProfile.getMyAccountInfo(getActivity().getApplicationContext());
                            if (accountInfo != null) {
                                int userID = accountInfo.getID();
                                if (userID > 0) {
                                    mTracker.sendEvents("CashPayView_UseBP", String.valueOf(userID), true);
                                }
                            }
                            new TransferSunTechSumCreditCardPage(mActivity, getDiscountNumber(), mActivity.getPaymentFlowInfo());
                        }else {
                            new TransferSunTechSumCreditCardPage(mActivity, mActivity.getPaymentFlowInfo());
                        }
                    }

                    // One event per tap, named by whichever branch ran above.
                    mTracker.sendEvents(eventName, String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                    break;
                // For these statuses the pay button opens payment details, and only when my pay
                // time does not start with the fixed prefix checked below. With that prefix the
                // tap does nothing.
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    eventName = "";

                    if (!paymentFlowInfo.getMyPayTime().startsWith("0001-01-01")) {
                        if (paymentFlowInfo.getMyPaymentType() == 2) {
                            eventName = "CashPayView_ShowPayInfoView_Alipay";
                            // Types 1 and 2 open the provider's activity page in the in-app web
                            // view. Types 3 to 6 open Transfer pages keyed by the flow id.
                            mActivity.openInAppWebView("https://consumeprod.alipay.com/record/standard.htm");
                        } else if (paymentFlowInfo.getMyPaymentType() == 1) {
                            eventName = "CashPayView_ShowPayInfoView_PayPal";
                            mActivity.openInAppWebView("https://www.paypal.com/myaccount/activity");
                        } else if (paymentFlowInfo.getMyPaymentType() == 3) {
                            eventName = "CashPayView_ShowPayInfoView_CreditCard";
                            new TransferEsunPaymentInfoPage(mActivity, mActivity.getPaymentFlowInfo().getPaymentFlowID());
                        } else if(paymentFlowInfo.getMyPaymentType() == 4) {
                            eventName = "CashPayView_ShowPayInfoView_Gamapay";
                            new TransferGamapayPaymentInfoPage(mActivity, mActivity.getPaymentFlowInfo().getPaymentFlowID());
                        }else if(paymentFlowInfo.getMyPaymentType() == 5) {
                            // A type-5 flow shows its details only once fully paid, or when my
                            // status is neither 4 nor 5. Otherwise the event is still sent, with
                            // an empty name.
                            if(paymentFlowInfo.isTwoStepPayTotollyPaid() || (paymentFlowInfo.getMyPaymentFlowStatus() != 4
                                    && paymentFlowInfo.getMyPaymentFlowStatus() != 5)) {
                                eventName = "CashPayView_ShowPayInfoView_SunTech_CreditCard";
                                new TransferSunTechPaymentInfoPage(mActivity, mActivity.getPaymentFlowInfo().getPaymentFlowID());
                            }
                        }else if(paymentFlowInfo.getMyPaymentType() == 6) {
                            eventName = "CashPayView_ShowPayInfoView_SunTech_CreditCard";
                            new TransferSunTechPaymentInfoPage(mActivity, mActivity.getPaymentFlowInfo().getPaymentFlowID());
                        }

                        mTracker.sendEvents(eventName, String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                    }

                    break;
            }
        }
    };
    /**
     * Clears every type button's selected state, marks the tapped one, and requests remittance
     * info for its type. An unmatched id falls back to type 1 without marking any button.
     */
    private View.OnClickListener mOnPaymentTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mButtonPaymentPaypal.setSelected(false);
            mButtonPaymentAlipay.setSelected(false);
            mButtonPaymentCreditCard.setSelected(false);
            mButtonPaymentGamapay.setSelected(false);

            int paymentType = 1;

            switch (v.getId()) {
                case R.id.button_payment_paypal:
                    mButtonPaymentPaypal.setSelected(true);
                    paymentType = 1;
                    break;
                case R.id.button_payment_alipay:
                    mButtonPaymentAlipay.setSelected(true);
                    paymentType = 2;
                    break;
                case R.id.button_payment_credit_card:
                    mButtonPaymentCreditCard.setSelected(true);
                    // The credit-card button maps to type 6, so in status 3 the pay button routes
                    // it to TransferSunTechSumCreditCardPage, not the type-3 invoice branch.
                    paymentType = 6;
                    break;
                case R.id.button_payment_gamapay:
                    mButtonPaymentGamapay.setSelected(true);
                    paymentType = 4;
                    break;
            }

            // Also stores the type in mSelectedPaymentType. Until the reply arrives,
            // mCurrentPaymentFlowDepositInfo still holds amounts from the previous request.
            getPayInfoFromServer(paymentType);
        }
    };


    public static PaymentStep2Fragment newInstance() {
        return new PaymentStep2Fragment();
    }

    /**
     * Caches the host activity and tracker before any view exists. The casts throw
     * ClassCastException if the host or application is of another class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (PaymentFlowActivity) getActivity();
        mTracker = ((UdcApplication) (mActivity.getApplicationContext())).getDefaultTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payment_step_2, container, false);
    }

    /**
     * Binds every view and wires the listeners, sets the bonus row and fee-discount labels from
     * server config, then calls syncPaymentFlowInfo last, since it writes to the views bound here.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        mMainView = (LinearLayout) rootView.findViewById(R.id.main_view);
        mMyAvatar = (AvatarView) rootView.findViewById(R.id.my_avatar_view);
        mTheirAvatar = (AvatarView) rootView.findViewById(R.id.their_avatar_view);
        mTheirUserNameTextView = (TextView) rootView.findViewById(R.id.their_account_name);
        // Raises each avatar in its parent's child order so it draws above siblings that overlap
        // it.
        mMyAvatar.bringToFront();
        mTheirAvatar.bringToFront();
        mMyPerformanceBondTextView = (TextView) rootView.findViewById(R.id.my_performance_bond_text_view);
        mMyFeeTextView = (TextView) rootView.findViewById(R.id.my_fee_text_view);
        mFeeDiscountLeftTextView = (TextView) rootView.findViewById(R.id.fee_discount_left);
        mFeeDiscountRightTextView = (TextView) rootView.findViewById(R.id.fee_discount_right);
        mFeeDiscountOrgTextView = (TextView) rootView.findViewById(R.id.fee_discount_org);
        mFeeDiscountTextView = (TextView) rootView.findViewById(R.id.fee_discount);
        mMyTotalTextView = (TextView) rootView.findViewById(R.id.my_total_text_view);
        mTheirPaymentStatusTextView = (RemoteTextView) rootView.findViewById(R.id.their_payment_status);
        mTheirPaymentHintTextView = (RemoteTextView) rootView.findViewById(R.id.their_payment_hint);
        mTheirCurrencyTextView = (TextView) rootView.findViewById(R.id.their_currency_text_view);
        mTheirPerformanceBondTextView = (TextView) rootView.findViewById(R.id.their_performance_bond_text_view);
        mTheirPaidTimeTextView = (TextView) rootView.findViewById(R.id.their_paid_time_text_view);
        mPaymentTypeSelector = (LinearLayout) rootView.findViewById(R.id.payment_type_selector);
        // The type selector starts collapsed. Only the header tap, wired at status 3 in
        // syncPaymentFlowInfo, opens it.
        mPaymentTypeSelector.setVisibility(View.GONE);

        mPaymentTypeTextView = (RemoteTextView) rootView.findViewById(R.id.payment_type_text_view);
        mButtonPaymentPaypal = (RemoteTextView) rootView.findViewById(R.id.button_payment_paypal);
        mButtonPaymentAlipay = (RemoteTextView) rootView.findViewById(R.id.button_payment_alipay);
        mButtonPaymentCreditCard = (RemoteTextView) rootView.findViewById(R.id.button_payment_credit_card);
        mButtonPaymentGamapay = (RemoteTextView) rootView.findViewById(R.id.button_payment_gamapay);
        mButtonPaymentPaypal.setOnClickListener(mOnPaymentTypeClickListener);
        mButtonPaymentAlipay.setOnClickListener(mOnPaymentTypeClickListener);
        mButtonPaymentCreditCard.setOnClickListener(mOnPaymentTypeClickListener);
        mButtonPaymentGamapay.setOnClickListener(mOnPaymentTypeClickListener);
        mPayButton = (AutoFitTextView) rootView.findViewById(R.id.pay_button);
        mCancelButton = (AutoFitTextView) rootView.findViewById(R.id.cancel_button);
        mPayButton.setOnClickListener(mOnPayClickListener);
        mCancelButton.setOnClickListener(mOnClickListener);
        mTitleTextView = (RemoteTextView) rootView.findViewById(R.id.step2_title);
        mUseBonusLayout = (LinearLayout) rootView.findViewById(R.id.use_bonus_layout);
        mBonusDiscountLayout = (LinearLayout) rootView.findViewById(R.id.bonus_discount_layout);
        mBonusDiscountNumbersLayout = (LinearLayout) rootView.findViewById(R.id.bonus_discount_numbers);
        mBonusDiscountTextView = (TextView) rootView.findViewById(R.id.bonus_discount_text_view);
        mBonusHelpIcon = (ImageView) rootView.findViewById(R.id.use_bonus_help_icon);
        mUseBonusButton = (RemoteTextView) rootView.findViewById(R.id.use_bonus_button);
        mUseBonusButton.setOnClickListener(mOnClickListener);

        boolean isLaunchUseBonus = false;
        // Boolean.parseBoolean returns true only for "true" in any letter case and gives false for
        // null, so a missing key hides the bonus row without reaching the catch.
        String serverConfig = UserProfile.getServerConfig("launch_bonus");
        try{
            isLaunchUseBonus = Boolean.parseBoolean(serverConfig);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(isLaunchUseBonus) {
            mUseBonusLayout.setVisibility(View.VISIBLE);
        }else{
            mUseBonusLayout.setVisibility(View.GONE);
        }

        // The help icon sends its click event only for a known user with a positive id, but opens
        // the bonus terms web page for everyone.
        mBonusHelpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                if(accountInfo != null){
                    int userID = accountInfo.getID();
                    if(userID > 0) {
                        mTracker.sendEvents("CashPayView_Bonus_Help_Click", String.valueOf(userID), true);
                    }
                }

                new TransferInAppWebViewPage(mActivity, "https://app.example/BonusPointEULA", RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "TermsOfServiceView_Nav_Title"), 1);
            }
        });

        // Expects "old,new" percentages. "5,3" shows 5% struck through next to 3%. It is hidden
        // when there is no comma, when there are fewer than two parts ("5," splits to one part),
        // when a part is not an integer, or when the flow's fee percent is known (not -1) and
        // differs from new.
        String fee_discount_percent = UserProfile.getServerConfig("fee_discount_percent");
        if(fee_discount_percent.contains(",")){
            String[] split = fee_discount_percent.split(",");
            if(split.length < 2){
                setDiscountVisibility(false);
            }else {
                try{
                    int oldFee = Integer.parseInt(split[0]);
                    int newFee = Integer.parseInt(split[1]);
                    if(mActivity.getPaymentFlowInfo() != null
                        && mActivity.getPaymentFlowInfo().getFeePercent() != -1
                        && mActivity.getPaymentFlowInfo().getFeePercent() != newFee ) {
                        setDiscountVisibility(false);
                    }else{
                        mFeeDiscountOrgTextView.setText(String.valueOf(oldFee) + "%");
                        // setFlags replaces all paint flags, so anti-aliasing must be listed with
                        // strike-through to stay on.
                        mFeeDiscountOrgTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        mFeeDiscountTextView.setText(String.valueOf(newFee) + "%");
                        setDiscountVisibility(true);
                    }

                }catch (NumberFormatException e){
                    setDiscountVisibility(false);
                    e.printStackTrace();
                }
            }
        }else{
            setDiscountVisibility(false);
        }

        syncPaymentFlowInfo();
    }

    /**
     * The four fee-discount labels always show or hide together, so the arrow and percent texts
     * never appear alone.
     */
    private void setDiscountVisibility(boolean isVisibility) {
        if(isVisibility){
            mFeeDiscountLeftTextView.setVisibility(View.VISIBLE);
            mFeeDiscountRightTextView.setVisibility(View.VISIBLE);
            mFeeDiscountOrgTextView.setVisibility(View.VISIBLE);
            mFeeDiscountTextView.setVisibility(View.VISIBLE);
        }else{
            mFeeDiscountLeftTextView.setVisibility(View.GONE);
            mFeeDiscountRightTextView.setVisibility(View.GONE);
            mFeeDiscountOrgTextView.setVisibility(View.GONE);
            mFeeDiscountTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Redraws everything from the activity's PaymentFlowInfo and also restarts side effects: a
     * deposit retry and a remittance request. It does nothing while the info is null or empty.
     */
    protected void syncPaymentFlowInfo() {
        if (mActivity.getPaymentFlowInfo() == null || mActivity.getPaymentFlowInfo().isEmpty()) {
            return;
        }

        PaymentFlowInfo paymentFlowInfo = mActivity.getPaymentFlowInfo();
        DKLog.e(TAG, Trace.getCurrentMethod() + paymentFlowInfo);

        mMyAvatar.setAccountInfo(UserProfile.getMyAccountInfo(mActivity));
        paymentFlowInfo.addTheirAvatarView(mTheirAvatar, mTheirUserNameTextView);

        Context context = mActivity.getApplicationContext();
        if (SharedPrefsData.isPaymentFlowPaid(context, paymentFlowInfo.getPaymentFlowID())) {
            // A payment saved locally as paid is reported to the server again
            retryDepositComplete();
        }

        // Each sync collapses the type selector, even if the user had it open.
        mPaymentTypeSelector.setVisibility(View.GONE);

        String countryCode = GlobalConst.getCountryCode(context);
        boolean isTW = countryCode.equalsIgnoreCase("tw");
        // The fee amount, not a rate. With a bond of 1000 and a fee percent of 3, it is 30.0.
        double fee = paymentFlowInfo.getPerformanceBond() * paymentFlowInfo.getFeePercent() / 100.0d;

        // At my status 3 the server's bonus discount is ignored and the user's pending choice
        // applies. In other statuses the server value is used.
        int feeDiscountUseBonus = 0;
        if(paymentFlowInfo.getMyPaymentFlowStatus() == 3) {
            feeDiscountUseBonus = 0;
        }else{
            feeDiscountUseBonus = paymentFlowInfo.getFeeDiscountUseBonus();
        }


        // A recorded server bonus overrides the local choice, so bonus points are not subtracted
        // twice.
        if (feeDiscountUseBonus > 0) {
            mDiscountUserWant = 0;
        }

        // Integer currencies round the fee up. A bond of 1001 at 3% gives 30.03, shown as 31, and
        // a total of 1032. A discount of 100 makes it 932, and the server bonus is subtracted
        // after the cast to int.
        if (SupportLanguage.isCurrencyMoneyInteger(paymentFlowInfo.getCurrency())) {
            fee = Math.ceil(fee);
            double totalPrice = paymentFlowInfo.getPerformanceBond() + fee;
            totalPrice -= mDiscountUserWant;

            mMyPerformanceBondTextView.setText(String.format(Locale.getDefault(), "%d", (int) paymentFlowInfo.getPerformanceBond()));
            mMyFeeTextView.setText(String.format(Locale.getDefault(), "%.0f", fee));
            mMyTotalTextView.setText(String.format(Locale.getDefault(), "%.0f", (double) ((int) totalPrice - feeDiscountUseBonus)));
        } else {
            // Other currencies keep decimals. A bond of 10 at 3% shows a fee of 0.30 and a total
            // of 10.30 before discounts.
            mMyPerformanceBondTextView.setText(String.format("%s", paymentFlowInfo.getPerformanceBond()));

            double totalPrice = paymentFlowInfo.getPerformanceBond() + fee;
            totalPrice -= mDiscountUserWant;
            totalPrice -= feeDiscountUseBonus;

            mMyFeeTextView.setText(String.format(Locale.getDefault(), "%.2f", fee));
            mMyTotalTextView.setText(String.format(Locale.getDefault(), "%.2f", totalPrice));
        }

        // Statuses 1, 2, 3, 4, 6, 9 and 10 on their side only change the status text. Any other
        // status also fills in their currency, bond and paid time.
        switch (paymentFlowInfo.getTheirPaymentFlowStatus()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 9:
            case 10:
                mTheirPaymentStatusTextView.setTextKey("CashPayCheckView_Waiting_For_Deposit");
                break;
            default:
                mTheirPaymentStatusTextView.setTextKey("CashPayCheckView_Deposit");

                mTheirCurrencyTextView.setText("(" + paymentFlowInfo.getCurrencyString() + ")");

                if (SupportLanguage.isCurrencyMoneyInteger(paymentFlowInfo.getMyCurrency())) {
                    // Whether the bond is shown as an integer depends on my currency. If so, it is
                    // rounded up, so 100.2 shows as 101.
                    double theirBond = (int) Math.ceil(paymentFlowInfo.getPerformanceBond());
                    mTheirPerformanceBondTextView.setText(String.valueOf((int) theirBond));
                } else {
                    double theirBond = paymentFlowInfo.getPerformanceBond();
                    mTheirPerformanceBondTextView.setText(String.valueOf(theirBond));
                }

                // The paid time is formatted in the device zone, that text is parsed as UTC, then
                // formatted again in the device zone. On a UTC+8 device a local text of 12:00:00
                // is shown as 20:00:00.
                Date theirPaidDate = Utilities.getDateTimeFromTimeString(paymentFlowInfo.getTheirPayTime());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                sdf.setTimeZone(TimeZone.getDefault());
                SimpleDateFormat oldSDF = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                oldSDF.setTimeZone(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat newSDF = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                String utcDateTime = sdf.format(theirPaidDate);
                try {
                    utcDateTime = newSDF.format(oldSDF.parse(utcDateTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mTheirPaidTimeTextView.setText(utcDateTime);
                break;
        }

        // Checked in this order: their status 5 while mine is 3 or 4 gives the "wait" hint. Their
        // 7, 12, or 5 with any other status of mine gives "already deposited". Everything else
        // prompts for the deposit.
        if (paymentFlowInfo.getTheirPaymentFlowStatus() == 5 &&
                (paymentFlowInfo.getMyPaymentFlowStatus() == 3
                        || paymentFlowInfo.getMyPaymentFlowStatus() == 4)
                ) {
            mTheirPaymentHintTextView.setTextKey("CashPayCheckView_Already_Deposit_And_Wait");
        } else if (paymentFlowInfo.getTheirPaymentFlowStatus() == 7
                || paymentFlowInfo.getTheirPaymentFlowStatus() == 5
                || paymentFlowInfo.getTheirPaymentFlowStatus() == 12) {
            mTheirPaymentHintTextView.setTextKey("CashPayCheckView_Already_Deposit");
        } else {
            mTheirPaymentHintTextView.setTextKey("CashPayCheckView_Deposit_PerformanceBond");
        }

        // My status chooses the title, the pay button text, whether cancel shows, and the bonus
        // row.
        switch (paymentFlowInfo.getMyPaymentFlowStatus()) {
            // Status 10 removes the cancel listener and shows any server bonus discount as a fixed
            // negative number, with the use-bonus button hidden.
            case 10:
                mTitleTextView.setTextKey("CashPayPreviewView_Cancel_Title");
                mPayButton.setTextKey("CashPayView_ShowPayInfo");
                mPayButton.setVisibility(View.VISIBLE);
                mCancelButton.setVisibility(View.GONE);
                mCancelButton.setOnClickListener(null);
                if(paymentFlowInfo.getFeeDiscountUseBonus() > 0) {
                    mUseBonusLayout.setVisibility(View.VISIBLE);
                    mBonusDiscountNumbersLayout.setVisibility(View.VISIBLE);
                    mUseBonusButton.setVisibility(View.GONE);
                    mBonusDiscountTextView.setText(String.format(Locale.getDefault(), "-%d", paymentFlowInfo.getFeeDiscountUseBonus()));
                }else{
                    mUseBonusLayout.setVisibility(View.GONE);
                    mBonusDiscountTextView.setText(String.valueOf(0));
                }
                break;
            // Status 9 removes the pay listener while my pay time still has the fixed prefix.
            // Otherwise the titles switch to the deposited variant and the pay button shows
            // payment details.
            case 9:
                mTitleTextView.setTextKey("CashPayPreviewView_Other_Cancel_Title");
                mPayButton.setTextKey("CashPayView_GoToPay");
                mPayButton.setVisibility(View.VISIBLE);
                mCancelButton.setVisibility(View.GONE);
                if (paymentFlowInfo.getMyPayTime().startsWith("0001-01-01")) {
                    mPayButton.setOnClickListener(null);
                } else {
                    mTitleTextView.setTextKey("CashPayPreviewView_Other_Cancel_My_Deposited");
                    mPayButton.setTextKey("CashPayView_ShowPayInfo");
                }
                mCancelButton.setOnClickListener(null);
                if(paymentFlowInfo.getFeeDiscountUseBonus() > 0) {
                    mUseBonusLayout.setVisibility(View.VISIBLE);
                    mBonusDiscountNumbersLayout.setVisibility(View.VISIBLE);
                    mUseBonusButton.setVisibility(View.GONE);
                    mBonusDiscountTextView.setText(String.format(Locale.getDefault(), "-%d", paymentFlowInfo.getFeeDiscountUseBonus()));
                }else{
                    mUseBonusLayout.setVisibility(View.GONE);
                    mBonusDiscountTextView.setText(String.valueOf(0));
                }
                break;
            case 5:
            case 7:
            case 8:
            case 11:
            case 12:
                // Finished statuses show the server bonus as read-only, or hide the row when there
                // is none.
                if(paymentFlowInfo.getFeeDiscountUseBonus() > 0) {
                    mUseBonusLayout.setVisibility(View.VISIBLE);
                    mBonusDiscountNumbersLayout.setVisibility(View.VISIBLE);
                    mUseBonusButton.setVisibility(View.GONE);
                    mBonusDiscountTextView.setText(String.format(Locale.getDefault(), "-%d", paymentFlowInfo.getFeeDiscountUseBonus()));
                }else{
                    mUseBonusLayout.setVisibility(View.GONE);
                    mBonusDiscountTextView.setText(String.valueOf(0));
                }
                mCancelButton.setVisibility(View.GONE);
                mTitleTextView.setTextKey("CashPayPreviewView_Done_Title");
                mPayButton.setTextKey("CashPayView_ShowPayInfo");

                if(paymentFlowInfo.getTheirPaymentFlowStatus() == 3
                        && (paymentFlowInfo.getMyPaymentFlowStatus() == 5
                        || paymentFlowInfo.getMyPaymentFlowStatus() == 3)){
                    mPayButton.setVisibility(View.VISIBLE);
                    mCancelButton.setVisibility(View.VISIBLE);
                }
                break;
            // For status 4, the title prompts for the next two-step payment until it is fully
            // paid: the fee first, then the bond. After that it asks the user to wait.
            case 4:
                if (paymentFlowInfo.isTwoStepPay() && !paymentFlowInfo.isTwoStepPayTotollyPaid()) {
                    if (!paymentFlowInfo.isTwoStepPayFeePaid()) {
                        mTitleTextView.setTextKey("CashPayPreviewView_PayFee_Title");
                    } else {
                        mTitleTextView.setTextKey("CashPayPreviewView_Pay_Title");
                    }
                    mPayButton.setTextKey("CashPayView_GoToPay");
                } else {
                    mTitleTextView.setTextKey("CashPayPreviewView_PlzWait_Title");
                    mPayButton.setTextKey("CashPayView_ShowPayInfo");
                }

                mPayButton.setVisibility(View.VISIBLE);
                mCancelButton.setVisibility(View.GONE);
                mUseBonusLayout.setVisibility(View.GONE);
                break;
            // Cancel stays hidden unless either side is at status 3, and in that case both buttons
            // are shown.
            default:
                mCancelButton.setVisibility(View.GONE);

                if(paymentFlowInfo.getTheirPaymentFlowStatus() == 3
                        || paymentFlowInfo.getMyPaymentFlowStatus() == 3){
                    mPayButton.setVisibility(View.VISIBLE);
                    mCancelButton.setVisibility(View.VISIBLE);
                }

                mTitleTextView.setTextKey("CashPayPreviewView_Pay_Title");
                mPayButton.setTextKey("CashPayView_GoToPay");
                break;

        }

        // Both method flags come from server config strings. A missing or non-"true" value hides
        // that method.
        boolean isLaunchCreditCard = false;
        String serverConfig_CreditCard = UserProfile.getServerConfig("launch_performance_bond_suntech_creditcard");
        try{
            isLaunchCreditCard = Boolean.parseBoolean(serverConfig_CreditCard);
        }catch (Exception e){
            e.printStackTrace();
        }

        boolean isLaunchGamaPay = false;
        String serverConfig = UserProfile.getServerConfig("launch_performance_bond_gamapay");
        try {
            isLaunchGamaPay = Boolean.parseBoolean(serverConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For country code tw, PayPal is hidden and the credit-card and GamaPay buttons follow
        // their flags. Every other country shows only PayPal among these three.
        if (isTW) {
            mButtonPaymentPaypal.setVisibility(View.GONE);

            if (isLaunchCreditCard) {
                mButtonPaymentCreditCard.setVisibility(View.VISIBLE);
            } else {
                mButtonPaymentCreditCard.setVisibility(View.GONE);
            }
            if (isLaunchGamaPay) {
                mButtonPaymentGamapay.setVisibility(View.VISIBLE);
            }else{
                mButtonPaymentGamapay.setVisibility(View.GONE);
            }
        } else {
            mButtonPaymentPaypal.setVisibility(View.VISIBLE);
            mButtonPaymentCreditCard.setVisibility(View.GONE);
            mButtonPaymentGamapay.setVisibility(View.GONE);
        }

        // This build flag overrides the country choice: Alipay becomes the only visible button.
        if(DevelopeConsts.isChinaVersion){
            mButtonPaymentAlipay.setVisibility(View.VISIBLE);
            mButtonPaymentPaypal.setVisibility(View.GONE);
            mButtonPaymentCreditCard.setVisibility(View.GONE);
            mButtonPaymentGamapay.setVisibility(View.GONE);

        }else{
            mButtonPaymentAlipay.setVisibility(View.GONE);
        }

        // At status 3 the header becomes a bold, tappable selector with an arrow.
        // setCompoundDrawables draws using the drawable's current bounds, so those bounds are set
        // from its minimum size first.
        if (paymentFlowInfo.getMyPaymentFlowStatus() == 3) {
            mPaymentTypeTextView.setTextKey("CashPayPreviewView_PayType_Title");
            mPaymentTypeTextView.setTypeface(null, Typeface.BOLD);
            Drawable drawable = ContextCompat.getDrawable(mActivity.getApplicationContext(), R.drawable.location_arrow_placeholder);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPaymentTypeTextView.setCompoundDrawables(null, null, drawable, null);
            mPaymentTypeTextView.setCompoundDrawablePadding(15);
            mPaymentTypeTextView.setOnClickListener(mOnClickListener);

        } else if (paymentFlowInfo.isTwoStepPay() &&
                (paymentFlowInfo.isTwoStepPayPerformanceBondPaid()
                        || paymentFlowInfo.isTwoStepPayFeePaid())) {
            // A two-step flow with part already paid is locked to credit card, with type 5 and no
            // selector.
            mPaymentTypeTextView.setTextKey("Use_CreditCard");
            mPaymentTypeTextView.setOnClickListener(null);
            mPaymentTypeTextView.setCompoundDrawables(null, null, null, null);
            mSelectedPaymentType = 5;
        } else {
            // In every other status the remittance info is fetched for the flow's own type. This
            // keeps deposit info loaded, and the header shows a fixed label for that type.
            getPayInfoFromServer(paymentFlowInfo.getMyPaymentType());

            switch (paymentFlowInfo.getMyPaymentType()) {

                case 2:
                    mPaymentTypeTextView.setTextKey("Use_Alipay");
                    break;
                case 1:
                    mPaymentTypeTextView.setTextKey("Use_PayPal");
                    break;
                case 3:
                case 6:
                case 5:
                    mPaymentTypeTextView.setTextKey("Use_CreditCard");
                    break;
                case 4:
                    mPaymentTypeTextView.setTextKey("Use_Gamapay");
                    break;
            }

            mPaymentTypeTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Records the type, then prices the bond in the flow's currency, in CNY for type 2, or in TWD
     * for types 3 to 6. The bond is sent as a String of the double, so 1000 goes as "1000.0". The
     * reply lands in mPaymentCallback.
     */
    private void getPayInfoFromServer(int paymentType) {
        mSelectedPaymentType = paymentType;

        PaymentFlowInfo paymentFlowInfo = mActivity.getPaymentFlowInfo();
        int currency = paymentFlowInfo.getCurrency();
        if(mSelectedPaymentType == 2){
            currency = PaymentCurrency.CNY;
        }else if(mSelectedPaymentType == 3 || mSelectedPaymentType == 4
                || mSelectedPaymentType == 5 || mSelectedPaymentType == 6){
                currency = PaymentCurrency.TWD; //信用卡及gamapay
        }

        // The dialog key is the API's simple class name, the same apiName mPaymentCallback passes
        // to hideLoadingDialog.
        mActivity.showLoadingDialog(PerformanceBondRemittance.class.getSimpleName());
        new PerformanceBondRemittance(mActivity,
                mPaymentCallback, paymentFlowInfo.getPaymentFlowID(), currency, String.valueOf(paymentFlowInfo.getPerformanceBond()), paymentType).startExecute();
    }

    /**
     * Requests a sign for the flow's change id and the device country. mAlipaySignCallback handles
     * the reply.
     */
    private void getAlipaySign() {
        mActivity.showLoadingDialog(PaymentFlowAlipaySign.class.getSimpleName());
        new PaymentFlowAlipaySign(mActivity, mAlipaySignCallback, mActivity.getPaymentFlowInfo().getChangeID(), GlobalConst.getCountryCode(mActivity.getApplicationContext())).startExecute();
    }

    /**
     * Builds the PayPal payment through SwapubPayPal and starts the SDK's PaymentActivity for a
     * result with SwapubPayPal.REQUEST_CODE_PAYMENT, so the result returns to this fragment.
     */
    private void buySomething(String total, String currency, int prodId, String orderId, double price, double ship, String countryCode) {
        PayPalPayment thingToBuy = SwapubPayPal.makePayPalPayment(total, currency, prodId, orderId, price, ship, countryCode);
        Intent intent = new Intent(mActivity, PaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", SwapubPayPal.config);
        intent.putExtra("com.paypal.android.sdk.payment", thingToBuy);
        startActivityForResult(intent, SwapubPayPal.REQUEST_CODE_PAYMENT);
    }

    /**
     * Re-sends the deposit report with its own callback. Result 0 or 10 clears the paid flag and
     * reloads the flow. Other results and errors leave the flag set, so the next sync tries again.
     */
    protected void retryDepositComplete() {
        mActivity.showLoadingDialog(PerformanceBondDeposited.class.getSimpleName());
        new PerformanceBondDeposited(mActivity, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                JSONObject obj = new JSONObject(response);
                ResultInt resultInt = new ResultInt(obj);

                if (resultInt.getValue() == 0 || resultInt.getValue() == 10) {
                    SharedPrefsData.cleanPaymentFlowPaidStatus(mActivity.getApplicationContext(), mActivity.getPaymentFlowInfo().getPaymentFlowID());
                    mActivity.doGetPaymentFlowInfo();
                }

                mActivity.hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                mActivity.hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception {
                mActivity.hideLoadingDialog(apiName);
            }
        }, mActivity.getPaymentFlowInfo().getPaymentFlowID()).startExecute();
    }

    /**
     * Broadcasts the flow change, then saves the paid flag before the report is sent. If the call
     * fails or never answers, the next syncPaymentFlowInfo retries it through
     * retryDepositComplete.
     */
    protected void depositComplete() {
        Intent intent = new Intent("ACTION_PAYMENT_FLOW_CHANGE");
        mActivity.sendBroadcast(intent);

        Context context = mActivity.getApplicationContext();
        SharedPrefsData.savePaymentPaid(context, mActivity.getPaymentFlowInfo().getPaymentFlowID());
        mActivity.showLoadingDialog(PerformanceBondDeposited.class.getSimpleName());
        new PerformanceBondDeposited(mActivity, mPaymentCallback, mActivity.getPaymentFlowInfo().getPaymentFlowID()).startExecute();
    }

    /**
     * When both sides are at status 3, the joint cancel API is used. Otherwise CancelPaymentFlow
     * is used, and the confirm event is named by type as in the cancel dialog.
     */
    private void doCancelPaymentFlow() {
        if(mActivity.getPaymentFlowInfo().getMyPaymentFlowStatus() == 3
                && mActivity.getPaymentFlowInfo().getTheirPaymentFlowStatus() == 3 ){
            mTracker.sendEvents("CashPayView_CancelPaymentFlowByBothSideWaiting_For_Deposit_Confirm", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
            mActivity.showLoadingDialog(CancelPaymentFlowByBothSideWaiting_For_Deposit.class.getSimpleName());
            new CancelPaymentFlowByBothSideWaiting_For_Deposit(mActivity, mPaymentCallback, mActivity.getPaymentFlowInfo().getPaymentFlowID(), mActivity.getPaymentFlowInfo().getChangeID()).startExecute();
        }else {
            String eventName = "";
            if (mActivity.getPaymentFlowInfo().getMyPaymentType() != 5 &&
                    mActivity.getPaymentFlowInfo().getMyPaymentType() != 6) {
                if (mActivity.getPaymentFlowInfo().getMyPaymentType() == 4) {
                    eventName = "CashPayView_CancelPaymentFlow_Gamapay_Confirm";
                } else {
                    eventName = "CashPayView_CancelPaymentFlow_Confirm";
                }

            } else {
                eventName = "CashPayView_CancelPaymentFlow_SunTech_CreditCard_Confirm";
            }

            mTracker.sendEvents(eventName, String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
            mActivity.showLoadingDialog(CancelPaymentFlow.class.getSimpleName());
            new CancelPaymentFlow(mActivity, mPaymentCallback, mActivity.getPaymentFlowInfo().getPaymentFlowID(), mActivity.getPaymentFlowInfo().getChangeID()).startExecute();
        }
    }

    /**
     * Stores the chosen points, shows them as a negative label (0 shows as plain 0), and
     * recomputes the total the same way sync does. Bond 1000 at 3% with 50 points shows 980. The
     * label is written before the server-bonus check, which may then zero the stored value.
     */
    public void setDiscountNumber(int bonusPoint) {
        mDiscountUserWant = bonusPoint;

        if(mDiscountUserWant == 0){
            mBonusDiscountTextView.setText(String.valueOf(mDiscountUserWant));
        }else{
            mBonusDiscountTextView.setText(String.format(Locale.getDefault(), "-%d", mDiscountUserWant));
        }

        double fee = mActivity.getPaymentFlowInfo().getPerformanceBond() * mActivity.getPaymentFlowInfo().getFeePercent() / 100.0d;

        int feeDiscountUseBonus = 0;
        if(mActivity.getPaymentFlowInfo().getMyPaymentFlowStatus() == 3) {
            feeDiscountUseBonus = 0;
        }else{
            feeDiscountUseBonus = mActivity.getPaymentFlowInfo().getFeeDiscountUseBonus();
        }

        if (feeDiscountUseBonus > 0) {
            mDiscountUserWant = 0;
        }

        if (SupportLanguage.isCurrencyMoneyInteger(mActivity.getPaymentFlowInfo().getCurrency())) {
            fee = Math.ceil(fee);

            DKLog.d(TAG, Trace.getCurrentMethod() + "Bond = " + mActivity.getPaymentFlowInfo().getPerformanceBond() + ", Fee = " + fee + ", discount = " + mDiscountUserWant);

            double totalPrice = mActivity.getPaymentFlowInfo().getPerformanceBond() + fee;
            totalPrice -= mDiscountUserWant;
            totalPrice -= feeDiscountUseBonus;
            mMyTotalTextView.setText(String.format(Locale.getDefault(), "%.0f", totalPrice));
        } else {
            double totalPrice = mActivity.getPaymentFlowInfo().getPerformanceBond() + fee;
            totalPrice -= mDiscountUserWant;
            totalPrice -= feeDiscountUseBonus;
            mMyTotalTextView.setText(String.format(Locale.getDefault(), "%.2f", totalPrice));
        }

        // Shows the discount numbers and relabels the button for editing, so the next tap sends
        // the edit event.
        mBonusDiscountNumbersLayout.setVisibility(View.VISIBLE);
        mUseBonusButton.setTextKey("CashPayPreviewView_Edit_Bonus");
    }

    /**
     * Also read by the pay button, which passes this to TransferGamaPay or the SunTech page only
     * when it is above 0.
     */
    public int getDiscountNumber() {
        return mDiscountUserWant;
    }
}

/*
 * Shows the first payment step, where the user either proposes a performance-bond amount and
 * currency or answers an amount already on the flow by agreeing, disagreeing or proposing another.
 * syncPaymentFlowInfo reads the host PaymentFlowActivity's PaymentFlowInfo and decides which
 * button row is visible and whether the amount can be edited. mOnClick validates the amount and
 * starts one of four request classes, all reporting to mPaymentApiCallback, which broadcasts a
 * change and closes the activity on success. Editing the amount or picking a currency other than
 * the stored preference schedules a conversion request through mConvertCurrencyHandler, whose HTML
 * reply is parsed to show an approximate converted amount. mSelectedCurrency is the shared state
 * read by getCurrencyIndex, the input rules and every request.
 */
package com.mimetor.swapub.payment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.dependency.GetCurrencyFromGoogle;
import com.mimetor.swapub.udclibrary.apiclass.payment.AskPerformanceBond;
import com.mimetor.swapub.udclibrary.apiclass.payment.ChangeInitialPerformanceBondAmount;
import com.mimetor.swapub.udclibrary.apiclass.payment.ChangePerformanceBondAmount;
import com.mimetor.swapub.udclibrary.apiclass.payment.ResponsePerformanceBond;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.SupportLanguage;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentCurrency;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PaymentStep1Fragment extends Fragment {
    private final String TAG = "PaymentStep1Fragment";

    /**
     * Analytics tracker taken from the application in onCreate; every sendEvents call below
     * depends on onCreate having run first.
     */
    private GATracker mTracker;

    /**
     * Host activity, cast in onCreate; it supplies the PaymentFlowInfo, the message info with its
     * change ID, and the loading dialog shown around each request.
     */
    private PaymentFlowActivity mActivity;
    private RemoteTextView mTitleTextView;
    private LinearLayout mMainView;

    private TextView mCurrencyTextView;
    private TextView mConvertedCurrencyTextView;
    private EditText mPerformanceBondEditText;

    private WheelPicker mCurrencyPicker;
    private LinearLayout mCurrencySelector;

    /**
     * Currency code currently shown, set by syncPaymentFlowInfo, the wheel picker or
     * restartMoneySelector; getCurrencyIndex turns it back into the index sent with every request.
     */
    private String mSelectedCurrency;

    /**
     * The confirm row answers an existing amount and the request row submits a new one;
     * syncPaymentFlowInfo and restartMoneySelector show at most one of them at a time.
     */
    private LinearLayout mConfirmPaymentButtons;
    private LinearLayout mRequestPaymentButtons;

    private AutoFitTextView mDisagreeButton;
    private AutoFitTextView mAnotherMoneyButton;
    private AutoFitTextView mAgreeButton;
    private AutoFitTextView mCancelButton;
    private AutoFitTextView mSubmitButton;

    private ImageView mPaymentTypePayPal;

    private LinearLayout mPaymentTypeCreditCard;
    private LinearLayout mPaymentTypeEPay;

    private ImageView mPaymentTypeAlipay;

    private ImageView mPaymentTypeGamaPay;


    /**
     * Agree:           1
     * Disagree:        2
     * Another amount:  3
     */
    private int mUserResponseTypeEnum = 1;

    /**
     * Most recent conversion task, kept so mConvertCurrencyHandler can cancel it before starting
     * the next one.
     */
    private GetCurrencyFromGoogle callGetCurrencyFromGoogle;

    /**
     * Handler() with no Looper binds to the Looper of the creating thread, so doConvertCurrency
     * runs on that thread. Every message sent here is what 0, and each send is preceded by
     * removeCallbacksAndMessages(null), so a burst of edits collapses into one conversion.
     */
    private Handler mConvertCurrencyHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A conversion still running is cancelled before a new one starts, so an older request
            // is not left running alongside the one for the current amount.
            if (callGetCurrencyFromGoogle != null && callGetCurrencyFromGoogle.getStatus() == AsyncTask.Status.RUNNING)
                callGetCurrencyFromGoogle.cancel(true);
            doConvertCurrency(mSelectedCurrency);
            return true;
        }
    });

    /**
     * Toggles the wheel-picker panel; syncPaymentFlowInfo and restartMoneySelector detach this
     * listener, so it is attached only from onViewCreated until the first sync.
     */
    private View.OnClickListener mCurrencyTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The transition animates the panel's show or hide; the error catch lets devices
                // without the transition classes still toggle the panel, just without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    TransitionManager.beginDelayedTransition(mMainView, new android.transition.AutoTransition());
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }

            // isShown also requires every ancestor to be visible, so a panel hidden through a
            // parent counts as hidden and is made VISIBLE.
            if (mCurrencySelector.isShown())
                mCurrencySelector.setVisibility(View.GONE);
            else
                mCurrencySelector.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Shared click handler for all five buttons, dispatched on view ID. The disagree, agree and
     * another-money buttons sit in the confirm row, which syncPaymentFlowInfo shows only when the
     * flow info is present and non-empty.
     */
    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // May be null or empty when the user starts a new request; only the cancel and submit
            // branches check for that.
            PaymentFlowInfo info = mActivity.getPaymentFlowInfo();

            DKLog.d(TAG, Trace.getCurrentMethod() + info);

            switch (v.getId()) {
                // Disagreeing needs a confirmation dialog; the request is sent only from its
                // confirm button, and cancel just closes the dialog.
                case R.id.disagree_button: {

                    final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);

                    swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                            RemoteGetString.getRemoteString(mActivity, "CashSupplyView_Disagree_AlertView_Title"));

                    swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Confirm_Button"),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    swapubAlertDialog.dismiss();

                                    mTracker.sendEvents("CashSupplyView_DisagreeButton", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                                    // Response type 2 goes out with the amount already on the
                                    // flow, not with any edited value.
                                    mUserResponseTypeEnum = 2;
                                    doResponsePerformanceBond(mUserResponseTypeEnum, mActivity.getPaymentFlowInfo().getPerformanceBond());
                                }
                            });

                    swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Cancel_Button"),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    swapubAlertDialog.dismiss();
                                }
                            });

                    swapubAlertDialog.show();


                    break;
                }
                // Does not send anything: restartMoneySelector re-enables editing and swaps to the
                // request row, so the next submit sends the new amount.
                case R.id.another_money_button:
                    mTracker.sendEvents("CashSupplyView_ChangeButton", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                    restartMoneySelector();
                    break;
                // Response type 1 accepts the current flow amount as-is.
                case R.id.agree_button:
                    mTracker.sendEvents("CashSupplyView_AgreeButton", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                    mUserResponseTypeEnum = 1;
                    doResponsePerformanceBond(mUserResponseTypeEnum, info.getPerformanceBond());
                    break;
                // The event is tagged with the change ID rather than the payment flow ID used by
                // the other buttons.
                case R.id.cancel_button:
                    if (info != null)
                        mTracker.sendEvents("CashSupplyView_BackButton", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), info.getChangeID(), true);
                    // finish and onBackPressed are both called, the same pair used after each
                    // successful request in mPaymentApiCallback.
                    mActivity.finish();
                    mActivity.onBackPressed();
                    break;
                case R.id.submit_button:
                    // With no flow info this is a new request; otherwise the edited amount either
                    // changes the user's own pending amount or counter-proposes.
                    if (info == null || info.isEmpty())
                        doAskPerformanceBond();
                    else {
                        // An empty field or text Double cannot parse leaves money at 0, which the
                        // next check reports as a currency error.
                        double money = 0;
                        if (!TextUtils.isEmpty(mPerformanceBondEditText.getText())) {
                            try {
                                money = Double.valueOf(mPerformanceBondEditText.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Zero and negative amounts are rejected with a dialog, and return skips
                        // the request entirely.
                        if (money <= 0) {
                            final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);

                            swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                                    RemoteGetString.getRemoteString(mActivity, "CashSupplyView_Currency_Error"));

                            swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Confirm_Button"),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            swapubAlertDialog.dismiss();
                                        }
                                    });

                            swapubAlertDialog.show();
                            return;
                        } else if (money < 15 && getCurrencyIndex() == PaymentCurrency.TWD) {
                            final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
                            swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                                    RemoteGetString.getRemoteString(mActivity, "CashSupplyView_Minimum_Error", 15));
                            swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Confirm_Button"),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            swapubAlertDialog.dismiss();
                                        }
                                    });

                            swapubAlertDialog.show();
                            return;
                        }

                        // My status 1 with their status 2 changes the initial amount, my status 6
                        // with their status 2 changes a later amount, and every other pair answers
                        // with response type 3 carrying the new amount.
                        if (info.getMyPaymentFlowStatus() == 1
                                && info.getTheirPaymentFlowStatus() == 2)
                            doChangeInitialPerformanceBondAmount(money);
                        else if (info.getMyPaymentFlowStatus() == 6
                                && info.getTheirPaymentFlowStatus() == 2)
                            doChangePerformanceBondAmount(money);
                        else {
                            mUserResponseTypeEnum = 3;
                            doResponsePerformanceBond(mUserResponseTypeEnum, money);
                        }
                    }
                    break;
            }
        }
    };

    public static PaymentStep1Fragment newInstance() {
        return new PaymentStep1Fragment();
    }

    /**
     * Reads the host and tracker before any view exists, so the listeners created in onViewCreated
     * can use both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a PaymentFlowActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (PaymentFlowActivity) getActivity();

        UdcApplication application = (UdcApplication) mActivity.getApplicationContext();
        mTracker = application.getDefaultTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_payment_step_1, container, false);
        // Wires the inflated tree so a tap outside an input hides the soft keyboard.
        Utilities.setupHideKeyboardTapOutside(mActivity.getApplicationContext(), view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMainView = (LinearLayout) view.findViewById(R.id.main_view);
        mTitleTextView = (RemoteTextView) view.findViewById(R.id.step1_title);
        mCurrencyTextView = (TextView) view.findViewById(R.id.currency_text_view);
        mConvertedCurrencyTextView = (TextView) view.findViewById(R.id.converted_currency_text_view);
        mPerformanceBondEditText = (EditText) view.findViewById(R.id.performance_bond_edit_text);

        mCurrencyPicker = (WheelPicker) view.findViewById(R.id.currency_picker);
        mCurrencySelector = (LinearLayout) view.findViewById(R.id.currency_selector);

        mConfirmPaymentButtons = (LinearLayout) view.findViewById(R.id.confirm_payment_buttons);
        mRequestPaymentButtons = (LinearLayout) view.findViewById(R.id.request_payment_buttons);

        mDisagreeButton = (AutoFitTextView) view.findViewById(R.id.disagree_button);
        mAnotherMoneyButton = (AutoFitTextView) view.findViewById(R.id.another_money_button);
        mAgreeButton = (AutoFitTextView) view.findViewById(R.id.agree_button);

        mCancelButton = (AutoFitTextView) view.findViewById(R.id.cancel_button);
        mSubmitButton = (AutoFitTextView) view.findViewById(R.id.submit_button);

        // Gives the title initial focus instead of the amount field.
        mTitleTextView.requestFocus();

        // Main view is made at least the screen height minus the header and 10 dp; for example a
        // 1920 px screen, a 200 px header and 10 dp at density 3 (30 px) give 1690 px.
        int mainViewHeight = Utilities.getScreenHeight(mActivity.getApplicationContext()) - mActivity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.header_height_with_statusbar) - Utilities.dpToPx(mActivity.getApplicationContext(), 10);
        mMainView.setMinimumHeight(mainViewHeight);
        mMainView.invalidate();

        mPaymentTypeCreditCard = (LinearLayout) view.findViewById(R.id.payment_type_credit_card);
        mPaymentTypeEPay = (LinearLayout) view.findViewById(R.id.payment_type_epay);

        mPaymentTypePayPal = (ImageView) view.findViewById(R.id.payment_type_paypal);
        mPaymentTypeAlipay = (ImageView) view.findViewById(R.id.payment_type_alipay);
        mPaymentTypeGamaPay = (ImageView) view.findViewById(R.id.payment_type_gamapay);

        // Boolean.parseBoolean yields true only for "true" in any case, so a missing or other
        // config value leaves the option off.
        String launch_gamapay = UserProfile.getServerConfig("launch_performance_bond_gamapay");
        boolean iGamaPay = false;
        try {
            iGamaPay = Boolean.parseBoolean(launch_gamapay);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String launch_suntech_creditcard = UserProfile.getServerConfig("launch_performance_bond_suntech_creditcard");
        boolean isSuntechCreditCard = false;
        try {
            isSuntechCreditCard = Boolean.parseBoolean(launch_suntech_creditcard);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // For country code "tw" the mPaymentTypePayPal view is hidden and the credit-card and
        // mPaymentTypeGamaPay views follow their server flags.
        if (GlobalConst.getCountryCode(mActivity.getApplicationContext()).equalsIgnoreCase("tw")) {
            mPaymentTypePayPal.setVisibility(View.GONE);

            if (isSuntechCreditCard)
                mPaymentTypeCreditCard.setVisibility(View.VISIBLE);
            else
                mPaymentTypeCreditCard.setVisibility(View.GONE);

            if (iGamaPay)
                mPaymentTypeGamaPay.setVisibility(View.VISIBLE);
            else
                mPaymentTypeGamaPay.setVisibility(View.GONE);

            // mPaymentTypeEPay is shown when at least one of the two flags is on and hidden when
            // both are off.
            if (!isSuntechCreditCard && !iGamaPay)
                mPaymentTypeEPay.setVisibility(View.GONE);
            else
                mPaymentTypeEPay.setVisibility(View.VISIBLE);

        } else {
            // Outside "tw" the server flags are ignored: mPaymentTypeEPay and mPaymentTypePayPal
            // show, credit card and mPaymentTypeGamaPay hide.
            mPaymentTypeEPay.setVisibility(View.VISIBLE);
            mPaymentTypePayPal.setVisibility(View.VISIBLE);

            mPaymentTypeCreditCard.setVisibility(View.GONE);
            mPaymentTypeGamaPay.setVisibility(View.GONE);
        }

        // Runs after the country branch and overrides it: the China build shows mPaymentTypeAlipay
        // and hides three of the others, leaving mPaymentTypeEPay as set above.
        if (DevelopeConsts.isChinaVersion) {
            mPaymentTypeAlipay.setVisibility(View.VISIBLE);

            mPaymentTypePayPal.setVisibility(View.GONE);
            mPaymentTypeCreditCard.setVisibility(View.GONE);
            mPaymentTypeGamaPay.setVisibility(View.GONE);
        } else
            mPaymentTypeAlipay.setVisibility(View.GONE);

        mCurrencyTextView.setOnClickListener(mCurrencyTextClick);

        // Picker positions follow CURRENCY_STRINGS order, the same order getCurrencyIndex and
        // restartMoneySelector use, so a position doubles as a currency index.
        List<String> currencyList = Arrays.asList(PaymentCurrency.CURRENCY_STRINGS);

        mCurrencyPicker.setData(currencyList);
        mCurrencyPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The picked item becomes the shared currency before anything below reads
                // getCurrencyIndex.
                mSelectedCurrency = (String) data;
                mCurrencyTextView.setText(mSelectedCurrency);

                // Picking the user's stored currency hides the converted amount; any other
                // currency asks for a conversion.
                if (SharedPrefsData.getCurrency(mActivity).equalsIgnoreCase(mSelectedCurrency)) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                            TransitionManager.beginDelayedTransition(mMainView, new android.transition.AutoTransition());
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    }
                    mConvertedCurrencyTextView.setVisibility(View.GONE);
                } else {
                    // Sent without delay, unlike the 500 ms debounce for typing, because one pick
                    // is a single change.
                    mConvertCurrencyHandler.removeCallbacksAndMessages(null);
                    mConvertCurrencyHandler.sendEmptyMessage(0);
                }

                //Disable text "." for currency not supporting .
                if (SupportLanguage.isCurrencyMoneyInteger(getCurrencyIndex())) {
                    // For an integer currency any decimal part is cut off, not rounded: "12.9"
                    // becomes "12".
                    if (!TextUtils.isEmpty(mPerformanceBondEditText.getText())) {
                        String value = mPerformanceBondEditText.getText().toString();
                        if (value.contains(".")) {
                            String subVal = value.substring(0, value.indexOf("."));
                            mPerformanceBondEditText.setText(subVal);
                        }
                    }

                    // DigitsKeyListener.getInstance(false, false) accepts digits only; the else
                    // branch passes true for decimal to also allow a dot.
                    mPerformanceBondEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    mPerformanceBondEditText.setKeyListener(DigitsKeyListener.getInstance(false, false));
                } else {
                    mPerformanceBondEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    mPerformanceBondEditText.setKeyListener(DigitsKeyListener.getInstance(false, true));
                }
            }
        });

        // Keeps the conversion in step with the typed amount and strips leading zeros.
        mPerformanceBondEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same currency as the stored preference means there is nothing to convert, so the
                // line is hidden.
                if (SharedPrefsData.getCurrency(mActivity).equalsIgnoreCase(mSelectedCurrency)) {
                    try {
                        TransitionManager.beginDelayedTransition(mMainView, new android.transition.AutoTransition());
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    }
                    mConvertedCurrencyTextView.setVisibility(View.GONE);
                } else {
                    // Each keystroke drops the pending message and reschedules it 500 ms ahead, so
                    // conversion starts only after typing pauses.
                    mConvertCurrencyHandler.removeCallbacksAndMessages(null);
                    mConvertCurrencyHandler.sendEmptyMessageDelayed(0, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editable.replace notifies the watchers again, so repeated zeros go one per pass:
                // "007" becomes "07" and then "7", while a lone "0" is kept by the length check.
                String target = s.toString();
                String mZero = "0";

                if (s.toString().length() > 1 && target.startsWith(mZero)) {
                    s.replace(0, 1, "");
                }
            }
        });

        // Second watcher, applied to the same field, limits the decimal part.
        mPerformanceBondEditText.addTextChangedListener(new MoneyTextWatcher(mPerformanceBondEditText));

        // Touching the amount field closes the currency panel; returning false lets the touch
        // still reach the field.
        mPerformanceBondEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCurrencySelector.isShown())
                    mCurrencySelector.setVisibility(View.GONE);
                return false;
            }
        });

        mDisagreeButton.setOnClickListener(mOnClick);
        mAnotherMoneyButton.setOnClickListener(mOnClick);
        mAgreeButton.setOnClickListener(mOnClick);
        mCancelButton.setOnClickListener(mOnClick);
        mSubmitButton.setOnClickListener(mOnClick);

        // Runs after all listeners are attached, so its setText calls also trigger the conversion
        // and zero-stripping watchers.
        syncPaymentFlowInfo();
    }

    /**
     * Reads the current amount and starts a conversion request into target; the reply callback
     * fills and shows mConvertedCurrencyTextView.
     */
    private void doConvertCurrency(String target) {
        double localCurrency = 0;

        // An empty field or text Double cannot parse converts 0.
        if (!TextUtils.isEmpty(mPerformanceBondEditText.getText())) {
            try {
                localCurrency = Double.valueOf(mPerformanceBondEditText.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Stored in the field before starting so mConvertCurrencyHandler can cancel it if the user
        // keeps typing.
        callGetCurrencyFromGoogle = new GetCurrencyFromGoogle(mActivity, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String result) throws Exception {
            }

            @Override
            public void onRespond(String apiName, String result) throws Exception {
                DKLog.e(TAG, "apiName : " + apiName + " , response" + result);

                try {
                    TransitionManager.beginDelayedTransition(mMainView, new android.transition.AutoTransition());
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }

                try {
                    float currency = 0;
                    String targetCurrency = "";

                    // The reply is treated as HTML; Jsoup.parse accepts malformed markup rather
                    // than throwing.
                    Document doc = Jsoup.parse(result);

                    // Matches span elements whose class attribute is exactly "bld", and only the
                    // first match is used.
                    Elements conversionRates = doc.select("span[class=bld]");

                    if (conversionRates.size() > 0) {
                        // The first match's text must split on single spaces into exactly two
                        // tokens, number then currency code; "31.42 TWD" gives 31.42 and "TWD",
                        // while any other shape leaves the defaults.
                        String[] curString = conversionRates.get(0).text().split(" ");
                        if (curString.length == 2)
                            try {
                                currency = Float.valueOf(curString[0]);
                                targetCurrency = curString[1];
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        // The amount is rounded up, so 31.42 shows as "(≈ TWD 32)"; an unparsed or
                        // non-positive value shows 0 with whatever code was read, possibly empty.
                        if (currency <= 0)
                            mConvertedCurrencyTextView.setText(String.format("(≈ %s 0)", targetCurrency));
                        else
                            mConvertedCurrencyTextView.setText(String.format(Locale.getDefault(), "(≈ %s %d)", targetCurrency, (int) Math.ceil(currency)));
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // Made visible even when nothing matched, in which case the previous text stays on
                // screen.
                mConvertedCurrencyTextView.setVisibility(View.VISIBLE);
            }

            // Both error callbacks leave the converted line as it was.
            @Override
            public void onError(String apiName, int result) throws Exception {
            }

            @Override
            public void onError(String apiName, Exception error) throws Exception {
            }
        }, localCurrency, target);

        // Runs the request; the callback above reports the outcome.
        callGetCurrencyFromGoogle.startExecute();
    }

    /**
     * Puts the screen into one of three modes from the flow info: new request, answer pending, or
     * read-only once the flow status is at least 2.
     */
    protected void syncPaymentFlowInfo() {
        // No flow info, or an empty one, means the user is starting a new request with a fixed
        // currency.
        if (mActivity.getPaymentFlowInfo() == null || mActivity.getPaymentFlowInfo().isEmpty()) {
            // Both branches lock the currency the same way, by removing the click listener and the
            // drop-down drawable; only the default code differs.
            if (DevelopeConsts.isChinaVersion) {
                mSelectedCurrency = PaymentCurrency.getCurrencyString(PaymentCurrency.CNY);
                mCurrencyTextView.setOnClickListener(null);
                mCurrencyTextView.setCompoundDrawables(null, null, null, null);
            } else {
                mSelectedCurrency = PaymentCurrency.getCurrencyString(PaymentCurrency.TWD);
                mCurrencyTextView.setOnClickListener(null);
                mCurrencyTextView.setCompoundDrawables(null, null, null, null);
            }

            // New requests show cancel and submit and allow the amount to be edited.
            mConfirmPaymentButtons.setVisibility(View.GONE);
            mRequestPaymentButtons.setVisibility(View.VISIBLE);

            mPerformanceBondEditText.setEnabled(true);
        } else {
            PaymentFlowInfo info = mActivity.getPaymentFlowInfo();

            // Flow status 2 or higher hides both button rows, leaving nothing that can be
            // submitted.
            if (info.getStatus() >= 2) {
                mTitleTextView.setTextKey("PrivateMessageCashView_Use_CashFlow");
                mConfirmPaymentButtons.setVisibility(View.GONE);
                mRequestPaymentButtons.setVisibility(View.GONE);
            } else {
                mConfirmPaymentButtons.setVisibility(View.VISIBLE);
                mRequestPaymentButtons.setVisibility(View.GONE);

                // With flow status 1 and my own status 1 or 6, the user is waiting on the other
                // side, so only the another-money button stays usable.
                if (info.getStatus() == 1 &&
                        (info.getMyPaymentFlowStatus() == 1
                                || info.getMyPaymentFlowStatus() == 6)) {
                    mTitleTextView.setTextKey("DepositStepView_Waiting_For_Response");
                    // INVISIBLE keeps the buttons' layout space, and their listeners are removed
                    // as well, so nothing fires.
                    mDisagreeButton.setVisibility(View.INVISIBLE);
                    mAgreeButton.setVisibility(View.INVISIBLE);
                    mDisagreeButton.setOnClickListener(null);
                    mAgreeButton.setOnClickListener(null);
                }
            }

            // Must be set before getCurrencyIndex below, which decides between integer and decimal
            // display.
            mSelectedCurrency = info.getCurrencyString();

            // Integer currencies show the bond rounded up, so 12.3 becomes "13"; others show
            // String.valueOf of the double, for example "12.5".
            if (SupportLanguage.isCurrencyMoneyInteger(getCurrencyIndex())) {
                int p = (int) Math.ceil(info.getPerformanceBond());
                mPerformanceBondEditText.setText(String.valueOf(p));
                mPerformanceBondEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                mPerformanceBondEditText.setKeyListener(DigitsKeyListener.getInstance(false, false));
            } else {
                mPerformanceBondEditText.setText(String.valueOf(info.getPerformanceBond()));
                mPerformanceBondEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                mPerformanceBondEditText.setKeyListener(DigitsKeyListener.getInstance(false, true));
            }

            // An existing flow fixes the currency and the amount; restartMoneySelector unlocks the
            // amount again.
            mCurrencyTextView.setOnClickListener(null);
            mCurrencyTextView.setCompoundDrawables(null, null, null, null);

            mPerformanceBondEditText.setEnabled(false);
        }

        mCurrencyTextView.setText(mSelectedCurrency);

        // Applied after both branches so the new-request path, which sets no input type above,
        // also gets the rule for its currency.
        if (SupportLanguage.isCurrencyMoneyInteger(getCurrencyIndex())) {
            mPerformanceBondEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            mPerformanceBondEditText.setKeyListener(DigitsKeyListener.getInstance(false, false));
        } else {
            mPerformanceBondEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mPerformanceBondEditText.setKeyListener(DigitsKeyListener.getInstance(false, true));
        }
    }

    /**
     * Turns an answer screen into an editable counter-proposal that starts from the flow's current
     * currency and amount.
     */
    private void restartMoneySelector() {
        PaymentFlowInfo info = mActivity.getPaymentFlowInfo();
        if (!DevelopeConsts.isChinaVersion) {
            // info.getCurrency() is an index into the currency list; the loop moves the wheel to
            // the item whose code matches.
            mSelectedCurrency = PaymentCurrency.getCurrencyString(info.getCurrency());
            for (int i = 0; i < PaymentCurrency.CURRENCY_STRINGS.length; i++) {
                String currentCurrency = PaymentCurrency.getCurrencyString(i);
                if (currentCurrency.equalsIgnoreCase(mSelectedCurrency)) {
                    mCurrencyPicker.setSelectedItemPosition(i);
                    break;
                }
            }
        } else
            mSelectedCurrency = PaymentCurrency.getCurrencyString(PaymentCurrency.CNY);

        mCurrencyTextView.setText(mSelectedCurrency);

        // Same display rule as syncPaymentFlowInfo: integer currencies show the bond rounded up.
        if (SupportLanguage.isCurrencyMoneyInteger(getCurrencyIndex())) {
            int p = (int) Math.ceil(info.getPerformanceBond());
            mPerformanceBondEditText.setText(String.valueOf(p));
        } else
            mPerformanceBondEditText.setText(String.valueOf(info.getPerformanceBond()));

        // Focuses the field first; showSoftInput below acts on the focused view.
        mPerformanceBondEditText.requestFocus();

        if (DevelopeConsts.isChinaVersion) {
            mCurrencyTextView.setOnClickListener(null);
            mCurrencyTextView.setCompoundDrawables(null, null, null, null);
        } else {
            mCurrencyTextView.setOnClickListener(null);
            mCurrencyTextView.setCompoundDrawables(null, null, null, null);
        }
        // Re-enables the field, which syncPaymentFlowInfo disabled for an existing flow.
        mPerformanceBondEditText.setEnabled(true);

        // The keyboard is requested 200 ms later instead of immediately, after the focus and
        // enable changes above.
        mPerformanceBondEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager mgr = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(mPerformanceBondEditText, 0);
            }
        }, 200);

        // Switching to the request row makes the next submit take the status-based branch in
        // mOnClick.
        mConfirmPaymentButtons.setVisibility(View.GONE);
        mRequestPaymentButtons.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a new initial amount for the flow in the selected currency and shows a loading dialog
     * until mPaymentApiCallback answers.
     */
    private void doChangeInitialPerformanceBondAmount(double value) {
        mTracker.sendEvents("CashSupplyView_ChangeIntialPerformanceBondAmount", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
        // The dialog key is the request's simple class name, the same string mPaymentApiCallback
        // matches against its api argument and passes to hideLoadingDialog.
        mActivity.showLoadingDialog(ChangeInitialPerformanceBondAmount.class.getSimpleName());

        // The amount travels as String.valueOf of a double, so 100 is sent as "100.0".
        new ChangeInitialPerformanceBondAmount(mActivity, mPaymentApiCallback, mActivity.getMessageInfo().getChangeID(), mActivity.getPaymentFlowInfo().getPaymentFlowID(), getCurrencyIndex(), String.valueOf(value)).startExecute();
    }

    /**
     * Same as doChangeInitialPerformanceBondAmount but for a later amount, the case where my flow
     * status is 6.
     */
    private void doChangePerformanceBondAmount(double value) {
        mTracker.sendEvents("CashSupplyView_ChangePerformanceBondAmount", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
        mActivity.showLoadingDialog(ChangePerformanceBondAmount.class.getSimpleName());

        new ChangePerformanceBondAmount(mActivity, mPaymentApiCallback, mActivity.getMessageInfo().getChangeID(), mActivity.getPaymentFlowInfo().getPaymentFlowID(), getCurrencyIndex(), String.valueOf(value)).startExecute();
    }

    /**
     * Answers the flow with responseType 1, 2 or 3 and the amount; on success mPaymentApiCallback
     * closes the activity.
     */
    private void doResponsePerformanceBond(int responseType, double value) {
        mTracker.sendEvents("CashSupplyView_ReponsePerformanceBond", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);

        PaymentFlowInfo info = mActivity.getPaymentFlowInfo();
        mActivity.showLoadingDialog(ResponsePerformanceBond.class.getSimpleName());

        // Change ID and payment type come from the flow info here, whereas the change requests
        // take the change ID from the message info.
        new ResponsePerformanceBond(mActivity, mPaymentApiCallback, info.getPaymentFlowID(), responseType, info.getChangeID(), getCurrencyIndex(), String.valueOf(value), info.getMyPaymentType()).startExecute();
    }

    /**
     * Linear search for the position whose code equals mSelectedCurrency ignoring case; the result
     * is compared with constants such as PaymentCurrency.TWD and sent with each request.
     */
    private int getCurrencyIndex() {
        for (int i = 0; i < PaymentCurrency.CURRENCY_STRINGS.length; i++) {
            if (PaymentCurrency.getCurrencyString(i).equalsIgnoreCase(mSelectedCurrency))
                return i;
        }
        // A null or unknown currency falls back to index 0.
        return 0;
    }

    /**
     * Validates the entered amount and sends a new performance-bond request for the current
     * message's change.
     */
    private void doAskPerformanceBond() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        double money = 0;
        if (!TextUtils.isEmpty(mPerformanceBondEditText.getText())) {
            try {
                money = Double.valueOf(mPerformanceBondEditText.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Only exactly 0 is rejected here, which also covers an empty field and unparsable text.
        if (money == 0) {
            final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);

            swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                    RemoteGetString.getRemoteString(mActivity, "CashSupplyView_Currency_Error"));

            swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Confirm_Button"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            swapubAlertDialog.dismiss();
                        }
                    });

            swapubAlertDialog.show();
            return;
        } else if (money < 15 && getCurrencyIndex() == PaymentCurrency.TWD) {
            final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
            swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                    RemoteGetString.getRemoteString(mActivity, "CashSupplyView_Minimum_Error", 15));
            swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Confirm_Button"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            swapubAlertDialog.dismiss();
                        }
                    });

            swapubAlertDialog.show();
            return;
        }

        // The flow info may be absent for a new request, so the event is sent only when it exists.
        if (mActivity.getPaymentFlowInfo() != null)
            mTracker.sendEvents("CashSupplyView_AskPerformanceBond", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getChangeID(), true);
        mActivity.showLoadingDialog(AskPerformanceBond.class.getSimpleName());

        // The amount travels as String.valueOf of a double, so 200 is sent as "200.0".
        AskPerformanceBond askPerformanceBond = new AskPerformanceBond(mActivity, mPaymentApiCallback, mActivity.getMessageInfo().getChangeID(), getCurrencyIndex(), String.valueOf(money));
        // With the refresh flag set, a reply may arrive through onRefresh, which
        // mPaymentApiCallback routes to onRespond.
        askPerformanceBond.setIsRefreshCall(true);
        askPerformanceBond.startExecute();
    }

    /**
     * Shared callback for all four payment requests; the api argument, the request's simple class
     * name, chooses how the result is handled.
     */
    private ApiCallback mPaymentApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String api, String result) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", response = " + result);
            // Refresh replies are handled exactly like normal ones.
            onRespond(api, result);
        }

        @Override
        public void onRespond(String api, String result) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", response = " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                ResultInt resultInt = new ResultInt(jsonObject);

                // Any successful result is broadcast as ACTION_PAYMENT_FLOW_CHANGE before the
                // per-request handling below.
                if (resultInt.isSuccess()) {
                    Intent actionIntent = new Intent("ACTION_PAYMENT_FLOW_CHANGE");
                    mActivity.sendBroadcast(actionIntent);
                }

                // Success closes the activity with finish plus onBackPressed, and failure is only
                // logged, leaving the screen open.
                if (api.equals(ResponsePerformanceBond.class.getSimpleName())) {
                    if (resultInt.isSuccess()) {
                        mActivity.finish();
                        mActivity.onBackPressed();
                    } else
                        DKLog.e(TAG, "Failed type: " + resultInt.getType());
                } else if (api.equals(AskPerformanceBond.class.getSimpleName())) {
                    // For AskPerformanceBond success is read from getValue() being 0 rather than
                    // from isSuccess.
                    if (resultInt.getValue() == 0) {
                        mActivity.finish();
                        mActivity.onBackPressed();
                    } else {
                        // Values 11 and 12 show a dialog saying the feature is unavailable to this
                        // user or to the other side; any other non-zero value is only logged.
                        if (resultInt.getValue() == 11) {
                            showSwapubDialog(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "CashSupplyView_Not_Available_For_You"));
                        } else if (resultInt.getValue() == 12) {
                            showSwapubDialog(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "CashSupplyView_Not_Available_For_The_Other_Side"));
                        }
                        DKLog.e(TAG, "Failed type: " + resultInt.getType());
                    }

                } else if (api.equals(ChangePerformanceBondAmount.class.getSimpleName())) {
                    if (resultInt.isSuccess()) {
                        mActivity.finish();
                        mActivity.onBackPressed();
                    } else
                        DKLog.e(TAG, "Failed type: " + resultInt.getType());
                } else if (api.equals(ChangeInitialPerformanceBondAmount.class.getSimpleName())) {
                    if (resultInt.isSuccess()) {
                        mActivity.finish();
                        mActivity.onBackPressed();
                    } else
                        DKLog.e(TAG, "Failed type: " + resultInt.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after any result and after a JSONException, so the loading dialog for this
            // api is hidden either way.
            mActivity.hideLoadingDialog(api);
        }

        @Override
        public void onError(String api, int result) throws Exception {
            // Both error callbacks only log and hide the dialog, leaving the screen and its inputs
            // as they were.
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", statusCode = " + result);
            mActivity.hideLoadingDialog(api);
        }

        @Override
        public void onError(String api, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
            mActivity.hideLoadingDialog(api);
        }
    };

    /**
     * One-button alert with the standard title; the confirm button just dismisses it.
     */
    private void showSwapubDialog(String message) {
        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);

        swapubAlertDialog.init(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Title"),
                message);

        swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Confirm_Button"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swapubAlertDialog.dismiss();
                    }
                });

        swapubAlertDialog.show();
    }

    /**
     * Limits the amount to one decimal digit by dropping the last character when an edit breaks
     * the rule.
     */
    private class MoneyTextWatcher implements TextWatcher {
        /**
         * Weak reference lets the watcher skip its work once the field has been collected.
         */
        private final WeakReference<EditText> editTextWeakReference;
        /**
         * Whether the text already held a dot before the current edit; onTextChanged only trims
         * when it did.
         */
        private boolean hasDot = false;

        MoneyTextWatcher(EditText editText) {
            editTextWeakReference = new WeakReference<EditText>(editText);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            EditText editText = editTextWeakReference.get();
            if (editText == null)
                return;
            if (TextUtils.isEmpty(s))
                return;
            // Left unchanged when the old text is empty, so it keeps the value from the previous
            // edit.
            hasDot = s.toString().contains(".");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditText editText = editTextWeakReference.get();
            if (editText == null)
                return;
            if (TextUtils.isEmpty(s))
                return;

            // A first dot typed into text without one is allowed through; only edits to text that
            // already had a dot are checked.
            if (hasDot) {
                // Text that already had a dot and now ends with one loses its last character, so
                // "1.5" typed into "1.5." returns to "1.5".
                if (s.toString().endsWith(".")) {
                    removeFinalText(editText, s.toString());
                }

                // More than one digit after the first dot trims the final character: "1.56"
                // becomes "1.5". The character removed is the last one, wherever the cursor was.
                String[] splitText = s.toString().split("\\.");
                if (splitText.length > 1) {
                    if (splitText[1].length() > 1)
                        removeFinalText(editText, s.toString());
                }
            }
        }

        /**
         * Removes the last character of originString and puts the cursor at the end.
         */
        private void removeFinalText(EditText editText, String originString) {
            // Detaching first stops setText from calling this watcher again while it edits; the
            // other watcher on the field still runs.
            editText.removeTextChangedListener(this);
            editText.setText(originString.substring(0, originString.length() - 1));
            // setText resets the cursor, so it is moved to the end of the shortened text.
            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(this);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}

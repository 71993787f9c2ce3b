/*
 * Lets the user choose how much of an order to cover with bonus points and hands the chosen amount
 * back to the screen that opened it. onCreate reads the point balance, the bonus value, the
 * maximum allowed discount and the exchange rate from the launch intent, fills the labels and
 * wires up the input. On each edit, the text watcher re-parses the typed amount into
 * mDiscountUserWant, updates the remaining points and warns through showRemindDialog when a limit
 * is exceeded. The confirm button checks the same two limits again and only then returns the
 * amount with RESULT_OK. The close button and the back key both go through onBackPressed, which
 * logs a tracking event and leaves without setting a result.
 */
package com.mimetor.swapub.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusPointInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

public class UseBonusActivity extends AppCompatActivity {
    private final String TAG = "UseBonusActivity";
    private Activity mActivity;
    private Toolbar mToolbar;
    private LinearLayout mMainView;
    private TextView mMyBonusNumberTextView, mMyBonusPriceTextView, mMostDiscountTextView,
            mRemainBonusNumberTextView;
    private EditText mMyDiscountEditText;
    private AutoFitTextView mConfirmButton;

    private GATracker mTracker;
    private LoadingDialog mLoadingDialog;
    private BonusPointInfo mBonusPointInfo;
    /**
     * mDiscountUserWant is the typed discount, in the same units as mBonusPrice and
     * mCanDiscountFee since it is compared against both; the points it costs are mDiscountUserWant
     * * mBonusExchangeRate.
     */
    private int mBonusPrice, mCanDiscountFee, mBonusExchangeRate, mDiscountUserWant = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());
        mActivity = this;

        // Without extras the ints keep their field defaults of 0. When extras exist but lack
        // DiscountUserWant it becomes -1, which the prefill check below treats the same as 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mBonusPointInfo = bundle.getParcelable("BonusPointInfo");
            mBonusPrice = bundle.getInt("BonusPrice", 0);
            mCanDiscountFee = bundle.getInt("CanDiscountFee", 0);
            mBonusExchangeRate = bundle.getInt("BonusExchangeRate", 0);
            mDiscountUserWant = bundle.getInt("DiscountUserWant", -1);
        }

        mLoadingDialog = new LoadingDialog(mActivity);
        mTracker = ((UdcApplication)getApplicationContext()).getDefaultTracker();
        setContentView(R.layout.activity_use_bonus);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarConfigure();

        mMainView = (LinearLayout) findViewById(R.id.main_view);
        mMyBonusNumberTextView = (TextView) findViewById(R.id.my_bonus_number);
        mMyBonusPriceTextView = (TextView) findViewById(R.id.my_bonus_price);
        mMostDiscountTextView = (TextView) findViewById(R.id.most_discount_text_view);
        mMyDiscountEditText = (EditText) findViewById(R.id.my_discount_edit_text);
        mRemainBonusNumberTextView = (TextView) findViewById(R.id.remain_bonus_number);
        mConfirmButton = (AutoFitTextView) findViewById(R.id.confirm_button);

        mMyDiscountEditText.addTextChangedListener(mTextWatcher);
        // Returning true consumes every editor action, so the keyboard's default action does not
        // run and hiding the keyboard is the only response.
        mMyDiscountEditText.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Hide Keyboard.
                Utilities.hideSoftKeyboard(mActivity, v);
                return true;
            }
        });

        mConfirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The watcher only warns, so a typed amount can still exceed a limit; these checks
                // block confirmation. The balance check comes first, so an amount over both limits
                // shows only the not-enough message.
                if (mDiscountUserWant > mBonusPrice){
                    showRemindDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashPayPreviewView_BP_Not_Enough"));
                }else if (mDiscountUserWant > mCanDiscountFee){
                    showRemindDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashPayPreviewView_BP_Discount_TooMuch"));
                }else {

                    AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                    // The tracking event is sent only for a stored account with a positive ID;
                    // confirmation proceeds either way.
                    if (accountInfo != null) {
                        int AccountId = accountInfo.getID();
                        if (AccountId > 0) {
                            mTracker.sendEvents("UseBonusView_Confirm_Button", String.valueOf(AccountId), true);
                        }
                    }

                    // The caller reads the chosen amount from the DiscountUserWant extra of the
                    // result intent.
                    Bundle bundle = new Bundle();
                    bundle.putInt("DiscountUserWant", mDiscountUserWant);

                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    // Set right after finish so the closing screen slides down instead of using
                    // the default exit animation.
                    overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                }
            }
        });

        mMyBonusNumberTextView.setText(String.valueOf(mBonusPointInfo.getTotalPoint()));
        mMyBonusPriceTextView.setText(String.valueOf(mBonusPrice));
        mMostDiscountTextView.setText(String.valueOf(mCanDiscountFee));
        mRemainBonusNumberTextView.setText(String.valueOf(mBonusPointInfo.getTotalPoint()));
        // Restores an amount chosen earlier. Example: 500 points, an amount of 30 and a rate of 10
        // give 500 - 30*10 = 200 remaining.
        if (mDiscountUserWant > 0){
            DKLog.d(TAG, Trace.getCurrentMethod()+"TotalPoint = "+mBonusPointInfo.getTotalPoint()+", mDiscountUserWant = "
                    +mDiscountUserWant+", mBonusExchangeRate = "+mBonusExchangeRate);
            int remainBonus = mBonusPointInfo.getTotalPoint()-mDiscountUserWant*mBonusExchangeRate;
            mRemainBonusNumberTextView.setText(String.valueOf(remainBonus));
            // The watcher attached above fires on this setText, so it recomputes the same
            // remainder and shows a warning if the restored amount exceeds a limit.
            mMyDiscountEditText.setText(String.valueOf(mDiscountUserWant));
        }

        Utilities.setupHideKeyboardTapOutside(mActivity.getApplicationContext(), mMainView);
    }

    /**
     * Shows a one-button alert whose title, message and button text come from remote string keys.
     * The button dismisses the alert and logs a tracking event for an account with a positive ID.
     */
    private void showRemindDialog(String content){
        final SwapubAlertDialog alertDialog = new SwapubAlertDialog(mActivity);
        alertDialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Remind"), content);
        alertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(
                mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                if (accountInfo != null){
                    int AccountId = accountInfo.getID();
                    if(AccountId > 0){
                        mTracker.sendEvents("UseBonusView_Remind_Confirm_Button", String.valueOf(AccountId), true);
                    }
                }
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set on every resume, so returning from another screen reports this
        // view again.
        if (mTracker != null) {
            mTracker.setScreenName("UseBonusView", true);
        }
    }

    /**
     * Clears the title and hides the right button. When a left button is returned, it becomes a
     * close icon routed to onBackPressed, so closing shares the tracking event and slide-out
     * animation.
     */
    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "");
        ImageButton imageButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_close_selector);
        if (imageButton != null) {
            imageButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        ToolbarController.hideRightButton(mToolbar);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field counts as 0. Text that is not a valid int, including a value beyond
            // int range, makes parseInt throw; the catch then leaves mDiscountUserWant and the
            // remaining-points label at their previous values.
            try {
                if(TextUtils.isEmpty(s)) {
                    mDiscountUserWant = 0;
                }else {
                    mDiscountUserWant = Integer.parseInt(s.toString());
                }

                //判斷是否超過現有紅利
                if (mDiscountUserWant > mBonusPrice){
                    showRemindDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashPayPreviewView_BP_Not_Enough"));
                    return;
                }else if (mDiscountUserWant > mCanDiscountFee){
                    showRemindDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashPayPreviewView_BP_Discount_TooMuch"));
                }

                //剩餘點數
                int remainBonus = mBonusPointInfo.getTotalPoint()-mDiscountUserWant*mBonusExchangeRate;
                mRemainBonusNumberTextView.setText(String.valueOf(remainBonus));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Uses the same account check as confirm. super.onBackPressed finishes without setResult,
        // so the caller receives RESULT_CANCELED.
        AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
        if (accountInfo != null){
            int AccountId = accountInfo.getID();
            if(AccountId > 0){
                mTracker.sendEvents("UseBonusView_Close_Button", String.valueOf(AccountId), true);
            }
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }
}

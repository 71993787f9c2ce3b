/*
 * Shows the details of a completed GamaPay payment handed over in the launching Intent's extras.
 * onCreate reads the parcelable, inflates the layout, sets up the toolbar, binds four text views
 * and fills them only when the payment's result code is 0. onResume reports the screen name to the
 * app's shared tracker each time the screen becomes visible. Both the toolbar's close button and
 * the system back action go through onBackPressed, which finishes with a slide-down exit
 * animation.
 */
package com.mimetor.swapub.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.payment.GamapayPaymentInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentCurrency;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

/**
 * GamaPay繳費資訊
 */
public class GamapayPaymentInfoActivity extends AppCompatActivity {

    /**
     * Log tag.
     */
    private final String TAG = GamapayPaymentInfoActivity.class.getSimpleName();

    private Activity mActivity;

    /**
     * Toolbar
     */
    private Toolbar mToolbar;

    /**
     * 繳款明細
     */
    private TextView mSerialNoTextView;

    /**
     * 交易方式
     */
    private RemoteTextView mPayModeTextView;

    /**
     * 轉帳時間
     */
    private TextView mTimeTextView;

    /**
     * 轉帳金額
     */
    private TextView mMoneyTextView;

    /**
     * GamapayPaymentInfo
     */
    private GamapayPaymentInfo mGamapayPaymentInfo;

    private GATracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = this;
        // With no extras, or no "GamapayPaymentInfo" entry, mGamapayPaymentInfo stays null and the
        // views keep their layout defaults.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mGamapayPaymentInfo = extras.getParcelable("GamapayPaymentInfo");
        }

        //Obtain the shared Tracker instance.
        final UdcApplication application = (UdcApplication) getApplicationContext();
        mTracker = application.getDefaultTracker();

        setContentView(R.layout.activity_gamapay_payment_info);

        // The toolbar lookup and toolbarConfigure depend on setContentView having run first;
        // before it, findViewById finds nothing.
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbarConfigure();

        mSerialNoTextView = (TextView)findViewById(R.id.textview_serial_no);
        mPayModeTextView = (RemoteTextView)findViewById(R.id.textview_pay_mode);
        mTimeTextView = (TextView)findViewById(R.id.textview_time);
        mMoneyTextView = (TextView)findViewById(R.id.textview_money);


        // A result other than 0 is treated as not displayable, so nothing is written into the
        // views.
        if (mGamapayPaymentInfo != null && mGamapayPaymentInfo.getResult() == 0) {
            mSerialNoTextView.setText(mGamapayPaymentInfo.getTransactionID());
            mPayModeTextView.setTextKey("Gamapay_Str");
            // Date and time are shown joined by a single space.
            mTimeTextView.setText(mGamapayPaymentInfo.getTransDate() + " " + mGamapayPaymentInfo.getTransTime());

            // Deposit plus fee is summed before the int cast, so if the getters return fractional
            // values only the total's fraction is dropped: 100.5 + 10.7 shows as 111.
            int totalDeposit = (int)(mGamapayPaymentInfo.getPerformanceBond() + mGamapayPaymentInfo.getPerformanceBondFee());
            mMoneyTextView.setText(PaymentCurrency.getCurrencyString(mGamapayPaymentInfo.getCurrency()) + " " + totalDeposit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DKLog.d(TAG, Trace.getCurrentMethod());

        // The tracker can be null if the application returned none, so screen reporting is skipped
        // rather than failing.
        if (mTracker != null) {
            mTracker.setScreenName("GamaPayInfoView", true);
        }
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "CreditCardPayInfoView_Title");

        final ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_close_selector);
        // The close listener is attached only when ToolbarController actually returned a button.
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        ToolbarController.hideRightButton(mToolbar);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the finishing activity leaves with these animations
        // instead of the default transition.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }
}

/*
 * Shows the result of a credit card payment. onCreate reads an EsunPayInfo from the "EsunPayInfo"
 * intent extra, builds the toolbar with a close button that acts as back, and fills the serial
 * number, pay mode, time and amount views when the result code is 0. onResume reports the screen
 * name to the tracker, and leaving the screen slides it out toward the bottom.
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
import com.mimetor.swapub.udclibrary.objects.payment.EsunPayInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentCurrency;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public class CreditCardPaymentInfoActivity extends AppCompatActivity {
    private final String TAG = "CreditCardPaymentInfoActivity";

    private Activity mActivity;
    private Toolbar mToolbar;
    /**
     * Set only from the "EsunPayInfo" parcelable extra in onCreate; it stays null when the intent
     * has no extras.
     */
    private EsunPayInfo mEsunPayInfo;

    private TextView mSerialNoTextView;
    private RemoteTextView mPayModeTextView;
    private TextView mTimeTextView;
    private TextView mMoneyTextView;

    private GATracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());
        mActivity = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mEsunPayInfo =  bundle.getParcelable("EsunPayInfo");
        }

        // The cast needs the application context to be a UdcApplication.
        mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();

        setContentView(R.layout.activity_esun_payment_info);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Runs after setContentView and the toolbar lookup, because toolbarConfigure works on
        // mToolbar.
        toolbarConfigure();

        mSerialNoTextView = (TextView) findViewById(R.id.textview_serial_no);
        mPayModeTextView = (RemoteTextView) findViewById(R.id.textview_pay_mode);
        mTimeTextView = (TextView) findViewById(R.id.textview_time);
        mMoneyTextView = (TextView) findViewById(R.id.textview_money);

        // Only a result of 0 fills the four views; any other value leaves them as the layout
        // defines them.
        if(mEsunPayInfo.getResult() == 0) {
            mSerialNoTextView.setText(mEsunPayInfo.getSerialNo());
            mPayModeTextView.setTextKey("CreditCard_Str");
            mTimeTextView.setText(mEsunPayInfo.getDate()+ " " +mEsunPayInfo.getTime());
            // The amount shown is bond plus fee, and the int cast drops any fraction toward zero,
            // so 100 plus 2.5 displays as 102.
            int money =(int)( mEsunPayInfo.getPerformanceBond()+ mEsunPayInfo.getPerformanceBondFee());
            // The text is the currency label from PaymentCurrency, a space, then the whole-number
            // amount.
            mMoneyTextView.setText(PaymentCurrency.getCurrencyString(mEsunPayInfo.getCurrency())+ " " +String.valueOf(money));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();;
        DKLog.d(TAG, Trace.getCurrentMethod());

        // The screen is reported only when the application returned a tracker.
        if (mTracker != null) {
            mTracker.setScreenName("CreditCardPayInfoView", true);
        }
    }

    private void toolbarConfigure() {
        // title
        ToolbarController.setHeaderTitleStringKey(mToolbar, "CreditCardPayInfoView_Title");

        // left button
        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_close_selector);
        // The close listener is attached only if ToolbarController returned a button.
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        // right button
        ToolbarController.hideRightButton(mToolbar);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so that this exit animation replaces the default and
        // the screen slides out to the bottom.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }
}

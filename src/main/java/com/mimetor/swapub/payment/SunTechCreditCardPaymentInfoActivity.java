/*
 * Shows the receipt details of a credit-card payment, split into a performance bond section and a
 * fee section, from a SunTechPayInfo parcelable passed under the extra "SunTechPayInfo". onCreate
 * reads the extra, inflates the layout, configures the toolbar, and fills the sections only when
 * the result code is 0. Each section is hidden when its part is null. When both parts share a
 * serial number, the fee section is hidden and the bond section shows the summed amount. onResume
 * reports the screen name, and back navigation closes with a slide-out animation.
 */
package com.mimetor.swapub.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentCurrency;
import com.mimetor.swapub.udclibrary.objects.payment.SunTechPayInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public class SunTechCreditCardPaymentInfoActivity extends AppCompatActivity{
    private final String TAG = "SunTechCreditCardPaymentInfoActivity";

	private Activity mActivity;
	private Toolbar mToolbar;

	private LinearLayout mPerformanceBondLayout;
	private LinearLayout mFeeLayout;
    
    private TextView mSerialNoTextView;
    private RemoteTextView mPayModeTextView;
    private TextView mTimeTextView;
    private TextView mMoneyTextView;
    
    private TextView mFeeSerialNoTextView;
    private RemoteTextView mFeePayModeTextView;
    private TextView mFeeTimeTextView;
    private TextView mFeeMoneyTextView;

    private SunTechPayInfo mSunTechPayInfo;
    private GATracker mTracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = this;

		/*
         * Get SunTechPayInfo data from the Intent object.
		 */
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	// Without extras the field stays null, and the result check below reads it.
        	mSunTechPayInfo = extras.getParcelable("SunTechPayInfo");
        }

        mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();
		
        setContentView(R.layout.activity_suntech_payment_info);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarConfigure();
        
        mPerformanceBondLayout = (LinearLayout)findViewById(R.id.performance_bond_info);
        mFeeLayout = (LinearLayout)findViewById(R.id.fee_info);

		/* initial views on the activity */
        mSerialNoTextView = (TextView) findViewById(R.id.textview_serial_no);
        mPayModeTextView = (RemoteTextView) findViewById(R.id.textview_pay_mode);
        mTimeTextView = (TextView) findViewById(R.id.textview_time);
        mMoneyTextView = (TextView) findViewById(R.id.textview_money);
        
        mFeeSerialNoTextView = (TextView) findViewById(R.id.textview_fee_serial_no);
        mFeePayModeTextView = (RemoteTextView) findViewById(R.id.textview_fee_pay_mode);
        mFeeTimeTextView = (TextView) findViewById(R.id.textview_fee_time);
        mFeeMoneyTextView = (TextView) findViewById(R.id.textview_fee_money);
        
		// The sections are filled only for result 0; any other result leaves the views with their
		// layout defaults.
		if(mSunTechPayInfo.getResult() == 0){
            if (mSunTechPayInfo.getPerformanceBond() == null) {
                mPerformanceBondLayout.setVisibility(View.GONE);
            } else {
            	mPerformanceBondLayout.setVisibility(View.VISIBLE);
            	mSerialNoTextView.setText(mSunTechPayInfo.getPerformanceBond().getSerialNo());
            	mPayModeTextView.setTextKey("CreditCard_Str");
                mTimeTextView.setText(mSunTechPayInfo.getPerformanceBond().getDate() + " " + mSunTechPayInfo.getPerformanceBond().getTime());
                
                // The (int) cast drops any fractional part before the currency string and the
                // number are joined with a space.
                int value = (int)mSunTechPayInfo.getPerformanceBond().getAmount();
				mMoneyTextView.setText(PaymentCurrency.getCurrencyString(mSunTechPayInfo.getCurrency()) + " " + value);
            }
			
			if (mSunTechPayInfo.getPerformanceBondFee() == null) {
                mFeeLayout.setVisibility(View.GONE);
            } else {
            	mFeeLayout.setVisibility(View.VISIBLE);
            	mFeeSerialNoTextView.setText(mSunTechPayInfo.getPerformanceBondFee().getSerialNo());
            	mFeePayModeTextView.setTextKey("CreditCard_Str");
            	mFeeTimeTextView.setText(mSunTechPayInfo.getPerformanceBondFee().getDate() + " " + mSunTechPayInfo.getPerformanceBondFee().getTime());
                
                int value = (int)mSunTechPayInfo.getPerformanceBondFee().getAmount();
                mFeeMoneyTextView.setText(PaymentCurrency.getCurrencyString(mSunTechPayInfo.getCurrency()) + " " + value);
            }
            
            // A shared serial number means one charge covered both parts, so the amounts are
            // merged into the bond section. For example, bond 1000 and fee 30 show "<currency>
            // 1030". Each amount is truncated separately before adding, so 10.6 + 20.6 shows 30.
            if((mSunTechPayInfo.getPerformanceBond() != null) && (mSunTechPayInfo.getPerformanceBondFee() != null) &&
            		(mSunTechPayInfo.getPerformanceBond().getSerialNo().equals(mSunTechPayInfo.getPerformanceBondFee().getSerialNo()))){
            	mFeeLayout.setVisibility(View.GONE);
            	int value = (int)mSunTechPayInfo.getPerformanceBond().getAmount() + (int)mSunTechPayInfo.getPerformanceBondFee().getAmount();
                mMoneyTextView.setText(PaymentCurrency.getCurrencyString(mSunTechPayInfo.getCurrency()) + " " + value);
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        DKLog.d(TAG, Trace.getCurrentMethod());
        
        // Screen tracking is skipped when the application returns no tracker.
        if(mTracker != null){
        	mTracker.setScreenName("CreditCardPayInfoView", true);
        }
    }

    private void toolbarConfigure(){
        // set toolbar title.
        ToolbarController.setHeaderTitleStringKey(mToolbar, "CreditCardPayInfoView_Title");
        // The returned button may be null, in which case no close handler is attached.
        ImageButton leftBtn = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_close_selector);
        if(leftBtn != null){
        	leftBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
        	});
        }
        ToolbarController.hideRightButton(mToolbar);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        
        // Runs after super.onBackPressed so the exit animation replaces the default transition of
        // the finishing activity.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }
}

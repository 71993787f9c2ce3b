/*
 * Shows a static payment guide that the user can close, or leave through the start button into
 * PaymentFlowActivity. onCreate reads optional launch extras: a FromPayment flag and the
 * MessageInfo and COfferStatus parcelables. The start button passes on whichever of those
 * parcelables are non-null and then finishes this screen. With FromPayment set, the start area is
 * hidden, leaving only the close paths, and both of those slide the screen out to the bottom.
 */
package com.mimetor.swapub.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferPaymentTermsPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public class PaymentGuideActivity extends AppCompatActivity {

    private final String TAG = PaymentGuideActivity.class.getSimpleName();
    private Activity mActivity;

    private Toolbar mToolbar;
    private RemoteTextView mTextViewStart;
    private RemoteTextView mTextViewTerm;
    private LinearLayout mStartArea;
    private ImageView mStep_1_ImageView;
    private ImageView mStep_2_ImageView;
    private ImageView mStep_3_ImageView;
    private ImageView mStep_4_ImageView;
    private ImageView mStep_5_ImageView;
    private GATracker mTracker;
    private MessageInfo mMessageInfo;
    private COfferStatus mCOfferStatus;
    /**
     * Defaults to false, so a launch without extras shows the start area.
     */
    private boolean isFromPayment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = this;
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras; both parcelables then stay
        // null and the start button forwards an empty bundle.
        if (bundle != null) {
            isFromPayment = bundle.getBoolean("FromPayment", false);
            mMessageInfo = bundle.getParcelable("MessageInfo");
            mCOfferStatus = bundle.getParcelable("COfferStatus");
        }

        mTracker = ((UdcApplication)getApplicationContext()).getDefaultTracker();

        setContentView(R.layout.activity_payment_guide);

        mToolbar = findViewById(R.id.toolbar);
        // Must run after setContentView and the toolbar lookup, because it configures mToolbar.
        toolbarConfigure();

        mTextViewStart = findViewById(R.id.textView_start);
        mTextViewTerm = findViewById(R.id.textView_term);
        mStartArea = findViewById(R.id.confirm_start_area);
        mStep_1_ImageView = findViewById(R.id.imageView_payment_guide_step_1);
        mStep_2_ImageView = findViewById(R.id.imageView_payment_guide_step_2);
        mStep_3_ImageView = findViewById(R.id.imageView_payment_guide_step_3);
        mStep_4_ImageView = findViewById(R.id.imageView_payment_guide_step_4);
        mStep_5_ImageView = findViewById(R.id.imageView_payment_guide_step_5);

        // With FromPayment set, the start button sits in a gone area and cannot be pressed.
        if (isFromPayment)
            mStartArea.setVisibility(View.GONE);

        mTextViewStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.sendEvents("TouchPaymentFlowButton", "FromPaymentFlowHelpView",
                        String.valueOf(UserProfile.getMyAccountInfo(getApplicationContext()).getID()), true);
                Intent intent = new Intent(getApplicationContext(), PaymentFlowActivity.class);
                Bundle bundle = new Bundle();
                // Null parcelables are left out instead of put, so the payment flow finds no key
                // for any object this screen did not receive.
                if (mMessageInfo != null)
                    bundle.putParcelable("MessageInfo", mMessageInfo);
                if (mCOfferStatus != null)
                    bundle.putParcelable("COfferStatus", mCOfferStatus);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
                // Finishing after startActivity takes the guide off the back stack, so backing out
                // of the payment flow does not land here.
                finish();
            }
        });

        mTextViewTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TransferPaymentTermsPage(mActivity);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set on every resume, so returning from the terms page or another app reports this screen
        // again.
        mTracker.setScreenName("CashFlowHelpView", false);
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "TempImageView_Title");
        ToolbarController.hideRightButton(mToolbar);

        ImageButton btn = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_close_selector);
        // If setLeftButtonResource returns null, no close handler is attached and the back key is
        // the only way out.
        if (null != btn) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Called right after finish so this closing uses the slide-out-to-bottom
                    // animation instead of the default transition.
                    overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same exit animation as the toolbar close button, applied after the default back
        // handling has finished the activity.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }
}

/*
 * Shows the third step of the payment flow: both parties' avatars, a receipt-confirmation check
 * and status texts, all read from the host PaymentFlowActivity's PaymentFlowInfo. onCreate caches
 * the host activity and tracker, and onViewCreated binds the views and then calls
 * syncPaymentFlowInfo, which picks the check image, whether the confirm area is tappable, and
 * which text keys to show. Tapping the confirm area opens a confirm dialog whose OK button sends a
 * ResponseReceiptVerification request. Its callback turns the check on and broadcasts
 * ACTION_PAYMENT_FLOW_CHANGE on success, or re-arms the area on failure. The fragment must be
 * hosted by a PaymentFlowActivity, because onCreate casts to it.
 */
package com.mimetor.swapub.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.payment.ResponseReceiptVerification;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentStep3Fragment extends Fragment {
	private final String TAG = "PaymentStep3Fragment";

	/**
	 * Host activity, cast once in onCreate; every handler reads the flow info, offer status,
	 * dialogs and broadcasts through it.
	 */
	private PaymentFlowActivity mActivity;
	private GATracker mTracker;

	private AvatarView mMyAvatar;
	private AvatarView mTheirAvatar;
	private TextView mTheirUserNameTextView;
	private AutoFitTextView mPrivateMessageButton;

	/**
	 * The area is tappable only while mOnClickListener is attached to it; syncPaymentFlowInfo and
	 * the API callback attach and detach it.
	 */
	private RelativeLayout mConfirmReceivedArea;
	private ImageView mConfirmReceivedButton;
	private RemoteTextView mTheirReceiveStatus;

	private AutoFitTextView mHelpButton;
	private RemoteTextView mStep3Title;
	private RemoteTextView mStep3Hint;

	/**
	 * Takes no arguments because all of the data comes from the host activity.
	 */
	public static PaymentStep3Fragment newInstance(){
        return new PaymentStep3Fragment();
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws ClassCastException if the fragment is attached to any other activity type.
        mActivity = (PaymentFlowActivity) getActivity();

		mTracker = ((UdcApplication) mActivity.getApplicationContext()).getDefaultTracker();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // attachToRoot is false because the fragment manager adds the returned view to the
	    // container itself.
	    return inflater.inflate(R.layout.fragment_payment_step_3, container, false);
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        mMyAvatar = (AvatarView) view.findViewById(R.id.my_avatar_view);
        mTheirAvatar = (AvatarView) view.findViewById(R.id.their_avatar_view);
        mTheirUserNameTextView = (TextView) view.findViewById(R.id.their_account_name);

        // bringToFront raises each avatar above its siblings in its parent, so they draw over
        // neighbouring views.
        mMyAvatar.bringToFront();
        mTheirAvatar.bringToFront();

        mPrivateMessageButton = (AutoFitTextView) view.findViewById(R.id.private_message_button);
        // The message and help buttons are wired here unconditionally, while the confirm area gets
        // its listener only from syncPaymentFlowInfo.
        mPrivateMessageButton.setOnClickListener(mOnClickListener);

        mConfirmReceivedArea = (RelativeLayout) view.findViewById(R.id.confirm_received_area);
        mConfirmReceivedButton = (ImageView) view.findViewById(R.id.confirm_received_button);
        mTheirReceiveStatus = (RemoteTextView) view.findViewById(R.id.their_receive_status);
        
        mHelpButton = (AutoFitTextView) view.findViewById(R.id.help_button);
        mHelpButton.setOnClickListener(mOnClickListener);
        
        mStep3Title = (RemoteTextView) view.findViewById(R.id.step3_title);
        mStep3Hint = (RemoteTextView) view.findViewById(R.id.step3_hint);
        
        // Must run after every lookup above, because it writes to these views.
        syncPaymentFlowInfo();
    }
	
	private void doResponseReceiptVerification(){
	    // The dialog is keyed by the API class name; each path of mResponseCallback hides it by
	    // the apiName it receives.
	    mActivity.showLoadingDialog(ResponseReceiptVerification.class.getSimpleName());
        // Sends the flow ID with the fixed value 7, which is also one of the my-status values that
        // syncPaymentFlowInfo treats as already confirmed.
        ResponseReceiptVerification api = new ResponseReceiptVerification(mActivity, mResponseCallback, mActivity.getPaymentFlowInfo().getPaymentFlowID(), 7, "");
        api.startExecute();
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {

            // One listener serves the confirm area, the help button and the message button, and it
            // dispatches on the view id.
            switch(v.getId()){
                case R.id.confirm_received_area:

                    // the deal is already closed for statuses 4, 5 and 6
                    if ((mActivity.getPaymentFlowInfo().getStatus() == 4) ||
                            (mActivity.getPaymentFlowInfo().getStatus() == 5) ||
                            (mActivity.getPaymentFlowInfo().getStatus() == 6)){
                        
                    } else {
                        // A new dialog is built on each tap; Cancel sets the check back to off,
                        // and Confirm dismisses the dialog, logs an event and sends the request.
                        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
                        swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                                RemoteGetString.getRemoteString(mActivity, "CashConfirmSelectView_Alert_Content"));
                        swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Cancel_Button"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mConfirmReceivedButton.setImageResource(R.drawable.check_off);
                                swapubAlertDialog.dismiss();
                            }
                        });
                        swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                swapubAlertDialog.dismiss();

                                // The event carries the user ID and the flow ID and is sent before
                                // the request, so it is recorded even if the request fails.
                                mTracker.sendEvents("CashConfirmView_DealOKButton", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                                
                                doResponseReceiptVerification();
                            }
                        });
                        swapubAlertDialog.show();
                    }
                    
                    break;
                case R.id.help_button:
                	mTracker.sendEvents("CashConfirmView_QuestionButton", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), mActivity.getPaymentFlowInfo().getPaymentFlowID(), true);
                	mActivity.openInAppWebView("https://shop.example/Payment/Help");
                	break;
                case R.id.private_message_button:
                    // When the flow was opened from a private message, finishing returns to that
                    // conversation; otherwise a new message screen is opened for the product and
                    // the offer user.
                    if(mActivity.isFromPrivateMessage()) {
                        mActivity.finish();//结束本Activity
                        mActivity.onBackPressed();
                    }else {
                        // The constructor is called only for its side effects, and the object is
                        // not kept.
                        new TransferPrivateMessage(mActivity, mActivity.getCOfferStatus().getProduct().getProductID(), mActivity.getCOfferStatus().getOfferUser().getID(), 0);
                    }
                	break;
            }
        }
    };
    
    private ApiCallback mResponseCallback = new ApiCallback() {

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            
            try {
                // ResultInt reads the result from the JSON. On success the listener is detached so
                // receipt cannot be confirmed twice.
                JSONObject json = new JSONObject(response);
                ResultInt resultInt = new ResultInt(json);
                if(resultInt.isSuccess()){
                    mConfirmReceivedArea.setOnClickListener(null);
                    mConfirmReceivedButton.setImageResource(R.drawable.check_on);

                    // Lets other listeners for ACTION_PAYMENT_FLOW_CHANGE refresh after this side
                    // has confirmed.
                    Intent it = new Intent("ACTION_PAYMENT_FLOW_CHANGE");
                    mActivity.sendBroadcast(it);
                } else {
                    mConfirmReceivedArea.setOnClickListener(mOnClickListener);
                    mConfirmReceivedButton.setImageResource(R.drawable.check_off);
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }

            mActivity.hideLoadingDialog(apiName);
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            // A refreshed response is handled exactly like a first response.
            onRespond(apiName, response);
        }
        @Override
        public void onError(String apiName, int error) throws Exception {
            // Errors only log and close the dialog, so the check and the tap listener keep their
            // state from before the request.
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + error);
            mActivity.hideLoadingDialog(apiName);
        }
        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            mActivity.hideLoadingDialog(apiName);
        }
    };

    /**
     * Each run resets the check, listener and receive-status key, but it changes the title and
     * hint only in the status branches that match.
     */
    protected void syncPaymentFlowInfo(){
    	// With null or empty info the views keep their inflated defaults and the confirm area gets
    	// no listener, so tapping it does nothing.
    	if((mActivity.getPaymentFlowInfo() == null) || (mActivity.getPaymentFlowInfo().isEmpty())){
    		return;
    	}
    	
    	PaymentFlowInfo paymentFlowInfo = mActivity.getPaymentFlowInfo();
    	DKLog.e(TAG, Trace.getCurrentMethod() + paymentFlowInfo);
    	
    	mMyAvatar.setAccountInfo(UserProfile.getMyAccountInfo(mActivity));
        paymentFlowInfo.addTheirAvatarView(mTheirAvatar, mTheirUserNameTextView);
        
        // The check is on and the area locked when my status is 7, 8 or 11, or the overall status
        // is 4, 5 or 6. For example, overall 3 with my status 2 gives check_off and a tappable
        // area.
        if((paymentFlowInfo.getMyPaymentFlowStatus() == 7) ||
        		(paymentFlowInfo.getMyPaymentFlowStatus() == 8) ||
        		(paymentFlowInfo.getMyPaymentFlowStatus() == 11) ||
        		(paymentFlowInfo.getStatus() == 4) ||
        		(paymentFlowInfo.getStatus() == 5) ||
        		(paymentFlowInfo.getStatus() == 6)){
        	mConfirmReceivedButton.setImageResource(R.drawable.check_on);
            mConfirmReceivedArea.setOnClickListener(null);
        } else {
        	mConfirmReceivedButton.setImageResource(R.drawable.check_off);
            mConfirmReceivedArea.setOnClickListener(mOnClickListener);
        }
        
        // Their status 7 or 12 selects the already-received key, 8 the cancel key and 11 the
        // extend key; any other value keeps this default.
        String hintKey = "CashConfirmInfoView_Default_Static";
        if((paymentFlowInfo.getTheirPaymentFlowStatus() == 7) ||
        		(paymentFlowInfo.getTheirPaymentFlowStatus() == 12)){
        	hintKey = "CashConfirmInfoView_Already_Receive_Goods_Static";
        } else if(paymentFlowInfo.getTheirPaymentFlowStatus() == 8){
        	hintKey = "CashConfirmInfoView_Cancel_Transaction_From_Both_Site_Static";
        } else if(paymentFlowInfo.getTheirPaymentFlowStatus() == 11){
        	hintKey = "CashConfirmInfoView_Extend_Receive_Times_With_7Days";
        }
        mTheirReceiveStatus.setTextKey(hintKey);

        // Only overall statuses 3, 4, 5 and 6 touch the title or hint. For example, status 3 with
        // my 7 and their 8 hides the title and shows the mixed-receipt hint, while status 3 with
        // both at 7 changes nothing.
        if(paymentFlowInfo.getStatus() == 3){
            if(((paymentFlowInfo.getMyPaymentFlowStatus() == 7) &&
                    (paymentFlowInfo.getTheirPaymentFlowStatus() == 8)) ||
                    ((paymentFlowInfo.getMyPaymentFlowStatus() == 8) &&
                            (paymentFlowInfo.getTheirPaymentFlowStatus() == 7))) {
                mStep3Title.setText("");
                mStep3Title.setVisibility(View.GONE);
                mStep3Hint.setTextKey("CashConfirmView_Good_OtherBad_Receipt");
            }
        } else if(paymentFlowInfo.getStatus() == 4){
            mStep3Title.setText("");
            mStep3Title.setVisibility(View.GONE);
            // Status 4 always hides the title but replaces the hint only when both sides are 7.
            if((paymentFlowInfo.getMyPaymentFlowStatus() == 7) &&
                    (paymentFlowInfo.getTheirPaymentFlowStatus() == 7)){
                mStep3Hint.setTextKey("CashConfirmView_Good_Receipt");
            }
        } else if(paymentFlowInfo.getStatus() == 6){
            mStep3Title.setText("");
            mStep3Title.setVisibility(View.GONE);
            if((paymentFlowInfo.getMyPaymentFlowStatus() == 8) &&
                    (paymentFlowInfo.getTheirPaymentFlowStatus() == 8)){
                mStep3Hint.setTextKey("CashConfirmView_Bad_Receipt");
            }
        } else if(paymentFlowInfo.getStatus() == 5){
            // This is the only branch that makes the title visible, which restores it if an
            // earlier run hid it.
            mStep3Title.setVisibility(View.VISIBLE);
            mStep3Title.setTextKey("CashConfirmView_Title_Done");
            mStep3Hint.setTextKey("CashConfirmView_MoneyBack_Receipt");
        }
    }
}

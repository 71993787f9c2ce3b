/*
 * Runs a three-step cash payment screen: three fragments sit in stacked containers inside a scroll
 * view, and the server's payment flow status decides which step containers show. Flow data first
 * comes from intent extras, and each resume asks GetPaymentFlow again by the message's change ID.
 * Each response replaces mPaymentFlowInfo, makes the three fragments sync, and recomputes the
 * visible steps. Results from the PayPal SDK, card, invoice and bonus-point pages arrive in
 * onActivityResult, and payment deep links arrive in onNewIntent. A loading dialog keyed by
 * request tags stays open until every started request has removed its tag.
 */
package com.mimetor.swapub.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetPaymentFlow;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferEsunCreditCardPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferInAppWebViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPaymentFlowInvoicePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSunTechCreditCardPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSunTechSumCreditCardPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferUseBonusPoint;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.paypal.PayPalResponse;
import com.mimetor.swapub.udclibrary.paypal.SwapubPayPal;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFlowActivity extends AppCompatActivity {

	private final String TAG = "PaymentFlowActivity";
	private Activity mActivity;
	private GATracker mTracker;
	private Toolbar mToolbar;
	private LoadingDialog mLoadingDialog;
	/**
	 * Each container holds one step fragment. The step 2 and step 3 containers are shown or hidden
	 * by checkPaymentStep, and onBackPressed reads that state.
	 */
	private FrameLayout mStep1Container, mStep2Container, mStep3Container;
	private PaymentStep1Fragment mPaymentStep1Fragment;
	private PaymentStep2Fragment mPaymentStep2Fragment;
	private PaymentStep3Fragment mPaymentStep3Fragment;
	private ScrollView mScrollView;
	/**
	 * Both flags are read only from intent extras. isFromGuide picks the toolbar icon and the exit
	 * animation.
	 */
	private boolean isFromGuide = false;
	private boolean isFromPrivateMessage = false;
    /**
     * Starts as the extras copy, if one was passed, and is replaced by each successful
     * GetPaymentFlow response.
     */
    private PaymentFlowInfo mPaymentFlowInfo;
	private MessageInfo mMessageInfo;
    private COfferStatus mCOfferStatus;
	/**
	 * This default is always overwritten in onCreate before it is used.
	 */
	private int mHeight = 1080;
	/**
	 * These intent flags drive checkIfNeedPay. checkPaymentStep clears both after the first server
	 * response, so at most the first resume opens a card or invoice page.
	 */
	private boolean mHasPendingPayment = false;
	private boolean mHasInvoiceToFill = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DKLog.d(TAG, Trace.getCurrentMethod());
		mActivity = this;
        // All extras are optional. Without a bundle the fields keep their defaults, and the
        // message and flow info stay null.
        Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			isFromGuide = bundle.getBoolean("FromGuide", false);
			isFromPrivateMessage = bundle.getBoolean("FromPrivateMessage", false);
			mMessageInfo = bundle.getParcelable("MessageInfo");
            mCOfferStatus = bundle.getParcelable("COfferStatus");
            mPaymentFlowInfo = bundle.getParcelable("PaymentFlowInfo");
			mHasPendingPayment = bundle.getBoolean("HasPendingPayment", false);
			mHasInvoiceToFill = bundle.getBoolean("HasInvoiceToFill", false);
		}
		mLoadingDialog = new LoadingDialog(mActivity);
		// Screen height minus the header-with-status-bar height. For example, a 1920 px screen
		// with a 200 px header gives 1720.
		mHeight = Utilities.getScreenHeight(mActivity.getApplicationContext()) - mActivity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.header_height_with_statusbar);
		mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();
		setContentView(R.layout.activity_payment_flow);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		// This must run after the extras are read, because isFromGuide chooses the left button
		// icon.
		toolbarConfigure();
		mStep1Container = (FrameLayout) findViewById(R.id.payment_step_1);
		mStep2Container = (FrameLayout) findViewById(R.id.payment_step_2);
		mStep3Container = (FrameLayout) findViewById(R.id.payment_step_3);
		mScrollView = (ScrollView) findViewById(R.id.scrollview);
		// Step 1 fills at least the visible area plus 10 px, for example 1730 px for a 1720 px
		// area. That leaves room for the view to scroll toward the later steps.
		mStep1Container.setMinimumHeight(mHeight + 10);
		if (mMessageInfo == null)
			DKLog.d(TAG, "mMessageInfo = null");
		else
			DKLog.d(TAG, "mMessageInfo = " + mMessageInfo.toString());
		// The fragments are added before onResume, so the fragment fields are set before any
		// server response or activity result arrives.
		initFragment();
	}

    @Override
    protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
		String deepLink = intent.getDataString();
        // A missing data string becomes "" so the contains check below cannot fail on null.
        if(deepLink == null) {
            deepLink = "";
        }
        DKLog.d(TAG, Trace.getCurrentMethod() + deepLink);
	    // Only a deep link whose text contains the current payment flow ID counts as a completed
	    // deposit. Any other link is only logged.
	    if(mPaymentFlowInfo != null && deepLink.contains(mPaymentFlowInfo.getPaymentFlowID())) {
            AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
            // -1 marks an unknown account, and in that case the tracker event is skipped but the
            // deposit is still completed.
            int accountID = -1;
            if(accountInfo != null) {
                accountID = accountInfo.getID();
            }

            if(accountID != -1) { mTracker.sendEvents("CashPayView_Gamapay_PayOK", String.valueOf(accountID), mPaymentFlowInfo.getPaymentFlowID(), true); }
            if(mPaymentStep2Fragment != null) {
                mPaymentStep2Fragment.depositComplete();
            }

        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		mTracker.setScreenName("CashPaymentFlowView", false);
		// This runs before the refresh is started. The card or invoice page is therefore opened
		// from the extras data, not from the upcoming server response.
		checkIfNeedPay();
		if(mMessageInfo != null)
			refreshPaymentFlow();
	}

	/**
	 * Hides steps 2 and 3 before reloading. Without a message there is no change ID to query, so
	 * the steps stay hidden.
	 */
	protected void doGetPaymentFlowInfo() {
		mStep2Container.setVisibility(View.GONE);
		mStep3Container.setVisibility(View.GONE);
		if(mMessageInfo == null)
			return;
		refreshPaymentFlow();
	}

	protected void refreshPaymentFlow(){
		// The tag is the GetPaymentFlow simple name, the same string onRespond compares apiName
		// with and hideLoadingDialog removes.
		showLoadingDialog(GetPaymentFlow.class.getSimpleName());
		new GetPaymentFlow(mActivity.getApplicationContext(), mGetPaymentFlowCallback, mMessageInfo.getChangeID()).startExecute();
	}

	/**
	 * Nothing happens without flow data. A pending payment opens the card page, and a pending
	 * invoice opens the invoice page only when the country code is "tw"; a pending payment takes
	 * priority.
	 */
	private void checkIfNeedPay() {
		if(mPaymentFlowInfo == null || mPaymentFlowInfo.isEmpty()){
			return;
		}
		if(mHasPendingPayment) {
			int isForbid = 0;
			// A performance bond status of 4 or 5 is passed on as isForbid 1, and any other value
			// as 0.
			if(mPaymentFlowInfo.getMyPaymentFlowSubStatus().getPerformanceBondStatus() == 4 ||mPaymentFlowInfo.getMyPaymentFlowSubStatus().getPerformanceBondStatus() == 5) {
				isForbid = 1;
			}
			// A discount of 0, the case where no bonus points were chosen, uses the constructor
			// without a discount argument.
			if(mPaymentStep2Fragment.getDiscountNumber() == 0) {
				new TransferSunTechCreditCardPage(mActivity, isForbid, mPaymentFlowInfo);
			} else {
				new TransferSunTechCreditCardPage(mActivity, isForbid, mPaymentStep2Fragment.getDiscountNumber(), mPaymentFlowInfo);
			}
		} else if(mHasInvoiceToFill && (GlobalConst.getCountryCodeIgnoreSystemLocale(mActivity.getApplicationContext()) .equalsIgnoreCase("tw"))) {
			new TransferPaymentFlowInvoicePage(mActivity, mPaymentFlowInfo, -1, 0);
		}
	}

	/**
	 * Maps the server status to visible steps. Below 2 only step 1 shows, 2 adds step 2, and 3, 4
	 * or 5 show all three steps. Any status of 6 or more shows step 2 but hides step 3.
	 */
	private void checkPaymentStep() {
		if(mPaymentFlowInfo == null || mPaymentFlowInfo.isEmpty()) {
			mStep2Container.setVisibility(View.GONE);
			mStep3Container.setVisibility(View.GONE);
			return;
		}

		// Clearing both flags first makes the checkIfNeedPay call below, and every later onResume
		// call, a no-op.
		mHasPendingPayment = false;
		mHasInvoiceToFill = false;
		checkIfNeedPay();

		if(mPaymentFlowInfo.getStatus() >= 2) {
				mStep2Container.setVisibility(View.VISIBLE);

			if(mPaymentFlowInfo.getStatus() == 3 || mPaymentFlowInfo.getStatus() == 4 ||
					mPaymentFlowInfo.getStatus() == 5) {
				mStep3Container.setVisibility(View.VISIBLE);
                // The 500 ms delay gives the newly visible container time to be laid out, so
                // getTop gives its real position when scrolling to it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollTo(0, mStep3Container.getTop());
                    }
                }, 500);
			} else {
				mStep3Container.setVisibility(View.GONE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollTo(0, mStep2Container.getTop());
                    }
                }, 500);
			}
		} else {
			mStep2Container.setVisibility(View.GONE);
			mStep3Container.setVisibility(View.GONE);
		}
	}

	/**
	 * All three fragments are added and shown at once. Which steps the user sees is controlled by
	 * container visibility, not by fragment transactions.
	 */
	private void initFragment() {
		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		mPaymentStep1Fragment = PaymentStep1Fragment.newInstance();
		mPaymentStep2Fragment = PaymentStep2Fragment.newInstance();
		mPaymentStep3Fragment = PaymentStep3Fragment.newInstance();


		// Each fragment is tagged with its class simple name.
		transaction.add(R.id.payment_step_1, mPaymentStep1Fragment, PaymentStep1Fragment.class.getSimpleName());
		transaction.add(R.id.payment_step_2, mPaymentStep2Fragment, PaymentStep2Fragment.class.getSimpleName());
		transaction.add(R.id.payment_step_3, mPaymentStep3Fragment, PaymentStep3Fragment.class.getSimpleName());
		transaction.show(mPaymentStep1Fragment);
		transaction.show(mPaymentStep2Fragment);
		transaction.show(mPaymentStep3Fragment);
		// commitAllowingStateLoss does not throw if the activity state has already been saved. The
		// fragment state can be lost in that case.
		transaction.commitAllowingStateLoss();
	}

	private void toolbarConfigure() {

		ToolbarController.setHeaderTitleStringKey(mToolbar, "");
		ImageButton leftBtn;
		// When opened from the guide, the button shows a back arrow; otherwise it shows a close
		// icon. Either way it runs onBackPressed.
		if (isFromGuide) {
			leftBtn = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_back_selector);
		} else {
			leftBtn = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_close_selector);
		}
		if(leftBtn != null) {
			leftBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}

		// The info button logs a tracker event and opens the payment guide with FromPayment set,
		// sliding in from the bottom.
		ImageButton rightBtn = ToolbarController.setRightButtonResource(mToolbar, android.R.drawable.ic_menu_info_details);
		if(rightBtn != null) {
			rightBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mTracker.sendEvents("TouchPaymentFlowHelpButton", "FromCashPaymentFlowView",
							String.valueOf(UserProfile.getMyAccountInfo(mActivity.getApplicationContext()).getID()), true);
					Intent guideIntent = new Intent();
					// DevelopeConsts.isChinaVersion picks the native guide activity; otherwise the
					// web-based guide is used.
					if(DevelopeConsts.isChinaVersion) {
						guideIntent.setClass(mActivity, PaymentGuideActivity.class);
					} else {
						guideIntent.setClass(mActivity, PaymentGuideWebActivity.class);
					}
					Bundle bundle = new Bundle();
					bundle.putBoolean("FromPayment", true);
					guideIntent.putExtras(bundle);
					mActivity.startActivity(guideIntent);
					overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
				}
			});
		}
	}

	/**
	 * <PRE>
	 * LoadingDialog method
	 * </PRE>
	 */
	public void showLoadingDialog(final String processTag) {
		DKLog.d(TAG, Trace.getCurrentMethod()  + processTag);
		if (this.mLoadingDialog != null) {
			// Each caller adds its own tag, so overlapping requests share one dialog.
			this.mLoadingDialog.putProcessTag(processTag);
			this.mLoadingDialog.show();
		}
	}

	public void hideLoadingDialogPostDelayed(long delay) {
		DKLog.w(TAG, Trace.getCurrentMethod());
		if (this.mLoadingDialog != null) {
			// Closes after the delay whatever tags are still queued, unlike hideLoadingDialog.
			this.mLoadingDialog.closePostDelayed(delay);
		}
	}

	public void hideLoadingDialog(final String processTag) {
		DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
		if (this.mLoadingDialog != null) {
			this.mLoadingDialog.removeProcessTag(processTag);
			// The dialog closes, 100 ms later, only once the last outstanding tag is removed.
			if (this.mLoadingDialog.isProcessQueueEmpty()) {
				this.mLoadingDialog.closePostDelayed(100);
			}
		}
	}

	/**
	 * Handles every GetPaymentFlow result. Each path, whether error or response, removes the
	 * request's tag so the loading dialog can close.
	 */
	private ApiCallback mGetPaymentFlowCallback = new ApiCallback() {
		@Override
		public void onError(String apiName, int statusCode) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, Exception e) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
			hideLoadingDialog(apiName);
		}

		// Refreshed data is handled exactly like a first response.
		@Override
		public void onRefresh(String apiName, String res) throws Exception {
			onRespond(apiName, res);
		}

		@Override
		public void onRespond(String apiName, String res) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + res);

			try {
				// JSON parse failures are caught below, leaving the previous flow info and the
				// step layout unchanged.
				final JSONObject json = new JSONObject(res);
				if (apiName.equals(GetPaymentFlow.class.getSimpleName())) {
					mPaymentFlowInfo = new PaymentFlowInfo(mActivity.getApplicationContext(), json);
					DKLog.d(TAG, Trace.getCurrentMethod() + String.valueOf(mPaymentFlowInfo));
					// The fragments are synced only after mPaymentFlowInfo has been replaced, and
					// before the step visibility is recomputed.
					mPaymentStep1Fragment.syncPaymentFlowInfo();
					mPaymentStep2Fragment.syncPaymentFlowInfo();
					mPaymentStep3Fragment.syncPaymentFlowInfo();

					checkPaymentStep();
				}
			}catch(JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			// This runs after both catch blocks, so a bad response still releases the loading
			// dialog tag.
			hideLoadingDialog(apiName);
		}
	};

	/**
	 * These protected accessors let classes in this package read the activity's current flow,
	 * message and offer state.
	 */
	protected PaymentFlowInfo getPaymentFlowInfo() {
		return mPaymentFlowInfo;
	}

	protected MessageInfo getMessageInfo() {
		return mMessageInfo;
	}

	protected COfferStatus getCOfferStatus() {
		return mCOfferStatus;
	}

	protected boolean isFromPrivateMessage() {
		return isFromPrivateMessage;
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DKLog.d(TAG, Trace.getCurrentMethod() + String.format("requestCode: %s, resultCode: %s", requestCode, resultCode));
		// A PayPal result is only logged for cancel or invalid extras. The OK result carries the
		// confirmation under the SDK's paymentConfirmation extra key.
		if (requestCode == SwapubPayPal.REQUEST_CODE_PAYMENT) {
			if (resultCode == Activity.RESULT_OK) {
				PaymentConfirmation confirm =
						data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
				if (confirm != null) {
					try {
						DKLog.i(TAG, confirm.toJSONObject().toString(4));
						DKLog.i(TAG, confirm.getPayment().toJSONObject().toString(4));
						PayPalResponse paypalResponse = new PayPalResponse();
						// Both the confirmation and payment JSON are parsed into one
						// PayPalResponse. Its text is toasted before the state is checked.
						paypalResponse.parseConfirmData(confirm.toJSONObject());
						paypalResponse.parsePaymentData(confirm.getPayment().toJSONObject());
						Toast.makeText(getApplicationContext(), paypalResponse.toString(), Toast.LENGTH_LONG).show();
						// Only the state "approved", in any letter case, counts as paid: it logs
						// the tracker event and completes the deposit in step 2.
						if(paypalResponse.state.equalsIgnoreCase("approved")) {
							AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
							mTracker.sendEvents("CashPayView_Paypal_PayOK",
									String.valueOf(accountInfo.getID()), mPaymentFlowInfo.getPaymentFlowID(), true);
							if(mPaymentStep2Fragment != null) {
								mPaymentStep2Fragment.depositComplete();
							}
						}
					} catch (JSONException e) {
						DKLog.e(TAG, "an extremely unlikely failure occurred: " + e.getMessage());
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				DKLog.i(TAG, "The user canceled.");
			} else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
				DKLog.i(TAG,
						"An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
			}
		} else if(requestCode == TransferPaymentFlowInvoicePage.SUNTECH_INVOICE_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle extras = data.getExtras();
				final String paymentFlowID = extras.getString("PaymentFlowID", "");
				final int payType = extras.getInt("PaymentType", -1);
				// A missing or non-positive TotalTWD amount, read as -1 by default, opens no
				// further page. A positive total goes to the card page with the returned flow ID.
				if (extras.getInt("TotalTWD", -1) > 0) {
					new TransferEsunCreditCardPage(mActivity, paymentFlowID, extras.getInt("TotalTWD"));
				}
            }
		} else if(requestCode == TransferSunTechSumCreditCardPage.SUNTECH_CARD_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle extras = data.getExtras();
				String paymentFlowID = extras.getString("PaymentFlowID", "");
				String errcode = extras.getString("errcode", "");
				String errmsg = extras.getString("errmsg", "");
				// errcode "00" is success. Any other code, including a missing one read as "",
				// shows errmsg, which may be empty.
				if (errcode.equals("00")) {
					AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
					if(mTracker != null && accountInfo != null) {
						mTracker.sendEvents("CashPayView_SunTech_CreditCard_PayOK", String.valueOf(accountInfo.getID()), paymentFlowID,  true);
					}
					if(mPaymentStep2Fragment != null) {
						mPaymentStep2Fragment.depositComplete();
					}
					// In the "tw" country, success leads to a dialog that continues to the invoice
					// page. Elsewhere it shows the remote success text.
					if (GlobalConst.getCountryCodeIgnoreSystemLocale(mActivity.getApplicationContext()) .equalsIgnoreCase("tw")) {
						showSunTechFlowDialog();
					} else {
						showDialog(RemoteGetString.getRemoteString(getApplicationContext(), "CashPayView_PayOK"));
					}
				} else {
					showDialog(errmsg);
				}
			}
		} else if(requestCode == TransferUseBonusPoint.REQUEST_CODE) {
		    if (resultCode == Activity.RESULT_OK) {
			    Bundle bundle = data.getExtras();
			    // The chosen bonus point count, 0 when absent, is stored in step 2. checkIfNeedPay
			    // later uses it to pick the card page constructor.
			    int numberofCoin = bundle.getInt("DiscountUserWant", 0);
			    mPaymentStep2Fragment.setDiscountNumber(numberofCoin);
		    }
		}
		// The super call runs after every branch so fragments started for a result still receive
		// it.
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void openInAppWebView(String url) {
		new TransferInAppWebViewPage(mActivity, url, "", 1);
	}



	@Override
	public void onBackPressed() {
		// The activity finishes first; the tracker event and exit animation follow. isShown also
		// requires the container and its ancestors to be visible, so step 3 wins over step 2.
		super.onBackPressed();
		String fromStep = "FromStep1";
		if(mStep3Container.isShown()) {
			fromStep = "FromStep3";
		} else if(mStep2Container.isShown()) {
			fromStep = "FromStep2";
		} else {
			fromStep = "FromStep1";
		}
		mTracker.sendEvents("CashPaymentFlowView_Close_Button", fromStep, String.valueOf(UserProfile.getMyAccountInfo(mActivity.getApplicationContext()).getID()), true);
		// The exit animation mirrors the entry: a slide to the right when opened from the guide, a
		// slide down otherwise.
		if (isFromGuide) {
			overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
		} else {
			overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
		}
	}

	/**
	 * A one-button alert using the remote title and confirm captions; confirming only dismisses
	 * it.
	 */
	private void showDialog(String msg) {
		final SwapubAlertDialog swapubAlertDialog= new SwapubAlertDialog(mActivity);
		String title = RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title");
		swapubAlertDialog.init(title, msg);
		String confirmCaption = RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Confirm_Button");
		swapubAlertDialog.setConfirmButtonOnClickListener(confirmCaption, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swapubAlertDialog.dismiss();
			}
		});
		swapubAlertDialog.show();
	}

	/**
	 * Confirming opens the invoice page for the flow info current at click time, not at the time
	 * the dialog was shown.
	 */
	private void showSunTechFlowDialog() {
		String msg = RemoteGetString.getRemoteString(getApplicationContext(), "SunTechCreditCardView_GoToInvoice_Popup");
		String confirmField = RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Confirm_Button");

		final SwapubAlertDialog asyncDialog = new SwapubAlertDialog(mActivity);
		final String title = RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title");
		asyncDialog.init(title, msg);
		asyncDialog.setConfirmButtonOnClickListener(confirmField, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				asyncDialog.dismiss();
				new TransferPaymentFlowInvoicePage(mActivity, getPaymentFlowInfo(), -1);
			}
		});
		asyncDialog.show();
	}
}

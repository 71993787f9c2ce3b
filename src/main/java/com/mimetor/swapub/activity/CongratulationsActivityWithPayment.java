/*
 * Shows the screen that follows a completed swap: it fills in the other party's name, mail and
 * phone, and offers mail, calling, rating, private messages, delivery ordering and sharing. Offer
 * status and message info arrive as intent extras and are read in initView, so everything that
 * uses them runs after onCreate. On each resume the screen asks the server for the payment flow of
 * the change ID and whether that flow is available where the user is. The first answer drives
 * initPaymentFlow, which picks the deposit texts and the deposit button's action, and the second
 * is cached for that button. All network calls share one LoadingDialog: each call adds the API
 * class's simple name as a tag, and its callback removes the tag it is given. On a first
 * congratulation the offer view is captured after layout and uploaded, then a deal mail is posted,
 * with retries for two error codes under one shared counter.
 */
package com.mimetor.swapub.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.facebook.internal.CallbackManagerImpl;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.lalaMOVE.LaLaMoveRecordActivity;
import com.mimetor.swapub.lalaMOVE.model.EsafePaymentData;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.lalaMOVE.model.ReceiverData;
import com.mimetor.swapub.lalaMOVE.model.SenderData;
import com.mimetor.swapub.payment.PaymentGuideActivity;
import com.mimetor.swapub.payment.PaymentGuideWebActivity;
import com.mimetor.swapub.twitter.TwitterUtility;
import com.mimetor.swapub.udclibrary.apiclass.dependency.GetCurrencyFromGoogle;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetPaymentFlow;
import com.mimetor.swapub.udclibrary.apiclass.payment.IsUserLocationPaymentFlowAvailable;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDealMail;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDealMailPicture_v2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostLalaMoveOrder;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostUploadDealPicture;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferDeliveryPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferInquiryDeliveryPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPaymentFlow;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.TransferRatingPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.CChangeFormData;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultString;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.sdk.FacebookSDKManager;
import com.mimetor.swapub.udclibrary.share.IntentShare;
import com.mimetor.swapub.udclibrary.share.ShareDialogs;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Every piece of screen state lives in instance fields that the anonymous callbacks below read and
 * write. All of them run through this activity, so a callback that arrives after a later call has
 * started sees the newest values, not the ones from when it was sent.
 */
public class CongratulationsActivityWithPayment extends AppCompatActivity{

    private final String TAG = CongratulationsActivityWithPayment.class.getSimpleName();

    private Activity mActivity;
    /**
     * One dialog serves every request on this screen; it stays open while any process tag is still
     * queued in it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Read from the "COfferStatus" extra. When the extra is absent this stays null, the contact
     * fields stay unfilled, and the offer-based actions (mail, call, rating, share) do nothing.
     */
    private COfferStatus mCOfferStatus;
    private OfferDetailView mOfferDetailView;
    /**
     * Kept so that checkPaymentFlowAvailable can see whether an earlier availability request is
     * still RUNNING and not start a second one.
     */
    private IsUserLocationPaymentFlowAvailable callIsUserLocationPaymentFlowAvailable;

    private Toolbar mToolbar;

    private ScrollView mScrollView;
    private RemoteTextView mInformationTextView;
    private AutoFitTextView mExchangeUserNameTextView;
    private AutoFitTextView mExchangeUserEmailTextView;
    private AutoFitTextView mExchangeUserPhoneTextView;
    private RemoteTextView mDeliveryTextButton;
    private RemoteTextView mDeliveryInquiryTextButton;
    private LinearLayout mLinearLayoutContact;
    private LinearLayout mLinearLayoutDelivery;
    private LinearLayout mLinearLayoutRating;
    private RelativeLayout mDeliveryLayout, mDeliveryLayoutDim;
    private LinearLayout mDeliveryLinearLayout;
    private ImageButton mDeliveryLayoutCloseButton;

    /**
     * Both the -7 and the -4 answers to PostDealMail count against this one limit, so the whole
     * chain resends at most three times, whichever codes arrive.
     */
    private final int RETRY_COUNT = 3;
    private int mRetryCount = 0;
    /**
     * Read from the "MessageInfo" extra; its change ID is the key for the payment flow,
     * availability, delivery and deal-mail requests.
     */
    private MessageInfo mMessageInfo;
    /**
     * Read from the "FirstCongratulation" extra, false when absent; only when true does initView
     * arm the screenshot-then-upload chain.
     */
    private boolean mFirstCongratulation = false;

    private GATracker mTracker;
    private LinearLayout mDepositLayout;
    private AutoFitTextView mDepositButton;
    private RemoteTextView mDepositGuide;
    private RemoteTextView mDepositInfo;
    private PaymentFlowInfo mPaymentFlowInfo;
    /**
     * Holds a suffix such as "(≈ USD 31)" built by doConvertCurrency from a converter answer of
     * "30.2 USD" (30.2 is rounded up to 31). It starts empty and is only changed by a successful
     * parse.
     */
    private String mConvertedCurrencyString = "";
    /**
     * Holds -99 until the availability request answers with a value. The deposit button branches
     * on 11, 12 and 13. Once one of those three is stored, checkPaymentFlowAvailable sends no more
     * requests for the life of this screen.
     */
    private int mIsPaymentFlowAvailable = -99;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to resume the
     * call flow.
     */
    private static final int REQUEST_CALL_PHONE_PERMISSION = 103;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Stores this instance in the shared ActivityUtil.map under the class's simple name.
        ActivityUtil.map.put(CongratulationsActivityWithPayment.class.getSimpleName(), this);

        setContentView(R.layout.fragment_congratulations_with_payment);
        // Created before any request can call showLoadingDialog, which skips the dialog when it is
        // null.
        mLoadingDialog = new LoadingDialog(mActivity);

        // The cast only holds because the application object is a UdcApplication; the tracker it
        // returns records every GA event on this screen.
        mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();

        mToolbar = findViewById(R.id.toolbar);
        mScrollView = findViewById(R.id.scrollview);
        mOfferDetailView = findViewById(R.id.offer_detail_view);
        mInformationTextView = findViewById(R.id.textView_information);
        mExchangeUserNameTextView = findViewById(R.id.autoFitTextView_exchange_user_name);
        mExchangeUserEmailTextView = findViewById(R.id.autoFitTextView_exchange_user_email);
        // The mail field is styled like a link: the blue colour is applied and the underline flag
        // is ORed in, so the paint's other flags are kept.
        mExchangeUserEmailTextView.setOnClickListener(mOnClickListener);
        mExchangeUserEmailTextView.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
        mExchangeUserEmailTextView.setPaintFlags(mExchangeUserEmailTextView.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        mExchangeUserPhoneTextView = findViewById(R.id.autoFitTextView_exchange_user_phone);
        mDeliveryTextButton = findViewById(R.id.textView_delivery);
        mDeliveryInquiryTextButton = findViewById(R.id.textView_tracking);
        mDeliveryTextButton.setOnClickListener(mOnClickListener);
        mDeliveryInquiryTextButton.setOnClickListener(mOnClickListener);
        mLinearLayoutContact = findViewById(R.id.linearLayout_contact);
        mLinearLayoutDelivery = findViewById(R.id.linearLayout_logistic);
        mLinearLayoutRating = findViewById(R.id.linearLayout_rating);
        mLinearLayoutRating.setOnClickListener(mOnClickListener);

        mDepositLayout = findViewById(R.id.deposit_layout);
        mDepositButton = findViewById(R.id.deposit_button);
        mDepositInfo = findViewById(R.id.deposit_info);
        mDepositGuide = findViewById(R.id.deposit_guide);
        // Sends a help-button event with the user's account ID and then opens the payment guide
        // with FromPayment set to true. China builds open the native guide and all other builds
        // open the web guide. The transition call after startActivity slides the guide up from the
        // bottom while this screen does not move.
        mDepositGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.sendEvents("TouchPaymentFlowHelpButton",
                        "FromSwapCompleteView",
                        String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID())
                        ,true);

                Intent intent = new Intent();
                if(DevelopeConsts.isChinaVersion) {
                    intent.setClass(mActivity, PaymentGuideActivity.class);
                }else{
                    intent.setClass(mActivity, PaymentGuideWebActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("FromPayment", true);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);

                mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
            }
        });
        mLinearLayoutContact.setOnClickListener(mOnClickListener);
        // In China builds the delivery row is hidden; it keeps its listener, but a GONE view can't
        // receive clicks.
        if(DevelopeConsts.isChinaVersion){
            mLinearLayoutDelivery.setVisibility(View.GONE);
        }
        // The change ID goes into the shared QuotationData singleton before the request is sent,
        // because the delivery and record screens read it from there. The answer goes to
        // apiCallback, which either opens the delivery panel or the order record. A JSON error
        // while building params is printed and no request is sent.
        mLinearLayoutDelivery.setOnClickListener(v -> {
            try {
                QuotationData data = QuotationData.getInstance();
                data.setChangeID(mMessageInfo.getChangeID());
                JSONObject params = new JSONObject();
                params.put("ChangeID", mMessageInfo.getChangeID());
                PostLalaMoveOrder quotation = new PostLalaMoveOrder(this ,params, apiCallback);
                this.showLoadingDialog(PostLalaMoveOrder.class.getSimpleName());
                quotation.startExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mDeliveryLayoutDim = findViewById(R.id.delivery_layout_dim);
        mDeliveryLayoutCloseButton = findViewById(R.id.delivery_layout_close_button);
        mDeliveryLayout = findViewById(R.id.delivery_layout);

        // The close button reuses the dim layer's click handler, so both ways of closing go
        // through one hide path.
        mDeliveryLayoutCloseButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mDeliveryLayoutDim.performClick();
            }
        });

        // Animates and hides the delivery panel together with its dim layer;
        // showOfferDeliveryActivity uses the dim's visibility to decide whether to open or close.
        mDeliveryLayoutDim.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // From Lollipop on the panel slides out toward the bottom; older systems get a
                    // bounds change. If the transition classes can't be loaded, the error is
                    // caught and the views are still hidden, just without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        TransitionManager.beginDelayedTransition(mDeliveryLayout, new Slide(Gravity.BOTTOM));
                    }
                    else
                    {
                        TransitionManager.beginDelayedTransition(mDeliveryLayout, new ChangeBounds());
                    }
                }
                catch (NoClassDefFoundError e)
                {
                    e.printStackTrace();
                }

                mDeliveryLayoutDim.setVisibility(View.GONE);
                mDeliveryLayout.setVisibility(View.GONE);
            }
        });

        // initView reads the intent extras, and onResume, which runs after onCreate, depends on
        // the fields it sets.
        toolbarConfigure();
        initView();
    }

    @Override
    public void onResume(){
        super.onResume();

        // The payment requests go out only when the offer has at least one item. Because they run
        // on every resume, coming back from the payment screens refreshes the deposit texts.
        if(mCOfferStatus != null && mCOfferStatus.getOffer() != null
                && mCOfferStatus.getOffer().getItems() != null && !mCOfferStatus.getOffer().getItems().isEmpty()){
            getPaymentFlow();
            checkPaymentFlowAvailable();
        }else{
            mDepositLayout.setVisibility(View.GONE);
        }

        // Whatever the first branch did, the deposit layout's final visibility here depends only
        // on UserProfile.isPaymentRelease().
        if(UserProfile.isPaymentRelease()){
            mDepositLayout.setVisibility(View.VISIBLE);
        }else{
            mDepositLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server whether the payment flow can be used for this change and caches the integer
     * answer for the deposit button. Three guards come first: the release flag, a stored 11, 12 or
     * 13, and a request still in flight. An HTTP or exception error leaves the cached value
     * unchanged, so a later resume or button tap asks again.
     */
    private void checkPaymentFlowAvailable(){
        if(!UserProfile.isPaymentRelease()){
            mDepositLayout.setVisibility(View.GONE);
            return;
        }

        if(mIsPaymentFlowAvailable == 11
                || mIsPaymentFlowAvailable == 12
                || mIsPaymentFlowAvailable == 13)
            return;

        if(callIsUserLocationPaymentFlowAvailable != null && callIsUserLocationPaymentFlowAvailable.getStatus() == AsyncTask.Status.RUNNING)
            return;

        showLoadingDialog(IsUserLocationPaymentFlowAvailable.class.getSimpleName());
        callIsUserLocationPaymentFlowAvailable = new IsUserLocationPaymentFlowAvailable(mActivity, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

                // A JSON parse failure keeps the previous value, but the dialog is still hidden
                // afterwards, so a bad body can't leave the loading dialog stuck.
                try {
                    JSONObject objectResponse = new JSONObject(response);
                    ResultInt resultInt = new ResultInt(objectResponse);
                    mIsPaymentFlowAvailable = resultInt.getValue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int responseCode) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + responseCode);

                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception ex) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + ex.getMessage());

                hideLoadingDialog(apiName);
            }
        }, mMessageInfo.getChangeID());
        callIsUserLocationPaymentFlowAvailable.startExecute();
    }

    /**
     * Sets the title from a remote string key. The left button goes through onBackPressed to get
     * the slide-out animation, and the right button opens sharing. Each button is wired only when
     * ToolbarController returns a non-null view for it.
     */
    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "SwapCompleteView_Nav_Title");
        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_close);
        if (leftButton != null) {

            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        ImageButton rightButton = ToolbarController.setRightButtonResource(mToolbar, R.drawable.share_selector_white);

        if (rightButton != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareOffer();
                }
            });
        }
    }

    /**
     * The superclass finishes the screen; the animation set afterwards keeps the screen below
     * still while this one slides down.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    /**
     * Without extras all three fields keep their defaults, and the whole contact section is then
     * skipped because mCOfferStatus is null.
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCOfferStatus = bundle.getParcelable("COfferStatus");
            mMessageInfo = bundle.getParcelable("MessageInfo");
            mFirstCongratulation = bundle.getBoolean("FirstCongratulation", false);
        }

        if (mCOfferStatus != null) {
            CChangeFormData targetUser = mCOfferStatus.getDealTarget();
            mExchangeUserNameTextView.setText(targetUser.getName());
            mExchangeUserEmailTextView.setText(targetUser.getMail());
            // The headline comes from a remote string formatted with the other party's name.
            mInformationTextView.setTextKey(RemoteGetString.getRemoteString(getApplicationContext(), "SwapCompleteView_Title", targetUser.getName()));
            mOfferDetailView.initialization(mActivity, mCOfferStatus, "");

            // A missing or empty mobile number shows the No_Mobile text in grey and removes the
            // click listener, so tapping can't start phoneCall with no number. Otherwise the
            // number is shown as a blue underlined link.
            if (targetUser.getMobile() == null || targetUser.getMobile().isEmpty()) {
                mExchangeUserPhoneTextView.setText(getResources().getString(R.string.SwapCompleteView_No_Mobile));
                mExchangeUserPhoneTextView.setTextColor(mActivity.getResources().getColor(R.color.TEXT_AAA));
                mExchangeUserPhoneTextView.setOnClickListener(null);
            } else {
                mExchangeUserPhoneTextView.setText(targetUser.getMobile());
                mExchangeUserPhoneTextView.setOnClickListener(mOnClickListener);
                mExchangeUserPhoneTextView.setTextColor(mActivity.getResources().getColor(android.R.color.holo_blue_light));
                mExchangeUserPhoneTextView.setPaintFlags(mExchangeUserPhoneTextView.getPaintFlags()
                        | Paint.UNDERLINE_TEXT_FLAG);
            }


            // The country code is lowercased before the check, so "TW" matches too. For other
            // countries the contact row keeps the visibility set in the layout.
            String currentCountryCode = GlobalConst.getCountryCode(getApplicationContext()).toLowerCase();
            if (currentCountryCode.contains("tw")) {
                mLinearLayoutContact.setVisibility(View.VISIBLE);
            }

            //等待Layout完成後再截圖
            if (mFirstCongratulation) {
                // The screenshot must wait for layout because capturing the view before it has
                // been measured gives nothing usable; the listener removes itself on first use.
                mOfferDetailView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
            }

        }
    }

    /**
     * Handles the PostLalaMoveOrder answer. A missing or empty TransId opens the delivery panel so
     * a new order can be entered. Otherwise the stored order is copied into the QuotationData and
     * EsafePaymentData singletons and the record screen is opened.
     */
    private ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response)
        {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response)
        {
            try
            {
                // Hidden before parsing, so no exception below can leave the dialog open.
                hideLoadingDialog(apiName);
                QuotationData data = QuotationData.getInstance();
                EsafePaymentData esafeData = EsafePaymentData.getInstance();
                SenderData senderData = new SenderData();
                ReceiverData receiverData = new ReceiverData();

                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when ErrorCode is missing; control then goes to the outer catch
                // and neither the panel nor the record screen opens.
                int errorCode = jsonObject.getInt("ErrorCode");

                String transID = "";
                if(jsonObject.has("TransId")) {
                    transID = jsonObject.getString("TransId");
                }
                // For example, {"ErrorCode":0} without TransId keeps transID as "" and opens the
                // panel.
                if("".equals(transID)){
                    //直接進入提供LalaMove資訊
                    showOfferDeliveryActivity();
                }else{
                    //進入紀錄
                    String lalaMoveOrderId = jsonObject.getString("LalaMoveOrderId");
                    // Like the order ID before it, these fields are required: a missing one throws
                    // to the outer catch and nothing opens.
                    int orderStatus = jsonObject.getInt("OrderStatus");
                    String receiptAddress = jsonObject.getString("ReceiptAddress");
                    int carType = jsonObject.getInt("CarType");

                    // Every remaining field is read before any singleton is written. A missing
                    // SpecialType, Sender or AllAmount field therefore returns early and leaves
                    // QuotationData and EsafePaymentData as they were, apart from the change ID
                    // set at click time.
                    try{
                        int specialType = jsonObject.getInt("SpecialType");
                        String deliveryTime = jsonObject.getString("DeliveryTime");
                        String reMark = jsonObject.getString("ReMark");

                        JSONObject sender = jsonObject.getJSONObject("Sender");
                        String senderName = sender.getString("Name");
                        String senderPhone = sender.getString("Phone");
                        String senderAddress = sender.getString("Address");
                        String senderContactName = sender.getString("ContactName");
                        String senderTitleOrTaxId = "";

                        // TitleOrTaxId is the only optional field in Sender and Receiver; it
                        // becomes "" when absent.
                        if(sender.has("TitleOrTaxId")){
                            senderTitleOrTaxId = sender.getString("TitleOrTaxId");
                        }

                        senderData.setName(senderName);
                        senderData.setPhone(senderPhone);
                        senderData.setAddress(senderAddress);
                        senderData.setContactName(senderContactName);
                        senderData.setTitleOrTaxId(senderTitleOrTaxId);

                        JSONObject receiver = jsonObject.getJSONObject("Receiver");
                        String receiverName = receiver.getString("Name");
                        String receiverPhone = receiver.getString("Phone");
                        String receiverAddress = receiver.getString("Address");
                        String receiverContactName = receiver.getString("ContactName");
                        String receiverTitleOrTaxId = "";

                        if(receiver.has("TitleOrTaxId")) {
                            receiverTitleOrTaxId = receiver.getString("TitleOrTaxId");
                        }

                        receiverData.setName(receiverName);
                        receiverData.setPhone(receiverPhone);
                        receiverData.setAddress(receiverAddress);
                        receiverData.setContactName(receiverContactName);
                        receiverData.setTitleOrTaxId(receiverTitleOrTaxId);

                        JSONObject allAmount = jsonObject.getJSONObject("AllAmount");
                        int totalAmount = allAmount.getInt("TotalAmount");
                        String currency = allAmount.getString("Currency");
                        int lalaAmount = allAmount.getInt("LalaAmount");
                        int discountAmount = allAmount.getInt("DiscountAmount");

                        // The intent below carries no extras, so what this method hands on is what
                        // it has written into the two singletons.
                        esafeData.setOrderRef(lalaMoveOrderId);
                        data.setTransactionId(transID);
                        data.setInvoiceAddress(receiptAddress);
                        data.setCarType(carType);
                        data.setSpecialType(specialType);
                        data.setDeliveryTime(deliveryTime);
                        data.setReMark(reMark);
                        data.setTotalAmount(totalAmount);
                        data.setCurrency(currency);
                        data.setLalaAmount(lalaAmount);
                        data.setDiscountAmount(discountAmount);
                        data.setOrderStatus(orderStatus);
                        data.setSenderData(senderData);
                        data.setReceiverData(receiverData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    Intent intent = new Intent(CongratulationsActivityWithPayment.this, LaLaMoveRecordActivity.class);
                    startActivity(intent);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Errors only close the loading state; the user sees no message and can tap the delivery
        // row again.
        @Override
        public void onError(String apiName, int responseCode)
        {
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception ex)
        {
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Each call adds a tag and mPaymentFlowCallback removes it. The retry handler calls this too,
     * so mMessageInfo must already be set; onResume only starts it after initView.
     */
    private void getPaymentFlow() {
        showLoadingDialog(GetPaymentFlow.class.getSimpleName());
        GetPaymentFlow callGetPaymentFlow = new GetPaymentFlow(
                mActivity, mPaymentFlowCallback, mMessageInfo.getChangeID());
        callGetPaymentFlow.startExecute();
    }

    private ApiCallback mPaymentFlowCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response)
                throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response)
                throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                // Only an answer named after GetPaymentFlow rebuilds mPaymentFlowInfo and redraws
                // the deposit section.
                if (apiName.equals(GetPaymentFlow.class.getSimpleName())) {
                    mPaymentFlowInfo = new PaymentFlowInfo(mActivity, jsonObject);
                    DKLog.d(TAG, Trace.getCurrentMethod()
                            + mPaymentFlowInfo);
                    initPaymentFlow();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The tag is removed even after a JSON error, so a bad body still lets the dialog
            // close.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int responseCode)
                throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + responseCode);

            // Errors retry after 5000 ms with no counter. Each retry adds a loading tag again, so
            // the dialog keeps coming back for as long as the call keeps failing and the screen is
            // open.
            mRetryGetPaymentFlowHandler.sendEmptyMessageDelayed(0, 5000);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception ex)
                throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + ex.getMessage());

            mRetryGetPaymentFlowHandler.sendEmptyMessageDelayed(0, 5000);
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Created while the activity is being constructed on the main thread, so each retry runs there
     * and getPaymentFlow may touch views.
     */
    private Handler mRetryGetPaymentFlowHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A closed screen asks no more.
            if (!isFinishing() && !isDestroyed())
                getPaymentFlow();
            return true;
        }
    });

    /**
     * Redraws the deposit section from mPaymentFlowInfo. The overall status is chosen first, then
     * my or their sub-status, and together they pick the info text and the button label; after
     * that the button's click action and the section's visibility are set. doConvertCurrency calls
     * this again once a conversion answer has been parsed.
     */
    private void initPaymentFlow() {
        try {
            // Starts an automatic transition, so the text and visibility changes below animate
            // inside the scroll view; without the transition classes it just redraws.
            TransitionManager.beginDelayedTransition(mScrollView);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        // Made visible on every run, because some branches of the previous run may have hidden it.
        mDepositButton.setVisibility(View.VISIBLE);

        // Statuses -3 to 0 share one text pair; unknown statuses fall to default and keep whatever
        // texts the previous run left.
        switch (mPaymentFlowInfo.getStatus()) {
            case -3:
            case -2:
            case -1:
            case 0:
                mDepositInfo.setTextKey("PrivateMessageCashView_InfoCountStr");
                mDepositButton.setTextKey("DepositStepView_User_PaymentFlow");
                break;
            case 1:
                // With my sub-status 1 or 2 the bond amount follows the message. When the bond's
                // currency differs from the saved currency (ignoring case), the code chooses, by
                // whether mConvertedCurrencyString is empty, between appending it and starting
                // doConvertCurrency.
                if(1 == mPaymentFlowInfo.getMyPaymentFlowStatus()){
                    StringBuilder sb = new StringBuilder();
                    sb.append(RemoteGetString.getRemoteString(mActivity, "DepositStepView_Waiting_For_Response"));
                    sb.append(" ");
                    sb.append(mPaymentFlowInfo.getCurrencyPerformanceBond());
                    if (!mPaymentFlowInfo.getCurrencyString().equalsIgnoreCase(SharedPrefsData.getCurrency(mActivity))) {
                        if (TextUtils.isEmpty(mConvertedCurrencyString)) {
                            sb.append(" ");
                            sb.append(mConvertedCurrencyString);
                        } else {
                            doConvertCurrency(mPaymentFlowInfo.getCurrencyString(),
                                    mPaymentFlowInfo.getPerformanceBond());
                        }
                    }
                    mDepositInfo.setText(sb.toString());
                    mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                }else if(2 == mPaymentFlowInfo.getMyPaymentFlowStatus()){
                    StringBuilder sb = new StringBuilder();
                    // mCOfferStatus is non-null here, because the payment flow request is only
                    // ever started from onResume after it was checked.
                    CChangeFormData targetUser = mCOfferStatus.getDealTarget();
                    sb.append(RemoteGetString.getRemoteString(mActivity,
                            "PrivateMessageCashView_Wanna_Use_CashFlow", targetUser.getName()));
                    sb.append("\n");
                    sb.append(mPaymentFlowInfo.getCurrencyPerformanceBond());
                    if (!mPaymentFlowInfo.getCurrencyString().equalsIgnoreCase(SharedPrefsData.getCurrency(mActivity))) {
                        if (TextUtils.isEmpty(mConvertedCurrencyString)) {
                            sb.append(" ");
                            sb.append(mConvertedCurrencyString);
                        } else {
                            doConvertCurrency(mPaymentFlowInfo.getCurrencyString(),
                                    mPaymentFlowInfo.getPerformanceBond());
                        }
                    }
                    mDepositInfo.setText(sb.toString());
                    mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                }else if(6 == mPaymentFlowInfo.getMyPaymentFlowStatus()){
                    mDepositInfo.setTextKey("DepositStepView_Re_Waiting_For_Response");
                    mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                }

                break;
            // A default text is built first and then replaced by the first branch that matches.
            // For example, two-step pay with one side paid shows PayFee_Title, and my sub-status 4
            // gives "You_Pay_OK, Go_To_Check". Their sub-status 5 is tested only when neither
            // earlier branch matched.
            case 2:
                StringBuilder hasPayinfoStr = new StringBuilder();
                hasPayinfoStr.append(RemoteGetString.getRemoteString(mActivity,
                        "PrivateMessageCashView_Use_CashFlow"));

                hasPayinfoStr.append(", ");
                hasPayinfoStr.append(RemoteGetString.getRemoteString(mActivity,
                        "CashPayCheckView_Go_To_Deposit"));

                if (mPaymentFlowInfo.isTwoStepPay() && mPaymentFlowInfo.isTwoStepPayOnlyPaidOne()) {
                    hasPayinfoStr = new StringBuilder();
                    hasPayinfoStr.append(RemoteGetString.getRemoteString(mActivity,
                            "CashPayPreviewView_PayFee_Title"));
                } else if (5 == mPaymentFlowInfo.getMyPaymentFlowStatus()
                        || 4 == mPaymentFlowInfo.getMyPaymentFlowStatus()) {
                    hasPayinfoStr = new StringBuilder();
                    hasPayinfoStr.append(RemoteGetString.getRemoteString(mActivity,
                            "DepositStepView_You_Pay_OK"));
                    hasPayinfoStr.append(", ");
                    hasPayinfoStr.append(RemoteGetString.getRemoteString(mActivity,
                            "DepositStepView_Go_To_Check"));
                } else if (5 == mPaymentFlowInfo.getTheirPaymentFlowStatus()) {
                    hasPayinfoStr = new StringBuilder();
                    hasPayinfoStr.append(RemoteGetString.getRemoteString(mActivity,
                            "CashPayCheckView_Wait_You_Deposit"));
                    hasPayinfoStr.append(", ");
                    hasPayinfoStr.append(RemoteGetString.getRemoteString(mActivity,
                            "CashPayCheckView_Go_To_Deposit"));
                }

                mDepositInfo.setText(hasPayinfoStr.toString());
                mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                break;
            case 3:
                mDepositInfo.setTextKey("DepositStepView_Pay_Ok_Can_Send");
                mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                break;
            case 4:
                mDepositInfo.setTextKey("CashConfirmView_Good_Receipt");
                mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");

                break;
            case 5:
                mDepositInfo.setTextKey("NotificationView_paymentFlowAlreadyRefunded");
                mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                break;
            case 6:
                mDepositInfo.setTextKey("CashConfirmView_Good_Receipt");
                mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                break;
            case 7:
                // Under status 7, my sub-statuses 10 and 9 split again on the pay time. When it
                // starts with the tested prefix, the info text changes and the button is hidden;
                // otherwise the button stays.
                if(10 == mPaymentFlowInfo.getMyPaymentFlowStatus()){
                    if(mPaymentFlowInfo.getMyPayTime().startsWith("0001-01-01")){
                        mDepositInfo.setTextKey("CashPayPreviewView_I_Cancel_Other_Deposited");
                        mDepositButton.setTextKey("DepositStepView_Cancel_Transaction_From_My_Side");
                        mDepositButton.setVisibility(View.GONE);
                    }else{
                        mDepositInfo.setTextKey("CashPayPreviewView_Cancel_Title");
                        mDepositButton.setTextKey("DepositStepView_Cancel_Transaction_From_My_Side");
                    }
                }else if(9 == mPaymentFlowInfo.getMyPaymentFlowStatus()){
                    if(mPaymentFlowInfo.getMyPayTime().startsWith("0001-01-01")){
                        mDepositInfo.setTextKey("CashPayPreviewView_Other_Cancel_Title");
                        mDepositButton.setTextKey("DepositStepView_Cancel_Transaction_From_Other_Side");
                        mDepositButton.setVisibility(View.GONE);
                    }else {
                        mDepositInfo.setTextKey("CashPayPreviewView_Other_Cancel_My_Deposited");
                        mDepositButton.setTextKey("DepositStepView_Cancel_Transaction_From_Other_Side");
                    }
                }else if(12 == mPaymentFlowInfo.getMyPaymentFlowStatus()){
                    mDepositInfo.setTextKey("NotificationView_paymentFlowAlreadyRefunded");
                    mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                }
                break;
            default:
                break;
        }

        // A payment flow that is present and not empty opens the payment screen directly.
        // Otherwise the cached availability decides. 11 and 12 each send an event and show a
        // not-available dialog, for this user or the other side respectively. Any other value,
        // including -99, reruns the availability check, so a later tap can get further.
        mDepositButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPaymentFlowInfo != null && !mPaymentFlowInfo.isEmpty()) {
                    mTracker.sendEvents("TouchPaymentFlowButton",
                            "FromSwapCompleteView_HasPayment",
                            String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID())
                            ,true);
                    TransferPaymentFlow transfer = new TransferPaymentFlow(mActivity,
                            mPaymentFlowInfo, mMessageInfo, mCOfferStatus);
                } else {
                    mTracker.sendEvents("TouchPaymentFlowButton",
                            "FromSwapCompleteView",
                            String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID())
                            ,true);

                    // The ID stays 0 when there is no account info, and events are sent only for a
                    // positive ID with message info present.
                    int id = 0;
                    AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                    if(accountInfo != null){
                        id = accountInfo.getID();
                    }

                    if(mIsPaymentFlowAvailable == 13
                            || (mPaymentFlowInfo != null && !mPaymentFlowInfo.isEmpty())) {
                        TransferPaymentFlow transfer = new TransferPaymentFlow(mActivity,
                                mPaymentFlowInfo, mMessageInfo, mCOfferStatus);
                    }else if(mIsPaymentFlowAvailable == 11){
                        if(id > 0 && mMessageInfo != null && !mMessageInfo.isEmpty()) {
                            mTracker.sendEvents("CongratulationsView_MyPaymentFlow_NotRelease",
                                    String.valueOf(id),
                                    mMessageInfo.getChangeID(),
                                    true);
                        }

                        showSwapubDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashSupplyView_Not_Available_For_You"));
                    }else if(mIsPaymentFlowAvailable == 12){
                        if(id > 0 && mMessageInfo != null && !mMessageInfo.isEmpty()) {
                            mTracker.sendEvents("CongratulationsView_TheirPaymentFlow_NotRelease",
                                    String.valueOf(id),
                                    mMessageInfo.getChangeID(),
                                    true);
                        }

                        showSwapubDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashSupplyView_Not_Available_For_The_Other_Side"));
                    }else{
                        checkPaymentFlowAvailable();
                    }
                }
            }
        });

        // Applied last, so the release flag alone decides whether the deposit section shows after
        // a redraw.
        if(UserProfile.isPaymentRelease()){
            mDepositLayout.setVisibility(View.VISIBLE);
        }else{
            mDepositLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a one-button alert with a remote title and confirm label; confirming only dismisses
     * it.
     */
    private void showSwapubDialog(String message) {
        SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
        swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"), message);
        swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapubAlertDialog.dismiss();
            }
        });
        swapubAlertDialog.show();
    }

    /**
     * Asks a converter for price in currency and reads the HTML answer with Jsoup. The selector
     * matches span elements whose class attribute is exactly "bld", and only the first one is
     * used. Its text must split on single spaces into exactly two tokens, an amount and a
     * currency. No loading dialog is used, and the refresh and error callbacks do nothing, so a
     * failed conversion doesn't trigger a redraw.
     */
    private void doConvertCurrency(String currency, double price) {
        GetCurrencyFromGoogle currencyFromGoogle = new GetCurrencyFromGoogle(
                mActivity, new ApiCallback() {
            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.e(TAG, "apiName : " + apiName + " , response" + response);

                try {
                    Document document = Jsoup.parse(response);
                    Elements elements = document.select("span[class=bld]");
                    if (elements.size() > 0) {
                        String bld = elements.get(0).text();
                        String target = "";
                        float amountVar = 0;
                        String[] tokens = bld.split(" ");
                        if (tokens.length == 2) {
                            try {
                                amountVar = Float.valueOf(tokens[0]);
                                target = tokens[1];
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // An amount that doesn't parse or isn't positive gives a zero figure. With
                        // a bad token list, target also stays "", so the result reads "(≈  0)".
                        if(amountVar <= 0){
                            mConvertedCurrencyString = String.format("(\u2248 %s 0)", target);
                        }else{
                            // Math.ceil rounds up, so 30.01 becomes 31. The default locale is used
                            // to format the digits.
                            mConvertedCurrencyString =
                                    String.format(Locale.getDefault(), "(\u2248 %s %d)", target, (int)Math.ceil(amountVar));
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // Runs after every answer that gets past the parse, even when no span was found
                // and the suffix is unchanged.
                initPaymentFlow();
            }

            @Override
            public void onRefresh(String apiName, String response) throws Exception {

            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {

            }

            @Override
            public void onError(String apiName, Exception ex) throws Exception {

            }
        }, price, currency);
        currencyFromGoogle.startExecute();
    }

    /**
     * Builds the deal link from the product, offer-user and owner IDs, captures a square image of
     * the offer view into fb_share.jpg, and opens the share dialog with that file URI and the
     * link. The path is kept in mCoverOfShareLinkOfFilePath so the Facebook upload sends the same
     * file.
     */
    private void shareOffer() {
        if (mCOfferStatus != null) {
            ShareDialogs sd = new ShareDialogs();

            String dealShareLink = sd.getDealShareLink(mCOfferStatus.getProduct().getProductID(),
                    String.valueOf(mCOfferStatus.getOfferUser().getID()),
                    String.valueOf(mCOfferStatus.getOwnerUser().getID()));
            String shareIntro = IntentShare.getMyShareDealString(this, mCOfferStatus, dealShareLink);

            Bitmap coverBitmap = Utilities.loadSquareBitmapFromView(mOfferDetailView);
            mCoverOfShareLinkOfFilePath = Utilities.saveBitmapToFile(coverBitmap,
                    GlobalConst.TEMP_PHOTOS_FOLDER + "fb_share.jpg");

            Bundle params = sd.createShareInfo(shareIntro, "file://" + mCoverOfShareLinkOfFilePath, ShareDialogs.ShareItem.Deal, mCOfferStatus.getProduct().getProductName());
            params.putString("KEY_SHARE_LINK", dealShareLink);

            sd.open(this, params, mShareCallback);
        }
    }

    /**
     * Both shareOffer and the screenshot handler write this path using the same file name under
     * the temp folder, and both the deal-mail upload and the Facebook upload read it.
     */
    private String mCoverOfShareLinkOfFilePath;

    /**
     * Facebook first uploads the cover picture and shares once the upload answer comes back.
     * Twitter captures the full, non-square view into its own file and passes it on together with
     * the other party's name. Weibo does nothing.
     */
    ShareDialogs.ShareCallback mShareCallback = new ShareDialogs.ShareCallback() {

        @Override
        public void shareFacebook(String title, String link) {
            uploadDealPicture(title, link);
        }

        @Override
        public void shareWeibo(String content) {
            // nothing
        }

        @Override
        public void shareTwitter(String content) {
            Bitmap coverBitmap = Utilities.loadBitmapFromView(mOfferDetailView);
            String imgPath = Utilities.saveBitmapToFile(coverBitmap, GlobalConst.TEMP_PHOTOS_FOLDER + "twitter_share.jpg");
            TwitterUtility.setTwitterTempShareName(mCOfferStatus.getDealTarget().getName());
            TwitterUtility.doShareTweetCheckLoginBefore(CongratulationsActivityWithPayment.this, content, imgPath, 3);
        }
    };

    /**
     * Uploads the cover file for the product. Only a successful result shares to Facebook: its
     * returned string is passed as the last argument, along with the title, an empty slot, the
     * deal text built without a link, and the link. A failure shares nothing and just closes the
     * loading state.
     */
    private void uploadDealPicture(final String title, final String link) {
        showLoadingDialog(PostUploadDealPicture.class.getSimpleName());

        PostUploadDealPicture post = new PostUploadDealPicture(this, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ResultString result = new ResultString(jsonObject);
                    if (result.isSuccess()) {
                        FacebookSDKManager.shareToFB(
                                mActivity,
                                title,
                                "",
                                IntentShare.getMyShareDealString(mActivity, mCOfferStatus, ""),
                                link,
                                result.getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int responseCode) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + responseCode);
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception ex) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + ex);
                hideLoadingDialog(apiName);
            }
        }, mCOfferStatus.getProduct().getProductID(), mCoverOfShareLinkOfFilePath);
        post.startExecute();
    }

    /**
     * Dispatches by view ID to the contact, rating, delivery and inquiry actions; any other view
     * is ignored.
     */
    private View.OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.autoFitTextView_exchange_user_email: {
                    sendEmail();
                    break;
                }
                case R.id.autoFitTextView_exchange_user_phone: {
                    phoneCall();
                    break;
                }
                case R.id.linearLayout_rating: {
                    takeRating();
                    break;
                }
                case R.id.linearLayout_contact: {
                    takePrivateMessage();
                    break;
                }
                case R.id.textView_delivery: {
                    takeDelivery();
                    break;
                }
                case R.id.textView_tracking: {
                    takeDeliveryInquiry();
                    break;
                }
                default:
                    break;
            }

        }
    };

    /**
     * Opens a mail chooser addressed to the other party, with the subject taken from a remote
     * string; nothing happens without an offer status.
     */
    private void sendEmail() {
        if (mCOfferStatus != null) {
            DKLog.d(TAG, Trace.getCurrentMethod());
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + mCOfferStatus.getDealTarget().getMail()));
            intent.putExtra(Intent.EXTRA_SUBJECT, RemoteGetString.getRemoteString(mActivity, "SwapCompleteView_Email_Content"));
            startActivity(Intent.createChooser(intent, null));
        }
    }

    /**
     * Without CALL_PHONE the method only asks for it; onRequestPermissionsResult calls this method
     * again on grant, and the second pass shows the confirmation dialog.
     */
    private void phoneCall() {
        if (ActivityCompat.checkSelfPermission(mActivity,
                Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PHONE_PERMISSION);

        }else {
            if (mCOfferStatus != null) {
                final String phone = mCOfferStatus.getDealTarget().getMobile();
                final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
                swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity, "SwapCompleteView_Check_Call"), phone);
                swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapCompleteView_Check_Call_OK"), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swapubAlertDialog.dismiss();
                        final Intent intent = new Intent(Intent.ACTION_CALL);
                        // The number gets a plus sign in front, so a stored mobile of "123" dials
                        // "tel:+123".
                        intent.setData(Uri.parse("tel:" + "+" + phone));
                        // Checked again because the permission can be revoked while the dialog is
                        // open; in that case the dialog closes and the request is repeated.
                        if (ActivityCompat.checkSelfPermission(mActivity,
                                Manifest.permission.CALL_PHONE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            // Permission is not granted
                            swapubAlertDialog.dismiss();
                            ActivityCompat.requestPermissions(mActivity,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    REQUEST_CALL_PHONE_PERMISSION);

                        } else {
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                // Thrown when no app handles ACTION_CALL; the tap then does
                                // nothing visible.
                                ex.printStackTrace();
                            }
                        }
                    }
                });
                swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mActivity, "SwapCompleteView_Check_Call_Cancel"), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swapubAlertDialog.dismiss();
                    }
                });
                swapubAlertDialog.show();
            }
        }
    }

    /*
     * Ratings
     */
    private void takeRating() {
        // Hands the activity and offer status to TransferRatingPage; nothing happens when the
        // offer status is null.
        if (mCOfferStatus != null) {
            TransferRatingPage transfer = new TransferRatingPage(mActivity, mCOfferStatus);
        }
    }

    private void takePrivateMessage() {
        if (mCOfferStatus != null) {
            // Passes the product ID, the offer user's ID and 0.
            TransferPrivateMessage transfer = new TransferPrivateMessage(mActivity,
                    mCOfferStatus.getProduct().getProductID(),
                    mCOfferStatus.getOfferUser().getID(), 0);
        }
    }

    private void takeDelivery() {
        // Sends an event only for a positive account ID, and stores the change ID in QuotationData
        // before opening the delivery page. Only the dim layer is hidden first; the panel keeps
        // its visibility.
        if (mCOfferStatus != null) {
            // GA
            AccountInfo ai = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
            if (ai != null) {
                int id = ai.getID();
                if (id > 0) {
                    mTracker.sendEvents("GoToDeliveryCreateView", "ClickButton", String.valueOf(id), true);
                }
            }

            QuotationData data = QuotationData.getInstance();
            data.setChangeID(mMessageInfo.getChangeID());

            mDeliveryLayoutDim.setVisibility(View.GONE);
            TransferDeliveryPage transfer = new TransferDeliveryPage(this, mCOfferStatus, mMessageInfo.getChangeID());
        }
    }

    // 物流查詢
    private void takeDeliveryInquiry() {
        // Unlike the other actions this one needs no offer status; it sends an event for a
        // positive account ID and opens the inquiry page.
        AccountInfo ai = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
        if (ai != null) {
            int id = ai.getID();
            if (id > 0) {
                mTracker.sendEvents("GoToDeliveryInquiryView", "ClickButton", String.valueOf(id), true);
            }
        }

        new TransferInquiryDeliveryPage(mActivity);
    }

    /**
     * Post交易分享圖片，成功後 Post毫秒連結
     */
    private void postDealMailPicture_v2() {
        // Uploads the captured cover for the product and reports to mApiCallback; a successful
        // upload makes that callback post the deal mail.
        PostDealMailPicture_v2 postDealMailPicture_v2 = new PostDealMailPicture_v2(
                getApplicationContext(),
                mApiCallback,
                mCOfferStatus.getProduct().getProductID(),
                mCoverOfShareLinkOfFilePath
        );
        postDealMailPicture_v2.startExecute();
    }

    /**
     * Post毫秒連結使用
     */
    private void postDealMail() {
        // Sends the change ID, and mApiCallback reads the result code to decide on retries.
        PostDealMail postDealMail = new PostDealMail(
                getApplicationContext(),
                mApiCallback,
                mMessageInfo.getChangeID()
        );
        postDealMail.startExecute();
    }

    /**
     * 圖片Post成功回調
     */
    private ApiCallback mApiCallback = new ApiCallback() {

        // Dispatches on apiName. A successful picture upload posts the mail. A failed mail with -7
        // resends the mail, and with -4 redoes the picture, capturing again first when no file
        // path is stored. Any other failure code ends the chain. For example, four -7 answers in a
        // row cause three resends and then stop.
        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, "apiName : " + apiName + " , response : " + response);

            if (apiName.equals(PostDealMailPicture_v2.class.getSimpleName())) {
                ResultInt myResult = new ResultInt(new JSONObject(response));
                // A successful picture upload leaves mRetryCount as it is, so the limit of three
                // counts resends across the whole chain and a -4 answer can't start it over.
                if (myResult.isSuccess()) {
                    postDealMail();
                }
            } else if (apiName.equals(PostDealMail.class.getSimpleName())) {
                ResultInt myResult = new ResultInt(new JSONObject(response));
                if (!myResult.isSuccess()) {
                    switch (myResult.getValue()) {
                        case -7:
                            if (mRetryCount < RETRY_COUNT) {
                                mRetryCount++;
                                // retry
                                postDealMail();
                            }
                            break;
                        case -4:
                            /*
                             * 圖片分享失敗(掛掉或是空)
                             * 重傳 amf::PostDealMailPicture_v2
                             * 最大重試三次
                             */
                            if (mRetryCount < RETRY_COUNT) {
                                mRetryCount++;
                                if (TextUtils.isEmpty(mCoverOfShareLinkOfFilePath)) {
                                    // 重新產生截圖
                                    mOfferDetailView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
                                } else {
                                    // 直接重傳圖片
                                    postDealMailPicture_v2();
                                }
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        // Errors are only logged; this chain never shows the loading dialog, so there is no tag to
        // remove.
        @Override
        public void onError(String apiName, int responseCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + responseCode);
        }

        @Override
        public void onError(String apiName, Exception ex) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + ex.getMessage());
        }
    };

    /**
     * Layout完成後進行截圖並上傳
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Removes itself first, so the capture is scheduled once per registration even though
        // layout passes repeat. The delay gives the view time to draw its content before it is
        // captured.
        @Override
        public void onGlobalLayout() {
            mOfferDetailView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            mScreenshotHandler.sendEmptyMessageDelayed(0, 500);
        }
    };

    /**
     * Captures the offer view square into fb_share.jpg, stores the path, and starts the upload. A
     * NullPointerException during capture is printed and ends the chain.
     */
    Handler mScreenshotHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Bitmap coverBitmap = Utilities.loadSquareBitmapFromView(mOfferDetailView);
                mCoverOfShareLinkOfFilePath = Utilities.saveBitmapToFile(coverBitmap,
                        GlobalConst.TEMP_PHOTOS_FOLDER + "fb_share.jpg");
                postDealMailPicture_v2();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
            return true;
        }
    });

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty result array, which comes back when the request is interrupted, is ignored.
        if (grantResults.length == 0) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CALL_PHONE_PERMISSION: {
                // Only the first result is read because this screen requests one permission at a
                // time; a grant reruns phoneCall.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 撥打電話
                    phoneCall();
                }
            }
        }
    }

    /**
     * Toggles the delivery panel and its dim layer together, with the same animation choice as
     * closing. isShown is also false when an ancestor is hidden, and then the panel opens. An
     * event is sent when the account ID is positive and a change ID exists.
     */
    private void showOfferDeliveryActivity() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TransitionManager.beginDelayedTransition(mDeliveryLayout, new Slide(Gravity.BOTTOM));
            } else {
                TransitionManager.beginDelayedTransition(mDeliveryLayout, new ChangeBounds());
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }

        if (mDeliveryLayoutDim.isShown()) {
            mDeliveryLayoutDim.setVisibility(View.GONE);
            mDeliveryLayout.setVisibility(View.GONE);
        } else {
            mDeliveryLayoutDim.setVisibility(View.VISIBLE);
            mDeliveryLayout.setVisibility(View.VISIBLE);
        }

        AccountInfo ai = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
        if (ai != null) {
            int id = ai.getID();
            if (id > 0 && mMessageInfo != null && !TextUtils.isEmpty(mMessageInfo.getChangeID())) {
                mTracker.sendEvents(
                        "CongratulationsView_Delivery_Button",
                        String.valueOf(id),
                        mMessageInfo.getChangeID(),
                        true);
            }
        }
    }

    /**
     * 顯示Loading狀態
     */
    private void showLoadingDialog(final String processTag) {
        // The tag is queued before show, so hideLoadingDialog for any other request can't close
        // the dialog while this one is pending.
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * 關閉Loading狀態
     */
    private void hideLoadingDialog(final String processTag) {
        // Closes only when no tags remain, after a 100 ms delay. For example, with GetPaymentFlow
        // and the availability check both in flight, the first answer leaves the dialog open until
        // the second one arrives.
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 140 goes to TwitterUtility, the Facebook login request code goes to
        // FacebookSDKManager, and all other results are left to the superclass.
        super.onActivityResult(requestCode, resultCode, data);

        if (140 == requestCode) {
            TwitterUtility.onActivityResult(requestCode, resultCode, data);
        } else {
            if (CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() == requestCode) {
                FacebookSDKManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}

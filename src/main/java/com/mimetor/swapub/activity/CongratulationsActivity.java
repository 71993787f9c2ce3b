/*
 * Shows the finished-exchange screen for one offer. It reads a COfferStatus and a MessageInfo from
 * the launching intent's extras, fills in the partner's name, email and phone, and wires six
 * action buttons through one shared click listener. The toolbar share button renders the offer
 * detail view to a square bitmap and saves it to a temp file whose path is kept in a field. It
 * then opens share dialogs, and the Facebook route uploads that picture before sharing. A second
 * callback runs the confirmation-mail exchange, resending on failure codes -7 and -4 under one
 * shared retry counter, with -4 re-uploading the picture first. A loading dialog tracks pending
 * requests by API-name tags.
 */
package com.mimetor.swapub.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.facebook.internal.CallbackManagerImpl;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.twitter.TwitterUtility;
import com.mimetor.swapub.udclibrary.activity.InquiryShippingActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDealMail;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDealMailPicture_v2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostUploadDealPicture;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferDeliveryPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.TransferRatingPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.CChangeFormData;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultString;
import com.mimetor.swapub.udclibrary.sdk.FacebookSDKManager;
import com.mimetor.swapub.udclibrary.share.IntentShare;
import com.mimetor.swapub.udclibrary.share.ShareDialogs;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import org.json.JSONObject;

public class CongratulationsActivity extends AppCompatActivity {
    /**
     * Log tag passed to every DKLog call in this activity.
     */
    private final String TAG = "CongratulationsActivity";

    /**
     * Fetched from the application in onCreate and used by onResume to report the screen name.
     */
    private GATracker mTracker;
    /**
     * Created in onCreate and driven by process tags named after API classes, so overlapping
     * requests keep it open until each has removed its tag.
     */
    private LoadingDialog mLoadingDialog;

    //Views.
    private Toolbar mToolbar;
    /**
     * Rendered into bitmaps for share covers and for the mail picture. It must be laid out before
     * capture, which is why the -4 path waits for a global layout before taking a screenshot.
     */
    private OfferDetailView mOfferDetailView;
    private TextView mInformationTextView;
    private AutoFitTextView mExchangeUserNameTextView;
    private AutoFitTextView mExchangeUserPhoneTextView;
    private AutoFitTextView mExchangeUserEmailTextView;

    private AutoFitTextView mEmailTextButton;
    private AutoFitTextView mCallTextButton;
    private AutoFitTextView mRatingTextButton;
    private AutoFitTextView mPrivateMessageTextButton;
    private AutoFitTextView mDeliveryTextButton;
    private AutoFitTextView mDeliveryInquiryTextButton;
    private LinearLayout mDeliveryLinearLayout;

    /**
     * Filled from the "MessageInfo" extra; supplies the change ID used by takeDelivery and
     * postDealMail.
     */
    private MessageInfo mMessageInfo;
    /**
     * Filled from the "COfferStatus" extra; most actions here do nothing when it is null.
     */
    private COfferStatus mCOfferStatus;
    /**
     * Cap on PostDealMail resends, shared by the -7 and -4 failure cases.
     */
    private final int RETRY_COUNT = 3;
    /**
     * Only ever incremented, so the cap applies across the whole life of this activity instance.
     */
    private int mRetryCount = 0;
    /**
     * Set by shareOffer or by the screenshot handler, both writing fb_share.jpg in the temp
     * folder. An empty or null value means no capture exists yet, which sends the -4 case to the
     * layout listener instead of straight to the upload.
     */
    private String mCoverOfShareLinkOfFilePath;//分享圖片路徑。
    private boolean mFirstCongratulation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_congratulations);
        mLoadingDialog = new LoadingDialog(this);

        mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();

        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        mOfferDetailView = (OfferDetailView)findViewById(R.id.offer_detail_view);
        mInformationTextView = (TextView)findViewById(R.id.textView_information);

        mExchangeUserNameTextView = (AutoFitTextView)findViewById(R.id.autoFitTextView_exchange_user_name);
        mExchangeUserEmailTextView = (AutoFitTextView)findViewById(R.id.autoFitTextView_exchange_user_email);
        mExchangeUserPhoneTextView = (AutoFitTextView)findViewById(R.id.autoFitTextView_exchange_user_phone);

        mEmailTextButton = (AutoFitTextView)findViewById(R.id.autoFitTextView_button_email);
        mCallTextButton = (AutoFitTextView)findViewById(R.id.autoFitTextView_button_call);
        mRatingTextButton = (AutoFitTextView)findViewById(R.id.autoFitTextView_button_rating);
        mPrivateMessageTextButton = (AutoFitTextView)findViewById(R.id.autoFitTextView_button_private_message);
        mDeliveryTextButton = (AutoFitTextView)findViewById(R.id.autoFitTextView_button_delivery);
        mDeliveryInquiryTextButton = (AutoFitTextView)findViewById(R.id.autoFitTextView_button_delivery_inquiry);

        mDeliveryLinearLayout = (LinearLayout)findViewById(R.id.linearLayout_delivery_panel);

        // All six buttons share one listener that switches on view ID, so a new button needs both
        // a registration here and a case in mOnClickListener.
        mEmailTextButton.setOnClickListener(mOnClickListener);
        mCallTextButton.setOnClickListener(mOnClickListener);
        mRatingTextButton.setOnClickListener(mOnClickListener);
        mPrivateMessageTextButton.setOnClickListener(mOnClickListener);
        mDeliveryTextButton.setOnClickListener(mOnClickListener);
        mDeliveryInquiryTextButton.setOnClickListener(mOnClickListener);

        // Both calls write into the views found above, so they must stay after the findViewById
        // calls.
        toolbarConfigure();
        initView();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reported on every resume, not only on creation, so returning from a called screen is
        // tracked again.
        mTracker.setScreenName("CongratulationsView", false);
    }

    /**
     * Sets the title key, a close button that acts like Back, and a share button.
     * ToolbarController may return null for either button, hence the guards.
     */
    private void toolbarConfigure(){
        ToolbarController.setHeaderTitleStringKey(mToolbar, "SwapCompleteView_Nav_Title");
        ImageButton leftImageButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_close);

        if(leftImageButton != null){
            leftImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        ImageButton rightImageButton = ToolbarController.setRightButtonResource(mToolbar, R.drawable.share_selector_white);

        if(rightImageButton != null){
            rightImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareOffer();
                }
            });
        }
    }

    @Override
    public void onBackPressed(){
        // The transition is overridden after super so this exit uses a slide-out to the bottom
        // instead of the default animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    private void initView(){
        //取得Bundle
        Bundle bundle = getIntent().getExtras();

        // With no extras both objects stay null, nothing below is filled in, and most buttons do
        // nothing.
        if(bundle != null){
            mCOfferStatus = bundle.getParcelable("COfferStatus");
            mMessageInfo = bundle.getParcelable("MessageInfo");
            mFirstCongratulation = bundle.getBoolean("FirstCongratulation", false);
        }

        if(mCOfferStatus != null){
            // The deal target is the other party; its name, mail and mobile fill the contact
            // fields.
            CChangeFormData user = mCOfferStatus.getDealTarget();

            mExchangeUserNameTextView.setText(user.getName());
            mExchangeUserEmailTextView.setText(user.getMail());

            // The remote string for the screen title gets the partner's name substituted in.
            mInformationTextView.setText(RemoteGetString.getRemoteString(getApplicationContext(), "SwapCompleteView_Title", user.getName()));

            mOfferDetailView.initialization(this, mCOfferStatus, "");

            if(!TextUtils.isEmpty(user.getMobile())){//沒手機， 沒有撥打電話按鈕。
                // This is the only place the call button is made visible; nothing here hides it.
                mCallTextButton.setVisibility(View.VISIBLE);
                mExchangeUserPhoneTextView.setText(user.getMobile());
            }

            //目前只有台灣顯示郵寄物品按鈕。
            if(GlobalConst.getCountryCode(getApplicationContext()).toLowerCase().contains("tw")){
                // The country test is a substring match on the lowercased code, so any code
                // containing "tw" shows the delivery panel.
                mDeliveryLinearLayout.setVisibility(View.VISIBLE);
                mDeliveryTextButton.setVisibility(View.VISIBLE);
            }else{
                mDeliveryTextButton.setVisibility(View.GONE);
            }

            //自己的提供交換單不能按 "寄送實體物品"
            if(mCOfferStatus.getOfferUser() != null &&
                    UserProfile.getMyAccountInfo(CongratulationsActivity.this) != null &&
                    mCOfferStatus.getOfferUser().getID() == UserProfile.getMyAccountInfo(CongratulationsActivity.this).getID()){
                // Reached only when the offer user's ID equals the signed-in account's ID. An
                // offer with no items then hides the delivery button again, even if the country
                // check just showed it.
                if(mCOfferStatus.getOffer().getItems().size() < 1){
                    mDeliveryTextButton.setVisibility(View.GONE);
                }
            }
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's ID; an ID with no case is ignored.
            switch (v.getId()){

                case R.id.autoFitTextView_button_email:
                    sendEmail();
                    break;
                case R.id.autoFitTextView_button_call:
                    phoneCall();
                    break;
                case R.id.autoFitTextView_button_rating:
                    takeRating();
                    break;
                case R.id.autoFitTextView_button_private_message:
                    takePrivateMessage();
                    break;
                case R.id.autoFitTextView_button_delivery:
                    takeDelivery();
                    break;
                case R.id.autoFitTextView_button_delivery_inquiry:
                    takeDeliveryInquiry();
                    break;
            }
        }
    };

    private void shareOffer(){
        if(mCOfferStatus != null){
            ShareDialogs shareDialogs = new ShareDialogs();
            // The link is built from the product ID plus the offer user and owner user IDs,
            // converted to strings.
            final String shareLink = shareDialogs.getDealShareLink(
                            mCOfferStatus.getProduct().getProductID(),
                            String.valueOf(mCOfferStatus.getOfferUser().getID()),
                            String.valueOf(mCOfferStatus.getOwnerUser().getID()));
            final String shareString = IntentShare.getMyShareDealString(this, mCOfferStatus, shareLink);

            // Each share overwrites fb_share.jpg with a fresh square capture, so the stored path
            // always points at the latest render.
            Bitmap imgMap = Utilities.loadSquareBitmapFromView(mOfferDetailView);
            //Keep cover picture of share link.
            mCoverOfShareLinkOfFilePath = Utilities.saveBitmapToFile(imgMap, GlobalConst.TEMP_PHOTOS_FOLDER + "fb_share.jpg");
            DKLog.d(TAG, Trace.getCurrentMethod() + "mCoverOfShareLinkOfFilePath = " + mCoverOfShareLinkOfFilePath);

            String tagString = "file://" + mCoverOfShareLinkOfFilePath;
            Bundle bundle = shareDialogs.createShareInfo(shareString, tagString, ShareDialogs.ShareItem.Deal, mCOfferStatus.getProduct().getProductName());
            // The raw link travels with the bundle under KEY_SHARE_LINK; the network the user
            // picks is reported back through mShareCallback.
            bundle.putString("KEY_SHARE_LINK", shareLink);
            shareDialogs.open(this, bundle, mShareCallback);
        }
    }

    private void sendEmail(){
        if(mCOfferStatus != null){
            DKLog.d(TAG, Trace.getCurrentMethod());
            // ACTION_SENDTO with a mailto: URI addressed to the deal target; the chooser gets a
            // null title.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            String uriText = "mailto:" + mCOfferStatus.getDealTarget().getMail();
            Uri uri = Uri.parse(uriText);
            emailIntent.setData(uri);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.SwapCompleteView_Email_Content));
            startActivity(Intent.createChooser(emailIntent, null));
        }
    }

    /**
     * Matched in onRequestPermissionsResult to resume the call flow after the user answers.
     */
    private static final int REQUEST_CALL_PHONE_PERMISSION = 103;
    private void phoneCall(){
        // Without the permission this only requests it and returns; a grant re-enters phoneCall
        // through onRequestPermissionsResult.
        if(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ){
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PHONE_PERMISSION);
            return;
        }

        if(mCOfferStatus != null){
            final String phoneNumber = mCOfferStatus.getDealTarget().getMobile();
            final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(this);
            // The confirm dialog shows the number before anything is dialed.
            swapubAlertDialog.init(RemoteGetString.getRemoteString(this, "SwapCompleteView_Check_Call"), phoneNumber);
            swapubAlertDialog.setConfirmButtonOnClickListener(
                    RemoteGetString.getRemoteString(this, "SwapCompleteView_Check_Call_OK"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            swapubAlertDialog.dismiss();
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            // A plus is always prepended, so a stored mobile of "123456" dials
                            // "tel:+123456".
                            callIntent.setData(Uri.parse("tel:+" + phoneNumber));

                            // The permission is checked again at click time because the dialog can
                            // stay open after the first check.
                            if(ActivityCompat.checkSelfPermission(CongratulationsActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ){
                                ActivityCompat.requestPermissions(CongratulationsActivity.this,
                                        new String[]{android.Manifest.permission.CALL_PHONE},
                                        REQUEST_CALL_PHONE_PERMISSION);
                                return;
                            }
                            // If no activity handles ACTION_CALL, the exception is only printed
                            // and the screen stays as it is.
                            try {
                                startActivity(callIntent);
                            } catch (ActivityNotFoundException activityException) {
                                activityException.printStackTrace();
                            }
                        }
                    }
            );
            swapubAlertDialog.setCancelButtonOnClickListener(
                    RemoteGetString.getRemoteString(this, "SwapCompleteView_Check_Call_Cancel"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            swapubAlertDialog.dismiss();
                        }
                    }
            );
            swapubAlertDialog.show();
        }
    }

    private void takeRating(){
        if(mCOfferStatus != null){
            // Constructed only for the navigation its constructor performs; the instance is not
            // kept.
            new TransferRatingPage(this, mCOfferStatus);
        }
    }

    private void takePrivateMessage(){
        // Passes the product ID and the offer user's ID; the comments below describe both
        // directions of the offer.
        if(mCOfferStatus != null){
            //自己提供，對方要交換我的服務。
            //對方提供，我想跟對方交換服務
            new TransferPrivateMessage(this, mCOfferStatus.getProduct().getProductID(), mCOfferStatus.getOfferUser().getID(), 0);
        }
    }

    private void takeDelivery(){
        if(mCOfferStatus != null){
            // The change ID is stored in the QuotationData singleton before the delivery page
            // opens, so later delivery screens can read it from there.
            QuotationData.getInstance().setChangeID(mMessageInfo.getChangeID());//儲存呼叫物流訊息。
            new TransferDeliveryPage(this, mCOfferStatus, mMessageInfo.getChangeID());
        }
    }

    private void takeDeliveryInquiry(){
        // An empty bundle is attached, so the inquiry screen starts with no arguments.
        Bundle taskBundle = new Bundle();
        Intent deliveryIntent = new Intent();
        deliveryIntent.putExtras(taskBundle);
        deliveryIntent.setClass(CongratulationsActivity.this, InquiryShippingActivity.class);
        startActivity(deliveryIntent);
        // Slides the inquiry screen in from the bottom, the opposite of this screen's own Back
        // exit.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }

    private void postDealMailPicture_v2(){
        // Uploads the current cover file under the product ID; the reply comes back to
        // mApiCallback under this class's simple name.
        new PostDealMailPicture_v2(getApplicationContext(), mApiCallback, mCOfferStatus.getProduct().getProductID(), mCoverOfShareLinkOfFilePath).startExecute();
    }

    private void postDealMail(){//寄送交換單確認信。
        // Sends the mail for the stored change ID; the reply comes back to mApiCallback as
        // PostDealMail.
        new PostDealMail(getApplicationContext(), mApiCallback, mMessageInfo.getChangeID()).startExecute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PHONE_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    phoneCall();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 140 goes to TwitterUtility and the Facebook login code goes to
        // FacebookSDKManager; any other result only reaches super.
        if(requestCode == 140) {
            TwitterUtility.onActivityResult(requestCode, resultCode, data);
        }else if(requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()){
            FacebookSDKManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Facebook shares go through an upload first. Twitter saves its own full, non-square capture
     * to twitter_share.jpg. Weibo does nothing.
     */
    ShareDialogs.ShareCallback mShareCallback = new ShareDialogs.ShareCallback() {
        @Override
        public void shareFacebook(String shareString, String shareLink) {
            uploadDealPicture(shareString, shareLink);
        }

        @Override
        public void shareTwitter(String shareString) {
            String previewBitmapPath = Utilities.saveBitmapToFile(Utilities.loadBitmapFromView(mOfferDetailView),
                    GlobalConst.TEMP_PHOTOS_FOLDER + "twitter_share.jpg");

            // The partner's name is stored in TwitterUtility before the tweet starts, for use
            // during the login check that may come first.
            TwitterUtility.setTwitterTempShareName(mCOfferStatus.getDealTarget().getName());
            TwitterUtility.doShareTweetCheckLoginBefore(CongratulationsActivity.this, shareString, previewBitmapPath, 3);
        }

        @Override
        public void shareWeibo(String shareString) {

        }
    };

    private void uploadDealPicture(final String shareString, final String shareLink){
        // The loading dialog is tagged with the upload class name, and every callback below
        // removes the same tag.
        showLoadingDialog(PostUploadDealPicture.class.getSimpleName());
        new PostUploadDealPicture(this, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                // Refresh replies go through the same parsing and dialog-closing path as normal
                // replies.
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                try {
                    ResultString resultString = new ResultString(new JSONObject(response));

                    // Only a success reply shares. Its string value is passed to shareToFB as the
                    // last argument, along with a second share string built with an empty link.
                    if (resultString.isSuccess()) {
                        FacebookSDKManager.shareToFB(CongratulationsActivity.this,
                                shareString,
                                "",
                                IntentShare.getMyShareDealString(CongratulationsActivity.this, mCOfferStatus, ""),
                                shareLink,
                                resultString.getValue());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // Placed after the try/catch so a parse failure still closes the dialog.
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception);
                hideLoadingDialog(apiName);
            }
        }, mCOfferStatus.getProduct().getProductID(), mCoverOfShareLinkOfFilePath).startExecute();
    }

    ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            // Refresh replies are treated exactly like normal replies.
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, "apiName : " + apiName + " , response : " + response );

            // Replies are routed by API class simple name; any other name is ignored.
            if( apiName.equals(PostDealMailPicture_v2.class.getSimpleName()) ){
                ResultInt resultInt = new ResultInt(new JSONObject(response));

                // A successful picture upload always chains into a new mail send. Its result
                // returns here as PostDealMail, and the -4 case can start another upload. The
                // counter check is what ends this loop, so the upload leaves the counter as it is.
                if( resultInt.isSuccess() ){
                    postDealMail();//發送確認信裡面有交換單圖片。
                }
            }else if(  apiName.equals(PostDealMail.class.getSimpleName())  ){
                ResultInt resultInt = new ResultInt(new JSONObject(response));

                // Success ends the exchange. Among failures only -7 and -4 are handled, and other
                // values are dropped.
                if( !resultInt.isSuccess() ){
                    switch (resultInt.getValue()){
                        case -7:{//補上圖片，再次發送。
                            // Both retry cases share one counter. With RETRY_COUNT = 3 it goes
                            // 0→1→2→3, so at most three resends happen, counting -7 and -4
                            // together.
                            if(mRetryCount < RETRY_COUNT){
                                mRetryCount ++;
                                postDealMail();
                            }

                            break;
                        }
                        case -4:{//補上圖片，再次發送。
                            if(mRetryCount < RETRY_COUNT){
                                mRetryCount ++;

                                //當使用者首次交換完呼叫這個的時候，有可能沒有上傳分享時需要用的圖，所以沒有mCoverOfShareLinkOfFilePath 路徑。
                                if (TextUtils.isEmpty(mCoverOfShareLinkOfFilePath)){
                                    // With no cover yet, capture is deferred to the next global
                                    // layout; the listener then hands off to mScreenshotHandler,
                                    // which saves the file and uploads.
                                    mOfferDetailView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
                                }else{
                                    postDealMailPicture_v2();//重新上傳圖片， 然後發送確認信。
                                }
                            }

                            break;
                        }
                    }
                }
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            // Transport errors are only logged, so they neither retry nor touch the retry counter.
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " +  apiName + ", statusCode = " + statusCode);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
        }
    };

    /**
     * The tag is added before showing, so a later hide for another API cannot close the dialog
     * while this request is still pending.
     */
    private void showLoadingDialog(String apiName) {
        DKLog.d(TAG, Trace.getCurrentMethod() + apiName);
        if (mLoadingDialog != null){
            mLoadingDialog.putProcessTag(apiName);
            mLoadingDialog.show();
        }
    }

    /**
     * With two pending tags, the first hide leaves the dialog open and only the second one closes
     * it, after a 100 ms delay.
     */
    private void hideLoadingDialog(String apiName) {
        DKLog.w(TAG, Trace.getCurrentMethod() + apiName);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(apiName);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                //防止切換太快，話畫面還沒Rendering完成，所以多delay一些時間。
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removed on its first call, so each registration produces exactly one screenshot.
            mOfferDetailView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);

            // Message 0 is posted with a 500 ms delay; the handler ignores what.
            mScreenshotHandler.sendEmptyMessageDelayed(0, 500);//Prevent mOfferDetailView not render done.
        }
    };

    /**
     * Created with the activity, so it runs on the thread that built the activity. Any message
     * triggers a capture, a save to fb_share.jpg and an upload.
     */
    Handler mScreenshotHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bitmap imgMap = Utilities.loadSquareBitmapFromView(mOfferDetailView);
            //keep mOfferDetailView image to fb_share.jpg
            mCoverOfShareLinkOfFilePath = Utilities.saveBitmapToFile(imgMap, GlobalConst.TEMP_PHOTOS_FOLDER + "fb_share.jpg");
            // The upload reply returns as PostDealMailPicture_v2, and a success sends the mail
            // again.
            postDealMailPicture_v2();

            return true;
        }
    });
}

/*
 * Shows a confirmation screen that collects the user's name, email and phone before an offer is
 * sent or a deal is made, then drives the matching chain of API calls. onCreate reads the mode,
 * message, product and offer JSON from the intent extras, wires the views and fetches the account
 * to pre-fill the form. The send button checks the fields and starts a mode-specific request:
 * NewOffer posts an offer (creating or looking up a message first if needed), EditOffer puts the
 * offer, and Deal goes straight to the contact form. Every response comes back through the one
 * apiCallback, which branches on the request's class name. It fills the contact form, then closes
 * with a broadcast or, for a deal, makes the deal. The loading dialog is keyed by those same
 * class-name tags, so it stays open while any step of a chain is pending.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.record.ui.OrdersReceivedFragment;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMyAccount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostChangeForm2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostOffer;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutMakeDeal;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutOffer;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferOTPPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivacyPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.TransferTermsPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utility.signalr.SignalRUtil;
import com.mimetor.swapub.utils.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmationActivity extends AppCompatActivity {
    public static final String TAG = "ConfirmationActivity";

    public enum Mode{
        Deal,
        NewOffer,
        EditOffer,
        None
    }

    /**
     * Kept as a field so the anonymous listeners and callbacks below can reach the activity and
     * its application context.
     */
    private Activity mActivity = this;
    /**
     * Stays null until the GetMyAccount response arrives or an OTP result reloads it. The phone
     * watcher and the send check both skip their account comparison while it is null.
     */
    private AccountInfo mAccountInfo = null;
    /**
     * With the default None, a send that passes validation starts no request at all.
     */
    private Mode mMode = Mode.None;

    private Toolbar toolbar;
    private RelativeLayout rootRelativeLayout;
    private EditText nameEditText;
    private EditText emailEditText;
    private EditText phoneEditText;
    private RelativeLayout optionalRelativeLayout;
    private CheckBox optionalCheckBox;
    private TextView cancelTextView;
    private TextView sendTextView;
    private TextView termsTextView;
    private TextView privacyTextView;

    private ProductInfo mProductInfo;
    /**
     * Set only in fillContactForm. Once the form is accepted it is later sent over the SignalR hub
     * as the argument of ChangeOffer or MakeDeal.
     */
    private String mChangeID;
    /**
     * Written by the NewOffer send path, the PostMessage response and the GetMessage response. The
     * PostOffer response then copies it into TransferPrivateMessage.messageID.
     */
    private String messageID;
    private MessageInfo mMessageInfo;
    /**
     * Request body passed unchanged to PostOffer and PutOffer. It stays null if the extras are
     * missing or the string fails to parse.
     */
    private JSONObject mOfferJSONObject;
    /**
     * Tracks pending requests by tag. showLoadingDialog adds a tag, and hideLoadingDialog removes
     * it and closes the dialog once no tags remain.
     */
    private LoadingDialog mLoadingDialog;

    private GATracker mTracker;

    /**
     * Uses the intent extras as arguments. The result is null when the activity was started with
     * no extras, which onCreate checks before reading.
     */
    private Bundle getArguments() {
        return getIntent().getExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());
        // Casts the application context, so the app's Application class must be UdcApplication or
        // this line throws.
        mTracker = ((UdcApplication)getApplicationContext()).getDefaultTracker();
        // Created before any request is started so that showLoadingDialog never sees it null
        // during normal use.
        mLoadingDialog = new LoadingDialog(mActivity);

        try{
            if(getArguments() != null){
                // The extras are read in order inside one try. If parsing the offer string throws,
                // the mode and parcels already read are kept and mOfferJSONObject stays null. If
                // the Mode extra is absent, mMode becomes null rather than None.
                mMode = (Mode) getArguments().getSerializable("Mode");
                mMessageInfo = getArguments().getParcelable("MessageInfo");
                mProductInfo = getArguments().getParcelable("ProductInfo");
                mOfferJSONObject = new JSONObject(getArguments().getString("OfferInfoString"));
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        // The layout must be set before the findViewById calls below, or they would all return
        // null.
        setContentView(R.layout.fragment_confirmation_layout);

        nameEditText = (EditText)findViewById(R.id.editText_name);
        emailEditText = (EditText)findViewById(R.id.editText_email);
        phoneEditText = (EditText)findViewById(R.id.editText_phone);
        optionalRelativeLayout = (RelativeLayout)findViewById(R.id.relativeLayout_confirm_optional);
        rootRelativeLayout = (RelativeLayout)findViewById(R.id.relativeLayout_root);
        optionalCheckBox = (CheckBox)findViewById(R.id.checkBox_optional);
        cancelTextView = (TextView)findViewById(R.id.textView_cancel);
        sendTextView = (TextView)findViewById(R.id.textView_send);
        termsTextView = (TextView)findViewById(R.id.textView_term);
        privacyTextView = (TextView)findViewById(R.id.textView_privacy);

        // Only the root layout gets the listener, so touching empty space hides the keyboard while
        // taps that a child view consumes do not.
        setupHideSoftKeyboardTapOutside(rootRelativeLayout);

        // Tapping anywhere on the row calls performClick, which toggles the checkbox and so also
        // fires its checked-change listener.
        optionalRelativeLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                optionalCheckBox.performClick();
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check icon is managed only once a verified account is loaded. It appears
                // when the text equals the verified number exactly. For example, with verified
                // number 12345, typing a 6 removes the icon and deleting it restores the icon.
                if (mAccountInfo != null && mAccountInfo.getVerification().phoneNumberVerified){
                    if (mAccountInfo.getVerification().phoneNumber.equals(editable.toString())) {
                        DKLog.d(TAG, Trace.getCurrentMethod() + "OTP phone " + editable);
                        phoneEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mActivity.getApplicationContext(),
                                        R.drawable.common_otp_check), null);
                    }
                    else{
                        DKLog.d(TAG, Trace.getCurrentMethod() + "NEW phone " + editable);
                        phoneEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
            }
        });

        optionalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The tip appears only when the box becomes checked. Even when checked, the send
                // check still requires a phone; fillContactForm then sends an empty Mobile value.
                if (b){
                    SwapubAlertDialog dialog = new SwapubAlertDialog(ConfirmationActivity.this);
                    dialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"),
                            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapConfirmView_Hide_Phone_Number_Tip"));
                    dialog.show();
                }
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Finishes without the slide-out transition that close() applies.
                finish();
            }
        });

        sendTextView.setOnClickListener(sendClickListener);

        termsTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                new TransferTermsPage(ConfirmationActivity.this);
            }
        });

        privacyTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                new TransferPrivacyPage(ConfirmationActivity.this);
            }
        });

        toolbarConfigure();

        // Nothing earlier in onCreate sets mAccountInfo, so the account is fetched on every
        // creation. The tag is queued first so the response's hideLoadingDialog call can remove
        // it.
        if (mAccountInfo == null) {
            showLoadingDialog(GetMyAccount.class.getSimpleName());
            new GetMyAccount(mActivity.getApplicationContext(), apiCallback).startExecute();
        }
    }

    /**
     * onTouch returns false, so the event is not consumed and the view still handles the touch
     * normally after the keyboard is hidden.
     */
    public void setupHideSoftKeyboardTapOutside(View view) {
        //Set up touch listener for non-text box view to hide software keyboard.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utilities.hideSoftKeyboard(ConfirmationActivity.this);
                return false;
            }
        });
    }

    /**
     * Builds the contact form for a given change ID and posts it as PostChangeForm2. The change ID
     * is stored in mChangeID so the later hub messages can refer to it. For example, with the hide
     * box checked the body is {"ChangeID":id,"Name":...,"Mail":...,"Mobile":"","Address":""}. A
     * JSONException stops the post and is only printed.
     */
    private void fillContactForm(String changeID){
        try{
            JSONObject formJSONObject = new JSONObject();

            mChangeID = changeID;

            String value = changeID;
            formJSONObject.put("ChangeID", value);
            value = nameEditText.getText().toString();
            formJSONObject.put("Name", value);
            value = emailEditText.getText().toString();
            formJSONObject.put("Mail", value);
            // When hiding is chosen, the typed number is replaced with an empty Mobile value. It
            // has still passed the non-empty and verified-number checks in sendClickListener.
            if (optionalCheckBox.isChecked()){
                value = "";
            }
            else{
                value = phoneEditText.getText().toString();
            }
            formJSONObject.put("Mobile", value);
            value = "";
            // Address is always sent as an empty string because this screen has no address field.
            formJSONObject.put("Address", value);

            // The tag is queued before the request starts, so the dialog stays up while the
            // caller's own response tag is removed.
            showLoadingDialog(PostChangeForm2.class.getSimpleName());
            new PostChangeForm2(mActivity.getApplicationContext(), apiCallback, formJSONObject).startExecute();
        }
        catch (JSONException ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause(){
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onPause();
    }

    @Override
    public void onResume(){
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onResume();
    }

    /**
     * Sets up the toolbar title and colours, hides the right button and routes the back button to
     * close().
     */
    private void toolbarConfigure(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView)toolbar.findViewById(R.id.toolbar_title);

        titleTextView.requestFocus();
        titleTextView.setText(LanguageConfig.getInstance().SwapConfirmView_Nav_Title);
        titleTextView.setTextColor(getResources().getColor(R.color.ef_white));

        ToolbarController.setToolbarBackground(toolbar, R.color.club_header_grey);
        ToolbarController.hideRightButton(toolbar);
        ImageButton leftImageButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_back_selector);

        // setLeftButtonResource may return null, in which case the back button gets no listener.
        if (leftImageButton != null) {
            leftImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
    }

    /**
     * overridePendingTransition runs after finish() so that leaving plays the slide-out-to-right
     * animation instead of the default one.
     */
    private void close(){
        finish();
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    /**
     * Finishes the screen through onBackPressed, then broadcasts an intent whose action is the
     * given string, with the product and message as extras. The broadcast is still sent from the
     * finishing activity, so receivers registered for ACTION_PRODUCT_CHANGE_OFFER or
     * ACTION_PRODUCT_MAKE_DEAL get the current ProductInfo and MessageInfo.
     */
    private void confirmClose(String type){
        onBackPressed();
        Intent intent = new Intent(type);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductInfo", mProductInfo);
        bundle.putParcelable("MessageInfo", mMessageInfo);

        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    /**
     * One callback serves every request on this screen. Each request's tag is its class's simple
     * name, the same string given to showLoadingDialog, and the branches below match on it.
     */
    ApiCallback apiCallback = new ApiCallback(){
        @Override
        public void onRefresh(String tag, String source) throws Exception{
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + tag + ", response = " + source);
            // A refresh only removes its tag from the loading dialog. It changes no form state.
            hideLoadingDialog(tag);
        }

        @Override
        public void onRespond(String tag, String source) throws Exception{
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + tag + ", response = " + source);
            if (tag.equals(GetMyAccount.class.getSimpleName())) {
                // The parsed account pre-fills the form. The phone is filled and marked only when
                // verified, so an unverified account leaves the phone field as the user left it.
                mAccountInfo = new AccountInfo(new JSONObject(source));
                nameEditText.setText(mAccountInfo.getName());
                emailEditText.setText(mAccountInfo.getVerification().email);
                if (mAccountInfo.getVerification().phoneNumberVerified) {
                    phoneEditText.setText(mAccountInfo.getVerification().phoneNumber);
                    phoneEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(mActivity.getApplicationContext(), R.drawable.common_otp_check), null);
                }
                else {
                    phoneEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
            else if (tag.equals(PostMessage.class.getSimpleName())) {
                // The response is a quoted JSON string. Stripping every double quote turns
                // "\"abc\"" into abc, and an empty body or "\"\"" gives an empty ID.
                String messageID = source.replace("\"", "");
                ConfirmationActivity.this.messageID = messageID;

                DKLog.w(TAG, Trace.getCurrentMethod() + messageID);
                // With a new message ID, the offer is posted to it. Otherwise the message is
                // looked up by product ID and the stored profile's account ID, and the GetMessage
                // response posts the offer.
                if (!TextUtils.isEmpty(messageID)) {
                    showLoadingDialog(PostOffer.class.getSimpleName());
                    new PostOffer(mActivity.getApplicationContext(), apiCallback, messageID, mOfferJSONObject).startExecute();
                }
                else{
                    showLoadingDialog(GetMessage.class.getSimpleName());
                    new GetMessage(mActivity.getApplicationContext(), apiCallback, mProductInfo.getID(),
                            UserProfile.getMyAccountInfo(mActivity.getApplicationContext()).getID()).startExecute();
                }
            }
            else if (tag.equals(PostOffer.class.getSimpleName())) {
                DKLog.w(TAG, Trace.getCurrentMethod() + source);
                // A non-empty change ID continues to the contact form. An empty one shows the
                // expired-order alert and the flow stops.
                String changeID = source.replace("\"", "");
                // Holds the ID of the message the offer was posted to.
                TransferPrivateMessage.messageID = messageID;

                if (!TextUtils.isEmpty(changeID)) {
                    fillContactForm(changeID);
                }
                else{
                    DialogUtil.getInstance().showAlert(ConfirmationActivity.this,
                            "Swapub", LanguageConfig.getInstance().Order_expired_please_refresh_page, false);
                }
            }
            else if (tag.equals(PutOffer.class.getSimpleName())){
                DKLog.w(TAG, Trace.getCurrentMethod() + source);
                String changeID = source.replace("\"", "");

                // An empty change ID ends the edit silently. The only visible effect is that the
                // loading dialog closes at the end of onRespond.
                if (!TextUtils.isEmpty(changeID)) {
                    fillContactForm(changeID);
                }
            }
            else if (tag.equals(GetMessage.class.getSimpleName())) {
                // A literal "null" body means no message was found. The chain then ends with no
                // offer posted and no alert shown.
                if (!source.equalsIgnoreCase("null")) {
                    JSONObject jObject = new JSONObject(source);
                    MessageInfo messageInfo = new MessageInfo(jObject);
                    messageID = messageInfo.getID();
                    showLoadingDialog(PostOffer.class.getSimpleName());
                    new PostOffer(mActivity.getApplicationContext(), apiCallback, messageInfo.getID(), mOfferJSONObject).startExecute();
                }
            }
            else if (tag.equals(PostChangeForm2.class.getSimpleName())){
                // Reading Value with optInt and a default of 0 counts a missing Value as success.
                // For example, {"Value":-1} shows the alert, while {} continues.
                JSONObject jo = new JSONObject(source);

                if (jo.optInt("Value", 0) >= 0) {
                    switch (mMode) {
                        case NewOffer:
                        case EditOffer:
                            // The saved product is cleared before closing so the offer is not left
                            // pending in preferences.
                            SharedPrefsData.clearProduct(ConfirmationActivity.this);
                            confirmClose("ACTION_PRODUCT_CHANGE_OFFER");
                            break;
                        case Deal:
                            showLoadingDialog(PutMakeDeal.class.getSimpleName());
                            // A deal is made against the change ID carried by the incoming
                            // MessageInfo, not the one returned while filling the form, although
                            // the two are the same in the Deal send path.
                            new PutMakeDeal(mActivity.getApplicationContext(), apiCallback, mMessageInfo.getChangeID()).startExecute();
                            mTracker.sendEvents("Offer", "SendDeal", "", true);
                            break;
                        case None:
                            break;
                        default:
                            break;
                    }
                    // Runs after the switch for every mode that passed the Value check, including
                    // None, and uses the change ID stored by fillContactForm.
                    SignalRUtil.getInstance().mHubConnection.send("ChangeOffer", mChangeID);
                }
                else {
                    DialogUtil.getInstance().showAlert(ConfirmationActivity.this, "Swapub",
                            LanguageConfig.getInstance().Order_expired_please_refresh_page, false);
                }
            }
            else if (tag.equals(PutMakeDeal.class.getSimpleName())){
                JSONObject jObject = new JSONObject(source);
                int status = jObject.optInt("Value", 0);
                // The orders flag is set whatever the status, before the status is checked.
                OrdersReceivedFragment.isOrder = true;

                // A non-negative Value means the deal was made. The screen closes with a
                // broadcast, the hub is told, and the congratulations page opens for this product.
                if (status >= 0) {
                    SharedPrefsData.clearProduct(ConfirmationActivity.this);
                    confirmClose("ACTION_PRODUCT_MAKE_DEAL");

                    SignalRUtil.getInstance().mHubConnection.send("MakeDeal", mChangeID);
                    new TransferCongratulationsPage(ConfirmationActivity.this, mProductInfo.getID(), true);
                }
                else {
                    try {
                        // A negative status shows a toast and leaves the screen open so the user
                        // can retry.
                        Toast.makeText(mActivity.getApplicationContext(), LanguageConfig.getInstance().PreviewDealView_Title, Toast.LENGTH_LONG).show();
                        hideLoadingDialog(tag);
                    }
                    catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Each response removes its own tag here. A chained request has already queued its tag
            // above, so the dialog stays open between steps. For example, the PostMessage response
            // adds PostOffer before PostMessage is removed.
            hideLoadingDialog(tag);
        }

        @Override
        public void onError(String tag, int statusCode) throws Exception{
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + tag + ", statusCode = " + statusCode);
            hideLoadingDialog(tag);
        }

        @Override
        public void onError(String tag, Exception e) throws Exception{
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + tag + ", exception = " + e.getMessage());
            hideLoadingDialog(tag);
        }
    };

    /**
     * Checks name, email and phone in that order and stops at the first empty one with an alert.
     * Then it requires the phone to match the account's number, and finally starts the request for
     * the current mode. Any exception thrown along the way is caught and printed.
     */
    View.OnClickListener sendClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view){
            try {
                if (TextUtils.isEmpty(nameEditText.getText().toString())) {
                    SwapubAlertDialog dialog = new SwapubAlertDialog(ConfirmationActivity.this);
                    dialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"),
                            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapConfirmView_Check_Name"));
                    dialog.show();
                    return;
                }
                if (TextUtils.isEmpty(emailEditText.getText().toString())) {
                    SwapubAlertDialog dialog = new SwapubAlertDialog(ConfirmationActivity.this);
                    dialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"),
                            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapConfirmView_Check_Mail"));
                    dialog.show();
                    return;
                }

                String phoneNumber = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    SwapubAlertDialog dialog = new SwapubAlertDialog(ConfirmationActivity.this);
                    dialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"),
                            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapConfirmView_Check_Phone_Number"));
                    dialog.show();
                    return;
                }

                // A number that differs from the account's stored number opens the OTP page and
                // stops the send, so the user must press send again after verifying. The check is
                // skipped while the account has not loaded yet.
                if (mAccountInfo != null && !mAccountInfo.getVerification().phoneNumber.equals(phoneNumber)) {
                    new TransferOTPPage(ConfirmationActivity.this, phoneNumber, true);
                    return;
                }
                switch (mMode) {
                    case NewOffer:
                        // If the incoming message already has an ID, the offer is posted to it
                        // directly. Otherwise a message is created for the product first, and the
                        // PostMessage response continues the chain.
                        if (mMessageInfo != null && !TextUtils.isEmpty(mMessageInfo.getID())) {
                            String messageID = mMessageInfo.getID();
                            DKLog.e(TAG, Trace.getCurrentMethod() + "Get message Id " + messageID);
                            ConfirmationActivity.this.messageID = messageID;
                            showLoadingDialog(PostOffer.class.getSimpleName());
                            new PostOffer(mActivity.getApplicationContext(), apiCallback, messageID, mOfferJSONObject).startExecute();
                        }
                        else {
                            DKLog.e(TAG, Trace.getCurrentMethod() + "No mesasge Id!");
                            if (mProductInfo != null) {
                                showLoadingDialog(PostMessage.class.getSimpleName());
                                new PostMessage(mActivity.getApplicationContext(), apiCallback, mProductInfo.getID(),
                                        Config.EnumChangeType.Normal.getValue()).startExecute();
                            }
                        }
                        // The SendOffer event is recorded for every NewOffer send, including when
                        // neither a message ID nor a product is available and no request starts.
                        mTracker.sendEvents("Offer", "SendOffer", "", true);
                        break;
                    case EditOffer:
                        // Editing needs an existing message ID. With an empty ID or no message,
                        // nothing is sent and no alert is shown.
                        if (mMessageInfo != null) {
                            String messageID = mMessageInfo.getID();
                            DKLog.d(TAG, Trace.getCurrentMethod() + messageID);
                            if (!TextUtils.isEmpty(messageID)) {
                                showLoadingDialog(PutOffer.class.getSimpleName());
                                new PutOffer(mActivity.getApplicationContext(), apiCallback, messageID, mOfferJSONObject).startExecute();
                            }
                        } else {
                            DKLog.e(TAG, Trace.getCurrentMethod() + "No mesasge Id!");
                        }
                        break;
                    case Deal:
                        // A deal posts no offer. It goes straight to the contact form using the
                        // message's change ID, and the form response then makes the deal.
                        fillContactForm(mMessageInfo.getChangeID());
                        break;
                    case None:
                        break;
                    default:
                        break;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * On Lollipop and later, beginDelayedTransition makes the next layout change in the group
     * animate with a slide. On older versions, a slide-in-from-bottom view animation starts at
     * once. A missing transition class is caught and printed.
     */
    public void setShowAnimation(ViewGroup rootLayoutView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                TransitionManager.beginDelayedTransition(rootLayoutView, new Slide());
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        }
        else {
            Animation addAnimation = AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.slide_in_from_bottom);
            rootLayoutView.startAnimation(addAnimation);
        }
    }

    /**
     * Mirrors setShowAnimation, but slides toward the bottom edge on newer versions or plays the
     * slide-out-to-bottom animation on older ones.
     */
    public void setHideAnimation(ViewGroup rootLayoutView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                TransitionManager.beginDelayedTransition(rootLayoutView, new Slide(Gravity.BOTTOM));
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        }
        else {
            Animation addAnimation = AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.slide_out_to_bottom);
            rootLayoutView.startAnimation(addAnimation);
        }
    }

    /**
     * Queues the tag and shows the dialog. Calling it again while the dialog is open adds another
     * tag, and the dialog stays open until every queued tag is removed.
     */
    public void showLoadingDialog(String process) {
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(process);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes the dialog after the given delay whatever tags are still queued, unlike
     * hideLoadingDialog.
     */
    public void hideLoadingDialogPostDelayed(long second) {
        if (mLoadingDialog != null) {
            mLoadingDialog.closePostDelayed(second);
        }
    }

    /**
     * Removes one tag and closes the dialog 200 later only once the queue is empty, so overlapping
     * requests keep it visible until the last one finishes.
     */
    public void hideLoadingDialog(String process) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(process);

            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(200);
            }
        }
    }

    /**
     * System back and confirmClose both go through close(), so every exit from this screen plays
     * the same slide-out animation.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        DKLog.d(TAG, Trace.getCurrentMethod() + String.format("requestCode: %s, resultCode: %s", requestCode, resultCode));
        super.onActivityResult(requestCode, resultCode, intent);

        // Result of the phone verification (OTP) page
        if (requestCode == TransferOTPPage.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
            // The icon here follows only the verified flag, not whether the typed text matches the
            // reloaded number. The text watcher applies the match rule on the next edit.
            if (mAccountInfo.getVerification().phoneNumberVerified) {
                phoneEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mActivity.getApplicationContext(), R.drawable.common_otp_check), null);
            }
            else {
                phoneEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}

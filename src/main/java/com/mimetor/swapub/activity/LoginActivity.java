/*
 * Runs the sign-in screen. It checks the typed email or phone number and the password, sends the
 * matching logon request, and on a successful reply stores the token and fetches the account
 * before finishing with a success result. A second click listener handles the forgot-password link
 * and the resend-verification request. Two ApiCallback fields receive the network replies: one for
 * logon and the account fetch, one for resend. Each request adds its api class's simple name as a
 * tag to the shared LoadingDialog, each reply path removes that tag, and the dialog closes only
 * when no tags remain.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.custm.BaseLauchActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMyAccount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDeviceActionTracking;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostLogon;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostPhoneLogon;
import com.mimetor.swapub.udclibrary.apiclass.swapub.ReSendEmailVerify;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utility.NetUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseLauchActivity {
    public static final String TAG = "LoginActivity";
    /**
     * Sent as the login type to PostLogon and PostPhoneLogon, and also passed to
     * ReSendEmailVerify.
     */
    public static final String NORMAL_TYPE_LOGIN = "1";

    private RemoteEditText mEmailOrPhoneEditText;
    private RemoteEditText mPasswordEditText;
    private RemoteTextView mLoginButton;
    private RemoteTextView mForgotTextView;
    private RemoteTextView mResendTextView;
    /**
     * Always this activity. It is used both as a Context and to reach the application context for
     * remote strings and requests.
     */
    private Activity mContext = this;
    private LoadingDialog mLoadingDialog;
    /**
     * Must be set in onCreate before initViews reads it to decide whether to fill the input field.
     */
    private boolean shouldPreFillEmail = false;
    private GATracker mTracker;
    /**
     * Chooses the validation branch in mLoginOnClick, the hint key, and which alert text is shown.
     * It stays false unless the server config says otherwise.
     */
    private boolean isPhoneLoginEnable;

    @Override
    protected void
    onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onCreate(savedInstanceState);

        // Boolean.parseBoolean returns true only for "true" in any letter case. A null or any
        // other config value leaves phone login disabled.
        String phoneLoginEnable = UserProfile.getServerConfig("launch_phone_login");
        isPhoneLoginEnable = false;
        try {
            isPhoneLoginEnable = Boolean.parseBoolean(phoneLoginEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = getIntent();
        shouldPreFillEmail = intent.getBooleanExtra("PreFillEmail", false);
        // After any successful login has been recorded (saveLoginEver in mLoginApiCallback), the
        // field is prefilled even when the intent did not ask for it.
        if(SharedPrefsData.getLoginEver(getApplicationContext())) shouldPreFillEmail = true;

        // Order matters: initViews reads shouldPreFillEmail and isPhoneLoginEnable, which are both
        // set above. The loading dialog is created afterwards, and showLoadingDialog checks it for
        // null.
        initViews();
        initTrackers();

        mLoadingDialog = new LoadingDialog(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks run in a fixed order: network, empty identifier, identifier format, empty password,
     * password length. The first failure shows an alert and returns, so a request is sent only
     * when every check passes.
     */
    private View.OnClickListener mLoginOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String failAlertTitle = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title");
            boolean isOnline = NetUtility.isOnline(mContext.getApplicationContext());
            if (isOnline) {

                if (TextUtils.isEmpty(mEmailOrPhoneEditText.getText())) {
                    String failAlertMesnere_email = isPhoneLoginEnable ? RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SignUpView_Alert_EmailOrPhone_Empty") : RemoteGetString.getRemoteString(mContext.getApplicationContext(), "LoginView_Alert_Email_Not_Input");
                    showDialog(failAlertTitle, failAlertMesnere_email);
                    return;
                }

                String accountOrPhone;
                accountOrPhone = mEmailOrPhoneEditText.getText().toString();
                if(accountOrPhone.contains("@") || !isPhoneLoginEnable) {//Account Login
                    if (!Patterns.EMAIL_ADDRESS.matcher(accountOrPhone).matches()) {
                        String failAlertMseg = isPhoneLoginEnable ? RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SignUpView_Alert_EmailOrPhone_Empty") : RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SignUpView_Alert_Email_Empty");
                        showDialog(failAlertTitle, failAlertMseg);
                        return;
                    }
                }else{//Phone Login
                    // Only the first "+" is removed, and the rest must be all digits. For example
                    // "+12345" becomes "12345" and passes, while "123-45" fails and shows the same
                    // alert as an empty field.
                    String phoneNumber = accountOrPhone.replaceFirst("\\+", "");
                    if(!phoneNumber.matches("\\d+")){
                        String failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SignUpView_Alert_EmailOrPhone_Empty");
                        showDialog(failAlertTitle, failAlertMseg);
                        return;
                    }
                }

                if (TextUtils.isEmpty(mPasswordEditText.getText())) {
                    String failAlertMseg_pasword = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SignUpView_Alert_Password_Error");
                    showDialog(failAlertTitle, failAlertMseg_pasword);
                    return;
                }

                String password = mPasswordEditText.getText().toString();
                // A password must have at least six characters. A five-character password gets the
                // same message as an empty one.
                if (password.length() < 6) {
                    //pw <6
                    String failAlertMseg_pasword = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SignUpView_Alert_Password_Error");
                    showDialog(failAlertTitle, failAlertMseg_pasword);
                    return;
                }

                //services api to verify email and password
                if(accountOrPhone.contains("@") || !isPhoneLoginEnable) {
                    SharedPrefsData.saveEmail(mContext, accountOrPhone);
                    postLogon(mLoginApiCallback, accountOrPhone, password, NORMAL_TYPE_LOGIN);
                }else{
                    SharedPrefsData.savePhone(mContext, accountOrPhone);
                    postPhoneLogon(mLoginApiCallback, accountOrPhone, password, NORMAL_TYPE_LOGIN);
                }

            } else {
                String failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "AlertView_NetWarning");
                showDialog(failAlertTitle, failAlertMseg);
                return;
            }
        }
    };

    /**
     * One listener is shared by the forgot-password and resend-verification views, and the view id
     * chooses the action. Clicks from any other view fall to default and do nothing.
     */
    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String failAlertTitle;
            String failAlertMseg;

            switch (v.getId()) {
                case R.id.textView_forgot_password:
                    // An empty field passes null, so startForgotActivity adds no "email" extra.
                    if(TextUtils.isEmpty(mEmailOrPhoneEditText.getText()))
                        startForgotActivity(null);
                    else
                        startForgotActivity(mEmailOrPhoneEditText.getText().toString());
                    break;
                case R.id.textView_resend_verification:
                    failAlertTitle = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title");
                    boolean isOnline = NetUtility.isOnline(mContext.getApplicationContext());
                    if (isOnline) {
                        if (TextUtils.isEmpty(mEmailOrPhoneEditText.getText())) {
                            failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SignUpView_Alert_Email_Empty");
                            showDialog(failAlertTitle, failAlertMseg);
                            return;
                        }

                        String inputEmail;
                        inputEmail = mEmailOrPhoneEditText.getText().toString();
                        // Resend needs a valid email even when phone login is on, so a phone
                        // number is rejected here with the wrong-mail-format alert.
                        if(!inputEmail.contains("@") || !Patterns.EMAIL_ADDRESS.matcher(inputEmail).matches()){
                            failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "RegisterError_Wrong_Mail_Format");
                            showDialog(failAlertTitle, failAlertMseg);
                            return;
                        }

                        //services api to verify email
                        reSendEmailVerify(mOtherApiCallback, inputEmail);
                    } else {
                        failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "AlertView_NetWarning");
                        showDialog(failAlertTitle, failAlertMseg);
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void initViews() {
        setContentView(R.layout.activity_login_layout);
        toolbarConfigure();
        // Sets up a tap outside the fields to hide the soft keyboard for the whole content view.
        Utilities.setupHideKeyboardTapOutside(getApplicationContext(), findViewById(android.R.id.content));
        mEmailOrPhoneEditText = (RemoteEditText) findViewById((R.id.editText_email));
        mPasswordEditText = (RemoteEditText) findViewById((R.id.editText_password));
        mLoginButton = (RemoteTextView) findViewById(R.id.button_login);
        mForgotTextView = (RemoteTextView) findViewById(R.id.textView_forgot_password);
        mResendTextView = (RemoteTextView) findViewById(R.id.textView_resend_verification);

        // Fills the field with the saved email, which is stored by mLoginOnClick before an email
        // logon.
        if (shouldPreFillEmail)
            mEmailOrPhoneEditText.setText(SharedPrefsData.getEmail(mContext));

        if(isPhoneLoginEnable)
            mEmailOrPhoneEditText.setHintKey("LoginView_EmailOrPhone_Placeholder");
        else
            mEmailOrPhoneEditText.setHintKey("LoginView_Email_TextField_Placeholder");

        mLoginButton.setOnClickListener(mLoginOnClick);
        mForgotTextView.setOnClickListener(mOnClick);
        mResendTextView.setOnClickListener(mOnClick);
        // Runs on every focus change, both gaining and losing focus. It calls
        // Utilities.checkPhoneNumber only when the text has no "@" and is all digits after the
        // first "+" is removed. This is the same test as phone validation, but it runs whatever
        // isPhoneLoginEnable is.
        mEmailOrPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!TextUtils.isEmpty(mEmailOrPhoneEditText.getText())) {
                    String accountOrPhone = mEmailOrPhoneEditText.getText().toString();
                    if(!accountOrPhone.contains("@")){
                        String phoneNumber = accountOrPhone.replaceFirst("\\+", "");
                        if(phoneNumber.matches("\\d+")){
                            Utilities.checkPhoneNumber(mContext, mEmailOrPhoneEditText);
                        }
                    }
                }
            }
        });
    }

    private void startForgotActivity(String prefillEmail) {
        Intent intent = new Intent();
        // If ForgotPasswordActivity is already in the task, CLEAR_TOP finishes the activities
        // above it instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(mContext, ForgotPasswordActivity.class);

        if(!TextUtils.isEmpty(prefillEmail)) {
            Bundle bundle = new Bundle();
            // The typed text goes under "email" exactly as entered, so it may be a phone number.
            bundle.putString("email", prefillEmail);
            intent.putExtras(bundle);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
    }

    /**
     * Any exception while building or showing the alert is printed and swallowed, so a click
     * handler or reply callback that shows an alert does not throw from here.
     */
    private void showDialog(String failAlertTitle, String failAlertMseg) {
        try {
            SwapubAlertDialog alert_dialog = new SwapubAlertDialog(LoginActivity.this);
            alert_dialog.init(failAlertTitle, failAlertMseg);
            alert_dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * mTracker must be set before any callback or reSendEmailVerify runs, because they call it
     * without a null check.
     */
    private void initTrackers() {
        mTracker = ((UdcApplication) getApplication()).getDefaultTracker();
    }

    private void toolbarConfigure() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ToolbarController.setHeaderTitleStringKey(mToolbar, "LoginView_Nav_Title");
        // The left button may come back null, so the back handler is attached only when it exists.
        // It finishes with the same slide-out animation as onBackPressed.
        ImageButton back = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_back_selector);
        ToolbarController.hideRightButton(mToolbar);
        if(back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super finishes the activity, so the exit uses the
        // slide-out animation.
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    //services api
    private ApiCallback mLoginApiCallback = new ApiCallback() {

        // Refresh replies are forwarded to onRespond, so they are handled exactly like normal
        // replies.
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            // When the base class reports an invalid token of 401, askLogout runs and the reply is
            // not parsed.
            if (getInvalidToken() == 401) {
                askLogout(); return;
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                // Both logon endpoints share this branch. The GetMyAccount reply also arrives in
                // this callback, because that request is created with mLoginApiCallback.
                if (apiName.equals(PostLogon.class.getSimpleName()) || apiName.equals(PostPhoneLogon.class.getSimpleName())) {
                    // A missing Result becomes -1 and is reported as a mail error. A missing Token
                    // becomes "", so even Result 0 then counts as a failure. For example
                    // {"Result":0} reaches the switch and falls to the default unauthorized
                    // message.
                    int result = jsonObject.optInt("Result", -1);
                    String token = jsonObject.optString("Token", "");
                    if (result == 0 && !TextUtils.isEmpty(token)) {
                        //Login success and get token
                        mTracker.sendEvents("LoginFailure_Other", "apiName = " + apiName, false);
                        // The token is persisted, the tutorial is disabled, ApiConst.TOKEN is set
                        // and login-ever is recorded, all before GetMyAccount is started.
                        SharedPrefsData.saveToken(LoginActivity.this, "28", token);
                        SharedPrefsData.setTutorialEnable(LoginActivity.this, false);
                        ApiConst.TOKEN = token;
                        SharedPrefsData.saveLoginEver(getApplicationContext(), true);
                        // The GetMyAccount tag is added before the logon tag is removed at the end
                        // of this method. The queue therefore never empties between the two
                        // requests, and the loading dialog stays open across both.
                        showLoadingDialog(GetMyAccount.class.getSimpleName());
                        GetMyAccount getMyAccount = new GetMyAccount(mContext.getApplicationContext(), mLoginApiCallback);
                        getMyAccount.startExecute();
                    } else {
                        //Failed to Login error code text to user
                        String failTitle = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title");
                        String failAlertMseg = "";
                        String userAccountOrPhone = mEmailOrPhoneEditText.getText().toString();
                        mTracker.sendEvents("Login", "LoginFailure", userAccountOrPhone, true);
                        // Each known result code picks its message key and tracking event. Code -1
                        // tracks a mail error or a phone error depending on which endpoint
                        // replied, and any other code shows the unauthorized message without an
                        // extra event.
                        switch (result) {
                            case -9: //Multi Account
                                failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "LoginError_Phone_Multi_Account");
                                mTracker.sendEvents("LoginFailure_Phone_Multi_Account", userAccountOrPhone, true);
                                break;
                            case -8: //Failed to verify email
                                failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "LoginError_Mail_Not_Verified");
                                mTracker.sendEvents("LoginFailure_Mail_Not_Verified", userAccountOrPhone, true);
                                break;
                            case -6: //Account lock
                                failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "LoginError_Account_Lock");
                                mTracker.sendEvents("LoginFailure_Account_Lock", userAccountOrPhone, true);
                                break;
                            case -2: //password error
                                failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "LoginError_Password");
                                mTracker.sendEvents("LoginFailure_Password_Error", userAccountOrPhone, true);
                                break;
                            case -1: //mail error
                                failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "LoginError_Mail");
                                if(apiName.equals(PostLogon.class.getSimpleName())) {
                                    mTracker.sendEvents("LoginFailure_Mail_Error", userAccountOrPhone, true);
                                }else if(apiName.equals(PostPhoneLogon.class.getSimpleName())){
                                    mTracker.sendEvents("LoginFailure_Phone_Error", userAccountOrPhone, true);
                                }
                                break;
                            default:
                                failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "LoginError_Unauthorized");
                                break;
                        }

                        SwapubAlertDialog alert_dialog = new SwapubAlertDialog(LoginActivity.this);
                        alert_dialog.init(failTitle,failAlertMseg);
                        alert_dialog.show();
                    }
                } else if (apiName.equals(GetMyAccount.class.getSimpleName())) {
                    // The account reply is the last step. The parsed AccountInfo is stored in
                    // UserProfile, and the activity finishes with
                    // WelcomeActivity.RESULT_CODE_SUCCESS for its caller.
                    AccountInfo info = new AccountInfo(jsonObject);
                    UserProfile.setMyAccountInfo(mContext.getApplicationContext(), info);
                    mTracker.sendEvents("LoginFailure_Other", "apiName = " + apiName + ", account = " + info.getID(), false);
                    setResult(WelcomeActivity.RESULT_CODE_SUCCESS);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mTracker.sendEvents("LoginFailure_Other",  e.toString(), false);
            }
            // Removes this reply's tag. The dialog closes only if no other request is still
            // pending.
            hideLoadingDialog(apiName);
        }

        // Network failures show no alert to the user. They are logged and tracked, and the loading
        // tag is cleared so the dialog can close.
        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            mTracker.sendEvents("LoginFailure_Other",  "apiName = " + apiName + ", statusCode = " + statusCode, false);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            mTracker.sendEvents("LoginFailure_Other",  "apiName = " + apiName + ", exception = " + exception.getMessage(), false);
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Handles the ReSendEmailVerify reply. A reply for any other api name only clears its loading
     * tag.
     */
    private ApiCallback mOtherApiCallback = new ApiCallback() {

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            if (getInvalidToken() == 401) {
                askLogout(); return;
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            if (apiName.equals(ReSendEmailVerify.class.getSimpleName())) {
                // The reply body is parsed as a plain integer, not JSON. Any other text makes
                // Integer.parseInt throw NumberFormatException, which propagates out of onRespond.
                int reusultCode = Integer.parseInt(response);

                String failAlertTitle = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title");
                String failAlertMseg;

                // Codes -4 and -5 show the same email-error alert. Every other code, 0 included,
                // is treated as sent: the verify tip is formatted with the current field text, and
                // a device action is posted with that email.
                switch (reusultCode) {
                    case -4:
                        failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "LoginView_Alert_Email_Error");
                        showDialog(failAlertTitle, failAlertMseg);
                        break;
                    case -5:
                        failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "LoginView_Alert_Email_Error");
                        showDialog(failAlertTitle, failAlertMseg);
                        break;
                    default:
                        // The field is read again when the reply arrives, so the tip shows
                        // whatever text is in the field at that moment.
                        String currEmail = mEmailOrPhoneEditText.getText().toString();
                        failAlertMseg = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "LoginView_Verify_Mail_Tip", currEmail);
                        showDialog(failAlertTitle, failAlertMseg);
                        PostDeviceActionTracking action = new PostDeviceActionTracking(LoginActivity.this, null, 4);
                        if(!TextUtils.isEmpty(currEmail))
                            action.setEmail(currEmail);
                        action.startExecute();
                        break;
                }
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * The loading tag is added before the request starts, so the reply's hideLoadingDialog finds
     * the same PostLogon name. The device id from GlobalConst goes with the credentials.
     */
    private void postLogon(ApiCallback apiCallback, String verifyEmail, String verifyPassword, String login_type) {
        showLoadingDialog(PostLogon.class.getSimpleName());
        PostLogon getPostLogon = new PostLogon(mContext.getApplicationContext(), apiCallback,
                "28", verifyEmail, verifyPassword, login_type, GlobalConst.getDeviceId(mContext.getApplicationContext()));
        getPostLogon.startExecute();
    }

    /**
     * This mirrors postLogon but uses the PostPhoneLogon tag and endpoint. The raw typed text,
     * including any "+", is sent as the account.
     */
    private void postPhoneLogon(ApiCallback apiCallback, String accountOrPhone, String password, String loginType) {
        showLoadingDialog(PostPhoneLogon.class.getSimpleName());
        PostPhoneLogon postLogon = new PostPhoneLogon(mContext.getApplicationContext(), apiCallback, "28", accountOrPhone, password , loginType, GlobalConst.getDeviceId(mContext.getApplicationContext()));
        postLogon.startExecute();
    }

    private void reSendEmailVerify(ApiCallback apiCallback, String ReSendEmail) {
        showLoadingDialog(ReSendEmailVerify.class.getSimpleName());
        // The language code is taken from the application's current resource configuration and
        // sent with the resend request.
        String languageCode = LanguageCodeConverter.getLanguageCode(getApplicationContext().getResources().getConfiguration());

        ReSendEmailVerify reSendEmailVerify = new ReSendEmailVerify(mContext.getApplicationContext(),
                apiCallback, ReSendEmail, NORMAL_TYPE_LOGIN, languageCode);
        reSendEmailVerify.startExecute();
        // The event is tracked as soon as the request starts, before any reply.
        mTracker.sendEvents("Login", "ReSendVerifyEmail", true);
    }

    /**
     * Adds the caller's tag to the dialog's process queue and shows it. Every call should be
     * paired with a hideLoadingDialog call using the same tag.
     */
    public void showLoadingDialog(final String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes after the given delay without checking the process queue, unlike hideLoadingDialog.
     */
    public void hideLoadingDialogPostDelayed(final long delayMilli) {
        DKLog.w(TAG, Trace.getCurrentMethod());
        if (mLoadingDialog != null) {
            mLoadingDialog.closePostDelayed(delayMilli);
        }
    }

    /**
     * Removes one tag and closes after 100 ms only when the queue is empty. For example, when
     * PostLogon succeeds, the GetMyAccount tag is still queued, so the dialog stays open until the
     * account reply removes it.
     */
    public void hideLoadingDialog(final String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            boolean isQueueEmpty = mLoadingDialog.isProcessQueueEmpty();
            if (isQueueEmpty)
                mLoadingDialog.closePostDelayed(100L);
        }
    }
}

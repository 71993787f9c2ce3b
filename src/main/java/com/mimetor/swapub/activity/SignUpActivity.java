/*
 * Runs the account sign-up screen: it validates the typed name, email, password and optional phone
 * number, saves them to shared preferences, then sends one of two registration requests. The
 * phone-number request is used only when the phone field is non-empty and the server config value
 * "launch_phone_login" parses as true; otherwise the email-only request is sent. Both requests
 * report to one shared callback, which turns the server's ResultInt into an alert or, on success,
 * returns the CheckToken to the calling activity and finishes. A loading dialog tracks requests in
 * flight by the request class's simple name: a tag is added before each request and removed in
 * every callback path.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostRegisterWithPhone_V2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostRegister_V2;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivacyPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferTermsPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.location.CountryCallingCode;
import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.UTF8TextWatcher;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utility.NetUtility;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity {
    public static final String TAG = "SignUpActivity";

    /**
     * Passed as the login-type argument to both registration requests.
     */
    public static final String NORMAL_TYPE_LOGIN = "1";

    private Activity mContext = this;
    private LoadingDialog mLoadingDialog;
    private GATracker mTracker;
    /**
     * Set in onCreate before initViews runs, because initViews reads it to show or hide the phone
     * block. The join handler reads it again later to choose the registration endpoint.
     */
    private boolean isPhoneLoginEnable;

    private RemoteEditText mNameEditText;
    private RemoteEditText mEmailEditText;
    private RemoteEditText mPhoneEditText;
    private RemoteEditText mPasswordEditText;
    private RemoteEditText mPasswordConfirmEditText;
    private RemoteTextView mJoinButton;
    private RemoteTextView mTermTextView;
    private RemoteTextView mPrivacyTextView;
    private LinearLayout mPhoneLoginLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onCreate(savedInstanceState);

        // Boolean.parseBoolean does not throw, and it returns true only for "true" in any letter
        // case. A null or any other config string leaves phone sign-up off.
        isPhoneLoginEnable = false;
        String config = UserProfile.getServerConfig("launch_phone_login");
        try {
            isPhoneLoginEnable = Boolean.parseBoolean(config);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The order matters: initViews needs isPhoneLoginEnable already set. The loading dialog is
        // created last, which is why showLoadingDialog and hideLoadingDialog check it for null.
        initTrackers();
        initViews();
        mLoadingDialog = new LoadingDialog(mContext);
    }

    private void initViews() {
        setContentView(R.layout.activity_signup_layout);
        toolbarConfigure();
        Utilities.setupHideKeyboardTapOutside(getApplicationContext(), findViewById(android.R.id.content));

        mNameEditText = findViewById(R.id.editText_name);
        mNameEditText.addTextChangedListener(new UTF8TextWatcher(20));

        mEmailEditText = findViewById(R.id.editText_email);
        mPhoneEditText = findViewById(R.id.editText_phone);
        mPasswordEditText = findViewById(R.id.editText_password);
        mPasswordConfirmEditText = findViewById(R.id.editText_password_confirm);
        mTermTextView = findViewById(R.id.textView_term);
        mPrivacyTextView = findViewById(R.id.textView_privacy);
        mPhoneLoginLayout =findViewById(R.id.phone_login_layout);
        mJoinButton = findViewById(R.id.button_join);

        mTermTextView.setOnClickListener(mTermsAndPrivacyOnClick);
        mPrivacyTextView.setOnClickListener(mTermsAndPrivacyOnClick);
        mJoinButton.setOnClickListener(mJoinOnClick);

        // The phone input block appears only when phone sign-up is switched on. When it is hidden,
        // the phone field is normally empty, so the join handler falls through to the email-only
        // request.
        if (isPhoneLoginEnable) {
            mPhoneLoginLayout.setVisibility(View.VISIBLE);
        }
        else {
            mPhoneLoginLayout.setVisibility(View.GONE);
        }

        String userName = SharedPrefsData.getName(getApplicationContext());
        if (TextUtils.isEmpty(userName)) {
            String firstName = SharedPrefsData.getFirstName(getApplicationContext());
            String lastName = SharedPrefsData.getLastName(getApplicationContext());
            Utilities.getFullName(firstName, lastName);
        }
        if(!TextUtils.isEmpty(mPhoneEditText.getText()))
            Utilities.checkPhoneNumber(mContext, mPhoneEditText);
        // Outside the China build, the phone field is checked each time it loses focus (see
        // onFocusChangeListener). In the China build no check is attached here, because
        // postRegisterWithPhone supplies the calling code itself.
        if(!DevelopeConsts.isChinaVersion)
            mPhoneEditText.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Exceptions from building or showing the alert are printed and swallowed, so a validation
     * message cannot throw out of a click handler or the API callback.
     */
    private void showDialog(String title, String message) {
        try {
            SwapubAlertDialog dialog = new SwapubAlertDialog(mContext);
            dialog.init(title, message);
            dialog.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTrackers() {
        mTracker = ((UdcApplication) getApplication()).getDefaultTracker();
    }

    /**
     * The toolbar's back button finishes with the same slide-out animation that onBackPressed
     * applies, so both ways of leaving look the same.
     */
    private void toolbarConfigure() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ToolbarController.setHeaderTitleStringKey(toolbar, "SignUpView_Nav_Title");
        ImageButton leftButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_back_selector);
        ToolbarController.hideRightButton(toolbar);

        if (leftButton != null) {
            leftButton.setOnClickListener(new ImageButton.OnClickListener() {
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
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    /**
     * Shared by the terms and privacy labels; the view id selects which page to open, and any
     * other id does nothing.
     */
    private View.OnClickListener mTermsAndPrivacyOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.textView_term: {
                    new TransferTermsPage(mContext);
                    break;
                }
                case R.id.textView_privacy: {
                    new TransferPrivacyPage(mContext);
                    break;
                }
            }
        }
    };

    /**
     * Checks run in a fixed order: connectivity, name present, email present, email format,
     * password present, password equals its confirmation, then password length of at least 6. The
     * first failure shows an alert and returns, so nothing is saved and no request is sent. For
     * example, "abc12" typed in both password fields passes the match check but fails the length
     * check (5 < 6).
     */
    private View.OnClickListener mJoinOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String title = RemoteGetString.getRemoteString(
                    mContext.getApplicationContext(), "SwapubAlertView_Title");

            if (!NetUtility.isOnline(mContext.getApplicationContext())) {
                String message = RemoteGetString.getRemoteString(
                        mContext.getApplicationContext(), "AlertView_NetWarning");
                showDialog(title, message);
                return;
            }

            String name;
            String email;
            String phone;
            String password;

            if (TextUtils.isEmpty(mNameEditText.getText())) {
                String message = RemoteGetString.getRemoteString(
                        mContext.getApplicationContext(), "SignUpView_Alert_Name_Empty");
                showDialog(title, message);
                return;
            }

            if (TextUtils.isEmpty(mEmailEditText.getText())) {
                String message = RemoteGetString.getRemoteString(
                        mContext.getApplicationContext(), "SignUpView_Alert_Email_Empty");
                showDialog(title, message);
                return;
            }

            email = mEmailEditText.getText().toString();
            // Both conditions must hold: the text contains "@" and the whole string matches the
            // platform's Patterns.EMAIL_ADDRESS.
            if (!email.contains("@") || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                String message = RemoteGetString.getRemoteString(
                        mContext.getApplicationContext(), "RegisterError_Wrong_Mail_Format");
                showDialog(title, message);
                return;
            }

            if (TextUtils.isEmpty(mPasswordEditText.getText())) {
                String message = RemoteGetString.getRemoteString(
                        mContext.getApplicationContext(), "SignUpView_Alert_Password_Error");
                showDialog(title, message);
                return;
            }

            // The match is checked before the length. So a short password that differs from its
            // confirmation gets the mismatch message, not the length message.
            if (!mPasswordEditText.getText().toString().equals(
                    mPasswordConfirmEditText.getText().toString())) {
                String message = RemoteGetString.getRemoteString(
                        mContext.getApplicationContext(), "SignUpView_Alert_Email_NotMatch");
                showDialog(title, message);
                return;
            }

            // An empty password and one shorter than 6 characters show the same message key.
            password = mPasswordEditText.getText().toString();
            if (password.length() < 6) {
                String message = RemoteGetString.getRemoteString(
                        mContext.getApplicationContext(), "SignUpView_Alert_Password_Error");
                showDialog(title, message);
                return;
            }

            // The phone number is not validated at this point and may be empty; it is parsed only
            // on the phone route in postRegisterWithPhone.
            phone = mPhoneEditText.getText().toString();
            name = mNameEditText.getText().toString();

            // These values are stored before the request is sent, so they remain saved even if the
            // server rejects the registration.
            SharedPrefsData.saveEmail(mContext.getApplicationContext(), email);
            SharedPrefsData.savePhone(mContext.getApplicationContext(), phone);
            SharedPrefsData.saveName(mContext.getApplicationContext(), name);

            // A non-empty phone number alone does not pick the phone route; the server config flag
            // must also be on.
            if (!TextUtils.isEmpty(phone) && isPhoneLoginEnable) {
                postRegisterWithPhone(email, phone, password, name);
            }
            else {
                postRegister(email, password, name);
            }
        }
    };

    /**
     * Runs the phone check only when the field loses focus (b is false), not when it gains focus.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if(!b){
                Utilities.checkPhoneNumber(mContext, mPhoneEditText);
            }
        }
    };

    /**
     * The loading tag is this request class's simple name, which is the same API name the callback
     * compares and passes to hideLoadingDialog. The dialog is shown before the package lookup, and
     * the app's versionCode is sent as a string.
     */
    private void postRegister(String email, String password, String name) {
        showLoadingDialog(PostRegister_V2.class.getSimpleName());

        PackageInfo packageInfo = null;
        try {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        new PostRegister_V2(
                mContext.getApplicationContext(),
                mLoginApiCallback,
                email,
                password,
                NORMAL_TYPE_LOGIN,
                name,
                GlobalConst.getDeviceLanguage(mContext.getApplicationContext()),
                "",
                "",
                GlobalConst.getCountryCode(mContext.getApplicationContext()),
                String.valueOf(packageInfo.versionCode),
                "Swapub",
                ""
        ).startExecute();
    }

    /**
     * Builds the calling code and the national number before sending. In the China build, the
     * calling code for "CN" comes from PostalCodeDB and the typed phone is sent unchanged.
     * Otherwise, the input must start with "+" and is parsed by libphonenumber with an empty
     * default region, so the number must carry its own country code. For example, "+14155550100"
     * becomes calling code "1" and number "4155550100".
     */
    private void postRegisterWithPhone(String email, String phone, String password, String name) {
        String countryCallingCode = "";
        String phoneNumber = "";
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        if (DevelopeConsts.isChinaVersion) {
            PostalCodeDB postalCodeDB = new PostalCodeDB(getApplicationContext());
            // The database is opened only for this single lookup and closed right after it.
            postalCodeDB.open();
            CountryCallingCode callingCodeData = postalCodeDB.getCountryCallingCode("CN");
            postalCodeDB.close();

            countryCallingCode = callingCodeData.getCallingCode();
            phoneNumber = phone;
        }
        else {
            // Input without a leading "+", or input that throws NumberParseException, leaves both
            // strings empty, which leads to the reminder alert below.
            if (phone.startsWith("+")) {
                try {
                    Phonenumber.PhoneNumber phoneDetail = phoneNumberUtil.parse(phone, "");
                    int code = phoneDetail.getCountryCode();
                    long number = phoneDetail.getNationalNumber();
                    DKLog.d(TAG, Trace.getCurrentMethod() + "countryCode = " + code + ", phoneNumber = " + number);
                    countryCallingCode = String.valueOf(code);
                    phoneNumber = String.valueOf(number);
                }
                catch (NumberParseException e) {
                    e.printStackTrace();
                }
            }

            // This alert returns before showLoadingDialog, so no process tag is added and there is
            // nothing to remove later.
            if (TextUtils.isEmpty(countryCallingCode) || TextUtils.isEmpty(phoneNumber)) {
                String title = RemoteGetString.getRemoteString(
                        getApplicationContext(), "SwapubAlertView_Remind");
                String message = RemoteGetString.getRemoteString(
                        getApplicationContext(), "OTPView_Phone_Number_Error");
                SwapubAlertDialog dialog = new SwapubAlertDialog(this);
                dialog.init(title, message);
                dialog.show();
                return;
            }
        }

        // The tag is added only once the phone parts are known, which pairs it with the single
        // callback this request will produce.
        showLoadingDialog(PostRegisterWithPhone_V2.class.getSimpleName());
        new PostRegisterWithPhone_V2(
                mContext.getApplicationContext(),
                mLoginApiCallback,
                email,
                countryCallingCode,
                phoneNumber,
                password,
                NORMAL_TYPE_LOGIN,
                name,
                GlobalConst.getDeviceLanguage(mContext.getApplicationContext())
        ).startExecute();
    }

    /**
     * The single handler for both registration requests. Every path ends in hideLoadingDialog with
     * the API name, which removes the tag that was added when the request started.
     */
    private ApiCallback mLoginApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String strAPIName, String strDATA) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + strAPIName + ", response = " + strDATA);
            // Refresh results are handled exactly like normal responses.
            onRespond(strAPIName, strDATA);
        }

        @Override
        public void onRespond(String strAPIName, String strDATA) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + strAPIName + ", response = " + strDATA);
            try {
                // If the JSON fails to parse, the exception is printed and caught. The loading tag
                // is still removed below, because hideLoadingDialog sits outside the try.
                JSONObject response = new JSONObject(strDATA);
                // A response for any other API name is parsed but otherwise ignored, apart from
                // hiding its loading tag.
                if (strAPIName.equals(PostRegister_V2.class.getSimpleName()) ||
                        strAPIName.equals(PostRegisterWithPhone_V2.class.getSimpleName())) {
                    // A response without ResultInt gives -1, which falls into the duplicate-name
                    // case below. CheckToken becomes an empty string when absent.
                    int resultInt = response.optInt("ResultInt", -1);
                    String checkToken = response.optString("CheckToken");
                    String title = RemoteGetString.getRemoteString(
                            mContext.getApplicationContext(), "SwapubAlertView_Title");
                    // Only -9999, -99, -7, -6, -3, -2 and -1 are treated as errors, each with its
                    // own message key. Any other value, including 0 or a positive number, goes to
                    // the success branch.
                    switch (resultInt) {
                        case -9999: {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "RESULT_ILLEGAL_STRING");
                            String message = RemoteGetString.getRemoteString(
                                    mContext.getApplicationContext(), "AlertView_Illegal_String");
                            showDialog(title, message);
                            break;
                        }
                        case -99: {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "RESULT_SYSTEM_ERROR");
                            String message = RemoteGetString.getRemoteString(
                                    mContext.getApplicationContext(), "RegisterError_System");
                            showDialog(title, message);
                            break;
                        }
                        // -6 and -7 concern the phone number and arise from the phone request.
                        // They reuse the same message keys as the OTP screen.
                        case -6: {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "IncorrectPhoneNumberFormat");
                            String message = RemoteGetString.getRemoteString(
                                    mContext.getApplicationContext(), "OTPView_Phone_Number_Error");
                            showDialog(title, message);
                            break;
                        }
                        case -7: {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "PhoneNumberRegistered");
                            String message = RemoteGetString.getRemoteString(
                                    mContext.getApplicationContext(), "OTPViewController_Phone_Number_Error_Duplicate");
                            showDialog(title, message);
                            break;
                        }
                        case -1: {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "RESULT_NAME_DUPLICATED");
                            String message = RemoteGetString.getRemoteString(
                                    mContext.getApplicationContext(), "RegisterError_Name_Duplicated");
                            showDialog(title, message);
                            break;
                        }
                        case -2: {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "RESULT_EMAIL_REGISTERED");
                            String message = RemoteGetString.getRemoteString(
                                    mContext.getApplicationContext(), "RegisterError_Mail_Duplicated");
                            showDialog(title, message);
                            break;
                        }
                        case -3: {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "RESULT_WRONG_EMAL_FORMAT");
                            String message = RemoteGetString.getRemoteString(
                                    mContext.getApplicationContext(), "RegisterError_Wrong_Mail_Format");
                            showDialog(title, message);
                            break;
                        }
                        // On success through the phone route, the email is read again from the
                        // field and saved as needing OTP. Both routes then hand the CheckToken
                        // back and close this screen.
                        default: {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "REGISTER SUCCESS");
                            if (strAPIName.equals(PostRegisterWithPhone_V2.class.getSimpleName())) {
                                String email = mEmailEditText.getText().toString();
                                SharedPrefsData.saveOtpRequire(getApplicationContext(), email);
                            }
                            showRegisteredDialog(checkToken);
                            break;
                        }
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            hideLoadingDialog(strAPIName);
        }

        // Both error overloads only log and remove the loading tag; the user sees no alert.
        @Override
        public void onError(String strAPIName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + strAPIName + ", statusCode = " + statusCode);
            hideLoadingDialog(strAPIName);
        }

        @Override
        public void onError(String strAPIName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + strAPIName + ", exception = " + e.getMessage());
            hideLoadingDialog(strAPIName);
        }
    };

    /**
     * Despite its name, this method shows no dialog. It puts the token in the "CheckToken" extra,
     * sets WelcomeActivity.RESULT_CODE_SUCCESS, and finishes, returning the result to whichever
     * activity started this one for a result.
     */
    private void showRegisteredDialog(String checkToken) {
        Intent intent = new Intent();
        intent.putExtra("CheckToken", checkToken);
        setResult(WelcomeActivity.RESULT_CODE_SUCCESS, intent);
        finish();
    }

    /**
     * Each call adds its tag before showing the dialog, so overlapping requests each keep their
     * own entry in the dialog's queue.
     */
    public void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes the dialog after the delay without looking at any pending tags.
     */
    public void hideLoadingDialogPostDelayed(long delayMillis) {
        DKLog.w(TAG, Trace.getCurrentMethod());
        if (mLoadingDialog != null) {
            mLoadingDialog.closePostDelayed(delayMillis);
        }
    }

    /**
     * Removes one tag and closes the dialog 100 ms later only when no tags remain. With two
     * requests in flight, the dialog stays open until the second one reports back.
     */
    public void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }
}

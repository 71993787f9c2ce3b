/*
 * Lets the user request a password reset mail for an address. The address field is prefilled from
 * an "email" intent extra or, when that is empty, from the address stored in SharedPrefsData.
 * Tapping submit checks connectivity, emptiness and format, saves the address and starts a
 * PutPassword request, with the loading dialog tagged by that API's class name. mApiCallback shows
 * the result, sends a tracking event on success and removes the same tag. onCreate must run
 * initTrackers before onResume reads mTracker, and mLoadingDialog is created last in onCreate.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDeviceActionTracking;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutPassword;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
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

/**
 * This activity lets the user input the registered mail and
 * then request a password reset for it.
 */
public class ForgotPasswordActivity extends AppCompatActivity {


    public static final String TAG = "ForgotPasswordActivity";

    /**
     * Captured at construction and used as the Context for dialogs, preferences and API calls.
     */
    private Activity mContext = this;
    private RemoteEditText mEmailEditText;
    private RemoteTextView mSubmitButton;
    /**
     * Holds the address from the intent extras, then the last submitted address; it feeds the
     * success message and the tracking call.
     */
    private String mEmail;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onCreate(savedInstanceState);

        //get parameter
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields "", which makes initViews fall back to the saved address.
            mEmail = bundle.getString("email", "");
        }

        //set views
        initViews();

        //setup trackers
        initTrackers();

        // Created after initViews; the null checks in the show and hide methods cover anything
        // that runs earlier.
        mLoadingDialog = new LoadingDialog(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mTracker is assigned in onCreate through initTrackers, which always runs before
        // onResume.
        mTracker.setScreenName("ForgotPasswordView", false);
    }

    /**
     * set specific views and their components
     */
    private void initViews() {
        // The layout must be inflated here before toolbarConfigure and the findViewById calls
        // below, which look up views inside it.
        setContentView(R.layout.activity_forgot_layout);
        toolbarConfigure();

        //Set up touch listener for non-text box views to hide keyboard.
        Utilities.setupHideKeyboardTapOutside(getApplicationContext(), findViewById(android.R.id.content));

        //get mail input box from layout
        mEmailEditText = (RemoteEditText) findViewById(R.id.editText_email);
        //get send button
        mSubmitButton = (RemoteTextView) findViewById(R.id.button_submit);
        //set mail input box's text
        if (TextUtils.isEmpty(mEmail)) {
            // TextUtils.isEmpty covers both null, when there were no extras, and "", so either
            // case falls back to the saved address.
            mEmailEditText.setText(SharedPrefsData.getEmail(mContext));
        } else {
            mEmailEditText.setText(mEmail);
        }
        //set click listener to the send button
        mSubmitButton.setOnClickListener(mSubmitOnClick);
    }

    private void showDialog(String title, String message) {
        try {
            SwapubAlertDialog alertDialog = new SwapubAlertDialog(mContext);
            alertDialog.init(title, message);
            alertDialog.show();
        } catch (Exception e) {
            // Failures while building or showing the alert are printed and swallowed so the
            // calling handler does not crash.
            e.printStackTrace();
        }
    }

    /**
     * Obtain the shared GA tracker.
     */
    private void initTrackers() {
        // Obtain the shared Tracker instance.
        UdcApplication application = (UdcApplication) getApplication();
        mTracker = application.getDefaultTracker();
    }

    /**
     * Customize toolbar
     */
    private void toolbarConfigure() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar before ToolbarController customises its title
        // and buttons.
        setSupportActionBar(toolbar);

        ToolbarController.setHeaderTitleStringKey(toolbar, "ForgotView_Nav_Title");
        ImageButton leftButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_back_selector);
        ToolbarController.hideRightButton(toolbar);

        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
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
        // Uses the same exit animation as the toolbar back button.
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    /**
     * Assigned in initTrackers and read in onResume.
     */
    private GATracker mTracker;
    private View.OnClickListener mSubmitOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The connectivity check comes first; when offline, only the network warning appears
            // and no validation runs.
            if (NetUtility.isOnline(mContext)) {
                String title = RemoteGetString.getRemoteString(mContext, "SwapubAlertView_Title");
                //check if input box is empty and then show warning message to user
                if (TextUtils.isEmpty(mEmailEditText.getText())) {
                    String message = RemoteGetString.getRemoteString(mContext, "ForgotView_Alert_Email_Not_Input");
                    showDialog(title, message);
                } else {
                    String email = mEmailEditText.getText().toString();
                    //check email format, if email format wrong, show alert message to user
                    if (!(email.contains("@") && Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                        String message = RemoteGetString.getRemoteString(mContext, "ForgotView_Alert_Warning_email_address_error");
                        showDialog(title, message);
                    } else {
                        //save email input
                        SharedPrefsData.saveEmail(mContext, email);
                        // mEmail is updated here so the success message and tracking use the
                        // address actually submitted.
                        mEmail = email;
                        //request the password reset
                        putPassword(mApiCallback, email);
                    }
                }
            } else {
                showDialog(RemoteGetString.getRemoteString(mContext, "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mContext, "AlertView_NetWarning"));
            }
        }
    };

    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String api, String info) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", response = " + info);
            onRespond(api, info);
        }

        @Override
        public void onRespond(String api, String info) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", response = " + info);

            try {
                // Only PutPassword responses are handled; the api name is the same class simple
                // name used as the loading tag.
                if (api.equals(PutPassword.class.getSimpleName())) {
                    // Any body other than "true", compared case-insensitively, shows the
                    // wrong-mail-format alert.
                    if ("true".equalsIgnoreCase(info)) {
                        String title = RemoteGetString.getRemoteString(mContext, "SwapubAlertView_Title");
                        // mEmail is passed as an argument into the localized success message.
                        String message = RemoteGetString.getRemoteString(mContext, "ForgotView_ReSet_Password_OK", mEmail);
                        final SwapubAlertDialog dialog = new SwapubAlertDialog(mContext);
                        dialog.init(title, message);
                        // The activity stays open until the user confirms; then the dialog is
                        // dismissed and the screen finishes.
                        dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Confirm_Button"), v -> {
                            dialog.dismiss();
                            ForgotPasswordActivity.this.finish();
                        });
                        dialog.show();

                        //Track the forgot password action
                        PostDeviceActionTracking deviceActionPostApiTracking = new PostDeviceActionTracking(mContext, null, 11);
                        if (!TextUtils.isEmpty(mEmail))
                            deviceActionPostApiTracking.setEmail(mEmail);
                        deviceActionPostApiTracking.startExecute();
                    } else {
                        String title = RemoteGetString.getRemoteString(mContext, "SwapubAlertView_Title");
                        String message = RemoteGetString.getRemoteString(mContext, "RegisterError_Wrong_Mail_Format");
                        showDialog(title, message);
                    }
                }
            } catch (Exception e) {
                // Exceptions are printed instead of rethrown, so the hide call below still runs.
                e.printStackTrace();
            }

            // Placed outside the try so the tag is always removed once a response arrives; the api
            // name matches the tag added in putPassword.
            hideLoadingDialog(api);
        }

        @Override
        public void onError(String api, int errorCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", statusCode = " + errorCode);

            // Errors only close the dialog and show no message, so the user can tap submit again.
            hideLoadingDialog(api);
        }

        @Override
        public void onError(String api, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", exception = " + e.getMessage());

            hideLoadingDialog(api);
        }
    };

    /**
     * The tag is registered before startExecute, so the callback's removal cannot come before it.
     */
    private void putPassword(ApiCallback apiCallback, String email) {
        showLoadingDialog(PutPassword.class.getSimpleName());
        String lang = LanguageCodeConverter.getLanguageCode(getApplicationContext().getResources().getConfiguration());
        PutPassword api = new PutPassword(mContext, apiCallback, email, lang);
        api.startExecute();
    }

    //region === TAG specific LoadingDialog show / hide ===
    public void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes after the given delay regardless of any process tags still registered.
     */
    public void hideLoadingDialogPostDelayed(long delayMillis) {
        DKLog.w(TAG, Trace.getCurrentMethod());
        if (mLoadingDialog != null) {
            mLoadingDialog.closePostDelayed(delayMillis);
        }
    }

    public void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                // The 100 ms delayed close happens only when no other process tag is still
                // pending.
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }
    //endregion
}

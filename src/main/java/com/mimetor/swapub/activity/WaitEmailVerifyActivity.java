/*
 * Shows a screen that waits for the user to confirm their email, checking a verification API every
 * ten seconds while the activity is resumed, and lets the user ask for another verification mail.
 * onResume calls doCheckIsEmailVerified, which runs IsNewUserEmailVerified with the token from the
 * launching intent. Its callback either finishes with RESULT_OK when "Result" is true or schedules
 * another check through mCheckIsEmailVerifiedHandler. onPause drops pending messages and cancels a
 * running check, so polling happens only between onResume and onPause. The underlined resend link
 * runs ReSendEmailVerify, whose callback shows an error alert or updates the message and posts a
 * tracking record, with a tagged loading dialog shown around the request.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsNewUserEmailVerified;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDeviceActionTracking;
import com.mimetor.swapub.udclibrary.apiclass.swapub.ReSendEmailVerify;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import org.json.JSONObject;

public class WaitEmailVerifyActivity extends AppCompatActivity {
    private final String TAG = WaitEmailVerifyActivity.class.getSimpleName();

    /**
     * Delay in milliseconds between verification checks (10000 ms, ten seconds), used both after a
     * negative result and when a previous check is still running.
     */
    private final int CHECK_IS_EMAIL_VERIFIED_INTEVAL = 10000;

    private GATracker mTracker;

    private Activity mActivity;
    private Toolbar mToolbar;
    private RemoteTextView mTopMessageWithEmailTextView;
    private RemoteTextView mResendVerifyTextView;

    private SwapubAlertDialog mDialog;

    private LoadingDialog mLoadingDialog;
    /**
     * Latest verification task, kept so onPause can cancel it and doCheckIsEmailVerified can avoid
     * starting a second one while it runs.
     */
    private IsNewUserEmailVerified callIsNewUserEmailVerified;

    /**
     * Token sent with every verification check; it is set to empty once the email is verified, and
     * an empty value makes doCheckIsEmailVerified close the screen.
     */
    private String mCheckToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtain the shared Tracker instance.
        UdcApplication application = (UdcApplication) getApplication();
        mTracker = application.getDefaultTracker();

        mActivity = this;
        setContentView(R.layout.activity_wait_email_verify);

        // If the "CheckToken" extra is absent, the first check in onResume finishes the activity
        // at once.
        mCheckToken = getIntent().getStringExtra("CheckToken");

        mLoadingDialog = new LoadingDialog(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTopMessageWithEmailTextView = (RemoteTextView) findViewById(R.id.textView_top_massage_with_email);
        mResendVerifyTextView = (RemoteTextView) findViewById(R.id.textView_resend);

        // The email is read once here and captured by the click listener, so the resend link
        // always sends this value; when it is empty, tapping the link does nothing.
        final String email = SharedPrefsData.getEmail(getApplicationContext());
        mTopMessageWithEmailTextView.setTextKey("LoginView_Verify_Mail_Tip", email + "\n");

        // OR-ing in the underline flag keeps the paint flags the view already has.
        mResendVerifyTextView.setPaintFlags(mResendVerifyTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mResendVerifyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(email)) {
                    reSendEmailVerify(email);
                }
            }
        });

        toolbarConfigure();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("WaitEmailVerifyView", false);

        // Starts polling each time the screen comes to the foreground; onPause stops it again.
        doCheckIsEmailVerified();
    }

    @Override
    protected void onPause() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onPause();

        // A null token removes every queued message, so no scheduled re-check fires while the
        // screen is paused.
        mCheckIsEmailVerifiedHandler.removeCallbacksAndMessages(null);
        if (callIsNewUserEmailVerified != null) {
            if (callIsNewUserEmailVerified.getStatus() == AsyncTask.Status.RUNNING) {
                callIsNewUserEmailVerified.cancel(true);   // if running then cancel
            }
        }
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "MailVerifyView_Nav_Title");

        // The left button can be null, so the close handler is attached only when one exists;
        // closing slides the screen out to the bottom.
        ImageButton imageButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_close);
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.null_animation,
                            R.anim.slide_out_to_bottom);
                }
            });
        }
        ToolbarController.hideRightButton(mToolbar);
    }

    private void reSendEmailVerify(String userEmail) {
        // The tag queued here is removed by hideLoadingDialog in mResendEmailVerifyCallback; the
        // dialog closes only when the queue is empty again.
        showLoadingDialog(ReSendEmailVerify.class.getSimpleName());

        // TODO: editor_key
        final String EDITOR_KEY = "1";

        Resources resources = getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        // The language code comes from the application's current configuration and is sent with
        // the resend request.
        String languageCode = LanguageCodeConverter.getLanguageCode(configuration);

        final ReSendEmailVerify reSendEmailVerify = new ReSendEmailVerify(mActivity.getApplicationContext(),
                mResendEmailVerifyCallback, userEmail, EDITOR_KEY, languageCode);
        reSendEmailVerify.startExecute();

        // The event is logged when the request starts, whatever its outcome.
        mTracker.sendEvents("Login", "ReSendVerifyEmail", true);
    }

    private ApiCallback mCheckEmailVerifyCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-boolean "Result" counts as not verified, so polling goes on.
            boolean isVerified = jsonObject.optBoolean("Result", false);
            if (isVerified) {
                if (mDialog != null)
                    mDialog.dismiss();
                // Clearing the token makes any later doCheckIsEmailVerified call finish the
                // activity instead of querying again.
                mCheckToken = "";
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Not yet verified, so message 0 is queued to run the next check ten seconds
                // later.
                mCheckIsEmailVerifiedHandler.sendEmptyMessageDelayed(0, CHECK_IS_EMAIL_VERIFIED_INTEVAL);
            }
        }

        @Override
        public void onError(String apiName, int errorCode) throws Exception {
            // No new check is scheduled on error, so polling stops until the next onResume calls
            // doCheckIsEmailVerified.
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
            // TODO: retry to check again
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
            // TODO: retry to check again
            hideLoadingDialog(apiName);
        }
    };

    private Handler mCheckIsEmailVerifiedHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any message, whatever its what value, triggers a check; returning true marks it
            // handled.
            doCheckIsEmailVerified();
            return true;
        }
    });

    private void doCheckIsEmailVerified() {
        // While the previous check is still running, this only reschedules itself ten seconds
        // later, so two checks never run at once.
        if ((callIsNewUserEmailVerified != null)
                && (callIsNewUserEmailVerified.getStatus() == AsyncTask.Status.RUNNING)) {
            mCheckIsEmailVerifiedHandler.sendEmptyMessageDelayed(0, CHECK_IS_EMAIL_VERIFIED_INTEVAL);
            return;
        }

        // A null or empty token leaves nothing to check, so the screen closes.
        if (TextUtils.isEmpty(mCheckToken)) {
            finish();
            return;
        }

        callIsNewUserEmailVerified = new IsNewUserEmailVerified(
                mActivity, mCheckEmailVerifyCallback, mCheckToken);
        callIsNewUserEmailVerified.startExecute();
    }

    private ApiCallback mResendEmailVerifyCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

            // The response must be an integer status code; non-numeric text makes parseInt throw
            // out of onRespond before the loading dialog is hidden.
            int statusCode = Integer.parseInt(response);
            String alertTitle = RemoteGetString.getRemoteString(
                    mActivity.getApplicationContext(), "SwapubAlertView_Title");
            switch (statusCode) {
                // Codes -5 and -4 both show the email error alert; every other code takes the
                // default branch, which is handled as a successful resend.
                case -5:
                case -4: {
                    String alertMsg = RemoteGetString.getRemoteString(
                            mActivity.getApplicationContext(), "LoginView_Alert_Email_Error");
                    showAlertDialog(alertTitle, alertMsg);
                    break;
                }
                default: {
                    // The email is read again from preferences here, unlike the value captured in
                    // onCreate.
                    String userEmail = SharedPrefsData.getEmail(getApplicationContext());
                    mTopMessageWithEmailTextView.setTextKey("WelcomeView_ResendVerify_Mail_Tip",
                            userEmail + "\n");
                    /**
                     *  [PostDeviceActionTracking]
                     *  - 紀錄 4: SwapUB 的註冊驗證信補發
                     */
                    PostDeviceActionTracking tracking = new PostDeviceActionTracking(
                            mActivity, null, 4
                    );
                    // The tracking call is sent with action 4 and a null callback; the email is
                    // attached only when it is not empty.
                    if (!TextUtils.isEmpty(userEmail))
                        tracking.setEmail(userEmail);
                    tracking.startExecute();
                    break;
                }
            }
            // Runs after either branch, so the tag queued in reSendEmailVerify is removed once a
            // response arrives.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int errorCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    private void showAlertDialog(String title, String msg) {
        try {
            // A new dialog replaces the previous reference each time; mCheckEmailVerifyCallback
            // dismisses the latest one when verification succeeds. Any exception while building or
            // showing it is only printed.
            mDialog = new SwapubAlertDialog(mActivity);
            mDialog.init(
                    title,
                    msg
            );
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-out-to-bottom exit as the toolbar close button.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    /**
     * show Loading dialog and put a processTag to queue, easy to hide by caller.
     *
     * @param processTag : usually put class simple name.
     */
    public void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag); // insert into queue
            mLoadingDialog.show();
        }
    }

    /**
     * help to close loading dialog after delay time
     * any place put processTag into queue need to be removed.
     */
    public void hideLoadingDialogPostDelayed(long delayMs) {
        DKLog.w(TAG, Trace.getCurrentMethod());
        if (mLoadingDialog != null) {
            // Closes the dialog after the delay whatever tags are still queued.
            mLoadingDialog.closePostDelayed(delayMs);
        }
    }

    /**
     * get the processTag from process queue and then when Queue is empty, close the loading dialog.
     * used at the end of a request.
     */
    public void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            // The dialog closes, 100 ms later, only when isProcessQueueEmpty reports true, so a
            // request still holding its tag keeps it open.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }
}

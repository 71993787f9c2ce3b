/*
 * Collects an email address, checks its format, and asks the server through
 * SendVerificationEmailForSSO to send a verification mail in the device's language. confirmOnClick
 * validates the input and calls sendVerificationEmail, which shows the loading dialog under this
 * activity's TAG before starting the request. Every branch of mApiCallback removes that same tag
 * so the dialog can close. On a positive return code the activity shows a toast, starts
 * EmailVerifyWatchDogService and closes itself; otherwise it stays open, with an alert for
 * rejected responses.
 */
package com.mimetor.swapub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.SendVerificationEmailForSSO;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.service.EmailVerifyWatchDogService;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

public class EmailVerifyActivity extends AppCompatActivity {
    /**
     * Also serves as the loading-dialog process tag, so showLoadingDialog and hideLoadingDialog
     * must receive this same string for the dialog to close.
     */
    private final String TAG = "EmailVerifyActivity";

    private Toolbar mToolbar;
    private EditText mEmailEditText;

    /**
     * Created in onCreate; the null checks in showLoadingDialog and hideLoadingDialog cover any
     * call made before that.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verify);

        mLoadingDialog = new LoadingDialog(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mEmailEditText = (EditText) findViewById(R.id.editText_email);

        // Runs after findViewById so that mToolbar is already set when it is handed to
        // ToolbarController.
        toolbarConfigure();
    }

    private void toolbarConfigure(){
        ToolbarController.setHeaderTitleStringKey(mToolbar, "MailVerifyView_Nav_Title");

        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_close);
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Closing uses the same slide-out-to-bottom exit as the success path in
                    // mApiCallback.
                    overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                }
            });
        }

        ToolbarController.hideRightButton(mToolbar);
    }

    /**
     * Empty input is rejected first, then anything the platform email pattern refuses, such as
     * "name@", shows the format alert and sends nothing.
     */
    public void confirmOnClick(View view){
        String email = mEmailEditText.getText().toString();
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showAlartDialog("MailVerifyView_Format_Error");
            return;
        }

        // The language code comes from the application configuration and travels with the request.
        String lang = LanguageCodeConverter.getLanguageCode(getApplicationContext().getResources().getConfiguration());
        sendVerificationEmail(email, lang);
    }

    private void sendVerificationEmail(String email, String lang){
        showLoadingDialog(TAG);

        // The result arrives asynchronously in mApiCallback, which also hides the dialog shown
        // just above.
        SendVerificationEmailForSSO api = new SendVerificationEmailForSSO(EmailVerifyActivity.this, mApiCallback, email, lang);
        api.startExecute();
    }

    private void showAlartDialog(String message){
        SwapubAlertDialog dialog = new SwapubAlertDialog(EmailVerifyActivity.this);
        dialog.init(RemoteGetString.getRemoteString(EmailVerifyActivity.this, "SwapubAlertView_Title"), RemoteGetString.getRemoteString(EmailVerifyActivity.this, message));
        dialog.show();
    }

    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRespond(String api, String response) throws Exception {
            hideLoadingDialog(TAG);

            // The response must be integer text; a non-numeric body makes parseInt throw out of
            // onRespond after the dialog is already hidden.
            int returnCode = Integer.parseInt(response);
            // For example, 1 takes the success path, -2 gives the duplicated-mail message, and 0
            // or -5 give the system error message.
            if (returnCode > 0) {

                Toast.makeText(getApplicationContext(),
                        RemoteGetString.getRemoteString(getApplicationContext(), "MailVerifyView_Check_Mail_Title"),
                        Toast.LENGTH_LONG).show();

                // The watchdog service is started before finish so that it keeps running after
                // this screen closes.
                Intent emailVerifyWatchDogServiceIntent = new Intent(EmailVerifyActivity.this, EmailVerifyWatchDogService.class);
                startService(emailVerifyWatchDogServiceIntent);

                finish();
                overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);

            } else {
                String errorMessage;
                if ( returnCode == -2){
                    errorMessage = RemoteGetString.getRemoteString(EmailVerifyActivity.this.getApplicationContext(), "MailVerifyView_Mail_Duplicated_Error");
                } else {
                    errorMessage = RemoteGetString.getRemoteString(EmailVerifyActivity.this.getApplicationContext(), "RegisterError_System");
                }

                // For -2 the alert text reads as the duplicated-mail message followed by " ( Error
                // code: -2 )".
                showAlartDialog(errorMessage + " ( Error code: " + String.valueOf(returnCode) + " )");

            }
        }

        @Override
        public void onRefresh(String api, String response) throws Exception {
            // A refreshed response is handled exactly like a first response.
            onRespond(api, response);
        }

        @Override
        public void onError(String api, int statusCode) throws Exception {
            // Errors only close the dialog and show no message, leaving the user on this screen to
            // try again.
            hideLoadingDialog(TAG);
        }

        @Override
        public void onError(String api, Exception exception) throws Exception {
            hideLoadingDialog(TAG);
        }
    };

    public void showLoadingDialog(String processName) {
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processName);
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog(String processName) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processName);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                // The 200 ms delayed close happens only when no other process tag is still
                // registered.
                mLoadingDialog.closePostDelayed(200L);
            }
        }
    }
}

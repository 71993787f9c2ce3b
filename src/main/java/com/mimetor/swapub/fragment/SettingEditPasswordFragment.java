/*
 * Collects the current password and a new one typed twice, checks them locally, and sends a
 * change-password request whose result comes back through mApiCallback. The toolbar's confirm
 * button starts updatePassword, which queues a loading tag named after ChangePassword before
 * sending the request. Each callback path removes that tag again. A response of "true" shows a
 * success alert and leaves the screen. In expo mode the confirm button does nothing.
 */
package com.mimetor.swapub.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.ChangePassword;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

public class SettingEditPasswordFragment extends Fragment {
    private final String TAG = "SettingEditPasswordFragment";

    private EditText mCurrentPassword;
    private EditText mNewPassword;
    private EditText mNewPasswordConfirm;

    private Toolbar mToolbar;
    private LoadingDialog mLoadingDialog;
    private GATracker mTracker;

    public static SettingEditPasswordFragment newInstance() {
        return new SettingEditPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mTracker = ((UdcApplication) getActivity().getApplication()).getDefaultTracker();
        mLoadingDialog = new LoadingDialog(getActivity());

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_edit_password, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCurrentPassword = view.findViewById(R.id.editText_current_password);
        mNewPassword = view.findViewById(R.id.editText_new_password);
        mNewPasswordConfirm = view.findViewById(R.id.editText_new_password_confirm);

        mToolbar = view.findViewById(R.id.toolbar);

        // Taps on the form outside a text field hide the soft keyboard.
        Utilities.setupHideKeyboardTapOutside(getActivity().getApplicationContext(), view);
        toolbarConfigure();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is sent to the tracker on every resume, not only the first.
        mTracker.setScreenName("ChangePasswordView", false);
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "ChangePasswordView_Nav_Title");

        ImageButton leftBtn = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (leftBtn != null){
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        ImageButton rightBtn = ToolbarController.setRightButtonResource(mToolbar, R.drawable.combo_navigation_ok);
        if (rightBtn != null) {
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expo mode returns before any validation, so no alert is shown and no request
                    // is sent.
                    if (DevelopeConsts.isExpoMode) {
                        return;
                    }

                    updatePassword();
                }
            });
        }
    }

    /**
     * Checks run in order, and the first failure shows its alert and stops. Both fields must be
     * non-empty and the new password at least 6 characters long, so a new "abc12" fails on length.
     * A new password equal to the current one fails next. The last check fails when the
     * confirmation differs from the new password.
     */
    private void updatePassword() {
        String currentPassword = mCurrentPassword.getText().toString();
        String newPassword = mNewPassword.getText().toString();
        String newPasswordConfirm = mNewPasswordConfirm.getText().toString();

        if (TextUtils.isEmpty(currentPassword) || TextUtils.isEmpty(newPassword) || newPassword.length() < 6) {
            showAlertDialog(RemoteGetString.getRemoteString(getActivity(), "ChnagePasswordView_Alert_Password_Length_Error"));
            return;
        }

        if (currentPassword.equals(newPassword)) {
            showAlertDialog(RemoteGetString.getRemoteString(getActivity(), "ChangePasswordView_PasswordIsInvalid"));
            return;
        }

        if (!newPassword.equals(newPasswordConfirm)) {
            showAlertDialog(RemoteGetString.getRemoteString(getActivity(), "SignUpView_Alert_Email_NotMatch"));
            return;
        }

        // The tag is queued before the request starts, so onError can find it with
        // isProcessInQueue and decide whether to show the failure alert.
        showLoadingDialog(ChangePassword.class.getSimpleName());

        new ChangePassword(getActivity(), mApiCallback, currentPassword, newPassword).startExecute();
    }

    private void finish() {
        // Hides the keyboard before popping back from the screen.
        Utilities.hideSoftKeyboard(getActivity());
        getActivity().onBackPressed();
    }

    private void showAlertDialog(String message) {
        SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
        swapubAlertDialog.init(
                RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Title"),
                message
        );
        swapubAlertDialog.show();
    }

    /**
     * Unlike the language screen, this does not recreate a null dialog, so in that case the tag is
     * not recorded and nothing is shown.
     */
    private void showLoadingDialog(String processName) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processName);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processName);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes the dialog after 100 ms only when this was the last queued tag.
     */
    private void hideLoadingDialog(String processName) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processName);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processName);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    /**
     * onRefresh is handled exactly like onRespond.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String s, String s1) throws Exception {
            onRespond(s, s1);
        }

        @Override
        public void onRespond(String apiName, String responseJson) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + responseJson);

            // Only a body exactly equal to "true" counts as success. Any other text, including a
            // JSON object or "True", shows the invalid-password alert.
            if (responseJson.equals("true")) {
                showAlertDialog(RemoteGetString.getRemoteString(getActivity(), "LoadingView_Successfully"));
                finish();
            }
            else {
                showAlertDialog(RemoteGetString.getRemoteString(getActivity(), "ChangePasswordView_PasswordIsInvalid"));
            }

            // The tag is removed on both outcomes, after the alert has been created.
            hideLoadingDialog(ChangePassword.class.getSimpleName());
        }

        // Both error forms show a failure alert and close the loading dialog. A status code error
        // comes once per try, so the alert shows only while the request's loading tag is held.
        @Override
        public void onError(String s, int i) throws Exception {
            if (mLoadingDialog != null && mLoadingDialog.isProcessInQueue(ChangePassword.class.getSimpleName())) {
                showAlertDialog(RemoteGetString.getRemoteString(getActivity(), "LoadingView_Failure"));
            }
            hideLoadingDialog(ChangePassword.class.getSimpleName());
        }

        @Override
        public void onError(String s, Exception e) throws Exception {
            if (mLoadingDialog != null && mLoadingDialog.isProcessInQueue(ChangePassword.class.getSimpleName())) {
                showAlertDialog(RemoteGetString.getRemoteString(getActivity(), "LoadingView_Failure"));
            }
            hideLoadingDialog(ChangePassword.class.getSimpleName());
        }
    };
}

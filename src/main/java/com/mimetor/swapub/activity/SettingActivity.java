/*
 * Builds the settings screen, where most entry rows open an editing sub-page as a fragment inside
 * one container, and also handles logout, the feedback e-mail, a hidden two-tap developer entry
 * and removal of the push token. onCreate either shows only the profile editor, optionally
 * reporting a bind result, or wires the full list; toolbarConfigure and setRefreshView then fill
 * in localized texts. itemOnClick sets currentFragment, switchToSubpage swaps it into
 * frameLayout_subpage, and onBackPressed removes it and sets the field back to null, so a non-null
 * currentFragment means a sub-page is open. The device-token delete reports through mApiCallback,
 * whose handlers drop the request key from the LoadingDialog.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.CategorySelectorAdapter;
import com.mimetor.swapub.blockUser.BlockUserListFragment;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.custm.BaseLauchActivity;
import com.mimetor.swapub.fragment.SettingEditCurrencyFragment;
import com.mimetor.swapub.fragment.SettingEditLanguageFragment;
import com.mimetor.swapub.fragment.SettingEditPasswordFragment;
import com.mimetor.swapub.fragment.SettingEditProfileFragment;
import com.mimetor.swapub.fragment.SettingEditPushNotifyFragment;
import com.mimetor.swapub.fragment.SettingEditUserOnlineStatusFragment;
import com.mimetor.swapub.fragment.SettingOperationGuideFragment;
import com.mimetor.swapub.fragment.SettingWebViewFragment;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.index.ui.fair.FairFragment;
import com.mimetor.swapub.index.ui.fair.FairWaterfallFragment;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteDeviceToken;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferOTPPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.sdk.FacebookSDKManager;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utility.MissionCenterUtil;
import com.mimetor.swapub.view.SettingsItemLayout;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity {

    private final String TAG = "SettingActivity";

    /**
     * Intent extra key. When true, onCreate shows only the profile editor and returns before any
     * list row, listener or toolbar is set up.
     */
    public static final String ONLY_SHOW_EDIT_PROFILE = "ONLY_SHOW_EDIT_PROFILE";

    private Toolbar mToolbar;
    private Activity mContext;

    private Fragment currentFragment;
    private ImageButton toggleButton;

    private LoadingDialog mLoadingDialog;

    private GATracker mTracker;

    private final int EMPEY_ID = -1;
    public static final int REQUEST_CODE = 89;
    /**
     * Static, so it lives as long as the process rather than one activity instance. It starts true
     * and is set to false only when a logout is confirmed in askLogout.
     */
    public static boolean isProcess = true;

    /**
     * The developer left button identification
     */
    private final int DEVELOPER_LEFT = 1;
    /**
     * The developer right button identification
     */
    private final int DEVELOPER_RIGHT = 2;

    /**
     * Check the developer left button is clicked
     */
    private boolean isDeveloperLeftChecked = false;
    /**
     * Check the developer right button is clicked
     */
    private boolean isDeveloperRightChecked = false;

    /**
     * Every path, success or error, calls hideLoadingDialog with the API key, so the request's
     * loading tag is always removed. onRefresh is treated exactly like onRespond.
     */
    private ApiCallback mApiCallback = new ApiCallback() {

        @Override
        public void onRefresh(String key, String result)
                throws Exception {
            onRespond(key, result);
        }

        @Override
        public void onRespond(String key, String result)
                throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + key + ", response = " + result);
            hideLoadingDialog(key);

            // Malformed JSON is caught and printed here rather than thrown out of onRespond.
            try {
                new ResultInt(new JSONObject(result)).isSuccess();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String key, int nNetworkResult)
                throws Exception {
            hideLoadingDialog(key);
        }

        @Override
        public void onError(String key, Exception e) throws Exception {
            hideLoadingDialog(key);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Created before the profile-only branch so the dialog helpers work in both modes.
        mLoadingDialog = new LoadingDialog(this);

        mContext = this;

        // The tracker is fetched before the early-return branch because the bind-result path below
        // sends events through it.
        mTracker = ((UdcApplication) getApplication())
                .getDefaultTracker();

        if (getIntent().getBooleanExtra(ONLY_SHOW_EDIT_PROFILE, false)) {
            onlyShowEditProfile();
            // An empty or absent code means there is nothing to report, so no event and no alert.
            // "0" counts as success; any other value counts as failure. For example, "3" picks the
            // failure text and the event "BonusBind_Fail", and also passes "3" to sendEvents.
            String strCode = getIntent().getExtras().getString("BeangoBindResultCode", "");
            if (!TextUtils.isEmpty(strCode)) {
                String strBonusKey;
                String strEvent;
                if (strCode.equals("0")) {
                    strBonusKey =
                            RemoteGetString.getRemoteString(mContext.getApplicationContext(),
                                    "BonusBindBeanGo_Success");
                    strEvent = "BonusBind_Success";
                } else {
                    strBonusKey =
                            RemoteGetString.getRemoteString(mContext.getApplicationContext(),
                                    "BonusBindBeanGo_Failure");
                    strEvent = "BonusBind_Fail";
                }
                AccountInfo info = UserProfile.getMyAccountInfo(getApplicationContext());
                // Events are sent only for a known account with a positive ID. The alert below is
                // shown either way.
                if (info != null) {
                    int nId = info.getID();
                    if (nId > 0) {

                        // sendEvents
                        if (strEvent.equals("BonusBind_Success")) {
                            mTracker.sendEvents(strEvent, String.valueOf(nId), true);
                        } else {
                            mTracker.sendEvents(strEvent, String.valueOf(nId), strCode, true);
                        }
                    }
                }

                // Alter dialog
                SwapubAlertDialog dialog = new SwapubAlertDialog(mContext);
                dialog.init(
                        RemoteGetString.getRemoteString(mContext.getApplicationContext(),
                                "SwapubAlertView_Title"), strBonusKey);
                dialog.show();
            }
            // Leaving here skips the full-list setup: version label, logout, developer corners,
            // toolbar and localized texts.
            return;
        }

        SettingsItemLayout entryEditProfile =
                (SettingsItemLayout) findViewById(R.id.setting_edit_profile);
        SettingsItemLayout entryEditPassword =
                (SettingsItemLayout) findViewById(R.id.setting_change_password);
        SettingsItemLayout entryEditLanguage =
                (SettingsItemLayout) findViewById(R.id.setting_change_language);
        entryEditLanguage.setSubTitle(
                "(" + LanguageConfig.getInstance().SettingView_Language+ ")");
        AutoFitTextView btnLogout = (AutoFitTextView) findViewById(R.id.button_logout);
        TextView txtAppVersion = (TextView) findViewById(R.id.setting_app_version);

        // Hide editPassword Layout while user by 3rd party login
        if (SharedPrefsData.getLoginType(this) != 1) {
            entryEditProfile.setBackgroundResource(R.drawable.listview_bg_updown);
            entryEditProfile.enableDivider(false);
            entryEditPassword.setVisibility(View.GONE);
        }

        // The label shows the string built by getAppVersionName, e.g. "3.0 (120-28-5202)".
        txtAppVersion.setText(getAppVersionName());

        btnLogout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                askLogout();
            }
        });

        // These two corner areas form the hidden developer entry. Both must be tapped, in either
        // order, before checkDeveloper opens the developer screen.
        FrameLayout layoutDeveloperLeft =
                (FrameLayout) findViewById(R.id.developer_left);

        FrameLayout layoutDeveloperRight =
                (FrameLayout) findViewById(R.id.developer_right);

        layoutDeveloperLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDeveloper(DEVELOPER_LEFT);

            }
        });
        layoutDeveloperRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDeveloper(DEVELOPER_RIGHT);
            }
        });

        // While the project is at the mode of release
        // should hide the developer mode
        if (!DevelopeConsts.isDebug) {
            layoutDeveloperLeft.setVisibility(View.GONE);
            layoutDeveloperRight.setVisibility(View.GONE);
        }

        // setRefreshView also ends by calling toolbarConfigure, so the toolbar is configured twice
        // during onCreate.
        toolbarConfigure();
        setRefreshView();
    }

    /**
     * Public with a single View parameter, the form that layout onClick attributes need. A fresh
     * fragment is created per tap. An ID not listed, feedback included, leaves currentFragment as
     * it was, and switchToSubpage still runs afterwards.
     */
    public void itemOnClick(View v) {
        switch (v.getId()) {
            case R.id.setting_edit_profile:
                currentFragment = SettingEditProfileFragment.newInstance();
                break;
            case R.id.setting_change_password:
                currentFragment = SettingEditPasswordFragment.newInstance();
                break;
            case R.id.setting_change_currency:
                currentFragment = SettingEditCurrencyFragment.newInstance();
                break;
            case R.id.setting_change_language:
                currentFragment = SettingEditLanguageFragment.newInstance();
                break;
            case R.id.setting_change_push_notify:
                currentFragment = SettingEditPushNotifyFragment.newInstance();
                break;
            // Privacy policy and terms of service share SettingWebViewFragment. They differ only
            // in the KEY_MODE int placed in the Bundle.
            case R.id.setting_privacy_policy: // Privacy Policy

                Bundle bundle = new Bundle();

                bundle.putInt("KEY_MODE", SettingWebViewFragment.MODE_PRIVACY_POLICY);
                currentFragment = SettingWebViewFragment.newInstance(bundle);
                break;
            case R.id.blockUseredLayout:
                currentFragment = BlockUserListFragment.newInstance();
                break;
            case R.id.setting_terms_of_service: // Terms of Service

                Bundle bundle2 = new Bundle();
                bundle2.putInt("KEY_MODE", SettingWebViewFragment.MODE_TERMS_OF_SERVICE);
                currentFragment = SettingWebViewFragment.newInstance(bundle2);
                break;
            // Feedback opens an e-mail chooser instead of assigning a sub-page fragment.
            case R.id.setting_feedbacks:
                sendFeedbacks();
                break;
            case R.id.setting_helps:
                currentFragment = SettingOperationGuideFragment.newInstance();
                break;
            case R.id.setting_user_online_status:
                currentFragment = SettingEditUserOnlineStatusFragment.newInstance();
                break;

        }

        switchToSubpage();
    }

    /**
     * Replaces the container with no animation and does not assign currentFragment. Back presses
     * therefore take the else branch of onBackPressed and leave the activity directly.
     * commitAllowingStateLoss lets the commit proceed even after state is saved, at the cost of
     * the change possibly not being restored.
     */
    private void onlyShowEditProfile() {
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        Fragment fragInfo = SettingEditProfileFragment.newInstance();
        ft.replace(R.id.frameLayout_subpage, fragInfo);
        ft.commitAllowingStateLoss();

    }

    /**
     * The subject is the remote title plus a fixed build suffix. The body is the remote text, a
     * blank line, then the system info from Utilities.getSystemInfo.
     */
    private void sendFeedbacks() {

        String Title = RemoteGetString.getRemoteString(getApplicationContext(),
                "SettingView_Feedback_Title");

        Title += " 3.3.3-711460";

        String Content = RemoteGetString.getRemoteString(getApplicationContext(),
                "SettingView_Feedback_Body");
        Content += "\n\n" + Utilities.getSystemInfo(getApplicationContext());

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                "feedback@mail.example"
        });
        intent.putExtra(Intent.EXTRA_SUBJECT, Title);
        intent.putExtra(Intent.EXTRA_TEXT, Content);
        // The message/rfc822 type is the usual way to make the chooser offer mail apps. The null
        // chooser title leaves the platform's default heading.
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, null));

    }

    /**
     * Check the developer left button or right button is clicked
     *
     * @param emDeveloper the identification of the developer button
     */
    public void checkDeveloper(final int emDeveloper) {
        // If the project is at the mode of release , not further
        // start developer activity
        if (!DevelopeConsts.isDebug) {
            return;
        }

        // Each tap only sets its own side's flag, and the flags stay set until both are true. Left
        // then right, or right then left, opens the screen, while repeated taps on one side count
        // once. Any other ID changes nothing.
        if (emDeveloper == DEVELOPER_LEFT) {
            isDeveloperLeftChecked = true;
        } else if (emDeveloper == DEVELOPER_RIGHT) {
            isDeveloperRightChecked = true;
        }
        if (isDeveloperLeftChecked && isDeveloperRightChecked) { // Start developer activity
            startDeveloperActivity();
            // Both flags are cleared after launching, so another full left-and-right pair is
            // needed to open the screen again.
            isDeveloperLeftChecked = false;
            isDeveloperRightChecked = false;
        }
    }

    /**
     * Start the developer activity
     */
    private void startDeveloperActivity() {
        Intent intent = new Intent();
        // With CLEAR_TOP, if a DeveloperActivity is already in the task, the activities above it
        // are closed instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, DeveloperActivity.class);
        startActivity(intent);
        // The new screen slides in from the right while this one uses null_animation for its exit.
        overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
    }

    /**
     * Does nothing when no fragment is chosen. The first two animations apply when the fragment
     * enters and the old one leaves. The last two apply only to back-stack pops, and this
     * transaction is not added to the back stack.
     */
    private void switchToSubpage() {
        if (currentFragment != null) {
            FragmentManager fm = getSupportFragmentManager();

            FragmentTransaction ft = fm.beginTransaction();

            ft.setCustomAnimations(R.anim.next_slide_in_from_right,
                    R.anim.next_slide_out_to_left,
                    R.anim.back_slide_in_from_left,
                    R.anim.back_slide_out_to_right);

            // replace drops whatever fragment currently sits in frameLayout_subpage.
            ft.replace(R.id.frameLayout_subpage, currentFragment);

            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The toolbar back button calls finish() directly rather than onBackPressed. An open sub-page
     * is therefore not removed first, and neither the setResult nor the MainActivity restart below
     * runs.
     */
    @SuppressWarnings("ResourceAsColor")
    private void toolbarConfigure(){
        // Toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ToolbarController.setHeaderTitleStringKey(mToolbar,
                LanguageConfig.getInstance().SettingView_Nav_Title);
        toggleButton = (ImageButton) findViewById(R.id.toolbar_left_button);
        ToolbarController.hideRightButton(mToolbar);
        ToolbarController
                .setLeftButtonResource(mToolbar, R.drawable.navigation_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // Back works on two levels. With a sub-page open, it only removes that fragment; otherwise
        // it leaves the screen.
        if (currentFragment != null) {

            FragmentManager fm = getSupportFragmentManager();

            FragmentTransaction ft = fm.beginTransaction();

            // The pop animations are 0 because this removal is not popped from a back stack.
            ft.setCustomAnimations(R.anim.next_slide_in_from_right,
                    R.anim.back_slide_out_to_right, 0, 0);

            ft.remove(currentFragment);

            ft.commitAllowingStateLoss();

            // Clearing the field makes the next back press leave the activity. toolbarConfigure
            // re-applies the settings title and back button.
            currentFragment = null;
            toolbarConfigure();
        } else {
            // After a language change, MainActivity is started with NEW_TASK and CLEAR_TASK so the
            // whole task is rebuilt instead of returning to screens built with the old language.
            // Otherwise the launching intent is returned as the RESULT_OK data.
            if (getIntent().getBooleanExtra("isChangeLanguage", false)) {
                Intent fairIntent = new Intent(this, MainActivity.class);
                fairIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(fairIntent);
                this.finish();
            } else {
                setResult(Activity.RESULT_OK, getIntent());
                super.onBackPressed();
            }
            // Runs after either exit branch, so both leave with the same slide-out to the right.
            overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
        }
    }

    /**
     * The string resource and 116 are used only when the package lookup throws. The output is
     * "name (code-28-5202)"; e.g. versionName "3.0" and versionCode 120 give "3.0 (120-28-5202)".
     */
    public String getAppVersionName() {
        String versionName = getString(R.string.app_ver);
        int versionCode = 116;

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return String.format(Locale.getDefault(), "%s (%d-%s-%d)", versionName, versionCode, "28",
                5202);
    }

    /**
     * Cancel only dismisses the dialog. Confirm resets state, clears local and remote data, and
     * finally hands off to Utilities.doLogout.
     */
    public void askLogout() {

        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(this);
        swapubAlertDialog.init(LanguageConfig.getInstance().SwapubAlertView_Title,
                LanguageConfig.getInstance().SettingView_Logout_Alert_View_Content);
        swapubAlertDialog.setConfirmButtonOnClickListener(LanguageConfig.getInstance().SwapubAlertView_Confirm_Button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These statics belong to this and other classes and outlive this activity, so
                // they are set here, before doLogout, along with the tracker event and cleanup
                // calls.
                isProcess = false;
                BaseLauchActivity.isFairActivity = false;
                MainActivity.isFirstStartApp = true;
                FairWaterfallFragment.isFirstLoading = false;
                swapubAlertDialog.dismiss();
                mTracker.sendEvents("Login", "LogOut", false);
                deleteWebInfo();
                deleteDeviceToken();
                FacebookSDKManager.logOut();
                // Clears the category selection key and the mission-center web game info held
                // outside this activity.
                CategorySelectorAdapter.setCurrentOnclikKey("");
                MissionCenterUtil.setWebGameInfo(null);
                Utilities.doLogout(SettingActivity.this);
            }
        });
        swapubAlertDialog.setCancelButtonOnClickListener(LanguageConfig.getInstance().SwapubAlertView_Cancel_Button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapubAlertDialog.dismiss();
            }
        });
        swapubAlertDialog.show();
    }

    /**
     * Remove the web info from local
     */
    private void deleteWebInfo() {
        // Clear the web game info
        SharedPrefsData.clearWebGameInfo(mContext.getApplicationContext());

        // Clear the server info
        UserProfile.cleanServerConfig("web_game_version");

        UserProfile.setOfficialActivityInfo(null);
    }

    /**
     * Delete the device token of swapub server
     */
    public void deleteDeviceToken() {
        // Exactly one token is removed, or none. If the isChinaVersion flag is set and a channel
        // ID exists, it is sent with type 2 and country "CN". Otherwise a non-empty registration
        // ID is sent with type 1 and the device country code. With the flag set but no channel ID,
        // the registration ID branch is tried. When neither applies, no request starts and
        // mApiCallback is never called.
        if (DevelopeConsts.isChinaVersion
                && !TextUtils.isEmpty(GlobalConst.getBaiduChannelID()))
            new DeleteDeviceToken(getApplicationContext(),
                    mApiCallback, GlobalConst.getBaiduChannelID(), 2, 0,
                    "CN").startExecute();
        else if (!TextUtils.isEmpty(GlobalConst.getGcmRegID()))
            new DeleteDeviceToken(getApplicationContext(), mApiCallback,
                    GlobalConst.getGcmRegID(), 1, 0, GlobalConst
                        .getCountryCode(getApplicationContext())).startExecute();
    }

    /**
     * Only sets texts from LanguageConfig and attaches no listeners. Calling it again re-applies
     * the current language to every row, section title, the logout button and, through
     * toolbarConfigure, the toolbar title.
     */
    public void setRefreshView() {
        SettingsItemLayout entryEditProfile =
                (SettingsItemLayout) findViewById(R.id.setting_edit_profile);
        SettingsItemLayout entryEditPassword =
                (SettingsItemLayout) findViewById(R.id.setting_change_password);
        SettingsItemLayout entryEditCurrency =
                (SettingsItemLayout) findViewById(R.id.setting_change_currency);
        SettingsItemLayout entryEditLanguage =
                (SettingsItemLayout) findViewById(R.id.setting_change_language);

        SettingsItemLayout entryShare = (SettingsItemLayout) findViewById(R.id.setting_share);

        SettingsItemLayout entryPrivacyPolicy =
                (SettingsItemLayout) findViewById(R.id.setting_privacy_policy);
        SettingsItemLayout entryTermsOfService =
                (SettingsItemLayout) findViewById(R.id.setting_terms_of_service);
        SettingsItemLayout entryFeedbacks = (SettingsItemLayout) findViewById(R.id.setting_feedbacks);

        SettingsItemLayout entryHelps = (SettingsItemLayout) findViewById(R.id.setting_helps);
        TextView blockUseredLayout = (TextView) findViewById(R.id.blockUseredLayout);
        // The blocked-users entry is a plain TextView rather than a SettingsItemLayout, so it
        // takes setText instead of setItemText.
        blockUseredLayout.setText(LanguageConfig.getInstance().User_Blocked);

        ((AutoFitTextView) findViewById(R.id.textView_title_account_setting)).setTextKey(LanguageConfig.getInstance().SettingView_Account_Setting);
        ((AutoFitTextView) findViewById(R.id.textView_title_system_setting)).setTextKey(LanguageConfig.getInstance().SettingView_System_Setting);
        ((AutoFitTextView) findViewById(R.id.textView_title_about_swapub)).setTextKey(LanguageConfig.getInstance().SettingView_About_Swapub);
        ((AutoFitTextView) findViewById(R.id.textView_title_version)).setTextKey(LanguageConfig.getInstance().SettingView_Version);
        ((AutoFitTextView) findViewById(R.id.button_logout)).setTextKey(LanguageConfig.getInstance().SettingView_Logout);


        entryEditProfile.setItemText(
                LanguageConfig.getInstance().SettingView_Edit_Profile);
        entryEditPassword.setItemText(
                LanguageConfig.getInstance().SettingView_Change_Password);
        entryEditCurrency.setItemText(
                LanguageConfig.getInstance().SettingView_Currency);
        entryEditLanguage.setItemText(
                LanguageConfig.getInstance().SettingView_Language);
        entryShare.setItemText(
                LanguageConfig.getInstance().SettingView_Share_Setting);
        entryTermsOfService.setItemText(
                LanguageConfig.getInstance().SettingView_Terms_of_Service);
        entryPrivacyPolicy.setItemText(
                LanguageConfig.getInstance().SettingView_Privacy_Policy);
        entryFeedbacks.setItemText(
                LanguageConfig.getInstance().SettingView_Feedbacks);
        entryHelps.setItemText(
                LanguageConfig.getInstance().SettingView_Helps);
        toolbarConfigure();
    }

    /**
     * Each caller's key is recorded as a process tag. The dialog stays up until hideLoadingDialog
     * has removed every tag.
     */
    public void showLoadingDialog(String key) {
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(key);
            mLoadingDialog.show();
        }
    }


    /**
     * The dialog closes only once the tag queue is empty, after the delay of 200 given to
     * closePostDelayed. For example, with keys "A" and "B" shown, finishing "A" keeps the dialog
     * open, and finishing "B" empties the queue and closes it.
     */
    public void hideLoadingDialog(String key) {
        if (mLoadingDialog != null) {

            mLoadingDialog.removeProcessTag(key);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(200);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // super runs first. Then the result goes to each fragment returned by getFragments, so an
        // open sub-page can handle results of requests it started.
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result to every attached fragment
        try{
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            // Close this activity
            if (resultCode == Activity.RESULT_OK && requestCode == TransferOTPPage.REQUEST_CODE) {
                onBackPressed();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}

/*
 * Runs a multi-step bind flow that ends by opening another app through a deep link, or its store
 * page. bindBonus starts a policy-check request, and its callback stores whether agreement is
 * needed and shows a confirmation dialog with the user's avatar, name and email. Confirming may
 * first show a policy page. When the lock screen is secure, the device credential must then be
 * confirmed. Only after that is the bind data requested and a built URI opened. The host activity
 * must forward onActivityResult here for the credential step to continue, and mBeanGoID and
 * mFromSwapub shape the URI, its auth code and the tracked event labels.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.AgreeBonusPointPolicyVersion;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBindData;
import com.mimetor.swapub.udclibrary.apiclass.swapub.UserNeedAgreeBonusPointPolicyVersion;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.dialog.WebViewPolicyDialog;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusBindInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class BeanGo {

    private final String TAG = "BeanGo";

    /**
     * Debug builds target the preview package; this one name feeds both the installed check and
     * the store URL.
     */
    private final String BEANGO_PACKAGE_NAME = DevelopeConsts.isDebug ? "com.beango.preview" : "com.beango";

    private Activity mActivity;
    private LoadingDialog mLoadingDialog;
    private GATracker mTracker;
    /**
     * Consulted only to decide whether a device-credential prompt must come before the bind
     * request.
     */
    private KeyguardManager mKeyguardManager;

    /**
     * One task reference is kept per API so that a new call can be skipped while the previous one
     * still reports RUNNING.
     */
    private UserNeedAgreeBonusPointPolicyVersion callUserNeedAgreeBonusPointPolicyVersion;
    private AgreeBonusPointPolicyVersion callAgreeBonusPointPolicyVersion;
    private GetBindData callGetBindData;

    /**
     * Assumes the activity's application is a UdcApplication, since the cast throws
     * ClassCastException otherwise; with this constructor mFromSwapub stays false.
     */
    public BeanGo(Activity activity) {
        mActivity = activity;
        mLoadingDialog = new LoadingDialog(mActivity);
        UdcApplication application = (UdcApplication) mActivity.getApplication();
        mTracker = application.getDefaultTracker();
        mKeyguardManager =
            (KeyguardManager) mActivity.getApplicationContext().getSystemService(android.content.Context.KEYGUARD_SERVICE);
    }

    public BeanGo(Activity activity, boolean fromSwapub) {
        this(activity);
        mFromSwapub = fromSwapub;
    }

    /**
     * Read only when the bind response arrives, both in the URI and in the auth code, so it must
     * be set before that point; it starts empty.
     */
    private String mBeanGoID = "";

    public void setBeanGoID(String beanGoID) {
        mBeanGoID = beanGoID;
    }

    /**
     * Instance initializers run before any constructor body, so declaring this after the
     * constructors does not undo the value the two-argument constructor assigns.
     */
    private boolean mFromSwapub = false;
    /**
     * Set from the policy-check response and cleared on agree; the confirm button reads it to
     * choose between the policy page and the bind step.
     */
    private boolean isUserNeedAgreeBonusPointPolicyVersion = false;

    /**
     * Only starts the policy check; the dialog appears later from mPolicyApiCallback, and it does
     * not appear at all if that call errors.
     */
    public void bindBonus() {
        getUserNeedAgreeBonusPointPolicyVersion();
    }

    /**
     * Builds the confirmation dialog from the bind_beango_dialog layout; when no account info is
     * stored, the avatar and text views keep their inflated state.
     */
    private void showDialog() {
        SwapubAlertDialog msgDialog = new SwapubAlertDialog(mActivity);
        LayoutInflater li;
        li = (LayoutInflater) mActivity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.bind_beango_dialog, null, false);

        AvatarView avatarView = (AvatarView) view.findViewById(R.id.avatar_view);
        TextView userNameTextView = (TextView) view.findViewById(R.id.user_name_text_view);
        TextView userEmailTextView = (TextView) view.findViewById(R.id.user_email_text_view);

        AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
        if (accountInfo != null) {
            avatarView.setAccountInfo(accountInfo, false);
            userNameTextView.setText(accountInfo.getName());
            String userEmail = accountInfo.getEmail();
            // A non-empty verified email takes priority over the account's own email.
            if (accountInfo.getVerification() != null && !TextUtils.isEmpty(accountInfo.getVerification().email)) {
                userEmail = accountInfo.getVerification().email;
            }
            // Addresses containing either listed domain are shown as blank text rather than
            // displayed.
            if (userEmail.contains("@facebook.com") || userEmail.contains("@twitter-users.example")) {
                userEmailTextView.setText("");
            } else {
                userEmailTextView.setText(userEmail);
            }
        }

        msgDialog.init(view);
        msgDialog.setConfirmButtonOnClickListener(
            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"),
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgDialog.dismiss();

                    // Without a pending agreement the flow goes straight to the credential check;
                    // otherwise the policy page must be agreed to first.
                    if (!isUserNeedAgreeBonusPointPolicyVersion) {
                        getBindDataAfterCheckKeyguard();
                    } else {
                        WebViewPolicyDialog policyDialog = new WebViewPolicyDialog(mActivity,
                            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "TermsOfServiceView_Nav_Title"),
                            "https://bonus-policy.example/BonusPointEULA");
                        policyDialog.setAgreeClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing the flag makes a later confirm on this object skip the
                                // page. The agreement post and the bind step start back to back,
                                // so the bind request does not wait for the agreement response.
                                isUserNeedAgreeBonusPointPolicyVersion = false;
                                postAgreeBonusPointPolicyVersion();
                                getBindDataAfterCheckKeyguard();
                            }
                        });
                        policyDialog.setDisagreeClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        policyDialog.show();
                    }
                }
            });
        msgDialog.setCancelButtonOnClickListener(
            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Cancel_Button"),
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgDialog.dismiss();
                    // Google Analytics
                    String label = mFromSwapub ? "BonusBind_Cancel_From_Swapub" : "BonusBind_Cancel_From_BeanGo";
                    // Cancel only sends a tracking event, and only for a stored account whose ID
                    // is positive.
                    AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                    if (accountInfo != null) {
                        int userID = accountInfo.getID();
                        if (userID > 0) {
                            mTracker.sendEvents(label, String.valueOf(userID), true);
                        }
                    }
                }
            });
        msgDialog.show();
    }

    private void getUserNeedAgreeBonusPointPolicyVersion() {
        // A running request makes this call a no-op; a finished one is replaced by a new task,
        // because one task instance cannot be executed twice.
        if (callUserNeedAgreeBonusPointPolicyVersion != null
            && callUserNeedAgreeBonusPointPolicyVersion.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        callUserNeedAgreeBonusPointPolicyVersion = new UserNeedAgreeBonusPointPolicyVersion(mActivity, mPolicyApiCallback);
        callUserNeedAgreeBonusPointPolicyVersion.startExecute();
    }

    private void postAgreeBonusPointPolicyVersion() {
        if (callAgreeBonusPointPolicyVersion != null
            && callAgreeBonusPointPolicyVersion.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        // The label tells the agree call which side started the bind, matching the labels used for
        // tracking.
        String label = mFromSwapub ? "BonusBindFromSwapub" : "BonusBindFromBeanGo";
        callAgreeBonusPointPolicyVersion = new AgreeBonusPointPolicyVersion(mActivity, mPolicyApiCallback, label);
        callAgreeBonusPointPolicyVersion.startExecute();
    }

    /**
     * Shared by both policy requests; responses are told apart by comparing the API name with each
     * request class's simple name.
     */
    private ApiCallback mPolicyApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String api, String result) throws Exception {
            onRespond(api, result);
        }

        @Override
        public void onRespond(String api, String result) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", response = " + result);
            if (api.equals(UserNeedAgreeBonusPointPolicyVersion.class.getSimpleName())) {
                try {
                    // Boolean.parseBoolean yields true only for "true" in any letter case; any
                    // other body, null included, means no agreement is needed.
                    isUserNeedAgreeBonusPointPolicyVersion = Boolean.parseBoolean(result);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // The dialog is shown after every successful policy-check response, whatever the
                // flag's value.
                showDialog();
            } else if (api.equals(AgreeBonusPointPolicyVersion.class.getSimpleName())) {

            }
        }


        @Override
        public void onError(String api, int errorCode) throws Exception {
            // On either error overload no dialog is shown, so the flow stops with only a log line.
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", statusCode = " + errorCode);
            hideLoadingDialog(api);
        }

        @Override
        public void onError(String api, Exception error) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", exception = " + error.getMessage());
            hideLoadingDialog(api);
        }
    };

    /**
     * Matched in onActivityResult to recognise the credential result, so it must differ from other
     * request codes the host activity uses.
     */
    private static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 25426;

    /**
     * Asks for the device credential only when the keyguard is secure and the platform is at least
     * Lollipop; in every other case it requests bind data directly. The prompt's result comes back
     * through onActivityResult.
     */
    private void getBindDataAfterCheckKeyguard() {
        // if phone lock pattern is set, confirm the device credential first
        if (mKeyguardManager.isKeyguardSecure()
            && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent authIntent = mKeyguardManager.createConfirmDeviceCredentialIntent(
                null, null);
            if (authIntent != null) {
                mActivity.startActivityForResult(authIntent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
            }
        } else {
            getBindData();
        }
    }

    /**
     * Uses the same RUNNING guard as the policy calls, and wraps the request in the loading dialog
     * under the GetBindData tag.
     */
    private void getBindData() {
        if (callGetBindData != null && callGetBindData.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        callGetBindData = new GetBindData(mActivity, new ApiCallback() {

            @Override
            public void onError(String api, int errorCode) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", statusCode = " + errorCode);
                hideLoadingDialog(api);
            }

            @Override
            public void onError(String api, Exception error) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", exception = " + error.getMessage());
                hideLoadingDialog(api);
            }

            @Override
            public void onRespond(String api, String result) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + api + ", response = " + result);
                try {
                    // Malformed JSON only prints a stack trace, so no redirect happens, but the
                    // loading tag is still released below.
                    JSONObject jsonObject = new JSONObject(result);
                    BonusBindInfo bonusBindInfo = new BonusBindInfo(jsonObject);
                    // Installed apps get the deep link, and others get the store page.
                    if (isBeanGoInstalled()) {
                        redirectToBeanGo(bonusBindInfo);
                    } else {
                        gotoGooglePlay();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached on both the success path and the JSON-failure path, so the loading
                // dialog does not stay open after a parse error.
                hideLoadingDialog(api);
            }

            @Override
            public void onRefresh(String api, String result) throws Exception {
                onRespond(api, result);
            }
        });
        // The tag is put before the task starts so that the response callback has a tag to remove.
        showLoadingDialog(GetBindData.class.getSimpleName());
        callGetBindData.startExecute();
    }

    /**
     * Bonus-bind Scheme from Swapub
     *
     * @param bonusBindInfo BonusBindInfo object from API: GetBindData
     * @return BeanGo's Bonus-bind Scheme
     */
    private Uri getBeanGoBindScheme(BonusBindInfo bonusBindInfo) {
        // A null info yields a null URI, which redirectToBeanGo then sets as the intent data.
        if (bonusBindInfo == null) {
            return null;
        }
        // Built by plain concatenation with no URL encoding; for example, with mFromSwapub true it
        // ends with &AuthCode=<code>&ResponseScheme=beangoSwapub.
        String scheme = "beango://bonus?Type=Bind";
        scheme += "&ServiceID=" + bonusBindInfo.getServiceID();
        scheme += "&BeangoID=" + mBeanGoID;
        scheme += "&IdentityCode=" + bonusBindInfo.getIdentityCode();
        scheme += "&AuthCode=" + getAuthCode(bonusBindInfo);
        String label = "BonusBind";
        if (mFromSwapub) {
            scheme += "&ResponseScheme=beangoSwapub";
            label += "_From_Swapub";
        } else {
            label += "_From_BeanGo";
        }
        // Each time a URI is built, one tracking event is sent under BonusBind_From_Swapub or
        // BonusBind_From_BeanGo, for stored accounts with a positive ID.
        AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
        if (accountInfo != null) {
            int userID = accountInfo.getID();
            if (userID > 0) {
                mTracker.sendEvents(label, String.valueOf(userID), true);
            }
        }
        DKLog.d(TAG, Trace.getCurrentMethod() + scheme);
        return Uri.parse(scheme);
    }

    private void redirectToBeanGo(BonusBindInfo bonusBindInfo) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "BonusBindInfo = " + bonusBindInfo);
        // When no activity handles the deep link, the store page is opened instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(getBeanGoBindScheme(bonusBindInfo));
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            gotoGooglePlay();
        }
    }

    /**
     * Release builds open the store's details page, while debug builds open the testing opt-in
     * page for the preview package.
     */
    private void gotoGooglePlay() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String BeanGoGooglePlayUrl = "https://play.google.com/store/apps/details?id=" + BEANGO_PACKAGE_NAME;
        if (DevelopeConsts.isDebug) {
            BeanGoGooglePlayUrl = "https://play.google.com/apps/testing/" + BEANGO_PACKAGE_NAME;
        }
        intent.setData(Uri.parse(BeanGoGooglePlayUrl));
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }

    private boolean isBeanGoInstalled() {
        // Debug builds skip the package lookup and always try the deep link; its
        // ActivityNotFoundException fallback covers a missing app.
        if (DevelopeConsts.isDebug) {
            return true;
        } else {
            PackageManager packageManager = mActivity.getApplicationContext().getPackageManager();
            try {
                packageManager.getPackageInfo(BEANGO_PACKAGE_NAME, 0);
                return true; // BeanGo is installed
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    /**
     * NO_WRAP keeps the output on one line so that it can sit inside the URI. UTF-8 support is
     * required on every Java platform, so the catch only turns a checked exception into an error.
     */
    private String encodeBase64(String str) {
        try {
            return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the SHA-256 digest as lowercase hex, or null when hashing fails.
     */
    private String toSHA256(String base) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // ISO-8859-1 encodes each character as one byte, so base.length() equals the byte
            // count for text within that character set.
            digest.update(base.getBytes("iso-8859-1"), 0, base.length());
            return toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            DKLog.e(TAG, "not support SHA-256 cryptographic algorithm" + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            DKLog.e(TAG, "not support iso-8859-1 character set" + e.getMessage());
        } catch (NullPointerException e) {
            DKLog.e(TAG, "Catch NullPointerException: " + e.getMessage());
        }
        return null;
    }

    /**
     * Each byte becomes two characters, high nibble first; for example, byte -85 masks to 171,
     * which gives index 10 ('a') and then index 11 ('b'), so the result is "ab".
     */
    private String toHexString(byte[] bytes) {
        char[] chars = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; ++i) {
            int b = bytes[i] & 0xFF;
            chars[2 * i] = hexArray[b >> 4];
            chars[2 * i + 1] = hexArray[b & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Lowercase digits make the hex string, and therefore the auth code, lowercase-based; changing
     * the case would change every auth code.
     */
    final private char[] hexArray = "0123456789abcdef".toCharArray();

    /**
     * Hashes "bonusBind" + serviceID + identityCode + mBeanGoID, then Base64-encodes the hex text.
     * For serviceID 3, identity code X9 and ID 42, the input is "bonusBind3X942"; the 32-byte
     * digest gives 64 hex chars, and those encode to 88 Base64 chars ending in "==".
     */
    private String getAuthCode(BonusBindInfo info) {
        if (info == null) {
            return null;
        }
        String strBase = "bonusBind";
        strBase += info.getServiceID();
        strBase += info.getIdentityCode();
        strBase += mBeanGoID;
        return encodeBase64(toSHA256(strBase));
    }


    /**
     * Handle the result of the device credential confirmation
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // Other request codes are ignored, so the host activity can forward every result here.
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            // Success resumes the flow at getBindData, skipping the keyguard check; any other
            // result only shows a toast, and the flow stops.
            if (resultCode == Activity.RESULT_OK) {
                getBindData();
            } else {
                Toast.makeText(mActivity.getApplicationContext(), "Authentication failed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Show loading dialog
     *
     * @param key loading dialog process tag
     */
    private void showLoadingDialog(String key) {
        // Each key is recorded as a pending process, so overlapping requests keep one dialog open.
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(key);
            mLoadingDialog.show();
        }
    }

    /**
     * Hide loading dialog
     *
     * @param key loading dialog process tag
     */
    private void hideLoadingDialog(String key) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(key);
            // The dialog is closed only once every recorded tag has been removed; the close is
            // delayed rather than immediate.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(200);
            }
        }
    }
}

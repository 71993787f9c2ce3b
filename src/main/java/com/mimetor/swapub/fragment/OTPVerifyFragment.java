/*
 * Lets the user confirm a phone number with a one-time code, either typed in or filled from an SMS
 * through receiverdSMS, and lets them ask for a new code. The calling code and phone number come
 * from the fragment arguments and are read on each request, so both keys must be set before
 * onViewCreated runs. The confirm and resend requests share one ApiCallback, which picks its
 * branch by API name and removes the matching loading-dialog tag. A successful check marks the
 * stored account's phone as verified and shows a dialog. Confirming that dialog ends the activity
 * with RESULT_OK and may open a next page named in the activity intent.
 */
package com.mimetor.swapub.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.OTPActivity;
import com.mimetor.swapub.activity.PrivateMessageActivity;
import com.mimetor.swapub.udclibrary.activity.InAppWebViewActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.OTPAskVerify_V2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.OTPVerify;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDeviceActionTracking;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferInAppWebViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPVerifyFragment extends Fragment {
    private final String TAG = OTPVerifyFragment.class.getSimpleName();


    /**
     * Argument key for the calling code. The tips text joins it to the phone number with a space,
     * while API calls and tracking join them with no separator, e.g. "+1" and "5550100" give
     * "+15550100".
     */
    public static final String KEY_COUNTRY_CALLING_CODE = "KEY_COUNTRY_CALLING_CODE";   //- String
    public static final String KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER";   //- String


    private Toolbar mToolbar;
    private RemoteTextView mTipsTextView, mConfirmButton, mResendButton;
    private RemoteEditText mVerifyCodeEditText;
    private GATracker mTracker;

    private LoadingDialog mLoadingDialog;
    /**
     * Minimum time between two accepted resend taps, in milliseconds (3000).
     */
    private static final int RESEND_OTP_INTEVAL = 3 * 1000;
    /**
     * Time of the last accepted resend; starting at 0 lets the first tap through.
     */
    private long mLastResendTime = 0;
    /**
     * Incremented before each resend request and passed to the API, so the first resend sends 1.
     */
    private int retryTmes = 0;
    /**
     * Context kept from onAttach and cleared in onDetach; used as the fallback whenever
     * getActivity() returns null.
     */
    private Context mContext;

    public static OTPVerifyFragment newInstance(Bundle bundle) {
        OTPVerifyFragment fragment = new OTPVerifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must already be attached here, because the tracker is read from its
        // application; the single LoadingDialog built here is reused by every request.
        mTracker = ((UdcApplication) this.getActivity().getApplication()).getDefaultTracker();
        mLoadingDialog = new LoadingDialog(getActivity());
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otp_verify, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("OTPVerifyView", false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mTipsTextView = (RemoteTextView) view.findViewById(R.id.textView_tips);
        mVerifyCodeEditText = (RemoteEditText) view.findViewById(R.id.editText_verify_code);
        mConfirmButton = (RemoteTextView) view.findViewById(R.id.button_confirm);
        mResendButton = (RemoteTextView) view.findViewById(R.id.button_resend);

        String countryAndPhoneNo = getArguments().getString(KEY_COUNTRY_CALLING_CODE) + " " + getArguments().getString(KEY_PHONE_NUMBER);
        mTipsTextView.setTextKey("OTPVerifyView_Content_Title", countryAndPhoneNo);

        // Both buttons share one listener, which picks the action by view id.
        mConfirmButton.setOnClickListener(mOnClickListener);
        mResendButton.setOnClickListener(mOnClickListener);
        toolbarConfigure();
    }


    /**
     * 收到自動驗證簡訊
     *
     * @param code
     */
    public void receiverdSMS(final String code) {
        // Empty codes are ignored, and so are calls made before onViewCreated has bound the views;
        // performClick sends the code down the same path as a manual tap on confirm.
        if (TextUtils.isEmpty(code)) return;
        if (mVerifyCodeEditText == null || mConfirmButton == null) return;
        mVerifyCodeEditText.setText(code);
        mConfirmButton.performClick();
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "OTPView_Nav_Title");
        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //- 回 OTP填寫電話號碼頁面（手動輸入otp頁面）
                    if (getActivity() instanceof OTPActivity) {
                        // Acts only when hosted by OTPActivity: it marks the result as cancelled
                        // and asks the activity to show the number-entry page again; under any
                        // other host the button does nothing.
                        getActivity().setResult(Activity.RESULT_CANCELED, getActivity().getIntent());
                        ((OTPActivity) getActivity()).backToOTPRequestPage();
                    }

                }
            });
        }
        //- hide right button
        ToolbarController.hideRightButton(mToolbar);
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View fromView) {
            switch (fromView.getId()) {
                case R.id.button_confirm:
                    verifyOTP();
                    break;
                case R.id.button_resend:
                    reSendOTP();
                    break;
            }
        }
    };

    private void reSendOTP() {
        /*
         * 限制短時間內的並發連續點擊
         */
        if (mLastResendTime > System.currentTimeMillis() - RESEND_OTP_INTEVAL) return;
        mLastResendTime = System.currentTimeMillis();
        // The tag is the API class's simple name, the same string the callback compares apiName
        // against, so the matching hideLoadingDialog removes it.
        showLoadingDialog(OTPAskVerify_V2.class.getSimpleName());
        Context context = getActivity() == null ? mContext : getActivity();
        OTPAskVerify_V2 api = new OTPAskVerify_V2(context, mApiCallback, getArguments().getString(KEY_PHONE_NUMBER), getArguments().getString(KEY_COUNTRY_CALLING_CODE), ++retryTmes);
        api.execute();

    }

    private void verifyOTP() {
        // An empty code shows an alert and sends no request.
        if (TextUtils.isEmpty(mVerifyCodeEditText.getText())) {
            showAlertDialog("OTPVerifyView_Verify_Code_Error");
            return;
        }

        String number = getArguments().getString(KEY_COUNTRY_CALLING_CODE) + getArguments().getString(KEY_PHONE_NUMBER);

        showLoadingDialog(OTPVerify.class.getSimpleName());
        Context context = getActivity() == null ? mContext : getActivity();
        OTPVerify api = new OTPVerify(getContext(), mApiCallback, mVerifyCodeEditText.getText().toString(), number);
        api.startExecute();

        // The InputOTPCode tracking event is posted on every submit, before the verify result is
        // known.
        PostDeviceActionTracking tracking = new PostDeviceActionTracking(context, null, PostDeviceActionTracking.DeviceActionTrackingType.InputOTPCode);
        if (!TextUtils.isEmpty(number)) {
            tracking.setPhoneNumber(number);
        }
        tracking.startExecute();

    }


    /**
     * Shared by the verify and resend requests; each branch is chosen by comparing apiName with an
     * API class's simple name.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String returnData) throws Exception {
            // A refresh is handled exactly like a normal response.
            this.onRespond(apiName, returnData);
        }

        @Override
        public void onRespond(String apiName, String returnData) throws Exception {
            DKLog.d(TAG, "apiName : " + apiName + " , response : " + returnData);
            // The tag is removed before parsing, so the dialog still closes if parsing later
            // fails.
            hideLoadingDialog(apiName);
            if (apiName.equals(OTPVerify.class.getSimpleName())) {
                //驗證成功顯示成功畫面
                try {
                    // Result codes: 0 marks success and posts OTPVerifySuccess tracking, 1 to 3
                    // show their own error messages, 4 means the number is already in use, and any
                    // other value shows the same message as 3.
                    ResultInt result = new ResultInt(new JSONObject(returnData));
                    switch (result.getValue()) {
                        case 0:     //成功
                            showSuccessDialog();
                            Context context = getActivity() == null ? mContext : getActivity();
                            PostDeviceActionTracking tracking = new PostDeviceActionTracking(context, null, PostDeviceActionTracking.DeviceActionTrackingType.OTPVerifySuccess);
                            String number = getArguments().getString(KEY_COUNTRY_CALLING_CODE) + getArguments().getString(KEY_PHONE_NUMBER);

                            if (!TextUtils.isEmpty(number)) {
                                tracking.setPhoneNumber(number);
                            }
                            tracking.startExecute();
                            break;
                        case 1:     //驗證碼錯誤
                            showAlertDialog("OTPVerifyView_Verify_Code_Error_1");
                            break;
                        case 2:
                            showAlertDialog("OTPVerifyView_Verify_Code_Error");
                            break;
                        case 3:
                            showAlertDialog("OTPVerifyView_Verify_Code_Error_3");
                            break;
                        case 4:     //驗證號碼重複
                            showAlertDialog("OTPViewController_Phone_Number_Error_Duplicate");
                            break;
                        default:
                            showAlertDialog("OTPVerifyView_Verify_Code_Error_3");
                            break;
                    }

                } catch (JSONException e) {
                    // A malformed verify response is only printed; the user sees no alert.
                    e.printStackTrace();
                }
            } else if (apiName.equals(OTPAskVerify_V2.class.getSimpleName())) {
                // This parse sits outside any try, so a JSONException here leaves onRespond
                // through its throws clause.
                ResultInt result = new ResultInt(new JSONObject(returnData));
                // A successful resend only posts ReSendOTP tracking; no message is shown.
                if (result.isSuccess()) {        //成功
                    Context context = getActivity() == null ? mContext : getActivity();
                    PostDeviceActionTracking tracking = new PostDeviceActionTracking(context, null, PostDeviceActionTracking.DeviceActionTrackingType.ReSendOTP);
                    String number = getArguments().getString(KEY_COUNTRY_CALLING_CODE) + getArguments().getString(KEY_PHONE_NUMBER);

                    if (!TextUtils.isEmpty(number)) {
                        tracking.setPhoneNumber(number);
                    }
                    tracking.startExecute();

                } else {      //失敗

                    // -2 means the number is already registered; every other failure shows the
                    // general phone-number error.
                    if (result.getValue() == -2) {
                        //號碼重複註冊
                        showAlertDialog("OTPViewController_Phone_Number_Error_Duplicate");
                    } else {
                        showAlertDialog("OTPView_Phone_Number_Error");
                    }
                }
            }


        }

        @Override
        public void onError(String s, int i) throws Exception {
            // Errors only close the loading dialog; no message is shown.
            hideLoadingDialog(s);
        }

        @Override
        public void onError(String s, Exception e) throws Exception {
            hideLoadingDialog(s);
        }
    };


    //顯示畫面
    private void showSuccessDialog() {

        Context context;
        if (getActivity() == null) {
            context = mContext;
        } else {
            context = getActivity();
        }
        // With neither an activity nor a stored context, it returns before the account is updated
        // and before any dialog is shown.
        if (context == null) return;
        String number = getArguments().getString(KEY_COUNTRY_CALLING_CODE) + getArguments().getString(KEY_PHONE_NUMBER);

        // Updates the cached account: marks the phone as verified, stores the joined number, saves
        // the account, then clears the OTP-required flag kept under the account's email.
        AccountInfo accountInfo = UserProfile.getMyAccountInfo(context.getApplicationContext());
        accountInfo.getVerification().phoneNumberVerified = true;
        accountInfo.getVerification().phoneNumber = number;
        UserProfile.setMyAccountInfo(context.getApplicationContext(), accountInfo);
        SharedPrefsData.clearOtpRequire(context.getApplicationContext(), accountInfo.getVerification().email);

        final SwapubAlertDialog dialog = new SwapubAlertDialog(getActivity());
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogBody = inflater.inflate(R.layout.otp_verify_success_dialog, null, false);
        AvatarView avatarView = (AvatarView) dialogBody.findViewById(R.id.avatar_view);
        avatarView.setAccountInfo(accountInfo, false);
        dialog.init(dialogBody);
        dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(context.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // verifySuccess is called only while the fragment is still attached, because it
                // calls getActivity() many times.
                if (getActivity() != null) {
                    verifySuccess();
                }

            }
        });
        dialog.show();
    }

    private void verifySuccess() {

        // finish() does not end this method, so the code below still reads the next-page extras
        // from the same intent; the next activity receives a copy of all of that intent's extras.
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        getActivity().finish();
        //開啟下一頁面
        Serializable nextPageClass = getActivity().getIntent().getSerializableExtra("KEY_INTENT_OF_NEXT_PAGE");
        // -1 means no custom enter animation.
        int nextPageAnimationID = getActivity().getIntent().getIntExtra("KEY_INTENT_OF_NEXT_PAGE_ANIMATION", -1);
        boolean isOwner = getActivity().getIntent().getBooleanExtra(TransferPrivateMessage.IM_OWNER, false);
        Bundle argument = getActivity().getIntent().getExtras();
        if (nextPageClass != null && nextPageClass instanceof Class) {
            Intent intent = new Intent(getActivity(), (Class<?>) nextPageClass);
            if (argument != null) {
                intent.putExtras(argument);
            }
            startActivity(intent);
            if (nextPageAnimationID != -1)
                getActivity().overridePendingTransition(nextPageAnimationID, R.anim.null_animation);


            String className = ((Class) nextPageClass).getSimpleName();

            DKLog.d(TAG, Trace.getCurrentMethod() + "className = " + className);

            // The next page is recognised by a case-insensitive match on its simple class name.
            if (className.equalsIgnoreCase(PrivateMessageActivity.class.getSimpleName())) {

                Locale locale = SharedPrefsData.getLocale(getActivity().getApplicationContext());
                StringBuilder tutorialURL = new StringBuilder();
                tutorialURL.append("https://market.example/event/");
                tutorialURL.append("tutorial_");
                // Language mapping: zh becomes tw unless this is the China build; th stays th;
                // everything else, including zh in the China build, becomes en, e.g. a ja locale
                // gives "en".
                String country = "en";
                if (locale == null || locale.equals(Locale.ROOT)) {
                    country = "en";
                } else {
                    country = locale.getLanguage();
                }

                if (country.equalsIgnoreCase("zh") && !DevelopeConsts.isChinaVersion) {
                    country = "tw";
                } else if (country.equalsIgnoreCase("th")) {
                    country = "th";
                } else {
                    country = "en";
                }
                tutorialURL.append(country);

                // For owners the URL gets the AcceptOffer fragment appended.
                if (isOwner) {
                    tutorialURL.append("#AcceptOffer");
                }

                DKLog.d(TAG, Trace.getCurrentMethod() + tutorialURL.toString());
                // The object is created only for the effect of its constructor; the result is not
                // kept.
                new TransferInAppWebViewPage(getActivity(), tutorialURL.toString(), "", InAppWebViewActivity.ANIMATION_TYPE_BOTTOM);
            }
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * The title always uses the same string key; only the message text comes from the given key.
     */
    private void showAlertDialog(String key) {
        SwapubAlertDialog dialog = new SwapubAlertDialog(getActivity());
        dialog.init(RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Title")
                , RemoteGetString.getRemoteString(getActivity(), key));
        dialog.show();

    }

    //顯示等待的對話窗
    public void showLoadingDialog(String processTag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * The dialog closes 200 ms later, and only once its queue is empty, so a pending verify keeps
     * it open after a resend has returned.
     */
    public void hideLoadingDialog(String processTag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(200);
            }
        }

    }
}

/*
 * Shows the signed-in user's cached profile in editable fields and saves changes back to the
 * server through a fixed chain of requests. When the view is created, the account is read from
 * UserProfile into the fields. Each onResume reloads the avatar, cover and bonus row. The toolbar
 * save button checks the phone number, then either opens the OTP page or asks the server whether
 * the email is verified. After that it sends PutAccountInfo and, on success, fetches the account
 * again and leaves the screen. Almost every request reports to the shared mApiCallback, which
 * picks a branch by API class simple name. Requests that show the LoadingDialog add a tag under
 * that name when they start and remove it when they finish.
 */
package com.mimetor.swapub.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBonusPoint;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMyAccount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsAllowEditUserName;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutAccountInfo;
import com.mimetor.swapub.udclibrary.apiclass.swapub.isEmailVerified;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.BeanGo;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferEmailVerifyPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferOTPPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusPointInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.UTF8TextWatcher;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingEditProfileFragment extends Fragment {
    private final String TAG = SettingEditProfileFragment.class.getSimpleName();
    private LoadingDialog mLoadingDialog;
    private AutoFitTextView mBeanGoConnectTextView;
    private ConstraintLayout mBonusTableRow;
    private BeanGo beanGo;
    private SimpleDraweeView mCoverImageView;
    private AvatarView mAvatarView;
    private EditText descriptionEditText;
    private EditText mNameEditText;
    private EditText mPhoneNumberEditText;
    private EditText mEmailEditText;
    private ImageView phoneCheckedImg;
    private ImageView mailCheckedImg;
    private GATracker mTracker;
    /**
     * Filled by showUserInformation and read later by the phone watcher, the save checks and
     * convertDataToJson; showCover only loads it itself when it is still null.
     */
    private AccountInfo mAccountInfo;
    /**
     * Stays false until the IsAllowEditUserName response arrives, so a tap on the name field
     * before then shows the error dialog instead of the warning.
     */
    private boolean isAllowEditUserName = false;

    private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    public SettingEditProfileFragment() {
    }

    public static SettingEditProfileFragment newInstance() {
        SettingEditProfileFragment fragment = new SettingEditProfileFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The permission request starts here, before any view exists, because its response only
        // sets the flag and touches no views.
        getAllowEditUserNameInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both objects need the attached activity; mLoadingDialog must exist before any request,
        // since showLoadingDialog and hideLoadingDialog skip their work when it is null.
        mTracker = ((UdcApplication) getActivity().getApplication()).getDefaultTracker();
        mLoadingDialog = new LoadingDialog(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_edit_profile, container, false);
        return view;
    }

    private Toolbar mToolbar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mCoverImageView = (SimpleDraweeView) view.findViewById(R.id.imageView_cover);
        mAvatarView = (AvatarView) view.findViewById(R.id.avatarView);
        mNameEditText = (EditText) view.findViewById(R.id.editText_name);
        mPhoneNumberEditText = (EditText) view.findViewById(R.id.editText_mobile);
        mEmailEditText = (EditText) view.findViewById(R.id.editText_email);
        descriptionEditText = (EditText) view.findViewById(R.id.editText_description);
        mBonusTableRow = (ConstraintLayout) view.findViewById(R.id.layout_beanGo);
        mBeanGoConnectTextView = (AutoFitTextView) view.findViewById(R.id.textView_beanGo_connect);
        phoneCheckedImg = (ImageView) view.findViewById(R.id.img_phone_checked);
        mailCheckedImg = (ImageView) view.findViewById(R.id.img_email_checked);

        // Only the cover is wired here; the avatar image gets the same listener in showAvatar, and
        // the bonus button gets it in the GetBonusPoint response.
        mCoverImageView.setOnClickListener(mClickListener);

        // The touch gate keeps the name field from opening the keyboard until the user confirms in
        // the dialog from checkAllowEditUserName.
        mNameEditText.setOnTouchListener(mOnTouchListener);
        mNameEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        toolbarConfigure();
        Utilities.setupHideKeyboardTapOutside(getActivity().getApplicationContext(), view);
        // Runs on every view creation, so the text watchers are added again each time the view is
        // rebuilt.
        showUserInformation();


    }

    /**
     * Puts the touch gate back once the name field is no longer focused, so each new editing
     * session needs the dialog again; it tests mNameEditText.isFocused() rather than the hasFocus
     * argument.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                if (!mNameEditText.isFocused()) {
                    mNameEditText.setOnTouchListener(mOnTouchListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Boolean.parseBoolean returns true only for "true" in any case and returns false for null or
     * any other text, so the row is hidden unless the server config holds exactly that word.
     */
    private void checkBonus() {
        boolean launch_bonus;
        String launchBonusStr = UserProfile.getServerConfig("launch_bonus");
        try {
            launch_bonus = Boolean.parseBoolean(launchBonusStr);
        } catch (Exception e) {
            e.printStackTrace();
            launch_bonus = false;
        }

        if (launch_bonus) {
            mBeanGoConnectTextView.requestFocus();
            mBonusTableRow.setVisibility(View.VISIBLE);
            getBonusPoint();
        } else {
            mBonusTableRow.setVisibility(View.GONE);
        }
    }


    /**
     * The GetBonusPoint tag added here is removed by the shared callback, which then shows either
     * the bound or the unbound button state.
     */
    private void getBonusPoint() {
        showLoadingDialog(GetBonusPoint.class.getSimpleName());
        new GetBonusPoint(getActivity(), mApiCallback).startExecute();
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageView_cover:

                    // The cover and avatar both open the camera page with different int arguments;
                    // the avatar path also sets the static pageFrom so the camera fragment can
                    // tell which screen opened it.
                    new TransferCameraPage(getActivity(), 7);
                    break;
                case R.id.imageView_avatar:

                    Camera1TakePhotoReturnResultFragment.pageFrom = SettingEditProfileFragment.class.getSimpleName();
                    new TransferCameraPage(getActivity(), 6);
                    break;
                case R.id.textView_beanGo_connect:
                    // The tracking event is sent only when an account is cached and its ID is
                    // positive; binding starts either way.
                    int user_cht_id = -1;
                    AccountInfo accounInfo = UserProfile.getMyAccountInfo(getActivity().getApplicationContext());
                    if (accounInfo != null) {
                        user_cht_id = accounInfo.getID();
                        if (user_cht_id > 0) {
                            mTracker.sendEvents("SettingProfileView_Click_Bonus_Bind", String.valueOf(user_cht_id), true);
                        }
                    }
                    // Stored in a field so that onActivityResult can pass the binding result to
                    // this same instance.
                    beanGo = new BeanGo(getActivity(), true);
                    beanGo.bindBonus();
                    break;
            }
        }
    };


    private void showAvatar() {
        try {
            AccountInfo accountInfo = UserProfile.getMyAccountInfo(getActivity());
            if (accountInfo != null) {
                String requestUrl = ApiConst.getSwapubAvatarUrl(accountInfo.getID());
                // Removing the avatar URL from the Fresco cache makes a newly taken photo load
                // instead of the old cached image; this runs on each resume, including after the
                // camera page.
                Fresco.getImagePipeline().evictFromCache(Uri.parse(requestUrl));
                mAvatarView.setAccountInfo(accountInfo);
                mAvatarView.getImageView().setOnClickListener(mClickListener);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showCover() {

        try {
            if (mAccountInfo == null) {
                mAccountInfo = UserProfile.getMyAccountInfo(getActivity());
            }
            if (mAccountInfo != null) {
                // For user ID 42 this gives the CDN base followed by /Uploads/User/42/Cover.jpg?t=
                // and the stored cover timestamp. The cache entry is removed before loading so the
                // current cover is fetched.
                String requestUrl = ApiConst.getSwapubCdnUrl() + "/Uploads/User/" + mAccountInfo.getID() + "/Cover.jpg?t="
                        + GlobalConst.getCoverTimestamp();
                Fresco.getImagePipeline().evictFromCache(Uri.parse(requestUrl));
                mCoverImageView.setImageURI(requestUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private  void showUserInformation(){
        try {
            mAccountInfo = UserProfile.getMyAccountInfo(getActivity());
            if (mAccountInfo != null) {
                mNameEditText.setText(mAccountInfo.getName());
                descriptionEditText.setText(mAccountInfo.getDescription());
                mEmailEditText.setText(mAccountInfo.getEmail());

                // A verified phone shows the number from the verification record with the check
                // icon; otherwise the plain account mobile is shown.
                if(mAccountInfo.getVerification().phoneNumberVerified){
                    mPhoneNumberEditText.setText(mAccountInfo.getVerification().phoneNumber);
                    phoneCheckedImg.setVisibility(View.VISIBLE);
                }else{
                    mPhoneNumberEditText.setText(mAccountInfo.getMobile());
                    phoneCheckedImg.setVisibility(View.GONE);
                }

                // A verified email is shown locked. An unverified one is cleared and left
                // editable, so convertDataToJson falls back to the verification email when the
                // user leaves it empty.
                if(mAccountInfo.getVerification().emailVerified){
                    mEmailEditText.setText(mAccountInfo.getVerification().email);
                    mailCheckedImg.setVisibility(View.VISIBLE);
                    mEmailEditText.setEnabled(false);
                }else{
                    mEmailEditText.setText("");
                    mailCheckedImg.setVisibility(View.GONE);
                    mEmailEditText.setEnabled(true);
                }

                mPhoneNumberEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The end icon is shown only while the text exactly equals the verified
                        // number; for a verified 0912345678, adding one digit removes it and
                        // deleting that digit brings it back. phoneCheckedImg is left unchanged
                        // here.
                        if(mAccountInfo.getVerification().phoneNumberVerified && mAccountInfo.getVerification().phoneNumber.equals(s.toString())){
                            mPhoneNumberEditText.setCompoundDrawablesWithIntrinsicBounds(null , null, ContextCompat.getDrawable(getActivity(), R.drawable.common_otp_check), null);

                        }else{
                            mPhoneNumberEditText.setCompoundDrawablesWithIntrinsicBounds(null , null, null, null);
                        }
                    }
                });

                // Name and description get UTF8TextWatcher instances built with 20 and 100, which
                // set their separate input limits.
                mNameEditText.addTextChangedListener(new UTF8TextWatcher(20));

                descriptionEditText.addTextChangedListener(new UTF8TextWatcher(100));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No loading tag is added for this request, and the shared callback only stores the boolean it
     * returns.
     */
    private void getAllowEditUserNameInfo(){
        new IsAllowEditUserName(getActivity(), mApiCallback).startExecute();
    }


    /**
     * Allowed: the warning gets confirm and cancel buttons, and confirm removes the touch gate,
     * focuses the field and forces the keyboard open. Not allowed: the error message gets only a
     * confirm button, which just closes the dialog.
     */
    private void checkAllowEditUserName(int v){
        try {
            final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
            String title = RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Title");
            String content = null;
            View.OnClickListener confirmOnClickListener = null;
            View.OnClickListener cancelOnClickListener = null;
            if(isAllowEditUserName){
                content = RemoteGetString.getRemoteString(getActivity(), "EditProfileView_Warning_Change_Name");
               confirmOnClickListener = v1 -> {
                   swapubAlertDialog.dismiss();
                   InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                   imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                   // With the gate removed, later taps reach the EditText as usual until the focus
                   // listener installs the gate again.
                   mNameEditText.setOnTouchListener(null);
                   mNameEditText.requestFocus();
                   imm.showSoftInput(mNameEditText, InputMethodManager.SHOW_FORCED);

               };

            }else{
                content = RemoteGetString.getRemoteString(getActivity(), "EditProfileView_Error_Change_Name");
               confirmOnClickListener = v12 -> swapubAlertDialog.dismiss();
            }
            swapubAlertDialog.init(title, content);
            swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Confirm_Button"), confirmOnClickListener);
            if(isAllowEditUserName) {
                cancelOnClickListener = v13 -> swapubAlertDialog.dismiss();
                swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Cancel_Button"), cancelOnClickListener);
            }
            swapubAlertDialog.show();

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Returning true consumes every event, so the EditText never places a cursor while the gate is
     * set; the dialog opens only on ACTION_UP, giving one dialog per tap.
     */
    private View.OnTouchListener mOnTouchListener = (v, event) -> {
        try {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                checkAllowEditUserName(v.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    };

    /**
     * An empty name stops the save. A phone different from the verified one opens the OTP page
     * with the typed number, and the save goes no further here. A matching phone continues to the
     * email check, then to the upload or the email verification page.
     */
    private void verifyUserInformation() {
        if (TextUtils.isEmpty(mNameEditText.getText())) {
            showAlertDialog(RemoteGetString.getRemoteString(getActivity(), "SignUpView_Alert_Name_Empty"));
            return;
        }

        if(!mAccountInfo.getVerification().phoneNumber.equals(mPhoneNumberEditText.getText().toString())){
            new TransferOTPPage(getActivity(), mPhoneNumberEditText.getText().toString(), true);
        }else{
            checkEmailIsVerify();
        }
    }

    /**
     * A typed email takes priority; an empty field sends the verified email, or "" if there is
     * none. Mobile is sent as typed, without the trim used during validation. If a put fails, the
     * exception is printed and the partly filled object is still returned.
     */
    private JSONObject convertDataToJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ID", mAccountInfo.getID());
            if(!"".equals(mEmailEditText.getText().toString())) {
                jsonObj.put("Email", mEmailEditText.getText().toString());
            }else{
                jsonObj.put("Email", mAccountInfo.getVerification().email != null ? mAccountInfo.getVerification().email : "");
            }
            jsonObj.put("Name", mNameEditText.getText().toString());
            jsonObj.put("Mobile", mPhoneNumberEditText.getText().toString());
            jsonObj.put("Description", descriptionEditText.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObj;
    }


    /**
     * Repeats on every return to this screen so the avatar, cover and bonus state reflect changes
     * made on other pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        showAvatar();
        showCover();
        checkBonus();
    }


    /**
     * Each branch is matched by API class simple name, and the final hideLoadingDialog(apiName)
     * clears the tag that the starting method added under that same name.
     */
    private ApiCallback mApiCallback = new ApiCallback() {


        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.e(TAG, "response : " + response);

            if (apiName.equals(IsAllowEditUserName.class.getSimpleName())) {
                isAllowEditUserName = IsAllowEditUserName.isAllowEditUserName(response);
            } else if (apiName.equals(isEmailVerified.class.getSimpleName())) {
                // The quotes are removed first, so a response of two quote characters becomes
                // empty and opens the email verification page; any other text counts as verified
                // and starts the upload.
                response = response.replace("\"", "");
                if (response.isEmpty())
                    transferToEmailVerify();
                else {
                    uploadUserInformation();
                }
            } else if (apiName.equals(PutAccountInfo.class.getSimpleName())) {
                ResultInt resultInt = new ResultInt(new JSONObject(response));
                uploadUserInfoResponseHandler(resultInt);

            } else if (apiName.equals(GetBonusPoint.class.getSimpleName())) {
                BonusPointInfo pointInfo = new BonusPointInfo(new JSONObject(response));
                boolean isBindingExists = pointInfo.isBindingExists();
                // Bound: the button stops taking clicks and turns orange. Not bound: clicks start
                // binding and the button turns grey.
                if (isBindingExists) {
                    mBeanGoConnectTextView.setOnClickListener(null);
                    mBeanGoConnectTextView.setTextKey("EditProfileView_BeanGo_Bind_Button");
                    mBeanGoConnectTextView.setBackgroundResource(R.drawable.button_circle_orange);
                } else {
                    mBeanGoConnectTextView.setOnClickListener(mClickListener);
                    mBeanGoConnectTextView.setTextKey("EditProfileView_BeanGo_NotYetBind_Button");
                    mBeanGoConnectTextView.setBackgroundResource(R.drawable.button_circle_grey);
                }
                mBeanGoConnectTextView.setVisibility(View.VISIBLE);

            }

            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int status) {
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            hideLoadingDialog(apiName);
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            // A refreshed response runs exactly like a first response, including hiding the
            // loading tag.
            onRespond(apiName, response);
        }
    };

   private void transferToEmailVerify() {
        new TransferEmailVerifyPage(getActivity());
    }

    private void uploadUserInformation() {
        showLoadingDialog(PutAccountInfo.class.getSimpleName());
        new PutAccountInfo(getActivity(), mApiCallback, convertDataToJson()).startExecute();
    }

    /**
     * Numbers without a leading + are read in the device's country region from GlobalConst. The
     * method returns true only when libphonenumber classes the number as MOBILE and valid, so a
     * number it types as FIXED_LINE_OR_MOBILE is also rejected.
     */
    private boolean checkPhoneNumberBringCountryCode(String phoneNumber) throws NumberParseException {
        String iso2Code = GlobalConst.getCountryCode(getActivity());
        Phonenumber.PhoneNumber phoneNumberProto = phoneNumberUtil.parse(phoneNumber, iso2Code);

        if (phoneNumberUtil.getNumberType(phoneNumberProto) == PhoneNumberUtil.PhoneNumberType.MOBILE) {
            return phoneNumberUtil.isValidNumber(phoneNumberProto);

        } else {
            return false;

        }
    }


    private void checkEmailIsVerify() {
        // The tag added here is cleared in the isEmailVerified branch of the shared callback,
        // which also decides the next step.
        showLoadingDialog(isEmailVerified.class.getSimpleName());
        new isEmailVerified(getActivity(), mApiCallback, mAccountInfo.getID()).startExecute();
    }


    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "EditProfileView_Nav_Title");

        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (leftButton != null) {
            leftButton.setOnClickListener(v -> getActivity().onBackPressed());
        }

        // The right toolbar button runs the save flow: phone check, then verifyUserInformation.
        AutoFitTextView rightButton = ToolbarController.setRightButtonAndTextResource(getActivity().getApplicationContext(), mToolbar, R.drawable.gary_radius, "CashPayView_Refresh_Button");
        if (rightButton != null) {
            rightButton.setOnClickListener(v -> {
                // In expo mode the button does nothing, so no request is sent.
                if (DevelopeConsts.isExpoMode) return;
                // An empty phone skips validation. A NumberParseException shows the phone error
                // alert and stops the save.
                if(!"".equals(mPhoneNumberEditText.getText().toString().trim())){
                    try {
                        if(!checkPhoneNumberBringCountryCode(mPhoneNumberEditText.getText().toString().trim())){
                            showAlertDialog(RemoteGetString.getRemoteString(getActivity(), "DeliveryInfo_Phone_Error"));
                            return;
                        }
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                        showAlertDialog(RemoteGetString.getRemoteString(getActivity(), "DeliveryInfo_Phone_Error"));
                        return;
                    }
                }

                verifyUserInformation();

            });
        }
    }

    private void uploadUserInfoResponseHandler(ResultInt resultInt) {
        // Success starts an account refresh and marks the activity intent with
        // isUpdateUserAccount. Result -1 shows the duplicate-name alert and -99 shows the system
        // error; any other failure value shows nothing.
        if (resultInt.isSuccess()) {
            refreshMyAccount();
            // The refresh is asynchronous, so this extra is set before its response arrives and
            // before the screen is left.
            getActivity().getIntent().putExtra("isUpdateUserAccount", true);

        } else if(resultInt.getValue() == -1){
            showAlertDialog(RemoteGetString.getRemoteString(getActivity(), "EditProfileView_Error_Name_Duplicated"));

        } else if(resultInt.getValue() == -99){
            showAlertDialog(RemoteGetString.getRemoteString(getActivity(), "EditProfileView_Error_System"));

        }
    }

    /**
     * Uses its own callback instead of mApiCallback. A response stores the parsed account in
     * UserProfile and then goes back even if parsing failed; an exception error hides the loading
     * dialog and goes back.
     */
    public void refreshMyAccount() {
        showLoadingDialog(GetMyAccount.class.getSimpleName());
        new GetMyAccount(getActivity(), new ApiCallback() {

            @Override
            public void onError(String apiName, int status) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + status);
                // A status code error comes once per try; only the first one leaves the screen.
                if (mLoadingDialog.isProcessInQueue(GetMyAccount.class.getSimpleName())) {
                    hideLoadingDialog(GetMyAccount.class.getSimpleName());
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onError(String apiName, Exception e) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
                hideLoadingDialog(GetMyAccount.class.getSimpleName());
                getActivity().onBackPressed();
            }

            @Override
            public void onRespond(String apiName, String response) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                hideLoadingDialog(GetMyAccount.class.getSimpleName());

                try {
                    if (apiName.equals(GetMyAccount.class.getSimpleName())) {
                        AccountInfo accountInfo = new AccountInfo(new JSONObject(response));
                        UserProfile.setMyAccountInfo(getActivity(), accountInfo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                getActivity().onBackPressed();
            }

            @Override
            public void onRefresh(String apiName, String response) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            }
        }).startExecute();
    }

    private void showAlertDialog(String alertMessage) {
        SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
        String titleString = RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Title");

        swapubAlertDialog.init(titleString, alertMessage);
        swapubAlertDialog.show();
    }

    public void showLoadingDialog(String processTag) {
        // Tags are counted in the dialog, so with GetBonusPoint and PutAccountInfo both running,
        // finishing one keeps it open.
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog(String processTag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                // Closes 200 ms after the last tag is removed, rather than right away.
                mLoadingDialog.closePostDelayed(200L);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on only when a binding was started from this screen, since beanGo stays
        // null until then.
        if (beanGo != null) {
            beanGo.onActivityResult(requestCode, resultCode, data);
        }
    }

}

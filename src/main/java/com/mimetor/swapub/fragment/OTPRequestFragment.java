/*
 * Collects a phone number and a country calling code, then asks the server to send a one-time code
 * to that number. onCreate loads the country list and a default country from the local postal-code
 * database. onViewCreated can replace both from an intent extra, preselects the picker and fills
 * the number field. The wheel picker and onCountrySelected keep mCountryCallingCode in step with
 * the two labels, and requestOTP and the API callback read it from there. A tagged loading dialog
 * is shown before the request and hidden on every callback path; on success the number and code go
 * to OTPActivity's verify page.
 */
package com.mimetor.swapub.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.OTPActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.OTPAskVerify_V2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDeviceActionTracking;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.location.CountryCallingCode;
import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class OTPRequestFragment extends Fragment {

    /**
     * Also used as the loading-dialog process tag, so it must equal the literal "OTPEditFragment"
     * passed to hideLoadingDialog in the callback, or the tag is never removed and the dialog
     * never closes.
     */
    private final String TAG = "OTPEditFragment";
    private LoadingDialog mLoadingDialog;
    private RemoteTextView mConfirmButton;
    private GATracker mTracker;
    private RemoteTextView mCountryEmojicon;
    private TextView mCountryCallingCodeTextView;
    private RemoteEditText mMobileEditText;
    private Toolbar mToolbar;
    /**
     * Current country, set only through onCountrySelected (apart from the lookups before the first
     * selection); requestOTP and the success path take the calling code from it.
     */
    private CountryCallingCode mCountryCallingCode;
    private WheelPicker mCountryPicker;
    /**
     * Backing data for the wheel picker, filled in onCreate and rebuilt in onViewCreated when the
     * extra carries a calling code.
     */
    private ArrayList<CountryCallingCode> mCountryInfoList = new ArrayList<>();
    private String mCallingCode;
    private String mPhoneNumber;

    public OTPRequestFragment() {
    }

    public static OTPRequestFragment newInstance() {
        return new OTPRequestFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the view exists; the database is opened and closed around the reads so the
        // connection is not kept.
        mTracker = ((UdcApplication) getActivity().getApplication()).getDefaultTracker();
        mLoadingDialog = new LoadingDialog(getActivity());
        PostalCodeDB postalCodeDB = new PostalCodeDB(getActivity().getApplicationContext());
        postalCodeDB.open();
        mCountryInfoList.addAll(postalCodeDB.getCountryCallingCodes(false));
        // Default country from the country code in GlobalConst; if the lookup gives null,
        // onViewCreated falls back to the first list entry.
        mCountryCallingCode = postalCodeDB.getCountryCallingCode(GlobalConst.getCountryCode(getActivity().getApplicationContext()));
        postalCodeDB.close();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otp_request, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("OTPView", false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPhoneNumber = getActivity().getIntent().getStringExtra("KEY_INTENT_OF_PHONE");
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mConfirmButton = (RemoteTextView) view.findViewById(R.id.button_confirm);
        mCountryEmojicon = (RemoteTextView) view.findViewById(R.id.textView_country);
        mMobileEditText = (RemoteEditText) view.findViewById(R.id.editText_mobile);
        mCountryCallingCodeTextView = (TextView) view.findViewById(R.id.textView_country_calling_code);
        mCountryPicker = (WheelPicker) view.findViewById(R.id.country_picker);
        mCountryEmojicon.setOnClickListener(mOnClickListener);
        mConfirmButton.setOnClickListener(mOnClickListener);
        // Phone extra may come as "<callingCode>;<number>"
        if (!TextUtils.isEmpty(mPhoneNumber) && mPhoneNumber.contains(";")) {
            // For "886;912345678" this gives code "886" and number "912345678"; for "886;" split
            // drops the trailing empty part, so the length is 1 and the extra is left unchanged.
            String[] numberList = mPhoneNumber.split(";");
            if (numberList.length >= 2) {
                mCallingCode = numberList[0];
                mPhoneNumber = numberList[1];
            }
        }
        // Only a calling code taken from the extra replaces the default country, by looking the
        // country up by that code.
        if (!TextUtils.isEmpty(mCallingCode)) {
            PostalCodeDB postalCodeDB = new PostalCodeDB(getActivity().getApplicationContext());
            postalCodeDB.open();
            mCountryInfoList.clear();
            mCountryInfoList.addAll(postalCodeDB.getCountryCallingCodes(false));
            mCountryCallingCode = postalCodeDB.getCountryByCallingCode(mCallingCode);
            postalCodeDB.close();
        }
        mCountryPicker.setData(mCountryInfoList);
        // With a known country, the labels are set and the picker is moved to that country's
        // index; otherwise the first list entry becomes the selection.
        if (mCountryCallingCode != null) {
            onCountrySelected(mCountryCallingCode);
            mCountryPicker.setSelectedItemPosition(getContainIndex());
        } else {
            onCountrySelected(mCountryInfoList.get(0));
        }
        mCountryPicker.setOnItemSelectedListener(mOnItemSelectedListener);
        if (!TextUtils.isEmpty(mPhoneNumber)) {
            // Strips a leading calling code from the number, so "886912345678" with country code
            // "886" is shown as "912345678".
            if (mCountryCallingCode != null && !TextUtils.isEmpty(mCountryCallingCode.getCallingCode())
                    && mPhoneNumber.startsWith(mCountryCallingCode.getCallingCode()))
                mPhoneNumber = mPhoneNumber.replaceFirst(mCountryCallingCode.getCallingCode(), "");
            mMobileEditText.setText(mPhoneNumber);
        }
        toolbarConfigure();
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "OTPView_Nav_Title");
        // The left button closes the screen with a slide-out-to-bottom animation; it is wired only
        // when the controller returns a button.
        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_close);
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((UdcApplication) getActivity().getApplicationContext()).getMyAccount();
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                }
            });
        }
        ToolbarController.hideRightButton(mToolbar);
    }

    /**
     * An empty field shows a tip and sends nothing. Otherwise one leading zero is dropped
     * ("0912345678" becomes "912345678") and the number is sent with the current country's calling
     * code.
     */
    public void requestOTP() {

        String phoneNumber = mMobileEditText.getText().toString();
        if (phoneNumber.isEmpty()) {

            showAlertDialog("OTPView_Enter_Phone_Number_Tip");

        } else {

            phoneNumber = phoneNumberFilter(phoneNumber);
            // The tag shown here is removed by the callback on success, failure and error alike.
            showLoadingDialog(TAG);
            OTPAskVerify_V2 api = new OTPAskVerify_V2(getActivity(),mApiCallback,phoneNumber,mCountryCallingCode.getCallingCode());
            api.startExecute();

        }
    }

    /**
     * One listener for both views: confirm sends the request, and the country label toggles the
     * picker between shown and gone.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.button_confirm:
                    requestOTP();
                    break;
                case R.id.textView_country:

                    if (mCountryPicker.isShown()) {
                        mCountryPicker.setVisibility(View.GONE);
                    } else {
                        mCountryPicker.setVisibility(View.VISIBLE);
                    }

                    break;
            }

        }
    };

    /**
     * onRefresh is passed to onRespond, so a refreshed response is handled exactly like a first
     * one.
     */
    private ApiCallback mApiCallback = new ApiCallback() {


        @Override
        public void onRefresh(String apiName, String jsonString) throws Exception {

            onRespond(apiName, jsonString);

        }

        @Override
        public void onRespond(String apiName, String jsonString) throws Exception {

            DKLog.d("OTPEditFragment", "apiName : " + apiName + " , response : " + jsonString);

            // Hidden before parsing so the dialog closes whatever the result.
            hideLoadingDialog("OTPEditFragment");

            try {

                ResultInt resultInt = new ResultInt(new JSONObject(jsonString));
                // On failure a value of -2 shows the duplicate-number alert, and every other value
                // shows the generic phone-number error.
                if (resultInt.isSuccess()) {

                    // The verify page is only opened when the host is OTPActivity.
                    if (getActivity()instanceof OTPActivity) {

                        Bundle verifyBundle = new Bundle();
                        // The field is filtered the same way as in requestOTP, so the verify page
                        // gets the number that was sent, provided the field was not edited while
                        // waiting.
                        verifyBundle.putString("KEY_PHONE_NUMBER", phoneNumberFilter(mMobileEditText.getText().toString()));
                        verifyBundle.putString("KEY_COUNTRY_CALLING_CODE", mCountryCallingCode.getCallingCode());

                        ((OTPActivity) getActivity()).switchToOTPVerifyPage(verifyBundle);
                        PostDeviceActionTracking postDeviceActionTracking = new PostDeviceActionTracking(getActivity(), null, PostDeviceActionTracking.DeviceActionTrackingType.RequestSendOTP);
                        // Joins the calling code with the raw field text, so a leading zero is
                        // kept here: "886" and "0912345678" give "8860912345678".
                        String number = mCountryCallingCode.getCallingCode()+ mMobileEditText.getText().toString();
                        if(!TextUtils.isEmpty(number))
                            postDeviceActionTracking.setPhoneNumber(number);
                        postDeviceActionTracking.startExecute();

                    }

                } else {

                    if (resultInt.getValue() == -2) {

                        showAlertDialog("OTPViewController_Phone_Number_Error_Duplicate");

                    } else {

                        showAlertDialog("OTPView_Phone_Number_Error");

                    }
                }

            } catch (Exception e) {

                // A parse error or anything thrown on the success path is printed and dropped; the
                // dialog is already hidden.
                e.printStackTrace();

            }
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            // Transport errors only close the loading dialog, with no alert to the user.
            hideLoadingDialog("OTPEditFragment");
        }

        @Override
        public void onError(String apiName, int errorCode) throws Exception {
            hideLoadingDialog("OTPEditFragment");
        }
    };

    private WheelPicker.OnItemSelectedListener mOnItemSelectedListener = new WheelPicker.OnItemSelectedListener() {
        @Override
        public void onItemSelected(WheelPicker picker, Object data, int position) {
            // The cast holds because the picker's data is mCountryInfoList, a list of
            // CountryCallingCode.
            onCountrySelected((CountryCallingCode) data);
        }
    };

    /**
     * Sets the name label and the calling-code label (code "886" shows "+886") and stores the
     * country for later requests.
     */
    private void onCountrySelected(CountryCallingCode countryCallingCode) {

        mCountryEmojicon.setText(countryCallingCode.getName());
        mCountryCallingCodeTextView.setText("+" + countryCallingCode.getCallingCode());

        this.mCountryCallingCode = countryCallingCode;

    }

    private void showAlertDialog(String stringKey) {
        SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
        // Title and message are both resolved from remote string keys.
        swapubAlertDialog.init(RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getActivity(), stringKey));
        swapubAlertDialog.show();
    }

    /**
     * Each tag is queued so that overlapping operations keep the dialog open until all of them
     * finish.
     */
    public void showLoadingDialog(String tag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(tag);
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog(String tag) {

        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);
            // Closes with a 200 ms delay, and only after the last tag is removed.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(200L);
            }
        }

    }

    /**
     * Drops at most one leading zero: "00912" becomes "0912", and a number with no leading zero is
     * returned unchanged.
     */
    private String phoneNumberFilter(String number) {
        //check if first number is 0 and remove

        String filterNumber = number;

        if (filterNumber.indexOf("0") == 0) {
            filterNumber = filterNumber.replaceFirst("0", "");
        }


        return filterNumber;
    }

    /**
     * Matches on calling code rather than object identity and returns the first entry with that
     * code. It returns 0 when the list is empty, the country is null, or no entry matches.
     */
    private int getContainIndex() {
        if (mCountryInfoList.size() > 0 && mCountryCallingCode != null) {
            mCountryInfoList.indexOf(mCountryCallingCode);

            for (int i = 0; i < mCountryInfoList.size(); i++) {
                if (mCountryInfoList.get(i).getCallingCode().equals(mCountryCallingCode.getCallingCode())) {
                    return i;
                }
            }
        }
        return 0;
    }
}

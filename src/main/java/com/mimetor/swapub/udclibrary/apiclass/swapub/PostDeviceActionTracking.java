/*
 * Reports a device-level event to the tracking endpoint without an auth token. The constructor
 * seeds a JSON body with the device ID, a fixed device type, the action type and, when one is
 * known, a country code. The setters add an email, phone number or user ID, or replace the action
 * type, and must be called before the task runs, because the background step sends the body as it
 * stands at that moment. The reply is logged and then passed to the callback if one was given.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDeviceActionTracking extends RetryableApiImpl {

    /**
     * Action codes for the ActionType field, running from 0 (reserved) to 12. They are plain int
     * constants rather than an enum, so the constructor and setActionType accept any int, not only
     * these.
     */
    public static class DeviceActionTrackingType
    {
        // 保留欄位
        public static final int Default = 0;

        // DeviceAction 1	首次打開 App
        public static final int FirstLaunch = 1;

        // DeviceAction 2	註冊(社群)
        public static final int FirstRegister = 2;

        // DeviceAction 3	註冊(Email)第一次成功,寄發 realUrl
        public static final int FirstSendEmailVerify = 3;

        // DeviceAction 4	Email Verify 重新驗證, 寄發 realUrl
        public static final int ReSendEmailVerify = 4;

        // DeviceAction 5	Email Verify 成功
        public static final int EmailVerifySuccess = 5;

        // DeviceAction 6	登入成功
        public static final int LoginSuccess = 6;

        // DeviceAction 7	sendSMS
        public static final int RequestSendOTP = 7;

        // DeviceAction 8	resendSMS
        public static final int ReSendOTP = 8;

        // DeviceAction 9	輸入OTPCode
        public static final int InputOTPCode = 9;

        // DeviceAction 10	 OTP 驗證成功
        public static final int OTPVerifySuccess = 10;

        // DeviceAction 11	 忘記密碼
        public static final int ForgotPassword = 11;

        // User 第一次上傳物品
        public static final int FirstUpload = 12;
    }

    private final String TAG = "PostDeviceActionTracking";

    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * Shared by the constructor and every setter; a later put with the same key replaces the
     * earlier value.
     */
    private JSONObject dataParams = new JSONObject();

    public PostDeviceActionTracking(Context context, ApiCallback apiCallback, int actionType) {
        super(context, apiCallback);

        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        try {
            dataParams.put("DeviceID", GlobalConst.getUniqueId(context));
            // DeviceType is always 1 for every instance built here.
            dataParams.put("DeviceType", 1);
            dataParams.put("ActionType", actionType);
            String countryCode = GlobalConst.getCountryCodeIgnoreSystemLocale(context.getApplicationContext());
            // A null or empty country code leaves CountryCode out of the body entirely, rather
            // than sending an empty value.
            if(!TextUtils.isEmpty(countryCode)){
                dataParams.put("CountryCode", countryCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds Email as a string; calling this again replaces the earlier value.
     */
    public void setEmail(String email){
        try {
            dataParams.put("Email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setPhoneNumber(String phoneNumber){
        try {
            dataParams.put("PhoneNumber", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * UserId is sent as a JSON number, unlike Email and PhoneNumber, which go out as strings.
     */
    public void setUserId(int userid){
        try {
            dataParams.put("UserId", userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the ActionType stored by the constructor, so one instance can be given a
     * different action before it runs.
     */
    public void setActionType(int actionType){
        try {
            dataParams.put("ActionType", actionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {

        // Sent through the token-less method with a null second argument; the body carries only
        // the fields set up to this point.
        String response = getHttpPostUrlContentWithoutToken("api/DeviceActionTracking", null, dataParams, SERVER.SWAPUB);

        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result != null) {
            try {
                // Every non-null reply is logged with the current method name before any callback
                // runs.
                DKLog.d(TAG, Trace.getCurrentMethod() + result);

                // A null callback is allowed here, unlike most calls in this package; the reply is
                // then only logged.
                if( mApiCallback != null ){
                    if (isRefreshCall()) {
                        mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                    } else {
                        mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                    }
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

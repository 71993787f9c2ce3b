/*
 * Registers a new account using both email and phone number. It follows the email registration
 * flow and adds PhoneNumberCountryCode and PhoneNumber to the JSON body, which retryInBackground
 * posts to api/RegisterWithPhone using the helper without token. onPostExecute forwards non-null
 * responses. The constants repeat the shared RESULT_ codes and add -6 and -7 for phone problems.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRegisterWithPhone extends RetryableApiImpl{
    private final String TAG = "PostRegisterWithPhone";
    private Context mContext;
    private ApiCallback mApiCallback;
    private JSONObject dataParams = new JSONObject();
    public  PostRegisterWithPhone(Context context, ApiCallback apiCallback, String email, String phoneCode,String number ,String pwd, String displayName
            , String firstName, String lastName, String lang)
    {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        try
        {
            dataParams.put("Email", email);
            // The country code and number are sent as separate fields, exactly as given, with no
            // checks here.
            dataParams.put("PhoneNumberCountryCode", phoneCode);
            dataParams.put("PhoneNumber", number);
            dataParams.put("Password", pwd);
            // The displayName argument is sent under the key Type.
            dataParams.put("Type", displayName);
            dataParams.put("FirstName", firstName);
            dataParams.put("LastName", lastName);
            dataParams.put("lang", lang);
        } catch (JSONException e)
        {
            // After a JSON error, the fields added before the failure are still posted.
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The second argument is null, and the whole payload is dataParams.
        return getHttpPostUrlContentWithoutToken("api/RegisterWithPhone", null, dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips the callback; exceptions from it reach exceptionHandle.
        if (result != null){
            try{
                if (isRefreshCall())
                    mApiCallback.onRefresh(getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(getClass().getSimpleName(), result);
            }catch (Exception ex){
                exceptionHandle(ex);
            }
        }
    }
    /**
     * The shared codes are identical to PostRegister's, so the same comparisons work for both
     * registrations.
     */
    public final static int RESULT_OK = 0;
    public final static int RESULT_EMAIL_REGISTERED = -2; //email已被註冊
    public final static int RESULT_NAME_DUPLICATED = -1; //這個顯示名已經被人用過
    public final static int RESULT_WRONG_EMAIL_FORMAT = -3; //email格式錯誤
    public final static int RESULT_ILLEGAL_STRING = -9999; //用到顯示名不合法的詞彙
    public final static int RESULT_SYSTEM_ERROR = -99; //系統錯誤
    /**
     * The phone codes -6 and -7 collide with none of the shared codes (0, -1, -2, -3, -99 and
     * -9999), so all eight values can be handled in one switch.
     */
    public final static int IncorrectPhoneNumberFormat = -6; //手機號碼格式有問題
    public final static int PhoneNumberRegistered = -7; //已經有帳號使用了這個手機號碼
}

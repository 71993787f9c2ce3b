/*
 * Registers a new account by email. The constructor copies email, password, the displayName
 * argument, first and last names and language into a JSON body. retryInBackground posts it to
 * api/Register using the helper without token. onPostExecute forwards non-null responses. The
 * RESULT_ constants name the result codes the server response is compared against.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRegister extends RetryableApiImpl
{
    private final String TAG = "PostRegister";
    private Context mContext;
    private ApiCallback mApiCallback;
    private JSONObject dataParams = new JSONObject();
    public PostRegister(Context context, ApiCallback apiCallback, String email, String pwd, String displayName
                            , String firstName, String lastName, String lang)
    {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        try
        {
            dataParams.put("Email", email);
            dataParams.put("Password", pwd);
            // The displayName argument is sent under the key Type.
            dataParams.put("Type", displayName);
            dataParams.put("FirstName", firstName);
            dataParams.put("LastName", lastName);
            // The language goes under a lower-case key, lang, unlike the other keys.
            dataParams.put("lang", lang);
        } catch (JSONException e)
        {
            // On a JSON error the body holds only the fields added before the failure, and it is
            // still posted.
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The second argument is passed as null; the only data sent is the JSON body.
        return getHttpPostUrlContentWithoutToken("api/Register", null, dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips the callback.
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
     * Zero means success; every failure code below is negative.
     */
    public final static int RESULT_OK = 0;
    public final static int RESULT_EMAIL_REGISTERED = -2; //email已被註冊
    public final static int RESULT_NAME_DUPLICATED = -1; //這個顯示名已經被人用過
    public final static int RESULT_WRONG_EMAIL_FORMAT = -3; //email格式錯誤
    public final static int RESULT_ILLEGAL_STRING = -9999; //用到顯示名不合法的詞彙
    public final static int RESULT_SYSTEM_ERROR = -99; //系統錯誤
}

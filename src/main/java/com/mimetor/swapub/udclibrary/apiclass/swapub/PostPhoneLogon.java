/*
 * Logs on with a phone number and password. The constructor packs the version, phone number,
 * password, type and permission ID into a JSON body, retryInBackground posts it without a token to
 * api/PeformPhoneLogon, and onPostExecute forwards the response to the callback. This class stores
 * nothing from the response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PostPhoneLogon extends RetryableApiImpl {

    /**
     * These are result codes where RESULT_OK is 0 and each error is negative, including -9 for a
     * phone tied to several accounts; nothing in this class reads them.
     */
    public static final int RESULT_LoginError_Mail = -1;
    public static final int RESULT_LoginError_Password = -2;
    public static final int RESULT_LoginView_Alert_Update_Version = -3;
    public static final int RESULT_LoginError_Account_Lock = -6;
    public static final int RESULT_LoginError_Mail_Not_Verified = -8;
    public static final int PHONE_ASSOCIATED_MULTI_ACCOUNT = -9;
    public static final int RESULT_OK = 0;

    private final String TAG = "PostPhoneLogon";
    private JSONObject dataParams = new JSONObject();
    private Context mContext;
    private ApiCallback mApiCallback;

    public PostPhoneLogon(Context context, ApiCallback apiCallback, String version, String phoneNumber, String password, String type, String permissionID) {
        super(context, apiCallback);

        setLaunchApiName(PostPhoneLogon.this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        // Android's JSONObject.put removes the key for a null value, so a null argument omits that
        // field. A JSONException is only printed.
        try {
            dataParams.put("Version", version);
            dataParams.put("PhoneNumber", phoneNumber);
            dataParams.put("Password", password);
            dataParams.put("Type", type);
            dataParams.put("PermissionID", permissionID);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... arg0) {
        return  getHttpPostUrlContentWithoutToken("api/PeformPhoneLogon", null, dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips both callbacks, and a callback exception goes to exceptionHandle.
        if (result != null) {
            try {
                if(isRefreshCall())
                    mApiCallback.onRefresh(PostPhoneLogon.this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(PostPhoneLogon.this.getClass().getSimpleName(), result);
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }// getRespond
    }
}//class

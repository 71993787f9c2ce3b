/*
 * Logs a user on with an email and password. The constructor packs the version, email, password,
 * type and permission ID into a JSON body, and retryInBackground posts it without a token.
 * onPostExecute hands the response to the callback and then stores the response's Token field as
 * the access token. Because the callback runs first, code inside it still sees the previously
 * stored token.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;

import org.json.JSONException;
import org.json.JSONObject;

public class PostLogon extends RetryableApiImpl {

    /**
     * These are result codes where RESULT_OK is 0 and each error is negative; nothing in this
     * class reads them.
     */
    public static final int RESULT_LoginError_Mail = -1;
    public static final int RESULT_LoginError_Password = -2;
    public static final int RESULT_LoginView_Alert_Update_Version = -3;
    public static final int RESULT_LoginError_Account_Lock = -6;
    public static final int RESULT_LoginError_Mail_Not_Verified = -8;
    public static final int RESULT_OK = 0;

    private final String TAG = "PostLogon";
    private JSONObject dataParams = new JSONObject();
    private Context mContext;
    private ApiCallback mApiCallback;

    public PostLogon(Context context, ApiCallback apiCallback, String version, String mail, String password, String type, String permissionID) {
        super(context, apiCallback);

        setLaunchApiName(PostLogon.this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        // Android's JSONObject.put removes the key when the value is null, so a null argument
        // leaves that field out of the body. A JSONException is only printed and leaves a partial
        // body.
        try {
            dataParams.put("Version", version);
            dataParams.put("Email", mail);
            dataParams.put("Password", password);
            dataParams.put("Type", type);
            dataParams.put("PermissionID", permissionID);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... arg0) {
        return  getHttpPostUrlContentWithoutToken("api/PeformLogon", null, dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                if(isRefreshCall())
                    mApiCallback.onRefresh(PostLogon.this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(PostLogon.this.getClass().getSimpleName(), result);
                // A non-JSON response throws here after the callback has already run, so
                // exceptionHandle receives it and no token is written.
                JSONObject jobj = new JSONObject(result);

                // A response without Token stores an empty string, which replaces any earlier
                // token.
                String token = jobj.optString("Token", "");
                SharedPrefsData.setAccessToken(mContext, token);

            } catch (Exception e) {
                exceptionHandle(e);
            }
        }// getRespond
    }
}//class

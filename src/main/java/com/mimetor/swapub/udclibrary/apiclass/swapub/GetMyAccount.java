/*
 * Fetches account data with a GET to api/User on the SWAPUB server, parses it into an AccountInfo
 * and stores the user ID in shared preferences. An account whose status is 2 is passed in a Bundle
 * to TransferWelcomePage; any other account is saved through UserProfile. In both cases the raw
 * response is then passed to the ApiCallback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.os.Bundle;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.interfaces.TransferWelcomePage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;

import org.json.JSONObject;

public class GetMyAccount extends RetryableApiImpl {
    private final String TAG = "GetMyAccount";

    private Context mContext = null;
    private ApiCallback mApiCallback = null;

    public GetMyAccount(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        
        setLaunchApiName("GetMyAccount");
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpGetUrlContent("api/User", SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                // A response that is not a JSON object throws here, which skips the save and the
                // callback and goes to exceptionHandle.
                JSONObject data = new JSONObject(result);
                AccountInfo accountInfo = new AccountInfo(data);
                // The user ID is saved before the status check, so it is stored even for a
                // status-2 account.
                SharedPrefsData.setUserID(mContext, accountInfo.getID());
                if(accountInfo.getStatus() == 2) {	//banned user
                    DKLog.e(TAG, Trace.getCurrentMethod() + "This User need to banned!");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("AccountInfo", accountInfo);
                    new TransferWelcomePage(mContext, bundle);
                } else {
                    UserProfile.setMyAccountInfo(mContext, accountInfo);
                }

                // The callback runs after the account handling in both branches, so listeners see
                // the response only after preferences are updated.
                if( isRefreshCall()){
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

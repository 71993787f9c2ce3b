/*
 * Records a user's activity. Callers create the request and must call setData before it runs,
 * because dataParams stays null until then. setData fills AccountId, CountryCode and IsLoginPage
 * and decides whether the post carries a token. retryInBackground posts to api/RecordActivityUser
 * through the matching helper, and onPostExecute forwards non-null responses.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRecordActivityUser extends RetryableApiImpl {
    /**
     * Package-private, and null until setData assigns a new object.
     */
    JSONObject dataParams;
    private final String API_POST_FIX = "api/RecordActivityUser", ACCOUNT_ID = "AccountId", COUNTRY_CODE = "CountryCode"
                        , IS_LOGIN_PAGE = "IsLoginPage";
    private ApiCallback apiCallback;
    /**
     * Defaults to false, so the token-less helper is chosen unless setData says otherwise.
     */
    private boolean isNeedToken = false;

    public PostRecordActivityUser(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
    }

    /**
     * Each call replaces the whole body, so calling it twice keeps only the second set of values.
     */
    public void setData(int accountId ,boolean isNeedToken, String countryCode, boolean isLoginPage){
        dataParams = new JSONObject();
        try {
            dataParams.put(ACCOUNT_ID, accountId);
            // A null or empty country code is sent as "" rather than omitted.
            dataParams.put(COUNTRY_CODE, TextUtils.isEmpty(countryCode) ? "" : countryCode);
            dataParams.put(IS_LOGIN_PAGE,isLoginPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.isNeedToken = isNeedToken;
    }

    @Override
    protected String retryInBackground(Void... params) {

        // When isNeedToken is true, getHttpPostUrlContent is used; when false,
        // getHttpPostUrlContentWithoutToken is called with null as its second argument.
        return isNeedToken ?
                getHttpPostUrlContent(API_POST_FIX, dataParams,SERVER.SWAPUB) :
                getHttpPostUrlContentWithoutToken(API_POST_FIX, null, dataParams, SERVER.SWAPUB);

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result != null) {
            try{
                // The callback name comes from getClass().getSimpleName() rather than a launch API
                // name.
                if (isRefreshCall())
                    apiCallback.onRefresh(getClass().getSimpleName(), result);
                else
                    apiCallback.onRespond(getClass().getSimpleName(), result);
            }catch (Exception ex){
                exceptionHandle(ex);
            }
        }
    }
}

/*
 * Sends a PUT to api/Logon without a token, with the e-mail address and a language code in the
 * query string. onPostExecute passes a non-null response to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PutPassword extends RetryableApiImpl {

    private final String TAG = "PutPassword";

    private Context mContext;
    private ApiCallback mApiCallback;


    private String mEmail;
    private String mLang;

    public PutPassword(Context context, ApiCallback apiCallback, String email, String lang) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mLang = lang;
        try {
            this.mEmail  = URLEncoder.encode(email, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If encoding fails, the raw address is used instead.
            this.mEmail = email;
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The language code is appended without encoding. The request goes out through the variant
        // that sends no token.
        return getHttpPutUrlContentWithoutToken("api/Logon?mail=" + mEmail + "&lang=" + mLang);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback. Otherwise isRefreshCall picks onRefresh or
        // onRespond.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception ex){
                exceptionHandle(ex);
            }
        }
    }
}

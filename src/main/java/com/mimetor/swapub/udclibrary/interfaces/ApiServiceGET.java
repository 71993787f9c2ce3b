/*
 * Runs GET requests with the base class's connection setup and returns the body, "401" for an
 * invalid token, or null after reporting an error to the RetryableApiImpl. One lazily created
 * instance is shared by all callers, so its callback and stored context belong to the latest
 * caller.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;
import android.text.TextUtils;


import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

public class ApiServiceGET extends ApiService {
    private static ApiServiceGET apiServiceGET;

    public static ApiServiceGET getInstance(){
        if (apiServiceGET==null){
            apiServiceGET=new ApiServiceGET();
        }
        return apiServiceGET;
    }
    void setCallback(RetryableApiImpl callback){
        setRetryableApiImpl(callback);
    }
    public String getResponse_GET(Context context, URL url) {
        String swapubResponse = null;

        // Stored for mRefreshTokenCallback, which uses this context to reach the welcome screen if
        // the refresh fails.
        this.context = context;
        HttpsURLConnection httpsURLConnection=null;
        try {

            // The null method keeps the default GET and skips the output setup in
            // getHttpsURLConnection.
            httpsURLConnection =getHttpsURLConnection(url, context,null);

            int responseCode = httpsURLConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                InputStream in = new BufferedInputStream(httpsURLConnection.getInputStream());
                swapubResponse = convertStreamToString(in);
                if(TextUtils.isEmpty(swapubResponse)){
                    swapubResponse = "HttpURLConnection.HTTP_OK";
                }
            } else if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                InputStream in = new BufferedInputStream(httpsURLConnection.getErrorStream());
                swapubResponse = convertStreamToString(in);

                // A version code of -3 refreshes the token and shows the update prompt before the
                // invalid-token check runs.
                if (parseErrorMessage(swapubResponse) == ServerResponseValue.OutOfServerVersion) {
                    refreshToken(context);
                    appUpdateAlertDialog(context);
                }

                if (verificationToken(swapubResponse)) {
                    return "401"; // 要用token 但失效
                }
                retryableApiImpl.onError(this.getClass().getSimpleName(),responseCode);
                httpsURLConnection.disconnect();
                return null;
            }else{
                retryableApiImpl.onError(this.getClass().getSimpleName(),responseCode);
                httpsURLConnection.disconnect();
                return null;
            }

        } catch (Exception e) {
            retryableApiImpl.cancel(true);
            try {
                retryableApiImpl.onError(this.getClass().getSimpleName(), e);
            } catch (Exception error) {
                exceptionHandle(error);
            }
            e.printStackTrace();
        }
        finally {
            if(httpsURLConnection != null)
                httpsURLConnection.disconnect();
        }

        // Reached only on success or after an exception; the "401" and error-status returns skip
        // this timing log.
        setApiTime(new Date(),url.toString());
        return swapubResponse;
    }

}

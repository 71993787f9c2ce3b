/*
 * Sends DELETE requests and returns the response body, "401" for an invalid token, or null on
 * failure. From Lollipop on, the overload with a JSON body uses getHttpsURLConnection; on older
 * versions it uses an OkHttp call. The overload without a body always uses the HttpsURLConnection.
 * Both HttpsURLConnection paths share the base class's 401 handling: a version code starts a token
 * refresh and the update prompt, an invalid-token message returns "401", and other statuses are
 * reported to the RetryableApiImpl before null is returned.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;


import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiServiceDELETE extends ApiService {
    /**
     * One instance, created lazily and shared by all callers, so its retryableApiImpl is whatever
     * the latest setCallback call installed.
     */
    private static ApiServiceDELETE apiServiceDELETE;

    public static ApiServiceDELETE getInstance(){
        if (apiServiceDELETE==null){
            apiServiceDELETE=new ApiServiceDELETE();
        }
        return apiServiceDELETE;
    }

    void setCallback(RetryableApiImpl callback){
        setRetryableApiImpl(callback);
    }

    /**
     * On 200 or 201 it returns the body, or the literal "HttpURLConnection.HTTP_OK" when that body
     * is empty, so success stays distinct from the null that signals failure.
     */
    String getResponse_DELETE(Context context, URL url, String json) {
        String swapubResponse = null;

        // From Lollipop on, the body is written through HttpsURLConnection. Older versions take
        // the OkHttp branch, because there getHttpsURLConnection turns output off for DELETE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            HttpsURLConnection httpsURLConnection = getHttpsURLConnection(url, context, DELETE);
            try {

                httpsURLConnection.setRequestProperty("Content-Type", "application/json");
                // getOutputStream opens the connection. The body is written, flushed and closed
                // before getResponseCode sends the request and reads the status.
                OutputStreamWriter wr = new OutputStreamWriter(httpsURLConnection.getOutputStream());
                wr.write(json);

                wr.flush();
                wr.close();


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

                    // A body of "[-3] 401 InvalidToken" parses to -3, refreshes the token and
                    // shows the prompt, then also matches verificationToken below, so "401" is
                    // returned.
                    if (parseErrorMessage(swapubResponse) == ServerResponseValue.OutOfServerVersion) {
                        refreshToken(context);
                        appUpdateAlertDialog(context);
                    }

                    if (verificationToken(swapubResponse)) {
                        return "401"; //token失效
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
                // Exceptions here include a null connection from getHttpsURLConnection and a
                // non-JSON 401 body. Either way the retryable task is cancelled and the error
                // reported. The method then returns swapubResponse, which is null unless the 401
                // body had already been read.
                retryableApiImpl.cancel(true);
                try {
                    retryableApiImpl.onError(this.getClass().getSimpleName(), e);
                } catch (Exception error) {
                    exceptionHandle(error);
                }
                e.printStackTrace();
            } finally {
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }
            }
        } else {
            // This branch sends only the app id and version headers, and the 401 handling does not
            // apply: any status other than 200 or 201 is reported and gives null.
            OkHttpClient client = new OkHttpClient();
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            Request request = new Request.Builder()
                    .addHeader(ApiConst.HEADER_APP_ID_KEY, ApiConst.HEADER_APP_ID)
                    .addHeader(ApiConst.HEADER_APP_VERSION_KEY, ApiConst.getAppVersion(context))
                    .url(url)
                    .delete(RequestBody.create(JSON, json))
                    .build();
            try {
                Response response = client.newCall(request).execute();
                int resStatu = response.code();
                if (resStatu == HttpURLConnection.HTTP_OK || resStatu == HttpURLConnection.HTTP_CREATED) {
                    swapubResponse = response.body().string();
                }else{
                    try {
                        retryableApiImpl.onError(this.getClass().getSimpleName(),resStatu);
                    } catch (Exception error) {
                        exceptionHandle(error);
                    }
                    response.close();
                    return null;
                }
            } catch (IOException e) {
                // An IOException is only printed; the result stays null and retryableApiImpl is
                // not told.
                e.printStackTrace();
            }
        }

        return swapubResponse;
    }

    /**
     * Same response handling as above, with no body written. It runs on every SDK level, since it
     * never needs output.
     */
    String getResponse_DELETE(Context context, URL url) {
        String swapubResponse = null;

        HttpsURLConnection httpsURLConnection = getHttpsURLConnection(url, context, DELETE);
        try {

            httpsURLConnection.setRequestProperty("Content-Type", "application/json");

            // getResponseCode opens the connection and sends the request before it reads the
            // status.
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

                if (parseErrorMessage(swapubResponse) == ServerResponseValue.OutOfServerVersion) {
                    refreshToken(context);
                    appUpdateAlertDialog(context);
                }

                if (verificationToken(swapubResponse)) {
                    return "401";    //要用token 但失效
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
        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }

        return swapubResponse;
    }


}

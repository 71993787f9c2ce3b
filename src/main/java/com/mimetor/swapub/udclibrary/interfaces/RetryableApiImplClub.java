/*
 * Sends the app's HTTPS requests from inside a retryable background task and returns each response
 * body as a string. The public getHttp* methods build a URL from a server base, the caller's path
 * and, in most variants, the stored access token. Each then hands the URL to one private sender
 * per HTTP method and body type. Most senders set the app-id and app-version headers and use the
 * SSL socket factory wrapper; every sender returns the body on 200 or 201, and otherwise reports
 * the status code and returns null. Errors reach the ApiCallback only through two Handlers bound
 * to the thread that built the object, and those Handlers also send tracker events. In the
 * HttpsURLConnection senders, a 401 carrying the out-of-date version code starts a token refresh
 * and shows a dialog whose buttons end the process; tasks start through startExecute on a shared
 * thread pool.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetRefreshToken;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.exception.TokenErrorException;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.Flurry;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request method blocks until the whole response is read, so it has to run off the main
 * thread, as in the task's background work. Its result is the string it returns, or null for a
 * failure that has already been reported.
 */
public class RetryableApiImplClub extends RetryableAsyncTask<Void, Void, String> {
    private final String TAG = "RetryableApiImpl";

    /**
     * Receives every error report, always on the thread that owns the two error Handlers below;
     * exceptions thrown by the callback itself are caught there and passed to exceptionHandle.
     */
    private ApiCallback mApiCallback;
    /**
     * Application context, set only by the first constructor; it feeds token lookup, the
     * app-version header, the refresh task, the update dialog and the error Handler's account
     * lookup.
     */
    private Context mContext;
    /**
     * Picks the base URL: SWAPUB maps to ApiConst.getSwapubServerUrl() and PAYMENT to
     * ApiConst.getPaymentServerUrl(). Overloads without a SERVER argument use
     * ApiConst.getServerUrl() instead.
     */
    public enum SERVER {
        SWAPUB, PAYMENT,
    }

    private GATracker mTracker;
    private boolean isRefreshCall = false;

    /**
     * Read and connect timeout in milliseconds for most senders, 20 × 1000 = 20 000 by default.
     * setRequestTimeOut changes it for requests sent afterwards. PATCH, DELETE with a body and
     * multipart uploads set their own timeouts instead.
     */
    private int mTimeOutMillis = DEFAULT_TIMEOUT;
    private static final int DEFAULT_TIMEOUT = 20 * 1000;
    /**
     * Used for both timeouts of multipart uploads: 60 × 1000 = 60 000 ms, three times the default.
     */
    private static final int LONG_TIMEOUT = 60 * 1000;

    /**
     * Created on the first startExecute call and then shared by every instance of this class and
     * its subclasses, since the field is static.
     */
    private static ExecutorService CACHED_THREAD_POOL_EXECUTOR;

    /**
     * Keeps the application context rather than the one passed in, so the task holds no reference
     * to an Activity handed to it.
     */
    public RetryableApiImplClub(Context context, ApiCallback apiCallback) {
        mContext = context.getApplicationContext();
        mApiCallback = apiCallback;

        try{
            UdcApplication application = (UdcApplication) mContext.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mContext is not set by this constructor and stays null, so every later call that passes
     * mContext receives null.
     */
    public RetryableApiImplClub( ApiCallback apiCallback ) {
        mApiCallback = apiCallback;
    }

    public void setIsRefreshCall(boolean isRefreshCall){
        this.isRefreshCall = isRefreshCall;
    }

    public boolean isRefreshCall(){
        return isRefreshCall;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String retryInBackground(Void... params) {
        return null;
    }

    /**
     * Base URL for the overloads that take no SERVER argument.
     */
    private String getServerUrl() {
        return ApiConst.getServerUrl();
    }

    /**
     * Takes milliseconds and applies to both the read and the connect timeout of requests made
     * after the call; requests already running keep their values.
     */
    public void setRequestTimeOut(int timeOutMillis) {
        this.mTimeOutMillis = timeOutMillis;
    }

    /**
     * Sends a GET to the default server with the access token added as a query parameter. If the
     * stored token equals ApiConst.ERROR_TOKEN, no request is made: a TokenErrorException is
     * reported and "" is returned, which differs from the null returned when a request fails.
     */
    public String getHttpGetUrlContent(String url) {
        String accessToken = ApiConst.getToken(mContext);
        if (accessToken.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            return "";
        }

        URL realUrl = null;
        try {
            // The token is joined with '&' when url already has a query and with '?' otherwise.
            // For example "/list?page=2" becomes base + "/list?page=2&accessToken=" + token, while
            // "/list" becomes base + "/list?accessToken=" + token.
            if (url.contains("?")) {
                realUrl = new URL(getServerUrl() + url + "&accessToken=" + accessToken);
            } else {
                realUrl = new URL(getServerUrl() + url + "?accessToken=" + accessToken);
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
        } catch (final Exception e) {
            // A URL that cannot be built is reported as an exception through the error Handler; if
            // that report itself throws, the failure is only logged by exceptionHandle.
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return getUrlContent(realUrl);
    }

    /**
     * GET with no token, for endpoints that need none; the path is appended unchanged to the
     * SWAPUB base.
     */
    public String getHttpGetUrlContentWithoutToken(String url, SERVER server) {
        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                realUrl = new URL(ApiConst.getSwapubServerUrl() + url);
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return getUrlContent(realUrl);
    }

    /**
     * GET to an absolute URL, used exactly as given. getUrlContent still casts the connection to
     * HttpsURLConnection and adds the app headers, so the URL must use https and the target
     * receives those headers too.
     */
    public String getHttpGetExternalUrlContentWithoutToken(String url) {

        URL realUrl = null;
        try {
            realUrl = new URL(url);
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return getUrlContent(realUrl);
    }

    /**
     * Same token check and the same '?' or '&' rule as the one-argument overload, with the base
     * taken from server.
     */
    public String getHttpGetUrlContent(String url, SERVER server) {
        String accessToken = ApiConst.getToken(mContext);
        if (accessToken.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            return "";
        }

        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "&accessToken=" + accessToken);
                    Log.d("urlllll", realUrl.getPath());
                } else {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "?accessToken=" + accessToken);
                    Log.d("urlllll", realUrl.getPath());
                }
            }else if (server == SERVER.PAYMENT) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "&accessToken=" + accessToken);
                } else {
                    realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "?accessToken=" + accessToken);
                }
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return getUrlContent(realUrl);
    }

    /**
     * Codes read from the bracketed number in an error body's Message field. Only
     * OutOfServerVersion (-3) is acted on, and only by the 401 branches of the HttpsURLConnection
     * senders.
     */
    private static class ServerResponseValue{
        private static int Normal = 0;
        private static int CommonInvalid = -2;
        private static int OutOfServerVersion = -3;
    }

    /**
     * The update dialog of this instance. appUpdateAlertDialog checks it so that one task does not
     * stack a second dialog; other instances have their own field and do not see this one.
     */
    private SwapubAlertDialog mUpdateAlertDialog;
    /**
     * Performs a GET on realUrl and returns the body for 200 or 201. An empty success body becomes
     * the literal string "HttpURLConnection.HTTP_OK", so callers can still tell success apart from
     * the null returned in every other case. Any other status is reported through onError with its
     * code, and an exception cancels the task and is reported as an exception.
     */
    public String getUrlContent(URL realUrl) {
        HttpsURLConnection urlConnection = null;
        String responseString = null;
        try {
            Log.d("urlllll", realUrl.getPath());
            urlConnection = (HttpsURLConnection) realUrl.openConnection();
            // Each connection gets a new factory from getSSLSocketFactory, which limits its
            // sockets to the TLS protocols found when the SSL class loaded.
            urlConnection.setSSLSocketFactory(getSSLSocketFactory());
            // Every request carries the app-id and app-version headers, and the version is read
            // from the context again on each call.
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_ID_KEY, ApiConst.HEADER_APP_ID);
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_VERSION_KEY, ApiConst.getAppVersion(mContext));
            urlConnection.setReadTimeout(mTimeOutMillis);
            urlConnection.setConnectTimeout(mTimeOutMillis);

            // getResponseCode sends the request and waits for the status line. Network failures
            // and timeouts surface here as an IOException and go to the catch block below.
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK
                    || responseCode == HttpURLConnection.HTTP_CREATED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getInputStream()));
                if (TextUtils.isEmpty(responseString)) {
                    responseString = "HttpURLConnection.HTTP_OK";
                }
                return responseString;
            } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // For error statuses the body has to come from getErrorStream, because
                // getInputStream throws for 4xx and 5xx codes.
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getErrorStream()));
                // Trace: an error body of {"Message":"... [-3]"} parses to -3, which equals
                // OutOfServerVersion, so a token refresh starts and the update dialog is shown.
                // Any other number only falls through to the status report. A body that is not
                // JSON throws JSONException, which the catch block below handles.
                if(parseErrorMessage(responseString) == ServerResponseValue.OutOfServerVersion){
                    // The refresh task reports to mRefreshTokenCallback, which either stores a new
                    // token or sends the user back to the welcome screen.
                    new GetRefreshToken(mContext, mRefreshTokenCallback).execute();
                    appUpdateAlertDialog(mContext);
                }
            }else{
                responseString = null;
            }

            // Reached for every status other than 200 and 201, including the 401 handled above, so
            // the callback always hears about the code and the caller gets null.
            onError(getClass().getSimpleName(), responseCode);
            urlConnection.disconnect();
            return null;
        } catch (final Exception e) {
            // Cancels the task before reporting the exception, and resets responseString so the
            // method returns null.
            cancel(true);
            responseString = null;
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        } finally {
            // The finally block runs on every exit, including the returns inside try, so the
            // connection is released even when reading the body throws.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return responseString;
    }

    /**
     * Posts form-encoded pairs to the default server. The token is always joined with '?', so url
     * must not carry a query of its own. The ERROR_TOKEN check returns "" just as it does in the
     * GET methods.
     */
    public String getHttpPostUrlContent(String url, List<NameValuePair> paramPairList) {
        String accessToken = ApiConst.getToken(mContext);
        if (accessToken.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            return "";
        }

        URL realUrl = null;
        try {
            realUrl = new URL(getServerUrl() + url + "?accessToken=" + accessToken);
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
            DKLog.d(TAG, Trace.getCurrentMethod() + paramPairList.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return postUrlContent(realUrl, paramPairList);
    }

    /**
     * Encodes the pairs with getQuery and sends them through the string sender without a
     * Content-Type header. Only an encoding failure is handled here, by cancelling, reporting and
     * returning null; network failures are handled inside the string sender.
     */
    private String postUrlContent(URL realUrl, List<NameValuePair> paramPairList) {
        try {
            String paramsString = getQuery(paramPairList);
            return postUrlContent(realUrl, paramsString);
        } catch (final UnsupportedEncodingException e) {
            cancel(true);
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends paramsString without setting a Content-Type header.
     */
    private String postUrlContent(URL realUrl, String paramsString) {
        return postUrlContent(realUrl, paramsString, null);
    }

    /**
     * Writes paramsString as UTF-8 and returns the body on 200 or 201, or
     * "HttpURLConnection.HTTP_OK" when that body is empty. A null paramsString sends an empty
     * body, and a null contentType leaves the header unset. Status and 401 handling match
     * getUrlContent.
     */
    private String postUrlContent(URL realUrl, String paramsString, String contentType){
        HttpsURLConnection urlConnection = null;
        String responseString = null;
        try {
            Log.d("urlllll", realUrl.getPath());
            urlConnection = (HttpsURLConnection) realUrl.openConnection();
            urlConnection.setSSLSocketFactory(getSSLSocketFactory());
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_ID_KEY, ApiConst.HEADER_APP_ID);
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_VERSION_KEY, ApiConst.getAppVersion(mContext));
            if (contentType != null) {
                urlConnection.setRequestProperty("Content-Type", contentType);
            }
            urlConnection.setReadTimeout(mTimeOutMillis);
            urlConnection.setConnectTimeout(mTimeOutMillis);
            // setDoOutput(true) has to come before getOutputStream. The writer and stream are
            // closed before getResponseCode, so the whole body has been handed over before the
            // status is awaited.
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            OutputStream out = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            if (paramsString != null) {
                writer.write(paramsString);
            }
            writer.flush();
            writer.close();
            out.close();

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK
                    || responseCode == HttpURLConnection.HTTP_CREATED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getInputStream()));
                if (TextUtils.isEmpty(responseString)) {
                    responseString = "HttpURLConnection.HTTP_OK";
                }
                return responseString;
            } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getErrorStream()));
                if(parseErrorMessage(responseString) == ServerResponseValue.OutOfServerVersion){
                    new GetRefreshToken(mContext, mRefreshTokenCallback).execute();
                    appUpdateAlertDialog(mContext);
                }
            }else{
                responseString = null;
            }

            onError(getClass().getSimpleName(), responseCode);
            urlConnection.disconnect();
            return null;
        } catch (final Exception e) {
            cancel(true);
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return responseString;
    }

    /**
     * Builds an application/x-www-form-urlencoded string from the pairs in list order, encoding
     * both names and values as UTF-8. Example: ("name", "a b") and ("q", "1&2") give
     * "name=a+b&q=1%262". An empty list gives "".
     */
    private String getQuery(List<NameValuePair> params) throws UnsupportedEncodingException {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (NameValuePair pair : params) {
            // The flag puts '&' between pairs but never before the first one.
            if (first) {
                first = false;
            } else {
                result.append("&");
            }

            result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }

        return result.toString();
    }

    /**
     * Posts form pairs to the SWAPUB base without a token; the path is used exactly as given.
     */
    public String getHttpPostUrlContentWithoutToken(String url, List<NameValuePair> paramPairList, SERVER server) {

        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                realUrl = new URL(ApiConst.getSwapubServerUrl() + url);
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
            DKLog.d(TAG, Trace.getCurrentMethod() + paramPairList.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return postUrlContent(realUrl, paramPairList);
    }

    /**
     * Posts a JSON object to the SWAPUB base without a token, through the JSON sender and its
     * retry-aware exception handling.
     */
    public String getHttpPostUrlContentWithoutToken(String url, JSONObject json, SERVER server) {

        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                realUrl = new URL(ApiConst.getSwapubServerUrl() + url);
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
            DKLog.d(TAG, Trace.getCurrentMethod() + json.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return postUrlContent(realUrl, json);
    }

    /**
     * Posts a JSON object with the token added by the '?' or '&' rule. It goes through the JSON
     * sender, which is the only sender whose exceptions can leave the task uncancelled.
     */
    public String getHttpPostUrlContent(String url, JSONObject json, SERVER server) {
        String accessToken = ApiConst.getToken(mContext);
        if (accessToken.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            return "";
        }

        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "&accessToken=" + accessToken);
                } else {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "?accessToken=" + accessToken);
                }
            } else if (server == SERVER.PAYMENT) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "&accessToken=" + accessToken);
                } else {
                    realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "?accessToken=" + accessToken);
                }
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
            DKLog.d(TAG, Trace.getCurrentMethod() + json.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return postUrlContent(realUrl, json);
    }

    /**
     * Delegates with a null Content-Type, which the four-argument form sends through the
     * two-argument string sender.
     */
    public String getHttpPostUrlContent(String url, String jsonString, SERVER server) {
        return getHttpPostUrlContent(url, jsonString, server, null);
    }

    /**
     * Posts a raw string body to the SWAPUB base with the token added. A non-null contentType is
     * sent as the Content-Type header, while null sends no header at all.
     */
    public String getHttpPostUrlContent(String url, String jsonString, SERVER server, String contentType) {
        String accessToken = ApiConst.getToken(mContext);
        if (accessToken.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            return "";
        }

        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "&accessToken=" + accessToken);
                } else {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "?accessToken=" + accessToken);
                }
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
            DKLog.d(TAG, Trace.getCurrentMethod() + jsonString);
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        if(contentType == null){
            return postUrlContent(realUrl, jsonString);
        }else{
            return postUrlContent(realUrl, jsonString, contentType);
        }
    }

    /**
     * Form-pair POST to a chosen server, with the same token rule and the same encoding path as
     * the two-argument overload.
     */
    public String getHttpPostUrlContent(String url, List<NameValuePair> paramPairList, SERVER server) {
        String accessToken = ApiConst.getToken(mContext);
        if (accessToken.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            return "";
        }

        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "&accessToken=" + accessToken);
                } else {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "?accessToken=" + accessToken);
                }
            } else if (server == SERVER.PAYMENT) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "&accessToken=" + accessToken);
                } else {
                    realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "?accessToken=" + accessToken);
                }
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
            DKLog.d(TAG, Trace.getCurrentMethod() + paramPairList.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return postUrlContent(realUrl, paramPairList);
    }


    /**
     * JSON POST to the default server, with the token added by the '?' or '&' rule.
     */
    public String getHttpPostUrlContent(String url, JSONObject json) {
        String accessToken = ApiConst.getToken(mContext);
        if (accessToken.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            return "";
        }

        URL realUrl = null;
        try {
            if (url.contains("?")) {
                realUrl = new URL(getServerUrl() + url + "&accessToken=" + accessToken);
            } else {
                realUrl = new URL(getServerUrl() + url + "?accessToken=" + accessToken);
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
            DKLog.d(TAG, Trace.getCurrentMethod() + json.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return postUrlContent(realUrl, json);
    }

    /**
     * Sends a JSON PATCH. There is no ERROR_TOKEN check here: the token is read inside each branch
     * and put into the URL whatever its value.
     */
    public String getHttpPatchUrlContent(String url, JSONObject json, SERVER server) {
        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "&accessToken=" + ApiConst.getToken(mContext));
                } else {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "?accessToken=" + ApiConst.getToken(mContext));
                }
            } else if (server == SERVER.PAYMENT) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "&accessToken=" + ApiConst.getToken(mContext));
                } else {
                    realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "?accessToken=" + ApiConst.getToken(mContext));
                }
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
            DKLog.d(TAG, Trace.getCurrentMethod() + json.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return patchUrlContent(realUrl, json);
    }

    /**
     * Handles statuses the same way as the other senders. It uses the PATCH method, a JSON
     * Content-Type, a fixed 10 000 ms read timeout and GlobalConst.TIMEOUT_VALUE as the connect
     * timeout, so setRequestTimeOut has no effect on it.
     */
    private String patchUrlContent(URL realUrl, JSONObject json){
        HttpsURLConnection urlConnection = null;
        String responseString = null;
        try {
            Log.d("urlllll", realUrl.getPath());
            urlConnection = (HttpsURLConnection) realUrl.openConnection();
            urlConnection.setSSLSocketFactory(getSSLSocketFactory());
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_ID_KEY, ApiConst.HEADER_APP_ID);
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_VERSION_KEY, ApiConst.getAppVersion(mContext));
            urlConnection.setRequestMethod("PATCH");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(GlobalConst.TIMEOUT_VALUE);
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            // The writer gets no charset argument, so the JSON text is encoded in the platform's
            // default charset.
            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
            writer.write(json.toString());
            writer.flush();
            writer.close();

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK
                    || responseCode == HttpURLConnection.HTTP_CREATED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getInputStream()));
                if (TextUtils.isEmpty(responseString)) {
                    responseString = "HttpURLConnection.HTTP_OK";
                }
                return responseString;
            } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getErrorStream()));
                if(parseErrorMessage(responseString) == ServerResponseValue.OutOfServerVersion){
                    new GetRefreshToken(mContext, mRefreshTokenCallback).execute();
                    appUpdateAlertDialog(mContext);
                }
            }else{
                responseString = null;
            }

            onError(getClass().getSimpleName(), responseCode);
            urlConnection.disconnect();
            return null;
        } catch (final Exception e) {
            cancel(true);
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return responseString;
    }

    /**
     * Uploads the files named in the map as one multipart POST to the SWAPUB base, with the form
     * field name as key and a local file path as value. As with PATCH, the token is not checked
     * against ERROR_TOKEN before it goes into the URL.
     */
    public String getHttpPostUrlContent(String url, LinkedHashMap<String , String> files, SERVER server) {
        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "&accessToken=" + ApiConst.getToken(mContext));
                } else {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "?accessToken=" + ApiConst.getToken(mContext));
                }
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
            DKLog.d(TAG, Trace.getCurrentMethod() + files);
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return postUrlContentWithMultipart(realUrl, files);
    }

    /**
     * Sends the JSON object's string form as a POST with Content-Type application/json and the
     * instance timeouts. Success and status handling match the other senders, but exceptions are
     * handled differently, as shown below.
     */
    private String postUrlContent(URL realUrl, JSONObject json){

        HttpsURLConnection urlConnection = null;
        String responseString = null;
        try {
            Log.d("urlllll", realUrl.getPath());
            urlConnection = (HttpsURLConnection) realUrl.openConnection();
            urlConnection.setSSLSocketFactory(getSSLSocketFactory());
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_ID_KEY, ApiConst.HEADER_APP_ID);
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_VERSION_KEY, ApiConst.getAppVersion(mContext));
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setReadTimeout(mTimeOutMillis);
            urlConnection.setConnectTimeout(mTimeOutMillis);
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            // Encoded with the platform's default charset, the same as in the PATCH sender.
            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
            writer.write(json.toString());
            writer.flush();
            writer.close();

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK
                    || responseCode == HttpURLConnection.HTTP_CREATED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getInputStream()));
                if (TextUtils.isEmpty(responseString)) {
                    responseString = "HttpURLConnection.HTTP_OK";
                }
                return responseString;
            } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getErrorStream()));
                if(parseErrorMessage(responseString) == ServerResponseValue.OutOfServerVersion){
                    new GetRefreshToken(mContext, mRefreshTokenCallback).execute();
                    appUpdateAlertDialog(mContext);
                }
            }else{
                responseString = null;
            }

            onError(getClass().getSimpleName(), responseCode);
            urlConnection.disconnect();
            return null;
        } catch (final Exception e) {
            // getTryingTimes comes from RetryableAsyncTask. While it is below 3 the exception is
            // only logged and never reaches the ApiCallback, and the method returns null in both
            // branches.
            responseString = null;
            // Give up after three tries, otherwise let the task retry
            if (getTryingTimes() >= 3) {
                cancel(true);
                try {
                    onError(getClass().getSimpleName(), e);
                } catch (Exception ee) {
                    exceptionHandle(ee);
                }
            } else {
                DKLog.e(TAG, Trace.getCurrentMethod() + "Retry because " + e.getMessage());
            }
            e.printStackTrace();

        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }
        return responseString;
    }

    /**
     * PUT of a raw JSON string. For SWAPUB the token follows the '?' or '&' rule, but for PAYMENT
     * it is always joined with '?', so a PAYMENT url must not carry a query.
     */
    public String getHttpPutUrlContent(String url, String jsonString, SERVER server) {
        String accessToken = ApiConst.getToken(mContext);
        if (accessToken.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            return "";
        }

        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "&accessToken=" + accessToken);
                } else {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "?accessToken=" + accessToken);
                }
            } else if (server == SERVER.PAYMENT) {
                realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "?accessToken=" + accessToken);
            }

            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
            DKLog.d(TAG, Trace.getCurrentMethod() + jsonString);
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return putUrlContent(realUrl, jsonString);
    }

    /**
     * Same as the string overload; putUrlContent(URL, JSONObject) converts the object to text
     * first.
     */
    public String getHttpPutUrlContent(String url, JSONObject json, SERVER server) {
        String accessToken = ApiConst.getToken(mContext);
        if (accessToken.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            return "";
        }

        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "&accessToken=" + accessToken);
                } else {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "?accessToken=" + accessToken);
                }
            } else if (server == SERVER.PAYMENT) {
                realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "?accessToken=" + accessToken);
            }

            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
            DKLog.d(TAG, Trace.getCurrentMethod() + json.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return putUrlContent(realUrl, json);
    }

    /**
     * PUT with no body content. For both servers the token follows the '?' or '&' rule.
     */
    public String getHttpPutUrlContent(String url, SERVER server) {
        String accessToken = ApiConst.getToken(mContext);
        if (accessToken.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            return "";
        }

        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "&accessToken=" + accessToken);
                } else {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "?accessToken=" + accessToken);
                }
            } else if (server == SERVER.PAYMENT) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "&accessToken=" + accessToken);
                } else {
                    realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "?accessToken=" + accessToken);
                }
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return putUrlContent(realUrl);
    }

    /**
     * PUT with no body and no token; the path is appended unchanged to the chosen base.
     */
    public String getHttpPutUrlContentWithoutToken(String url, SERVER server) {
        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                realUrl = new URL(ApiConst.getSwapubServerUrl() + url);
            } else if (server == SERVER.PAYMENT) {
                realUrl = new URL(ApiConst.getPaymentServerUrl() + url);
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return putUrlContent(realUrl);
    }

    /**
     * Sends a PUT with Content-Type application/json and output enabled, but the writer is closed
     * without anything written, so the request body is empty. Status and exception handling match
     * getUrlContent.
     */
    private String putUrlContent(URL realUrl){
        HttpsURLConnection urlConnection = null;
        String responseString = null;
        try {
            Log.d("urlllll", realUrl.getPath());
            urlConnection = (HttpsURLConnection) realUrl.openConnection();
            urlConnection.setSSLSocketFactory(getSSLSocketFactory());
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_ID_KEY, ApiConst.HEADER_APP_ID);
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_VERSION_KEY, ApiConst.getAppVersion(mContext));
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setReadTimeout(mTimeOutMillis);
            urlConnection.setConnectTimeout(mTimeOutMillis);
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
            writer.flush();
            writer.close();

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK
                    || responseCode == HttpURLConnection.HTTP_CREATED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getInputStream()));
                if (TextUtils.isEmpty(responseString)) {
                    responseString = "HttpURLConnection.HTTP_OK";
                }
                return responseString;
            } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getErrorStream()));
                if(parseErrorMessage(responseString) == ServerResponseValue.OutOfServerVersion){
                    new GetRefreshToken(mContext, mRefreshTokenCallback).execute();
                    appUpdateAlertDialog(mContext);
                }
            }else{
                responseString = null;
            }

            onError(getClass().getSimpleName(), responseCode);
            urlConnection.disconnect();
            return null;
        } catch (final Exception e) {
            cancel(true);
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return responseString;
    }

    /**
     * Turns the object into text with toString and reuses the string sender.
     */
    private String putUrlContent(URL realUrl, JSONObject json){
        return putUrlContent(realUrl, json.toString());
    }

    /**
     * Writes jsonString as the PUT body in the platform's default charset. Every exception cancels
     * the task and is reported, the same as in getUrlContent.
     */
    private String putUrlContent(URL realUrl, String jsonString){
        HttpsURLConnection urlConnection = null;
        String responseString = null;
        try {
            Log.d("urlllll", realUrl.getPath());
            urlConnection = (HttpsURLConnection) realUrl.openConnection();
            urlConnection.setSSLSocketFactory(getSSLSocketFactory());
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_ID_KEY, ApiConst.HEADER_APP_ID);
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_VERSION_KEY, ApiConst.getAppVersion(mContext));
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setReadTimeout(mTimeOutMillis);
            urlConnection.setConnectTimeout(mTimeOutMillis);
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
            writer.write(jsonString);
            writer.flush();
            writer.close();

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK
                    || responseCode == HttpURLConnection.HTTP_CREATED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getInputStream()));
                if (TextUtils.isEmpty(responseString)) {
                    responseString = "HttpURLConnection.HTTP_OK";
                }
                return responseString;
            } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getErrorStream()));
                if(parseErrorMessage(responseString) == ServerResponseValue.OutOfServerVersion){
                    new GetRefreshToken(mContext, mRefreshTokenCallback).execute();
                    appUpdateAlertDialog(mContext);
                }
            }else{
                responseString = null;
            }

            onError(getClass().getSimpleName(), responseCode);
            urlConnection.disconnect();
            return null;
        } catch (final Exception e) {
            cancel(true);
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return responseString;
    }

    /**
     * Streams each file into a multipart/form-data body in the map's insertion order, which
     * LinkedHashMap preserves, then reads the response the same way the other senders do. Both
     * timeouts use LONG_TIMEOUT, 60 000 ms.
     */
    private String postUrlContentWithMultipart(URL realUrl, LinkedHashMap<String, String>  files){
        HttpsURLConnection urlConnection = null;
        String responseString = null;
        try {
            Log.d("urlllll", realUrl.getPath());
            urlConnection = (HttpsURLConnection) realUrl.openConnection();

            urlConnection.setSSLSocketFactory(getSSLSocketFactory());

            urlConnection.setRequestProperty(ApiConst.HEADER_APP_ID_KEY, ApiConst.HEADER_APP_ID);
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_VERSION_KEY, ApiConst.getAppVersion(mContext));
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "---------------------------");
            urlConnection.setReadTimeout(LONG_TIMEOUT);
            urlConnection.setConnectTimeout(LONG_TIMEOUT);
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            // writeBytes keeps only the low byte of each char, so the part header text below comes
            // out intact only when it is ASCII.
            DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
            for(Map.Entry<String, String> mapEntry : files.entrySet()){
                // The File object is used only for its last path segment, which becomes the
                // filename. For key "photo" and path "dir/a.jpg", the header reads name="photo";
                // filename="a.jpg".
                File file = new File(mapEntry.getValue());
                // A missing file throws FileNotFoundException here, which ends the whole upload
                // through the outer catch. Once both readers exist, the inner finally closes them
                // even when a write fails.
                FileInputStream uploadFileReader = new FileInputStream(mapEntry.getValue());
                BufferedInputStream bufferedReader = new BufferedInputStream(uploadFileReader);
                try {

                    dos.writeBytes("---------------------------" + "--" + "\r\n");
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + mapEntry.getKey() + "\"; filename=\"" + file.getName() + "\""+ "\r\n");
                    // The part's Content-Type comes from ApiService.contentTypeOf and is based
                    // only on the file name.
                    dos.writeBytes("Content-Type: " + ApiService.contentTypeOf(file.getName()) + "\r\n");
                    dos.writeBytes("Content-Transfer-Encoding: binary" + "\r\n");
                    // The blank line ends the part headers, and the file bytes follow straight
                    // after it.
                    dos.writeBytes("\r\n");

                    // create a buffer of maximum size

                    int maxBufferSize = 1024 * 100;
                    // Each read copies at most 1024 × 100 = 102 400 bytes, so a 250 000-byte file
                    // needs at least three reads.
                    byte[] buffer = new byte[maxBufferSize];
                    int byteRead;

                    // read returns -1 only at end of file, and only the byteRead bytes actually
                    // filled are written out.
                    while((byteRead = bufferedReader.read(buffer)) != -1){
                        dos.write(buffer, 0, byteRead);
                    }
                } finally {
                    bufferedReader.close();
                    uploadFileReader.close();
                }
                // A CRLF ends the part's content before the next separator line.
                dos.writeBytes("\r\n");
            }
            // After the last part a closing line is written and flushed; the request is completed
            // and sent when getResponseCode runs.
            dos.write(("---------------------------" + "--" + "--" + "\r\n").getBytes());
            dos.flush();

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK
                    || responseCode == HttpURLConnection.HTTP_CREATED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getInputStream()));
                if (TextUtils.isEmpty(responseString)) {
                    responseString = "HttpURLConnection.HTTP_OK";
                }
                return responseString;
            } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getErrorStream()));
                if(parseErrorMessage(responseString) == ServerResponseValue.OutOfServerVersion){
                    new GetRefreshToken(mContext, mRefreshTokenCallback).execute();
                    appUpdateAlertDialog(mContext);
                }
            }else{
                responseString = null;
            }

            onError(getClass().getSimpleName(), responseCode);
            urlConnection.disconnect();
            return null;
        } catch (final Exception e) {
            cancel(true);
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return responseString;
    }

    /**
     * Turns the object into text with toString and uses the string overload.
     */
    public String getHttpDeleteUrlContent(String url, JSONObject json, SERVER server) {
        return getHttpDeleteUrlContent(url, json.toString(), server);
    }


    /**
     * DELETE with a JSON body. The token is always joined with '?' for both servers, so url must
     * not carry a query.
     */
    public String getHttpDeleteUrlContent(String url, String jsonString, SERVER server) {
        String accessToken = ApiConst.getToken(mContext);
        if (accessToken.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            return "";
        }

        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "?accessToken=" + accessToken);
            } else if (server == SERVER.PAYMENT) {
                realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "?accessToken=" + accessToken);
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
            DKLog.d(TAG, Trace.getCurrentMethod() + jsonString);
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return deleteUrlContent(realUrl, jsonString);
    }

    /**
     * Picks the client by platform level. API 21 and above sends through HttpsURLConnection like
     * the other senders, with a fixed 10 000 ms read timeout and GlobalConst.TIMEOUT_VALUE as the
     * connect timeout. Lower levels use OkHttp.
     */
    private String deleteUrlContent(URL realUrl, String jsonString){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            HttpsURLConnection urlConnection = null;
            String responseString = null;
            try {
                Log.d("urlllll", realUrl.getPath());
                urlConnection = (HttpsURLConnection) realUrl.openConnection();
                urlConnection.setSSLSocketFactory(getSSLSocketFactory());
                urlConnection.setRequestProperty(ApiConst.HEADER_APP_ID_KEY, ApiConst.HEADER_APP_ID);
                urlConnection.setRequestProperty(ApiConst.HEADER_APP_VERSION_KEY, ApiConst.getAppVersion(mContext));
                urlConnection.setRequestMethod("DELETE");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setReadTimeout(10000);
                urlConnection.setConnectTimeout(GlobalConst.TIMEOUT_VALUE);
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                // The body text is written in the platform's default charset.
                OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
                writer.write(jsonString);
                writer.flush();
                writer.close();

                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK
                        || responseCode == HttpURLConnection.HTTP_CREATED) {
                    responseString = convertStreamToString(new BufferedInputStream(urlConnection.getInputStream()));
                    if (TextUtils.isEmpty(responseString)) {
                        responseString = "HttpURLConnection.HTTP_OK";
                    }
                    return responseString;
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    responseString = convertStreamToString(new BufferedInputStream(urlConnection.getErrorStream()));
                    if(parseErrorMessage(responseString) == ServerResponseValue.OutOfServerVersion){
                        new GetRefreshToken(mContext, mRefreshTokenCallback).execute();
                        appUpdateAlertDialog(mContext);
                    }
                }else{
                    responseString = null;
                }

                onError(getClass().getSimpleName(), responseCode);
                urlConnection.disconnect();
                return null;
            } catch (final Exception e) {
                cancel(true);
                try {
                    onError(getClass().getSimpleName(), e);
                } catch (Exception ee) {
                    exceptionHandle(ee);
                }
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return responseString;
        } else {
            // This branch behaves differently from the one above. It does not use
            // getSSLSocketFactory. It reports every non-2xx code without looking at 401 bodies. On
            // IOException it cancels and reports the exception. It returns the raw body, so an
            // empty success body stays "".
            String result = null;
            // RequestBody.create encodes jsonString with the UTF-8 charset named in this media
            // type and sends it as application/json.
            MediaType JSON =MediaType.parse("application/json; charset=utf-8");
            // A new OkHttpClient is built on each call, using the library's own default timeouts
            // rather than mTimeOutMillis.
            OkHttpClient client = new OkHttpClient();

            Request.Builder builder = new Request.Builder();
            Request request = builder.addHeader(ApiConst.HEADER_APP_ID_KEY, ApiConst.HEADER_APP_ID)
                    .addHeader(ApiConst.HEADER_APP_VERSION_KEY, ApiConst.getAppVersion(mContext))
                    .url(realUrl)
                    .delete(RequestBody.create(JSON, jsonString))
                    .build();

            try {
                // execute blocks until the response arrives. string() reads the whole body and
                // closes it, and the non-success branch closes the body explicitly so the
                // connection is released.
                Response response = client.newCall(request).execute();
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK
                        || responseCode == HttpURLConnection.HTTP_CREATED) {
                    result = response.body().string();
                } else {
                    response.body().close();
                    try {
                        onError(getClass().getSimpleName(), responseCode);
                    } catch (Exception ee) {
                        exceptionHandle(ee);
                    }
                }

            } catch (IOException e) {
                cancel(true);
                try {
                    onError(getClass().getSimpleName(), e);
                } catch (Exception ee) {
                    exceptionHandle(ee);
                }
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * DELETE without a body. SWAPUB follows the '?' or '&' rule, while PAYMENT always uses '?'.
     */
    public String getHttpDeleteUrlContent(String url, SERVER server) {
        String accessToken = ApiConst.getToken(mContext);
        if (accessToken.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            return "";
        }

        URL realUrl = null;
        try {
            if (server == SERVER.SWAPUB) {
                if (url.contains("?")) {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "&accessToken=" + accessToken);
                } else {
                    realUrl = new URL(ApiConst.getSwapubServerUrl() + url + "?accessToken=" + accessToken);
                }
            } else if (server == SERVER.PAYMENT) {
                realUrl = new URL(ApiConst.getPaymentServerUrl() + url + "?accessToken=" + accessToken);
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + realUrl.toString());
        } catch (final Exception e) {
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        }
        return deleteUrlContent(realUrl);
    }

    /**
     * DELETE without a body: output is not enabled, nothing is written, and the instance timeouts
     * apply. Otherwise it behaves like getUrlContent.
     */
    private String deleteUrlContent(URL realUrl){
        HttpsURLConnection urlConnection = null;
        String responseString = null;
        try {
            Log.d("urlllll", realUrl.getPath());
            urlConnection = (HttpsURLConnection) realUrl.openConnection();
            urlConnection.setSSLSocketFactory(getSSLSocketFactory());
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_ID_KEY, ApiConst.HEADER_APP_ID);
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_VERSION_KEY, ApiConst.getAppVersion(mContext));
            urlConnection.setRequestMethod("DELETE");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setReadTimeout(mTimeOutMillis);
            urlConnection.setConnectTimeout(mTimeOutMillis);
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK
                    || responseCode == HttpURLConnection.HTTP_CREATED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getInputStream()));
                if (TextUtils.isEmpty(responseString)) {
                    responseString = "HttpURLConnection.HTTP_OK";
                }
                return responseString;
            } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                responseString = convertStreamToString(new BufferedInputStream(urlConnection.getErrorStream()));
                if(parseErrorMessage(responseString) == ServerResponseValue.OutOfServerVersion){
                    new GetRefreshToken(mContext, mRefreshTokenCallback).execute();
                    appUpdateAlertDialog(mContext);
                }
            }else{
                responseString = null;
            }

            onError(getClass().getSimpleName(), responseCode);
            urlConnection.disconnect();
            return null;
        } catch (final Exception e) {
            cancel(true);
            try {
                onError(getClass().getSimpleName(), e);
            } catch (Exception ee) {
                exceptionHandle(ee);
            }
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return responseString;
    }


    /**
     * The delimiter \A matches only at the start of the input, so the first token is the whole
     * stream. An empty stream has no token and gives "". Bytes are decoded with the platform's
     * default charset.
     */
    public String convertStreamToString(InputStream is) {
        Scanner s = new Scanner(is);
        s.useDelimiter("\\A");
        String result = s.hasNext() ? s.next() : "";
        return result;
    }

    /**
     * Passes a status-code report to the thread of mOnErrorStatusCodeHandler, with the API name in
     * obj and the code in arg1; what is left at 0. It is declared to throw, so every caller wraps
     * it and sends failures to exceptionHandle.
     */
    public void onError(String apiName, int errorCode) throws Exception {
        DKLog.e(TAG, Trace.getCurrentMethod() + apiName + ", ErrorCode: " + errorCode);
        Message message = new Message();
        message.what = 0;// not use
        message.obj = apiName;
        message.arg1 = errorCode;
        mOnErrorStatusCodeHandler.sendMessage(message);
    }

    /**
     * Puts the exception in obj and the API name in a Bundle under "apiName". For a
     * TokenErrorException it first sets the retry count to 0 through setRetryTimes, before the
     * message is sent.
     */
    public void onError(String apiName, Exception exception) throws Exception {
        DKLog.e(TAG, Trace.getCurrentMethod() + apiName + ", Exception: " + exception.getMessage());
        Message message = new Message();
        message.what = 0;// not use
        message.obj = exception;
        Bundle bundle = new Bundle();
        bundle.putString("apiName", apiName);
        message.setData(bundle);
        if (exception instanceof TokenErrorException) {
            setRetryTimes(0);
        }
        mOnErrorExceptionHandler.sendMessage(message);
    }

    /**
     * new Handler(Callback) binds to the Looper of the thread that constructs this object.
     * Constructing it on a thread without a Looper throws, and every error callback runs on that
     * thread.
     */
    private Handler mOnErrorStatusCodeHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Calls the callback first and then sends the tracker events. An exception from the
            // callback is logged and does not stop the events.
            String apiName = (String) msg.obj;
            int errorCode = msg.arg1;
            try {
                mApiCallback.onError(apiName, errorCode);
            } catch (Exception e) {
                exceptionHandle(e);
            }
            Flurry.sendEvents("StatusCodeError", String.valueOf(errorCode), apiName, 0);
            Flurry.sendEvents("StatusCodeErrorAPI", apiName, "", 0);

            // The user-id event goes out only when a stored account exists. The lookup uses
            // UdcApplication's context, so it works even when mContext is null.
            AccountInfo accountInfo = UserProfile.getMyAccountInfo(UdcApplication.getAppContext());
            int userID = 0;
            if (accountInfo != null){
                userID = accountInfo.getID();
                Flurry.sendEvents("StatusCodeErrorUserID", Integer.toString(userID), apiName, 0);
            }
            return true;
        }

    });

    /**
     * Same pattern for exception reports: the callback gets the name from the Bundle, or "" if it
     * is absent, and the exception from obj.
     */
    private Handler mOnErrorExceptionHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            String apiName = msg.getData().getString("apiName", "");
            Exception exception = (Exception) msg.obj;
            try {
                mApiCallback.onError(apiName, exception);
            } catch (Exception e) {
                exceptionHandle(e);
            }
            int userID = 0;
            // userID stays 0 when no account is stored, and that 0 is still sent in the second
            // event below.
            if (UserProfile.getMyAccountInfo(mContext) != null){
                userID = UserProfile.getMyAccountInfo(mContext).getID();
            }
            Flurry.sendEvents("RequestDataError", apiName, "" , 0);
            Flurry.sendEvents("RequestDataErrorUserID", Integer.toString(userID), apiName, 0);
            return true;
        }

    });

    /**
     * Reads the Message field of a JSON error body and parses the text between the first '[' and
     * the first ']' as an int. Example: "Please update [-3]" yields "-3" and returns -3, while
     * "[abc]" returns -99 after a NumberFormatException. Message must contain '[' before ']';
     * otherwise substring throws a runtime exception into the caller's catch.
     */
    private int parseErrorMessage(String apiResponseContent) throws JSONException{
        JSONObject data = new JSONObject(apiResponseContent);
        String message = data.optString("Message");
        int firstIndex = message.indexOf('[');
        int lastIndex = message.indexOf(']');
        String errorNumberString = message.substring(firstIndex + 1,
                lastIndex);
        DKLog.d(TAG, Trace.getCurrentMethod() + "errorNumberString = " + errorNumberString);
        try{
            return Integer.parseInt(errorNumberString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -99;
        }
    }

    /**
     * Shows the forced-update dialog at most once per instance. Before showing it, the method
     * marks the app as not on the newest server version and sets the shared ApiConst.TOKEN to
     * ERROR_TOKEN; both steps happen even when no activity is available for the dialog.
     */
    private void appUpdateAlertDialog(final Context context){
        if(mUpdateAlertDialog != null && mUpdateAlertDialog.isShown()){
            return;
        }
        ((UdcApplication) context.getApplicationContext()).setIsNewestServerVersion(false);
        // ApiConst.TOKEN is a static field, so the error marker replaces the token for every
        // request made in this process afterwards.
        ApiConst.TOKEN = ApiConst.ERROR_TOKEN;
        // The dialog needs an Activity window, so the top activity from UdcApplication is used; if
        // there is none, nothing is shown.
        final Activity activity = ((UdcApplication) context.getApplicationContext()).getTopActivity();
        if(activity != null){
            try {
                // The caller runs on the request's background thread, so the dialog is built and
                // shown on the activity's UI thread instead.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mUpdateAlertDialog = new SwapubAlertDialog(activity);
                        mUpdateAlertDialog.init(RemoteGetString.getRemoteString(context, "SwapubAlertView_Title"), RemoteGetString.getRemoteString(context, "LoginView_Alert_Update_Version"));
                        mUpdateAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(context, "SwapubAlertView_Confirm_Button"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // DevelopeConsts.isChinaVersion decides which store page
                                        // the confirm button opens.
                                        String updateUrl = DevelopeConsts.isChinaVersion ? "http://sj.qq.com/myapp/detail.htm?apkName=com.mimetor.swapub" : "https://play.google.com/store/apps/details?id=com.mimetor.swapub";
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(updateUrl));
                                        // FLAG_ACTIVITY_NEW_TASK is needed because context is the
                                        // application context, which has no task of its own to
                                        // start an activity in.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(intent);
                                        mUpdateAlertDialog.dismiss();
                                        System.gc();
                                        // Both buttons end the process with System.exit(0); the
                                        // confirm button opens the store page first.
                                        System.exit(0);
                                    }
                                });
                        mUpdateAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(context, "SwapubAlertView_Cancel_Button"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mUpdateAlertDialog.dismiss();
                                        System.gc();
                                        System.exit(0);
                                    }
                                });
                        mUpdateAlertDialog.show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Receives the result of the GetRefreshToken task started from a 401 branch. Both success
     * paths end in onRespond, and both error paths only log.
     */
    private ApiCallback mRefreshTokenCallback = new ApiCallback() {

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                // ServerVersion defaults to "" and Token defaults to ERROR_TOKEN when missing, so
                // a reply without them takes the else branch below.
                JSONObject data = new JSONObject(response);
                String serverVersion = data.optString("ServerVersion");
                int errorCode = data.optInt("Result", -3);
                String token = data.optString("Token", ApiConst.ERROR_TOKEN);

                // The token is saved only when the context exists, both values are non-empty and
                // the token differs from ERROR_TOKEN ignoring case. The newest-server-version flag
                // is set only when ServerVersion is exactly "28".
                if (mContext != null && !serverVersion.isEmpty() && !token.isEmpty() && !token.equalsIgnoreCase(ApiConst.ERROR_TOKEN)) {
                    SharedPrefsData.saveToken(mContext, serverVersion, token);
                    if (serverVersion.equals("28")) {
                        ((UdcApplication) mContext.getApplicationContext()).setIsNewestServerVersion(true);
                    }
                } else {
                    // Any other reply clears the stored token and restarts at WelcomeActivity in a
                    // fresh task with NEW_TASK and CLEAR_TASK, then finishes the top activity if
                    // one is known.
                    SharedPrefsData.clearToken(mContext);
                    Intent intent = new Intent();
                    intent.setClassName(mContext, "com.mimetor.swapub.activity.WelcomeActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                    Activity mActivity = ((UdcApplication) mContext.getApplicationContext()).getTopActivity();
                    if (null != mActivity){
                        mActivity.finish();
                    }
                }
            } catch (JSONException e) {
                // A reply that is not JSON, or a null one, is only printed, and the stored token
                // is left as it was.
                e.printStackTrace();
            } catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int errorCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
        }

    };

    /**
     * Last stop for exceptions thrown while reporting an error. It only logs them, under the
     * runtime class's simple name, and never rethrows.
     */
    public void exceptionHandle(Exception e){
        String apiName = getClass().getSimpleName();
        DKLog.e(TAG, Trace.getCurrentMethod() + " , apiName : " + apiName + " , exception : " + e.toString());
    }

    /**
     * Runs the task on a shared pool with no core threads, no practical maximum and a
     * SynchronousQueue. Each task goes straight to an idle thread or a new one, so no task waits
     * in a queue, and idle threads end after 70 seconds.
     */
    public void startExecute() {
        if (CACHED_THREAD_POOL_EXECUTOR == null) {
            CACHED_THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                    70L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
        }
        executeOnExecutor(CACHED_THREAD_POOL_EXECUTOR);
    }

    /**
     * A new SSL wrapper, and with it a new SSLContext, is built on each call, which means once per
     * connection.
     */
    private SSLSocketFactory getSSLSocketFactory() {
        // A null trust manager makes the socket factory use the platform's default certificate checks
        return new SSL(null);
    }

    private SSLSocketFactory getSSLSocketFactory_useCer() throws GeneralSecurityException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        String caStr = "" +
                "-----BEGIN CERTIFICATE-----\n" +
                "MIIG2DCCBcCgAwIBAgIQY/hFB4d5YyGNpaJRDv+yKTANBgkqhkiG9w0BAQsFADBE\n" +
                "MQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMU\n" +
                "R2VvVHJ1c3QgU1NMIENBIC0gRzMwHhcNMTYxMjE2MDAwMDAwWhcNMTkxMjE2MjM1\n" +
                "OTU5WjBiMQswCQYDVQQGEwJUVzEPMA0GA1UECAwGVGFpd2FuMRQwEgYDVQQHDAtU\n" +
                "YWlwZWkgQ2l0eTEVMBMGA1UECgwMQ2lpcmNvLCBJbmMuMRUwEwYDVQQDDAwqLnN3\n" +
                "YXB1Yi5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQClTZoyzo+y\n" +
                "4EleHarHqfmdjAVHQa2mNSpddB0sC1dFXJrxYke6rXfojF/auYs6HEWL/L54SeOd\n" +
                "+RrxgcpKNz3E14UZ/t2ozw/Ogk4M0ztVLltfRiwYCzPt5ol2cnf1IxXUtHErEBrl\n" +
                "IoCkH1HMHt6yQjULwtFMQYkyrPo6UjlS15D0acR2kkFNM1xW0Q2RhaXWuNoR6ui3\n" +
                "avglEQXF9E8qGyHqde4g1uwHeC/nu0sLFrKLUSGKTRfm/9Gbq3nlM4s0e5bu47Oh\n" +
                "zVPmOWOq9B6+VzdSkrbFF/22lo8pCKFu5v7TiLPQndBY/BxaPSRya7SEmkdpnwKg\n" +
                "dolDADCbW7r9AgMBAAGjggOmMIIDojAjBgNVHREEHDAaggwqLnN3YXB1Yi5jb22C\n" +
                "CnN3YXB1Yi5jb20wCQYDVR0TBAIwADAOBgNVHQ8BAf8EBAMCBaAwKwYDVR0fBCQw\n" +
                "IjAgoB6gHIYaaHR0cDovL2duLnN5bWNiLmNvbS9nbi5jcmwwgZ0GA1UdIASBlTCB\n" +
                "kjCBjwYGZ4EMAQICMIGEMD8GCCsGAQUFBwIBFjNodHRwczovL3d3dy5nZW90cnVz\n" +
                "dC5jb20vcmVzb3VyY2VzL3JlcG9zaXRvcnkvbGVnYWwwQQYIKwYBBQUHAgIwNQwz\n" +
                "aHR0cHM6Ly93d3cuZ2VvdHJ1c3QuY29tL3Jlc291cmNlcy9yZXBvc2l0b3J5L2xl\n" +
                "Z2FsMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjAfBgNVHSMEGDAWgBTS\n" +
                "b/eW9IU/cjwwfSPahXibo3xafDBXBggrBgEFBQcBAQRLMEkwHwYIKwYBBQUHMAGG\n" +
                "E2h0dHA6Ly9nbi5zeW1jZC5jb20wJgYIKwYBBQUHMAKGGmh0dHA6Ly9nbi5zeW1j\n" +
                "Yi5jb20vZ24uY3J0MIIB+AYKKwYBBAHWeQIEAgSCAegEggHkAeIAdgDd6x0reg1P\n" +
                "piCLga2BaHB+Lo6dAdVciI09EcTNtuy+zAAAAVkFgClaAAAEAwBHMEUCICVRC7Wy\n" +
                "r1/F/MEvo4+NC6LZCAPi5RaTDQyemo33LEVIAiEAoqVClvbL9RVZUMl8lWqo/uV5\n" +
                "5swWmsX5ySnznglyHt8AdgDuS723dc5guuFCaR+r4Z5mow9+X7By2IMAxHuJeqj9\n" +
                "ywAAAVkFgCmfAAAEAwBHMEUCIHYU2MyK89ud9rZVhkr8ai5NOny04osjeDDgStYl\n" +
                "cMFnAiEA35sjnLv2Dr/QCQ8p7/bmkbbe5JP6DeWQT1BOrzz4MZMAdwC8eOHfxfY8\n" +
                "aEZJM02hD6FfCXlpIAnAgbTz9pF/Ptm4pQAAAVkFgCo+AAAEAwBIMEYCIQCNNQeb\n" +
                "8PNQFZ+Mvdk/WETrQUb1kB9w2kRCVlUHYFTV6gIhAMAm3R2A79UXlBwo4k9Tm/Nn\n" +
                "9s9vkkmHY6ddTcEw39eBAHcApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+443fNDsgN\n" +
                "3BAAAAFZBYApbwAABAMASDBGAiEA9GNeHJCMr7Viony2tCtnfTQZI7C92OZiBdIV\n" +
                "00mKWAgCIQC38lbe21LYhX0EaZQ80BZNutHL4Refrs2jmRN8wwFeeTANBgkqhkiG\n" +
                "9w0BAQsFAAOCAQEAjDp+/hi27m90wrLUi7jigUh7HJmy+4YVOt5DEcd69wavqQPe\n" +
                "mYurxNHNDYlOf8vvw5VENBTAR3jm46CX5tpe/zAAOc41uHy3KccR4szG9d78kQju\n" +
                "5Yv1UfY+PnBD04CA4JuVXjJFqFQfHe/LBBl4WKJu0BWI+LFl0jZ2EqpsEi5ozzaX\n" +
                "1wWQsLbkdG70+DB1DUvZkm7eSe9rYIHG7GFidZDrXPXieonoCoKz56p4W3/4T62o\n" +
                "CYJgkhF95ug6eQ1LVvyovj143Vk6ud1toZQnMA3Q/aVPHEXZq8Vl36Z3TgcxRtDX\n" +
                "bTdvDa8n9g5R2u963v+sncEr1i9nW56XLntxlQ==\n" +
                "-----END CERTIFICATE-----";

        InputStream inCa = new Buffer().writeUtf8(caStr).inputStream();
        Certificate ca;

        try {
            ca = cf.generateCertificate(inCa);
            System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());
        } finally {
            try {
                inCa.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        try {
            keyStore.load(null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, tmf.getTrustManagers(), null);
        return sslContext.getSocketFactory();
    }

    /**
     * Wraps a TLS socket factory so that every socket it creates is limited to the non-SSL
     * protocols found at class load. Below API 21 the sockets are also limited to a computed
     * cipher list.
     */
    static class SSL extends SSLSocketFactory {
        private SSLSocketFactory defaultFactory;
        static String[] protocols; //支援TLS各版本
        static String[] cipherSuites; // API 21 以下支援到TLS 1.2，API 21自動支援

        static {
            // Runs once when the class loads. An unconnected socket from the platform's default
            // factory is used only to read its supported protocols and cipher suites.
            SSLSocket socket = null;
            try {
                socket = (SSLSocket)
                        SSLSocketFactory.getDefault().createSocket();
                if (socket != null) {
                    List<String> list =
                            new LinkedList<String>();
                    for (String protocol: socket.getSupportedProtocols()) {
                        // Any protocol whose upper-cased name contains "SSL" is dropped. From
                        // SSLv3, TLSv1, TLSv1.1 and TLSv1.2, the list keeps the three TLS entries
                        // in their reported order.
                        if (protocol.toUpperCase().contains("SSL"))
                            continue;
                        list.add(protocol);
                    }
                    protocols = list.toArray(new String[list.size()]);

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        String[] preferredCiphers = {
                                "TLS_RSA_WITH_AES_256_GCM_SHA384",
                                "TLS_RSA_WITH_AES_128_GCM_SHA256",
                                "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
                                "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
                                "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
                                "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
                                "TLS_ECHDE_RSA_WITH_AES_128_GCM_SHA256",
                                "TLS_RSA_WITH_3DES_EDE_CBC_SHA",
                                "TLS_RSA_WITH_AES_128_CBC_SHA",
                                "TLS_RSA_WITH_AES_256_CBC_SHA",
                                "TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA",
                                "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
                                "TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA",
                                "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA"};

                        // Keeps the preferred suites that the socket supports, then adds every
                        // suite already enabled. With preferred {A, B}, supported {A, C} and
                        // enabled {C, D}, the result is {A, C, D}, in HashSet order.
                        List<String> availableCiphers = Arrays.asList(socket.getSupportedCipherSuites());
                        // take all and intersection those two sets...
                        HashSet<String> res = new HashSet<String>(Arrays.asList(preferredCiphers));
                        res.retainAll(availableCiphers);
                        res.addAll(new HashSet<String>(Arrays.asList(socket.getEnabledCipherSuites())));
                        cipherSuites = res.toArray(new String[res.size()]);
                    }
                }
            } catch (IOException e) {
                // An IOException here aborts class initialisation. The first use of SSL then fails
                // with ExceptionInInitializerError, and later uses fail with NoClassDefFoundError.
                throw new RuntimeException(e);
            }
        }
        /**
         * Each instance gets its own SSLContext, and that context's factory does the real socket
         * work for every createSocket overload below.
         */
        public SSL(X509TrustManager trustManager) {
            SSLContext defaultContext;
            try {
                defaultContext = SSLContext.getInstance("TLS");
                defaultContext.init(null, trustManager != null ? new X509TrustManager[] { trustManager } : null, null);
                defaultFactory = defaultContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new AssertionError(); // The system has no TLS. Just give up.
            }
        }

        /**
         * Applies the filtered protocol list before the socket reaches the caller. The cipher list
         * is applied only below API 21, the only case where it was computed.
         */
        private void upgradeTLS(SSLSocket ssl) {
            if (protocols != null)
                ssl.setEnabledProtocols(protocols);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (cipherSuites != null)
                    ssl.setEnabledCipherSuites(cipherSuites);
            }
        }

        /**
         * Returns the computed cipher list as it is; that list is filled only below API 21.
         */
        @Override
        public String[] getDefaultCipherSuites() {
            return cipherSuites;
        }

        /**
         * Returns the same list as getDefaultCipherSuites.
         */
        @Override
        public String[] getSupportedCipherSuites() {
            return cipherSuites;
        }

        /**
         * Layers TLS over the existing socket s, and autoClose decides whether closing the TLS
         * socket also closes s. The result gets the same protocol limits as the other overloads.
         */
        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            Socket ssl = defaultFactory.createSocket(s, host, port, autoClose);
            if (ssl instanceof SSLSocket)
                upgradeTLS((SSLSocket) ssl);
            return ssl;
        }

        /**
         * Like every overload here, it delegates to defaultFactory and runs upgradeTLS only when
         * the result is an SSLSocket.
         */
        @Override
        public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
            Socket ssl = defaultFactory.createSocket(host, port);
            if (ssl instanceof SSLSocket)
                upgradeTLS((SSLSocket) ssl);
            return ssl;
        }

        /**
         * Same as above, also binding the socket to localHost and localPort.
         */
        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
            Socket ssl = defaultFactory.createSocket(host, port, localHost, localPort);
            if (ssl instanceof SSLSocket)
                upgradeTLS((SSLSocket) ssl);
            return ssl;
        }

        /**
         * Same as above, for an already resolved address.
         */
        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            Socket ssl = defaultFactory.createSocket(host, port);
            if (ssl instanceof SSLSocket)
                upgradeTLS((SSLSocket) ssl);
            return ssl;
        }

        /**
         * Same as above, for a resolved address with a local binding.
         */
        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            Socket ssl = defaultFactory.createSocket(address, port, localAddress, localPort);
            if (ssl instanceof SSLSocket)
                upgradeTLS((SSLSocket) ssl);
            return ssl;
        }
    }

}

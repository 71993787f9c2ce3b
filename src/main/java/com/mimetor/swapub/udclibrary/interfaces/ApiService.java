/*
 * Base class for the HTTPS request classes: it opens connections that carry the app id, version
 * and stored token headers, reads response bodies and interprets 401 replies. A 401 whose
 * bracketed code equals ServerResponseValue.OutOfServerVersion starts a token refresh through
 * GetRefreshToken and shows the update prompt. The refresh result lands in mRefreshTokenCallback.
 * A 401 whose message is an invalid-token text is forwarded to the static handler set by
 * setHandler. getHttpsURLConnection records the start time that setApiTime later reads, and
 * subclasses report errors to the RetryableApiImpl installed through setRetryableApiImpl.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetRefreshToken;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostUserActionLog;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiService {
    private final String TAG = ApiService.class.getSimpleName();
    /**
     * Used for both the connect and the read timeout: 60,000 ms, or 60 seconds each.
     */
    private final static int DEFAULT_TIMEOUT = 60000;
    /**
     * Read by mRefreshTokenCallback. ApiServiceGET and refreshToken assign it.
     */
    protected Context context;
    /**
     * Static, so a single handler receives the invalid-token messages from every subclass
     * instance.
     */
    private static Handler handler;
    private final SSLUtil sslUtil = SSLUtil.getInstance();
    static class ServerResponseValue {
        /**
         * Compared with parseErrorMessage's result: a 401 body tagged "[-3]" yields -3 and takes
         * the refresh-and-update path.
         */
        static int OutOfServerVersion = -3;
    }
    /**
     * verificationToken matches these three Message texts exactly, case included.
     */
    private static final String INVALID_TOKEN = "[-2] 401 InvalidToken";
    private static final String INVALID_3_TOKEN = "[-3] 401 InvalidToken";
    private static final String INVALID_4_TOKEN = "[-4] 401 InvalidToken";

    protected static final String POST = "POST";
    protected static final String PUT = "PUT";
    protected static final String DELETE = "DELETE";
    /**
     * Set by getHttpsURLConnection and read by setApiTime; a later request on the same instance
     * overwrites it.
     */
    private Date startDate;

    /**
     * Kept so appUpdateAlertDialog can skip building a second prompt while one is on screen.
     */
    private SwapubAlertDialog mUpdateAlertDialog;

    /**
     * The subclasses report errors and cancellation here without a null check, so it is expected
     * to be set before a request runs.
     */
    RetryableApiImpl retryableApiImpl;

    void setRetryableApiImpl(RetryableApiImpl callback){
        retryableApiImpl =callback;
    }

    /**
     * Receives the GetRefreshToken result; onRefresh only forwards to onRespond.
     */
    ApiCallback mRefreshTokenCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) {
            final String methodName = Trace.getCurrentMethod();
            DKLog.d(TAG, methodName + "apiName = " + apiName + ", response = " + response);
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) {
            final String methodName = Trace.getCurrentMethod();
            DKLog.d(TAG, methodName + "apiName = " + apiName + ", response = " + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                String serverVersion = jsonObject.optString("ServerVersion");
                String token = jsonObject.optString("Token", ApiConst.ERROR_TOKEN);

                // A missing or empty ServerVersion or Token, or the error-token value, counts as
                // failure. The stored token is cleared, the welcome screen starts and the top
                // activity is finished.
                if (context == null || serverVersion.isEmpty() || token.isEmpty() || token.equalsIgnoreCase(ApiConst.ERROR_TOKEN)) {
                    SharedPrefsData.clearToken(context);
                    Intent intent = new Intent();
                    intent.setClassName(context, "com.mimetor.swapub.activity.WelcomeActivity");
                    // CLEAR_TASK together with NEW_TASK discards the existing back stack, so the
                    // welcome screen becomes the only task content.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                    Activity currentActivity = ((UdcApplication) context.getApplicationContext()).getTopActivity();
                    if (currentActivity != null) {
                        currentActivity.finish();
                    }
                } else {
                    // On success the token is stored with its server version; only the exact
                    // string "28" sets the newest-server flag.
                    SharedPrefsData.saveToken(context, serverVersion, token);
                    if (serverVersion.equals("28")) {
                        ((UdcApplication) context.getApplicationContext()).setIsNewestServerVersion(true);
                    }
                }
            } catch (JSONException | NullPointerException e) {
                // Malformed JSON is only printed; no token is saved or cleared in that case.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int errorCode) {
            final String methodName = Trace.getCurrentMethod();
            DKLog.e(TAG, methodName + "apiName = " + apiName + ", statusCode = " + errorCode);
        }

        @Override
        public void onError(String apiName, Exception e) {
            final String methodName = Trace.getCurrentMethod();
            DKLog.e(TAG, methodName + "apiName = " + apiName + ", exception = " + e.getMessage());
        }
    };

    /**
     * The multipart part type, guessed from the file name; an unknown extension gives a generic
     * binary type rather than the text "null".
     */
    static String contentTypeOf(String fileName) {
        // For example, "photo.png" gives "image/png", while an extension with no known type
        // returns null and falls back below.
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        return contentType != null ? contentType : "application/octet-stream";
    }

    /**
     * Asks for a new token from the main thread: these calls run on a background thread, and a
     * RetryableApiImpl must be made where a Looper runs (its error handler binds to it).
     */
    void refreshToken(Context context) {
        this.context = context;
        new Handler(Looper.getMainLooper()).post(() -> new GetRefreshToken(context, mRefreshTokenCallback).execute());
    }

    /**
     * Builds and configures a connection without connecting. Each call also logs a user action and
     * stamps startDate. Exceptions are only printed, so the result can be null or only partly
     * configured, and the callers' own catch blocks deal with that.
     */
    HttpsURLConnection getHttpsURLConnection(URL url, Context context, String requestMethod) {
        Log.d("urllll",url.toString());
        startDate = new Date();
        new PostUserActionLog(url,requestMethod,context).startExecute();
        // The token is read on every call, so a token saved by the refresh callback applies to the
        // next connection.
        String token = ApiConst.getToken(context);
        HttpsURLConnection urlConnection = null;
        try {
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setSSLSocketFactory(sslUtil.getSSLSocketFactory());
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_ID_KEY, ApiConst.HEADER_APP_ID);
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_VERSION_KEY, ApiConst.getAppVersion(context));
            urlConnection.setRequestProperty(ApiConst.HEADER_APP_TOKEN_KEY, token);
            urlConnection.setReadTimeout(DEFAULT_TIMEOUT);
            urlConnection.setConnectTimeout(DEFAULT_TIMEOUT);
            // A null method leaves the connection's default GET, which is how ApiServiceGET calls
            // this.
            if (requestMethod != null) {
                urlConnection.setRequestMethod(requestMethod);
            }

            // These methods turn off caching and enable output so the caller can write a JSON
            // body.
            if (POST.equals(requestMethod) || PUT.equals(requestMethod) || DELETE.equals(requestMethod)) {
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                // On KitKat and older, output is switched back off for DELETE; ApiServiceDELETE
                // sends DELETE requests with a body through OkHttp on those versions.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    if (DELETE.equals(requestMethod)) {
                        urlConnection.setDoOutput(false);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlConnection;
    }

    /**
     * Returns true and posts what=401 to the shared handler when the JSON Message equals one of
     * the three invalid-token texts. For example, {"Message":"[-4] 401 InvalidToken"} posts once
     * and returns true. Any other message, or a body that is not JSON, gives false.
     */
    boolean verificationToken(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.optString("Message", "");
            if (INVALID_TOKEN.equals(message)) {
                Message msg = new Message();
                msg.what = 401;
                handler.sendMessage(msg);
                return true;
            } else if (INVALID_3_TOKEN.equals(message)) {

                Message msg = new Message();
                msg.what = 401;
                handler.sendMessage(msg);


                return true;
            } else if (INVALID_4_TOKEN.equals(message)) {


                Message msg = new Message();
                msg.what = 401;
                handler.sendMessage(msg);



                return true;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }
    /**
     * If no handler has been set, the post in verificationToken throws inside its try block and
     * that method returns false.
     */
    public static void setHandler(Handler _handler){
        handler=_handler;
    }

    /**
     * The "\A" delimiter matches only the start of input, so next() returns the whole stream as
     * one string, and an empty stream gives "". The platform default charset is used, and the
     * stream is not closed here.
     */
    String convertStreamToString(InputStream is) {
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * Takes the text between the first '[' and the first ']' of the JSON Message: "[-3] 401
     * InvalidToken" gives "-3", so -3. Non-numeric text gives -99. A message with no ']' makes
     * substring throw, and so does a body that is not JSON.
     */
    int parseErrorMessage(String errorString) throws JSONException {
        final String methodName = Trace.getCurrentMethod();
        JSONObject jsonObject = new JSONObject(errorString);
        String errorMessage = jsonObject.optString("Message");
        int startIndex = errorMessage.indexOf('[');
        int endIndex = errorMessage.indexOf(']');
        String errorNumberString = errorMessage.substring(startIndex+1, endIndex);
        DKLog.d(TAG, methodName + "errorNumberString = " + errorNumberString);
        int errorNumber;
        try {
            errorNumber = Integer.parseInt(errorNumberString);
        } catch (NumberFormatException e) {
            errorNumber = -99;
            e.printStackTrace();
        }
        return errorNumber;
    }

    /**
     * Builds the update prompt on the top activity's UI thread, and both of its buttons end the
     * process. It does nothing when no activity is on top or a prompt is already showing.
     */
    void appUpdateAlertDialog(Context context) {
        if (mUpdateAlertDialog != null && mUpdateAlertDialog.isShown()) {
            return;
        }

        ((UdcApplication) context.getApplicationContext()).setIsNewestServerVersion(false);
        ApiConst.TOKEN = ApiConst.ERROR_TOKEN; //  若版本號不對只能更新APP，不能回到任何頁面重新登入
        Activity currentActivity = ((UdcApplication) context.getApplicationContext()).getTopActivity();
        if (currentActivity != null) {
            try {
                currentActivity.runOnUiThread(() -> {
                    mUpdateAlertDialog = new SwapubAlertDialog(currentActivity);
                    mUpdateAlertDialog.init(RemoteGetString.getRemoteString(context, "SwapubAlertView_Title"), RemoteGetString.getRemoteString(context, "LoginView_Alert_Update_Version"));
                    mUpdateAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(context, "SwapubAlertView_Confirm_Button"), v -> {
                        String currentAppUrl = "https://play.google.com/store/apps/details?id=com.mimetor.swapub";
                        // The store page that opens depends on DevelopeConsts.isChinaVersion.
                        if (DevelopeConsts.isChinaVersion) {
                            currentAppUrl = "http://sj.qq.com/myapp/detail.htm?apkName=com.mimetor.swapub";
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentAppUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        mUpdateAlertDialog.dismiss();
                        // The process exits right after startActivity, leaving only the store
                        // page. The cancel button below exits the same way without opening it.
                        System.gc();
                        System.exit(0);
                    });
                    mUpdateAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(context, "SwapubAlertView_Cancel_Button"), v -> {
                        mUpdateAlertDialog.dismiss();
                        System.gc();
                        System.exit(0);
                    });

                    mUpdateAlertDialog.show();
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Logs with the runtime subclass name, for example "ApiServiceGET", when reporting an error to
     * RetryableApiImpl itself throws.
     */
    public void exceptionHandle(Exception e) {
        final String methodName = Trace.getCurrentMethod();
        String apiName = getClass().getSimpleName();
        DKLog.e(TAG, methodName + " , apiName : " + apiName + " , exception : " + e.toString());
    }

    /**
     * Builds a form-encoded string in list order: [(q, "a b"), (n, "1")] gives "q=a+b&n=1". An
     * empty list gives "".
     */
    String getQuery(List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (NameValuePair pair : params)
        {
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


    String getQueryByMap(LinkedHashMap<String,String> map) throws UnsupportedEncodingException {
        return URLEncoder.encode("", "UTF-8") + "=" + URLEncoder.encode(map.get(""), "UTF-8");
    }

    /**
     * Integer division truncates to whole seconds, so 2,500 ms logs as 2. startDate must come from
     * an earlier getHttpsURLConnection call on this instance.
     */
    public void setApiTime(Date endDate, String url){
        long diff = endDate.getTime() - startDate.getTime();
        int time =(int)(diff/1000);
        Log.d("API_LOG",url+" Time:"+time);
    }



}

/*
 * Sends HTTPS POST requests over connections obtained from getHttpsURLConnection. There are three
 * body modes: a form, JSON or raw text body; a multipart body with an "Info" JSON part followed by
 * file parts; and a multipart body of file parts only. Each mode writes the whole body and then
 * reads the status code. On 200 or 201 it returns the response text. On 401 it returns the string
 * "401" when verificationToken accepts the error body. Other outcomes are reported to
 * retryableApiImpl and return null. All modes share one lazily created instance and the callback
 * set through setCallback, so the callback must be set before a request can fail.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.mimetor.swapub.fragment.Camera1TakePhotoReturnResultFragment;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ApiServicePOST extends ApiService {
    /**
     * Log tag used when a failed attempt is only logged for a retry.
     */
    private final String TAG = ApiServicePOST.class.getSimpleName();
    /**
     * Created by the first getInstance call and then reused by every later caller, so the callback
     * set on it is shared too.
     */
    private static ApiServicePOST apiServicePOST;

    public static ApiServicePOST getInstance() {
        if (apiServicePOST == null) {
            apiServicePOST = new ApiServicePOST();
        }
        return apiServicePOST;
    }

    /**
     * Stores the callback in the base class. Every error path later calls its onError, cancel or
     * getTryingTimes, so a request made before this is set cannot report failures.
     */
    void setCallback(RetryableApiImpl r) {
        setRetryableApiImpl(r);
    }

    /**
     * Form-style body: the name/value pairs are turned into text by getQuery and written as the
     * whole payload.
     */
    String getResponse_POST(Context context, URL url, List<NameValuePair> input) {
        return dataProcessing(context, url, input, null, null, null);
    }

    String getResponse_POST(Context context,URL url, JSONObject jsonObject) {
        return dataProcessing(context,url, null, jsonObject, null, null);
    }
    /**
     * The query map is turned into the body text by getQueryByMap.
     */
    String getResponse_POST(Context context,URL url, LinkedHashMap<String, String> query, String string) {
        return dataProcessing(context,url, null, null, query , null);
    }
    String getResponse_POST(Context context,URL url, String body) {
        return dataProcessing(context,url, null, null, null, body);
    }

    /**
     * The uri is read only when the album flag is set on Android Q or later; otherwise the paths
     * in filePathMap are opened directly.
     */
    String getResponse_POST(Context context,URL url, JSONObject jsonObject, LinkedHashMap<String, String> filePathMap, Uri uri) {
        return mediaProcessing(context,url, jsonObject, filePathMap, uri);
    }

    /**
     * Each map entry becomes its own file part, and the entry's key is used as the part name.
     */
    String getResponse_POST(Context context,URL url, LinkedHashMap<String, String> filePathMap) {
        return imageProcessing(context,url, filePathMap);
    }

    // 1.取API資料
    private String dataProcessing(Context context, URL url, List<NameValuePair> input, JSONObject jsonObject, LinkedHashMap<String, String> query,String body){
        String response = null;
        HttpsURLConnection httpsURLConnection = getHttpsURLConnection(url,context,POST);
        try {
            // JSON content type is set only for the JSON and raw-body overloads; the form and
            // query overloads leave the header as the connection already has it.
            if ((jsonObject != null) || (body != null)) {
                httpsURLConnection.setRequestProperty("Content-Type", "application/json");
            }

            // The payload parts are written in a fixed order (query, pairs, JSON, body). Each
            // overload passes exactly one of them, so only one is ever written.
            OutputStreamWriter osw = new OutputStreamWriter(httpsURLConnection.getOutputStream());

            if (query != null) {
                osw.write(getQueryByMap(query));
            }
            if (input != null) {
                osw.write(getQuery(input));
            }
            if (jsonObject != null) {
                osw.write(jsonObject.toString());
            }
            if (body != null) {
                osw.write(body);
            }
            osw.flush();
            // The writer must be closed before getResponseCode, because asking for the status
            // sends the request and the body has to be complete by then.
            osw.close();

            int statusCode = httpsURLConnection.getResponseCode();
            if ((statusCode == HttpsURLConnection.HTTP_OK) || (statusCode == HttpsURLConnection.HTTP_CREATED)) {
                BufferedInputStream in = new BufferedInputStream(httpsURLConnection.getInputStream());
                response = convertStreamToString(in);
                // A success with an empty body is mapped to this literal string, so callers can
                // tell it apart from the null that means failure.
                if (TextUtils.isEmpty(response)) {
                    response = "HttpURLConnection.HTTP_OK";
                }
            } else if(statusCode == HttpsURLConnection.HTTP_UNAUTHORIZED){
                // On a 401 the body is on the error stream, not the input stream.
                BufferedInputStream err = new BufferedInputStream(httpsURLConnection.getErrorStream());
                response = convertStreamToString(err);
                // An out-of-date version refreshes the token and shows the update dialog. Handling
                // then still falls through to the token check below.
                if (parseErrorMessage(response) == ServerResponseValue.OutOfServerVersion){
                    refreshToken(context);
                    appUpdateAlertDialog(context);
                }
                // The status code is returned as text ("401") so the caller can react to an auth
                // failure differently from other errors.
                if(verificationToken(response)){
                    return HttpsURLConnection.HTTP_UNAUTHORIZED+"";
                }
                retryableApiImpl.onError(this.getClass().getSimpleName(), statusCode);
                return null;
            }else {
                retryableApiImpl.onError(this.getClass().getSimpleName(), statusCode);
                return null;
            }

        } catch (Exception e) {
            response = null;
            // Exceptions are retried through the callback's attempt counter. From the third
            // attempt onward the task is cancelled and the exception reported; before that the
            // error is only logged and null is returned so the caller can try again.
            if (retryableApiImpl.getTryingTimes() >= 3) {
                retryableApiImpl.cancel(true);
                try {
                    retryableApiImpl.onError(this.getClass().getSimpleName(), e);
                } catch (Exception e1) {
                    exceptionHandle(e1);
                }
            } else {
                DKLog.e(TAG, Trace.getCurrentMethod() + "Retry because " + e.getMessage());
            }
            e.printStackTrace();
        } finally {
            // The finally block runs even on the early returns above, so the connection is
            // released on every path.
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
        // Reached only after a 200/201 or a caught exception, because the other status branches
        // return before this line.
        setApiTime(new Date(), url.toString());
        return response;
    }

    // 2.上傳 Info JSON 與檔案
    private String mediaProcessing(Context context, URL url, JSONObject jsonObject, LinkedHashMap<String, String> filePathMap, Uri uri) {
        FileInputStream fis = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        // A boundary line is the two hyphens plus this boundary, and the closing line adds two
        // more hyphens at the end.
        final String twoHyphens = "--";
        final String boundary = "---------------------------";
        final String lineEnd = "\r\n";
        String response = null;
        HttpsURLConnection httpsURLConnection = getHttpsURLConnection(url,context,POST);
        try {
            httpsURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpsURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            DataOutputStream dos = new DataOutputStream(httpsURLConnection.getOutputStream());
            // The Info part always comes first. jsonObject must be non-null here, otherwise
            // toString throws and the exception branch runs.
            dos.writeBytes(twoHyphens + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"Info\"" + lineEnd);
            dos.writeBytes(lineEnd);
            // The JSON text goes out as UTF-8 bytes.
            dos.write(jsonObject.toString().getBytes("UTF-8"));
            dos.writeBytes(lineEnd);

            // Every file part is named "File" whatever its key, so the server tells the parts
            // apart only by filename.
            for (Map.Entry<String, String> entry : filePathMap.entrySet()) {
                File file;
                // Reset per entry so that the finally block never closes a stream from an earlier,
                // already closed iteration.
                fis = null;
                if(Camera1TakePhotoReturnResultFragment.isAlbum) {
                    // On Q and later an album pick is read through the content resolver from the
                    // uri. The File is built only to supply the part's filename, and the same uri
                    // is opened for every entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        parcelFileDescriptor =
                                context.getContentResolver().openFileDescriptor(uri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        file = new File(entry.getValue());
                        fis = new FileInputStream(fileDescriptor);
                    } else {
                        file = new File(entry.getValue());
                        fis = new FileInputStream(file);
                    }
                }else
                {
                    file = new File(entry.getValue());
                    fis = new FileInputStream(file);
                }

                BufferedInputStream bis = new BufferedInputStream(fis);
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                dos.writeBytes("Content-Disposition: form-data; name=\"File\"; filename=\"" + file.getName() + "\"" + lineEnd);
                // The part's content type is derived from the file name by contentTypeOf.
                dos.writeBytes("Content-Type: " + contentTypeOf(file.getName()) + lineEnd);
                dos.writeBytes("Content-Transfer-Encoding: binary" + lineEnd);
                dos.writeBytes(lineEnd);
                // The file is copied in 100 KB chunks. read returns -1 at end of stream, which
                // ends the loop.
                byte[] imageBuffer = new byte[100 * 1024];
                int imageLength;
                while ((imageLength = bis.read(imageBuffer)) != -1) {
                    dos.write(imageBuffer, 0, imageLength);
                }
                bis.close();
                fis.close();
                // The descriptor is closed and nulled per entry, so the finally block will not
                // close it a second time.
                closeQuietly(parcelFileDescriptor);
                parcelFileDescriptor = null;
                dos.writeBytes(lineEnd);
            }

            // The closing boundary ends the multipart body; it must come after the last file part.
            dos.write((twoHyphens + boundary + twoHyphens + lineEnd).getBytes());
            dos.flush();

            int statusCode = httpsURLConnection.getResponseCode();
            if ((statusCode == HttpsURLConnection.HTTP_OK) || (statusCode == HttpsURLConnection.HTTP_CREATED)) {
                BufferedInputStream in = new BufferedInputStream(httpsURLConnection.getInputStream());
                response = convertStreamToString(in);
                if (TextUtils.isEmpty(response)) {
                    response = "HttpURLConnection.HTTP_OK";
                }
            } else if(statusCode == HttpsURLConnection.HTTP_UNAUTHORIZED){
                BufferedInputStream err = new BufferedInputStream(httpsURLConnection.getErrorStream());
                response = convertStreamToString(err);

                if (parseErrorMessage(response) == ServerResponseValue.OutOfServerVersion){
                    refreshToken(context);
                    appUpdateAlertDialog(context);
                }
                if(verificationToken(response)){
                    return HttpsURLConnection.HTTP_UNAUTHORIZED+"";
                }
                retryableApiImpl.onError(this.getClass().getSimpleName(), statusCode);
                return null;
            }else {
                retryableApiImpl.onError(this.getClass().getSimpleName(), statusCode);
                return null;
            }
        } catch (Exception e) {
            // Unlike dataProcessing, any exception here cancels and reports at once, with no check
            // of the attempt count.
            retryableApiImpl.cancel(true);
            try {
                retryableApiImpl.onError(this.getClass().getSimpleName(), e);
            } catch (Exception e1) {
                exceptionHandle(e1);
            }
            e.printStackTrace();
        } finally {
            // These close whatever a failure left open partway through the loop. Values that were
            // already closed and nulled are skipped, because closeQuietly ignores null.
            closeQuietly(fis);
            closeQuietly(parcelFileDescriptor);
            if(httpsURLConnection != null){
                httpsURLConnection.disconnect();
            }
        }
        setApiTime(new Date(), url.toString());
        return response;

    }

    // 3.上傳圖片
    private String imageProcessing(Context context, URL url, LinkedHashMap<String, String> filePathMap) {
        FileInputStream fis = null;
        final String twoHyphens = "--";
        final String boundary = "---------------------------";
        final String lineEnd = "\r\n";
        String response = null;
        HttpsURLConnection httpsURLConnection = getHttpsURLConnection(url,context,POST);
        try {
            httpsURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpsURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream dos = new DataOutputStream(httpsURLConnection.getOutputStream());

            // There is no Info part here; the body consists only of file parts, each named by its
            // map key. An empty map sends just the closing boundary.
            for (Map.Entry<String, String> entry : filePathMap.entrySet()) {
                File file = new File(entry.getValue());
                // Opened from the path string. A missing file throws FileNotFoundException, which
                // cancels the request through the catch below.
                fis = new FileInputStream(entry.getValue());
                BufferedInputStream bis = new BufferedInputStream(fis);
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"" + lineEnd);
                dos.writeBytes("Content-Type: " + contentTypeOf(file.getName()) + lineEnd);
                dos.writeBytes("Content-Transfer-Encoding: binary" + lineEnd);
                dos.writeBytes(lineEnd);
                byte[] imageBuffer = new byte[100 * 1024];
                int imageLength;
                while ((imageLength = bis.read(imageBuffer)) != -1) {
                    dos.write(imageBuffer, 0, imageLength);
                }
                bis.close();
                fis.close();
                dos.writeBytes(lineEnd);
            }

            dos.write((twoHyphens + boundary + twoHyphens + lineEnd).getBytes());
            dos.flush();

            int statusCode = httpsURLConnection.getResponseCode();
            if ((statusCode == HttpsURLConnection.HTTP_OK) || (statusCode == HttpsURLConnection.HTTP_CREATED)) {
                BufferedInputStream in = new BufferedInputStream(httpsURLConnection.getInputStream());
                response = convertStreamToString(in);
                if (TextUtils.isEmpty(response)) {
                    response = "HttpURLConnection.HTTP_OK";
                }
            } else if(statusCode == HttpsURLConnection.HTTP_UNAUTHORIZED){
                BufferedInputStream err = new BufferedInputStream(httpsURLConnection.getErrorStream());
                response = convertStreamToString(err);

                if (parseErrorMessage(response) == ServerResponseValue.OutOfServerVersion){
                    refreshToken(context);
                    appUpdateAlertDialog(context);
                }
                if(verificationToken(response)){
                    return HttpsURLConnection.HTTP_UNAUTHORIZED+"";
                }
                retryableApiImpl.onError(this.getClass().getSimpleName(), statusCode);
                return null;
            }else {
                retryableApiImpl.onError(this.getClass().getSimpleName(), statusCode);
                return null;
            }
        } catch (Exception e) {
            retryableApiImpl.cancel(true);
            try {
                retryableApiImpl.onError(this.getClass().getSimpleName(), e);
            } catch (Exception e1) {
                exceptionHandle(e1);
            }
            e.printStackTrace();
        } finally {
            // Closes the stream left open if a read or write failed before the per-entry close.
            closeQuietly(fis);
            if(httpsURLConnection != null){
                httpsURLConnection.disconnect();
            }
        }
        setApiTime(new Date(), url.toString());
        return response;
    }

    /**
     * Closes c if it is non-null and discards any exception from close, so cleanup in finally
     * blocks cannot replace the result or the original failure.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}

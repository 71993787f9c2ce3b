/*
 * Sends HTTPS PUT requests to the server through one shared instance, either with a JSON body or
 * as a multipart form carrying a JSON part plus file uploads. Both request methods get a
 * configured connection from the parent ApiService, write the body, then branch on the status
 * code. A 200 or 201 yields the response text, and a 401 may trigger a token refresh and an update
 * dialog. Other codes and exceptions are reported to the retryableApiImpl that setCallback stores.
 * Each connection is disconnected in a finally block.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class ApiServicePUT extends ApiService {
	private final String TAG = ApiServicePUT.class.getSimpleName();

	/**
	 * Built on the first getInstance call and returned unchanged by every later call.
	 */
	private static ApiServicePUT apiServicePUT;
	public static ApiServicePUT getInstance() {
		
		if(apiServicePUT == null){
			apiServicePUT = new ApiServicePUT();
		}
		
		return apiServicePUT;
	}
	
	/**
	 * Stores the callback in the parent so the onError and cancel calls in both request methods
	 * reach it.
	 */
	void setCallback(RetryableApiImpl callBack) {
		setRetryableApiImpl(callBack);
	}
	
	/**
	 * Sends body as the JSON request body. Returns the response body, or
	 * "HttpURLConnection.HTTP_OK" when that body is empty, or "401" when verificationToken accepts
	 * the 401 body, else null.
	 */
	String getResponse_PUT(Context context, URL url, String body) {
		HttpsURLConnection httpsURLConnection = null;
		String result = null;

		try {
			httpsURLConnection = getHttpsURLConnection(url, context, PUT);

			httpsURLConnection.setRequestProperty("Content-Type", "application/json");

			OutputStreamWriter out = new OutputStreamWriter(httpsURLConnection.getOutputStream());

			// An empty body writes nothing, which sends a zero-length PUT body, but the writer is
			// still flushed and closed.
			if(!"".equals(body)) {
				out.write(body);
			}

			out.flush();
			out.close();

			// getResponseCode sends the request and waits for the status, so all writing must
			// finish before this call.
			int retCode = httpsURLConnection.getResponseCode();

			switch (retCode) {
				case HttpURLConnection.HTTP_CREATED:
				case HttpURLConnection.HTTP_OK:
					result = convertStreamToString(new BufferedInputStream(httpsURLConnection.getInputStream()));

					// A 200 or 201 with an empty body returns the placeholder text, so callers can
					// tell success apart from the null failure result.
					if(TextUtils.isEmpty(result)) {
						result = "HttpURLConnection.HTTP_OK";
					}
					break;

				case HttpURLConnection.HTTP_UNAUTHORIZED:
					result = convertStreamToString(new BufferedInputStream(httpsURLConnection.getErrorStream()));

					// When the error body parses as OutOfServerVersion, the token is refreshed and
					// the update dialog is shown before the token check below.
					if(parseErrorMessage(result) == ServerResponseValue.OutOfServerVersion) {
						refreshToken(context);
						appUpdateAlertDialog(context);
					}

					// A body accepted by verificationToken returns "401" to the caller without
					// reporting an error to the callback.
					if(verificationToken(result)) {
						return String.valueOf(HttpURLConnection.HTTP_UNAUTHORIZED);
					}
					retryableApiImpl.onError(getClass().getSimpleName(), retCode);
					httpsURLConnection.disconnect();
					return null;
				default:
					result = null;
					retryableApiImpl.onError(getClass().getSimpleName(), retCode);
					httpsURLConnection.disconnect();
					return null;
			}
		} catch (Exception e) {
			// An exception cancels the callback's task, then reports the exception; a failure
			// inside onError goes to exceptionHandle so it does not escape this method.
			retryableApiImpl.cancel(true);

			try {
				retryableApiImpl.onError(getClass().getSimpleName(), e);
			} catch (Exception e1) {
				exceptionHandle(e1);
			}

			e.printStackTrace();
		} finally {
			if (httpsURLConnection != null) {
				httpsURLConnection.disconnect();
			}
		}

		return result;
	}

	/**
	 * Prefixes the server base URL to uri, logs the URL, the JSON and the file count, then uploads
	 * a multipart body. Only the map's values are read, as file paths. Returns as the JSON-body
	 * method does.
	 */
	public String getResponse_PUT(Context context, String uri, JSONObject jsonObjectRequest, LinkedHashMap<String, String> files) {
		URL url = null;
		String result = null;
		
		try {
			if(uri.contains("?")) {
				url = new URL(ApiConst.getSwapubServerUrl() + uri);
			} else {
				url = new URL(ApiConst.getSwapubServerUrl() + uri);
			}
			
			DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
			DKLog.d(TAG, Trace.getCurrentMethod() + jsonObjectRequest.toString());
			DKLog.d(TAG, Trace.getCurrentMethod() + files.size());
			
		} catch (Exception e) {
			
			try {
				retryableApiImpl.onError(this.getClass().getSimpleName(), e);
			} catch (Exception e1) {
				apiServicePUT.exceptionHandle(e1);
			}
			
			e.printStackTrace();
		}
		HttpsURLConnection httpsURLConnection = getHttpsURLConnection(url, context, PUT);
        
        try {
            int bytesRead, bufferSize;
            byte[] buffer;
            int maxBufferSize = 100 * 1024;
            // Each part starts with "--", this boundary and CRLF.
            String boundary = "---------------------------";
            httpsURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpsURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            
            DataOutputStream outputStream = new DataOutputStream(httpsURLConnection.getOutputStream());
            
            // The first part, named Info, carries the JSON request encoded as UTF-8.
            outputStream.writeBytes("--" + boundary + "\r\n");
            outputStream.writeBytes("Content-Disposition: form-data; name=\"Info\"" + "\r\n");
            outputStream.writeBytes("\r\n");
            outputStream.write(jsonObjectRequest.toString().getBytes("UTF-8"));
            outputStream.writeBytes("\r\n");
            
            Iterator<Map.Entry<String, String>> entries = files.entrySet().iterator();
            
			while (entries.hasNext()) {
				Map.Entry<String, String> entry = entries.next();
				File uploadFile = new File(entry.getValue());
				// A path that cannot be opened throws here, and the outer catch then ends the
				// whole upload.
				FileInputStream fileInputStream = new FileInputStream(entry.getValue());
				BufferedInputStream fileInputBufferedStream = new BufferedInputStream(fileInputStream);
				// The file streams are closed in finally even when writing to the connection
				// fails.
				try {

				outputStream.writeBytes("--" + boundary + "\r\n");
				outputStream.writeBytes("Content-Disposition: form-data; name=\"File\"; filename=\"" + uploadFile.getName() + "\"" + "\r\n");
				outputStream.writeBytes("Content-Type: " + contentTypeOf(uploadFile.getName()) + "\r\n");
				outputStream.writeBytes("Content-Transfer-Encoding: binary" + "\r\n");
				outputStream.writeBytes("\r\n");

				bufferSize = maxBufferSize;
				buffer = new byte[bufferSize];
				// Copies the file in reads of at most 102400 bytes, so a 250000-byte file needs at
				// least three reads, such as 102400, 102400 and 45200.
				while ((bytesRead = fileInputBufferedStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, bytesRead);
				}
				} finally {
				fileInputBufferedStream.close();
				fileInputStream.close();
				}
				// CRLF ends each file part before the next boundary line.
				outputStream.writeBytes("\r\n");
			}

            outputStream.write((boundary + "--" + "--" + "\r\n").getBytes());
            outputStream.flush();
            
            int responseCode = httpsURLConnection.getResponseCode();
            switch (responseCode) {
			case HttpURLConnection.HTTP_CREATED:
			case HttpURLConnection.HTTP_OK:
				result = convertStreamToString(new BufferedInputStream(httpsURLConnection.getInputStream()));
				
				if(TextUtils.isEmpty(result)) {
					result = "HttpURLConnection.HTTP_OK";
				}
				
				break;
			case HttpURLConnection.HTTP_UNAUTHORIZED:
				result = convertStreamToString(new BufferedInputStream(httpsURLConnection.getErrorStream()));
				
				if(parseErrorMessage(result) == ServerResponseValue.OutOfServerVersion) {
					refreshToken(context);
					appUpdateAlertDialog(context);
				}
				
				if(verificationToken(result)) {
					return String.valueOf(HttpURLConnection.HTTP_UNAUTHORIZED);
				}
				retryableApiImpl.onError(this.getClass().getSimpleName(), responseCode);
				httpsURLConnection.disconnect();
				return null;
			// Unlike the 401 branch, other codes break instead of returning, so the null result
			// reaches the final return after the finally block disconnects.
			default:
				result = null;
				retryableApiImpl.onError(this.getClass().getSimpleName(), responseCode);
				httpsURLConnection.disconnect();
				break;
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
        	if (httpsURLConnection != null) {
        		httpsURLConnection.disconnect();
        	}
		}
		
		return result;
	}
}

/*
 * Logs one user action to the server over its own connection rather than the shared API helpers.
 * The constructor records the HTTP method and URI in a JSON body, and startExecute runs the task
 * on a lazily created static thread pool. retryInBackground opens an HTTPS connection, writes the
 * body and reads the reply. getHttpsURLConnection sets the headers, taking the access token from
 * ApiConst and the version from getAppVersion. No callback is held, so the reply only goes back to
 * the task machinery.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.RetryableAsyncTask;
import com.mimetor.swapub.udclibrary.interfaces.SSLUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Posts a user action log entry (HTTP method and URI) on its own cached thread pool.
 */
public class PostUserActionLog extends RetryableAsyncTask<Void, Void, String> {
	private final String TAG = PostUserActionLog.class.getSimpleName();
	/**
	 * The SSLUtil singleton supplies the socket factory that each connection uses.
	 */
	private SSLUtil sslUtil = SSLUtil.getInstance();

	private static final String HEADER_APP_ID_KEY = "AppID";
	private static final String HEADER_APP_ID = "TestAppID_2";
	private static final String HEADER_APP_VERSION_KEY = "AppVersion";
	private static final String HEADER_APP_TOKEN_KEY = "accessToken";
	/**
	 * 60 * 1000 = 60000 ms, used for both the connect and the read timeout.
	 */
	private static final int DEFAULT_TIMEOUT = 60 * 1000;
	/**
	 * This field is static, so once set the version is shared by all instances for the life of the
	 * process.
	 */
	private static String mAppVersionName;

	/**
	 * Created on the first startExecute call and reused by later calls.
	 */
	private static ExecutorService CACHED_THREAD_POOL_EXECUTOR;

	private JSONObject jsonBody;
	private Context mContext;

	/**
	 * Only the body is built here. A failed put leaves jsonBody partly filled, and it is still
	 * sent.
	 */
	public PostUserActionLog(URL url, String method, Context context) {
		mContext = context;
		try {
			jsonBody = new JSONObject();
			jsonBody.put("HttpMethod", method);
			jsonBody.put("Uri", url.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null if opening the connection throws, or a partly set-up connection if a later step
	 * throws. The caller's getOutputStream then fails, and its catch returns null.
	 */
	private HttpsURLConnection getHttpsURLConnection() {
		String accessToken = ApiConst.getToken(mContext);
		HttpsURLConnection urlConnection = null;
		try {
			// The ts value is the current time in milliseconds, so every request URL differs.
			URL url = new URL(ApiConst.getSwapubServerUrl() + "api/UserActionLog?ts=" + System.currentTimeMillis());
			urlConnection = (HttpsURLConnection) url.openConnection();

			// set up for https
			urlConnection.setSSLSocketFactory(sslUtil.getSSLSocketFactory());
			// set up for header
			urlConnection.setRequestProperty(HEADER_APP_ID_KEY, HEADER_APP_ID);
			urlConnection.setRequestProperty(HEADER_APP_VERSION_KEY, getAppVersion(mContext));
			urlConnection.setRequestProperty(HEADER_APP_TOKEN_KEY, accessToken);

			urlConnection.setReadTimeout(DEFAULT_TIMEOUT);
			urlConnection.setConnectTimeout(DEFAULT_TIMEOUT);
			urlConnection.setRequestProperty("Content-Type", "application/json");
			urlConnection.setRequestMethod("POST");
			urlConnection.setUseCaches(false);
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urlConnection;
	}

	/**
	 * Returns the cached value when one is set. Otherwise it reads versionName from the package
	 * manager and keeps only digits and dots, so "2.0.1-beta" becomes "2.0.1". If the lookup fails
	 * or nothing is left, it returns "0.0.0" and caches nothing usable, so the lookup runs again
	 * on the next call.
	 */
	private String getAppVersion(Context context) {
		if (!TextUtils.isEmpty(mAppVersionName))
			return mAppVersionName;

		try {
			PackageInfo pkgInfo = context.getApplicationContext().getPackageManager()
					.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
			// " 1.7.2 " to "1.7.2"
			mAppVersionName = pkgInfo.versionName.replaceAll("[^\\d.]", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!TextUtils.isEmpty(mAppVersionName)) {
			return mAppVersionName;
		} else {
			return "0.0.0";
		}
	}

	@SuppressWarnings("resource")
	private String convertStreamToString(InputStream is) {
		// The \A delimiter matches only at the start of input, so next() returns the whole stream
		// as one token. An empty stream gives "".
		Scanner s = new Scanner(is).useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	@Override
	protected String retryInBackground(Void... arg0) {
		HttpsURLConnection urlConnection = null;
		String result = null;
		try {
			urlConnection = getHttpsURLConnection();

			OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
			wr.write(jsonBody.toString());
			wr.flush();
			wr.close();

			// getResponseCode sends the request and waits for the status. An error status makes
			// getInputStream throw below, and result then stays null.
			urlConnection.getResponseCode();

			InputStream inStream = new BufferedInputStream(urlConnection.getInputStream());
			result = convertStreamToString(inStream);
			// An empty body is replaced by the literal text "HttpURLConnection.HTTP_OK", so a
			// successful read never returns null or "".
			if (TextUtils.isEmpty(result)) {
				result = "HttpURLConnection.HTTP_OK";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The connection is disconnected on both the success and the failure path once it
			// exists.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return result;
	}

	public void startExecute() {
		if (CACHED_THREAD_POOL_EXECUTOR == null) {
			// The pool has no core threads and no queue capacity. Each task takes an idle thread
			// or starts a new one, and idle threads end after 70 seconds.
			CACHED_THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 70L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
		}
		executeOnExecutor(CACHED_THREAD_POOL_EXECUTOR);
	}
}

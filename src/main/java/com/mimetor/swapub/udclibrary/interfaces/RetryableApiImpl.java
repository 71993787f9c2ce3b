/*
 * Builds request addresses for two backends and runs GET, POST, PUT and DELETE calls through four
 * service objects, as a retryable background task that reports failures to an ApiCallback. Most
 * request helpers first check ApiConst for a usable token, then join a base URL with the relative
 * path, log it and hand it to the matching service. Any failure along the way goes to one of the
 * two onError overloads. Those overloads pack the error into a Message and post it to a Handler
 * created with this instance, so ApiCallback.onError and the Flurry error events run on the thread
 * that built the task. startExecute runs the task on a static cached thread pool that every
 * instance shares.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.exception.TokenErrorException;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.tracker.Flurry;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * The result type is String, and the Void parameters mean execution takes no arguments. Each
 * instance carries one ApiCallback, which receives the errors that either onError overload
 * reports.
 */
public class RetryableApiImpl extends RetryableAsyncTask<Void, Void, String> {

	private final String TAG = RetryableApiImpl.class.getSimpleName();
	/**
	 * Used inside both handlers without a null check, so both constructors need a non-null
	 * callback.
	 */
	private ApiCallback callback;
	/**
	 * Only stored and returned by the two accessors below; nothing in this class reads it to
	 * change behaviour.
	 */
	private boolean isRefreshCall = false;
	/**
	 * Holds the application context rather than the caller's, so the task keeps no Activity
	 * reference. It stays null when the one-argument constructor is used.
	 */
	private Context mContext;

	/** The service end point. */
	protected ApiServiceGET apiServiceGET = ApiServiceGET.getInstance();
	/** The service end point. */
	private ApiServicePOST apiServicePOST = ApiServicePOST.getInstance();
	/** The service end point. */
	protected ApiServicePUT apiServicePUT = ApiServicePUT.getInstance();
	/** The service end point. */
	private ApiServiceDELETE apiServiceDELETE = ApiServiceDELETE.getInstance();

	/**
	 * Stores the application context and passes this task to all four service objects through
	 * setCallback, so their responses and errors come back here. context must be non-null because
	 * getApplicationContext is called on it.
	 */
	public RetryableApiImpl(Context context, ApiCallback callback) {
		this.callback = callback;
		this.mContext = context.getApplicationContext();
		apiServiceGET.setCallback(this);
		apiServicePOST.setCallback(this);
		apiServicePUT.setCallback(this);
		apiServiceDELETE.setCallback(this);
	}

	/**
	 * Same as above without a context, so mContext stays null. Every token check and service call
	 * still passes mContext, and the exception handler looks up the account with it.
	 */
	public RetryableApiImpl(ApiCallback callback) {
		this.callback = callback;
		apiServiceGET.setCallback(this);
		apiServicePOST.setCallback(this);
		apiServicePUT.setCallback(this);
		apiServiceDELETE.setCallback(this);
	}
	
	public void setIsRefreshCall(boolean isRefreshCall) {
		this.isRefreshCall = isRefreshCall;
	}
	
	public boolean isRefreshCall() {
		return this.isRefreshCall;
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * The default base URL, used only by the two helpers that take no SERVER argument.
	 */
	private String getServerUrl() {
		return ApiConst.getServerUrl();
	}

	/**
	 * Token-checked GET against the default server. The token is only checked and is not added to
	 * the URL. The result is whatever getResponse_GET returns, or null when no token is available.
	 */
	public String getHttpGetUrlContent(String relativeUrl) {
		URL url = null;
        // "CANT_GET_TOKEN" is the value ApiConst returns when no token is available. In that case
        // no request is made, the error is reported as TokenErrorException, and null is returned.
        if (ApiConst.getToken(mContext).equals(ApiConst.ERROR_TOKEN)) {
            try {
                // getClass() is the runtime class, so a subclass instance reports its own simple
                // name as the API name.
                onError(this.getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception getTokenException) {
            	apiServiceGET.exceptionHandle(getTokenException);
            }
            return null;
        }
		try {
			// Both branches build the same string, so any query in relativeUrl passes through
			// unchanged; for example "/list?page=2" becomes the base plus "/list?page=2".
			if (relativeUrl.contains("?")) {
				url = new URL(getServerUrl() + relativeUrl);
			} else {
				url = new URL(getServerUrl() + relativeUrl);
			}
			DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
		} catch (Exception e) {
            // onError declares Exception, so the report is wrapped in a try; if reporting itself
            // throws, the GET service's exceptionHandle receives that second exception.
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServiceGET.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }
		// If building the URL threw, url is still null at this point and the GET call is made with
		// that value; the error has already been reported above.
		return apiServiceGET.getResponse_GET(mContext, url);
	}
	
	/**
	 * GET with no token check. Only SWAPUB sets url; for any other server url stays null, so
	 * url.toString() throws a NullPointerException, which is reported through onError.
	 */
	public String getHttpGetUrlContentWithoutToken(String relativeUrl, SERVER server) {
        URL url = null;
        try {
            if (server == SERVER.SWAPUB) {
                url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
            } 
            DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
        } catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServiceGET.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }
		return apiServiceGET.getResponse_GET(mContext, url);
	}
	
    /**
     * GET on an absolute address, with no server base prepended and no token check. A malformed
     * address makes the URL constructor throw, and that exception goes through onError.
     */
    public String getHttpGetExternalUrlContentWithoutToken(String externalUrl) {
        URL url = null;
        try {
        	url = new URL(externalUrl);
            DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
        } catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServiceGET.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }
        return apiServiceGET.getResponse_GET(mContext, url);
    }

	/**
	 * Token-checked GET where server picks the base URL: SWAPUB uses the Swapub base and PAYMENT
	 * uses the payment base. A null server matches neither branch and leaves url null.
	 */
	public String getHttpGetUrlContent(String relativeUrl, SERVER server) {
		URL url = null;
		if (ApiConst.getToken(mContext).equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(this.getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception getTokenException) {
            	apiServiceGET.exceptionHandle(getTokenException);
            }
            return null;
		}
		try {
            if (server == SERVER.SWAPUB) {
                if (relativeUrl.contains("?")) {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                } else {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                }
            } else if (server == SERVER.PAYMENT) {
                if (relativeUrl.contains("?")) {
                    url = new URL(ApiConst.getPaymentServerUrl() + relativeUrl);
                } else {
                    url = new URL(ApiConst.getPaymentServerUrl() + relativeUrl);
                }
            }
            
			DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
        } catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServiceGET.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }
        return apiServiceGET.getResponse_GET(mContext, url);
    }

	/**
	 * Form POST to the default server with the token sent as a query parameter; for relativeUrl
	 * "/orders" the address becomes the base plus "/orders?accessToken=" and then the token.
	 */
	public String getHttpPostUrlContent(String relativeUrl, List<NameValuePair> params) {
		// Read once and reused for both the check and the URL, so both use the same value.
		String token = ApiConst.getToken(mContext);
		URL url = null;
		if (token.equals(ApiConst.ERROR_TOKEN)) {
			try {
				onError(this.getClass().getSimpleName(), new TokenErrorException());
			} catch (Exception getTokenException) {
            	apiServicePOST.exceptionHandle(getTokenException);
			}
			return null;
		}
		try {
			url = new URL(getServerUrl() + relativeUrl + "?accessToken=" + token);
		} catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServicePOST.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }
		// The form fields go to the service unchanged; this class does not encode them.
		return apiServicePOST.getResponse_POST(mContext, url, params);
	}
	
    /**
     * Unauthenticated POST that only builds a URL for SWAPUB; any other server leaves url null and
     * the failure is reported through onError.
     */
    public String getHttpPostUrlContentWithoutToken(String relativeUrl, List<NameValuePair> params, JSONObject jsonObject, SERVER server) {
        URL url = null;
        try {
            if (server == SERVER.SWAPUB) {
            	url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
        } catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServicePOST.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }
        // The body format depends on jsonObject: when it is null, params is sent as form fields;
        // otherwise the JSON object is sent and params is ignored.
        if (jsonObject == null) {
            return apiServicePOST.getResponse_POST(mContext, url, params);
        } else {
            return apiServicePOST.getResponse_POST(mContext, url, jsonObject);
        }
    }
    
    /**
     * Unauthenticated POST of a LinkedHashMap, which keeps its entries in insertion order; only
     * SWAPUB gets a URL.
     */
    public String getHttpPostUrlContentWithoutTokenByHishMap(String relativeUrl, LinkedHashMap<String, String> params, SERVER server) {
        URL url = null;
        try {
            if (server == SERVER.SWAPUB) {
            	url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
        } catch (Exception e) {
        	 try {
                 onError(this.getClass().getSimpleName(), e);
             } catch (Exception getTokenException) {
            	 apiServicePOST.exceptionHandle(getTokenException);
             }
             e.printStackTrace();
        }

        // The trailing null fills the fourth parameter of this getResponse_POST overload.
        return apiServicePOST.getResponse_POST(mContext, url, params, null);
    }

	/**
	 * Token-checked JSON POST; the token is checked but not put in the URL. Because
	 * body.toString() is logged inside the try, a null body is reported through onError and the
	 * POST still runs.
	 */
	public String getHttpPostUrlContent(String relativeUrl, JSONObject body, SERVER server) {
		String token = ApiConst.getToken(mContext);
		if (token.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(this.getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception getTokenException) {
            	apiServicePOST.exceptionHandle(getTokenException);
            }
            return null;
		}
		URL url = null;
		try {
            if (server == SERVER.SWAPUB) {
                if (relativeUrl.contains("?")) {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                } else {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                }
            } else if (server == SERVER.PAYMENT) {
                if (relativeUrl.contains("?")) {
                    url = new URL(ApiConst.getPaymentServerUrl() + relativeUrl);
                } else {
                    url = new URL(ApiConst.getPaymentServerUrl() + relativeUrl);
                }
            }
			DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
			DKLog.d(TAG, Trace.getCurrentMethod() + body.toString());
		} catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServicePOST.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }

		return apiServicePOST.getResponse_POST(mContext, url, body);
	}
	

	/**
	 * Posts a JSON body without checking for an access token.
	 * 
	 * @param relativeUrl
	 * @param body
	 * @param server
	 * @return the url content
	 */
	public String getHttpPostBindDorleLioLogon(String relativeUrl, JSONObject body, SERVER server) {

		// Builds and logs the URL the same way as the token-checked JSON POST above, for both
		// SWAPUB and PAYMENT; the only difference is the missing token check.
		URL url = null;
		try {
            if (server == SERVER.SWAPUB) {
                if (relativeUrl.contains("?")) {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                } else {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                }
            } else if (server == SERVER.PAYMENT) {
                if (relativeUrl.contains("?")) {
                    url = new URL(ApiConst.getPaymentServerUrl() + relativeUrl);
                } else {
                    url = new URL(ApiConst.getPaymentServerUrl() + relativeUrl);
                }
            }
			DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
			DKLog.d(TAG, Trace.getCurrentMethod() + body.toString());
		} catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServicePOST.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }

		return apiServicePOST.getResponse_POST(mContext, url, body);
	}

	/**
	 * Token-checked POST of a raw string body, with a URL only for SWAPUB; any other server leaves
	 * url null.
	 */
	public String getHttpPostUrlContent(String relativeUrl, String body, SERVER server) {
		String token = ApiConst.getToken(mContext);
		if (token.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(this.getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception getTokenException) {
            	apiServicePOST.exceptionHandle(getTokenException);
            }
            return null;
		}

		URL url = null;
		try {
            if (server == SERVER.SWAPUB) {
                if (relativeUrl.contains("?")) {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                } else {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                }
            } 
			DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
			// body is joined with +, so a null body is logged as "null" instead of throwing.
			DKLog.d(TAG, Trace.getCurrentMethod() + body);
		} catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServicePOST.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }

		return apiServicePOST.getResponse_POST(mContext, url, body);
	}

	/**
	 * Token-checked form POST with a choice of server. params.toString() is logged inside the try,
	 * so null params are reported through onError before the POST runs.
	 */
	public String getHttpPostUrlContent(String relativeUrl, List<NameValuePair> params, SERVER server) {
		String token = ApiConst.getToken(mContext);
		if (token.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(this.getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception getTokenException) {
            	apiServicePOST.exceptionHandle(getTokenException);
            }
            return null;
		}
		URL url = null;
		try {
            if (server == SERVER.SWAPUB) {
                if (relativeUrl.contains("?")) {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                } else {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                }
            } else if (server == SERVER.PAYMENT) {
                if (relativeUrl.contains("?")) {
                    url = new URL(ApiConst.getPaymentServerUrl() + relativeUrl);
                } else {
                    url = new URL(ApiConst.getPaymentServerUrl() + relativeUrl);
                }
            }
			DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
			DKLog.d(TAG, Trace.getCurrentMethod() + params.toString());
		} catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServicePOST.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }

		return apiServicePOST.getResponse_POST(mContext, url, params);
	}

	/**
	 * Using for multipart form
	 * 
	 * @param relativeUrl
	 * @param body
	 * @param files
	 * @param uri
	 * @return the url content
	 */
	protected String getHttpPostUrlContentMultipart(String relativeUrl, JSONObject body, LinkedHashMap<String, String> files, Uri uri) {
		// No token check and no server choice: the Swapub base is always used. files.size() is
		// only logged; body, files and uri go unchanged to the multipart overload of
		// getResponse_POST.
		URL url = null;
		try {
			if (relativeUrl.contains("?")) {
				url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
			} else {
				url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
			}

			DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
			DKLog.d(TAG, Trace.getCurrentMethod() + body.toString());
			DKLog.d(TAG, Trace.getCurrentMethod() + files.size());
		} catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServicePOST.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }

		return apiServicePOST.getResponse_POST(mContext, url, body, files, uri);
	}
	
	/**
	 * POST of a file map to SWAPUB without a token check; any other server leaves url null.
	 */
	public String getHttpPostUrlContent(String relativeUrl, LinkedHashMap<String, String> files, SERVER server) {
		URL url = null;
		try {
            if (server == SERVER.SWAPUB) {
                if (relativeUrl.contains("?")) {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                } else {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                }
            } 
			DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
			DKLog.d(TAG, Trace.getCurrentMethod() + files); 
		} catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServicePOST.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }
		return apiServicePOST.getResponse_POST(mContext, url, files);
	}

	/**
	 * Token-checked PUT whose body may be given as a string or as a JSON object.
	 */
	public String getHttpPutUrlContent(String relativeUrl, String body, JSONObject bodyJSONObject, SERVER server) {
		String token = ApiConst.getToken(mContext);
		URL url = null;
		// A JSON object takes priority over the string. With body "" and bodyJSONObject {"a":1},
		// {"a":1} is sent; with body "x" and no object, "x" is sent; with body "" and no object,
		// "" is sent. The first branch reassigns the same value.
		if ("".equals(body) && bodyJSONObject == null) {
			body = "";
		} else if (bodyJSONObject != null) {
			body = bodyJSONObject.toString();
		}

		// The body is prepared before this check, but a missing token still returns null without
		// sending anything.
		if (token.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(this.getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception getTokenException) {
            	apiServicePUT.exceptionHandle(getTokenException);
            }
            return null;
		}

		try {
            if (server == SERVER.SWAPUB) {
                if (relativeUrl.contains("?")) {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                } else {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                }
            } else if (server == SERVER.PAYMENT) {
            	// PAYMENT uses the same concatenation without the query-string branch.
            	url = new URL(ApiConst.getPaymentServerUrl() + relativeUrl);
            }
			DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
			DKLog.d(TAG, Trace.getCurrentMethod() + body);
		} catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServicePUT.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }

		return apiServicePUT.getResponse_PUT(mContext, url, body);
	}
	
	/**
	 * Unauthenticated PUT to the Swapub base with an empty string body.
	 */
	protected String getHttpPutUrlContentWithoutToken(String relativeUrl) {
        URL url = null;
        try {
            url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
            DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
        } catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServicePUT.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }
        return apiServicePUT.getResponse_PUT(mContext, url, "");
    }

	/**
	 * deleteData.toString() runs before the token check and outside any try, so a null deleteData
	 * throws straight to the caller.
	 */
	public String getHttpDeleteUrlContent(String relativeUrl, JSONObject deleteData, SERVER server) {
		return this.getHttpDeleteUrlContent(relativeUrl, deleteData.toString(), server);
	}

	/**
	 * Token-checked DELETE with a body. Unlike the GET and JSON POST helpers, it puts the token in
	 * the URL: relativeUrl "/cart/5" gives the base plus "/cart/5?accessToken=" and the token, for
	 * either server.
	 */
	public String getHttpDeleteUrlContent(String relativeUrl, String deleteData, SERVER server) {
		URL url = null;

		String token = ApiConst.getToken(mContext);
		if (token.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(this.getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception getTokenException) {
            	apiServiceDELETE.exceptionHandle(getTokenException);
            }
            return null;
		}
		try {
            if (server == SERVER.SWAPUB) {
                url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl + "?accessToken=" + token);
            } else if (server == SERVER.PAYMENT) {
                url = new URL(ApiConst.getPaymentServerUrl() + relativeUrl + "?accessToken=" + token);
            }
			// Log the address without its query so the access token stays out of the log
			DKLog.d(TAG, Trace.getCurrentMethod() + url.getProtocol() + "://" + url.getAuthority() + url.getPath());
			DKLog.d(TAG, Trace.getCurrentMethod() + deleteData);
		} catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServiceDELETE.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }

		return apiServiceDELETE.getResponse_DELETE(mContext, url, deleteData);
	}

	/**
	 * @param relativeUrl
	 * @param server
	 * @return the result to delete data
	 */
	public String getHttpDeleteUrlContent(String relativeUrl, SERVER server) {

		// DELETE with no body. The token is checked but, unlike the overload above, it is not
		// added to the URL.
		String token = ApiConst.getToken(mContext);
		if (token.equals(ApiConst.ERROR_TOKEN)) {
            try {
                onError(this.getClass().getSimpleName(), new TokenErrorException());
            } catch (Exception getTokenException) {
            	apiServiceDELETE.exceptionHandle(getTokenException);
            }
            return null;
		}

		URL url = null;
		try {
            if (server == SERVER.SWAPUB) {
                if (relativeUrl.contains("?")) {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                } else {
                    url = new URL(ApiConst.getSwapubServerUrl() + relativeUrl);
                }
            } else if (server == SERVER.PAYMENT) {
            	url = new URL(ApiConst.getPaymentServerUrl() + relativeUrl);
            }
			DKLog.d(TAG, Trace.getCurrentMethod() + url.toString());
		} catch (Exception e) {
            try {
                onError(this.getClass().getSimpleName(), e);
            } catch (Exception getTokenException) {
            	apiServiceDELETE.exceptionHandle(getTokenException);
            }
            e.printStackTrace();
        }

		// Uses the two-argument getResponse_DELETE, which takes no body.
		return apiServiceDELETE.getResponse_DELETE(mContext, url);
	}

	/**
	 * Reports an HTTP status failure. The callback is not called here: the API name and code
	 * travel in a Message as obj and arg1 to mOnErrorStatusCodeHandler, so the callback runs later
	 * on that handler's thread.
	 */
	public void onError(final String apiName, int statusCode) throws Exception {
		DKLog.e(TAG, Trace.getCurrentMethod() + apiName + ", ErrorCode: " + statusCode);

		Message msg = new Message();
		msg.what = 0;
		msg.obj = apiName;
		msg.arg1 = statusCode;

		mOnErrorStatusCodeHandler.sendMessage(msg);
	}

	/**
	 * Created during field initialisation with the Handler constructor that takes no Looper, so it
	 * binds to the Looper of the thread that constructs this task. That thread must have a Looper,
	 * and the callbacks run there rather than on the background thread.
	 */
	private Handler mOnErrorStatusCodeHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			String apiName = (String) msg.obj;
			int statusCode = msg.arg1;

			// A failing callback is only logged, so the Flurry counters below still run.
			try {
				callback.onError(apiName, statusCode);
			} catch (Exception e) {
				exceptionHandle(e);
			}
			/* Simply Record the Number of the Status Code Error Encounter */
			Flurry.sendEvents("StatusCodeError", String.valueOf(statusCode), apiName, 0);
			/* Simply Record the Number of the Status Code Error based on api */
			Flurry.sendEvents("StatusCodeErrorAPI", apiName, "", 0);

			/* Simply Record the Status Code Error based on UserID */
			AccountInfo accountInfo = UserProfile.getMyAccountInfo(UdcApplication.getAppContext());
			// Looks up the account with the application-wide context rather than mContext, so it
			// does not depend on which constructor was used. With no account, the per-user event
			// is skipped.
			if (accountInfo != null) {
				Flurry.sendEvents("StatusCodeErrorUserID", Integer.toString(accountInfo.getID()), apiName, 0);
			}

			// Returning true marks the message as handled, so the Handler's own handleMessage is
			// not called.
			return true;
		}
	});
	
    /**
     * Reports an exception. The exception goes in msg.obj and the API name in a Bundle, because
     * obj is already taken. The callback and events then run on mOnErrorExceptionHandler's thread.
     */
    public void onError(final String apiName, Exception e) throws Exception{
        DKLog.e(TAG, Trace.getCurrentMethod() + apiName + ", Exception: " + e.getMessage());
        Message msg = new Message();
        msg.what = 0;
        msg.obj = e;
        Bundle data = new Bundle();
        data.putString("apiName", apiName);
        msg.setData(data);
        // A token failure sets the retry count inherited from RetryableAsyncTask to 0 before the
        // message is posted.
        if (e instanceof TokenErrorException) {
            this.setRetryTimes(0);
        }
        mOnErrorExceptionHandler.sendMessage(msg);
    }
    
    /**
     * Bound to the constructing thread's Looper in the same way as the status-code handler.
     */
    private Handler mOnErrorExceptionHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // Falls back to "" when the Bundle holds no name.
            String apiName = msg.getData().getString("apiName", "");
            Exception e = (Exception)msg.obj;
            try {
                callback.onError(apiName, e);
            } catch (Exception ex) {
                exceptionHandle(ex);
            }
            
            // Stays 0 when there is no account info, and that 0 is sent in the per-user event.
            // This lookup uses mContext, unlike the status-code handler.
            int userId = 0;
            if (UserProfile.getMyAccountInfo(mContext) != null) {
                userId = UserProfile.getMyAccountInfo(mContext).getID();
            }
            Flurry.sendEvents("RequestDataError", apiName, "", 0);
            Flurry.sendEvents("RequestDataErrorUserID", Integer.toString(userId), apiName, 0);
            return true;
        }
    });
    
    /**
     * Only logs. The name comes from the runtime class, so a subclass logs under its own name.
     */
    public void exceptionHandle(Exception exception) {
    	String apiName = this.getClass().getSimpleName();
		DKLog.e(TAG, Trace.getCurrentMethod() + " , apiName : " + apiName + " , exception : " + exception.toString());
	}
    
    /** An executor that can be used to execute tasks in parallel. */
	private static ExecutorService CACHED_THREAD_POOL_EXECUTOR;

	/**
	 * Runs this task on a shared cached pool whose idle threads stay alive for 70 seconds.
	 */
	public void startExecute() {
		// Created on first use and shared by every instance, because the field is static.
		if (CACHED_THREAD_POOL_EXECUTOR == null) {
			// Core size 0 with a SynchronousQueue means nothing waits in a queue: each task takes
			// an idle thread or starts a new one, up to Integer.MAX_VALUE threads.
			CACHED_THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 70L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
		}
		// Runs this task on that shared pool.
		executeOnExecutor(CACHED_THREAD_POOL_EXECUTOR);
	}

	/**
	 * Does no work at this level; the task result is null unless a subclass overrides this method.
	 */
	@Override
	protected String retryInBackground(Void... params) {
		return null;
	}
	/**
	 * Picks the base URL in the helpers that take a server: SWAPUB maps to
	 * ApiConst.getSwapubServerUrl and PAYMENT to ApiConst.getPaymentServerUrl.
	 */
	public enum SERVER {
		SWAPUB, PAYMENT
	}
}

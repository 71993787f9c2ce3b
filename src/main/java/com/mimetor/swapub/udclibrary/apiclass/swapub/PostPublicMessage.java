/*
 * Posts a public message on a product. The constructor replaces straight double quotes with ” and
 * stores the text under an empty key. retryInBackground sends the stored map to
 * api/PublicMessage?productID=... through the map-based post helper. onPostExecute passes non-null
 * responses to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PostPublicMessage extends RetryableApiImpl {
    private final String TAG = "PostPublicMessage";
    private ApiCallback mApiCallback;
    private Context mContext;
    private List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
    private final LinkedHashMap<String, String> dataParams = new LinkedHashMap<String, String>();
    private String mMessage;
    private String mProductID;

    public PostPublicMessage(Context context, ApiCallback apiCallback, String productID, String message) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mProductID = productID;
        // Every " becomes ”, so say "hi" is sent as say ”hi”; a null message throws
        // NullPointerException here, before any field is filled.
        this.mMessage = message.replace("\"", "”");
        paramsList.add(new BasicNameValuePair("", mMessage));
        // The single entry has an empty key, so the body carries only the message value.
        dataParams.put("", mMessage);
    }


    @Override
    protected String retryInBackground(Void... params) {
        // The product ID goes into the query string unencoded, while the message travels in the
        // body.
        String path = "api/PublicMessage" + "?productID=" + mProductID;
        // Sends dataParams, the map filled in the constructor, using the map-based helper named
        // without token.
        return getHttpPostUrlContentWithoutTokenByHishMap(path, dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips the callback; an exception thrown from inside the callback goes to
        // exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall())
                    mApiCallback.onRefresh(getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(getClass().getSimpleName(), result);
            } catch (Exception ex) {
                exceptionHandle(ex);
            }
        }
    }
}

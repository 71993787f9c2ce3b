/*
 * Searches users by keyword through the api/SearchUser endpoint on the SWAPUB server. The
 * constructor stores a URL-encoded keyword, a record offset and a store flag. retryInBackground
 * builds the query from those fields, and onPostExecute passes a non-null response to the
 * callback's onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetSearchUserResult extends RetryableApiImpl {
    private final String TAG = GetSearchUserResult.class.getSimpleName();
    private String mKeyword;
    private int mSkipRecord;
    private Context mContext;
    private ApiCallback mApiCallback;
    private boolean isStore = false;

    public GetSearchUserResult(Context context, ApiCallback callback, String keyword, int skipRecord, boolean isStore) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());

        try {
            setLaunchApiName(getClass().getSimpleName());
            mContext = context;
            mApiCallback = callback;
            // A null keyword throws a NullPointerException from encode, and the
            // UnsupportedEncodingException catch does not handle it.
            mKeyword = URLEncoder.encode(keyword, "UTF-8");
            mSkipRecord = skipRecord;
            this.isStore = isStore;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        StringBuilder stringBuilder = new StringBuilder();
        // With keyword "bob", offset 10 and store false, the path is
        // api/SearchUser?keyword=bob&SkipRecord=10&isStore=false.
        stringBuilder.append("api/SearchUser?");
        stringBuilder.append("keyword=");
        stringBuilder.append(mKeyword);
        stringBuilder.append("&SkipRecord=");
        // The offset is sent as given, with no check for negatives.
        stringBuilder.append(String.valueOf(mSkipRecord));
        stringBuilder.append("&isStore=");
        stringBuilder.append(isStore);
        String responseString = getHttpGetUrlContent(stringBuilder.toString(), SERVER.SWAPUB);
        return responseString;
    }

    @Override
    protected void onPostExecute(String responseString) {
        super.onPostExecute(responseString);
        // A null response is silently dropped; callback failures are routed to exceptionHandle.
        if (responseString != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(getClass().getSimpleName(), responseString);
                } else {
                    mApiCallback.onRespond(getClass().getSimpleName(), responseString);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

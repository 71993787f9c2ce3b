/*
 * Sends a wish to api/AddWish as a multipart request carrying the JSON info, an optional image
 * path and a Uri. The full constructor sets all three. After the short constructor, setInfo and
 * setMediaParams have to be called before the request runs, and the Uri stays null. onPostExecute
 * passes a non-null response to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class PostWish extends RetryableApiImpl {

    private final String TAG = "PostWish";

    private Context mContext;
    private ApiCallback mApiCallback;

    private JSONObject mInfo;

    private Uri uri;

    /**
     * Holds at most one entry, under the key imageFile, so a later path replaces an earlier one.
     */
    private LinkedHashMap<String, String> mMediaParams = new LinkedHashMap<String, String>();

    public PostWish(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
    }

    public PostWish(Context context, ApiCallback apiCallback, JSONObject info, String imageFile, Uri mUri) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        mInfo = info;
        uri = mUri;
        // A null or empty path adds no media entry.
        if (!TextUtils.isEmpty(imageFile)) {
            mMediaParams.put("imageFile", imageFile);
        }
        // info must not be null, because toString is called on it here.
        DKLog.d(TAG, Trace.getCurrentMethod() + info.toString());
        DKLog.d(TAG, Trace.getCurrentMethod() + imageFile);
    }

    public void setInfo(JSONObject info) {
        this.mInfo = info;
    }

    public void setMediaParams(String imageFile) {
        // Same rule as in the constructor: an empty path leaves the media map unchanged.
        if (!TextUtils.isEmpty(imageFile)) {
            mMediaParams.put("imageFile", imageFile);
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Sends the current info, media map and Uri, so setters called before this point take
        // effect.
        return getHttpPostUrlContentMultipart("api/AddWish", mInfo, mMediaParams, uri);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback. Exceptions thrown by the callback are passed to
        // exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception ex) {
                exceptionHandle(ex);
            }
        }
    }
}

/*
 * Uploads a picture for a wish. retryInBackground reads the content at a Uri through the
 * ContentResolver and turns it into a JSON array with Utilities.readBytes. It then posts the
 * array's first element as FileContent, with the wish id as FileName, to
 * api/AddWishMessagePicture. If anything fails, it returns null and no callback runs.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.net.Uri;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostWishMessagePicture extends RetryableApiImpl {

    private final String TAG      = "PostWishMessagePicture";

    private Context      mContext      = null;
    private ApiCallback  mApiCallback  = null;
    private String       mWishID       = "";
    private Uri          mUriPath = null;


    public PostWishMessagePicture(Context context, ApiCallback apiCallback, String wishID, Uri uriPath) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext      = context;
        mApiCallback  = apiCallback;
        mWishID       = wishID;
        mUriPath = uriPath;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The wish id goes into the query string as given, and is also used as the file name in
        // the body.
        String url = "api/AddWishMessagePicture?wishID=" + mWishID;

        try {
            // openInputStream may return null. In that case nothing is posted and the method falls
            // through to return null.
            InputStream iStream = mContext.getContentResolver().openInputStream(mUriPath);
            if (iStream != null) {
                JSONArray array;
                // The finally block closes the stream even when readBytes throws.
                try {
                    array = Utilities.readBytes(iStream);
                } finally {
                    iStream.close();
                }

                JSONObject json = new JSONObject();
                json.put("FileName", mWishID);
                // Only the first element of the array is sent.
                json.put("FileContent", array.get(0));
                return getHttpPostUrlContent(url, json, SERVER.SWAPUB);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Only a non-null response is passed on, to onRefresh or onRespond depending on
        // isRefreshCall.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception ex){
                exceptionHandle(ex);
            }
        }
    }
}

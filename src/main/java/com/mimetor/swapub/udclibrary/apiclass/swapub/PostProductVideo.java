/*
 * Uploads a product's video together with a snapshot image. The constructor puts the two URIs into
 * an ordered map under videoFile and imageFile. retryInBackground posts that map to
 * api/UploadVideo for the stored product ID. onPostExecute hands any non-null response to
 * onRefresh or onRespond, depending on isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.util.LinkedHashMap;

public class PostProductVideo extends RetryableApiImpl
{
    private final String TAG = "PostProductVideo";
    private String mProductID = "";
    private Context mContext;
    private ApiCallback mApiCallback;
    /**
     * LinkedHashMap keeps videoFile ahead of imageFile whenever the entries are iterated.
     */
    private LinkedHashMap<String, String> mDataParams = new LinkedHashMap<String, String>();
    public PostProductVideo(Context context, ApiCallback apiCallback, String productID, String videoUri, String snapShotUri)
    {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        mProductID = productID;
        // Both URIs are stored exactly as passed, and a null URI is kept as a null value.
        mDataParams.put("videoFile", videoUri);
        mDataParams.put("imageFile", snapShotUri);
    }

    @Override
    protected String retryInBackground(Void... params)
    {
        // Sending product ID "7" targets api/UploadVideo?productID=7; the video and image travel
        // in the map body, not in the query.
        String path = "api/UploadVideo" + "?productID=" + mProductID;
        return getHttpPostUrlContent(path, mDataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback.
        if (result != null){
            try{
                if (isRefreshCall())
                    mApiCallback.onRefresh(getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(getClass().getSimpleName(), result);
            }catch (Exception ex){
                exceptionHandle(ex);
            }
        }
    }
}

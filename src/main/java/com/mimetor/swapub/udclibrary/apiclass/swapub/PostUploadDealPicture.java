/*
 * Uploads a deal picture. The constructor stores the product id and the imageFile string in a map.
 * retryInBackground posts the map to api/UploadDealPicture, with productID in the query, through
 * the map overload of getHttpPostUrlContent. onPostExecute hands a non-null reply to onRefresh or
 * onRespond under the name "PostUploadDealPicture".
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.util.LinkedHashMap;

public class PostUploadDealPicture extends RetryableApiImpl {

    @SuppressWarnings("unused")
    private final String TAG = PostUploadDealPicture.class.getSimpleName();

    private Context mContext;
    private ApiCallback mApiCallback;


    private String mProductID = "";               //上架产品的产品ID
    private LinkedHashMap<String, String> mDataParams = new LinkedHashMap <String, String>();

    public PostUploadDealPicture(Context context, ApiCallback apiCallback, String mProductID, String imageFile) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        this.mProductID = mProductID;
        // The imageFile argument itself is sent as the value. No file is read here, so the caller
        // must pass the content to send.
        mDataParams.put("imageFile",imageFile);
    }


    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/UploadDealPicture?productID=" + mProductID,mDataParams,  SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null reply triggers no callback.
        if (result != null) {
            try {
                if (isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

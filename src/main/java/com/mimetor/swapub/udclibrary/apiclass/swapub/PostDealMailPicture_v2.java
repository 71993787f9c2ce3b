/*
 * Sends an image value for a product. The product ID goes in the query string of the DealMail_V2
 * endpoint, and the image travels as the single imageFile entry of a string map passed as the
 * body. Any non-null reply is relayed to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.util.LinkedHashMap;

public class PostDealMailPicture_v2 extends RetryableApiImpl {

    private final String TAG = "PostDealMailPicture_v2";

    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * The "" default is always overwritten by the constructor, so a null productID produces
     * "productID=null" in the URL.
     */
    private String mProductID = "";

    /**
     * Passed to the map-taking overload of getHttpPostUrlContent, not the JSON one that most calls
     * here use. It holds only the imageFile entry.
     */
    private LinkedHashMap<String, String> mDataParams = new LinkedHashMap<String, String>();

    public PostDealMailPicture_v2(Context context, ApiCallback apiCallback, String productID, String imageFile) {
        super(context, apiCallback);

        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        mProductID = productID;

        mDataParams.put("imageFile", imageFile);

    }

    @Override
    protected String retryInBackground(Void... params) {

        // A product ID of "P9" gives the path "api/DealMail_V2?productID=P9".
        String response = getHttpPostUrlContent("api/DealMail_V2" + "?productID=" + mProductID, mDataParams, SERVER.SWAPUB);

        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null reply is dropped, and an exception from the callback goes to exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }

}

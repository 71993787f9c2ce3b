/*
 * Uploads picture data for one product. The constructor stores the caller's JSON body and product
 * ID. retryInBackground posts that body to api/UpdateProductPicture with the ID in the query
 * string. onPostExecute passes any non-null response to onRefresh or onRespond, chosen by
 * isRefreshCall and tagged with the class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostProductPicture extends RetryableApiImpl
{
    private final String TAG = "PostProduct";
    private String mProductID = "";
    private Context mContext;
    private ApiCallback mApiCallback;
    private JSONObject mDataParams = new JSONObject();
    public PostProductPicture(Context context, ApiCallback apiCallback, String productID, JSONObject jsonObject)
    {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        mProductID = productID;
        mDataParams = jsonObject;
    }

    @Override
    protected String retryInBackground(Void... params)
    {
        // The ID is appended as given, with no encoding, so "42" gives
        // api/UpdateProductPicture?productID=42.
        String path = "api/UpdateProductPicture" + "?productID=" + mProductID;
        return getHttpPostUrlContent(path, mDataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips the callback entirely, so the caller is not told about that attempt.
        if (result != null){
            try{
                if (isRefreshCall())
                    mApiCallback.onRefresh(getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(getClass().getSimpleName(), result);
            }catch (Exception ex){
                // Exceptions thrown from inside the callback are caught here instead of leaving
                // onPostExecute.
                exceptionHandle(ex);
            }
        }

    }
}

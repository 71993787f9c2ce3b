/*
 * Sends a PUT without a token to api/UserShowProduct, with the product id as a query parameter,
 * and forwards any non-null reply to the callback as a refresh or a plain response. isSuccess
 * gives callers a way to read that reply as a boolean.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class UserShowProduct extends RetryableApiImpl{
    private Context mContext;
    private ApiCallback mApiCallback;
    private String productId;


    public UserShowProduct(Context context, ApiCallback apiCallback, String productId) {
        super(context, apiCallback);
        this.setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        this.productId = productId;
    }


    @Override
    protected String retryInBackground(Void... voids) {
        // The id is concatenated as given, so a null productId is sent as the text null.
        return getHttpPutUrlContentWithoutToken("api/UserShowProduct?productId="+this.productId);
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if(null!=s) {
            try {
                if(isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), s);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), s);
            }catch (Exception e){
                exceptionHandle(e);
            }
        }
    }

    /**
     * Case-insensitive, so "TRUE" or "True" count as success and any other text is false; a null s
     * throws NullPointerException.
     */
    public static boolean isSuccess(String s){
        return s.equalsIgnoreCase("true")? true:false;
    }
}

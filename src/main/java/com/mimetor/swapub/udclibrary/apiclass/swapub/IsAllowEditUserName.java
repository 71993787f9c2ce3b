/*
 * Asks SWAPUB whether the user name may be edited, using a GET with no parameters run as a
 * retryable background call. onPostExecute forwards any non-null response text to the callback.
 * The static isAllowEditUserName helper turns that text into a boolean.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class IsAllowEditUserName extends RetryableApiImpl {

    private final String TAG = IsAllowEditUserName.class.getSimpleName();

    private Context mContext;
    private ApiCallback mApiCallback;


    public IsAllowEditUserName(Context context, ApiCallback apiCallback){
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;

    }

    protected String retryInBackground(Void... params) {

        String url = "api/IsAllowEditUserName";

        return getHttpGetUrlContent(url, SERVER.SWAPUB);
    }

    /**
     * //do something in onPostExecute, call super.onPostExecute() at first
     */
    @Override
    protected void onPostExecute(String result) {
        // The base class processes the result first; a null result never reaches the callback.
        super.onPostExecute(result);

        if(result != null){
            try {
                if(isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }catch(Exception e){
                exceptionHandle(e);
            }
        }
    }

    /**
     * Only the exact text "1" counts as allowed; "true", " 1" or "1\n" all give false, and null
     * data throws a NullPointerException.
     */
    public static boolean isAllowEditUserName(String data){
        if(data.equals("1")){
            return true;
        }
        else{
            return false;
        }
    }

}

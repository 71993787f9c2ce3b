/*
 * Fetches the list of blocked users with a GET built by getHttpGetUrlContentWithoutToken, instead
 * of the getHttpGetUrlContent helper the other GET requests use. Unlike them, onPostExecute has no
 * refresh branch, so every non-null result goes to onRespond, and exceptions from it go to
 * exceptionHandle.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetBlockUserList extends RetryableApiImpl {
    private ApiCallback apiCallback;

    public GetBlockUserList(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.apiCallback = apiCallback;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpGetUrlContentWithoutToken("api/BlockUser/GetBlockUserList", SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result == null) return;
        try {
                apiCallback.onRespond(this.getClass().getSimpleName(), result);
        } catch (Exception e) {
            exceptionHandle(e);
        }
    }
}

/*
 * Posts a caller-built offer body for the message identified by msgId. retryInBackground sends the
 * body with msgId in the query string, and onPostExecute forwards a non-empty reply to a non-null
 * callback under the launch name set in the constructor, choosing onRefresh or onRespond by
 * isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

/**
 * 新增出價，msgId通過url帶入
 */

public class PostAddOffer extends RetryableApiImpl {
    private ApiCallback apiCallback;

    private JSONObject jsonObject;
    private String msgId;

    public PostAddOffer(Context context, ApiCallback apiCallback, JSONObject jsonObject, String msgId) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;

        this.jsonObject = jsonObject;
        this.msgId = msgId;

        // Callbacks report this class's simple name as the launch name.
        setLaunchApiName(PostAddOffer.class.getSimpleName());
    }

    @Override
    protected String retryInBackground(Void... params) {
        // For msgId "m1" the path is "api/AddOffer?msgId=m1".
        return getHttpPostUrlContent("api/AddOffer?msgId=" + msgId, jsonObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String serverData) {
        super.onPostExecute(serverData);

        // A null or empty reply and a null callback both skip delivery silently.
        if (apiCallback != null && !TextUtils.isEmpty(serverData)) {
            try {
                if (isRefreshCall() == true) {
                    apiCallback.onRefresh(getLaunchApiName(), serverData);
                } else {
                    apiCallback.onRespond(getLaunchApiName(), serverData);
                }
            } catch (Exception e) {
                // Callback errors are printed, then handed to the inherited exceptionHandle.
                e.printStackTrace();
                exceptionHandle(e);
            }
        }
    }

}

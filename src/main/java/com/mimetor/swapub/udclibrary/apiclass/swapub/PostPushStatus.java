/*
 * Sets whether push notifications are needed for a private message. The message ID and open flag
 * come from a PrivateMsgNotifyInfo, given either to the constructor or later through the setter.
 * retryInBackground builds the JSON body from it on each run and posts it to api/SetIsPushNeeded.
 * onPostExecute reports the response under the launch API name, but only when a callback exists
 * and the response is non-empty.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.swapub.PrivateMsgNotifyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PostPushStatus extends RetryableApiImpl {
    /**
     * TAG also serves as the launch API name that both constructors pass to setLaunchApiName.
     */
    private final String TAG = PostPushStatus.class.getSimpleName() , API_STRING = "api/SetIsPushNeeded";
    private ApiCallback apiCallback;
    private PrivateMsgNotifyInfo privateMsgNotifyInfo;

    /**
     * With this constructor the info stays null until setPrivateMsgNotifyInfo is called; if it is
     * still null when the request runs, an empty JSON object is posted.
     */
    public PostPushStatus(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
        setLaunchApiName(TAG);
    }
    public PostPushStatus(Context context, ApiCallback apiCallback,PrivateMsgNotifyInfo privateMsgNotifyInfo) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
        setLaunchApiName(TAG);
        this.privateMsgNotifyInfo = privateMsgNotifyInfo;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The body is built fresh on each attempt, so a retry sends whatever info is set at that
        // moment.
        JSONObject jsonObject = new JSONObject();
        try {
            if(null != privateMsgNotifyInfo) {
                jsonObject.put("ID",privateMsgNotifyInfo.getMsgId());
                // The value of isOpen is sent under IsPushNeeded.
                jsonObject.put("IsPushNeeded",privateMsgNotifyInfo.isOpen());
            }
        } catch (JSONException e) {
            // After a JSON error the partly filled object is still posted.
            e.printStackTrace();
        }
        return getHttpPostUrlContent(API_STRING, jsonObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // TextUtils.isEmpty treats both null and "" as no response, and the null check skips the
        // call when no callback was given.
        if (apiCallback != null && !TextUtils.isEmpty(result)) {
            try {
                if (isRefreshCall())
                    apiCallback.onRefresh(getLaunchApiName(), result);
                else
                    apiCallback.onRespond(getLaunchApiName(), result);
            }catch (Exception ex) {
                ex.printStackTrace();
                exceptionHandle(ex);
            }
        }
    }

    public PrivateMsgNotifyInfo getPrivateMsgNotifyInfo() {
        return privateMsgNotifyInfo;
    }

    /**
     * The setter only changes the request if it runs before retryInBackground builds the body.
     */
    public void setPrivateMsgNotifyInfo(PrivateMsgNotifyInfo privateMsgNotifyInfo) {
        this.privateMsgNotifyInfo = privateMsgNotifyInfo;
    }
}

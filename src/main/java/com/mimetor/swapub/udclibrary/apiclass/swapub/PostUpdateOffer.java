/*
 * Posts an offer update. The caller supplies a ready-made JSON body and a message id, and
 * retryInBackground sends the body to api/UpdateOffer with msgId in the query string.
 * onPostExecute passes the reply to the callback. The body is stored as the caller's own object,
 * so changes the caller makes before the request runs are sent too.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

/***
 * 议价使用直接构建好的json作为请求内容
 */
public class PostUpdateOffer extends RetryableApiImpl {

    private ApiCallback apiCallback;
    private JSONObject jsonObject;
    private String msgId;

    public PostUpdateOffer(Context context, ApiCallback apiCallback, JSONObject jsonObject, String msgId) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
        this.jsonObject = jsonObject;
        this.msgId = msgId;
        // The launch name is this class's simple name. Both callback methods below report it.
        this.setLaunchApiName(PostUpdateOffer.class.getSimpleName());
    }

    @Override
    protected String retryInBackground(Void... params) {
        // msgId is appended as given, without URL encoding, and a null id yields the text
        // "msgId=null".
        return getHttpPostUrlContent("api/UpdateOffer?msgId=" + this.msgId, jsonObject, SERVER.SWAPUB);

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // This check is stricter than in the sibling calls: a null callback, a null reply or an
        // empty-string reply each skip the callback.
        if(this.apiCallback != null && !TextUtils.isEmpty(s)){
            try{
                if(isRefreshCall()){
                    this.apiCallback.onRefresh(getLaunchApiName(), s);
                }else {
                    this.apiCallback.onRespond(getLaunchApiName(), s);
                }
            }catch (Exception e){
                e.printStackTrace();
                exceptionHandle(e);
            }
        }
    }
}

/*
 * Sends a tracking string. The constructor puts the caller's content into a one-entry map under an
 * empty key. retryInBackground posts that map to api/Track through the map-based helper without a
 * token, and a non-null reply goes to onRefresh or onRespond under the name "PostTrack".
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.NameValuePair;

/** 
 * Track API; the content is sent as a single unnamed map entry.
 */
public class PostTrack extends RetryableApiImpl {
    @SuppressWarnings("unused")
    private final String TAG = PostTrack.class.getSimpleName();
    
    private Context mContext;
    private ApiCallback mApiCallback;
    
    public static final int RESULT_OK = 0;
    
    /**
     * The LinkedHashMap keeps insertion order, but here it only ever holds the single "" entry.
     */
    final private LinkedHashMap<String,String> dataParams;
    private List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
    
    public PostTrack(Context context, ApiCallback apiCallback, String content) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        dataParams = new LinkedHashMap<String, String>();
        // Each ASCII double quote becomes U+201D, the right double quotation mark, so the sent
        // text has no raw quote characters. For example, say "hi" is sent as say ”hi”. A null
        // content throws here, in the constructor.
        dataParams.put("", content.replace("\"","\u201d"));
    }
    
    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContentWithoutTokenByHishMap("api/Track", dataParams, SERVER.SWAPUB);
    }
    
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);  
        // A null reply triggers no callback at all.
        if(result != null){
            try {
                if(isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);                    
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            } catch (Exception e) {
                exceptionHandle(e);
            }               
        }
    }
}

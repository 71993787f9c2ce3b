/*
 * Fetches the track list from the SWAPUB server for a given maxTime and hands the raw JSON text to
 * an ApiCallback, while parserData separately turns such text into TrackInfo objects.
 * retryInBackground builds the request path and fetches it. onPostExecute forwards a non-null
 * result to onRefresh when isRefreshCall() is true and to onRespond otherwise, tagged with the
 * simple class name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.swapub.TrackInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTrackList extends RetryableApiImpl {

    private final String TAG = "GetUnreadOfferNum";

    private String mMaxTime;

    private Context mContext;
    private ApiCallback mApiCallback;

    public GetTrackList(Context context, ApiCallback apiCallback, String maxTime) {
        super(context, apiCallback);


        setLaunchApiName(getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mMaxTime = maxTime;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // maxTime is appended as given, with no URL encoding, so a null value becomes the literal
        // text "null" in the query.
        String serviceUrl = "api/Track?maxTime=" + mMaxTime;

        return getHttpGetUrlContent(serviceUrl, RetryableApiImpl.SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null result reaches neither callback method here, and an exception thrown by the
        // callback is passed to exceptionHandle instead of propagating.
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
    /**
     * Builds one TrackInfo per array element, in array order. A JSONException stops parsing and
     * returns the items added so far, which is an empty list when jsonData is not a JSON array, so
     * the result is never null.
     */
    public static ArrayList<TrackInfo> parserData(String jsonData) {
        ArrayList<TrackInfo> data = new ArrayList<TrackInfo>();

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonData);
            JSONObject obj;
            for (int i = 0; i < jsonArray.length(); ++i) {
                obj = jsonArray.optJSONObject(i);

                TrackInfo trackInfo = new TrackInfo(obj);

                data.add(trackInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }
}

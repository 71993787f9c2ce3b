/*
 * Adds a favorite location by POSTing a JSON object with a Country key and optional
 * AdministrativeArea and City keys to the SWAPUB server. Either constructor fills dataParams once,
 * and retryInBackground sends that same object on every call. onPostExecute forwards a non-null
 * response to onRefresh or onRespond, depending on isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFavorite extends RetryableApiImpl {

    private final String TAG = AddFavorite.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * Request body built in the constructor and reused unchanged by every retryInBackground call.
     */
    private JSONObject dataParams = new JSONObject();

    public AddFavorite(Context context, ApiCallback apiCallback, PoliticalSet politicalSet) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;

        try {
            dataParams.put("Country", politicalSet.getCountry().getKey());
            // The level 2 and level 3 keys are sent only when that level is non-empty and its key
            // is not "AllZone". For example, a set with country TW, level 2 AllZone and an empty
            // level 3 produces just {"Country":"TW"}.
            if(!politicalSet.getLevel2().isEmpty() && !politicalSet.getLevel2().getKey().equals("AllZone"))
                dataParams.put("AdministrativeArea", politicalSet.getLevel2().getKey());
            if(!politicalSet.getLevel3().isEmpty() && !politicalSet.getLevel3().getKey().equals("AllZone"))
                dataParams.put("City", politicalSet.getLevel3().getKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All three keys are put without any filtering, so an "AllZone" value is sent as given. Under
     * org.json rules, putting a null value removes the key rather than sending null.
     */
    public AddFavorite(Context context, ApiCallback apiCallback, String country, String administrativeArea, String city) {
        super(context, apiCallback);

        mContext = context;
        mApiCallback = apiCallback;

        try {
            dataParams.put("Country", country);
            dataParams.put("AdministrativeArea", administrativeArea);
            dataParams.put("City", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... arg) {
        String path = "api/AddFavorite";
        return getHttpPostUrlContent(path, dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response skips the callback. An exception thrown by the callback goes to
        // exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

/*
 * Fetches the service maintenance status in the user's language and hands the raw JSON to the
 * callback; the static parseResult turns that body into a MaintenanceStatus. retryInBackground
 * picks one of two status hosts by the DevelopeConsts.isChinaVersion flag and adds a lang query
 * parameter taken from the saved locale. onPostExecute routes a non-null body to onRefresh or
 * onRespond by refresh state and sends any exception to exceptionHandle.
 */
package com.mimetor.swapub.udclibrary.apiclass.dependency;

import android.content.Context;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.MaintenanceStatus;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * We use this api to get the maintenance status
 */

public class GetMaintenanceStatus extends RetryableApiImpl {
    private final String TAG = "GetMaintenanceStatus";
    private Context mContext;
    private ApiCallback mApiCallback;

    public GetMaintenanceStatus(Context context, ApiCallback callback) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
    }

    @Override
    protected String retryInBackground(Void... voids) {

        boolean isChinaVersion = DevelopeConsts.isChinaVersion;

        // Both hosts end with "/", so the API path can be appended directly.
        String apiPath = (isChinaVersion)? "https://cn-status.service.example/" : "https://status.service.example/";
        // The saved locale is read through the application context and converted by
        // LanguageCodeConverter, and the result is appended to the URL without encoding.
        String language = LanguageCodeConverter.getLanguageCode(SharedPrefsData.getLocale(mContext.getApplicationContext()));

        return getHttpGetExternalUrlContentWithoutToken(apiPath + "api/MaintenanceStatus?lang="+language);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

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
     * Static, so a receiver can parse the body delivered to onRespond or onRefresh without an
     * instance. Returns null when the content is not a JSON object, so callers must check for
     * null; only JSONException is caught here.
     */
    public static MaintenanceStatus parseResult(String content) {

        try {
            JSONObject mMaintenanceStatusJsonObject = new JSONObject(content);
            return new MaintenanceStatus(mMaintenanceStatusJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

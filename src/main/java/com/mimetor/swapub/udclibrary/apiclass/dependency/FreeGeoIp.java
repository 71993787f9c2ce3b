/*
 * Looks up the device's country from its public IP through a geolocation JSON endpoint, as a
 * retryable background request. retryInBackground fetches the raw body, and onPostExecute then
 * extracts the country code, stores it in GlobalConst and hands an upper-cased copy to the
 * callback. It calls onRefresh or onRespond depending on whether this run is a refresh.
 */
package com.mimetor.swapub.udclibrary.apiclass.dependency;

import android.content.Context;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeGeoIp extends RetryableApiImpl {
    private final String TAG = "IpApiGeolocation";
    private Context mContext;
    private ApiCallback mApiCallback;

    public FreeGeoIp(Context context, ApiCallback callback) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpGetExternalUrlContentWithoutToken("http://freegeoip.net/json/");
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null result means there is no body, so neither the stored code nor the callback is
        // touched.
        if (result != null) {
            try {
                String countryCode = parseCountryCode(result);
                DKLog.d(TAG, Trace.getCurrentMethod() + "Got location by FreeGeoIp IP to location " +
                        "countryCode = " + countryCode);
                // The code is stored in the case the service returned; only the value passed to
                // the callback is upper-cased, e.g. "de" is stored and "DE" is delivered.
                GlobalConst.setCountryCode(countryCode);

                if (isRefreshCall()) {
                    // Locale.ENGLISH keeps upper-casing stable in locales such as Turkish, where
                    // "i" would map to a dotted capital.
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), countryCode.toUpperCase(Locale.ENGLISH));
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), countryCode.toUpperCase(Locale.ENGLISH));
                }
            } catch (Exception e) {
                // Exceptions from parsing, storing or the callback itself all end up here, so a
                // failing callback is also routed through exceptionHandle.
                exceptionHandle(e);
            }
        }
    }

    /**
     * Returns "" when the body is not valid JSON or has no country_code key, because optString
     * yields "" for a missing key. The caller then stores and reports an empty code instead of
     * failing.
     */
    private String parseCountryCode(String json) {
        String countryCode = "";

        try {
            JSONObject jsonObject = new JSONObject(json);
            countryCode = jsonObject.optString("country_code");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return countryCode;
    }
}

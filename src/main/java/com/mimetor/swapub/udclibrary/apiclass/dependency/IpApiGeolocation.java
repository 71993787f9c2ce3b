/*
 * Resolves the device's country from its public IP through ip-api's JSON endpoint, as a retryable
 * background request. On a non-null body, onPostExecute stores the parsed country code in
 * GlobalConst. It then passes the full raw JSON, not the code, to onRefresh or onRespond by
 * refresh state. parseCountryCode is public and static, so the receiver can pull the code out of
 * that same body.
 */
package com.mimetor.swapub.udclibrary.apiclass.dependency;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class IpApiGeolocation extends RetryableApiImpl {
    private final String TAG = "IpApiGeolocation";
    private Context mContext;
    private ApiCallback mApiCallback;

    public IpApiGeolocation(Context context, ApiCallback callback) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpGetExternalUrlContentWithoutToken("http://ip-api.com/json");
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result != null) {

            try {
                String countryCode = parseCountryCode(result);
                // An empty string is stored when the lookup failed or the body was not JSON, and
                // it replaces any code stored earlier.
                GlobalConst.setCountryCode(countryCode);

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

    public static String parseCountryCode(String json) {
        String countryCode = "";

        try {
            JSONObject jsonObject = new JSONObject(json);

            // Only a status field equal to "success", ignoring case, yields a code, e.g.
            // {"status":"fail"} returns "". optString returns "" when status is absent, so
            // equalsIgnoreCase is never called on null.
            if (jsonObject.optString("status").equalsIgnoreCase("success"))
                countryCode = jsonObject.optString("countryCode");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return countryCode;
    }
}

/*
 * Converts an amount from one currency to another by querying a converter page, and passes the raw
 * response text to the callback unparsed. The constructors turn the amount into a string up front.
 * The four-argument forms take the target currency from the user's saved preference. The base
 * address can be overridden with the swapub.server system property and otherwise falls back to the
 * finance host; onPostExecute routes a non-null body to onRefresh or onRespond by refresh state.
 */
package com.mimetor.swapub.udclibrary.apiclass.dependency;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;

/**
 * We use this api to convert an amount between currencies
 */

public class GetCurrencyFromGoogle extends RetryableApiImpl {
    private final String TAG = "GetCurrencyFromGoogle";
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mValue;
    private String mFromType;
    private String mToType;

    public GetCurrencyFromGoogle(Context context, ApiCallback callback, double value, String fromType, String toType) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        // Double.toString can give scientific notation for very large or very small amounts, e.g.
        // 1.0E7 for ten million, and that text goes into the query as is.
        mValue = Double.toString(value);
        mFromType = fromType;
        mToType = toType;
    }

    public GetCurrencyFromGoogle(Context context, ApiCallback callback, long value, String fromType, String toType) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        // The long overload keeps whole amounts free of a fractional suffix, so 500 becomes "500"
        // rather than "500.0".
        mValue = Long.toString(value);
        mFromType = fromType;
        mToType = toType;
    }

    public GetCurrencyFromGoogle(Context context, ApiCallback callback, long value, String fromType) {
        // The target currency is read from SharedPrefsData once, at construction, so later
        // preference changes do not affect this instance.
        this(context, callback, value, fromType, SharedPrefsData.getCurrency(context));
    }

    public GetCurrencyFromGoogle(Context context, ApiCallback callback, double value, String fromType) {
        this(context, callback, value, fromType, SharedPrefsData.getCurrency(context));
    }

    @Override
    protected String retryInBackground(Void... voids) {
        // Values are inserted without URL encoding, e.g. 12.5 from USD to EUR gives
        // .../finance/converter?a=12.5&from=USD&to=EUR. The path is appended directly, so an
        // overriding property value needs its own trailing slash.
        return getHttpGetExternalUrlContentWithoutToken(String.format(System.getProperty("swapub.server", "https://finance.google.com/") + "finance/converter?a=%s&from=%s&to=%s",
                mValue, mFromType, mToType));
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result != null) {
            try {
                if (isRefreshCall()) {
                    // The callback receives the whole response body; pulling the converted amount
                    // out of it is left to the receiver.
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}

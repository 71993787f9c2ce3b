/*
 * Requests exchange rates from every currency in SupportLanguage.CURRENCY into one target
 * currency, using a YQL query over the finance exchange table. getAPIUrl builds the list of
 * currency pairs and escapes the query by hand, and retryInBackground fetches it. onPostExecute
 * writes the response to the log at error level and does not call the callback itself.
 */
package com.mimetor.swapub.udclibrary.apiclass.dependency;

import android.content.Context;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.SupportLanguage;

/**
 * We use this api to query exchange rates of the supported currencies
 */

public class GetCurrencyFromYahoo extends RetryableApiImpl {
    private final String TAG = "GetCurrencyFromYahoo";
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mCurrency;

    public GetCurrencyFromYahoo(Context context,
                                ApiCallback callback,
                                String currency) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        mCurrency = currency;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpGetExternalUrlContentWithoutToken(getAPIUrl());
    }

    private String getAPIUrl() {
        // Builds the pair list, e.g. with CURRENCY {"USD","EUR"} and mCurrency "JPY" it becomes
        // ("USDJPY", "EURJPY"); an empty CURRENCY array gives "()".
        String apiString = "(";

        for (int i=0; i < SupportLanguage.CURRENCY.length; i++) {
            apiString = apiString.concat("\"" + SupportLanguage.CURRENCY[i] + mCurrency + "\"");

            // The separator goes only between entries, so no comma is left before the closing
            // parenthesis.
            if (i < SupportLanguage.CURRENCY.length -1) {
                apiString = apiString.concat(", ");
            }
        }

        apiString = apiString.concat(")");

        String url = "http://query.yahooapis.com/v1/public/yql?env=store://datatables.org/alltableswithkeys&format=json&q=select * from yahoo.finance.xchange where pair in ";

        url = url + apiString;

        // Only spaces, quotes and commas are escaped, and other characters are left as they are;
        // spaces become "+", so "select * from" turns into "select+*+from".
        url = url.replace(" ", "+");
        url = url.replace("\"", "%22");
        url = url.replace(",", "%2C");

        return url;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        DKLog.e(TAG, result);
    }
}

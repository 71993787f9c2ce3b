/*
 * Builds PayPal SDK requests for a deposit payment. startPayPalService hands the static, public
 * configuration to PayPalService, so any change made to that object before the call is what the
 * service receives. makePayPalPayment turns string and double amounts into a sale with two line
 * items and a comma-joined custom field.
 */
package com.mimetor.swapub.udclibrary.paypal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;

import java.math.BigDecimal;

public class SwapubPayPal {
    private static final String TAG = "SwapubPaypal";
    private static final String TITLE = "安心交換保證金";
    private static final String ITEM_TITLE = "保證金" ;
    private static final String FEE = "手續費";

    public static final int REQUEST_CODE_PAYMENT = 1;
    public static final int REQUEST_CODE_FUTURE_PAYMENT = 2;
    public static final int REQUEST_CODE_PROFILE_SHARING = 3;

    // Configure Paypal
    public static PayPalConfiguration config = new PayPalConfiguration()
            .merchantName("Example Merchant")
            .merchantPrivacyPolicyUri(Uri.parse("http://www.exchange-app.example/privacy?Lang=en"))
            .merchantUserAgreementUri(Uri.parse("http://www.exchange-app.example/terms?Lang=en"));

    public static void startPayPalService (Context context) {
        Intent intent = new Intent(context, PayPalService.class);

        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);

        context.startService(intent);
    }

    public static PayPalPayment makePayPalPayment(String cost, String currency, int userId, String paymentFlowId, double fund, double fee, String country) {

        // An empty cost or currency returns null without building anything, so callers must handle
        // a null payment.
        if (cost.isEmpty() || currency.isEmpty())
            return null;

        DKLog.d(TAG, "cost = " + cost + ", currency = " + currency + ", userId = " +
                userId + ", paymentFlowId = " + paymentFlowId + ", fund = " + fund + ", fee = " + fee + ", countryCode = " + country);

        BigDecimal total;
        BigDecimal _fund, _fee;
        // TWD and JPY amounts get scale 0 with ROUND_UNNECESSARY, so they must already be whole
        // numbers: "100" becomes 100, while "100.5" makes setScale throw ArithmeticException.
        if (currency.equals("TWD") || currency.equals("JPY")) {
            total = new BigDecimal(cost).setScale(0, BigDecimal.ROUND_UNNECESSARY);
            _fund = new BigDecimal(fund).setScale(0, BigDecimal.ROUND_UNNECESSARY);
            _fee = new BigDecimal(fee).setScale(0, BigDecimal.ROUND_UNNECESSARY);
        } else {
            // Other currencies round up to two decimals with ROUND_CEILING: a fund of 12.341
            // becomes 12.35, and a cost of "9.999" becomes 10.00.
            total = new BigDecimal(cost).setScale(2, BigDecimal.ROUND_CEILING);
            _fund = BigDecimal.valueOf(fund).setScale(2, BigDecimal.ROUND_CEILING);
            _fee = BigDecimal.valueOf(fee).setScale(2, BigDecimal.ROUND_CEILING);
        }

        DKLog.d(TAG, "Total = " + total + ", Fund = " + _fund + ", Fee = " + _fee);

        // "sale" is the payment intent, and the fixed TITLE is the description.
        PayPalPayment thingToBuy = new PayPalPayment(total, currency, TITLE, "sale");

        // Each item has quantity 1, uses the payment currency, and carries "fund" or "fee" as its
        // SKU.
        PayPalItem[] items = {
                new PayPalItem(ITEM_TITLE, 1, _fund, currency, "fund"),
                new PayPalItem(FEE, 1, _fee, currency, "fee")
        };

        // The fields are userId, paymentFlowId, fund, fee and country, in that order. For example,
        // userId 7, flow "a1", fund 100, fee 5 and country "TW" in TWD give "7,a1,100,5,TW". A
        // comma inside paymentFlowId or country would shift every later field.
        String custom = userId+","+paymentFlowId+","+_fund.toString()+","+_fee.toString()+","+country;

        DKLog.d(TAG, "custom = " + custom);

        thingToBuy.items(items);
        thingToBuy.custom(custom);

        return thingToBuy;
    }
}

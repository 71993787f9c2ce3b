/*
 * Maps integer currency codes 0 to 13 to their three-letter names. Each constant is its own index
 * into CURRENCY_STRINGS: TWD is 10 and CURRENCY_STRINGS[10] is "TWD". The constants and the array
 * must keep the same order.
 */
package com.mimetor.swapub.udclibrary.objects.payment;

public class PaymentCurrency {
    public static final int AUD = 0;
    public static final int CAD = 1;
    public static final int CNY = 2;
    public static final int EUR = 3;
    public static final int GBP = 4;
    public static final int HKD = 5;
    public static final int JPY = 6;
    public static final int KRW = 7;
    public static final int SGD = 8;
    public static final int THB = 9;
    public static final int TWD = 10;
    public static final int USD = 11;
    public static final int MYR = 12;
    public static final int INR = 13;
    /**
     * Equals Integer.MAX_VALUE and has no entry in CURRENCY_STRINGS, so getCurrencyString returns
     * null for it.
     */
    public static final int MaxCurencyEnum = 0x7fffffff;//The value is 32 bit

    public static final String[] CURRENCY_STRINGS = {"AUD", "CAD", "CNY", "EUR",
            "GBP", "HKD", "JPY", "KRW", "SGD", "THB", "TWD", "USD", "MYR", "INR"};

    public static String getCurrencyString(int index) {
        // Any index from getLength, which is 14, upward returns null.
        if (index >= PaymentCurrency.getLength()) {
            return null;
        } else {
            return CURRENCY_STRINGS[index];
        }
    }

    public static int getLength() {
        return CURRENCY_STRINGS.length;
    }
}

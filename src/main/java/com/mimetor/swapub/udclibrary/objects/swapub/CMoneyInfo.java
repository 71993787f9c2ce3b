/*
 * Holds a currency type and an amount, where -1 means no amount was read. getCurrencyString writes
 * the amount into a TextView. If the type equals the user's currency from SharedPrefsData (case
 * ignored), it writes "TYPE value" at once. Otherwise it starts a GetCurrencyFromGoogle request
 * with the amount and type, and its callback later parses the reply as HTML with Jsoup and adds a
 * converted amount. Every failure path in the callback falls back to the plain "TYPE value" text,
 * and amounts of zero or below are never written.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.mimetor.swapub.udclibrary.apiclass.dependency.GetCurrencyFromGoogle;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 金額計價
 *
 */
public class CMoneyInfo implements Parcelable {
    private final String TAG = "CMoneyInfo";

    /**
     * 計價類別 - Type
     */
    @SerializedName("Type")
    private String mType;

    /**
     * 金額 - Value
     */
    @SerializedName("Value")
    private long mValue = -1;

    public CMoneyInfo() {
    } // end

    /**
     * Reads type then value, matching writeToParcel.
     */
    public CMoneyInfo(Parcel in) {
        mType = in.readString();
        mValue = in.readLong();
    } // end

    public CMoneyInfo(JSONObject json) {
        mType = json.optString("Type");
        // Read through optLong. A missing or non-numeric "Value" gives -1.
        mValue = json.optLong("Value", -1);
    } // end

    /**
     * 計價類別 - Type
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * 金額 - Value
     */
    public void setValue(long value) {
        mValue = value;
    }

    /**
     * 計價類別 - Type
     */
    public String getType() {
        return mType;
    } // end

    /**
     * 金額 - Value
     */
    public long getValue() {
        return mValue;
    } // end

    /**
     * 將金額描述設定到 TextView，e.g. NTD 10000；幣別與使用者設定不同時另附換算金額
     */
    public void getCurrencyString(Context context, final TextView tv) {
        // Zero, negative and the unset -1 write nothing, so the view keeps whatever text it
        // already had.
        if (mValue > 0) {
            // A null mType never matches, so it takes the conversion path.
            if (SharedPrefsData.getCurrency(context).equalsIgnoreCase(mType)) {
                // For example, type "NTD" and value 10000 give "NTD 10000"; %d follows the default
                // locale's digits.
                tv.setText(String.format(Locale.getDefault(), "%s %d", mType, mValue));
            } else {
                // The request is asynchronous, so the view is updated only when one of the
                // callbacks below runs; tv is final so those callbacks can capture it.
                new GetCurrencyFromGoogle(context, new ApiCallback() {
                    @Override
                    public void onRespond(String apiName, String jsonString) throws Exception {
                        DKLog.e(TAG, "apiName : " + apiName + " , response" + jsonString);

                        Document doc = Jsoup.parse(jsonString);
                        // Only spans whose class attribute is exactly "bld" match; the first match
                        // is taken as the converted amount.
                        Elements classBld = doc.select("span[class=bld]");
                        if (tv == null) {
                            return;
                        }

                        if (classBld.size() > 0) {
                            // The current text is saved before any change, to decide between
                            // replacing it and putting the conversion above it.
                            String prevText = tv.getText().toString();
                            String remoteCurrency = classBld.get(0).text();
                            // Expects "number currency". For example, "312.50 USD" splits into two
                            // tokens; any other token count falls to the plain text below.
                            String[] resultCurrency = remoteCurrency.split(" ");
                            if (resultCurrency.length == 2) {
                                String currency = "";
                                float price = -1;
                                try {
                                    price = Float.valueOf(resultCurrency[0]);
                                    currency = resultCurrency[1];
                                } catch (Exception e) {
                                    tv.setText(String.format(Locale.getDefault(), "%s %d", mType, mValue));
                                }
                                // With an empty view, this gives for example "NTD 10000 (≈ 312.50
                                // USD)".
                                if (prevText.isEmpty()) {
                                    if (price > 0) {
                                        tv.setText(String.format(Locale.getDefault(), "%s %d (\u2248 %.2f %s)", mType, mValue, price, currency));
                                    } else {
                                        tv.setText(String.format(Locale.getDefault(), "%s %d (\u2248 %s)", mType, mValue, classBld.get(0).text()));
                                    }
                                } else if (!prevText.contains("(\u2248")) {
                                    if (price > 0) {
                                        tv.setText(String.format(Locale.getDefault(), "%s %d (\u2248 %.2f %s)\n%s", mType, mValue, price, currency, prevText));
                                    } else {
                                        tv.setText(String.format(Locale.getDefault(), "%s %d (\u2248 %s)\n%s", mType, mValue, classBld.get(0).text(), prevText));
                                    }
                                }
                            } else {
                                tv.setText(String.format(Locale.getDefault(), "%s %d", mType, mValue));
                            }
                        } else {
                            tv.setText(String.format(Locale.getDefault(), "%s %d", mType, mValue));
                        }
                    }

                    // Refresh responses are ignored.
                    @Override
                    public void onRefresh(String apiName, String jsonString) throws Exception {
                    }

                    @Override
                    public void onError(String apiName, int statusCode) throws Exception {
                        // Both error callbacks fall back to the unconverted "TYPE value" text.
                        if (tv == null) {
                            return;
                        }

                        tv.setText(String.format(Locale.getDefault(), "%s %d", mType, mValue));
                    }

                    @Override
                    public void onError(String apiName, Exception exception) throws Exception {
                        if (tv == null) {
                            return;
                        }

                        tv.setText(String.format(Locale.getDefault(), "%s %d", mType, mValue));
                    }
                }, mValue, mType).startExecute();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        // Order is type then value, matching the Parcel constructor.
        dest.writeLong(mValue);
    }

    public static final Creator<CMoneyInfo> CREATOR = new Creator<CMoneyInfo>() {
        public CMoneyInfo createFromParcel(Parcel in) {
            return new CMoneyInfo(in);
        }

        public CMoneyInfo[] newArray(int size) {
            return null;
        }
    };

    @Override
    public String toString() {
        // Gives "" for amounts of zero or below, including the unset -1.
        if (mValue > 0)
            return mType + " " + mValue;
        return "";
    } // end of toString
}

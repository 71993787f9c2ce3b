/*
 * Records an account's country, region and city along with a timestamp. It converts between that
 * record, a JSON object, a JSON string and a Parcel. The JSON constructor and toJsonString use the
 * same five keys, so a string from toJsonString parses back into the same values. The country-code
 * constructor fills only the country fields and stamps the current time.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLocationInfo implements Parcelable {

    private final String TAG = "AccountLocationInfo";

    private String mCountryCode;
    private String mCountryName;
    private String mRegionName;
    private String mCityName;

    private long mTimeStamp = 0;

    public static final Creator<AccountLocationInfo> CREATOR = new Creator<AccountLocationInfo>() {
        @Override
        public AccountLocationInfo createFromParcel(Parcel in) {
            return new AccountLocationInfo(in);
        }

        @Override
        public AccountLocationInfo[] newArray(int size) {
            return null;
        }
    };

    /**
     * Reads four strings and then the long timestamp, in writeToParcel's order.
     */
    private AccountLocationInfo(Parcel in) {
        mCountryCode = in.readString();
        mCountryName = in.readString();
        mRegionName = in.readString();
        mCityName = in.readString();
        mTimeStamp = in.readLong();
    }

    public AccountLocationInfo(String countryCode) {

        this.mCountryCode = countryCode;
        // getDisplayCountry gives the country's name in the device's default language, so the
        // stored name depends on the locale at creation time.
        this.mCountryName = new Locale("", countryCode).getDisplayCountry();

        // 沒有拿到值
        this.mRegionName = "";
        this.mCityName = "";

        // Creation time in milliseconds since the epoch, since no timestamp is supplied on this
        // path.
        mTimeStamp = System.currentTimeMillis();
    }

    /**
     * @param o 官網位置資訊
     */
    public AccountLocationInfo(JSONObject o) {

        mCountryCode = o.optString("CountryCode", "");
        mCountryName = o.optString("CountryName", "");

        mRegionName = o.optString("RegionName", "");
        mCityName = o.optString("CityName", "");

        // A missing "TimeStamp" falls back to the current time, so the record looks freshly taken
        // rather than dated 0.
        mTimeStamp = o.optLong("TimeStamp", System.currentTimeMillis());
    }

    /**
     * @return 位置資訊的 JSON 字串，失敗時為空字串
     */
    public String toJsonString() {

        // Stays empty if building the JSON throws, and that empty string is the failure value
        // callers receive.
        String locationInfo = "";

        try {
            JSONObject object = new JSONObject();
            object.put("CountryCode", mCountryCode);
            object.put("CountryName", mCountryName);
            object.put("RegionName", mRegionName);
            object.put("CityName", mCityName);
            object.put("TimeStamp", mTimeStamp);
            locationInfo = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return locationInfo;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public String getRegionName() {
        return mRegionName;
    }

    public String getCityName() {
        return mCityName;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (four strings, then the long) must match the Parcel constructor.
        dest.writeString(mCountryCode);
        dest.writeString(mCountryName);
        dest.writeString(mRegionName);
        dest.writeString(mCityName);
        dest.writeLong(mTimeStamp);
    }

    @Override
    public String toString() {
        return "AccountLocationInfo{" +
                "mCountryCode='" + mCountryCode + '\'' +
                ", mCountryName='" + mCountryName + '\'' +
                ", mRegionName='" + mRegionName + '\'' +
                ", mCityName='" + mCityName + '\'' +
                ", mTimeStamp='" + mTimeStamp + '\'' +
                '}';
    }
}

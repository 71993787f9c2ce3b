/*
 * Holds a country, administrative area and city, filled by Gson through the SerializedName keys,
 * from a JSON object, or from a Parcel. It turns them into one comma-joined place string.
 * toFullPlaceString localizes each part through RemoteGetString; for the country it uses
 * PostalCodeDB and prefixes a flag from Utilities.countryCodeToEmoji. toString joins the raw
 * values. Both skip any part that is empty or exactly ",", and they add ", " only between parts
 * actually written.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * 國家 / 地區 / 城市
 *
 */
public class CLocation implements Parcelable {
    private final String TAG = "CLocation";
    /**
     * 國家 - Country
     */
    @SerializedName("Country")
    private String mCountry;

    /**
     * 地區 - AdministrativeArea
     */
    @SerializedName("AdministrativeArea")
    private String mAdministrativeArea;

    /**
     * 城市 - City
     */
    @SerializedName("City")
    private String mCity;

    public CLocation() {
    }

    public CLocation(Parcel in) {
        mCountry = in.readString();
        mAdministrativeArea = in.readString();
        mCity = in.readString();
    } // end

    /**
     * The key names are the same as the Gson SerializedName names.
     */
    public CLocation(JSONObject json) {
        mCountry = json.optString("Country");
        mAdministrativeArea = json.optString("AdministrativeArea");
        mCity = json.optString("City");

        // On Android, optString turns a JSON null into the text "null". This resets the field to
        // "" only when the key really holds null, so a real string value "null" is kept.
        if (!TextUtils.isEmpty(mCountry) && mCountry.equalsIgnoreCase("null") && json.isNull("Country")) {
            mCountry = "";
        }
        if (!TextUtils.isEmpty(mAdministrativeArea) && mAdministrativeArea.equalsIgnoreCase("null") && json.isNull("AdministrativeArea")) {
            mAdministrativeArea = "";
        }
        if (!TextUtils.isEmpty(mCity) && mCity.equalsIgnoreCase("null") && json.isNull("City")) {
            mCity = "";
        }
    } // end

    /**
     * 國家 - Country
     */
    public String getCountry() {
        return mCountry;
    } // end

    /**
     * 地區 - AdministrativeArea
     */
    public String getAdministrativeArea() {
        return mAdministrativeArea;
    } // end

    /**
     * 城市 - City
     */
    public String getCity() {
        return mCity;
    } // end

    /**
     * 國家 - Country
     */
    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    } // end

    /**
     * 地區 - AdministrativeArea
     */
    public void setAdministrativeArea(String mAdministrativeArea) {
        this.mAdministrativeArea = mAdministrativeArea;
    } // end

    /**
     * 城市 - City
     */
    public void setCity(String mCity) {
        this.mCity = mCity;
    } // end

    /**
     * @return 城市(國際化) + , + 地區(國際化) + , + 國旗 + 國家(PostalCodeDB)
     */
    public String toFullPlaceString(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        // Parts that are empty or a lone "," are skipped in the order city, area, country.
        if (!TextUtils.isEmpty(mCity) && !mCity.equals(",")) {
            // Tries the application context first; if that throws, the trace is printed and the
            // lookup is retried with the given context.
            try {
                stringBuilder.append(RemoteGetString.getRemoteString(context.getApplicationContext(), mCity));
            } catch (Exception e) {
                e.printStackTrace();
                stringBuilder.append(RemoteGetString.getRemoteString(context, mCity));
            }
        }
        if (!TextUtils.isEmpty(mAdministrativeArea) && !mAdministrativeArea.equals(",")) {
            // The separator goes only after an earlier part. For example, an empty city, area "A"
            // and country "X" give "A, " followed by the flag and the country name.
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(RemoteGetString.getRemoteString(context, mAdministrativeArea));
        }
        if (!TextUtils.isEmpty(mCountry) && !mCountry.equals(",")) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            // The country name comes from PostalCodeDB; if that is empty it falls back to the
            // RemoteGetString lookup of the code.
            String country = PostalCodeDB.getCountryName(context, mCountry);
            if (TextUtils.isEmpty(country)) {
                country = RemoteGetString.getRemoteString(context, mCountry);
            }
            // The flag for the raw country code goes directly before the name, with no space.
            stringBuilder.append(Utilities.countryCodeToEmoji(mCountry));
            stringBuilder.append(country);
        }
        return stringBuilder.toString();
    } // end

    @Override
    public String toString() {
        // Despite its name, this collects the whole place string. For example, city "C", area ","
        // and country "X" give "C, X".
        String country = "";
        if (!TextUtils.isEmpty(mCity) && !mCity.equals(",")) {
            country = mCity;
        }
        if (!TextUtils.isEmpty(mAdministrativeArea) && !mAdministrativeArea.equals(",")) {
            if (country.length() > 0) {
                country += ", ";
            }
            country += mAdministrativeArea;
        }
        if (!TextUtils.isEmpty(mCountry) && !mCountry.equals(",")) {
            if (country.length() > 0) {
                country += ", ";
            }
            country += mCountry;
        }
        return country;
    } // end

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is country, area, city, matching the Parcel constructor.
        dest.writeString(mCountry);
        dest.writeString(mAdministrativeArea);
        dest.writeString(mCity);
    } // end

    public static final Creator<CLocation> CREATOR = new Creator<CLocation>() {
        public CLocation createFromParcel(Parcel in) {
            return new CLocation(in);
        }

        public CLocation[] newArray(int size) {
            return null;
        }
    };
}

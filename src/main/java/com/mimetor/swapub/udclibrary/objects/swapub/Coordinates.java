/*
 * Keeps latitude and longitude as boxed Doubles so a value that was never set stays null, which is
 * how getIsEffective tells a known position from an unknown one. The getters turn null into 0 and
 * the setters make a value known. The Parcel form keeps the null by writing a flag byte before
 * each value.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A product's position ("Coordinates": Latitude, Longitude). It is effective, i.e. usable for a
 * distance, once both values are known, whether set from JSON, by Gson or from a Parcel.
 */
public class Coordinates implements Parcelable {
    @SerializedName("Latitude")
    private Double latitude;
    @SerializedName("Longitude")
    private Double longitude;

    public Coordinates() {
    }

    protected Coordinates(Parcel in) {
        // Each value is preceded by a flag byte written by writeNullableDouble: 0 means null and
        // no double follows, and anything else means a double follows.
        latitude = in.readByte() != 0 ? in.readDouble() : null;
        longitude = in.readByte() != 0 ? in.readDouble() : null;
    }

    public static final Creator<Coordinates> CREATOR = new Creator<Coordinates>() {
        @Override
        public Coordinates createFromParcel(Parcel in) {
            return new Coordinates(in);
        }

        @Override
        public Coordinates[] newArray(int size) {
            return new Coordinates[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeNullableDouble(dest, latitude);
        writeNullableDouble(dest, longitude);
    }

    /**
     * For example, 25.03 is written as byte 1 followed by 25.03, and null is written as byte 0
     * alone.
     */
    private static void writeNullableDouble(Parcel dest, Double value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** 0 while unknown. */
    public double getLatitude() {
        return latitude == null ? 0d : latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /** 0 while unknown. */
    public double getLongitude() {
        return longitude == null ? 0d : longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Check this before using the getters, since an unknown position reads as 0, 0.
     */
    public boolean getIsEffective() {
        return latitude != null && longitude != null;
    }
}

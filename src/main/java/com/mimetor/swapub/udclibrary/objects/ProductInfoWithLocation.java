/*
 * Describes a product near the user: its ID, name, GPS list, cover image path, last update and
 * distance. It is built from a JSON object, carried through a Parcel, and sorted by distance with
 * Comparators.DISTANCE. The SerializedName annotations give Gson the same JSON key names that the
 * JSON constructor reads by hand. The Parcel constructor and writeToParcel must keep the same
 * field order, and getCoverImagePath turns an .mp4 path into a .jpg path.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductInfoWithLocation implements Parcelable{
    public final String TAG = "ProductInfo";

    @SerializedName("_id") private String mID;
    @SerializedName("ProductName") private String mProductName;
    /**
     * Filled from the JSON Gps array in the order given; nothing here checks its length or which
     * entry is which coordinate.
     */
    @SerializedName("Gps") private ArrayList<Double> mGps = new ArrayList<Double>();
    private Location mLocation;
    @SerializedName("CoverImagePath") private String mCoverImagePath;
    @SerializedName("LastUpdatedDate") private String mLastUpdateDate;
    /**
     * Starts at -1, but the JSON constructor overwrites it with optDouble, which gives NaN when
     * Distance is absent or not a number.
     */
    @SerializedName("Distance") private double mDistanceWithMe = -1d;

    public ProductInfoWithLocation(JSONObject jsonObject, Location location)
    {
        try
        {
            mID = jsonObject.optString("_id");
            mProductName = jsonObject.optString("ProductName");

            JSONArray gpsArray = jsonObject.optJSONArray("Gps");
            if(gpsArray != null)
            {
                for (int i = 0; i < gpsArray.length(); i++)
                {
                    // getDouble throws on a non-numeric entry, and the catch below then skips
                    // every later step. Distance, cover path and date keep their defaults.
                    // Example: Gps [121.5, "x"] leaves mGps holding one value and mDistanceWithMe
                    // at -1.
                    mGps.add(gpsArray.getDouble(i));
                }
            }

            mDistanceWithMe = jsonObject.optDouble("Distance");

            mCoverImagePath = jsonObject.optString("CoverImagePath");
            mLastUpdateDate = jsonObject.optString("LastUpdatedDate");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private ProductInfoWithLocation(Parcel in)
    {
        mID = in.readString();
        mProductName = in.readString();
        mGps = in.readArrayList(Double.class.getClassLoader());

        // Location is Parcelable, so it travels as a nested Parcelable; a null location is read
        // back as null.
        mLocation = in.readParcelable(Location.class.getClassLoader());
        mCoverImagePath = in.readString();
        mLastUpdateDate = in.readString();
        mDistanceWithMe = in.readDouble();
    }

    public String getID() {
        return mID;
    }

    public void setID(String id) {
        this.mID = id;
    }

    public String getProductName() {
        return mProductName;
    }

    public ArrayList<Double> getGps() {
        return mGps;
    }

    public Location getLocation() {
        return mLocation;
    }

    public String getLastUpdateDate() {
        return mLastUpdateDate;
    }

    public String getCoverImagePath() {
        // Replaces every .mp4 in the path with .jpg, so "p/clip.mp4" returns "p/clip.jpg". A null
        // or empty path is returned unchanged, and the stored field is not altered.
        return TextUtils.isEmpty(mCoverImagePath) ? mCoverImagePath : mCoverImagePath.replace(".mp4", ".jpg");
    }

    public double getDistanceWithMe() {
        return mDistanceWithMe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the private Parcel constructor read for read; the GPS list
        // written with writeList comes back through readArrayList with the Double class loader.
        dest.writeString(mID);
        dest.writeString(mProductName);
        dest.writeList(mGps);

        dest.writeParcelable(mLocation, flags);
        dest.writeString(mCoverImagePath);
        dest.writeString(mLastUpdateDate);
        dest.writeDouble(mDistanceWithMe);
    }

    public static final Creator<ProductInfoWithLocation> CREATOR = new Creator<ProductInfoWithLocation>() {
        @Override
        public ProductInfoWithLocation createFromParcel(Parcel in) {
            return new ProductInfoWithLocation(in);
        }

        @Override
        public ProductInfoWithLocation[] newArray(int size) {
            return null;
        }
    };

    @Override
    public String toString() {
        return "ProductInfoWithLocation{" +
                "mID='" + mID + '\'' +
                ", mProductName='" + mProductName + '\'' +
                ", mGps=" + mGps +
                ", mLocation=" + mLocation +
                ", mCoverImagePath=" + mCoverImagePath +
                ", mLastUpdateDate='" + mLastUpdateDate + '\'' +
                ", mDistanceWithMe=" + mDistanceWithMe +
                '}';
    }

    public static class Comparators
    {
        public static Comparator<ProductInfoWithLocation> DISTANCE = new Comparator<ProductInfoWithLocation>()
        {
            @Override
            public int compare(ProductInfoWithLocation o1, ProductInfoWithLocation o2)
            {
                // Sorts by ascending distance. Double.compare gives a total order: small gaps
                // still order, and a missing distance (NaN) sorts after every number.
                return Double.compare(o1.getDistanceWithMe(), o2.getDistanceWithMe());
            }
        };
    }


}

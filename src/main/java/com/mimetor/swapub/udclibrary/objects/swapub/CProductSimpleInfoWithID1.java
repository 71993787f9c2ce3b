/*
 * Holds a product summary taken from a JSON object: an ID, a name, a picture URL, a CColor for the
 * picture colors and three integer status fields. It has no creation date. It implements
 * Parcelable so it can move between Android components. The JSON constructor uses org.json opt
 * lookups, so a missing key yields an empty string or zero instead of throwing. The Parcel
 * constructor must read the fields in the same order writeToParcel writes them, because parcel
 * data is positional.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CProductSimpleInfoWithID1 implements Parcelable {

    private final String TAG = "CProductSimpleInfoWithID1";

    /**
     *  "ProductID": "P1500623231355B00B31EYNVA",
     "ProductName": "",
     "PictureURL": "",
     "PictureColors": {
     "Primary": "8226B8",
     "PrimaryLight": "C391E0"
     },
     "Status": 1,
     "StatusArgu1": 1,
     "StatusArgu2": 0
     */

    private String       mProductID;
    private String       mProductName;
    private String       mPictureURL;

    private CColor       mPictureColors;
    private int          mStatus;
    private int          mStatusArgu1;
    private int          mStatusArgu2;

    /**
     * The field order must match writeToParcel exactly: three strings, the color, then three ints.
     * A mismatch shifts every later value.
     */
    protected CProductSimpleInfoWithID1(Parcel in) {
        mProductID = in.readString();
        mProductName = in.readString();
        mPictureURL = in.readString();
        // Passing the CColor class loader lets the nested Parcelable be recreated by its own
        // CREATOR.
        mPictureColors = in.readParcelable(CColor.class.getClassLoader());
        mStatus = in.readInt();
        mStatusArgu1 = in.readInt();
        mStatusArgu2 = in.readInt();
    }

    public static final Creator<CProductSimpleInfoWithID1> CREATOR = new Creator<CProductSimpleInfoWithID1>() {
        @Override
        public CProductSimpleInfoWithID1 createFromParcel(Parcel in) {
            return new CProductSimpleInfoWithID1(in);
        }

        @Override
        public CProductSimpleInfoWithID1[] newArray(int size) {
            return null;
        }
    };

    public CProductSimpleInfoWithID1(JSONObject $Object)
    {
        mProductID      = $Object.optString("ProductID");
        mProductName    = $Object.optString("ProductName");
        mPictureURL     = $Object.optString("PictureURL");

        // optJSONObject yields null when "PictureColors" is absent or not an object, and that null
        // is handed to the CColor constructor as is.
        mPictureColors  = new CColor($Object.optJSONObject("PictureColors"));

        // optInt returns 0 when a key is missing or not numeric, so each of the three status
        // fields defaults to 0.
        mStatus         = $Object.optInt("Status");
        mStatusArgu1    = $Object.optInt("StatusArgu1");
        mStatusArgu2    = $Object.optInt("StatusArgu2");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProductID);
        dest.writeString(mProductName);
        dest.writeString(mPictureURL);
        dest.writeParcelable(mPictureColors, flags);
        dest.writeInt(mStatus);
        dest.writeInt(mStatusArgu1);
        dest.writeInt(mStatusArgu2);
    }

    public String getProductID() {
        return mProductID;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getPictureURL() {
        return mPictureURL;
    }

    public CColor getPictureColors() {
        return mPictureColors;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getStatusArgu1() {
        return mStatusArgu1;
    }

    public int getStatusArgu2() {
        return mStatusArgu2;
    }

    @Override
    public String toString() {
        return "CProductSimpleInfoWithID1{" +
                "mProductID='" + mProductID + '\'' +
                ", mProductName='" + mProductName + '\'' +
                ", mPictureURL='" + mPictureURL + '\'' +
                ", mPictureColors=" + mPictureColors +
                ", mStatus=" + mStatus +
                ", mStatusArgu1=" + mStatusArgu1 +
                ", mStatusArgu2=" + mStatusArgu2 +
                '}';
    }
}

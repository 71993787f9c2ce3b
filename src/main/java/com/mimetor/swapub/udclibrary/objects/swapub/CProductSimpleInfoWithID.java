/*
 * Holds one product summary taken from a JSON object: an ID, a creation date, a name, a picture
 * URL, a CColor for the picture colors and three integer status fields. It implements Parcelable
 * so it can be passed between Android components. The JSON constructor fills every field through
 * org.json opt lookups, so a missing key yields an empty string or zero rather than an exception.
 * The Parcel constructor and writeToParcel must handle the fields in the same order, because
 * parcel data is read back by position. After construction, the fields are only read through
 * getters.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CProductSimpleInfoWithID implements Parcelable {

    private final String TAG = "CProductSimpleInfoWithID";

    /**
     *  "ProductID": "P1500623231355B00B31EYNVA",
     "CreateDate": "",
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
    private String       mCreateDate;
    private String       mProductName;
    private String       mPictureURL;

    private CColor       mPictureColors;
    private int          mStatus;
    private int          mStatusArgu1;
    private int          mStatusArgu2;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field means
     * changing both methods; otherwise later values land in the wrong fields.
     */
    protected CProductSimpleInfoWithID(Parcel in) {
        mProductID = in.readString();
        mCreateDate = in.readString();
        mProductName = in.readString();
        mPictureURL = in.readString();
        // The CColor class loader is passed so the nested Parcelable can be rebuilt through its
        // own CREATOR.
        mPictureColors = in.readParcelable(CColor.class.getClassLoader());
        mStatus = in.readInt();
        mStatusArgu1 = in.readInt();
        mStatusArgu2 = in.readInt();
    }

    public static final Creator<CProductSimpleInfoWithID> CREATOR = new Creator<CProductSimpleInfoWithID>() {
        @Override
        public CProductSimpleInfoWithID createFromParcel(Parcel in) {
            return new CProductSimpleInfoWithID(in);
        }

        @Override
        public CProductSimpleInfoWithID[] newArray(int size) {
            return null;
        }
    };

    public CProductSimpleInfoWithID(JSONObject $Object)
    {
        mProductID      = $Object.optString("ProductID");
        mCreateDate     = $Object.optString("CreateDate");
        mProductName    = $Object.optString("ProductName");
        mPictureURL     = $Object.optString("PictureURL");

        // optJSONObject returns null when "PictureColors" is missing or is not an object, and that
        // null goes straight to the CColor constructor.
        mPictureColors  = new CColor($Object.optJSONObject("PictureColors"));

        // optInt gives 0 for a missing or non-numeric value, so an absent "Status" reads as 0, and
        // the two argument fields behave the same way.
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
        // The write order here (four strings, the color Parcelable, then three ints) is the
        // contract the Parcel constructor reads back.
        dest.writeString(mProductID);
        dest.writeString(mCreateDate);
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

    public String getCreateDate() {
        return mCreateDate;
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
        return "CProductSimpleInfoWithID{" +
                "mProductID='" + mProductID + '\'' +
                ", mCreateDate='" + mCreateDate + '\'' +
                ", mProductName='" + mProductName + '\'' +
                ", mPictureURL='" + mPictureURL + '\'' +
                ", mPictureColors=" + mPictureColors +
                ", mStatus=" + mStatus +
                ", mStatusArgu1=" + mStatusArgu1 +
                ", mStatusArgu2=" + mStatusArgu2 +
                '}';
    }
}

/*
 * Models one tracked product entry: IDs, name, picture and its colors, owner data, offer count and
 * flag, status, GPS coordinates, creation date and a list of BillboardUserInfos. The JSON
 * constructor fills every scalar field first and parses the billboard list last inside a try
 * block, so a malformed list leaves the other fields set. The object also passes through a Parcel,
 * with writeToParcel and the Parcel constructor sharing one field order.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackInfo implements Parcelable {
    private String mID;
    private String mProductID;
    private String mProductName;
    private String mPictureUrl;
    /**
     * Built as a nested CColor from the "PictureColors" object and parceled with writeParcelable,
     * so CColor must itself be Parcelable.
     */
    private CColor mPictureColors;
    private int mOwnerID;
    private int mOwnerLevel;
    private int mOfferNum;
    private boolean mOffered;
    private int mStatus;
    /**
     * Holds the "Gps" numbers in JSON order; never null after JSON parsing, but may be empty.
     */
    private double[] mGps;
    private String mCreateDate;
    /**
     * Starts empty so the JSON constructor can append to it, and the getter returns an empty list
     * when "BillboardUserInfos" is absent.
     */
    private ArrayList<BillboardUserInfos> billboardUserInfos = new ArrayList<>();

    protected TrackInfo(Parcel in) {
        mID = in.readString();
        mProductID = in.readString();
        mProductName = in.readString();
        mPictureUrl = in.readString();
        mPictureColors = in.readParcelable(CColor.class.getClassLoader());
        mOwnerID = in.readInt();
        mOwnerLevel = in.readInt();
        mOfferNum = in.readInt();
        // The boolean travels as one byte: nonzero reads as true, matching the 1 or 0 written in
        // writeToParcel.
        mOffered = in.readByte() != 0;
        mStatus = in.readInt();
        mGps = in.createDoubleArray();
        mCreateDate = in.readString();
        // Read last because writeTypedList is called last; each element is rebuilt through
        // BillboardUserInfos.CREATOR.
        billboardUserInfos = in.createTypedArrayList(BillboardUserInfos.CREATOR);
    }

    public TrackInfo(JSONObject jsonObject) {
        mID = jsonObject.optString("_id");
        mProductID = jsonObject.optString("ProductID");
        mProductName = jsonObject.optString("ProductName");
        mPictureUrl = jsonObject.optString("PictureUrl");
        mPictureColors = new CColor(jsonObject.optJSONObject("PictureColors"));
        mOwnerID = jsonObject.optInt("OwnerID");
        mOwnerLevel = jsonObject.optInt("OwnerLevel");
        mOfferNum = jsonObject.optInt("OfferNum");
        mOffered = jsonObject.optBoolean("Offered");
        mStatus = jsonObject.optInt("Status");
        JSONArray array = jsonObject.optJSONArray("Gps");
        // A missing or non-array "Gps" is replaced by an empty array, so mGps gets length 0
        // instead of staying null.
        if (array == null) {
            array = new JSONArray();
        }
        mGps = new double[array.length()];
        for (int i = 0; i < array.length(); i++) {
            // optDouble yields NaN for a non-numeric element; for example, [121.5, "x"] gives
            // {121.5, NaN}.
            mGps[i] = array.optDouble(i);
        }
        mCreateDate = jsonObject.optString("CreateDate");

        try {
            // optString returns an array value as its JSON text, which is parsed again below. An
            // absent key gives "" and skips parsing.
            if (!TextUtils.isEmpty(jsonObject.optString("BillboardUserInfos"))) {
                JSONArray mJsonArray = new JSONArray(jsonObject.optString("BillboardUserInfos"));
                for (int i = 0; i < mJsonArray.length(); i++) {
                    // getJSONObject throws when an element is not an object. Entries added before
                    // that stay in the list, and the exception is caught below.
                    billboardUserInfos.add(new BillboardUserInfos(mJsonArray.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<TrackInfo> CREATOR = new Parcelable.Creator<TrackInfo>() {
        @Override
        public TrackInfo createFromParcel(Parcel in) {
            return new TrackInfo(in);
        }

        @Override
        public TrackInfo[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mID);
        parcel.writeString(mProductID);
        parcel.writeString(mProductName);
        parcel.writeString(mPictureUrl);
        parcel.writeParcelable(mPictureColors, i);
        parcel.writeInt(mOwnerID);
        parcel.writeInt(mOwnerLevel);
        parcel.writeInt(mOfferNum);
        parcel.writeByte((byte) (mOffered ? 1 : 0));
        parcel.writeInt(mStatus);
        parcel.writeDoubleArray(mGps);
        parcel.writeString(mCreateDate);
        parcel.writeTypedList(billboardUserInfos);
    }

    public String getID() {
        return mID;
    }

    public String getProductID() {
        return mProductID;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getPictureUrl() {
        return mPictureUrl;
    }

    public CColor getPictureColors() {
        return mPictureColors;
    }

    public int getOwnerID() {
        return mOwnerID;
    }

    public int getOwnerLevel() {
        return mOwnerLevel;
    }

    public int getOfferNum() {
        return mOfferNum;
    }

    public boolean isOffered() {
        return mOffered;
    }

    public int getStatus() {
        return mStatus;
    }

    public double[] getGps() {
        return mGps;
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public ArrayList<BillboardUserInfos> getBillboardUserInfos() {
        return billboardUserInfos;
    }

    public void setBillboardUserInfos(ArrayList<BillboardUserInfos> billboardUserInfos) {
        this.billboardUserInfos = billboardUserInfos;
    }

    @Override
    public String toString() {
        return "TrackInfo{" +
                "mID='" + mID + '\'' +
                ", mProductID='" + mProductID + '\'' +
                ", mProductName='" + mProductName + '\'' +
                ", mPictureUrl='" + mPictureUrl + '\'' +
                ", mPictureColors=" + mPictureColors +
                ", mOwnerID=" + mOwnerID +
                ", mOwnerLevel=" + mOwnerLevel +
                ", mOfferNum=" + mOfferNum +
                ", mOffered=" + mOffered +
                ", mStatus=" + mStatus +
                ", mGps=" + Arrays.toString(mGps) +
                ", mCreateDate='" + mCreateDate + '\'' +
                '}';
    }
}

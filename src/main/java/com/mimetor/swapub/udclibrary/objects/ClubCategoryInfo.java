/*
 * Holds one club category read from a JSON object or rebuilt from a Parcel, with read-only getters
 * for its id, name, order, cover image and cover color. The JSON constructor and the Parcel
 * constructor fill the same five fields. writeToParcel must write them in exactly the order the
 * Parcel constructor reads them. Comparators.ORDER sorts categories by their order value.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimetor.swapub.udclibrary.objects.swapub.CColor;

import java.util.Comparator;

import org.json.JSONObject;

public class ClubCategoryInfo implements Parcelable
{
    private final String TAG = ClubCategoryInfo.class.getSimpleName();

    /**
     * Id and order default to -1 when the JSON key is missing or not numeric.
     */
    private int mId = -1;
    private String mName;
    private int mOrder = -1;
    private String mCoverImage;
    private CColor mCoverColor;

    public ClubCategoryInfo(JSONObject obj)
    {
        mId = obj.optInt("Id", -1);
        mName = obj.optString("Name");
        mOrder = obj.optInt("Order", -1);
        mCoverImage = obj.optString("CoverImage");
        mCoverColor = new CColor(obj.optJSONObject("CoverColor"));
    }

    public ClubCategoryInfo(Parcel in)
    {
        mId = in.readInt();
        mName = in.readString();
        mOrder = in.readInt();
        mCoverImage = in.readString();
        // The color is nested as its own Parcelable, so CColor's class loader is passed to rebuild
        // it.
        mCoverColor = in.readParcelable(CColor.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Matches the Parcel constructor's order: int, string, int, string, parcelable. Changing
        // one side alone misreads every later field.
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeInt(mOrder);
        dest.writeString(mCoverImage);
        dest.writeParcelable(mCoverColor, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public int getOrder()
    {
        return mOrder;
    }

    public String getCoverImage()
    {
        return mCoverImage;
    }

    public CColor getCoverColor()
    {
        return mCoverColor;
    }

    public static class Comparators
    {
        /**
         * Sorts ascending by order: order 2 against order 5 returns 2 - 5 = -3, so the first sorts
         * ahead. A category whose order was missing (-1) comes before every category with order 0
         * or more.
         */
        public static Comparator<ClubCategoryInfo> ORDER = new Comparator<ClubCategoryInfo>() {
            @Override
            public int compare(ClubCategoryInfo lhs, ClubCategoryInfo rhs)
            {
                return lhs.getOrder() - rhs.getOrder();
            }
        };
    }

    public static final Creator<ClubCategoryInfo> CREATOR = new Creator<ClubCategoryInfo>() {
        public ClubCategoryInfo createFromParcel(Parcel in)
        {
            return new ClubCategoryInfo(in);
        }

        public ClubCategoryInfo[] newArray(int size)
        {
            return null;
        }
    };

    @Override
    public String toString()
    {
        return "ClubCategoryInfo{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                ", mOrder=" + mOrder +
                ", mCoverImage=" + mCoverImage +
                ", mCoverColor=" + mCoverColor +
                '}';
    }
}

/*
 * Describes one entry of the home page tag leaderboard: ranking type, user, compute date and
 * country. An entry is filled from JSON, by Gson through the annotated fields, or from a Parcel.
 * getIcon maps the ranking type to a drawable, and setBillboard shows the first entry's icon on an
 * ImageView.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.mimetor.swapub.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 首頁標籤排行榜
 */
public class BillboardUserInfos implements Parcelable {
    @SerializedName("UserId")
    private Integer UserId;
    @SerializedName("BillboardType")
    private Integer BillboardType;
    @SerializedName("ComputeDate")
    private String ComputeDate;
    @SerializedName("CountryCode")
    private String CountryCode;

    public  BillboardUserInfos(){}
    /**
     * optInt gives 0 for a missing number, and getIcon treats 0 as the default icon.
     */
    public BillboardUserInfos(JSONObject o) {
        UserId = o.optInt("UserId");
        BillboardType = o.optInt("BillboardType");
        ComputeDate = o.optString("ComputeDate");
        CountryCode = o.optString("CountryCode");
    }

    /**
     * Uses only the list, not this instance. A null list leaves the view unchanged, an empty list
     * hides it, and otherwise the view is shown with the first entry's icon.
     */
    public void setBillboard(ArrayList<BillboardUserInfos> billList, ImageView view) {
        if (billList != null) {
            if (billList.size() > 0) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(billList.get(0).getIcon());
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Types 1 and 2 have their own drawables, and any other value, including 0, gets the
     * good-rating icon. BillboardType is unboxed by the switch, so it must be set before this is
     * called.
     */
    public int getIcon() {
        switch (BillboardType) {
            case 1:
                return R.drawable.upload_talent;
            case 2:
                return R.drawable.exchange_talent;
            default:
                return R.drawable.good_rating_talent;
        }
    }

    /**
     * Reads two ints and then two strings, in writeToParcel's order.
     */
    public BillboardUserInfos(Parcel in) {
        UserId = in.readInt();
        BillboardType = in.readInt();
        ComputeDate = in.readString();
        CountryCode = in.readString();

    }

    public static final Creator<BillboardUserInfos> CREATOR = new Creator<BillboardUserInfos>() {
        @Override
        public BillboardUserInfos createFromParcel(Parcel source) {
            return new BillboardUserInfos(source);
        }

        @Override
        public BillboardUserInfos[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(UserId);
        dest.writeInt(BillboardType);
        dest.writeString(ComputeDate);
        dest.writeString(CountryCode);
    }

}

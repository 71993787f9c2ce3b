/*
 * Holds a user's bonus-point figures read from a JSON object, and carries them between Android
 * components as a Parcelable. The JSON constructor uses optInt and optBoolean, so a missing key
 * gives 0 or false. The Parcel constructor reads the four values in the same order that
 * writeToParcel writes them, with the boolean stored as the int 1 or 0. There are no setters, so
 * the values are fixed once the object is built.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 此物件用來儲存目前使用者的優惠點數資訊, Bonus -> 優惠
 * </br>由 JSON 資料建立此物件
 * <br> mPoint -> 目前優惠點數(可用總和)
 * <br> mExpirablePoint -> 即將到期點數
 * <br> mTotalPoint -> 優惠點數總和
 * <br> mBindingExists -> 目前綁定會員是否存在
 *
 */
public class BonusPointInfo implements Parcelable {
    private final String TAG = "BonusPointInfo";
    // 可用的優惠點數
    private int mPoint = 0;
    // 即將到期點數
    private int mExpirablePoint = 0;
    // 總點數
    private int mTotalPoint = 0;
    // 目前綁定會員是否存在
    private boolean mBindingExists = false;

    /**
     * Private, so it is reached only through CREATOR. The reads must stay in writeToParcel's
     * order: point, expirable point, total point, binding flag.
     */
    private BonusPointInfo(Parcel in) {
        mPoint = in.readInt();
        mExpirablePoint = in.readInt();
        mTotalPoint = in.readInt();
        // Any int other than 1 reads as false.
        mBindingExists = (in.readInt() == 1);
    }

    public static final Parcelable.Creator<BonusPointInfo> CREATOR = new Parcelable.Creator<BonusPointInfo>() {
        public BonusPointInfo createFromParcel(Parcel in) {
            return new BonusPointInfo(in);
        }

        public BonusPointInfo[] newArray(int size) {
            return null;
        }
    };

    /**
     * Keys are matched exactly. For example, {"Point":12,"BindingExists":true} gives point 12,
     * expirable and total 0, and binding true.
     */
    public BonusPointInfo(JSONObject json) {
        mPoint = json.optInt("Point");
        mExpirablePoint = json.optInt("ExpirablePoint");
        mTotalPoint = json.optInt("TotalPoint");
        mBindingExists = json.optBoolean("BindingExists");
    }

    public int getPoint() {
        return mPoint;
    }

    public int getExpirablePoint() {
        return mExpirablePoint;
    }

    public int getTotalPoint() {
        return mTotalPoint;
    }

    public boolean isBindingExists() {
        return mBindingExists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order, or adding a field, needs the same change in the Parcel constructor.
        dest.writeInt(mPoint);
        dest.writeInt(mExpirablePoint);
        dest.writeInt(mTotalPoint);
        dest.writeInt(mBindingExists ? 1 : 0);
    }

    @Override
    public String toString() {
        return "BonusPointInfo{" +
                "mPoint=" + mPoint +
                ", mExpirablePoint=" + mExpirablePoint +
                ", mTotalPoint=" + mTotalPoint +
                ", mBindingExists=" + mBindingExists +
                '}';
    }
}

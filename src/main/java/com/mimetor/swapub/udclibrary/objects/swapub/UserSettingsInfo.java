/*
 * Holds a user's language and country codes and two push opt-out flags. It is read from a JSON
 * object or a Parcel, changed through the two flag setters, and written out by toJSONObject with
 * the same four keys. A toJSONObject result can therefore be fed back to the JSON constructor.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSettingsInfo implements Parcelable {

    private String mLangCode;
    private String mCountryCode;
    /**
     * Both flags default to false, and optBoolean also yields false for a missing or non-boolean
     * JSON value.
     */
    private boolean mTurnOffSmartMatchPush = false;
    private boolean mTurnOffDealedPush = false;

    /**
     * Flags are read as ints, and only 1 counts as true, matching the 1 or 0 written by
     * writeToParcel.
     */
    public UserSettingsInfo(Parcel in) {
        mLangCode = in.readString();
        mCountryCode = in.readString();
        mTurnOffSmartMatchPush = in.readInt() == 1;
        mTurnOffDealedPush = in.readInt() == 1;
    }

    public UserSettingsInfo(JSONObject jsonObject) {
        mLangCode = jsonObject.optString("LangCode");
        mCountryCode = jsonObject.optString("CountryCode");
        mTurnOffSmartMatchPush = jsonObject.optBoolean("TurnOffSmartMatchPush");
        mTurnOffDealedPush = jsonObject.optBoolean("TurnOffDealedPush");
    }

    public static final Creator<UserSettingsInfo> CREATOR = new Creator<UserSettingsInfo>() {
        @Override
        public UserSettingsInfo createFromParcel(Parcel in) {
            return new UserSettingsInfo(in);
        }

        @Override
        public UserSettingsInfo[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mLangCode);
        parcel.writeString(mCountryCode);
        parcel.writeInt(mTurnOffSmartMatchPush ? 1 : 0);
        parcel.writeInt(mTurnOffDealedPush ? 1 : 0);
    }

    public String getLangCode() {
        return mLangCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public boolean isTurnOffSmartMatchPush() {
        return mTurnOffSmartMatchPush;
    }

    public boolean isTurnOffDealedPush() {
        return mTurnOffDealedPush;
    }

    public void setTurnOffSmartMatchPush(boolean mTurnOffSmartMatchPush) {
        this.mTurnOffSmartMatchPush = mTurnOffSmartMatchPush;
    }

    public void setTurnOffDealedPush(boolean mTurnOffDealedPush) {
        this.mTurnOffDealedPush = mTurnOffDealedPush;
    }

    /**
     * Uses the same keys the JSON constructor reads, so new UserSettingsInfo(info.toJSONObject())
     * restores both flags. A null code is left out by put and then reads back as "".
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("LangCode", mLangCode);
            jsonObject.put("CountryCode", mCountryCode);
            jsonObject.put("TurnOffSmartMatchPush", mTurnOffSmartMatchPush);
            jsonObject.put("TurnOffDealedPush", mTurnOffDealedPush);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "UserSettingsInfo{" +
                "mLangCode='" + mLangCode + '\'' +
                ", mCountryCode='" + mCountryCode + '\'' +
                ", mTurnOffSmartMatchPush=" + mTurnOffSmartMatchPush +
                ", mTurnOffDealedPush=" + mTurnOffDealedPush +
                '}';
    }
}

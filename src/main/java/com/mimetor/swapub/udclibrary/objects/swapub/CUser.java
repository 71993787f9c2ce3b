/*
 * Holds two ints, an ID and a level, read from the JSON keys "ID" and "Level" or from a Parcel,
 * and exposed only through getters.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CUser implements Parcelable {

    private final String TAG = "CUser";

    private int              mID;
    private int              mLevel;

    /**
     * Reads the ID and then the level, the same order writeToParcel writes them.
     */
    public CUser(Parcel in) {
        mID = in.readInt();
        mLevel = in.readInt();
    }

    public static final Creator<CUser> CREATOR = new Creator<CUser>() {
        @Override
        public CUser createFromParcel(Parcel in) {
            return new CUser(in);
        }

        @Override
        public CUser[] newArray(int size) {
            return null;
        }
    };

    public CUser(JSONObject $Object){
        // optInt gives 0 when "ID" or "Level" is missing or not numeric, so an empty JSON object
        // yields a user with ID 0 and level 0.
        mID    = $Object.optInt("ID");
        mLevel = $Object.optInt("Level");
    }

    public int getID() {
        return mID;
    }

    public int getLevel() {
        return mLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mID);
        dest.writeInt(mLevel);
    }

    @Override
    public String toString() {
        return "CUser{" +
                "mID=" + mID +
                ", mLevel=" + mLevel +
                '}';
    }
}

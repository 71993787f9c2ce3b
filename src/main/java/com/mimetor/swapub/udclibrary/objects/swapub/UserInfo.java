/*
 * Models a mutable user profile: ID, email, name, location, level, store flag, role, last login
 * time and billboard entries. It is built from a JSON object or a Parcel. The JSON constructor
 * parses every field inside one try block. The Parcel path stores the billboard list as a Gson
 * JSON string rather than a typed list, so the list must survive a Gson round trip.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements Parcelable {
    private final String TAG = "UserInfo";
    @SerializedName("ID")
    private String mID;

    @SerializedName("Email")
    private String mEmail;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Location")
    private CLocation mLocation;

    @SerializedName("Level")
    private int mLevel;

    @SerializedName("IsStore")
    private boolean isStore;

    @SerializedName("Role")
    private int role;

    @SerializedName("LastLoginTime")
    private String lastLoginTime;

    /**
     * Starts empty. The JSON constructor appends to it, and the Parcel constructor replaces it
     * only when Gson returns a non-null list.
     */
    @SerializedName("BillboardUserInfos")
    private ArrayList<BillboardUserInfos> billboardUserInfos = new ArrayList<>();

    /**
     * Reads ID, email, name, last login time, location, level, store flag, role and billboard
     * list, in the same order as
     * writeToParcel. The two methods must stay in step.
     */
    public UserInfo(Parcel in) {
        mID = in.readString();
        mEmail = in.readString();
        mName = in.readString();
        lastLoginTime = in.readString();
        mLocation = in.readParcelable(CLocation.class.getClassLoader());
        mLevel = in.readInt();
        isStore = in.readByte() != 0;
        role = in.readInt();
        // An empty list is written as "[]" and reads back as an empty list. A null or "null"
        // string makes Gson return null, which leaves the default empty list in place.
        ArrayList<BillboardUserInfos> list = new Gson().fromJson(in.readString(),
                new TypeToken<ArrayList<BillboardUserInfos>>() {}.getType());
        if (list != null) {
            billboardUserInfos = list;
        }
    }

    public UserInfo(JSONObject jsonObject) {
        // A JSONException from the billboard array skips the rest of the block, so role and
        // lastLoginTime then keep 0 and null while the earlier fields are already set.
        try {
            mID = jsonObject.optString("ID");
            mEmail = jsonObject.optString("Email");
            mName = jsonObject.optString("Name");
            // Location is optional: when it is missing or not an object, mLocation stays null and
            // the remaining fields are still read.
            JSONObject location = jsonObject.optJSONObject("Location");
            if (location != null) {
                mLocation = new CLocation(location);
            }
            mLevel = jsonObject.optInt("Level");
            isStore = jsonObject.optBoolean("IsStore");

            // When the key is absent (optString returns "") or the value is a JSON null, no
            // parsing happens. When the value is an array, its JSON text is parsed again here.
            if (!jsonObject.isNull("BillboardUserInfos") && !TextUtils.isEmpty(jsonObject.optString("BillboardUserInfos"))) {
                JSONArray mJsonArray = new JSONArray(jsonObject.optString("BillboardUserInfos"));
                for (int i = 0; i < mJsonArray.length(); i++) {
                    // Throws JSONException when an element is not an object; entries added before
                    // it remain in the list.
                    billboardUserInfos.add(new BillboardUserInfos(mJsonArray.getJSONObject(i)));
                }
            }

            role = jsonObject.optInt("Role");
            lastLoginTime = jsonObject.optString("LastLoginTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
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
        parcel.writeString(mEmail);
        parcel.writeString(mName);
        parcel.writeString(lastLoginTime);
        // mLocation is null when "Location" was absent; writeParcelable writes a null marker that
        // readParcelable turns back into null.
        parcel.writeParcelable(mLocation, i);
        parcel.writeInt(mLevel);
        parcel.writeByte((byte) (isStore ? 1 : 0));
        parcel.writeInt(role);
        // The list becomes a JSON string here and is read back with a TypeToken in the Parcel
        // constructor, so BillboardUserInfos must be serializable by Gson, not only Parcelable.
        parcel.writeString(new Gson().toJson(billboardUserInfos));
    }

    public String getID() {
        return mID;
    }

    public void setID(String mID) {
        this.mID = mID;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public CLocation getLocation() {
        return mLocation;
    }

    public void setLocation(CLocation mLocation) {
        this.mLocation = mLocation;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    public boolean isStore() {
        return isStore;
    }

    public void setStore(boolean store) {
        isStore = store;
    }

    public ArrayList<BillboardUserInfos> getBillboardUserInfos() {
        return billboardUserInfos;
    }

    /**
     * Replaces the list reference. Passing null makes writeToParcel write the text "null", which
     * the Parcel constructor turns back into an empty list.
     */
    public void setBillboardUserInfos(ArrayList<BillboardUserInfos> billboardUserInfos) {
        this.billboardUserInfos = billboardUserInfos;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    @Override
    public String toString() {
        // Only TAG, ID, email, name, location and level appear here; role, store flag, login time
        // and the billboard list are left out.
        return "UserInfo{" +
                "TAG='" + TAG + '\'' +
                ", mID='" + mID + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mName='" + mName + '\'' +
                ", mLocation=" + mLocation +
                ", mLevel=" + mLevel +
                '}';
    }
}

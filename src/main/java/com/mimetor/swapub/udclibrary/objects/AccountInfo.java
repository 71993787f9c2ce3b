/*
 * Holds one user account's profile, status, verification details and billboard entries, built
 * either from a JSONObject or from a Parcel. The JSON constructor reads each key with a fallback,
 * so missing keys leave usable defaults instead of throwing. writeToParcel and the Parcel
 * constructor must move the same fields in the same order, with the nested verification flattened
 * into plain strings and 1/0 ints. The Gson keys on the fields match the keys the JSON constructor
 * reads. A static slot holds one current account for the whole process, set and read through two
 * static methods.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.objects.swapub.BillboardUserInfos;
import com.mimetor.swapub.udclibrary.objects.swapub.CLocation;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo implements Parcelable {

    /**
     * Values for onlineStatus; both the field initializer and the JSON fallback of 0 start it at
     * OFFLINE.
     */
    public static final int OFFLINE = 0;
    public static final int LEAVE = 1;
    public static final int ONLINE = 2;

    private final String TAG = AccountInfo.class.getSimpleName();

    /**
     * Each SerializedName key matches the key the JSONObject constructor reads for the same field,
     * so Gson and the manual parser agree on one format.
     */
    @SerializedName("Email")
    private String mEmail;
    @SerializedName("Name")
    private String mName;
    @SerializedName("About")
    private String mAbout;
    @SerializedName("Mobile")
    private String mMobile;
    @SerializedName("Address")
    private String mAddress;
    @SerializedName("Verified")
    private boolean mIsVerified;
    @SerializedName("ID")
    private int mID;
    @SerializedName("Status")
    private int mStatus = -1;
    @SerializedName("Level")
    private int mLevel = -1;
    @SerializedName("Location")
    private CLocation mLocation = new CLocation();
    @SerializedName("Verification")
    private CVerification mVerification = new CVerification();
    @SerializedName("Description")
    private String description;

    @SerializedName("IsStore")
    private boolean isStore;

    @SerializedName("OnlineStatus")
    private int onlineStatus = OFFLINE;
    @SerializedName("BillboardUserInfos")
    private ArrayList<BillboardUserInfos> billboardUserInfos = new ArrayList<>();
    @SerializedName("Role")
    private int role;

    @SerializedName("LastLoginTime")
    private String lastLoginTime = "";

    /**
     * Process-wide current account shared by all callers, null until setCurrentAccountInfo is
     * called; being static, it is not part of the parcel.
     */
    private static AccountInfo mAccountInfo;
    /**
     * Starts false and changes only through setIsSelected; neither constructor reads it.
     */
    private boolean isSelected = false;

    public AccountInfo() {

    }

    /**
     * Fields are read in order inside one try. When Location is missing or is not an object, the
     * default CLocation from the field initializer is kept and the remaining fields are still read.
     */
    public AccountInfo(JSONObject object) {
        try {
            // optInt returns 0 for a missing or non-numeric ID, which makes isEmpty() true.
            mID = object.optInt("ID");
            mEmail = object.optString("Email", "");
            mName = object.optString("Name", "");
            mAbout = object.optString("About", "");
            if (object.optJSONObject("Location") != null) {
                mLocation = new CLocation(object.optJSONObject("Location"));
            }
            mMobile = object.optString("Mobile", "");
            mAddress = object.optString("Address", "");
            mIsVerified = object.optBoolean("Verified", false);
            mStatus = object.optInt("Status", -1);
            mLevel = object.optInt("Level", -1);
            description = object.optString("Description", "");
            onlineStatus = object.optInt("OnlineStatus", 0);
            // With no fallback given, optBoolean returns false when IsStore is missing.
            isStore = object.optBoolean("IsStore");

            // A missing key or JSON null skips this block. A present value is
            // re-parsed as an array. If that throws, Verification, Role and LastLoginTime keep
            // their defaults, and entries added before a bad element stay in the list.
            if (!object.isNull("BillboardUserInfos") && !TextUtils.isEmpty(object.optString("BillboardUserInfos"))) {
                // Going through the text form accepts either a nested JSON array or a string that
                // contains array text.
                JSONArray ja = new JSONArray(object.optString("BillboardUserInfos"));
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    billboardUserInfos.add(new BillboardUserInfos(jo));
                }
            }

            if (object.optJSONObject("Verification") != null) {
                // Skipped when Verification is absent or not an object, leaving the default
                // CVerification, whose strings are null rather than "".
                mVerification = new CVerification(object.optJSONObject("Verification"));
            }

            role = object.optInt("Role", 0);
            // isNull is true both for a missing key and for JSON null, so in both cases the ""
            // initializer stays.
            if (!object.isNull("LastLoginTime")) {
                lastLoginTime = object.optString("LastLoginTime", "");
            }


        } catch (JSONException je) {
            // The exception is only printed; the caller still gets an object holding whatever was
            // read before the throw.
            je.printStackTrace();
        }

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; if one side changes without the
     * other, every later field is read from the wrong position. Verification values go into the
     * CVerification made by the field initializer.
     */
    public AccountInfo(Parcel in) {
        mID = in.readInt();
        mEmail = in.readString();
        mName = in.readString();
        mAbout = in.readString();
        mLocation = in.readParcelable(CLocation.class.getClassLoader());
        mMobile = in.readString();
        mAddress = in.readString();
        // Booleans travel as ints; only 1 reads as true, and any other value gives false.
        mIsVerified = in.readInt() == 1;
        mStatus = in.readInt();
        mLevel = in.readInt();
        mVerification.email = in.readString();
        mVerification.emailVerified = in.readInt() == 1;
        mVerification.phoneNumber = in.readString();
        mVerification.phoneNumberVerified = in.readInt() == 1;
        mVerification.registerPhoneCountryCode = in.readString();
        mVerification.registerPhoneNumber = in.readString();
        description = in.readString();
        onlineStatus = in.readInt();
        // Pairs with writeTypedList in writeToParcel and replaces the initializer's list with a
        // new one.
        billboardUserInfos = in.createTypedArrayList(BillboardUserInfos.CREATOR);
        role = in.readInt();
        lastLoginTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mID);
        dest.writeString(mEmail);
        dest.writeString(mName);
        dest.writeString(mAbout);
        dest.writeParcelable(mLocation, flags);
        dest.writeString(mMobile);
        dest.writeString(mAddress);
        dest.writeInt(mIsVerified ? 1 : 0);
        dest.writeInt(mStatus);
        dest.writeInt(mLevel);
        dest.writeString(mVerification.email);
        dest.writeInt(mVerification.emailVerified ? 1 : 0);
        dest.writeString(mVerification.phoneNumber);
        dest.writeInt(mVerification.phoneNumberVerified ? 1 : 0);
        dest.writeString(mVerification.registerPhoneCountryCode);
        dest.writeString(mVerification.registerPhoneNumber);
        dest.writeString(description);
        dest.writeInt(onlineStatus);
        dest.writeTypedList(billboardUserInfos);
        dest.writeInt(role);
        dest.writeString(lastLoginTime);
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };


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

    public String getAbout() {
        return mAbout;
    }

    public void setAbout(String mAbout) {
        this.mAbout = mAbout;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setmddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public boolean isIsVerified() {
        return mIsVerified;
    }

    public void setIsVerified(boolean mIsVerified) {
        this.mIsVerified = mIsVerified;
    }

    public int getID() {
        return mID;
    }

    public void setID(int mID) {
        this.mID = mID;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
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

    public CVerification getVerification() {
        return mVerification;
    }

    public void setVerification(CVerification mVerification) {
        this.mVerification = mVerification;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Any mID of 0 or below counts as empty, for example a default-constructed object or JSON
     * without an ID.
     */
    public boolean isEmpty() {
        return !(mID > 0);
    }

    @Override
    public String toString() {
        return "AccountInfo{" +
                "mEmail='" + mEmail + '\'' +
                ", mName='" + mName + '\'' +
                ", mAbout='" + mAbout + '\'' +
                ", mMobile='" + mMobile + '\'' +
                ", mAddress='" + mAddress + '\'' +
                ", mIsVerified=" + mIsVerified +
                ", mID=" + mID +
                ", mStatus=" + mStatus +
                ", mLevel=" + mLevel +
                ", mLocation=" + mLocation +
                ", mVerification=" + mVerification +
                ", description=" + description +
                '}';
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing AccountInfo and must be
     * created from one, as the field initializer and the JSON constructor do.
     */
    public class CVerification {
        @SerializedName("Email")
        public String email;
        @SerializedName("PhoneNumber")
        public String phoneNumber;
        @SerializedName("EmailVerified")
        public boolean emailVerified;
        @SerializedName("PhoneNumberVerified")
        public boolean phoneNumberVerified;
        @SerializedName("RegisterPhoneCountryCode")
        public String registerPhoneCountryCode;
        @SerializedName("RegisterPhoneNumber")
        public String registerPhoneNumber;

        public CVerification() {

        }

        /**
         * Missing keys become "" or false, unlike the no-arg constructor, which leaves the strings
         * null.
         */
        public CVerification(JSONObject object) {
            email = object.optString("Email", "");
            emailVerified = object.optBoolean("EmailVerified", false);
            phoneNumber = object.optString("PhoneNumber", "");
            phoneNumberVerified = object.optBoolean("PhoneNumberVerified", false);
            registerPhoneCountryCode = object.optString("RegisterPhoneCountryCode", "");
            registerPhoneNumber = object.optString("RegisterPhoneNumber", "");

        }

        @Override
        public String toString() {
            return "CVerification{" +
                    "email='" + email + '\'' +
                    ", emailVerified=" + emailVerified +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", phoneNumberVerified=" + phoneNumberVerified +
                    ", registerPhoneCountryCode=" + registerPhoneCountryCode +
                    ", registerPhoneNumber=" + registerPhoneNumber +
                    '}';
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public boolean isStore() {
        return isStore;
    }

    public ArrayList<BillboardUserInfos> getBillboardUserInfos() {
        return billboardUserInfos;
    }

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

    /**
     * Replaces the shared current account for every caller; passing null clears it.
     */
    public static void setCurrentAccountInfo(AccountInfo argAccountInfo) {
        mAccountInfo = argAccountInfo;
    }

    /**
     * Returns the last value given to setCurrentAccountInfo, or null if it was never called.
     */
    public static AccountInfo getmAccountInfo() {
        return mAccountInfo;
    }
}

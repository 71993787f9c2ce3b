/*
 * Holds one wish record from the server and moves it between JSON, Android Parcels and the UI. The
 * record covers its owner, picture details, location, counters, categories, tags, billboard users
 * and role. The JSON constructor fills fields from a server object. The Parcel constructor and
 * writeToParcel carry the same fields in one fixed order, and CREATOR is the entry point the
 * Parcel framework uses to rebuild them. Tags can also be replaced from free text with
 * addHashTagListFromString and sent out as a URL-encoded JSON array through
 * setJSONArrayFromArrayList. Lists are handed out and stored by reference, so callers share them
 * with the object.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wish2Info implements Parcelable {

    public static final String TAG = "Wish2Info";

    /**
     * Values for mStatus; a JSON object without "Status" yields 0 through optInt, which is
     * STATUS_OPEN.
     */
    public static final int STATUS_OPEN = 0;
    public static final int STATUS_CLOSED = 1;
    /**
     * Key used both to read the tags array in the JSON constructor and as the selector that
     * setJSONArrayFromArrayList accepts.
     */
    public static final String JSON_KEY_PRODUCT_TAGS = "Tags";

    @SerializedName("UserInfo")
    private SimpleUserInfo mUserInfo;

    @SerializedName("ID")
    private String mID;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Description")
    private String mDescription;

    @SerializedName("PictureUrl")
    private String mPictureUrl;

    @SerializedName("PictureColor")
    private CColor mPictureColor;

    @SerializedName("PictureSize")
    private CSize mPictureSize;

    @SerializedName("Date")
    private String mDate;

    @SerializedName("Status")
    private int mStatus;

    /**
     * Starts empty so that a missing "Categories" key, or a parse that stops before it, still
     * leaves a non-null list; mTags and billboardUserInfos start the same way.
     */
    @SerializedName("Categories")
    private ArrayList<CategoryInfo> mCategories = new ArrayList<>();

    @SerializedName("Country")
    private String mCountry;

    @SerializedName("AdministrativeArea")
    private String mAdministrativeArea;

    @SerializedName("City")
    private String mCity;

    @SerializedName("MessageCount")
    private int mMessageCount = 0;

    @SerializedName("LikeCount")
    private int mLikeCount = 0;

    @SerializedName("IsLiked")
    private boolean mIsLiked;

    @SerializedName("Tags")
    private ArrayList<String> mTags = new ArrayList<>();

    @SerializedName("BillboardUserInfos")
    private ArrayList<BillboardUserInfos> billboardUserInfos = new ArrayList<BillboardUserInfos>();

    @SerializedName("Role")
    private int role;

    public Wish2Info() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read. mIsLiked travels as an int,
     * with 1 meaning true.
     */
    public Wish2Info(Parcel in) {
        mUserInfo = in.readParcelable(SimpleUserInfo.class.getClassLoader());
        mID = in.readString();
        mName = in.readString();
        mDescription = in.readString();
        mPictureUrl = in.readString();
        mPictureColor = in.readParcelable(CColor.class.getClassLoader());
        mPictureSize = in.readParcelable(CSize.class.getClassLoader());
        mDate = in.readString();
        mStatus = in.readInt();
        mCategories = in.readArrayList(CategoryInfo.class.getClassLoader());
        mCountry = in.readString();
        mAdministrativeArea = in.readString();
        mCity = in.readString();
        mMessageCount = in.readInt();
        mLikeCount = in.readInt();
        mIsLiked = in.readInt() == 1 ? true : false;
        mTags = in.readArrayList(String.class.getClassLoader());
        billboardUserInfos = in.createTypedArrayList(BillboardUserInfos.CREATOR);
        role = in.readInt();
    }

    /**
     * Fields are read top to bottom inside one try block, so a JSONException stops the parse at
     * that point, for example when "Categories" holds text that is not an array. Fields set
     * earlier keep their values, and every later field stays null, zero or an empty list. Missing
     * string keys become "" through optString, and missing numbers become 0.
     */
    public Wish2Info(JSONObject wishObj) {
        try {
            // Nested objects are read as text and parsed again; an absent key gives "", which
            // skips the nested object and leaves the field null.
            String tmpObjString = wishObj.optString("UserInfo");
            if (!TextUtils.isEmpty(tmpObjString)) {
                mUserInfo = new SimpleUserInfo(new JSONObject(tmpObjString));
            }

            mID = wishObj.optString("ID");
            mName = wishObj.optString("Name");
            mDescription = wishObj.optString("Description");
            mPictureUrl = wishObj.optString("PictureUrl");

            tmpObjString = wishObj.optString("PictureColor");
            if (!TextUtils.isEmpty(tmpObjString)) {
                mPictureColor = new CColor(new JSONObject(tmpObjString));
            }

            tmpObjString = wishObj.optString("PictureSize");
            if (!TextUtils.isEmpty(tmpObjString)) {
                mPictureSize = new CSize(new JSONObject(tmpObjString));
            }

            mDate = wishObj.optString("Date");
            mStatus = wishObj.optInt("Status");

            // The "[]" fallback turns a missing key into an empty array instead of a parse error.
            JSONArray tmpObjArrayString = new JSONArray(wishObj.optString("Categories", "[]"));
            for (int i = 0; i < tmpObjArrayString.length(); i++) {
                mCategories.add(new CategoryInfo(tmpObjArrayString.getJSONObject(i)));
            }

            mCountry = wishObj.optString("Country");
            mAdministrativeArea = wishObj.optString("AdministrativeArea");
            mCity = wishObj.optString("City");
            mMessageCount = wishObj.optInt("MessageCount");
            mLikeCount = wishObj.optInt("LikeCount");
            mIsLiked = wishObj.optBoolean("IsLiked");

            // Replaces the initial list only when the key holds non-empty text; each element is
            // taken with optString, so non-string entries are stored as their string form.
            if (!TextUtils.isEmpty(wishObj.optString(JSON_KEY_PRODUCT_TAGS))) {
                tmpObjArrayString = new JSONArray(wishObj.optString("Tags"));
                mTags = new ArrayList<>();
                for (int i = 0; i < tmpObjArrayString.length(); i++) {
                    mTags.add(tmpObjArrayString.optString(i));
                }
            }

            // Same rule as Tags: with no value or a JSON null, the empty list from the initializer stays.
            if (!wishObj.isNull("BillboardUserInfos") && !TextUtils.isEmpty(wishObj.optString("BillboardUserInfos"))) {
                tmpObjArrayString = new JSONArray(wishObj.optString("BillboardUserInfos"));
                billboardUserInfos = new ArrayList<BillboardUserInfos>();
                for (int i = 0; i < tmpObjArrayString.length(); i++) {
                    billboardUserInfos.add(new BillboardUserInfos(tmpObjArrayString.getJSONObject(i)));
                }
            }

            role = wishObj.optInt("Role");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats a user whose ID is -1 as absent, returning null just as when no user was parsed.
     */
    public SimpleUserInfo getUserInfo() {
        if (mUserInfo != null && mUserInfo.getID() != -1) {
            return mUserInfo;
        }

        return null;
    }

    public String getID() {
        return mID;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getPictureUrl() {
        return mPictureUrl;
    }

    public CColor getPictureColor() {
        return mPictureColor;
    }

    public CSize getPictureSize() {
        return mPictureSize;
    }

    public String getDate() {
        return mDate;
    }

    public int getStatus() {
        return mStatus;
    }

    public ArrayList<CategoryInfo> getCategories() {
        return mCategories;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getAdministrativeArea() {
        return mAdministrativeArea;
    }

    public String getCity() {
        return mCity;
    }

    public int getMessageCount() {
        return mMessageCount;
    }

    /**
     * Changes only the local counter and has no upper bound.
     */
    public void addMessageCount() {
        mMessageCount++;
    }

    /**
     * Stops at zero, so repeated decrements never give a negative count.
     */
    public void minusMessageCount() {
        if (mMessageCount != 0) {
            mMessageCount--;
        }
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    public ArrayList<String> getTags() {
        return mTags;
    }

    /**
     * Only "Tags" is handled, and any other type returns an empty array. Each tag is URL-encoded
     * as UTF-8, so "a b" becomes "a+b" and "#" becomes "%23". A tag whose encoding fails is left
     * out rather than aborting the whole array.
     */
    public JSONArray setJSONArrayFromArrayList(String type) {
        JSONArray jsonArray = new JSONArray();
        switch (type) {
            case JSON_KEY_PRODUCT_TAGS:
                for (String tag : mTags) {

                    try {
                        jsonArray.put(URLEncoder.encode(tag, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }

        return jsonArray;
    }

    /**
     * Stores the caller's list itself, so later changes on either side are seen on both, including
     * the clear() in addHashTagListFromString.
     */
    public void setTags(ArrayList<String> mTags) {
        this.mTags = mTags;
    }

    public ArrayList<BillboardUserInfos> getBillboardUserInfos(){
        return billboardUserInfos;
    }

    public void setBillboardUserInfos(ArrayList<BillboardUserInfos> billboardUserInfos){
        this.billboardUserInfos = billboardUserInfos;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Rebuilds mTags from text such as "#cat dog #bird". Splitting on '#' gives "", "cat dog " and
     * "bird". Blank pieces are dropped, and each remaining piece is trimmed and cut at its first
     * space, leaving [cat, bird]. Existing tags are cleared first even if the text holds none, and
     * str must not be null.
     */
    public void addHashTagListFromString(String str) {
        mTags.clear();
        String[] tmpTagArray = str.split("\\u0023");
        for (String tmpTag : tmpTagArray) {
            //add to list
            if (!tmpTag.trim().equals("")) {
                String finalTag = tmpTag.trim();
                DKLog.d("PostWishData", Trace.getCurrentMethod() + finalTag);
                // Keeps only the first word after each '#', since a tag ends at a space.
                if (finalTag.contains(" ")) {
                    finalTag = finalTag.substring(0, finalTag.indexOf(" "));
                }
                mTags.add(finalTag);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor: same fields, same order and same encodings.
     * Billboard users go as a typed list, categories and tags as plain lists, and mIsLiked as 1 or
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mUserInfo, flags);
        dest.writeString(mID);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mPictureUrl);
        dest.writeParcelable(mPictureColor, flags);
        dest.writeParcelable(mPictureSize, flags);
        dest.writeString(mDate);
        dest.writeInt(mStatus);
        dest.writeList(mCategories);
        dest.writeString(mCountry);
        dest.writeString(mAdministrativeArea);
        dest.writeString(mCity);
        dest.writeInt(mMessageCount);
        dest.writeInt(mLikeCount);
        dest.writeInt(mIsLiked ? 1 : 0);
        dest.writeList(mTags);
        dest.writeTypedList(billboardUserInfos);
        dest.writeInt(role);
    }

    /**
     * Used by the Parcel framework to rebuild instances through the Parcel constructor.
     */
    public static final Creator<Wish2Info> CREATOR = new Creator<Wish2Info>() {
        @Override
        public Wish2Info createFromParcel(Parcel in) {
            return new Wish2Info(in);
        }

        @Override
        public Wish2Info[] newArray(int size) {
            return null;
        }
    };

    /**
     * Debug text; lists and nested objects are printed through their own toString.
     */
    @Override
    public String toString() {
        return "Wish2Info{" +
                "mUserInfo=" + mUserInfo +
                ", mID='" + mID + '\'' +
                ", mName='" + mName + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mPictureUrl='" + mPictureUrl + '\'' +
                ", mPictureColor=" + mPictureColor +
                ", mPictureSize=" + mPictureSize +
                ", mDate='" + mDate + '\'' +
                ", mStatus=" + mStatus +
                ", mCategories=" + mCategories +
                ", mCountry='" + mCountry + '\'' +
                ", mAdministrativeArea='" + mAdministrativeArea + '\'' +
                ", mCity='" + mCity + '\'' +
                ", mMessageCount='" + mMessageCount + '\'' +
                ", mLikeCount='" + mLikeCount + '\'' +
                ", mTags='" + mTags.toString() + '\'' +
                '}';
    }
}

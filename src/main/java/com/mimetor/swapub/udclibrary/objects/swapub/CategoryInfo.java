/*
 * Describes a category by key, value and status, with optional display data held in a
 * CategoryItemData and an optional list of sub-categories. It can be built from a JSON object,
 * from explicit values or from a Parcel. The no-argument and key/value constructors set status to
 * 1, while the JSON constructor uses -1 when "Status" is absent. getCategoryItemData substitutes a
 * default color and drawable when no display data is set, and getMockSubCategoryInfoList uses that
 * to build five placeholder children. Parcel round trips carry only the key, value, status and
 * display data.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.CategoryItemData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CategoryInfo implements Parcelable {

    private final String TAG = "CategoryInfo";

    @SerializedName("Key")
    private String mKey;
    @SerializedName("Value")
    private String mValue;
    @SerializedName("Status")
    private int mStatus;
    @SerializedName("itemData")
    private CategoryItemData mCategoryItemData;

    @SerializedName("SubCategory")
    private List<CategoryInfo> subCategoryInfoList;


    /**
     * subCategoryInfoList stays null here and in the two-string constructor. Only the
     * three-argument constructor starts it as an empty list.
     */
    public CategoryInfo(){
        mKey = "";
        mValue = "";
        mStatus = 1;
    }

    /**
     * Reads in writeToParcel's order. The sub-category list is not part of the parcel, so it is
     * null in the rebuilt object.
     */
    public CategoryInfo(Parcel in) {
        mKey    = in.readString();
        mValue  = in.readString();
        mStatus  = in.readInt();
        mCategoryItemData  = in.readParcelable(CategoryItemData.class.getClassLoader());
    }

    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return null;
        }
    };

    public CategoryInfo(String key, String value){
        mKey = key;
        mValue = value;
        mStatus = 1;
    }

    public CategoryInfo(String key, String value, CategoryItemData categoryItemData){
        mKey = key;
        mValue = value;
        mStatus = 1;
        mCategoryItemData = categoryItemData;
        subCategoryInfoList = new ArrayList<CategoryInfo>();
    }

    public CategoryInfo(JSONObject object){
        // A missing "Key" or "Value" becomes "", and a missing "Status" becomes -1 rather than the
        // 1 used by the other constructors. Neither display data nor sub-categories are read from
        // the JSON.
        mKey = object.optString("Key", "");
        mValue = object.optString("Value", "");
        mStatus = object.optInt("Status", -1);

    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }


    public CategoryItemData getCategoryItemData() {
        // Builds a new default object on each call, from CColor(250,215,90) and
        // R.drawable.subcategory_all, without storing it. The field therefore stays null, and each
        // caller gets its own copy.
        if(mCategoryItemData==null){
            return new CategoryItemData(new CColor(250,215,90), R.drawable.subcategory_all);
        }
        return mCategoryItemData;
    }

    public void setCategoryItemData(CategoryItemData mCategoryItemData) {
        this.mCategoryItemData = mCategoryItemData;
    }

    public void setSubCategoryInfoList(List<CategoryInfo> subCategoryInfoList) {
        this.subCategoryInfoList = subCategoryInfoList;
    }
    public List<CategoryInfo> getSubCategoryInfoList() {
        return subCategoryInfoList;
    }

    /**
     * Replaces any existing sub-category list with five new children. Each child copies this key,
     * has status 1 and value "", and gets display data from getCategoryItemData. When this
     * category has no display data, every child receives a separate default object.
     */
    public List<CategoryInfo> getMockSubCategoryInfoList(){
        subCategoryInfoList = new ArrayList<CategoryInfo>();
        for(int i = 0; i < 5; i++){
            CategoryInfo categoryInfo = new CategoryInfo();
            categoryInfo.setStatus(1);
            categoryInfo.setKey(getKey());
            categoryInfo.setCategoryItemData(getCategoryItemData());
            subCategoryInfoList.add(categoryInfo);
        }
        return subCategoryInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The key, value, status and display data are written in the same order the Parcel
        // constructor reads them.
        dest.writeString(mKey);
        dest.writeString(mValue);
        dest.writeInt(mStatus);
        dest.writeParcelable(mCategoryItemData, flags);
    }

    @Override
    public String toString() {
        return "CategoryInfo{" +
                "mKey='" + mKey + '\'' +
                ", mValue='" + mValue + '\'' +
                ", mStatus=" + mStatus +
                ", mCategoryItemData=" + mCategoryItemData +
                '}';
    }
}

/*
 * Models one points-mall category read by Gson, and also serves as a shared holder for the list of
 * categories. getInstance lazily creates a single empty holder. setCategoryDatas and
 * getCategoryDatas swap and expose that holder's list, so code that loads the categories and code
 * that shows them work on the same list.
 */
package com.mimetor.swapub.point.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PointsMallCategory {

    /**
     * A static slot, so Gson leaves it out of parsing. It holds the one shared holder returned by
     * getInstance.
     */
    private static PointsMallCategory instance;

    public static PointsMallCategory getInstance() {
        if (instance == null) {
            instance = new PointsMallCategory();
        }
        return instance;
    }

    /**
     * Starts as an empty list. Replacing it stores the passed reference as is, so a null argument
     * makes getCategoryDatas return null. Later edits to the caller's list show through here.
     */
    private ArrayList<PointsMallCategory> datas=new ArrayList<>();
    public void setCategoryDatas(ArrayList<PointsMallCategory> datas){
        this.datas=datas;
    }

    public ArrayList<PointsMallCategory> getCategoryDatas(){
        return datas;
    }

    /**
     * No annotation, so Gson would use the key "isSecleted". It starts false for each category, so
     * it carries a selection flag apart from the server fields.
     */
    private boolean isSecleted;
    @SerializedName("Id")
    private String Id;
    @SerializedName("Country")
    private String Country;
    @SerializedName("CountryName")
    private String CountryName;
    @SerializedName("Index")
    private Integer Index;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Description")
    private String Description;
    @SerializedName("EditorId")
    private String EditorId;
    @SerializedName("CreateDate")
    private String CreateDate;
    @SerializedName("UpdateDate")
    private String UpdateDate;
    @SerializedName("Deleted")
    private Boolean Deleted;

    public boolean isSecleted() {
        return isSecleted;
    }

    public void setSecleted(boolean secleted) {
        isSecleted = secleted;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String CountryName) {
        this.CountryName = CountryName;
    }

    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer Index) {
        this.Index = Index;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getEditorId() {
        return EditorId;
    }

    public void setEditorId(String EditorId) {
        this.EditorId = EditorId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public Boolean getDeleted() {
        return Deleted;
    }

    public void setDeleted(Boolean Deleted) {
        this.Deleted = Deleted;
    }
}

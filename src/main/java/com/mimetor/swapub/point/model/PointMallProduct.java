/*
 * Maps a point-mall product record from JSON through Gson's SerializedName keys, with nested
 * category, specification and exchange entries. A static instance, created lazily by getInstance
 * and replaceable through setPointMallProduct, lets screens share one product. The remaining
 * accessors read and write that object's own fields.
 */
package com.mimetor.swapub.point.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointMallProduct {
    /**
     * Static, so it is shared by every object of this class rather than held per object.
     */
    private static PointMallProduct instance;
    /**
     * Creates an empty product when none is stored, including after setPointMallProduct(null);
     * otherwise returns the stored one.
     */
    public static PointMallProduct getInstance() {
        if (instance == null) {
            instance = new PointMallProduct();
        }
        return instance;
    }

    /**
     * Although this is an instance method, it replaces the static shared instance, so calling it
     * on any object changes what getInstance returns.
     */
    public void setPointMallProduct(PointMallProduct instance) {
        PointMallProduct.instance = instance;
    }

    /**
     * All fields use boxed types, so a key missing from the JSON leaves its field null rather than
     * 0 or false; check for null before unboxing.
     */
    @SerializedName("Id")
    private String Id;
    @SerializedName("CategoryId")
    private String CategoryId;
    @SerializedName("Category")
    private CategoryBean Category;
    @SerializedName("Index")
    private Integer Index;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Description")
    private String Description;
    @SerializedName("Remark")
    private String Remark;
    /**
     * Dates are kept as raw strings; no parsing or format check happens in this class.
     */
    @SerializedName("StartDate")
    private String StartDate;
    @SerializedName("EndDate")
    private String EndDate;
    @SerializedName("StockCount")
    private Integer StockCount;
    @SerializedName("ValidDate")
    private String ValidDate;
    @SerializedName("EditorId")
    private String EditorId;
    @SerializedName("CreateDate")
    private String CreateDate;
    @SerializedName("UpdateDate")
    private String UpdateDate;
    @SerializedName("Deleted")
    private Boolean Deleted;
    @SerializedName("Specification")
    private List<SpecificationBean> Specification;
    /**
     * The element type is left open, so Gson picks generic element types, such as String or a map,
     * for whatever the JSON array holds.
     */
    @SerializedName("ImagePaths")
    private List<?> ImagePaths;
    /**
     * Each entry pairs a Type with Point, Cash and SubscriptionLevel values, read through
     * ExchangeBean's getters.
     */
    @SerializedName("Exchange")
    private List<ExchangeBean> Exchange;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public CategoryBean getCategory() {
        return Category;
    }

    public void setCategory(CategoryBean Category) {
        this.Category = Category;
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public Integer getStockCount() {
        return StockCount;
    }

    public void setStockCount(Integer StockCount) {
        this.StockCount = StockCount;
    }

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String ValidDate) {
        this.ValidDate = ValidDate;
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

    public List<SpecificationBean> getSpecification() {
        return Specification;
    }

    public void setSpecification(List<SpecificationBean> Specification) {
        this.Specification = Specification;
    }

    public List<?> getImagePaths() {
        return ImagePaths;
    }

    public void setImagePaths(List<?> ImagePaths) {
        this.ImagePaths = ImagePaths;
    }

    public List<ExchangeBean> getExchange() {
        return Exchange;
    }

    public void setExchange(List<ExchangeBean> Exchange) {
        this.Exchange = Exchange;
    }

    /**
     * Has no accessors; Gson fills its private fields by reflection, and nothing in this class
     * reads them.
     */
    public static class CategoryBean {
        @SerializedName("Id")
        private String Id;
       
        @SerializedName("Country")
        private String Country;
        
        @SerializedName("CountryName")
        private String CountryName;
        
        @SerializedName("Name")
        private String Name;
        
        @SerializedName("Index")
        private Integer Index;
        
        @SerializedName("Description")
        private String Description;
        
        @SerializedName("CreateDate")
        private String CreateDate;
        
        @SerializedName("UpdateDate")
        private String UpdateDate;
        
        @SerializedName("EditorId")
        private String EditorId;
       
        @SerializedName("Deleted")
        private Boolean Deleted;
    }

    /**
     * Likewise accessor-free; each entry is one Name and Value pair from the Specification list.
     */
    public static class SpecificationBean {
        @SerializedName("Name")
        private String Name;
        
        @SerializedName("Value")
        private String Value;
    }

    /**
     * The only nested type with getters and setters, so its values are the only nested ones that
     * code outside this file can read directly.
     */
    public static class ExchangeBean {
        @SerializedName("Type")
        private Integer Type;
        
        @SerializedName("Point")
        private Integer Point;
        
        @SerializedName("Cash")
        private Integer Cash;
       
        @SerializedName("SubscriptionLevel")
        private Integer SubscriptionLevel;

        public Integer getSubscriptionLevel() {
            return SubscriptionLevel;
        }

        public void setSubscriptionLevel(Integer SubscriptionLevel) {
            this.SubscriptionLevel = SubscriptionLevel;
        }

        public Integer getType() {
            return Type;
        }

        public void setType(Integer Type) {
            this.Type = Type;
        }

        public Integer getPoint() {
            return Point;
        }

        public void setPoint(Integer Point) {
            this.Point = Point;
        }

        public Integer getCash() {
            return Cash;
        }

        public void setCash(Integer Cash) {
            this.Cash = Cash;
        }
    }
}

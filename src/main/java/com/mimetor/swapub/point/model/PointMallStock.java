/*
 * Holds a point-mall stock record parsed with Gson. Each JSON key is bound to a field by
 * @SerializedName, and nested JSON objects become the static nested classes: ProductBean with its
 * ExchangeBean list, and UserAccountBean with LocationBean and VerificationBean. The class also
 * keeps one shared static record. getInstance lazily creates an empty one, and setPointMallStock
 * swaps in another, so code that stores a record and code that later reads it get the same object.
 * Accessors only read or assign fields, with no checks or copying. Boxed fields stay null when the
 * JSON leaves their key out.
 */
package com.mimetor.swapub.point.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills instances through reflection on the annotated fields, not through the setters, so a
 * setter is only reached when code calls it directly.
 */
public class PointMallStock {

    /**
     * A single slot shared by every caller in the process. Gson skips static fields by default, so
     * this slot is never read from or written to JSON.
     */
    private static PointMallStock instance;

    /**
     * The outer record is keyed "Id", while ProductBean reads its id from "_id". Gson matches keys
     * exactly and by case, so keep each annotation as it is when renaming a field.
     */
    @SerializedName("Id")
    private String Id;
    @SerializedName("ProductId")
    private String ProductId;
    @SerializedName("Product")
    private ProductBean Product;
    @SerializedName("RedeemSN")
    private String RedeemSN;
    @SerializedName("RedeemPIN")
    private String RedeemPIN;
    /**
     * ValidDate and RedeemDate stay as raw strings with no parsing here. Any ordering or
     * comparison of dates has to parse them first, in whatever format the JSON carries.
     */
    @SerializedName("ValidDate")
    private String ValidDate;
    /**
     * Status and AccountId are boxed. They are null when the key is absent, so unboxing them into
     * an int throws NullPointerException.
     */
    @SerializedName("Status")
    private Integer Status;
    @SerializedName("AccountId")
    private Integer AccountId;
    @SerializedName("UserAccount")
    private UserAccountBean UserAccount;
    @SerializedName("RedeemDate")
    private String RedeemDate;

    /**
     * No annotation, so Gson would read or write this under its own field name "isSelect". It
     * starts false on each new instance.
     */
    private boolean isSelect;


    /**
     * Trace: the first call sees null and stores a new empty record, and later calls return that
     * same object. The check-then-assign runs without locking.
     */
    public static PointMallStock getInstance() {
        if (instance == null) {
            instance = new PointMallStock();
        }
        return instance;
    }

    /**
     * Although this is an instance method, it writes the static slot. The parameter hides that
     * slot's name, so the class qualifier is needed. After a.setPointMallStock(b), getInstance()
     * returns b no matter which record a is. Passing null makes the next getInstance() build a
     * fresh empty record.
     */
    public void setPointMallStock(PointMallStock instance){
        PointMallStock.instance=instance;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    /**
     * Returns the nested bean as parsed, or null if "Product" was missing. A chain such as
     * getProduct().getName() needs a null check first.
     */
    public ProductBean getProduct() {
        return Product;
    }

    public void setProduct(ProductBean product) {
        Product = product;
    }

    public String getRedeemSN() {
        return RedeemSN;
    }

    public void setRedeemSN(String redeemSN) {
        RedeemSN = redeemSN;
    }

    public String getRedeemPIN() {
        return RedeemPIN;
    }

    public void setRedeemPIN(String redeemPIN) {
        RedeemPIN = redeemPIN;
    }

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String validDate) {
        ValidDate = validDate;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Integer getAccountId() {
        return AccountId;
    }

    public void setAccountId(Integer accountId) {
        AccountId = accountId;
    }

    /**
     * Null when the JSON has no "UserAccount" object, so check it before reaching into its fields.
     */
    public UserAccountBean getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(UserAccountBean userAccount) {
        UserAccount = userAccount;
    }

    public String getRedeemDate() {
        return RedeemDate;
    }

    public void setRedeemDate(String redeemDate) {
        RedeemDate = redeemDate;
    }

    /**
     * The accessors are named isSelect and setSelect rather than following the field name.
     * Bean-style tools would see a property called "select".
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    /**
     * The nested "Product" object. Its fields are all boxed or lists, so every getter may return
     * null for a key the JSON leaves out.
     */
    public static class ProductBean {

        /**
         * Read from "_id", not "Id". The getter and setter use the lowercase field.
         */
        @SerializedName("_id")
        private String id;
        @SerializedName("CategoryId")
        private String CategoryId;
        @SerializedName("Index")
        private Integer Index;
        @SerializedName("Name")
        private String Name;
        @SerializedName("Description")
        private String Description;
        @SerializedName("Remark")
        private String Remark;
        @SerializedName("StartDate")
        private String StartDate;
        @SerializedName("EndDate")
        private String EndDate;
        @SerializedName("EditorId")
        private String EditorId;
        @SerializedName("CreateDate")
        private String CreateDate;
        @SerializedName("UpdateDate")
        private String UpdateDate;
        @SerializedName("Deleted")
        private Boolean Deleted;
        @SerializedName("Value")
        private Integer Value;
        @SerializedName("ShippingType")
        private Integer ShippingType;
        /**
         * Specification and ImagePaths declare no element type. Gson therefore builds generic
         * maps, lists, strings or numbers for their elements, so callers must not cast elements to
         * a specific class without checking.
         */
        @SerializedName("Specification")
        private List<?> Specification;
        @SerializedName("ImagePaths")
        private List<?> ImagePaths;
        /**
         * The only typed list in ProductBean. Each JSON array element becomes an ExchangeBean. The
         * getter hands back this same list, so changes made through it change the product.
         */
        @SerializedName("Exchange")
        private List<ExchangeBean> Exchange;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(String categoryId) {
            CategoryId = categoryId;
        }

        public Integer getIndex() {
            return Index;
        }

        public void setIndex(Integer index) {
            Index = index;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public String getEditorId() {
            return EditorId;
        }

        public void setEditorId(String editorId) {
            EditorId = editorId;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }

        public void setUpdateDate(String updateDate) {
            UpdateDate = updateDate;
        }

        public Boolean getDeleted() {
            return Deleted;
        }

        public void setDeleted(Boolean deleted) {
            Deleted = deleted;
        }

        public Integer getValue() {
            return Value;
        }

        public void setValue(Integer value) {
            Value = value;
        }

        public Integer getShippingType() {
            return ShippingType;
        }

        public void setShippingType(Integer shippingType) {
            ShippingType = shippingType;
        }

        public List<?> getSpecification() {
            return Specification;
        }

        public void setSpecification(List<?> specification) {
            Specification = specification;
        }

        public List<?> getImagePaths() {
            return ImagePaths;
        }

        public void setImagePaths(List<?> imagePaths) {
            ImagePaths = imagePaths;
        }

        public List<ExchangeBean> getExchange() {
            return Exchange;
        }

        public void setExchange(List<ExchangeBean> exchange) {
            Exchange = exchange;
        }

        /**
         * Holds four integer values per exchange entry. Each is null when its key is absent, and a
         * non-integer JSON number in any of them makes Gson fail the parse.
         */
        public static class ExchangeBean {

            @SerializedName("Type")
            private Integer Type;
            @SerializedName("SubscriptionLevel")
            private Integer SubscriptionLevel;
            @SerializedName("Point")
            private Integer Point;
            @SerializedName("Cash")
            private Integer Cash;

            public Integer getSubscriptionLevel() {
                return SubscriptionLevel;
            }

            public void setSubscriptionLevel(Integer subscriptionLevel) {
                SubscriptionLevel = subscriptionLevel;
            }

            public Integer getType() {
                return Type;
            }

            public void setType(Integer type) {
                Type = type;
            }

            public Integer getPoint() {
                return Point;
            }

            public void setPoint(Integer point) {
                Point = point;
            }

            public Integer getCash() {
                return Cash;
            }

            public void setCash(Integer cash) {
                Cash = cash;
            }
        }
    }

    /**
     * The nested "UserAccount" object. Apart from the three nested classes and the Gps list, every
     * field is a plain String, Integer or Boolean mapped one-to-one from a JSON key of the same
     * name.
     */
    public static class UserAccountBean {

        @SerializedName("ID")
        private Integer ID;
        @SerializedName("Email")
        private String Email;
        @SerializedName("FirstName")
        private String FirstName;
        @SerializedName("LastName")
        private String LastName;
        @SerializedName("Name")
        private String Name;
        @SerializedName("About")
        private String About;
        /**
         * Location and Verification are separate nested objects. They are null when the JSON omits
         * them, even if other account fields are present.
         */
        @SerializedName("Location")
        private LocationBean Location;
        @SerializedName("Address")
        private String Address;
        @SerializedName("Verified")
        private Boolean Verified;
        @SerializedName("Status")
        private Integer Status;
        @SerializedName("Verification")
        private VerificationBean Verification;
        @SerializedName("Level")
        private Integer Level;
        @SerializedName("Type")
        private Integer Type;
        @SerializedName("LastActivityDay")
        private Integer LastActivityDay;
        @SerializedName("Description")
        private String Description;
        @SerializedName("OnlineStatus")
        private Integer OnlineStatus;
        @SerializedName("DKey")
        private String DKey;
        /**
         * The field keeps the JSON name IsStore, but the accessors are getStore and setStore.
         * Search for those names when tracing uses.
         */
        @SerializedName("IsStore")
        private Boolean IsStore;
        @SerializedName("Mobile")
        private String Mobile;
        @SerializedName("SubscriptionLevel")
        private Integer SubscriptionLevel;
        @SerializedName("SubscriptionStartTime")
        private String SubscriptionStartTime;
        @SerializedName("SubscriptionEndTime")
        private String SubscriptionEndTime;
        @SerializedName("Role")
        private Integer Role;
        @SerializedName("LastLoginTime")
        private String LastLoginTime;
        @SerializedName("MyPayMerchantLinkStatus")
        private Integer MyPayMerchantLinkStatus;
        /**
         * Each element must be a whole number within int range. A fractional value in the array
         * makes Gson's parse fail instead of truncating.
         */
        @SerializedName("Gps")
        private List<Integer> Gps;

        /**
         * Together with the other Receiver fields, ReceiverName stores the address parts
         * separately. Nothing here joins or checks them against ReceiverAddress.
         */
        @SerializedName("ReceiverName")
        private String ReceiverName;//收件人名称
        @SerializedName("ReceiverAddress")
        private String ReceiverAddress;//收件人地址
        @SerializedName("ReceiverCode")
        private String ReceiverCode;
        @SerializedName("ReceiverAddressCity")
        private String ReceiverAddressCity;//收件人的市級行政區
        @SerializedName("ReceiverAddressDistrict")
        private String ReceiverAddressDistrict;
        @SerializedName("ReceiverAddressPostalCode")
        private String ReceiverAddressPostalCode;
        @SerializedName("ReceiverAddressDetail")
        private String ReceiverAddressDetail;

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getReceiverName() {
            return ReceiverName;
        }

        public void setReceiverName(String receiverName) {
            ReceiverName = receiverName;
        }

        public String getReceiverAddress() {
            return ReceiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            ReceiverAddress = receiverAddress;
        }

        public String getReceiverCode() {
            return ReceiverCode;
        }

        public void setReceiverCode(String receiverCode) {
            ReceiverCode = receiverCode;
        }

        public String getReceiverAddressCity() {
            return ReceiverAddressCity;
        }

        public void setReceiverAddressCity(String receiverAddressCity) {
            ReceiverAddressCity = receiverAddressCity;
        }

        public String getReceiverAddressDistrict() {
            return ReceiverAddressDistrict;
        }

        public void setReceiverAddressDistrict(String receiverAddressDistrict) {
            ReceiverAddressDistrict = receiverAddressDistrict;
        }

        public String getReceiverAddressPostalCode() {
            return ReceiverAddressPostalCode;
        }

        public void setReceiverAddressPostalCode(String receiverAddressPostalCode) {
            ReceiverAddressPostalCode = receiverAddressPostalCode;
        }

        public String getReceiverAddressDetail() {
            return ReceiverAddressDetail;
        }

        public void setReceiverAddressDetail(String receiverAddressDetail) {
            ReceiverAddressDetail = receiverAddressDetail;
        }

        public Integer getID() {
            return ID;
        }

        public void setID(Integer ID) {
            this.ID = ID;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getAbout() {
            return About;
        }

        public void setAbout(String About) {
            this.About = About;
        }

        public LocationBean getLocation() {
            return Location;
        }

        public void setLocation(LocationBean Location) {
            this.Location = Location;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public Boolean getVerified() {
            return Verified;
        }

        public void setVerified(Boolean Verified) {
            this.Verified = Verified;
        }

        public Integer getStatus() {
            return Status;
        }

        public void setStatus(Integer Status) {
            this.Status = Status;
        }

        public VerificationBean getVerification() {
            return Verification;
        }

        public void setVerification(VerificationBean Verification) {
            this.Verification = Verification;
        }

        public Integer getLevel() {
            return Level;
        }

        public void setLevel(Integer Level) {
            this.Level = Level;
        }

        public Integer getType() {
            return Type;
        }

        public void setType(Integer Type) {
            this.Type = Type;
        }

        public Integer getLastActivityDay() {
            return LastActivityDay;
        }

        public void setLastActivityDay(Integer LastActivityDay) {
            this.LastActivityDay = LastActivityDay;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public Integer getOnlineStatus() {
            return OnlineStatus;
        }

        public void setOnlineStatus(Integer OnlineStatus) {
            this.OnlineStatus = OnlineStatus;
        }

        public String getDKey() {
            return DKey;
        }

        public void setDKey(String DKey) {
            this.DKey = DKey;
        }

        /**
         * Returns the boxed IsStore value, which is null when absent. Using it directly in an if
         * condition unboxes it and can throw.
         */
        public Boolean getStore() {
            return IsStore;
        }

        public void setStore(Boolean Store) {
            IsStore = Store;
        }

        public Integer getSubscriptionLevel() {
            return SubscriptionLevel;
        }

        public void setSubscriptionLevel(Integer SubscriptionLevel) {
            this.SubscriptionLevel = SubscriptionLevel;
        }

        public String getSubscriptionStartTime() {
            return SubscriptionStartTime;
        }

        public void setSubscriptionStartTime(String SubscriptionStartTime) {
            this.SubscriptionStartTime = SubscriptionStartTime;
        }

        public String getSubscriptionEndTime() {
            return SubscriptionEndTime;
        }

        public void setSubscriptionEndTime(String SubscriptionEndTime) {
            this.SubscriptionEndTime = SubscriptionEndTime;
        }

        public Integer getRole() {
            return Role;
        }

        public void setRole(Integer Role) {
            this.Role = Role;
        }

        public String getLastLoginTime() {
            return LastLoginTime;
        }

        public void setLastLoginTime(String LastLoginTime) {
            this.LastLoginTime = LastLoginTime;
        }

        public Integer getMyPayMerchantLinkStatus() {
            return MyPayMerchantLinkStatus;
        }

        public void setMyPayMerchantLinkStatus(Integer MyPayMerchantLinkStatus) {
            this.MyPayMerchantLinkStatus = MyPayMerchantLinkStatus;
        }

        public List<Integer> getGps() {
            return Gps;
        }

        public void setGps(List<Integer> Gps) {
            this.Gps = Gps;
        }

        /**
         * Three plain strings from the "Location" object. None of them is derived from the
         * separate Address field or from Gps.
         */
        public static class LocationBean {

            @SerializedName("Country")
            private String Country;
            @SerializedName("AdministrativeArea")
            private String AdministrativeArea;
            @SerializedName("City")
            private String City;

            public String getCountry() {
                return Country;
            }

            public void setCountry(String Country) {
                this.Country = Country;
            }

            public String getAdministrativeArea() {
                return AdministrativeArea;
            }

            public void setAdministrativeArea(String AdministrativeArea) {
                this.AdministrativeArea = AdministrativeArea;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }
        }

        /**
         * Its Email field maps the "Email" key inside "Verification", separate from
         * UserAccountBean's own "Email". The two are parsed independently and never synced.
         */
        public static class VerificationBean {

            @SerializedName("Email")
            private String Email;
            @SerializedName("EmailVerified")
            private Boolean EmailVerified;
            @SerializedName("PhoneNumber")
            private String PhoneNumber;
            @SerializedName("PhoneNumberVerified")
            private Boolean PhoneNumberVerified;

            public String getEmail() {
                return Email;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public Boolean getEmailVerified() {
                return EmailVerified;
            }

            public void setEmailVerified(Boolean EmailVerified) {
                this.EmailVerified = EmailVerified;
            }

            public String getPhoneNumber() {
                return PhoneNumber;
            }

            public void setPhoneNumber(String PhoneNumber) {
                this.PhoneNumber = PhoneNumber;
            }

            public Boolean getPhoneNumberVerified() {
                return PhoneNumberVerified;
            }

            public void setPhoneNumberVerified(Boolean PhoneNumberVerified) {
                this.PhoneNumberVerified = PhoneNumberVerified;
            }
        }
    }
}

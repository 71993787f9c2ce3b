/*
 * Holds one match record that Gson parses from JSON. The record has an Id and a Time string, the
 * ProposeUid/ProposePid and BeenProposeUid/BeenProposePid values, a full product snapshot for each
 * side and a Double Score. Gson fills the private fields by reflection through the keys fixed by
 * @SerializedName. Callers read them through getters where a class declares them, and since there
 * are no setters nothing here changes them after parsing. ProposeProductBean and
 * BeenProposeProductBean map the same JSON product shape, but each has its own nested location,
 * owner, wants and colour types. Every number and flag is a wrapper type, so a missing key reads
 * back as null.
 */
package com.mimetor.swapub.ai.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds instances through the implicit no-arg constructor. Nothing here checks the parsed
 * values, so ids, score and time hold whatever the JSON carried, including null.
 */
public class AiMatchChangeList {

    /**
     * Id : string
     * ProposeUid : 0
     * ProposePid : string
     * ProposeProduct : {"_id":"string","ProductName":"string","Location":{"Country":"string","City":"string","AdministrativeArea":"string"},"LastUpdateDate":"string","Owner":{"Mobile":"string","ReceiverName":"string","ReceiverAddress":"string","ReceiverCode":"string","ReceiverAddressCity":"string","ReceiverAddressDistrict":"string","ReceiverAddressPostalCode":"string","ReceiverAddressDetail":"string","ID":0,"FirstName":"string","LastName":"string","Name":"string","Level":0,"Location":{"Country":"string","City":"string","AdministrativeArea":"string"},"Type":0,"LastActivityDay":0,"OnlineStatus":0,"DKey":"string","IsStore":true,"SubscriptionLevel":0,"SubscriptionStartTime":"string","SubscriptionEndTime":"string","Status":0,"Verified":true,"MyPayMerchantLinkStatus":0},"Wants":{"MoneyInfo":{"Type":"string","Value":0},"Data":["string"],"DataSize":0},"Status":0,"StatusArgu1":0,"StatusArgu2":0,"IsStore":true,"IsDirect":true,"LikeStatus":true,"IsTracked":true,"ExposureId":"string","PictureUrls":["string"],"PictureColors":[{"B":0,"G":0,"R":0}]}
     * BeenProposeUid : 0
     * BeenProposePid : string
     * BeenProposeProduct : {"_id":"string","ProductName":"string","Location":{"Country":"string","City":"string","AdministrativeArea":"string"},"LastUpdateDate":"string","Owner":{"Mobile":"string","ReceiverName":"string","ReceiverAddress":"string","ReceiverCode":"string","ReceiverAddressCity":"string","ReceiverAddressDistrict":"string","ReceiverAddressPostalCode":"string","ReceiverAddressDetail":"string","ID":0,"FirstName":"string","LastName":"string","Name":"string","Level":0,"Location":{"Country":"string","City":"string","AdministrativeArea":"string"},"Type":0,"LastActivityDay":0,"OnlineStatus":0,"DKey":"string","IsStore":true,"SubscriptionLevel":0,"SubscriptionStartTime":"string","SubscriptionEndTime":"string","Status":0,"Verified":true,"MyPayMerchantLinkStatus":0},"Wants":{"MoneyInfo":{"Type":"string","Value":0},"Data":["string"],"DataSize":0},"Status":0,"StatusArgu1":0,"StatusArgu2":0,"IsStore":true,"IsDirect":true,"LikeStatus":true,"IsTracked":true,"ExposureId":"string","PictureUrls":["string"],"PictureColors":[{"B":0,"G":0,"R":0}]}
     * Score : 0
     * Time : string
     */

    @SerializedName("Id")
    private String Id;
    /**
     * ProposeUid is an Integer, so a non-integral JSON number such as 1.5, or one outside the int
     * range, makes Gson throw for the whole record instead of truncating the value.
     */
    @SerializedName("ProposeUid")
    private Integer ProposeUid;
    /**
     * This is kept as a plain string beside ProposeProduct. Nothing here checks that it equals
     * that product's _id.
     */
    @SerializedName("ProposePid")
    private String ProposePid;
    /**
     * The nested product is parsed in the same pass. If the key is absent or null, this stays
     * null, so a chain such as getProposeProduct().getOwner() needs a null check first.
     */
    @SerializedName("ProposeProduct")
    private ProposeProductBean ProposeProduct;
    /**
     * This mirrors ProposeUid for the other side and has the same Integer parsing limits.
     */
    @SerializedName("BeenProposeUid")
    private Integer BeenProposeUid;
    @SerializedName("BeenProposePid")
    private String BeenProposePid;
    /**
     * This is typed with BeenProposeProductBean rather than ProposeProductBean, so code written
     * for one side's product cannot take the other side's object.
     */
    @SerializedName("BeenProposeProduct")
    private BeenProposeProductBean BeenProposeProduct;
    /**
     * Double keeps fractional scores. Unboxing getScore() into a primitive double throws
     * NullPointerException when the key was missing.
     */
    @SerializedName("Score")
    private Double Score;
    /**
     * The time is kept as raw text with no parsing here, so its format is whatever the JSON sent
     * and any comparison made on it is a string comparison.
     */
    @SerializedName("Time")
    private String Time;

    public String getId() {
        return Id;
    }

    public Integer getProposeUid() {
        return ProposeUid;
    }

    public String getProposePid() {
        return ProposePid;
    }

    public ProposeProductBean getProposeProduct() {
        return ProposeProduct;
    }

    public Integer getBeenProposeUid() {
        return BeenProposeUid;
    }

    public String getBeenProposePid() {
        return BeenProposePid;
    }

    public BeenProposeProductBean getBeenProposeProduct() {
        return BeenProposeProduct;
    }

    /**
     * This returns the boxed value as stored, which is null when Score was absent or JSON null.
     */
    public Double getScore() {
        return Score;
    }

    public String getTime() {
        return Time;
    }

    /**
     * ProposeProductBean holds the proposing side's product. The JSON key "_id" maps to the field
     * id, read through getId. Its own getters cover every top-level field. Its nested
     * LocationBean, OwnerBean, WantsBean and PictureColorsBean declare no getters, so their values
     * can be read only from code inside AiMatchChangeList, which Java lets reach private members
     * of nested classes, or by reflection.
     */
    public static class ProposeProductBean {
        /**
         * _id : string
         * ProductName : string
         * Location : {"Country":"string","City":"string","AdministrativeArea":"string"}
         * LastUpdateDate : string
         * Owner : {"Mobile":"string","ReceiverName":"string","ReceiverAddress":"string","ReceiverCode":"string","ReceiverAddressCity":"string","ReceiverAddressDistrict":"string","ReceiverAddressPostalCode":"string","ReceiverAddressDetail":"string","ID":0,"FirstName":"string","LastName":"string","Name":"string","Level":0,"Location":{"Country":"string","City":"string","AdministrativeArea":"string"},"Type":0,"LastActivityDay":0,"OnlineStatus":0,"DKey":"string","IsStore":true,"SubscriptionLevel":0,"SubscriptionStartTime":"string","SubscriptionEndTime":"string","Status":0,"Verified":true,"MyPayMerchantLinkStatus":0}
         * Wants : {"MoneyInfo":{"Type":"string","Value":0},"Data":["string"],"DataSize":0}
         * Status : 0
         * StatusArgu1 : 0
         * StatusArgu2 : 0
         * IsStore : true
         * IsDirect : true
         * LikeStatus : true
         * IsTracked : true
         * ExposureId : string
         * PictureUrls : ["string"]
         * PictureColors : [{"B":0,"G":0,"R":0}]
         */

        @SerializedName("_id")
        private String id;
        /**
         * The Java field names in this bean can be renamed freely, because Gson matches the
         * annotation string. Changing the annotation string itself stops that key from being read.
         */
        @SerializedName("ProductName")
        private String ProductName;
        @SerializedName("Location")
        private LocationBean Location;
        @SerializedName("LastUpdateDate")
        private String LastUpdateDate;
        /**
         * This resolves to ProposeProductBean.OwnerBean, a type distinct from
         * BeenProposeProductBean.OwnerBean even though both map the same keys.
         */
        @SerializedName("Owner")
        private OwnerBean Owner;
        @SerializedName("Wants")
        private WantsBean Wants;
        /**
         * Status and the two StatusArgu values are separate Integers. Each stays null when its key
         * is absent, which is different from a parsed 0.
         */
        @SerializedName("Status")
        private Integer Status;
        @SerializedName("StatusArgu1")
        private Integer StatusArgu1;
        @SerializedName("StatusArgu2")
        private Integer StatusArgu2;
        /**
         * The Boolean flags here use getters named getStore, getDirect and getTracked. Gson
         * ignores getters, so those names have no effect on parsing.
         */
        @SerializedName("IsStore")
        private Boolean IsStore;
        @SerializedName("IsDirect")
        private Boolean IsDirect;
        @SerializedName("LikeStatus")
        private Boolean LikeStatus;
        @SerializedName("IsTracked")
        private Boolean IsTracked;
        @SerializedName("ExposureId")
        private String ExposureId;
        /**
         * PictureUrls and PictureColors are parsed independently. Nothing here ties their lengths
         * or order together.
         */
        @SerializedName("PictureUrls")
        private List<String> PictureUrls;
        @SerializedName("PictureColors")
        private List<PictureColorsBean> PictureColors;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return ProductName;
        }

        public LocationBean getLocation() {
            return Location;
        }

        public String getLastUpdateDate() {
            return LastUpdateDate;
        }

        public OwnerBean getOwner() {
            return Owner;
        }

        public WantsBean getWants() {
            return Wants;
        }

        public Integer getStatus() {
            return Status;
        }

        public Integer getStatusArgu1() {
            return StatusArgu1;
        }

        public Integer getStatusArgu2() {
            return StatusArgu2;
        }

        /**
         * Writing if (bean.getStore()) unboxes the value and throws NullPointerException when
         * IsStore was absent. Boolean.TRUE.equals(bean.getStore()) avoids that.
         */
        public Boolean getStore() {
            return IsStore;
        }

        public Boolean getDirect() {
            return IsDirect;
        }

        public Boolean getLikeStatus() {
            return LikeStatus;
        }

        public Boolean getTracked() {
            return IsTracked;
        }

        public String getExposureId() {
            return ExposureId;
        }

        /**
         * This returns the list Gson built, not a copy, so edits made through it change this
         * object for every later reader.
         */
        public List<String> getPictureUrls() {
            return PictureUrls;
        }

        public List<PictureColorsBean> getPictureColors() {
            return PictureColors;
        }

        /**
         * This is the product-level location and is a separate class from OwnerBean.LocationBean,
         * though both map Country, City and AdministrativeArea.
         */
        public static class LocationBean {
            /**
             * Country : string
             * City : string
             * AdministrativeArea : string
             */

            @SerializedName("Country")
            private String Country;
            @SerializedName("City")
            private String City;
            @SerializedName("AdministrativeArea")
            private String AdministrativeArea;
        }

        /**
         * This maps the owner's profile and receiver fields. Unlike its BeenProposeProductBean
         * counterpart it has no getters.
         */
        public static class OwnerBean {
            /**
             * Mobile : string
             * ReceiverName : string
             * ReceiverAddress : string
             * ReceiverCode : string
             * ReceiverAddressCity : string
             * ReceiverAddressDistrict : string
             * ReceiverAddressPostalCode : string
             * ReceiverAddressDetail : string
             * ID : 0
             * FirstName : string
             * LastName : string
             * Name : string
             * Level : 0
             * Location : {"Country":"string","City":"string","AdministrativeArea":"string"}
             * Type : 0
             * LastActivityDay : 0
             * OnlineStatus : 0
             * DKey : string
             * IsStore : true
             * SubscriptionLevel : 0
             * SubscriptionStartTime : string
             * SubscriptionEndTime : string
             * Status : 0
             * Verified : true
             * MyPayMerchantLinkStatus : 0
             */

            @SerializedName("Mobile")
            private String Mobile;
            @SerializedName("ReceiverName")
            private String ReceiverName;
            @SerializedName("ReceiverAddress")
            private String ReceiverAddress;
            @SerializedName("ReceiverCode")
            private String ReceiverCode;
            @SerializedName("ReceiverAddressCity")
            private String ReceiverAddressCity;
            @SerializedName("ReceiverAddressDistrict")
            private String ReceiverAddressDistrict;
            @SerializedName("ReceiverAddressPostalCode")
            private String ReceiverAddressPostalCode;
            @SerializedName("ReceiverAddressDetail")
            private String ReceiverAddressDetail;
            /**
             * ID is an Integer and is subject to the same non-integral and int-range failure as
             * the other Integer fields.
             */
            @SerializedName("ID")
            private Integer ID;
            @SerializedName("FirstName")
            private String FirstName;
            @SerializedName("LastName")
            private String LastName;
            @SerializedName("Name")
            private String Name;
            @SerializedName("Level")
            private Integer Level;
            /**
             * Inside OwnerBean, the simple name LocationBean resolves to OwnerBean's own member
             * class, not the product-level one, because Java looks in the nearest enclosing
             * declaration first.
             */
            @SerializedName("Location")
            private LocationBean Location;
            @SerializedName("Type")
            private Integer Type;
            /**
             * LastActivityDay is a Double here, so fractional JSON numbers parse. The owner bean
             * in ExchangeAiDatas declares it as Integer instead.
             */
            @SerializedName("LastActivityDay")
            private Double LastActivityDay;
            @SerializedName("OnlineStatus")
            private Integer OnlineStatus;
            @SerializedName("DKey")
            private String DKey;
            @SerializedName("IsStore")
            private Boolean IsStore;
            @SerializedName("SubscriptionLevel")
            private Integer SubscriptionLevel;
            @SerializedName("SubscriptionStartTime")
            private String SubscriptionStartTime;
            @SerializedName("SubscriptionEndTime")
            private String SubscriptionEndTime;
            @SerializedName("Status")
            private Integer Status;
            @SerializedName("Verified")
            private Boolean Verified;
            @SerializedName("MyPayMerchantLinkStatus")
            private Integer MyPayMerchantLinkStatus;

            public static class LocationBean {
                /**
                 * Country : string
                 * City : string
                 * AdministrativeArea : string
                 */

                @SerializedName("Country")
                private String Country;
                @SerializedName("City")
                private String City;
                @SerializedName("AdministrativeArea")
                private String AdministrativeArea;
            }
        }

        /**
         * WantsBean groups MoneyInfo, Data and DataSize. DataSize is stored exactly as sent and is
         * not computed from Data's length.
         */
        public static class WantsBean {
            /**
             * MoneyInfo : {"Type":"string","Value":0}
             * Data : ["string"]
             * DataSize : 0
             */

            @SerializedName("MoneyInfo")
            private MoneyInfoBean MoneyInfo;
            @SerializedName("DataSize")
            private Integer DataSize;
            /**
             * Data is List<?>, so Gson has no element type and builds plain Objects: JSON strings
             * become String, numbers become Double and objects become maps. The
             * BeenProposeProductBean counterpart is List<String> instead.
             */
            @SerializedName("Data")
            private List<?> Data;

            /**
             * MoneyInfoBean has Type as text and Value as an Integer, so a fractional Value makes
             * parsing fail.
             */
            public static class MoneyInfoBean {
                /**
                 * Type : string
                 * Value : 0
                 */

                @SerializedName("Type")
                private String Type;
                @SerializedName("Value")
                private Integer Value;
            }
        }

        /**
         * Each element holds B, G and R as Integers. Gson matches by key, so their order in the
         * JSON does not matter.
         */
        public static class PictureColorsBean {
            /**
             * B : 0
             * G : 0
             * R : 0
             */

            @SerializedName("B")
            private Integer B;
            @SerializedName("G")
            private Integer G;
            @SerializedName("R")
            private Integer R;
        }
    }

    /**
     * BeenProposeProductBean maps the same JSON keys as ProposeProductBean but differs in two
     * ways: its OwnerBean has getters and its WantsBean.Data is List<String>. The two classes
     * share no supertype, so logic applied to both sides must handle each type separately.
     */
    public static class BeenProposeProductBean {
        /**
         * _id : string
         * ProductName : string
         * Location : {"Country":"string","City":"string","AdministrativeArea":"string"}
         * LastUpdateDate : string
         * Owner : {"Mobile":"string","ReceiverName":"string","ReceiverAddress":"string","ReceiverCode":"string","ReceiverAddressCity":"string","ReceiverAddressDistrict":"string","ReceiverAddressPostalCode":"string","ReceiverAddressDetail":"string","ID":0,"FirstName":"string","LastName":"string","Name":"string","Level":0,"Location":{"Country":"string","City":"string","AdministrativeArea":"string"},"Type":0,"LastActivityDay":0,"OnlineStatus":0,"DKey":"string","IsStore":true,"SubscriptionLevel":0,"SubscriptionStartTime":"string","SubscriptionEndTime":"string","Status":0,"Verified":true,"MyPayMerchantLinkStatus":0}
         * Wants : {"MoneyInfo":{"Type":"string","Value":0},"Data":["string"],"DataSize":0}
         * Status : 0
         * StatusArgu1 : 0
         * StatusArgu2 : 0
         * IsStore : true
         * IsDirect : true
         * LikeStatus : true
         * IsTracked : true
         * ExposureId : string
         * PictureUrls : ["string"]
         * PictureColors : [{"B":0,"G":0,"R":0}]
         */

        @SerializedName("_id")
        private String id;
        @SerializedName("ProductName")
        private String ProductName;
        @SerializedName("Location")
        private LocationBean Location;
        @SerializedName("LastUpdateDate")
        private String LastUpdateDate;
        @SerializedName("Owner")
        private OwnerBean Owner;
        @SerializedName("Wants")
        private WantsBean Wants;
        @SerializedName("Status")
        private Integer Status;
        @SerializedName("StatusArgu1")
        private Integer StatusArgu1;
        @SerializedName("StatusArgu2")
        private Integer StatusArgu2;
        @SerializedName("IsStore")
        private Boolean IsStore;
        @SerializedName("IsDirect")
        private Boolean IsDirect;
        @SerializedName("LikeStatus")
        private Boolean LikeStatus;
        @SerializedName("IsTracked")
        private Boolean IsTracked;
        @SerializedName("ExposureId")
        private String ExposureId;
        @SerializedName("PictureUrls")
        private List<String> PictureUrls;
        /**
         * The PictureColorsBean type referenced here is BeenProposeProductBean.PictureColorsBean,
         * not the class of the same name under ProposeProductBean.
         */
        @SerializedName("PictureColors")
        private List<PictureColorsBean> PictureColors;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return ProductName;
        }

        public LocationBean getLocation() {
            return Location;
        }

        public String getLastUpdateDate() {
            return LastUpdateDate;
        }

        public OwnerBean getOwner() {
            return Owner;
        }

        public WantsBean getWants() {
            return Wants;
        }

        public Integer getStatus() {
            return Status;
        }

        public Integer getStatusArgu1() {
            return StatusArgu1;
        }

        public Integer getStatusArgu2() {
            return StatusArgu2;
        }

        public Boolean getStore() {
            return IsStore;
        }

        public Boolean getDirect() {
            return IsDirect;
        }

        public Boolean getLikeStatus() {
            return LikeStatus;
        }

        public Boolean getTracked() {
            return IsTracked;
        }

        public String getExposureId() {
            return ExposureId;
        }

        public List<String> getPictureUrls() {
            return PictureUrls;
        }

        public List<PictureColorsBean> getPictureColors() {
            return PictureColors;
        }

        public static class LocationBean {
            /**
             * Country : string
             * City : string
             * AdministrativeArea : string
             */

            @SerializedName("Country")
            private String Country;
            @SerializedName("City")
            private String City;
            @SerializedName("AdministrativeArea")
            private String AdministrativeArea;
        }

        /**
         * This owner bean declares a getter for each of its fields, so callers can read the
         * profile and receiver data directly.
         */
        public static class OwnerBean {
            /**
             * Mobile : string
             * ReceiverName : string
             * ReceiverAddress : string
             * ReceiverCode : string
             * ReceiverAddressCity : string
             * ReceiverAddressDistrict : string
             * ReceiverAddressPostalCode : string
             * ReceiverAddressDetail : string
             * ID : 0
             * FirstName : string
             * LastName : string
             * Name : string
             * Level : 0
             * Location : {"Country":"string","City":"string","AdministrativeArea":"string"}
             * Type : 0
             * LastActivityDay : 0
             * OnlineStatus : 0
             * DKey : string
             * IsStore : true
             * SubscriptionLevel : 0
             * SubscriptionStartTime : string
             * SubscriptionEndTime : string
             * Status : 0
             * Verified : true
             * MyPayMerchantLinkStatus : 0
             */

            @SerializedName("Mobile")
            private String Mobile;
            @SerializedName("ReceiverName")
            private String ReceiverName;
            @SerializedName("ReceiverAddress")
            private String ReceiverAddress;
            @SerializedName("ReceiverCode")
            private String ReceiverCode;
            @SerializedName("ReceiverAddressCity")
            private String ReceiverAddressCity;
            @SerializedName("ReceiverAddressDistrict")
            private String ReceiverAddressDistrict;
            @SerializedName("ReceiverAddressPostalCode")
            private String ReceiverAddressPostalCode;
            @SerializedName("ReceiverAddressDetail")
            private String ReceiverAddressDetail;
            @SerializedName("ID")
            private Integer ID;
            @SerializedName("FirstName")
            private String FirstName;
            @SerializedName("LastName")
            private String LastName;
            @SerializedName("Name")
            private String Name;
            @SerializedName("Level")
            private Integer Level;
            @SerializedName("Location")
            private LocationBean Location;
            @SerializedName("Type")
            private Integer Type;
            @SerializedName("LastActivityDay")
            private Double LastActivityDay;
            @SerializedName("OnlineStatus")
            private Integer OnlineStatus;
            @SerializedName("DKey")
            private String DKey;
            @SerializedName("IsStore")
            private Boolean IsStore;
            @SerializedName("SubscriptionLevel")
            private Integer SubscriptionLevel;
            @SerializedName("SubscriptionStartTime")
            private String SubscriptionStartTime;
            @SerializedName("SubscriptionEndTime")
            private String SubscriptionEndTime;
            @SerializedName("Status")
            private Integer Status;
            @SerializedName("Verified")
            private Boolean Verified;
            @SerializedName("MyPayMerchantLinkStatus")
            private Integer MyPayMerchantLinkStatus;

            /**
             * The receiver getters below each return their string untouched. Nothing here joins or
             * checks address parts, so absent parts come back as null.
             */
            public String getMobile() {
                return Mobile;
            }

            public String getReceiverName() {
                return ReceiverName;
            }

            public String getReceiverAddress() {
                return ReceiverAddress;
            }

            public String getReceiverCode() {
                return ReceiverCode;
            }

            public String getReceiverAddressCity() {
                return ReceiverAddressCity;
            }

            public String getReceiverAddressDistrict() {
                return ReceiverAddressDistrict;
            }

            public String getReceiverAddressPostalCode() {
                return ReceiverAddressPostalCode;
            }

            public String getReceiverAddressDetail() {
                return ReceiverAddressDetail;
            }

            public Integer getID() {
                return ID;
            }

            public String getFirstName() {
                return FirstName;
            }

            public String getLastName() {
                return LastName;
            }

            public String getName() {
                return Name;
            }

            /**
             * This returns OwnerBean.LocationBean, which itself declares no getters.
             */
            public LocationBean getLocation() {
                return Location;
            }

            /**
             * The Boolean getters here return null when the key was absent, so unboxing them in a
             * condition throws NullPointerException.
             */
            public Boolean getVerified() {
                return Verified;
            }

            public Integer getStatus() {
                return Status;
            }

            public Integer getLevel() {
                return Level;
            }

            public Integer getType() {
                return Type;
            }

            /**
             * Returning Double, this unboxes to a primitive safely only after a null check.
             */
            public Double getLastActivityDay() {
                return LastActivityDay;
            }

            public Integer getOnlineStatus() {
                return OnlineStatus;
            }

            public String getDKey() {
                return DKey;
            }

            public Boolean getStore() {
                return IsStore;
            }

            public Integer getSubscriptionLevel() {
                return SubscriptionLevel;
            }

            /**
             * The start and end times are raw strings. Nothing here parses or orders them.
             */
            public String getSubscriptionStartTime() {
                return SubscriptionStartTime;
            }

            public String getSubscriptionEndTime() {
                return SubscriptionEndTime;
            }

            public Integer getMyPayMerchantLinkStatus() {
                return MyPayMerchantLinkStatus;
            }

            /**
             * This is the owner's own location class. The Location field above resolves to it
             * rather than to the product-level LocationBean.
             */
            public static class LocationBean {
                /**
                 * Country : string
                 * City : string
                 * AdministrativeArea : string
                 */

                @SerializedName("Country")
                private String Country;
                @SerializedName("City")
                private String City;
                @SerializedName("AdministrativeArea")
                private String AdministrativeArea;
            }
        }

        /**
         * Data is List<String>. Gson turns JSON numbers or booleans in the array into their text,
         * while a nested object element makes parsing fail.
         */
        public static class WantsBean {
            /**
             * MoneyInfo : {"Type":"string","Value":0}
             * Data : ["string"]
             * DataSize : 0
             */

            @SerializedName("MoneyInfo")
            private MoneyInfoBean MoneyInfo;
            @SerializedName("DataSize")
            private Integer DataSize;
            @SerializedName("Data")
            private List<String> Data;

            /**
             * This has the same shape as the other MoneyInfoBean, but it is a separate class under
             * this product type.
             */
            public static class MoneyInfoBean {
                /**
                 * Type : string
                 * Value : 0
                 */

                @SerializedName("Type")
                private String Type;
                @SerializedName("Value")
                private Integer Value;
            }
        }

        /**
         * This colour bean is a separate type from ProposeProductBean.PictureColorsBean and has
         * the same B, G and R Integer keys.
         */
        public static class PictureColorsBean {
            /**
             * B : 0
             * G : 0
             * R : 0
             */

            @SerializedName("B")
            private Integer B;
            @SerializedName("G")
            private Integer G;
            @SerializedName("R")
            private Integer R;
        }
    }
}

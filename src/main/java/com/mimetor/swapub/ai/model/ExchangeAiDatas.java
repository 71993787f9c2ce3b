/*
 * Holds one parsed path result and shares it across the app through a single static slot. Gson
 * fills PairPaths, IsChanged and Score, and the object also carries animationType and isTitle,
 * which can be set after parsing. For other code to see a parsed object, it must be passed to
 * setExchangeAiDatas, after which getInstance returns it. Before that, getInstance creates and
 * keeps an empty object whose PairPaths and Score are null.
 */
package com.mimetor.swapub.ai.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeAiDatas {


    /**
     * The JSON key is "MatchPath", not the field name. Each inner list is one sequence of
     * PairPathsBean entries, and the whole field is null when the key is absent.
     */
    @SerializedName("MatchPath")
    private List<List<PairPathsBean>> PairPaths;
    /**
     * As a primitive boolean, this stays false when the key is absent or null, so false cannot
     * tell a false value apart from a missing one.
     */
    @SerializedName("IsChanged")
    private boolean IsChanged;
    @SerializedName("Score")
    private Double Score;


    private boolean animationType;
    private int isTitle;



    /**
     * Gson skips static fields, so parsing never touches this slot directly. Only getInstance and
     * setExchangeAiDatas write it.
     */
    private static ExchangeAiDatas instance;

    //這是單例
    public static ExchangeAiDatas getInstance() {
        // The object is created lazily on the first call. It stays until setExchangeAiDatas stores
        // another one.
        if (instance == null) {
            instance = new ExchangeAiDatas();
        }
        return instance;
    }
    public void setExchangeAiDatas(ExchangeAiDatas exchangeAiDatas) {
        // This instance method writes the static slot and ignores its receiver, so
        // getInstance().setExchangeAiDatas(parsed) and parsed.setExchangeAiDatas(parsed) have the
        // same effect. Passing null makes the next getInstance build a fresh empty object.
        ExchangeAiDatas.instance = exchangeAiDatas;
    }

    /**
     * getInstance uses this constructor, and Gson also calls it when parsing, so primitive fields
     * start from their Java defaults.
     */
    public ExchangeAiDatas() {
    }

    public Double getScore() {
        return Score;
    }

    public List<List<PairPathsBean>> getPairPaths() {
        return PairPaths;
    }

    public boolean isChanged() {
        return IsChanged;
    }


    public boolean isAnimationType() {
        return animationType;
    }

    public void setAnimationType(boolean animationType) {
        this.animationType = animationType;
    }

    /**
     * Despite the name, this returns an int, written by setTitle.
     */
    public int isTitle() {
        return isTitle;
    }

    public void setTitle(int title) {
        isTitle = title;
    }

    /**
     * PairPathsBean is one product entry in a path. It has the same keys as the product beans in
     * AiMatchChangeList except ExposureId, and it is its own type.
     */
    public static class PairPathsBean {

        /**
         * PictureColors : [{"R":0,"G":0,"B":0}]
         * PictureUrls : ["string"]
         * LastUpdateDate : string
         * Owner : {"ID":0,"FirstName":"string","LastName":"string","Name":"string","Level":0,"Location":null,"Type":0,"LastActivityDay":0,"OnlineStatus":0,"DKey":null,"IsStore":false,"SubscriptionLevel":0,"SubscriptionStartTime":"string","SubscriptionEndTime":"string","Status":0,"Verified":false,"Mobile":"string","ReceiverName":"string","ReceiverAddress":"string","ReceiverCode":"string","ReceiverAddressCity":"string","ReceiverAddressDistrict":"string","ReceiverAddressPostalCode":"string","ReceiverAddressDetail":"string"}
         * _id : string
         * ProductName : string
         * Location : {"Country":"","City":"","AdministrativeArea":""}
         * Wants : {"Data":["111"],"MoneyInfo":{"Type":"","Value":0},"DataSize":1}
         * Status : 998
         * StatusArgu1 : -1
         * StatusArgu2 : -1
         * IsStore : false
         * IsDirect : false
         * LikeStatus : false
         * IsTracked : false
         */

        @SerializedName("LastUpdateDate")
        private String LastUpdateDate;
        @SerializedName("Owner")
        private OwnerBean Owner;
        @SerializedName("_id")
        private String id;
        @SerializedName("ProductName")
        private String ProductName;
        @SerializedName("Location")
        private LocationBean Location;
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
        @SerializedName("PictureColors")
        private List<PictureColorsBean> PictureColors;
        @SerializedName("PictureUrls")
        private List<String> PictureUrls;

        public String getLastUpdateDate() {
            return LastUpdateDate;
        }

        public OwnerBean getOwner() {
            return Owner;
        }

        public String getId() {
            return id;
        }

        public String getProductName() {
            return ProductName;
        }

        public LocationBean getLocation() {
            return Location;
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

        public List<String> getPictureUrls() {
            return PictureUrls;
        }

        public List<PictureColorsBean> getPictureColors() {
            return PictureColors;
        }

        /**
         * This owner bean declares no getters, so its fields can be read only from code inside
         * ExchangeAiDatas or by reflection.
         */
        public static class OwnerBean {
            /**
             * ID : 0
             * FirstName : string
             * LastName : string
             * Name : string
             * Level : 0
             * Location : null
             * Type : 0
             * LastActivityDay : 0
             * OnlineStatus : 0
             * DKey : null
             * IsStore : false
             * SubscriptionLevel : 0
             * SubscriptionStartTime : string
             * SubscriptionEndTime : string
             * Status : 0
             * Verified : false
             * Mobile : string
             * ReceiverName : string
             * ReceiverAddress : string
             * ReceiverCode : string
             * ReceiverAddressCity : string
             * ReceiverAddressDistrict : string
             * ReceiverAddressPostalCode : string
             * ReceiverAddressDetail : string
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
             * When the JSON sends null for Location or DKey, the matching field is null.
             */
            @SerializedName("Location")
            private LocationBean Location;
            @SerializedName("Type")
            private Integer Type;
            /**
             * LastActivityDay is an Integer here, so a fractional JSON number makes the whole
             * parse fail.
             */
            @SerializedName("LastActivityDay")
            private Integer LastActivityDay;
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
             * The owner's Location field resolves to this inner class, not the product-level
             * LocationBean below.
             */
            public static class LocationBean {
                /**
                 * Country :
                 * City :
                 * AdministrativeArea :
                 */

                @SerializedName("Country")
                private String Country;
                @SerializedName("City")
                private String City;
                @SerializedName("AdministrativeArea")
                private String AdministrativeArea;
            }
        }

        public static class LocationBean {
            /**
             * Country :
             * City :
             * AdministrativeArea :
             */

            @SerializedName("Country")
            private String Country;
            @SerializedName("City")
            private String City;
            @SerializedName("AdministrativeArea")
            private String AdministrativeArea;
        }

        public static class WantsBean {
            /**
             * Data : ["111"]
             * MoneyInfo : {"Type":"","Value":0}
             * DataSize : 1
             */

            @SerializedName("MoneyInfo")
            private MoneyInfoBean MoneyInfo;
            @SerializedName("DataSize")
            private Integer DataSize;
            /**
             * DataSize is not computed from this list, and nothing here checks that the two agree.
             */
            @SerializedName("Data")
            private List<String> Data;

            public static class MoneyInfoBean {
                /**
                 * Type :
                 * Value : 0
                 */

                @SerializedName("Type")
                private String Type;
                @SerializedName("Value")
                private Integer Value;
            }
        }

        /**
         * Fields are declared R, G, B, the reverse of the AiMatchChangeList beans. Gson matches by
         * key, so this order does not affect parsing.
         */
        public static class PictureColorsBean {
            /**
             * R : 45
             * G : 48
             * B : 35
             */

            @SerializedName("R")
            private Integer R;
            @SerializedName("G")
            private Integer G;
            @SerializedName("B")
            private Integer B;
        }
    }
}

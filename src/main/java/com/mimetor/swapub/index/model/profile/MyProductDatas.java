/*
 * Gson target for one product record and the objects nested inside it. Each @SerializedName ties a
 * field to its exact JSON key, so renaming a field is safe but changing an annotation breaks the
 * mapping. Gson fills the private fields by reflection and needs no setters. Every scalar is
 * boxed, so a key missing from the JSON leaves its field null rather than false or 0. The nested
 * types are static, so Gson can create them without an enclosing MyProductDatas instance.
 */
package com.mimetor.swapub.index.model.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyProductDatas {

    @SerializedName("AdUrl")
    private String AdUrl;
    @SerializedName("CreateDate")
    private String CreateDate;
    @SerializedName("Description")
    private String Description;
    /**
     * Boxed Boolean, so an absent key stays null and unboxing it straight into a boolean would
     * throw NullPointerException. The same holds for the other Boolean and Integer fields.
     */
    @SerializedName("FreeToGive")
    private Boolean FreeToGive;
    @SerializedName("HasUserMessage")
    private Boolean HasUserMessage;
    @SerializedName("HasUserPublicMessage")
    private Boolean HasUserPublicMessage;
    @SerializedName("IsChange")
    private Boolean IsChange;
    @SerializedName("IsDirect")
    private Boolean IsDirect;
    @SerializedName("IsStore")
    private Boolean IsStore;
    @SerializedName("LastUpdateDate")
    private String LastUpdateDate;
    @SerializedName("LikeCount")
    private Integer LikeCount;
    @SerializedName("LikeStatus")
    private Boolean LikeStatus;
    @SerializedName("OfferNum")
    private Integer OfferNum;
    /**
     * Filled from the nested "Owner" object through OwnerBean; stays null when that key is absent.
     */
    @SerializedName("Owner")
    private OwnerBean Owner;
    @SerializedName("ProductName")
    private String ProductName;
    @SerializedName("Status")
    private Integer Status;
    @SerializedName("SwapTarget")
    private SwapTargetBean SwapTarget;
    @SerializedName("Wants")
    private WantsBean Wants;
    @SerializedName("Coordinates")
    private CoordinatesBean Coordinates;
    /**
     * Resolves to MyProductDatas.LocationBean, the class declared at the bottom of this file.
     * OwnerBean.LocationBean is not in scope at this level.
     */
    @SerializedName("Location")
    private LocationBean Location;
    @SerializedName("StatusArgu1")
    private Integer StatusArgu1;
    @SerializedName("StatusArgu2")
    private Integer StatusArgu2;
    @SerializedName("TrackCount")
    private Integer TrackCount;
    @SerializedName("Weight")
    private Integer Weight;
    /**
     * The JSON key "_id" cannot be spelled as this field name, so the annotation maps it to id.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("MessageCount")
    private Integer MessageCount;
    /**
     * Gson builds one CategoriesBean per array element, in array order. An absent key leaves the
     * list null, not empty.
     */
    @SerializedName("Categories")
    private List<CategoriesBean> Categories;
    @SerializedName("PictureColors")
    private List<PictureColorsBean> PictureColors;
    @SerializedName("PictureUrls")
    private List<String> PictureUrls;
    @SerializedName("Tags")
    private List<String> Tags;
    @SerializedName("Options")
    private List<Integer> Options;
    @SerializedName("FaceToFaceInfos")
    private List<String> FaceToFaceInfos;
    /**
     * Read as a bare JSON number array kept in array order; nothing here fixes how many values it
     * holds.
     */
    @SerializedName("Gps")
    private List<Double> Gps;
    @SerializedName("Infos")
    private List<String> Infos;


    public static class CategoriesBean {

        @SerializedName("Status")
        private Integer Status;
        @SerializedName("Value")
        private String Value;
        /**
         * This key and the keys inside ItemDataBean are lower camel case, unlike the other keys,
         * so the annotations must match that case exactly.
         */
        @SerializedName("itemData")
        private ItemDataBean itemData;
        @SerializedName("Key")
        private String Key;

        public static class ItemDataBean {

            @SerializedName("iconUrl")
            private String iconUrl;
            @SerializedName("bgColor")
            private BgColorBean bgColor;
            @SerializedName("bgUrl")
            private String bgUrl;

            /**
             * Each channel is declared String, so a JSON string value maps directly, and
             * converting it to a number is left to the reader.
             */
            public static class BgColorBean {

                @SerializedName("Blue")
                private String Blue;
                @SerializedName("Red")
                private String Red;
                @SerializedName("Alpha")
                private String Alpha;
                @SerializedName("Green")
                private String Green;
            }
        }
    }

    /**
     * Channels are Integer here, unlike BgColorBean's Strings, so each model must match how its
     * own JSON sends the values.
     */
    public static class PictureColorsBean {

        @SerializedName("B")
        private Integer B;
        @SerializedName("G")
        private Integer G;
        @SerializedName("R")
        private Integer R;
    }

    /**
     * Holds named Latitude and Longitude values, separate from the unlabelled Gps array.
     */
    public static class CoordinatesBean {

        @SerializedName("Latitude")
        private Double Latitude;
        @SerializedName("Longitude")
        private Double Longitude;
    }

    public static class SwapTargetBean {

        /**
         * The underscore in "Price_Start" is dropped from the field name, so the key is kept only
         * in the annotation.
         */
        @SerializedName("Price_Start")
        private PriceStartBean PriceStart;
        @SerializedName("Price_End")
        private PriceEndBean PriceEnd;

        /**
         * Same shape as PriceEndBean; the two are separate types only because each is declared on
         * its own.
         */
        public static class PriceStartBean {

            @SerializedName("Value")
            private Integer Value;
            @SerializedName("Type")
            private String Type;
        }

        public static class PriceEndBean {

            @SerializedName("Value")
            private Integer Value;
            @SerializedName("Type")
            private String Type;
        }
    }

    public static class WantsBean {

        @SerializedName("MoneyInfo")
        private MoneyInfoBean MoneyInfo;
        /**
         * Read as sent; nothing in this class ties DataSize to the length of Data.
         */
        @SerializedName("DataSize")
        private Integer DataSize;
        @SerializedName("Data")
        private List<String> Data;

        public static class MoneyInfoBean {

            @SerializedName("Value")
            private Integer Value;
            @SerializedName("Type")
            private String Type;
        }
    }

    /**
     * Gson fills this from the "Owner" object. Its Location field uses the LocationBean nested
     * inside this class, not the outer one.
     */
    public static class OwnerBean {

        @SerializedName("Level")
        private Integer Level;
        @SerializedName("Status")
        private Integer Status;
        @SerializedName("FirstName")
        private String FirstName;
        @SerializedName("Description")
        private String Description;
        @SerializedName("DKey")
        private String DKey;
        /**
         * Declared Double, so a fractional value in the JSON is kept rather than rejected as it
         * would be by an Integer field.
         */
        @SerializedName("LastActivityDay")
        private Double LastActivityDay;
        @SerializedName("Type")
        private Integer Type;
        @SerializedName("Verified")
        private Boolean Verified;
        @SerializedName("ReceiverCode")
        private String ReceiverCode;
        @SerializedName("SubscriptionLevel")
        private Integer SubscriptionLevel;
        @SerializedName("OnlineStatus")
        private Integer OnlineStatus;
        /**
         * The inner declaration shadows the outer one by name, so this is OwnerBean.LocationBean.
         * Both classes have the same three keys.
         */
        @SerializedName("Location")
        private LocationBean Location;
        @SerializedName("Address")
        private String Address;
        @SerializedName("ReceiverAddressPostalCode")
        private String ReceiverAddressPostalCode;
        /**
         * Nested "Verification" object; stays null when the key is absent.
         */
        @SerializedName("Verification")
        private VerificationBean Verification;
        @SerializedName("ReceiverAddressCity")
        private String ReceiverAddressCity;
        @SerializedName("MyPayMerchantLinkStatus")
        private Integer MyPayMerchantLinkStatus;
        @SerializedName("SubscriptionEndTime")
        private String SubscriptionEndTime;
        @SerializedName("ReceiverName")
        private String ReceiverName;
        @SerializedName("Email")
        private String Email;
        @SerializedName("LastName")
        private String LastName;
        @SerializedName("ReceiverAddress")
        private String ReceiverAddress;
        @SerializedName("About")
        private String About;
        @SerializedName("ReceiverAddressDetail")
        private String ReceiverAddressDetail;
        @SerializedName("ReceiverAddressDistrict")
        private String ReceiverAddressDistrict;
        @SerializedName("ID")
        private Integer ID;
        @SerializedName("Mobile")
        private String Mobile;
        @SerializedName("IsStore")
        private Boolean IsStore;
        @SerializedName("Name")
        private String Name;
        @SerializedName("SubscriptionStartTime")
        private String SubscriptionStartTime;
        @SerializedName("Gps")
        private List<Double> Gps;

        /**
         * Same three keys as the outer LocationBean. Changing one class does not change the other.
         */
        public static class LocationBean {

            @SerializedName("City")
            private String City;
            @SerializedName("Country")
            private String Country;
            @SerializedName("AdministrativeArea")
            private String AdministrativeArea;
        }

        public static class VerificationBean {

            @SerializedName("EmailVerified")
            private Boolean EmailVerified;
            @SerializedName("PhoneNumberVerified")
            private Boolean PhoneNumberVerified;
            @SerializedName("Email")
            private String Email;
            @SerializedName("PhoneNumber")
            private String PhoneNumber;
        }
    }

    /**
     * Used by MyProductDatas.Location; the Location inside the owner uses OwnerBean.LocationBean
     * instead.
     */
    public static class LocationBean {

        @SerializedName("City")
        private String City;
        @SerializedName("Country")
        private String Country;
        @SerializedName("AdministrativeArea")
        private String AdministrativeArea;
    }
}

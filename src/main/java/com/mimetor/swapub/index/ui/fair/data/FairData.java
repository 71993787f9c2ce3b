/*
 * Holds one listing record as Gson maps it from the JSON keys named in @SerializedName, with
 * nested beans for the owner, locations, picture colors and an optional ad. Apart from setRole the
 * classes expose only getters, so values come from deserialization. getViewTpye derives a card
 * type from the pictures and the ad: 1 for a video, 2 for an ad with no pictures, and 0 otherwise.
 */
package com.mimetor.swapub.index.ui.fair.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FairData {

    @SerializedName("ProductName")
    private String ProductName;
    @SerializedName("Location")
    private LocationBean Location;
    @SerializedName("LastUpdateDate")
    private String LastUpdateDate;
    @SerializedName("Status")
    private Integer Status;
    /**
     * The JSON key "_id" lands in the lowercase field id, which getId returns.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("StatusArgu1")
    private Integer StatusArgu1;
    @SerializedName("StatusArgu2")
    private Integer StatusArgu2;
    /**
     * Boxed Booleans and Integers stay null when their key is absent, so callers that unbox
     * getStore, getStatus and similar getters must handle null.
     */
    @SerializedName("IsStore")
    private Boolean IsStore;
    @SerializedName("IsDirect")
    private Boolean IsDirect;
    @SerializedName("LikeStatus")
    private Boolean LikeStatus;
    @SerializedName("IsTracked")
    private Boolean IsTracked;
    @SerializedName("Owner")
    private OwnerBean Owner;
    /**
     * getViewTpye inspects only the first entry to tell video cards from picture cards.
     */
    @SerializedName("PictureUrls")
    private List<String> PictureUrls;
    @SerializedName("PictureColors")
    private List<PictureColorsBean> PictureColors;
    /**
     * Declared with a wildcard element type, so Gson fills it with its generic forms (maps, lists,
     * strings, numbers) rather than typed beans.
     */
    @SerializedName("BillboardUserInfos")
    private List<?> BillboardUserInfos;
    @SerializedName("CustomAdInfo")
    private CustomAdInfoBean CustomAdInfo;

    /**
     * Owner of the listing; its getters cover most fields, including the receiver address group.
     */
    public static class OwnerBean {
        /**
         * Returns a primitive, so a record whose JSON lacks Role reads as 0 rather than null.
         */
        public int getRole() {
            return role;
        }

        @SerializedName("ID")
        private Integer ID;
        @SerializedName("Email")
        private String Email;
        @SerializedName("FirstName")
        private String FirstName;
        @SerializedName("LastName")
        private String LastName;
        @SerializedName("Mobile")
        private String Mobile;
        @SerializedName("Name")
        private String Name;
        /**
         * Inside OwnerBean this name resolves to the nested OwnerBean.LocationBean, not the
         * top-level FairData.LocationBean, though both map the same three keys.
         */
        @SerializedName("Location")
        private LocationBean Location;

        public String getMobile() {
            return Mobile;
        }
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
        /**
         * Unlike its sibling fields this is a primitive int, and it is the only owner field with a
         * setter.
         */
        @SerializedName("Role")
        private int role;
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

        public String getEmail() {
            return Email;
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

        public LocationBean getLocation() {
            return Location;
        }

        public String getAddress() {
            return Address;
        }

        public Boolean getVerified() {
            return Verified;
        }

        public Integer getStatus() {
            return Status;
        }

        public VerificationBean getVerification() {
            return Verification;
        }

        public Integer getLevel() {
            return Level;
        }

        public Integer getType() {
            return Type;
        }

        public Integer getLastActivityDay() {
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

        public String getSubscriptionStartTime() {
            return SubscriptionStartTime;
        }

        public String getSubscriptionEndTime() {
            return SubscriptionEndTime;
        }



        /**
         * Lets code overwrite the role after deserialization; no other owner field can be changed
         * this way.
         */
        public void setRole(int role) {
            this.role = role;
        }

        /**
         * Same keys as the outer LocationBean; neither type declares accessors, so their private
         * fields are reached only by reflection such as Gson's.
         */
        public static class LocationBean {
            @SerializedName("Country")
            private String Country;
            @SerializedName("City")
            private String City;
            @SerializedName("AdministrativeArea")
            private String AdministrativeArea;
        }

        /**
         * Maps the owner's Verification object; like the location beans it declares no getters.
         */
        public static class VerificationBean {
            @SerializedName("EmailVerified")
            private Boolean EmailVerified;
            @SerializedName("PhoneNumberVerified")
            private Boolean PhoneNumberVerified;
            @SerializedName("PhoneNumber")
            private String PhoneNumber;
            @SerializedName("Email")
            private String Email;
        }
    }

    public static class LocationBean {
        @SerializedName("Country")
        private String Country;
        @SerializedName("City")
        private String City;
        @SerializedName("AdministrativeArea")
        private String AdministrativeArea;
    }

    /**
     * One color per picture entry, with channel values under the keys R, G and B; each stays null
     * if its key is missing.
     */
    public static class PictureColorsBean {
        @SerializedName("B")
        private Integer B;
        @SerializedName("G")
        private Integer G;
        @SerializedName("R")
        private Integer R;

        /**
         * Returns the boxed channel value as stored, null included.
         */
        public Integer getR() {
            return R;
        }

        public Integer getG() {
            return G;
        }

        public Integer getB() {
            return B;
        }
    }

    /**
     * Ad payload; when present and the picture list is missing or empty, getViewTpye returns 2.
     */
    public static class CustomAdInfoBean {
        @SerializedName("Id")
        private String Id;
        @SerializedName("MediaType")
        private Integer MediaType;
        @SerializedName("SourceType")
        private Integer SourceType;
        @SerializedName("FilePath")
        private String FilePath;
        @SerializedName("RedirectUrl")
        private String RedirectUrl;
        @SerializedName("Title")
        private String Title;

        public String getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public Integer getMediaType() {
            return MediaType;
        }

        public Integer getSourceType() {
            return SourceType;
        }

        public String getFilePath() {
            return FilePath;
        }

        public String getRedirectUrl() {
            return RedirectUrl;
        }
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

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }

    public OwnerBean getOwner() {
        return Owner;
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

    public List<?> getBillboardUserInfos() {
        return BillboardUserInfos;
    }

    /**
     * The fully qualified return type is the same nested CustomAdInfoBean declared above.
     */
    public com.mimetor.swapub.index.ui.fair.data.FairData.CustomAdInfoBean getCustomAdInfo() {
        return CustomAdInfo;
    }


    /**
     * Checks pictures first, then the ad. For example ["a.mp4", "b.jpg"] gives 1, ["b.jpg",
     * "a.mp4"] gives 0 because only the first URL is checked, a null or empty list with an ad
     * gives 2, and pictures plus an ad still give 0 or 1.
     */
    public int getViewTpye(){
        if(getPictureUrls()!=null && getPictureUrls().size()!=0){
            // The suffix test is case-sensitive and literal, so a URL ending in ".MP4", or one
            // with a query string after ".mp4", gives the picture card type 0.
            if(getPictureUrls().get(0).endsWith(".mp4")){
                //影片卡
                return  1;
            }else{
                //一般卡
                return 0;
            }
        }else{
            // Reached only when the picture list is empty or missing.
            if(CustomAdInfo!=null){
                //廣告卡
                return 2;
            }else{
                // With no pictures and no ad it falls back to the plain card type 0.
                return 0;
            }

        }
    }
}

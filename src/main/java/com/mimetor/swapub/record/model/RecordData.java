/*
 * Gson model of one record entry: a product, an offer with its items, a target user, and message,
 * rating and state fields. The class also keeps one shared RecordData in a static slot:
 * getInstance creates it lazily and setRecordData replaces it, so one parsed record can be handed
 * between callers. Gson skips static fields by default, so parsing neither fills nor writes that
 * slot.
 */
package com.mimetor.swapub.record.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordData {

    /**
     * Shared slot behind getInstance, getRecordData and setRecordData; it starts null.
     */
    private static RecordData recordData;

    @SerializedName("Product")
    private ProductBean Product;
    @SerializedName("Offer")
    private OfferBean Offer;
    @SerializedName("TargetUser")
    private TargetUserBean TargetUser;
    @SerializedName("ChangeID")
    private String ChangeID;
    @SerializedName("MsgID")
    private String MsgID;
    @SerializedName("Readed")
    private Integer Readed;
    @SerializedName("UpdatedDate")
    private String UpdatedDate;
    @SerializedName("OtherSideName")
    private String OtherSideName;
    @SerializedName("OtherSideDescription")
    private String OtherSideDescription;
    @SerializedName("Type")
    private Integer Type;
    @SerializedName("RatingId")
    private String RatingId;
    @SerializedName("CanEnterStarRatingType")
    private Integer CanEnterStarRatingType;
    /**
     * Primitive booleans: a missing key or JSON null leaves them false, so an absent flag cannot
     * be told from false. The Integer fields above, by contrast, stay null.
     */
    @SerializedName("IsPayed")
    private boolean IsPayed;
    @SerializedName("IsShipped")
    private boolean IsShipped;


    /**
     * Creates a blank RecordData, with reference fields null and booleans false, only when the
     * slot is empty; later calls return that same object. Example: after setRecordData(parsed),
     * this returns parsed; after setRecordData(null), the next call builds a new blank one.
     */
    public static RecordData getInstance() {

        if (recordData == null)
            recordData = new RecordData();

        return recordData;
    }


    /**
     * Returns the static shared object, not this instance. Unlike getInstance it never creates
     * one, so it returns null while the slot is empty.
     */
    public RecordData getRecordData() {
        return recordData;
    }

    /**
     * Writes the static slot, so a call on any instance changes what every later getInstance or
     * getRecordData call returns.
     */
    public void setRecordData(RecordData recordData) {
        RecordData.recordData = recordData;
    }

    /**
     * The nested beans are null when their key is missing from the JSON.
     */
    public ProductBean getProduct() {
        return Product;
    }



    public OfferBean getOffer() {
        return Offer;
    }



    public TargetUserBean getTargetUser() {
        return TargetUser;
    }


    public String getChangeID() {
        return ChangeID;
    }


    public String getMsgID() {
        return MsgID;
    }


    /**
     * Integer, so it may be null; check before unboxing.
     */
    public Integer getReaded() {
        return Readed;
    }


    public String getUpdatedDate() {
        return UpdatedDate;
    }


    public String getOtherSideName() {
        return OtherSideName;
    }


    public String getOtherSideDescription() {
        return OtherSideDescription;
    }


    public Integer getType() {
        return Type;
    }


    public String getRatingId() {
        return RatingId;
    }


    public Integer getCanEnterStarRatingType() {
        return CanEnterStarRatingType;
    }

    public boolean isPayed() {
        return IsPayed;
    }

    public boolean isShipped() {
        return IsShipped;
    }


    public static class ProductBean {
        @SerializedName("ProductID")
        private String ProductID;
        @SerializedName("ProductName")
        private String ProductName;
        @SerializedName("PictureURL")
        private String PictureURL;
        /**
         * This PictureColorsBean and the one inside ItemsBean are distinct types with the same
         * JSON shape, so a value of one cannot be assigned to the other.
         */
        @SerializedName("PictureColors")
        private PictureColorsBean PictureColors;
        @SerializedName("Status")
        private Integer Status;
        @SerializedName("StatusArgu1")
        private Integer StatusArgu1;
        @SerializedName("StatusArgu2")
        private Integer StatusArgu2;

        public String getProductID() {
            return ProductID;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getPictureURL() {
            return PictureURL;
        }

        public PictureColorsBean getPictureColors() {
            return PictureColors;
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
         * R, G and B have no getters, so they can be read only by Gson or reflection.
         */
        public static class PictureColorsBean {
            @SerializedName("R")
            private Integer R;
            @SerializedName("G")
            private Integer G;
            @SerializedName("B")
            private Integer B;
        }
    }

    public static class OfferBean {
        @SerializedName("OfferMoney")
        private OfferMoneyBean OfferMoney;
        @SerializedName("OfferService")
        private String OfferService;
        /**
         * Null when the key is absent and an empty list for "Items": []; Gson builds an ArrayList
         * for a List field.
         */
        @SerializedName("Items")
        private List<ItemsBean> Items;

        public OfferMoneyBean getOfferMoney() {
            return OfferMoney;
        }

        public String getOfferService() {
            return OfferService;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public static class OfferMoneyBean {
            @SerializedName("Type")
            private String Type;
            /**
             * Integer, so a decimal such as 12.5 in the JSON makes Gson throw while parsing
             * instead of rounding.
             */
            @SerializedName("Value")
            private Integer Value;

            public String getType() {
                return Type;
            }

            public Integer getValue() {
                return Value;
            }
        }

        public static class ItemsBean {
            @SerializedName("ProductID")
            private String ProductID;
            @SerializedName("ProductName")
            private String ProductName;
            /**
             * The key is "PictureUrl" here but "PictureURL" in ProductBean; Gson matches keys
             * exactly, so copying either annotation to the other class would leave that field
             * null.
             */
            @SerializedName("PictureUrl")
            private String PictureUrl;
            @SerializedName("PictureColors")
            private PictureColorsBean PictureColors;
            @SerializedName("Status")
            private Integer Status;
            @SerializedName("Location")
            private LocationBean Location;
            @SerializedName("Description")
            private String Description;

            public String getProductID() {
                return ProductID;
            }

            public String getProductName() {
                return ProductName;
            }

            public String getPictureUrl() {
                return PictureUrl;
            }

            public PictureColorsBean getPictureColors() {
                return PictureColors;
            }

            public Integer getStatus() {
                return Status;
            }

            public LocationBean getLocation() {
                return Location;
            }

            public String getDescription() {
                return Description;
            }

            public static class PictureColorsBean {
                @SerializedName("R")
                private Integer R;
                @SerializedName("G")
                private Integer G;
                @SerializedName("B")
                private Integer B;
            }

            /**
             * Location parts are plain strings and may each be null.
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

                public String getAdministrativeArea() {
                    return AdministrativeArea;
                }

                public String getCity() {
                    return City;
                }
            }
        }
    }

    /**
     * All three values are Integer and stay null when the key is missing.
     */
    public static class TargetUserBean {
        @SerializedName("ID")
        private Integer ID;
        @SerializedName("RoleType")
        private Integer RoleType;
        @SerializedName("Level")
        private Integer Level;

        public Integer getID() {
            return ID;
        }

        public Integer getLevel() {
            return Level;
        }

        public Integer getRoleType() {
            return RoleType;
        }
    }
}

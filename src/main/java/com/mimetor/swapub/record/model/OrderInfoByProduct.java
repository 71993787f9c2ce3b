/*
 * Gson model of a reply listing orders for a product: an error code and message plus a Response
 * array. Each ResponseBean carries one order's id, status, type, parties, amounts, change id and
 * ProductList. Fields are only read back through getters, so callers must null-check the boxed
 * values and lists themselves.
 */
package com.mimetor.swapub.record.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderInfoByProduct {

    @SerializedName("ErrorCode")
    private Integer ErrorCode;
    @SerializedName("ErrorMessage")
    private String ErrorMessage;
    /**
     * A JSON array here: null if the key is absent and empty if it holds no orders, so callers
     * need both checks.
     */
    @SerializedName("Response")
    private List<ResponseBean> Response;

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public List<ResponseBean> getResponse() {
        return Response;
    }

    public static class ResponseBean {
        /**
         * The field name id differs from its JSON key _id; the annotation, not the field name,
         * decides which key Gson reads.
         */
        @SerializedName("_id")
        private String id;
        /**
         * An Integer here rather than the String used in OrderInfo, so a non-numeric status value
         * in the JSON makes Gson fail to parse it.
         */
        @SerializedName("Status")
        private Integer Status;
        @SerializedName("Type")
        private Integer Type;
        @SerializedName("CreateDate")
        private String CreateDate;
        @SerializedName("CraeteUser")
        private Integer CraeteUser;
        @SerializedName("SellerID")
        private Integer SellerID;
        @SerializedName("BuyerID")
        private Integer BuyerID;
        @SerializedName("Amount")
        private Integer Amount;
        @SerializedName("FeeAmount")
        private Integer FeeAmount;
        @SerializedName("ShipAmount")
        private Integer ShipAmount;
        @SerializedName("FinalAmount")
        private Integer FinalAmount;
        /**
         * Links the order to a change record by its id string, read as given.
         */
        @SerializedName("ChangeId")
        private String ChangeId;
        @SerializedName("ProductList")
        private List<ProductListBean> ProductList;

        public String getId() {
            return id;
        }

        public Integer getStatus() {
            return Status;
        }

        public Integer getType() {
            return Type;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public Integer getCraeteUser() {
            return CraeteUser;
        }

        public Integer getSellerID() {
            return SellerID;
        }

        public Integer getBuyerID() {
            return BuyerID;
        }

        public Integer getAmount() {
            return Amount;
        }

        public Integer getFeeAmount() {
            return FeeAmount;
        }

        public Integer getShipAmount() {
            return ShipAmount;
        }

        public Integer getFinalAmount() {
            return FinalAmount;
        }

        public String getChangeId() {
            return ChangeId;
        }

        public List<ProductListBean> getProductList() {
            return ProductList;
        }

        /**
         * Same shape as OrderInfo's product entry but a separate class, so changes to one do not
         * carry over to the other.
         */
        public static class ProductListBean {
            @SerializedName("ProductId")
            private String ProductId;
            @SerializedName("Name")
            private String Name;
            @SerializedName("Owner")
            private Integer Owner;
            @SerializedName("Amount")
            private Integer Amount;

            public String getProductId() {
                return ProductId;
            }

            public String getName() {
                return Name;
            }

            public Integer getOwner() {
                return Owner;
            }

            public Integer getAmount() {
                return Amount;
            }
        }
    }
}

/*
 * Gson model of an order reply. An error code and message wrap a single ResponseBean that holds
 * the order's ids, status, type, amounts and a ProductList of ProductListBean entries. Values are
 * stored exactly as parsed and exposed only through getters. Nothing here derives one amount from
 * another or validates them.
 */
package com.mimetor.swapub.record.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderInfo {

    @SerializedName("ErrorCode")
    private Integer ErrorCode;
    @SerializedName("ErrorMessage")
    private String ErrorMessage;
    /**
     * One object here, unlike the list of ResponseBean that OrderInfoByProduct maps from a key of
     * the same name.
     */
    @SerializedName("Response")
    private ResponseBean Response;

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public ResponseBean getResponse() {
        return Response;
    }

    public static class ResponseBean {
        @SerializedName("ID")
        private String ID;
        /**
         * A String here, while OrderInfoByProduct maps its Status key to an Integer, so the two
         * models are not interchangeable.
         */
        @SerializedName("Status")
        private String Status;
        @SerializedName("Type")
        private Integer Type;
        @SerializedName("CreateDate")
        private String CreateDate;
        /**
         * The getter and the JSON key share this spelling; changing the annotation value changes
         * which key Gson reads.
         */
        @SerializedName("CraeteUser")
        private Integer CraeteUser;
        @SerializedName("SellerID")
        private Integer SellerID;
        @SerializedName("BuyerID")
        private Integer BuyerID;
        /**
         * Amount, FeeAmount, ShipAmount and FinalAmount are boxed integers read independently, and
         * any of them may be null. FinalAmount is taken as sent, not computed from the others.
         */
        @SerializedName("Amount")
        private Integer Amount;
        @SerializedName("FeeAmount")
        private Integer FeeAmount;
        @SerializedName("ShipAmount")
        private Integer ShipAmount;
        @SerializedName("FinalAmount")
        private Integer FinalAmount;
        @SerializedName("ProductList")
        private List<ProductListBean> ProductList;

        public String getID() {
            return ID;
        }

        public String getStatus() {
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

        public List<ProductListBean> getProductList() {
            return ProductList;
        }

        /**
         * One entry per product in the order, with its own Amount separate from the order totals.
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

/*
 * Gson model of a payment-info reply. An error code and message wrap one ResponseBean with order
 * ids, payment and shipping types, an invoice number, timestamp strings and three monetary
 * amounts. It only holds parsed values and does no arithmetic on the amounts.
 */
package com.mimetor.swapub.record.model;

import com.google.gson.annotations.SerializedName;

public class OrderQueryPaymentInfoData {

    @SerializedName("ErrorCode")
    private Integer ErrorCode;
    @SerializedName("ErrorMessage")
    private String ErrorMessage;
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
        @SerializedName("OrderId")
        private String OrderId;
        @SerializedName("OrderNo")
        private String OrderNo;
        /**
         * PaymentType and ShippingType are boxed and may be null; nothing here defines what their
         * numbers mean.
         */
        @SerializedName("PaymentType")
        private Integer PaymentType;
        @SerializedName("InvoiceNo")
        private String InvoiceNo;
        @SerializedName("OrderCreate")
        private String OrderCreate;
        @SerializedName("OrderPayment")
        private String OrderPayment;
        /**
         * The key and getter share this spelling, and the annotation value must match the JSON key
         * exactly for the field to fill.
         */
        @SerializedName("OrderPayemntFinish")
        private String OrderPayemntFinish;
        @SerializedName("ShippingType")
        private Integer ShippingType;
        /**
         * Primitive doubles default to 0.0 when the key is missing, unlike the boxed fields above.
         * An absent amount therefore cannot be told apart from a real zero.
         */
        @SerializedName("ShippingAmount")
        private double ShippingAmount;
        @SerializedName("FinalAmount")
        private double FinalAmount;
        @SerializedName("DiscountAmount")
        private double DiscountAmount;

        public String getOrderId() {
            return OrderId;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public Integer getPaymentType() {
            return PaymentType;
        }

        public String getInvoiceNo() {
            return InvoiceNo;
        }

        public String getOrderCreate() {
            return OrderCreate;
        }

        public String getOrderPayment() {
            return OrderPayment;
        }

        public String getOrderPayemntFinish() {
            return OrderPayemntFinish;
        }

        public Integer getShippingType() {
            return ShippingType;
        }

        public double getShippingAmount() {
            return ShippingAmount;
        }

        public double getFinalAmount() {
            return FinalAmount;
        }

        public double getDiscountAmount() {
            return DiscountAmount;
        }
    }
}

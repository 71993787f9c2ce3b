/*
 * Gson model of an order-query reply: an envelope with an error code and message that wraps a
 * Response object, which in turn wraps a Source object. Gson fills the private fields by
 * reflection, matching each JSON key through its @SerializedName value, so the classes expose only
 * getters and nothing here changes a value after parsing. Every field in these three classes is a
 * reference type, so a key that is absent or JSON null leaves its field null, and callers must
 * expect null from any getter.
 */
package com.mimetor.swapub.record.model;

import com.google.gson.annotations.SerializedName;

public class QueryOrderResponse {

    /**
     * Boxed Integer, so it is null when the reply lacks the key; comparing it as an int, such as
     * getErrorCode() == 0, unboxes it and throws NullPointerException on null.
     */
    @SerializedName("ErrorCode")
    private Integer ErrorCode;
    @SerializedName("ErrorMessage")
    private String ErrorMessage;
    /**
     * Parsed as a nested object: if the reply carries a string here, Gson throws
     * JsonSyntaxException while parsing instead of leaving the field null, unlike
     * ShippingResponse, whose Response is a String.
     */
    @SerializedName("Response")
    private ResponseBean Response;

    /**
     * Getters hand back the parsed values unchanged, including null, with no defaults filled in.
     */
    public Integer getErrorCode() {
        return ErrorCode;
    }


    public String getErrorMessage() {
        return ErrorMessage;
    }

    public ResponseBean getResponse() {
        return Response;
    }

    /**
     * Body of the reply. Its JSON keys are capitalised, while SourceBean below uses lowercase and
     * underscore keys, so an annotation copied between the two levels would stop matching, because
     * Gson compares keys case-sensitively.
     */
    public static class ResponseBean {
        @SerializedName("Key")
        private String Key;
        @SerializedName("ProductReturnCode")
        private Integer ProductReturnCode;
        @SerializedName("CardNo")
        private String CardNo;
        @SerializedName("OrderId")
        private String OrderId;
        @SerializedName("UserId")
        private String UserId;
        @SerializedName("UId")
        private String UId;
        /**
         * Kept as text. Gson's string adapter also accepts a JSON number, so both "Cost": 100 and
         * "Cost": "100" give "100"; parse it before doing arithmetic.
         */
        @SerializedName("Cost")
        private String Cost;
        @SerializedName("ACCode")
        private String ACCode;
        /**
         * Boxed Boolean, so it has three states: true, false, or null when the key is missing. if
         * (getAllowPayRequest()) throws NullPointerException on null, while
         * Boolean.TRUE.equals(getAllowPayRequest()) treats null as false.
         */
        @SerializedName("AllowPayRequest")
        private Boolean AllowPayRequest;
        @SerializedName("PaymentFinish")
        private Boolean PaymentFinish;
        @SerializedName("PaymentType")
        private String PaymentType;
        /**
         * Nested object mapped to SourceBean; it is null when the key is absent.
         */
        @SerializedName("Source")
        private SourceBean Source;

        /**
         * Key, CardNo, OrderId, UserId, UId, Cost and ACCode each have a lowercase counterpart in
         * SourceBean. Gson parses the two levels independently, so a getter here and its
         * SourceBean counterpart need not return the same value.
         */
        public String getKey() {
            return Key;
        }

        public Integer getProductReturnCode() {
            return ProductReturnCode;
        }

        public String getCardNo() {
            return CardNo;
        }

        public String getOrderId() {
            return OrderId;
        }

        public String getUserId() {
            return UserId;
        }

        public String getUId() {
            return UId;
        }

        public String getCost() {
            return Cost;
        }

        public String getACCode() {
            return ACCode;
        }

        public Boolean getAllowPayRequest() {
            return AllowPayRequest;
        }

        public Boolean getPaymentFinish() {
            return PaymentFinish;
        }

        public String getPaymentType() {
            return PaymentType;
        }

        public SourceBean getSource() {
            return Source;
        }

        public static class SourceBean {
            @SerializedName("key")
            private String key;
            @SerializedName("pfn")
            private String pfn;
            @SerializedName("prc")
            private String prc;
            @SerializedName("cardno")
            private String cardno;
            @SerializedName("acode")
            private String acode;
            @SerializedName("order_id")
            private String orderId;
            @SerializedName("user_id")
            private String userId;
            @SerializedName("uid")
            private String uid;
            /**
             * cost, actual_cost and love_cost arrive as separate strings next to their own
             * currency strings; this class does no conversion or comparison between them.
             */
            @SerializedName("cost")
            private String cost;
            @SerializedName("currency")
            private String currency;
            @SerializedName("actual_cost")
            private String actualCost;
            @SerializedName("actual_currency")
            private String actualCurrency;
            @SerializedName("love_cost")
            private String loveCost;
            @SerializedName("retmsg")
            private String retmsg;
            @SerializedName("pay_mode_uid")
            private String payModeUid;
            @SerializedName("trans_type")
            private String transType;
            @SerializedName("redeem")
            private String redeem;
            /**
             * finishtime, expired_date and invoice_date stay raw strings. No date parsing happens
             * here, so format checks fall to the caller.
             */
            @SerializedName("finishtime")
            private String finishtime;
            @SerializedName("store_group_id")
            private String storeGroupId;
            @SerializedName("nois")
            private String nois;
            @SerializedName("payment_name")
            private String paymentName;
            @SerializedName("bank_id")
            private String bankId;
            @SerializedName("result_type")
            private String resultType;
            @SerializedName("result_content")
            private String resultContent;
            @SerializedName("expired_date")
            private String expiredDate;
            /**
             * The invoice fields are plain strings. If the service sent one of them, for example
             * invoice_order_detail, as a JSON object or array, Gson would throw
             * JsonSyntaxException for the whole reply.
             */
            @SerializedName("invoice_state")
            private String invoiceState;
            @SerializedName("invoice_date")
            private String invoiceDate;
            @SerializedName("invoice_wordtrack")
            private String invoiceWordtrack;
            @SerializedName("invoice_number")
            private String invoiceNumber;
            @SerializedName("invoice_rand_code")
            private String invoiceRandCode;
            @SerializedName("invoice_seller_ban")
            private String invoiceSellerBan;
            @SerializedName("invoice_buyer_ban")
            private String invoiceBuyerBan;
            /**
             * The code and barcode fields hold whatever text the service sends; nothing in this
             * class renders or checks them.
             */
            @SerializedName("invoice_left_qrcode")
            private String invoiceLeftQrcode;
            @SerializedName("invoice_middle_barcode")
            private String invoiceMiddleBarcode;
            @SerializedName("invoice_right_qrcode")
            private String invoiceRightQrcode;
            @SerializedName("invoice_title_type")
            private String invoiceTitleType;
            @SerializedName("invoice_title")
            private String invoiceTitle;
            @SerializedName("invoice_amount")
            private String invoiceAmount;
            @SerializedName("invoice_sales_amount")
            private String invoiceSalesAmount;
            @SerializedName("invoice_tax_amount")
            private String invoiceTaxAmount;
            @SerializedName("invoice_order_detail")
            private String invoiceOrderDetail;
            @SerializedName("invoice_ratetype")
            private String invoiceRatetype;
            /**
             * echo_0 to echo_4 each map to their own field. Gson ignores unknown keys, so an
             * echo_5 in the reply would be dropped unless a field with a matching annotation is
             * added.
             */
            @SerializedName("echo_0")
            private String echo0;
            @SerializedName("echo_1")
            private String echo1;
            @SerializedName("echo_2")
            private String echo2;
            @SerializedName("echo_3")
            private String echo3;
            @SerializedName("echo_4")
            private String echo4;

            public String getKey() {
                return key;
            }

            public String getPrc() {
                return prc;
            }

            public String getCardno() {
                return cardno;
            }

            public String getAcode() {
                return acode;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getUserId() {
                return userId;
            }

            public String getUid() {
                return uid;
            }

            public String getCost() {
                return cost;
            }

            public String getCurrency() {
                return currency;
            }

            public String getActualCost() {
                return actualCost;
            }

            public String getActualCurrency() {
                return actualCurrency;
            }

            public String getLoveCost() {
                return loveCost;
            }

            /**
             * Returns the message text from the source object, separate from the envelope's
             * ErrorMessage.
             */
            public String getRetmsg() {
                return retmsg;
            }

            public String getPayModeUid() {
                return payModeUid;
            }

            public String getPfn() {
                return pfn;
            }

            public String getTransType() {
                return transType;
            }

            public String getRedeem() {
                return redeem;
            }

            public String getFinishtime() {
                return finishtime;
            }

            public String getStoreGroupId() {
                return storeGroupId;
            }

            public String getNois() {
                return nois;
            }

            public String getPaymentName() {
                return paymentName;
            }

            public String getBankId() {
                return bankId;
            }

            /**
             * The result type and content are returned as the raw strings the service sent.
             */
            public String getResultType() {
                return resultType;
            }

            public String getResultContent() {
                return resultContent;
            }

            public String getExpiredDate() {
                return expiredDate;
            }

            public String getInvoiceState() {
                return invoiceState;
            }

            public String getInvoiceDate() {
                return invoiceDate;
            }

            public String getInvoiceWordtrack() {
                return invoiceWordtrack;
            }

            public String getInvoiceNumber() {
                return invoiceNumber;
            }

            public String getInvoiceRandCode() {
                return invoiceRandCode;
            }

            public String getInvoiceSellerBan() {
                return invoiceSellerBan;
            }

            public String getInvoiceBuyerBan() {
                return invoiceBuyerBan;
            }

            public String getInvoiceLeftQrcode() {
                return invoiceLeftQrcode;
            }

            public String getInvoiceMiddleBarcode() {
                return invoiceMiddleBarcode;
            }

            public String getInvoiceRightQrcode() {
                return invoiceRightQrcode;
            }

            public String getInvoiceTitleType() {
                return invoiceTitleType;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public String getInvoiceAmount() {
                return invoiceAmount;
            }

            public String getInvoiceSalesAmount() {
                return invoiceSalesAmount;
            }

            public String getInvoiceTaxAmount() {
                return invoiceTaxAmount;
            }

            public String getInvoiceOrderDetail() {
                return invoiceOrderDetail;
            }

            public String getInvoiceRatetype() {
                return invoiceRatetype;
            }

            /**
             * The echo getters return their strings as received, or null when the key is missing.
             */
            public String getEcho0() {
                return echo0;
            }

            public String getEcho1() {
                return echo1;
            }

            public String getEcho2() {
                return echo2;
            }

            public String getEcho3() {
                return echo3;
            }

            public String getEcho4() {
                return echo4;
            }
        }
    }
}

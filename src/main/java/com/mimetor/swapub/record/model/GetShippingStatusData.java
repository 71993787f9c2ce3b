/*
 * Maps a shipment status reply through Gson. The top level holds sender, receiver, provider and
 * status fields, plus a History list of HistoryBean entries, each with its own status, note and
 * dates. Every field is read-only after parsing and keeps the JSON value as given, so nothing here
 * orders, filters or interprets the history.
 */
package com.mimetor.swapub.record.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetShippingStatusData {

    @SerializedName("TrackingNumber")
    private String TrackingNumber;
    @SerializedName("ProductId")
    private String ProductId;
    /**
     * SenderId, ReceiverId and ProviderType are boxed, so absent keys give null and unboxing them
     * would throw.
     */
    @SerializedName("SenderId")
    private Integer SenderId;
    @SerializedName("SenderName")
    private String SenderName;
    @SerializedName("SenderPhone")
    private String SenderPhone;
    @SerializedName("ReceiverId")
    private Integer ReceiverId;
    @SerializedName("ReceiverName")
    private String ReceiverName;
    @SerializedName("ReceiverPhone")
    private String ReceiverPhone;
    @SerializedName("ProviderType")
    private Integer ProviderType;
    @SerializedName("ProviderName")
    private String ProviderName;
    /**
     * A free string copied from the JSON; no set of allowed values is enforced here.
     */
    @SerializedName("Status")
    private String Status;
    @SerializedName("ReceiverStoreName")
    private String ReceiverStoreName;//交貨門
    @SerializedName("CreateDate")
    private String CreateDate;
    /**
     * Null when the key is missing and empty when the JSON array is empty; entries keep the
     * array's order.
     */
    @SerializedName("History")
    private List<HistoryBean> History;

    public Integer getSenderId() {
        return SenderId;
    }

    public String getSenderName() {
        return SenderName;
    }

    public String getSenderPhone() {
        return SenderPhone;
    }

    public Integer getReceiverId() {
        return ReceiverId;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public String getReceiverPhone() {
        return ReceiverPhone;
    }

    public String getProductId() {
        return ProductId;
    }

    public Integer getProviderType() {
        return ProviderType;
    }

    public String getProviderName() {
        return ProviderName;
    }

    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public String getStatus() {
        return Status;
    }

    public String getReceiverStoreName() {
        return ReceiverStoreName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public List<HistoryBean> getHistory() {
        return History;
    }

    /**
     * A static nested class, so Gson can create it without an outer instance; all five fields are
     * strings read as received.
     */
    public static class HistoryBean {
        @SerializedName("Status")
        private String Status;
        @SerializedName("Note")
        private String Note;
        @SerializedName("CreateDate")
        private String CreateDate;
        @SerializedName("OccurredDate")
        private String OccurredDate;
        @SerializedName("StatusRemark")
        private String StatusRemark;

        public String getStatus() {
            return Status;
        }

        public String getNote() {
            return Note;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getOccurredDate() {
            return OccurredDate;
        }

        public String getStatusRemark() {
            return StatusRemark;
        }
    }
}

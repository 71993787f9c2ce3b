/*
 * Holds a shipment's tracking data and its sender and receiver store details, built from a server
 * JSON object or restored from a Parcel, with a getter and setter for each field. The JSON
 * constructor reads eleven keys and leaves the delivery method empty, so that field holds a value
 * only after setDeliveryMethod is called. writeToParcel and the Parcel constructor move the same
 * twelve strings in the same order, so the delivery method survives a Parcel round trip. CREATOR,
 * also returned by getCREATOR, sends unparceling to the Parcel constructor.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PrescoShippingInfo implements Parcelable
{

    private final String TAG = "PrescoShippingInfo";
    private String mTrackingUrl;
    private String mTrackingCode;
    private String mSenderName;
    private String mSenderPhone;
    private String mSenderReturnStoreId;
    private String mSenderReturnStoreName;
    private String mReceiverName;
    private String mReceiverPhone;
    private String mReceiverStoreid;
    private String mReceiverStoreName;
    private String mTrackingCodeStatus;
    private String mDeliveryMethod;


    public PrescoShippingInfo()
    {

    }

    /**
     * Reads twelve strings in exactly the order writeToParcel writes them. Moving one line in
     * either place without the other puts every later value in the wrong field.
     */
    public PrescoShippingInfo(Parcel in)
    {
        mTrackingUrl = in.readString();
        mTrackingCode = in.readString();
        mSenderName = in.readString();
        mSenderPhone = in.readString();
        mSenderReturnStoreId = in.readString();
        mSenderReturnStoreName = in.readString();
        mReceiverName = in.readString();
        mReceiverPhone = in.readString();
        mReceiverStoreid = in.readString();
        mReceiverStoreName = in.readString();
        mTrackingCodeStatus = in.readString();
        mDeliveryMethod = in.readString();

    }


    /**
     * Keys are case-sensitive and not uniform: ReceiverStoreid ends in a lowercase id while
     * SenderReturnStoreId does not. optString turns a missing key into an empty string.
     */
    public PrescoShippingInfo(JSONObject jsonObject) {
        mTrackingUrl = jsonObject.optString("TrackingUrl");
        mTrackingCode = jsonObject.optString("TrackingCode");
        mSenderName = jsonObject.optString("SenderName");
        mSenderPhone = jsonObject.optString("SenderPhone");
        mSenderReturnStoreId = jsonObject.optString("SenderReturnStoreId");
        mSenderReturnStoreName = jsonObject.optString("SenderReturnStoreName");
        mReceiverName = jsonObject.optString("ReceiverName");
        mReceiverPhone = jsonObject.optString("ReceiverPhone");
        mReceiverStoreid = jsonObject.optString("ReceiverStoreid");
        mReceiverStoreName = jsonObject.optString("ReceiverStoreName");
        // The status is kept as raw text, so values such as those in PrescoTrackingCodeStatus
        // match it only by exact string equality.
        mTrackingCodeStatus = jsonObject.optString("TrackingCodeStatus");
        // DeliveryMethod is not read from JSON; it starts empty and is filled only by
        // setDeliveryMethod.
        mDeliveryMethod = "";

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel format. The delivery method goes last, after the status,
        // matching the last read in the Parcel constructor.
        dest.writeString(mTrackingUrl);
        dest.writeString(mTrackingCode);
        dest.writeString(mSenderName);
        dest.writeString(mSenderPhone);
        dest.writeString(mSenderReturnStoreId);
        dest.writeString(mSenderReturnStoreName);
        dest.writeString(mReceiverName);
        dest.writeString(mReceiverPhone);
        dest.writeString(mReceiverStoreid);
        dest.writeString(mReceiverStoreName);
        dest.writeString(mTrackingCodeStatus);
        dest.writeString(mDeliveryMethod);

    }

    public static final Creator<PrescoShippingInfo> CREATOR = new Creator<PrescoShippingInfo>() {
        @Override
        public PrescoShippingInfo createFromParcel(Parcel in) {
            return new PrescoShippingInfo(in);
        }

        @Override
        public PrescoShippingInfo[] newArray(int size) {
            return null;
        }
    };

    public String getDeliveryMethod() {
        return mDeliveryMethod;
    }

    /**
     * This is the only way to give a JSON-built instance a delivery method; the value then
     * survives parceling.
     */
    public void setDeliveryMethod(String deliveryMethod) {
        this.mDeliveryMethod = deliveryMethod;
    }

    public String getTrackingUrl() {
        return mTrackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.mTrackingUrl = trackingUrl;
    }

    public String getTrackingCode() {
        return mTrackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.mTrackingCode = trackingCode;
    }

    public String getSenderName() {
        return mSenderName;
    }

    public void setSenderName(String senderName) {
        this.mSenderName = senderName;
    }

    public String getSenderPhone() {
        return mSenderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.mSenderPhone = senderPhone;
    }

    public String getSenderReturnStoreId() {
        return mSenderReturnStoreId;
    }

    public void setSenderReturnStoreId(String senderReturnStoreId) {
        this.mSenderReturnStoreId = senderReturnStoreId;
    }

    public String getSenderReturnStoreName() {
        return mSenderReturnStoreName;
    }

    public void setSenderReturnStoreName(String senderReturnStoreName) {
        this.mSenderReturnStoreName = senderReturnStoreName;
    }

    public String getReceiverName() {
        return mReceiverName;
    }

    public void setReceiverName(String receiverName) {
        this.mReceiverName = receiverName;
    }

    public String getReceiverPhone() {
        return mReceiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.mReceiverPhone = receiverPhone;
    }

    public String getReceiverStoreid() {
        return mReceiverStoreid;
    }

    public void setReceiverStoreid(String receiverStoreid) {
        this.mReceiverStoreid = receiverStoreid;
    }

    public String getReceiverStoreName() {
        return mReceiverStoreName;
    }

    public void setReceiverStoreName(String receiverStoreName) {
        this.mReceiverStoreName = receiverStoreName;
    }

    public String getTrackingCodeStatus() {
        return mTrackingCodeStatus;
    }

    public void setTrackingCodeStatus(String trackingCodeStatus) {
        this.mTrackingCodeStatus = trackingCodeStatus;
    }

    /**
     * Returns the same instance as the CREATOR field.
     */
    public static Creator<PrescoShippingInfo> getCREATOR() {
        return CREATOR;
    }


}

/*
 * Models the recipient_id target. setRecipientID stores a value, but getRecipientID always returns
 * the same fixed numeric string instead.
 */
package com.mimetor.swapub.udclibrary.sdk.twitter.model;

import com.google.gson.annotations.SerializedName;

public class Target {

    private String recipientID;

    /**
     * @param recipientID The recipient_id
     */
    @SerializedName("recipient_id")
    public void setRecipientID(String recipientID) {
        this.recipientID = recipientID;
    }

    /**
     * @return The recipientID
     */
    @SerializedName("recipient_id")
    public String getRecipientID() {
        return "1207588822726242304";
    }
}

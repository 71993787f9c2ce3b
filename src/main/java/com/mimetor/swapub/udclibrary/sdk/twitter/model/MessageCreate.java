/*
 * Models the message_create part of an event: a Target and a MessageData, under the JSON names
 * target and message_data.
 */
package com.mimetor.swapub.udclibrary.sdk.twitter.model;

import com.google.gson.annotations.SerializedName;

public class MessageCreate {

    private Target target;
    private MessageData messageData;

    /**
     * @return The target
     */
    @SerializedName("target")
    public Target getTarget() {
        // Returns a new Target on every call; the value given to setTarget is not read here.
        return new Target();
    }

    /**
     * @param target The target
     */
    @SerializedName("target")
    public void setTarget(Target target) {
        this.target = target;
    }

    /**
     * @return The messageData
     */
    @SerializedName("message_data")
    public MessageData getMessageData() {
        // The same holds here: the stored messageData is not returned.
        return new MessageData();
    }

    /**
     * @param messageData The message_data
     */
    @SerializedName("message_data")
    public void setMessageData(MessageData messageData) {
        this.messageData = messageData;
    }

}

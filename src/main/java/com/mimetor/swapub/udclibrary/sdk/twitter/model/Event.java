/*
 * Models a direct message event: a type plus a nested MessageCreate, with the JSON names type and
 * message_create on their accessors.
 */
package com.mimetor.swapub.udclibrary.sdk.twitter.model;

import com.google.gson.annotations.SerializedName;

public class Event {

    private String type;
    private MessageCreate messageCreate;

    /**
     * @return The type
     */
    @SerializedName("type")
    public String getType() {
        // Overwrites whatever setType stored, so every read returns message_create.
        type = "message_create";
        return type;
    }

    /**
     * @param type The type
     */
    @SerializedName("type")
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The messageCreate
     */
    @SerializedName("message_create")
    public MessageCreate getMessageCreate() {
        // Returns a fresh MessageCreate on every call, so the instance given to setMessageCreate
        // is not read here.
        return new MessageCreate();
    }

    /**
     * @param messageCreate The message_create
     */
    @SerializedName("message_create")
    public void setMessageCreate(MessageCreate messageCreate) {
        this.messageCreate = messageCreate;
    }

}

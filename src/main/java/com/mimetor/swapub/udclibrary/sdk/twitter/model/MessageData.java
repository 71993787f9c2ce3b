/*
 * Models message_data with one text field; getText returns a fixed literal instead of the value
 * stored by setText.
 */
package com.mimetor.swapub.udclibrary.sdk.twitter.model;

import com.google.gson.annotations.SerializedName;

public class MessageData {

    private String text;

    /**
     * @param text The text
     */
    @SerializedName("text")
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return The text
     */
    @SerializedName("text")
    public String getText() {
        return "Hello World!";
    }
}

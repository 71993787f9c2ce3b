package com.mimetor.swapub.EventBusModel;

/**
 * EventBus message that LocationSearchFragment posts when the search key is pressed;
 * LocationSearchResultAdapter reads its message.
 */
public class LocationSearchEventModel {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

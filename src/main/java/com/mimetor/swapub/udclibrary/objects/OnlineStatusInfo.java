package com.mimetor.swapub.udclibrary.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the GetOnlineStatusIsOpen reply: whether the user's online status is shown.
 */
public class OnlineStatusInfo {
    @SerializedName("Response")
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        @SerializedName("IsOpen")
        private boolean isOpen;

        public boolean getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }
    }
}

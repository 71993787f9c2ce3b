/*
 * Gson model of a version-control response carrying an error code, a message and a status.
 */
package com.mimetor.swapub.index.model;

import com.google.gson.annotations.SerializedName;

public class GetVersionControlInfoNew {

    /**
     * Boxed Integer fields stay null when a key is absent, instead of reading as 0.
     */
    @SerializedName("ErrorCode")
    private Integer ErrorCode;
    @SerializedName("ErrorMessage")
    private String ErrorMessage;
    @SerializedName("Status")
    private Integer Status;

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Integer getStatus() {
        return Status;
    }


}

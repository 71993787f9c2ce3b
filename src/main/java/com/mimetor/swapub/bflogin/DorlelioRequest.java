/*
 * Holds the dorlelio user ID, email and nickname as a Gson-mapped object kept in one static
 * instance, which the bind API calls read. setDorlelioRequest can replace that instance outright.
 */
package com.mimetor.swapub.bflogin;

import com.google.gson.annotations.SerializedName;

public class DorlelioRequest {
    @SerializedName("dorleLioUserID")
    private String dorleLioUserID;
    @SerializedName("dorleLioEmail")
    private String dorleLioEmail;
    @SerializedName("beanGoNickname")
    private String beanGoNickname;
    /**
     * Shared by getInstance and setDorlelioRequest. It starts null and is created on the first
     * getInstance call.
     */
    private static DorlelioRequest instance = null;

    /**
     * Lazily creates one shared instance. IsBindAccount and BindDorleLioProcess read it, so fill it
     * before those calls run.
     */
    public static DorlelioRequest getInstance() {
        if (instance == null) {
            instance = new DorlelioRequest();
        }

        return instance;
    }

    /**
     * Replaces the shared instance for all later getInstance callers, even though it is called on
     * an instance. Passing null makes the next getInstance build a fresh, empty one.
     */
    public void setDorlelioRequest(DorlelioRequest instance) {
        DorlelioRequest.instance = instance;
    }

    public String getDorleLioUserID() {
        return dorleLioUserID;
    }

    public void setDorleLioUserID(String dorleLioUserID) {
        this.dorleLioUserID = dorleLioUserID;
    }

    public String getDorleLioEmail() {
        return dorleLioEmail;
    }

    public void setDorleLioEmail(String dorleLioEmail) {
        this.dorleLioEmail = dorleLioEmail;
    }

    public String getBeanGoNickname() {
        return beanGoNickname;
    }

    public void setBeanGoNickname(String beanGoNickname) {
        this.beanGoNickname = beanGoNickname;
    }
}

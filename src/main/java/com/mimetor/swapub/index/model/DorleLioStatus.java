/*
 * Gson model for whether the account is registered with or bound to DorleLio, whether it has a
 * BeanGo account, and the open ID that goes with each. Besides plain getters and setters, the
 * class keeps one static shared instance. getInstance creates it lazily, and setDorleLioStatus
 * replaces it with another object such as a freshly parsed one.
 */
package com.mimetor.swapub.index.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the account's DorleLio and BeanGo state, also held as one shared instance for the
 * process.
 */
public class DorleLioStatus {
    /**
     * Created on first getInstance call when null, and replaced wholesale by setDorleLioStatus.
     */
    private static DorleLioStatus instance;

    /**
     * 是否已註冊BeanFun
     */
    @SerializedName("IsRegisterAccountDorleLio")
    private boolean IsRegisterAccountDorleLio;
    /**
     * 註冊BeanFun的ID
     */
    @SerializedName("RegisterDorleLioOpenID")
    private String RegisterDorleLioOpenID;

    /**
     * 此帳號是否已綁定BeanFun
     */
    @SerializedName("IsBindAccountDorleLio")
    private boolean IsBindAccountDorleLio;

    /**
     * 此帳號綁定BeanFun的ID
     */
    @SerializedName("BindDorleLioOpenID")
    private String BindDorleLioOpenID;

    /**
     * 此帳號是否已註冊BeanGO
     */
    @SerializedName("IsAccountBeanGo")
    private boolean IsAccountBeanGo;
    /**
     * BeanGO的ID
     */
    @SerializedName("BeanGoOpenID")
    private String BeanGoOpenID;

    /**
     * Never returns null. Before setDorleLioStatus is called, it gives an empty object whose flags
     * are false and whose IDs are null.
     */
    public static DorleLioStatus getInstance() {
        if (instance == null) {
            instance = new DorleLioStatus();
        }
        return instance;
    }

    /**
     * An instance method that replaces the static shared object rather than changing the one it is
     * called on; after getInstance().setDorleLioStatus(parsed), getInstance returns parsed, and
     * passing null makes the next getInstance build a fresh empty object.
     */
    public void setDorleLioStatus(DorleLioStatus instance) {
        DorleLioStatus.instance = instance;
    }

    /**
     * Gson leaves a boolean at false when its key is absent from the JSON, so false can mean
     * either not registered or not reported.
     */
    public boolean getRegisterAccountDorleLio() {
        return IsRegisterAccountDorleLio;
    }

    public void setRegisterAccountDorleLio(boolean registerAccountDorleLio) {
        IsRegisterAccountDorleLio = registerAccountDorleLio;
    }

    /**
     * Null when the response omitted the ID or no status has been set yet.
     */
    public String getRegisterDorleLioOpenID() {
        return RegisterDorleLioOpenID;
    }

    public void setRegisterDorleLioOpenID(String registerDorleLioOpenID) {
        RegisterDorleLioOpenID = registerDorleLioOpenID;
    }

    public boolean getBindAccountDorleLio() {
        return IsBindAccountDorleLio;
    }

    public void setBindAccountDorleLio(boolean bindAccountDorleLio) {
        IsBindAccountDorleLio = bindAccountDorleLio;
    }

    public String getBindDorleLioOpenID() {
        return BindDorleLioOpenID;
    }

    public void setBindDorleLioOpenID(String bindDorleLioOpenID) {
        BindDorleLioOpenID = bindDorleLioOpenID;
    }

    public boolean getAccountBeanGo() {
        return IsAccountBeanGo;
    }

    public void setAccountBeanGo(boolean accountBeanGo) {
        IsAccountBeanGo = accountBeanGo;
    }

    public String getBeanGoOpenID() {
        return BeanGoOpenID;
    }

    public void setBeanGoOpenID(String beanGoOpenID) {
        BeanGoOpenID = beanGoOpenID;
    }
}

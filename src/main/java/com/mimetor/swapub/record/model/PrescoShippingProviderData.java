/*
 * Each instance is a Gson-parsed shipping provider with fees and a list of ShippingEventListBean
 * events. The single static instance from getInstance additionally carries the loaded providers in
 * datas and their names in nameList. Callers fill that instance with setDatas and setNameList and
 * read it back anywhere. The static accessors can also swap the static field, or read it without
 * creating an instance. Gson skips static fields by default, so the shared reference never enters
 * JSON.
 */
package com.mimetor.swapub.record.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Shipping provider data; the shared instance also holds the loaded provider list and names.
 */
public class PrescoShippingProviderData {

    /**
     * Holds the shared instance; it is null until getInstance runs or
     * setPrescoShippingProviderData assigns it.
     */
    private static PrescoShippingProviderData prescoShippingProviderData;
    @SerializedName("Id")
    private String Id;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Type")
    private Integer Type;
    @SerializedName("CountryCode")
    private String CountryCode;
    @SerializedName("RedirectUrl")
    private String RedirectUrl;
    @SerializedName("WebTrackingUrl")
    private String WebTrackingUrl;
    @SerializedName("MobileTrackingUrl")
    private String MobileTrackingUrl;
    @SerializedName("Status")
    private Integer Status;
    @SerializedName("CreateDate")
    private String CreateDate;
    /**
     * These primitive doubles read 0.0 when their keys are missing, so a missing fee looks like a
     * free one.
     */
    @SerializedName("DefaultShippingFee")
    private double DefaultShippingFee;
    @SerializedName("CurrentFee")
    private double CurrentFee;
    @SerializedName("ShippingEventList")
    private List<ShippingEventListBean> ShippingEventList;
    /**
     * Starts as an empty array, as datas starts as an empty list, so reads before any set return
     * empties rather than null.
     */
    private String[] nameList = new String[]{};
    private ArrayList<PrescoShippingProviderData> datas = new ArrayList<>();

    /**
     * Creates the shared instance on the first call through the no-arg constructor, leaving its
     * Gson fields null and nameList and datas empty until set. Later calls return that same
     * object.
     */
    public static PrescoShippingProviderData getInstance() {
        if (prescoShippingProviderData == null) {
            prescoShippingProviderData = new PrescoShippingProviderData();
        }
        return prescoShippingProviderData;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * instance.
     */
    public ArrayList<PrescoShippingProviderData> getDatas() {
        return datas;
    }


    public String[] getNameList() {
        return nameList;
    }

    public void setNameList(String[] nameList) {
        this.nameList = nameList;
    }

    public void setDatas(ArrayList<PrescoShippingProviderData> datas) {
        this.datas = datas;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        RedirectUrl = redirectUrl;
    }

    public String getWebTrackingUrl() {
        return WebTrackingUrl;
    }

    public void setWebTrackingUrl(String webTrackingUrl) {
        WebTrackingUrl = webTrackingUrl;
    }

    public String getMobileTrackingUrl() {
        return MobileTrackingUrl;
    }

    public void setMobileTrackingUrl(String mobileTrackingUrl) {
        MobileTrackingUrl = mobileTrackingUrl;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public double getDefaultShippingFee() {
        return DefaultShippingFee;
    }

    public void setDefaultShippingFee(double defaultShippingFee) {
        DefaultShippingFee = defaultShippingFee;
    }

    public double getCurrentFee() {
        return CurrentFee;
    }

    public void setCurrentFee(double currentFee) {
        CurrentFee = currentFee;
    }

    public List<ShippingEventListBean> getShippingEventList() {
        return ShippingEventList;
    }

    public void setShippingEventList(List<ShippingEventListBean> shippingEventList) {
        ShippingEventList = shippingEventList;
    }

    /**
     * Unlike getInstance, this returns the field as it is and may give null.
     */
    public static PrescoShippingProviderData getPrescoShippingProviderData() {
        return prescoShippingProviderData;
    }

    /**
     * Replaces the shared instance; passing null makes the next getInstance build a fresh, empty
     * one.
     */
    public static void setPrescoShippingProviderData(PrescoShippingProviderData prescoShippingProviderData) {
        PrescoShippingProviderData.prescoShippingProviderData = prescoShippingProviderData;
    }

    public static class ShippingEventListBean {
        @SerializedName("StartTime")
        private String StartTime;
        @SerializedName("EndTime")
        private String EndTime;
        @SerializedName("EventName")
        private String EventName;
        /**
         * A boxed Double, so a missing event fee reads as null, unlike the primitive fees on the
         * outer class.
         */
        @SerializedName("EventShippingFee")
        private Double EventShippingFee;
    }
}

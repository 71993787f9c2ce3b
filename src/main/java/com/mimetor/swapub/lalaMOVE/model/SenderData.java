package com.mimetor.swapub.lalaMOVE.model;

/**
 * The sender of a delivery order: name, phone, county, district and street address, contact
 * name and invoice title or tax id. QuotationData joins county, district and address into the
 * address it sends.
 */
public class SenderData {
    private String name;
    private String phone;
    private String country;
    private String area;
    private String address;
    private String contactName;
    private String titleOrTaxId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getTitleOrTaxId() {
        return titleOrTaxId;
    }

    public void setTitleOrTaxId(String titleOrTaxId) {
        this.titleOrTaxId = titleOrTaxId;
    }
}

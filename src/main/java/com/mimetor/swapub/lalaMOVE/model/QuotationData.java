/*
 * Holds one delivery order's form values in a single shared instance and turns them into JSON
 * request bodies. Screens fill fields through the setters, including setSenderData and
 * setReceiverData. They then call setQuotationJson, setAddOrderJson or setLalaMoveJson; each
 * builds a new JSONObject and stores it for the matching getter. Those getters return null until
 * their builder has succeeded once. clearData resets the form fields between orders but leaves the
 * built JSON objects and isSameAddress untouched.
 */
package com.mimetor.swapub.lalaMOVE.model;

import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;

import org.json.JSONObject;

public class QuotationData {
    /**
     * Created lazily by getInstance and then kept in this static field.
     */
    private static QuotationData bean;
    private JSONObject quotationJson, addOrderJson, lalaMoveJson;
    private int carType, specialType, discountAmount, totalAmount, orderStatus, lalaAmount, hours;
    private String carName;
    private String specialName;
    private String changeID = "";
    /**
     * Only invoiceAddress starts as an empty string; the other fields in this declaration start
     * null until a setter or clearData runs.
     */
    private String promoCode, sender, receiver, deliveryTime, countryCode, date, time, timeMillisecond, invoiceAddress = "";
    public boolean isSameAddress = false;
    private String currency, reMark, transactionId;
    private ReceiverData receiverData;
    private SenderData senderData;

    /**
     * Creates the instance on the first call and returns that same one afterwards, so every caller
     * reads and overwrites the same order state.
     */
    public static QuotationData getInstance() {
        if (bean == null) bean = new QuotationData();
        return bean;
    }

    /**
     * Sets strings to empty and numbers to zero, and drops the sender and receiver objects. Until
     * both are set again, building the quotation or add-order JSON fails inside its catch block.
     */
    public void clearData() {
        this.setCarType(0);
        this.setPromoCode("");
        this.setSender("");
        this.setReceiver("");
        this.setSpecialType(0);
        this.setChangeID("");
        this.setCountryCode("");
        this.setDeliveryTime("");
        this.setDate("");
        this.setTime("");
        this.setTimeMillisecond("");
        this.setInvoiceAddress("");
        this.setDiscountAmount(0);
        this.setTotalAmount(0);
        this.setCurrency("");
        this.setTotalAmount(0);
        this.setReMark("");
        this.setTransactionId("");
        this.setSenderData(null);
        this.setReceiverData(null);
        this.setCarName("");
        this.setSpecialName("");
        this.setOrderStatus(0);
        this.setLalaAmount(0);
        this.setHours(0);
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public String getChangeID() {
        return changeID;
    }

    public void setChangeID(String changeID) {
        this.changeID = changeID;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeMillisecond() {
        return timeMillisecond;
    }

    public void setTimeMillisecond(String timeMillisecond) {
        this.timeMillisecond = timeMillisecond;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getReMark() {
        return reMark;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public ReceiverData getReceiverData() {
        return receiverData;
    }

    public void setReceiverData(ReceiverData receiverData) {
        this.receiverData = receiverData;
    }

    public SenderData getSenderData() {
        return senderData;
    }

    public void setSenderData(SenderData senderData) {
        this.senderData = senderData;
    }

    /**
     * Returns the last object that setQuotationJson built in full, or null if none has been built
     * yet.
     */
    public JSONObject getQuotationJson() {
        return quotationJson;
    }

    public JSONObject getAddOrderJson() {
        return addOrderJson;
    }

    public JSONObject getLalaMoveJson() {
        return lalaMoveJson;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getLalaAmount() {
        return lalaAmount;
    }

    public void setLalaAmount(int lalaAmount) {
        this.lalaAmount = lalaAmount;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    /**
     * Builds the quotation request from order options at the top level plus nested Sender and
     * Receiver objects. If senderData or receiverData is null, the exception is caught and
     * printed, and quotationJson keeps its previous value.
     */
    public void setQuotationJson() {
        JSONObject json = new JSONObject();
        JSONObject senderJson = new JSONObject();
        JSONObject receiverJson = new JSONObject();
        try {
            json.put("CarType", carType);
            // org.json's put removes a key whose value is null, so a promoCode that is still null
            // is left out instead of sent.
            json.put("PromoCode", promoCode);
            json.put("SpecialType", specialType);
            json.put("ChangeID", changeID);
            // The country comes from the system locale, not from the countryCode field.
            json.put("CountryCode", GlobalConst.getSystemLocale().getCountry());
            // The two strings are joined with no separator: date D and timeMillisecond
            // T09:05:00.000Z give DT09:05:00.000Z, so any separator must already be inside one of
            // them.
            json.put("DeliveryTime", this.getDate() + this.getTimeMillisecond());

            senderJson.put("Name", senderData.getName());
            senderJson.put("Phone", senderData.getPhone());
            // Country, area and address are joined without separators, so A, B and C become ABC.
            senderJson.put("Address", senderData.getCountry() + senderData.getArea() + senderData.getAddress());
            // ContactName repeats the sender's name.
            senderJson.put("ContactName", senderData.getName());
            senderJson.put("TitleOrTaxId", senderData.getTitleOrTaxId());

            receiverJson.put("Name", receiverData.getName());
            receiverJson.put("Phone", receiverData.getPhone());
            receiverJson.put("Address", receiverData.getCountry() + receiverData.getArea() + receiverData.getAddress());
            receiverJson.put("ContactName", receiverData.getName());
            receiverJson.put("TitleOrTaxId", receiverData.getTitleOrTaxId());

            json.put("Sender", senderJson);
            json.put("Receiver", receiverJson);
            // Assigned only after every put succeeds, so a failure never stores a half-built
            // object.
            this.quotationJson = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the add-order request: the quotation fields plus remark, total amount and currency,
     * with the same nested Sender and Receiver objects and the same failure handling.
     */
    public void setAddOrderJson() {
        JSONObject json = new JSONObject();
        JSONObject senderJson = new JSONObject();
        JSONObject receiverJson = new JSONObject();
        try {
            // ReceiptAddress is the invoice address the form holds.
            json.put("ReceiptAddress", invoiceAddress);
            json.put("ReMark", reMark);
            json.put("SpecialType", specialType);
            // The int amounts are sent as JSON numbers and are 0 after clearData.
            json.put("TotalAmount", totalAmount);
            json.put("Currency", currency);
            json.put("CarType", carType);
            json.put("PromoCode", promoCode);
            json.put("SpecialType", specialType);
            json.put("ChangeID", changeID);
            json.put("CountryCode", GlobalConst.getSystemLocale().getCountry());
            json.put("DeliveryTime", this.getDate() + this.getTimeMillisecond());

            senderJson.put("Name", senderData.getName());
            senderJson.put("Phone", senderData.getPhone());
            senderJson.put("Address", senderData.getCountry() + senderData.getArea() + senderData.getAddress());
            senderJson.put("ContactName", senderData.getName());
            senderJson.put("TitleOrTaxId", senderData.getTitleOrTaxId());

            receiverJson.put("Name", receiverData.getName());
            receiverJson.put("Phone", receiverData.getPhone());
            receiverJson.put("Address", receiverData.getCountry() + receiverData.getArea() + receiverData.getAddress());
            receiverJson.put("ContactName", receiverData.getName());
            receiverJson.put("TitleOrTaxId", receiverData.getTitleOrTaxId());

            json.put("Sender", senderJson);
            json.put("Receiver", receiverJson);
            // As in setQuotationJson, this is stored only once the whole object has been built.
            this.addOrderJson = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a small request holding just the transaction id and the locale's country; a null
     * transactionId leaves out the TransId key.
     */
    public void setLalaMoveJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("TransId", transactionId);
            json.put("CountryCode", GlobalConst.getSystemLocale().getCountry());
            this.lalaMoveJson = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.mimetor.swapub.lalaMOVE.model;

/**
 * Holds the esafe payment of the current delivery order, shared by every caller of getInstance:
 * the endpoint and post data the payment web view posts, and the order reference shown after it
 * ("" until one is set).
 */
public class EsafePaymentData {
    private static EsafePaymentData bean;
    private String endPoint;
    private String postDataParam;
    private String orderRef = "";

    public static EsafePaymentData getInstance() {
        if (bean == null) bean = new EsafePaymentData();
        return bean;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getPostDataParam() {
        return postDataParam;
    }

    public void setPostDataParam(String postDataParam) {
        this.postDataParam = postDataParam;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }
}

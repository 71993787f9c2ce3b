/*
 * Holds one search keyword with its order and count. Gson fills it from the JSON fields Order,
 * Keyword and Count, or the constructor builds it directly, and it has no setters.
 */
package com.mimetor.swapub.search.model;

import com.google.gson.annotations.SerializedName;

public class KeywrodDatas {
    @SerializedName("Order")
    private Integer Order;
    @SerializedName("Keyword")
    private String Keyword;
    @SerializedName("Count")
    private Integer Count;

    public KeywrodDatas(Integer Order,String Keyword,Integer Count) {
        this.Order = Order;
        this.Keyword = Keyword;
        this.Count = Count;
    }

    public Integer getOrder() {
        return Order;
    }

    public String getKeyword() {
        return Keyword;
    }

    public Integer getCount() {
        return Count;
    }
}

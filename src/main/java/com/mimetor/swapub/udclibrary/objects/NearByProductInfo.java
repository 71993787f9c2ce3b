package com.mimetor.swapub.udclibrary.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the GetNearByProduct reply: whether it succeeded, the distance range the batch
 * covers, and the products in it.
 */
public class NearByProductInfo {
    @SerializedName("Result")
    private boolean result;
    @SerializedName("MinDistance")
    private double minDistance;
    @SerializedName("MaxDistance")
    private double maxDistance;
    @SerializedName("Data")
    private ArrayList<ProductInfoWithLocation> data = new ArrayList<>();

    public boolean isResult() {
        return result;
    }

    public double getMinDistance() {
        return minDistance;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public ArrayList<ProductInfoWithLocation> getData() {
        return data;
    }
}

/*
 * Holds point-mission data mapped by Gson. The shared object from getInstance keeps a map from
 * Integer keys to further GetPointMissionList objects, each carrying the four SerializedName
 * fields.
 */
package com.mimetor.swapub.point.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class GetPointMissionList {

    /**
     * Insertion-ordered, so iteration follows put order. setDatas replaces the map reference, and
     * getDatas returns the live map, so edits through it change the shared data.
     */
    private LinkedHashMap<Integer, GetPointMissionList> datas = new LinkedHashMap<Integer, GetPointMissionList>();

    private static GetPointMissionList instance;

    /**
     * Created on first call and returned unchanged afterwards.
     */
    public static GetPointMissionList getInstance() {
        if (instance == null) {
            instance = new GetPointMissionList();
        }
        return instance;
    }

    public void setDatas(LinkedHashMap<Integer, GetPointMissionList> datas) {
        this.datas = datas;
    }

    public LinkedHashMap<Integer, GetPointMissionList> getDatas() {
        return datas;
    }

    @SerializedName("SendType")
    private Integer SendType;
    @SerializedName("PointCount")
    private Integer PointCount;
    @SerializedName("ValidDayCount")
    private Integer ValidDayCount;
    @SerializedName("Status")
    private Integer Status;

    public Integer getSendType() {
        return SendType;
    }

    public void setSendType(Integer SendType) {
        this.SendType = SendType;
    }

    public Integer getPointCount() {
        return PointCount;
    }

    public void setPointCount(Integer PointCount) {
        this.PointCount = PointCount;
    }

    public Integer getValidDayCount() {
        return ValidDayCount;
    }

    public void setValidDayCount(Integer ValidDayCount) {
        this.ValidDayCount = ValidDayCount;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }
}

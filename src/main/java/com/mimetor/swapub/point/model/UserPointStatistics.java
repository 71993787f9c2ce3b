/*
 * Gson model for a page of point statistics: valid points, daily and monthly limits with the
 * amounts already gained, and a list of point entries. PointCourseInfosBean implements
 * StickyMainData from the sticky-header library, so the entry list can be passed where that type
 * is expected. Its header and isShow fields have no JSON key annotation and start as null and 0.
 */
package com.mimetor.swapub.point.model;

import com.google.gson.annotations.SerializedName;
import com.saber.stickyheader.stickyData.StickyMainData;

import java.util.ArrayList;

public class UserPointStatistics {

    //是否為最後一頁
    @SerializedName("IsLastPage")
    private  boolean IsLastPage;
    /**
     * All counts and limits are boxed. A missing key leaves null, so arithmetic such as a limit
     * minus the amount already gained must check for null before unboxing.
     */
    @SerializedName("ValidPointsCount")
    private Integer ValidPointsCount;
    @SerializedName("PointCountLimitByDay")
    private Integer PointCountLimitByDay;
    @SerializedName("PointCountLimitByMonth")
    private Integer PointCountLimitByMonth;
    @SerializedName("AlreadyGetPointCountByDay")
    private Integer AlreadyGetPointCountByDay;
    @SerializedName("AlreadyGetPointCountByMonth")
    private Integer AlreadyGetPointCountByMonth;
    /**
     * Null when the key is absent. The getter returns this same list, so callers appending a later
     * page change this object.
     */
    @SerializedName("PointCourseInfos")
    private ArrayList<PointCourseInfosBean> PointCourseInfos;

    public Integer getValidPointsCount() {
        return ValidPointsCount;
    }

    public void setValidPointsCount(Integer ValidPointsCount) {
        this.ValidPointsCount = ValidPointsCount;
    }

    public Integer getPointCountLimitByDay() {
        return PointCountLimitByDay;
    }

    public void setPointCountLimitByDay(Integer PointCountLimitByDay) {
        this.PointCountLimitByDay = PointCountLimitByDay;
    }

    public Integer getPointCountLimitByMonth() {
        return PointCountLimitByMonth;
    }

    public void setPointCountLimitByMonth(Integer PointCountLimitByMonth) {
        this.PointCountLimitByMonth = PointCountLimitByMonth;
    }

    public Integer getAlreadyGetPointCountByDay() {
        return AlreadyGetPointCountByDay;
    }

    public void setAlreadyGetPointCountByDay(Integer AlreadyGetPointCountByDay) {
        this.AlreadyGetPointCountByDay = AlreadyGetPointCountByDay;
    }

    public Integer getAlreadyGetPointCountByMonth() {
        return AlreadyGetPointCountByMonth;
    }

    public void setAlreadyGetPointCountByMonth(Integer AlreadyGetPointCountByMonth) {
        this.AlreadyGetPointCountByMonth = AlreadyGetPointCountByMonth;
    }

    public ArrayList<PointCourseInfosBean> getPointCourseInfos() {
        return PointCourseInfos;
    }

    public void setPointCourseInfos(ArrayList<PointCourseInfosBean> PointCourseInfos) {
        this.PointCourseInfos = PointCourseInfos;
    }
    public boolean isLastPage() {
        return IsLastPage;
    }

    public void setLastPage(boolean lastPage) {
        IsLastPage = lastPage;
    }

    public static class PointCourseInfosBean implements StickyMainData{

        @SerializedName("ValidStartTime")
        private String ValidStartTime;
        @SerializedName("ValidEndTime")
        private String ValidEndTime;
        @SerializedName("Type")
        private Integer Type;
        @SerializedName("PointCount")
        private Integer PointCount;
        @SerializedName("Description")
        private String Description;
        @SerializedName("CreateDate")
        private String CreateDate;
        /**
         * Not annotated, so Gson only fills it if the JSON has a "header" key. Otherwise it stays
         * null until setHeader is called.
         */
        private String header;
        /**
         * Starts at 0 on every new entry. Its accessors are getIsShow and setShow.
         */
        private int isShow=0;

        public String getValidStartTime() {
            return ValidStartTime;
        }

        public void setValidStartTime(String ValidStartTime) {
            this.ValidStartTime = ValidStartTime;
        }

        public String getValidEndTime() {
            return ValidEndTime;
        }

        public void setValidEndTime(String ValidEndTime) {
            this.ValidEndTime = ValidEndTime;
        }

        public Integer getType() {
            return Type;
        }

        public void setType(Integer Type) {
            this.Type = Type;
        }

        public Integer getPointCount() {
            return PointCount;
        }

        public void setPointCount(Integer PointCount) {
            this.PointCount = PointCount;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setShow(int isShow) {
            this.isShow = isShow;
        }

        public String getDescription() {
            return Description;
        }

    }


}

/*
 * Models a star rating record and its comment list, filled by Gson from the JSON names in the
 * SerializedName annotations and read back only through getters, since there are no setters. Every
 * field uses a wrapper type, so any value missing from the JSON stays null rather than zero or
 * false, and callers unboxing getStarRating or getAllowEdit must allow for that.
 */
package com.mimetor.swapub.udclibrary.data.rating;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StarRatingComments {
    /** 此留言版屬於的使用者ID */
    @SerializedName("AccountID")
    private Integer AccountID;
    /**
     * Both IDs are kept as the strings received, with no parsing here.
     */
    @SerializedName("RatingID")
    private String RatingID;
    @SerializedName("ChangeID")
    private String ChangeID;
    /** 星星數 */
    @SerializedName("StarRating")
    private Integer StarRating;
    /** 是否能夠修改 */
    @SerializedName("AllowEdit")
    private Boolean AllowEdit;
    /**
     * Null when the JSON has no Comments key; an empty array gives an empty list.
     */
    @SerializedName("Comments")
    private List<CommentsBean> Comments;

    public Integer getAccountID() {
        return AccountID;
    }

    public String getRatingID() {
        return RatingID;
    }

    public String getChangeID() {
        return ChangeID;
    }

    public Integer getStarRating() {
        return StarRating;
    }

    public Boolean getAllowEdit() {
        return AllowEdit;
    }

    public List<CommentsBean> getComments() {
        return Comments;
    }

    /**
     * One entry of the Comments array; CreateDate stays the raw JSON string, so any date parsing
     * or formatting is left to the caller.
     */
    public static class CommentsBean {
        /** 評論者ID */
        @SerializedName("AccountID")
        private Integer AccountID;
        /** 此使用者的頭像URL位址 */
        @SerializedName("AvatarUrl")
        private String AvatarUrl;
        /** 此使用者的名字 */
        @SerializedName("Name")
        private String Name;
        /** 此評論的內容 */
        @SerializedName("Content")
        private String Content;
        /** 此留言的發布時間 */
        @SerializedName("CreateDate")
        private String CreateDate;
        /** 此使用者的等級 */
        @SerializedName("Level")
        private Integer Level;

        public Integer getAccountID() {
            return AccountID;
        }

        public String getAvatarUrl() {
            return AvatarUrl;
        }

        public String getName() {
            return Name;
        }

        public String getContent() {
            return Content;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public Integer getLevel() {
            return Level;
        }
    }
}

/*
 * Gson model for the blocked-user response: an error code, an error message and a list of
 * BlockUserInfoBean entries, each holding an account id and a display name. Each @SerializedName
 * ties a field to its capitalised JSON key.
 */
package com.mimetor.swapub.blockUser.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/***
 * 封鎖名單
 */
public class GetBlockUserDatas {

    /**
     * Created on the first getInstance call, and the same object is returned afterwards; objects
     * that Gson parses are separate from it.
     */
    private static GetBlockUserDatas data;

    public static GetBlockUserDatas getInstance() {
        if (data == null) {
            data = new GetBlockUserDatas();
        }
        return data;
    }

    @SerializedName("ErrorCode")
    private int ErrorCode;
    @SerializedName("ErrorMessage")
    private String ErrorMessage;
    @SerializedName("BlockUserInfo")
    private List<BlockUserInfoBean> BlockUserInfo;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.ErrorMessage = errorMessage;
    }

    /**
     * Returns null when the JSON has no BlockUserInfo key, because the field has no initializer
     * and Gson leaves it unset.
     */
    public List<BlockUserInfoBean> getBlockUserInfo() {
        return BlockUserInfo;
    }

    public void setBlockUserInfo(List<BlockUserInfoBean> BlockUserInfo) {
        this.BlockUserInfo = BlockUserInfo;
    }

    /**
     * One blocked user. AccountId is also used to build the avatar URL.
     */
    public static class BlockUserInfoBean {

        @SerializedName("AccountId")
        private int AccountId;
        @SerializedName("Name")
        private String Name;

        public int getAccountId() {
            return AccountId;
        }

        public void setAccountId(int accountId) {
            this.AccountId = accountId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }
    }
}

/*
 * Holds one record that Gson parses from JSON: string ids, an AccountID, name fields, the Level,
 * Type and Readed Integers, a raw date string and three argument lists. Fields are filled by
 * reflection through the @SerializedName keys and read back through getters. There are no setters.
 */
package com.mimetor.swapub.ai.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiNotifyDatas {


    /**
     * ID : str
     * AccountID : 0
     * FirstName : str
     * LastName : str
     * Name : str
     * Level : 0
     * Type : 0
     * Objects : str
     * RelationID : str
     * LastUpdatedDate : str
     * Readed : 0
     * ArguInt : []
     * ArguStr : ["str"]
     * BillboardUserInfos : []
     */

    @SerializedName("ID")
    private String ID;
    @SerializedName("AccountID")
    private Integer AccountID;
    @SerializedName("FirstName")
    private String FirstName;
    @SerializedName("LastName")
    private String LastName;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Level")
    private Integer Level;
    @SerializedName("Type")
    private Integer Type;
    @SerializedName("Objects")
    private String Objects;
    @SerializedName("RelationID")
    private String RelationID;
    @SerializedName("LastUpdatedDate")
    private String LastUpdatedDate;
    /**
     * Readed is an Integer, so a JSON true or false makes parsing fail, and a missing key leaves
     * null.
     */
    @SerializedName("Readed")
    private Integer Readed;
    /**
     * ArguInt and BillboardUserInfos are List<?>, so their elements come back untyped, with
     * numbers as Double and objects as maps, and callers must cast. ArguStr is typed List<String>.
     */
    @SerializedName("ArguInt")
    private List<?> ArguInt;
    @SerializedName("ArguStr")
    private List<String> ArguStr;
    @SerializedName("BillboardUserInfos")
    private List<?> BillboardUserInfos;

    public String getID() {
        return ID;
    }

    public Integer getAccountID() {
        return AccountID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getName() {
        return Name;
    }

    public Integer getLevel() {
        return Level;
    }

    public Integer getType() {
        return Type;
    }

    public String getObjects() {
        return Objects;
    }

    public String getRelationID() {
        return RelationID;
    }

    public String getLastUpdatedDate() {
        return LastUpdatedDate;
    }

    public Integer getReaded() {
        return Readed;
    }

    public List<?> getArguInt() {
        return ArguInt;
    }

    public List<String> getArguStr() {
        return ArguStr;
    }

    public List<?> getBillboardUserInfos() {
        return BillboardUserInfos;
    }

}

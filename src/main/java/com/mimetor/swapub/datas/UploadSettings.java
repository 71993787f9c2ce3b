/*
 * Gson-mapped holder for upload options: four Boolean flags and two String details, each read and
 * written through plain getters and setters. @SerializedName ties each field to its JSON key, so
 * renaming a field keeps the JSON format but editing an annotation changes it. Boxed Booleans stay
 * null when Gson finds no key for them.
 */
package com.mimetor.swapub.datas;

import com.google.gson.annotations.SerializedName;

public class UploadSettings {

    @SerializedName("GiveFree")
    private Boolean GiveFree;

    @SerializedName("Mail")
    private Boolean Mail;

    @SerializedName("MeetTransaction")
    private Boolean MeetTransaction;

    /**
     * JSON keys match case-sensitively, and this one is lowercase while the others are
     * capitalized.
     */
    @SerializedName("foreign")
    private Boolean foreign;

    @SerializedName("MailInfo")
    private String MailInfo;

    @SerializedName("MeetTransactionInfo")
    private String MeetTransactionInfo;

    /**
     * These getters return boxed values that may be null, so unboxing the result into a boolean
     * throws NullPointerException.
     */
    public Boolean getGiveFree() {
        return GiveFree;
    }

    public void setGiveFree(Boolean giveFree) {
        GiveFree = giveFree;
    }

    public Boolean getMail() {
        return Mail;
    }

    public void setMail(Boolean mail) {
        Mail = mail;
    }

    public Boolean getMeetTransaction() {
        return MeetTransaction;
    }

    public void setMeetTransaction(Boolean meetTransaction) {
        MeetTransaction = meetTransaction;
    }

    public Boolean getForeign() {
        return foreign;
    }

    public void setForeign(Boolean foreign) {
        this.foreign = foreign;
    }

    public String getMailInfo() {
        return MailInfo;
    }

    public void setMailInfo(String mailInfo) {
        MailInfo = mailInfo;
    }

    public String getMeetTransactionInfo() {
        return MeetTransactionInfo;
    }

    public void setMeetTransactionInfo(String meetTransactionInfo) {
        MeetTransactionInfo = meetTransactionInfo;
    }
}

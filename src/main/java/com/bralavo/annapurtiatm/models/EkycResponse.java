/*
 * Carries one result as four pairs of text values for name, gender, dob and gurdian, one copy from
 * the ration card (rc prefix) and one from Aadhaar. It also holds a device transaction number and
 * an integer id. Every accessor stores or returns its field unchanged with no validation, so nulls
 * and empty strings pass straight through. It implements Serializable and declares no
 * serialVersionUID, so Java derives one from the class shape, and adding, removing or retyping a
 * field makes earlier serialized copies fail to deserialize.
 */
package com.bralavo.annapurtiatm.models;

import java.io.Serializable;

public class EkycResponse implements Serializable {
    private String rcName;
    private String rcGender;
    /**
     * Both dob fields are plain Strings, and no date format is parsed or enforced. The same date
     * written in two different formats will not be equal as strings.
     */
    private String rcDob;
    private String rcGurdian;
    private String aadhaarName;
    private String aadhaarGender;
    private String aadhaarDob;
    private String aadhaarGurdian;
    private String deviceTxnNo;
    /**
     * A primitive int that reads 0 until setId is called, so a zero id cannot be told apart from
     * one that was never set.
     */
    private int id;

    public String getRcName() {
        return rcName;
    }

    public void setRcName(String rcName) {
        this.rcName = rcName;
    }

    public String getRcGender() {
        return rcGender;
    }

    public void setRcGender(String rcGender) {
        this.rcGender = rcGender;
    }

    public String getRcDob() {
        return rcDob;
    }

    public void setRcDob(String rcDob) {
        this.rcDob = rcDob;
    }

    public String getRcGurdian() {
        return rcGurdian;
    }

    public void setRcGurdian(String rcGurdian) {
        this.rcGurdian = rcGurdian;
    }

    public String getAadhaarName() {
        return aadhaarName;
    }

    public void setAadhaarName(String aadhaarName) {
        this.aadhaarName = aadhaarName;
    }

    public String getAadhaarGender() {
        return aadhaarGender;
    }

    public void setAadhaarGender(String aadhaarGender) {
        this.aadhaarGender = aadhaarGender;
    }

    public String getAadhaarDob() {
        return aadhaarDob;
    }

    public void setAadhaarDob(String aadhaarDob) {
        this.aadhaarDob = aadhaarDob;
    }

    public String getAadhaarGurdian() {
        return aadhaarGurdian;
    }

    public void setAadhaarGurdian(String aadhaarGurdian) {
        this.aadhaarGurdian = aadhaarGurdian;
    }

    public String getDeviceTxnNo() {
        return deviceTxnNo;
    }

    public void setDeviceTxnNo(String deviceTxnNo) {
        this.deviceTxnNo = deviceTxnNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

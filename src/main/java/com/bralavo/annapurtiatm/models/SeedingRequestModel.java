/*
 * A write-only request body shared by several seeding calls. The caller sets only the fields a
 * given call needs, and Gson writes them under their @SerializedName keys, omitting every field
 * left null. All twenty-five fields are Strings, so unlike RationVerifyOtpRequest no key is sent
 * by default. Because one class serves several endpoints, an instance that is reused keeps its
 * earlier values, and those values go out again in the next body.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the e-KYC seeding calls (SeedingRequest, MobileSeedingRequest, authenticateUser on the
 * e-KYC server).
 */
public class SeedingRequestModel {

    @SerializedName("beneficiaryId")
    private String beneficiaryId;

    @SerializedName("cardNo")
    private String cardNo;

    @SerializedName("dateTime")
    private String dateTime;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * For a MobileSeedingRequest body, this carries the id the caller gave earlier in
     * RequestOtpModel's deviceTxnId.
     */
    @SerializedName("deviceTxnId")
    private String deviceTxnId;

    @SerializedName("envFlag")
    private String envFlag;

    /**
     * The old and new numbers travel under separate keys. Nothing here checks that they differ.
     */
    @SerializedName("newMobileNo")
    private String newMobileNo;

    @SerializedName("oldMobileNo")
    private String oldMobileNo;

    @SerializedName("distCode")
    private String distCode;

    @SerializedName("macId")
    private String macId;

    @SerializedName("campId")
    private String campId;

    @SerializedName("beneficiaryDuareSarkarId")
    private String beneficiaryDuareSarkarId;

    /**
     * The coordinates are Strings, so the caller chooses their text format. Nothing here converts
     * them or checks their range.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("otpTag")
    private String otpTag;

    /**
     * otp and otpTag are independent fields. Setting one leaves the other null, and absent from
     * the JSON, unless it is set too.
     */
    @SerializedName("otp")
    private String otp;

    @SerializedName("seedingType")
    private String seedingType;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("shopId")
    private String shopId;

    /**
     * A String, so whatever text the caller passes goes into the body unchanged.
     */
    @SerializedName("slNo")
    private String slNo;

    @SerializedName("txnMode")
    private String txnMode;

    @SerializedName("uidVersion")
    private String uidVersion;

    /**
     * version and uidVersion are separate keys, and setVersion does not fill uidVersion.
     */
    @SerializedName("version")
    private String version;

    @SerializedName("uid")
    private String uid;

    @SerializedName("pid")
    private String pid;

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceTxnId(String deviceTxnId) {
        this.deviceTxnId = deviceTxnId;
    }

    public void setEnvFlag(String envFlag) {
        this.envFlag = envFlag;
    }

    public void setNewMobileNo(String newMobileNo) {
        this.newMobileNo = newMobileNo;
    }

    public void setOldMobileNo(String oldMobileNo) {
        this.oldMobileNo = oldMobileNo;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public void setBeneficiaryDuareSarkarId(String beneficiaryDuareSarkarId) {
        this.beneficiaryDuareSarkarId = beneficiaryDuareSarkarId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOtpTag(String otpTag) {
        this.otpTag = otpTag;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setSeedingType(String seedingType) {
        this.seedingType = seedingType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSlNo(String slNo) {
        this.slNo = slNo;
    }

    public void setTxnMode(String txnMode) {
        this.txnMode = txnMode;
    }

    public void setUidVersion(String uidVersion) {
        this.uidVersion = uidVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** The Aadhaar number being seeded (e-KYC only). */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /** The Base64 of the finger's template from the terminal's reader. */
    public void setPid(String pid) {
        this.pid = pid;
    }
}

/*
 * A write-only request body. Each of the twelve String fields is set through its own setter, and
 * Gson writes it under its @SerializedName key. Any field still null is left out. There are no
 * getters, so the values can only be read back through the serialized JSON.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST GenOtpRequest: asks for an OTP to be sent to the new mobile number of a
 * beneficiary; deviceTxnId ties the later MobileSeedingRequest to it.
 */
public class RequestOtpModel {

    @SerializedName("beneficiaryId")
    private String beneficiaryId;

    @SerializedName("cardNo")
    private String cardNo;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * No format check is made here. The String goes into the body exactly as it was set.
     */
    @SerializedName("newMobileNo")
    private String newMobileNo;

    @SerializedName("dateTime")
    private String dateTime;

    /**
     * Nothing here generates or validates the id. The caller picks it and keeps it, so that it can
     * be put into the later MobileSeedingRequest body, which SeedingRequestModel carries under the
     * same deviceTxnId key.
     */
    @SerializedName("deviceTxnId")
    private String deviceTxnId;

    /**
     * Named shopId here, while RationVerifyOtpRequest calls its shop field shopNo. Each body keeps
     * the key spelling of its own endpoint.
     */
    @SerializedName("shopId")
    private String shopId;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("distCode")
    private String distCode;

    @SerializedName("macId")
    private String macId;

    @SerializedName("campId")
    private String campId;

    @SerializedName("beneficiaryDuareSarkarId")
    private String beneficiaryDuareSarkarId;

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNewMobileNo(String newMobileNo) {
        this.newMobileNo = newMobileNo;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDeviceTxnId(String deviceTxnId) {
        this.deviceTxnId = deviceTxnId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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
}

/*
 * A write-only request body. Callers fill it through the setters, and Retrofit's Gson converter,
 * built in ServiceGenerator with default settings, writes each private field under its
 * @SerializedName key. Default Gson drops null fields, so a setter that is never called leaves its
 * key out of the JSON instead of sending null.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST CardHolderFamilyInfo (e-KYC server): which card to load and who asks for it.
 */
public class CardHolderFamilyInfoRequest {

    @SerializedName("rationCardNo")
    private String rationCardNo;

    @SerializedName("agentId")
    private String agentId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("versionNo")
    private String versionNo;

    @SerializedName("cardType")
    private String cardType;

    @SerializedName("macId")
    private String macId;

    /**
     * Kept apart from rationCardNo. Each setter fills only its own key, so a caller that needs
     * both keys must set both.
     */
    @SerializedName("cardNo")
    private String cardNo;

    @SerializedName("campId")
    private String campId;

    @SerializedName("beneficiaryDuareSarkarId")
    private String beneficiaryDuareSarkarId;

    public void setRationCardNo(String rationCardNo) {
        this.rationCardNo = rationCardNo;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public void setBeneficiaryDuareSarkarId(String beneficiaryDuareSarkarId) {
        this.beneficiaryDuareSarkarId = beneficiaryDuareSarkarId;
    }
}

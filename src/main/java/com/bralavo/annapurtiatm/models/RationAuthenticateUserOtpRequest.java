/*
 * Gathers the values of a card and member authentication request, with optional nominee details,
 * into an object Gson can serialize. Each @SerializedName key matches its field name. Callers fill
 * it through setters. The class adds no checks, only a text form.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

public class RationAuthenticateUserOtpRequest {
    /**
     * These keys repeat the field names, so the JSON would look the same without them, but they
     * keep the keys fixed if a field is renamed.
     */
    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("nomineeCardId")
    private String nomineeCardId;
    @SerializedName("nomineeName")
    private String nomineeName;
    /**
     * nomineeSlNo and nomineeFlag are ints, so if they are never set they are sent as 0 rather
     * than left out. String fields left null are dropped by Gson unless null serialization is
     * turned on.
     */
    @SerializedName("nomineeSlNo")
    private int nomineeSlNo;
    @SerializedName("nomineeBenId")
    private String nomineeBenId;
    @SerializedName("version")
    private String version;
    @SerializedName("memberId")
    private String memberId;
    @SerializedName("nomineeFlag")
    private int nomineeFlag;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("authType")
    private String authType;
    @SerializedName("hhdId")
    private String hhdId;
    @SerializedName("uidVersion")
    private String uidVersion;

    public void setHhdId(String hhdId) {
        this.hhdId = hhdId;
    }

    public String getHhdId() {
        return hhdId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getAuthType() {
        return authType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setUidVersion(String uidVersion) {
        this.uidVersion = uidVersion;
    }

    public String getUidVersion() {
        return uidVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNomineeCardId() {
        return nomineeCardId;
    }

    public void setNomineeCardId(String nomineeCardId) {
        this.nomineeCardId = nomineeCardId;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    public void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    public int getNomineeSlNo() {
        return nomineeSlNo;
    }

    public void setNomineeSlNo(int nomineeSlNo) {
        this.nomineeSlNo = nomineeSlNo;
    }

    public String getNomineeBenId() {
        return nomineeBenId;
    }

    public void setNomineeBenId(String nomineeBenId) {
        this.nomineeBenId = nomineeBenId;
    }

    public int getNomineeFlag() {
        return nomineeFlag;
    }

    public void setNomineeFlag(int nomineeFlag) {
        this.nomineeFlag = nomineeFlag;
    }

    /**
     * The label reads RationAuthenticateUserRequest rather than the class name. It lists seven
     * fields: hhdId, sessionId, authType, cardNo, uidVersion, version and memberId. None of the
     * five nominee fields is printed, so two requests that differ only in nominee details print
     * identically.
     */
    @Override
    public String toString() {
        return
                "RationAuthenticateUserRequest{" +
                        ",hhdId = '" + hhdId + '\'' +
                        ",sessionId = '" + sessionId + '\'' +
                        ",authType = '" + authType + '\'' +
                        ",cardNo = '" + cardNo + '\'' +
                        ",uidVersion = '" + uidVersion + '\'' +
                        ",version = '" + version + '\'' +
                        ",memberId = '" + memberId + '\'' +
                        "}";
    }
}

/*
 * A write-only body built through setters and written by Gson under the @SerializedName keys.
 * String fields whose setter is never called stay null, and default Gson leaves them out of the
 * JSON. The two int fields, nomineeFlag and nomineeSlNo, are primitives and are therefore always
 * sent. A caller that never touches the nominee setters still sends nomineeFlag 0 and nomineeSlNo
 * 0, next to no nominee strings at all.
 */
package com.bralavo.annapurtiatm.models.RationAuthentication;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST postTransactionOTP (OTP check) and of POST ManualUidEntryValidation, which also
 * carries aadharCardNo. The device id goes under "hhdid", unlike the "hhdId" of
 * RationAuthenticateUserOtpRequest.
 */
public class RationVerifyOtpRequest {

    @SerializedName("authType")
    private String authType;

    @SerializedName("hhdid")
    private String hhdid;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("uidVersion")
    private String uidVersion;

    @SerializedName("txnDateTime")
    private String txnDateTime;

    @SerializedName("otp")
    private String otp;

    /**
     * Left null for the OTP check, and then default Gson omits the key entirely, so the same class
     * serves both bodies.
     */
    @SerializedName("aadharCardNo")
    private String aadharCardNo;

    @SerializedName("shopNo")
    private String shopNo;

    @SerializedName("version")
    private String version;

    /**
     * A primitive int, so it is written even when never set. A request without a nominee goes out
     * with nomineeFlag 0.
     */
    @SerializedName("nomineeFlag")
    private int nomineeFlag;

    @SerializedName("nomineeCardId")
    private String nomineeCardId;

    @SerializedName("nomineeBenId")
    private String nomineeBenId;

    @SerializedName("nomineeName")
    private String nomineeName;

    /**
     * Also a primitive that defaults to 0. Unlike the nominee strings around it, it is always
     * present in the body.
     */
    @SerializedName("nomineeSlNo")
    private int nomineeSlNo;

    @SerializedName("memberId")
    private String memberId;

    @SerializedName("cardNo")
    private String cardNo;

    @SerializedName("mobile")
    private String mobile;

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setHhdid(String hhdid) {
        this.hhdid = hhdid;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUidVersion(String uidVersion) {
        this.uidVersion = uidVersion;
    }

    public void setTxnDateTime(String txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setAadharCardNo(String aadharCardNo) {
        this.aadharCardNo = aadharCardNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setNomineeFlag(int nomineeFlag) {
        this.nomineeFlag = nomineeFlag;
    }

    public void setNomineeCardId(String nomineeCardId) {
        this.nomineeCardId = nomineeCardId;
    }

    public void setNomineeBenId(String nomineeBenId) {
        this.nomineeBenId = nomineeBenId;
    }

    public void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    public void setNomineeSlNo(int nomineeSlNo) {
        this.nomineeSlNo = nomineeSlNo;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

/*
 * A Gson-mapped request body with 25 fields: 24 strings and one list of ArrayOfCommodityItem
 * entries. Callers build it with the no-arg constructor and the setters, and the SerializedName
 * values fix the JSON key names. The class does no validation, defaulting or computation, so
 * consistency between fields is left to whoever fills it in. toString lists every field, and
 * includes the nested items through their own toString.
 */
package com.bralavo.annapurtiatm.models.postTransactionOtp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostTransactionOtpRequest {

    @SerializedName("orderType")
    private String orderType;

    /**
     * Held as text and not derived from the item prices in arrayOfCommodity; nothing here checks
     * that the two agree.
     */
    @SerializedName("totalPrice")
    private String totalPrice;

    @SerializedName("refOrderId")
    private String refOrderId;

    @SerializedName("memberName")
    private String memberName;

    @SerializedName("orderStatus")
    private String orderStatus;

    @SerializedName("txnType")
    private String txnType;

    @SerializedName("cardNo")
    private String cardNo;

    /**
     * Stored as a plain string, so the date-time format is whatever the caller supplies.
     */
    @SerializedName("txnDateTime")
    private String txnDateTime;

    /**
     * A single String, not a collection, so any list shape must already be encoded in the text the
     * caller sets.
     */
    @SerializedName("weekList")
    private String weekList;

    @SerializedName("uid")
    private String uid;

    /**
     * Also a single String like weekList; no parsing or joining is done in this class.
     */
    @SerializedName("memberList")
    private String memberList;

    @SerializedName("hhdid")
    private String hhdid;

    @SerializedName("memberNameEn")
    private String memberNameEn;

    @SerializedName("memberId")
    private String memberId;

    @SerializedName("deviceTxnNo")
    private String deviceTxnNo;

    /**
     * txnMode, cardType and rcType are free strings with no enumeration or check of allowed values
     * here.
     */
    @SerializedName("txnMode")
    private String txnMode;

    @SerializedName("cardType")
    private String cardType;

    @SerializedName("rcType")
    private String rcType;

    @SerializedName("otp")
    private String otp;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("version")
    private String version;

    /**
     * The only non-string field. Gson writes it as a JSON array of objects keyed by
     * ArrayOfCommodityItem's SerializedName values.
     */
    @SerializedName("arrayOfCommodity")
    private List<ArrayOfCommodityItem> arrayOfCommodity;

    /**
     * A top-level shop number kept separate from the shopNo inside each commodity item.
     */
    @SerializedName("shopNo")
    private String shopNo;

    @SerializedName("billPrintFlag")
    private String billPrintFlag;

    @SerializedName("remarks")
    private String remarks;

    /**
     * All fields start null; a field left unset stays null when the object is serialised.
     */
    public PostTransactionOtpRequest() {
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setRefOrderId(String refOrderId) {
        this.refOrderId = refOrderId;
    }

    public String getRefOrderId() {
        return refOrderId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setTxnDateTime(String txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public String getTxnDateTime() {
        return txnDateTime;
    }

    public void setWeekList(String weekList) {
        this.weekList = weekList;
    }

    public String getWeekList() {
        return weekList;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setMemberList(String memberList) {
        this.memberList = memberList;
    }

    public String getMemberList() {
        return memberList;
    }

    public void setHhdid(String hhdid) {
        this.hhdid = hhdid;
    }

    public String getHhdid() {
        return hhdid;
    }

    public void setMemberNameEn(String memberNameEn) {
        this.memberNameEn = memberNameEn;
    }

    public String getMemberNameEn() {
        return memberNameEn;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setDeviceTxnNo(String deviceTxnNo) {
        this.deviceTxnNo = deviceTxnNo;
    }

    public String getDeviceTxnNo() {
        return deviceTxnNo;
    }

    public void setTxnMode(String txnMode) {
        this.txnMode = txnMode;
    }

    public String getTxnMode() {
        return txnMode;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setRcType(String rcType) {
        this.rcType = rcType;
    }

    public String getRcType() {
        return rcType;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getOtp() {
        return otp;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Stores the caller's list reference, so changes made to that list later are reflected in this
     * request.
     */
    public void setArrayOfCommodity(List<ArrayOfCommodityItem> arrayOfCommodity) {
        this.arrayOfCommodity = arrayOfCommodity;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<ArrayOfCommodityItem> getArrayOfCommodity() {
        return arrayOfCommodity;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setBillPrintFlag(String billPrintFlag) {
        this.billPrintFlag = billPrintFlag;
    }

    public String getBillPrintFlag() {
        return billPrintFlag;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    @Override
    public String toString() {
        // The list is rendered through its own toString, which calls each item's toString, and is
        // wrapped in quotes like the scalar fields; a null list prints as 'null'.
        return
            "PostTransactionOtpRequest{" +
            "orderType = '" + orderType + '\'' +
            ",totalPrice = '" + totalPrice + '\'' +
            ",refOrderId = '" + refOrderId + '\'' +
            ",memberName = '" + memberName + '\'' +
            ",orderStatus = '" + orderStatus + '\'' +
            ",txnType = '" + txnType + '\'' +
            ",cardNo = '" + cardNo + '\'' +
            ",txnDateTime = '" + txnDateTime + '\'' +
            ",weekList = '" + weekList + '\'' +
            ",uid = '" + uid + '\'' +
            ",memberList = '" + memberList + '\'' +
            ",hhdid = '" + hhdid + '\'' +
            ",memberNameEn = '" + memberNameEn + '\'' +
            ",memberId = '" + memberId + '\'' +
            ",deviceTxnNo = '" + deviceTxnNo + '\'' +
            ",txnMode = '" + txnMode + '\'' +
            ",cardType = '" + cardType + '\'' +
            ",rcType = '" + rcType + '\'' +
            ",otp = '" + otp + '\'' +
            ",sessionId = '" + sessionId + '\'' +
            ",version = '" + version + '\'' +
            ",arrayOfCommodity = '" + arrayOfCommodity + '\'' +
            ",shopNo = '" + shopNo + '\'' +
            ",billPrintFlag = '" + billPrintFlag + '\'' +
            ",remarks = '" + remarks + '\'' +
            "}";
        }
}

/*
 * Holds one opening balance record exchanged as JSON through Gson, tying an fps code, a commodity
 * code and a measure unit to a date, a quantity and request and server transaction ids. Quantities
 * and dates stay strings, so any arithmetic or date handling happens in the callers.
 */
package com.bralavo.annapurtiatm.entity;

import com.google.gson.annotations.SerializedName;

public class OpeningBalanceDetails {
    /**
     * A primitive int, so it reads 0 when the JSON has no "id" key.
     */
    private int id;
    private String ats;
    private String rdate;
    @SerializedName("commcode")
    private String commodityCode;
    private String sqty;
    /**
     * Has no annotation, like sqty, so Gson binds it from a key named "closingBalance". It holds
     * text, not a number.
     */
    private String closingBalance;

    @SerializedName("munit")
    private String measureUnit;
    @SerializedName("fps")
    private String fpsCode;
    @SerializedName("reqid")
    private String reqId;
    /**
     * Maps the JSON key "stxnid", just as reqId maps "reqid". Both are kept as opaque strings.
     */
    @SerializedName("stxnid")
    private String serverTxnId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAts() {
        return ats;
    }

    public void setAts(String ats) {
        this.ats = ats;
    }

    public String getRdate() {
        return rdate;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getSqty() {
        return sqty;
    }

    public void setSqty(String sqty) {
        this.sqty = sqty;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public void setClosingBalance(String closingBalance) {
        this.closingBalance = closingBalance;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public String getFpsCode() {
        return fpsCode;
    }

    public void setFpsCode(String fpsCode) {
        this.fpsCode = fpsCode;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getServerTxnId() {
        return serverTxnId;
    }

    public void setServerTxnId(String serverTxnId) {
        this.serverTxnId = serverTxnId;
    }
}

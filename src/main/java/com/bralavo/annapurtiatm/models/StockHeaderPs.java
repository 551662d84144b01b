/*
 * A write-only request body for one receipt. The header fields are set as Strings, and the product
 * lines are attached as a List of StockTrailerRecord, which Gson writes as a nested JSON array
 * under stockTrailerP. Several values appear at both levels (allotmentMonth, dateTime, devGrnId,
 * orderType, recQty), and each level keeps its own copy. Nothing here copies header values into
 * the lines, so the caller fills both levels. Unset fields are dropped from the JSON by default
 * Gson.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Header of one stock receipt posted to stockHeaderPs; its lines go in stockTrailerP.
 */
public class StockHeaderPs {

    @SerializedName("dateTime")
    private String dateTime;

    @SerializedName("dcNo")
    private String dcNo;

    @SerializedName("devGrnId")
    private String devGrnId;

    @SerializedName("extRefId")
    private String extRefId;

    @SerializedName("orderType")
    private String orderType;

    @SerializedName("refOrderId")
    private String refOrderId;

    @SerializedName("shopNo")
    private String shopNo;

    @SerializedName("status")
    private String status;

    /**
     * Nothing here derives totQty, recQty or lineItems from stockTrailerP. The caller sets each
     * one, and they are sent as text.
     */
    @SerializedName("totQty")
    private String totQty;

    @SerializedName("userName")
    private String userName;

    @SerializedName("version")
    private String version;

    @SerializedName("lineItems")
    private String lineItems;

    @SerializedName("recQty")
    private String recQty;

    @SerializedName("allotmentMonth")
    private String allotmentMonth;

    /**
     * The list is stored by reference, not copied.
     */
    @SerializedName("stockTrailerP")
    private List<StockTrailerRecord> stockTrailerP;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDcNo(String dcNo) {
        this.dcNo = dcNo;
    }

    public void setDevGrnId(String devGrnId) {
        this.devGrnId = devGrnId;
    }

    public void setExtRefId(String extRefId) {
        this.extRefId = extRefId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setRefOrderId(String refOrderId) {
        this.refOrderId = refOrderId;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotQty(String totQty) {
        this.totQty = totQty;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLineItems(String lineItems) {
        this.lineItems = lineItems;
    }

    public void setRecQty(String recQty) {
        this.recQty = recQty;
    }

    public void setAllotmentMonth(String allotmentMonth) {
        this.allotmentMonth = allotmentMonth;
    }

    public void setStockTrailerP(List<StockTrailerRecord> stockTrailerP) {
        this.stockTrailerP = stockTrailerP;
    }
}

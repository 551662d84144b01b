/*
 * A write-only line item that sits inside StockHeaderPs.stockTrailerP. Each setter fills one key
 * of the JSON object that Gson writes for the line, and keys never set are left out. Every field,
 * the quantities included, is a String, so the caller formats the numbers.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

/**
 * One product line of a StockHeaderPs receipt.
 */
public class StockTrailerRecord {

    @SerializedName("allotmentMonth")
    private String allotmentMonth;

    @SerializedName("dateTime")
    private String dateTime;

    @SerializedName("devGrnId")
    private String devGrnId;

    @SerializedName("orderType")
    private String orderType;

    @SerializedName("productId")
    private String productId;

    @SerializedName("productName")
    private String productName;

    /**
     * qty and recQty are separate values for each line. Nothing here relates either one to the
     * header's totQty or recQty.
     */
    @SerializedName("qty")
    private String qty;

    @SerializedName("recQty")
    private String recQty;

    public void setAllotmentMonth(String allotmentMonth) {
        this.allotmentMonth = allotmentMonth;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDevGrnId(String devGrnId) {
        this.devGrnId = devGrnId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setRecQty(String recQty) {
        this.recQty = recQty;
    }
}

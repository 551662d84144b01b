/*
 * One commodity entry inside a Gson-mapped payload, with all seven values held as strings and
 * exposed through plain setters and getters. The JSON keys mix casing: Schemecode and
 * CommodityCode are capitalised while the others are camelCase. The keys therefore come only from
 * the SerializedName values, and renaming a field does not change the wire name. toString gives a
 * one-line dump of all fields.
 */
package com.bralavo.annapurtiatm.models.postTransactionOtp;

import com.google.gson.annotations.SerializedName;

public class ArrayOfCommodityItem {

    @SerializedName("allotmentMonth")
    private String allotmentMonth;

    /**
     * The key starts with a capital letter while the field does not, and the annotation is what
     * keeps the two apart.
     */
    @SerializedName("Schemecode")
    private String schemecode;

    /**
     * Price and quantity are strings, so whatever text the caller sets is sent unchanged, with no
     * numeric formatting or rounding here.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("qty")
    private String qty;

    @SerializedName("CommodityCode")
    private String commodityCode;

    /**
     * The same shopNo key also appears at the top level of PostTransactionOtpRequest. Nothing in
     * either class keeps the two values in step.
     */
    @SerializedName("shopNo")
    private String shopNo;

    @SerializedName("status")
    private String status;

    public ArrayOfCommodityItem() {
    }

    public void setAllotmentMonth(String allotmentMonth) {
        this.allotmentMonth = allotmentMonth;
    }

    public String getAllotmentMonth() {
        return allotmentMonth;
    }

    public void setSchemecode(String schemecode) {
        this.schemecode = schemecode;
    }

    public String getSchemecode() {
        return schemecode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getQty() {
        return qty;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null'.
        return
            "ArrayOfCommodityItem{" +
            "allotmentMonth = '" + allotmentMonth + '\'' +
            ",schemecode = '" + schemecode + '\'' +
            ",price = '" + price + '\'' +
            ",qty = '" + qty + '\'' +
            ",commodityCode = '" + commodityCode + '\'' +
            ",shopNo = '" + shopNo + '\'' +
            ",status = '" + status + '\'' +
            "}";
        }
}

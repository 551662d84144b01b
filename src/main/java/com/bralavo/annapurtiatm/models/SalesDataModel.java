/*
 * A read-only row filled by Gson from a getSaleData reply. quantity and price are primitive
 * doubles, so a line missing either key reads as 0.0, while the four String fields stay null.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

/**
 * One sale line of the sale register.
 */
public class SalesDataModel {

    @SerializedName("txnNo")
    private String txnNo;

    @SerializedName("orderDate")
    private String orderDate;

    @SerializedName("cardNo")
    private String cardNo;

    @SerializedName("commodityName")
    private String commodityName;

    @SerializedName("quantity")
    private double quantity;

    @SerializedName("price")
    private double price;

    public String getTxnNo() {
        return txnNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }
}

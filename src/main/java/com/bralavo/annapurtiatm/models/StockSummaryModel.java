package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Stock figures of one commodity in the stock summary report; the quantities are in the
 * server's unit and are multiplied by qtyFactor for display.
 */
public class StockSummaryModel {

    @SerializedName("commodityNameEn")
    private String commodityNameEn;

    @SerializedName("opening")
    private double opening;

    @SerializedName("closing")
    private double closing;

    @SerializedName("saleQty")
    private double saleQty;

    @SerializedName("allocationQty")
    private double allocationQty;

    /**
     * Displayed figure is quantity times qtyFactor: opening 2.5 with qtyFactor 1000 shows 2500. A
     * missing qtyFactor leaves 0 and turns every figure to 0.
     */
    @SerializedName("qtyFactor")
    private double qtyFactor;

    public String getCommodityNameEn() {
        return commodityNameEn;
    }

    public double getOpening() {
        return opening;
    }

    public double getClosing() {
        return closing;
    }

    public double getSaleQty() {
        return saleQty;
    }

    public double getAllocationQty() {
        return allocationQty;
    }

    public double getQtyFactor() {
        return qtyFactor;
    }
}

/*
 * Binds one commodity entry from JSON through Gson, keeping its code together with a
 * local-language name and an English name as raw strings.
 */
package com.bralavo.annapurtiatm.entity;

import com.google.gson.annotations.SerializedName;

public class CommodityDetails {
    @SerializedName("commll")
    private String commodityNameLocal;
    @SerializedName("commen")
    private String commodityNameEn;
    /**
     * The code is kept as a String, so leading zeros and codes that are not digits survive exactly
     * as received.
     */
    @SerializedName("commcd")
    private String commodityCode;

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getCommodityNameLocal() {
        return commodityNameLocal;
    }

    public void setCommodityNameLocal(String commodityNameLocal) {
        this.commodityNameLocal = commodityNameLocal;
    }

    public String getCommodityNameEn() {
        return commodityNameEn;
    }

    public void setCommodityNameEn(String commodityNameEn) {
        this.commodityNameEn = commodityNameEn;
    }
}

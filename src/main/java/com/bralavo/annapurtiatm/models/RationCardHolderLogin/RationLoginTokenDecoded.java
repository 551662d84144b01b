package com.bralavo.annapurtiatm.models.RationCardHolderLogin;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of the login JWT as stored under ShareUtills.Ration_Card_TOKEN_DECODED.
 */
public class RationLoginTokenDecoded {

    /**
     * Shop number used as shopNo in the ration calls.
     */
    @SerializedName("officeId")
    private String officeId;

    @SerializedName("shopName")
    private String shopName;

    /**
     * Kept as the text found in the token; StockHeaderPs and StockTrailerRecord take
     * allotmentMonth as a String too.
     */
    @SerializedName("allotmentMonth")
    private String allotmentMonth;

    public String getOfficeId() {
        return officeId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAllotmentMonth() {
        return allotmentMonth;
    }
}

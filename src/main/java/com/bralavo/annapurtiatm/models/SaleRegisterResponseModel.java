package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET getSaleData: resultCode 0 carries the sales of the period in "response".
 */
public class SaleRegisterResponseModel {

    @SerializedName("resultCode")
    private int resultCode;

    /**
     * May be null when the key is absent; check resultCode first.
     */
    @SerializedName("response")
    private List<SalesDataModel> response;

    public int getResultCode() {
        return resultCode;
    }

    public List<SalesDataModel> getResponse() {
        return response;
    }
}

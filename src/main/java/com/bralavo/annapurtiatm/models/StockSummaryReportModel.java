package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET StockSummaryReport: resultCode 0 carries one StockSummaryModel per commodity.
 */
public class StockSummaryReportModel {

    @SerializedName("resultCode")
    private int resultCode;

    /**
     * May be null when the key is absent; check resultCode first.
     */
    @SerializedName("response")
    private List<StockSummaryModel> response;

    public int getResultCode() {
        return resultCode;
    }

    public List<StockSummaryModel> getResponse() {
        return response;
    }
}

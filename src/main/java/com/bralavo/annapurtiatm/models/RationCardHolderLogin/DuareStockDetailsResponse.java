package com.bralavo.annapurtiatm.models.RationCardHolderLogin;

import com.bralavo.annapurtiatm.models.DuareStockRecord;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET common/GetDuareRationStockDetails: the shop's Duare stock rows under "response".
 */
public class DuareStockDetailsResponse {

    @SerializedName("response")
    private List<DuareStockRecord> response;

    /**
     * Null when "response" is absent; an empty array gives an empty list.
     */
    public List<DuareStockRecord> getResponse() {
        return response;
    }
}

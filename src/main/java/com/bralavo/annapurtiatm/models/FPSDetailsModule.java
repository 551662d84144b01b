/*
 * Holds a dealer code and dealer name that Gson fills from the keys "dealerCode" and
 * "fpsDealerName". Both are plain Strings with no checks, and a key absent from the JSON leaves
 * its field null.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

public class FPSDetailsModule {
    @SerializedName("dealerCode")
     private String dealerCode;
    @SerializedName("fpsDealerName")
     private String fpsDealerName;

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getFpsDealerName() {
        return fpsDealerName;
    }

    public void setFpsDealerName(String fpsDealerName) {
        this.fpsDealerName = fpsDealerName;
    }
}

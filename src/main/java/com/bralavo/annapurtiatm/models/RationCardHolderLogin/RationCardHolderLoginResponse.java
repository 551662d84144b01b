/*
 * A read-only reply model populated by Gson. With no setters, each field takes whatever the JSON
 * carried. resultCode is a primitive int, so a reply without that key reads as 0.
 */
package com.bralavo.annapurtiatm.models.RationCardHolderLogin;

import com.bralavo.annapurtiatm.models.AllowedTiming;
import com.bralavo.annapurtiatm.models.FPSDetailsModule;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of POST LoginDeviceUser. On resultCode 0 "response" is the JWT and "result" a
 * message; otherwise "response" holds the error text.
 */
public class RationCardHolderLoginResponse {

    @SerializedName("resultCode")
    private int resultCode;

    @SerializedName("result")
    private String result;

    /**
     * One String serves both outcomes, so its content can only be interpreted after getResultCode
     * has been checked.
     */
    @SerializedName("response")
    private String response;

    @SerializedName("fpsDetails")
    private FPSDetailsModule fpsDetails;

    /**
     * Null, not empty, when the reply has no allowedTimings key, because Gson leaves an absent
     * list field null.
     */
    @SerializedName("allowedTimings")
    private List<AllowedTiming> allowedTimings;

    /**
     * ProductsItem maps no fields, so Gson builds empty objects and only the size of this list
     * carries information.
     */
    @SerializedName("products")
    private List<ProductsItem> products;

    @SerializedName("agentId")
    private String agentId;

    @SerializedName("distCode")
    private String distCode;

    public int getResultCode() {
        return resultCode;
    }

    public String getResult() {
        return result;
    }

    public String getResponse() {
        return response;
    }

    public FPSDetailsModule getFpsDetails() {
        return fpsDetails;
    }

    public List<AllowedTiming> getAllowedTimings() {
        return allowedTimings;
    }

    public List<ProductsItem> getProducts() {
        return products;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getDistCode() {
        return distCode;
    }
}

/*
 * Filled only by Gson from a server reply. There are no setters or constructor arguments, so each
 * field holds what its JSON key carried, or null when the key is absent. The six values come back
 * out only through the getters.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

/**
 * One family offered when a lookup matches more than one card.
 */
public class FamilyModel {

    @SerializedName("name")
    private String name;

    @SerializedName("cardId")
    private String cardId;

    @SerializedName("cardType")
    private String cardType;

    @SerializedName("dealerCode")
    private String dealerCode;

    @SerializedName("district")
    private String district;

    @SerializedName("block")
    private String block;

    public String getName() {
        return name;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getBlock() {
        return block;
    }
}

package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of POST CardHolderFamilyInfo; the members of the card are under "data".
 */
public class CardHolderFamilyInfoResponse {

    @SerializedName("data")
    private List<MemberModel> data;

    /**
     * Null when the reply has no "data" key, so check before iterating.
     */
    public List<MemberModel> getData() {
        return data;
    }
}

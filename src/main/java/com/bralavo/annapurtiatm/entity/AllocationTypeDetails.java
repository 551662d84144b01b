/*
 * Maps one allocation type entry from JSON through Gson, pairing its code with a local-language
 * name and an English name. The class only stores these strings.
 */
package com.bralavo.annapurtiatm.entity;

import com.google.gson.annotations.SerializedName;

public class AllocationTypeDetails {
    @SerializedName("atype")
    private String allocationType;
    /**
     * The three JSON keys differ only in their suffix, so each annotation must stay with its own
     * field. If two annotations are swapped, the local and English names swap without any error.
     */
    @SerializedName("atypell")
    private String allocationTypeNameLocal;
    @SerializedName("atypeen")
    private String allocationTypeNameEn;

    public String getAllocationType() {
        return allocationType;
    }

    public void setAllocationType(String allocationType) {
        this.allocationType = allocationType;
    }

    public String getAllocationTypeNameLocal() {
        return allocationTypeNameLocal;
    }

    public void setAllocationTypeNameLocal(String allocationTypeNameLocal) {
        this.allocationTypeNameLocal = allocationTypeNameLocal;
    }

    public String getAllocationTypeNameEn() {
        return allocationTypeNameEn;
    }

    public void setAllocationTypeNameEn(String allocationTypeNameEn) {
        this.allocationTypeNameEn = allocationTypeNameEn;
    }
}

/*
 * Carries one measurement unit entry from JSON through Gson: a code under "mucd" with its English
 * and local-language names, kept as plain strings.
 */
package com.bralavo.annapurtiatm.entity;

import com.google.gson.annotations.SerializedName;

public class MeasurementDetails {
    /**
     * The fields are declared in a different order from the getters. This does not matter to Gson,
     * which matches fields by key, not by position.
     */
    @SerializedName("muen")
    private String measureUnitNameEn;
    @SerializedName("mull")
    private String measureUnitNameLocal;
    @SerializedName("mucd")
    private String measureUnitCode;

    public String getMeasureUnitCode() {
        return measureUnitCode;
    }

    public void setMeasureUnitCode(String measureUnitCode) {
        this.measureUnitCode = measureUnitCode;
    }

    public String getMeasureUnitNameLocal() {
        return measureUnitNameLocal;
    }

    public void setMeasureUnitNameLocal(String measureUnitNameLocal) {
        this.measureUnitNameLocal = measureUnitNameLocal;
    }

    public String getMeasureUnitNameEn() {
        return measureUnitNameEn;
    }

    public void setMeasureUnitNameEn(String measureUnitNameEn) {
        this.measureUnitNameEn = measureUnitNameEn;
    }
}

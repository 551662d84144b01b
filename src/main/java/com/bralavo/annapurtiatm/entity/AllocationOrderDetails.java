/*
 * Holds one allocation order record as plain string fields that Gson fills from JSON and that
 * callers read back through the getters and setters. No value is parsed or checked here, so the
 * date, month, year and codes stay exactly as received.
 */
package com.bralavo.annapurtiatm.entity;

import com.google.gson.annotations.SerializedName;

public class AllocationOrderDetails {
    /**
     * Gson reads and writes this field under the JSON key "atype". The other fields keep their own
     * names as keys under Gson's default naming.
     */
    @SerializedName("atype")
    private String allocationType;
    private String ats;
    private String adate;
    private String fano;
    private String month;
    private String year;
    private String commcode;

    public String getAts() {
        return ats;
    }

    public void setAts(String ats) {
        this.ats = ats;
    }

    public String getAllocationType() {
        return allocationType;
    }

    public void setAllocationType(String allocationType) {
        this.allocationType = allocationType;
    }


    public String getAdate() {
        return adate;
    }

    public void setAdate(String adate) {
        this.adate = adate;
    }

    public String getFano() {
        return fano;
    }

    public void setFano(String fano) {
        this.fano = fano;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }
}

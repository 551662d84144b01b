package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

/**
 * One pDSReceiveFPSDBAck entry: acknowledges the master data of one month and year.
 */
public class FpsDatadownloadAckReq {

    /**
     * "1" once the data has been stored.
     */
    @SerializedName("downloadstatus")
    private String downloadstatus;

    /**
     * Month and year travel as strings in whatever form the caller sets; nothing here checks them.
     */
    @SerializedName("month")
    private String month;

    @SerializedName("year")
    private String year;

    /**
     * Left unset, the key is dropped from the body.
     */
    public void setDownloadstatus(String downloadstatus) {
        this.downloadstatus = downloadstatus;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

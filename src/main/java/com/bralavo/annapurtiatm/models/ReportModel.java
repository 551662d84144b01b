/*
 * Carries one row of a report as counts and labels, all held as Strings except the Long id. Each
 * field has a getter and setter, with no checks between them. Because counts such as totalMembers,
 * confirmed and pending are text, any arithmetic on them has to convert them first, and a null or
 * non-numeric value cannot be converted to a number.
 */
package com.bralavo.annapurtiatm.models;

public class ReportModel  {


    /**
     * id is a boxed Long, so a new instance holds null rather than 0 until setId is called.
     */
    private Long id;
    private String agency;
    /**
     * date is a plain String, so its format is whatever the code that sets it supplies; nothing
     * here parses or checks it.
     */
    private String date;
    private String aadhaarSeeded;
    private String mobileSeeded;
    private String aadhaarAttempted;
    private String mobileAttempted;
    private String level;
    private String geography;
    private String totalMembers;
    private String nicSeedingCount;
    private String confirmed;
    private String pending;

    public String getGeography() {
        return geography;
    }

    public void setGeography(String geography) {
        this.geography = geography;
    }

    public String getTotalMembers() {
        return totalMembers;
    }

    public void setTotalMembers(String totalMembers) {
        this.totalMembers = totalMembers;
    }

    public String getNicSeedingCount() {
        return nicSeedingCount;
    }

    public void setNicSeedingCount(String nicSeedingCount) {
        this.nicSeedingCount = nicSeedingCount;
    }

    public String getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(String confirmed) {
        this.confirmed = confirmed;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAadhaarSeeded() {
        return aadhaarSeeded;
    }

    public void setAadhaarSeeded(String aadhaarSeeded) {
        this.aadhaarSeeded = aadhaarSeeded;
    }

    public String getMobileSeeded() {
        return mobileSeeded;
    }

    public void setMobileSeeded(String mobileSeeded) {
        this.mobileSeeded = mobileSeeded;
    }

    public String getAadhaarAttempted() {
        return aadhaarAttempted;
    }

    public void setAadhaarAttempted(String aadhaarAttempted) {
        this.aadhaarAttempted = aadhaarAttempted;
    }

    public String getMobileAttempted() {
        return mobileAttempted;
    }

    public void setMobileAttempted(String mobileAttempted) {
        this.mobileAttempted = mobileAttempted;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }


}

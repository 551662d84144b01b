/*
 * Request header whose fields Gson writes under short keys: fps, cc, mac, ver, reqts, req, totcnt,
 * bid, reccnt, lat and lon. Every value is a String, including counts, timestamp and coordinates,
 * so callers format numbers before setting them and nothing here parses or checks them. Default
 * Gson leaves null fields out of its output, so unset values are dropped from the JSON.
 * FpsDataAckFinalRequest embeds this object as its "pDSReceiveFPSHeader" part.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

public class FpsAppDownloadReq {
    @SerializedName("fps")
   private String fpsCode;
    @SerializedName("cc")
    private String companyCode;
    @SerializedName("mac")
    private String macId;
    @SerializedName("ver")
    private String version;
    /**
     * Serialized as "reqts". No timestamp format is enforced, and the string is sent exactly as
     * set.
     */
    @SerializedName("reqts")
    private String reqTimeStamp;
    @SerializedName("req")
    private String request;
    /**
     * totCount and reccnt are Strings, so a count of 5 must be set as "5". Nothing checks that the
     * two values agree with each other.
     */
    @SerializedName("totcnt")
    private String totCount;
    @SerializedName("bid")
    private String bid;
    @SerializedName("reccnt")
    private String reccnt;
    /**
     * Coordinates are sent as the exact text given. For example, setLatitude of "12.5" is sent as
     * "12.5", with no rounding or range check.
     */
    @SerializedName("lat")
    private String latitude;
    @SerializedName("lon")
    private String longitude;

    public String getFpsCode() {
        return fpsCode;
    }

    public void setFpsCode(String fpsCode) {
        this.fpsCode = fpsCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReqTimeStamp() {
        return reqTimeStamp;
    }

    public void setReqTimeStamp(String reqTimeStamp) {
        this.reqTimeStamp = reqTimeStamp;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getTotCount() {
        return totCount;
    }

    public void setTotCount(String totCount) {
        this.totCount = totCount;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getReccnt() {
        return reccnt;
    }

    public void setReccnt(String reccnt) {
        this.reccnt = reccnt;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}

/*
 * Models a header whose values Gson maps to short JSON keys through @SerializedName, with every
 * mapped value kept as a String, including the coordinates and counts. A second group of fields is
 * marked transient, and Gson skips those when writing or reading. Their values therefore live only
 * in memory and never reach the JSON. Callers fill the mapped fields through setters before
 * serializing, or read them through getters after parsing.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

public class PDSReceiveFPSHeader {

    /**
     * Each annotation fixes the JSON key independently of the Java field name. Renaming a field
     * leaves the wire format unchanged, but editing an annotation string changes the key that is
     * sent or expected.
     */
    @SerializedName("fps")
    private String fpsCode;
    @SerializedName("lat")
    private String latitude;
    @SerializedName("lon")
    private String longitude;
    @SerializedName("cc")
    private String companyCode;
    @SerializedName("mac")
    private String macId;
    @SerializedName("ver")
    private String version;
    @SerializedName("reqts")
    private String requestTimeStamp;
    @SerializedName("req")
    private String request;
    @SerializedName("totcnt")
    private String totalCount;
    @SerializedName("bid")
    private String bid;
    @SerializedName("reccnt")
    private String reccnt;

    /**
     * Gson leaves transient fields out of both serialization and deserialization, so txnDate
     * through status keep null or 0 after a response is parsed into this object.
     */
    private transient String txnDate;
    private transient String memberId;
    private transient String rcNo;
    private transient String authCode;
    private transient int syncStatus;
    private transient int status;

    public PDSReceiveFPSHeader() {
    }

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

    /**
     * The parameter is named centerCode but it sets companyCode, which Gson writes under the key
     * cc.
     */
    public void setCompanyCode(String centerCode) {
        this.companyCode = centerCode;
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

    public String getRequestTimeStamp() {
        return requestTimeStamp;
    }

    public void setRequestTimeStamp(String requestTimeStamp) {
        this.requestTimeStamp = requestTimeStamp;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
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

/*
 * A write-only body filled through setters and written by Gson under the @SerializedName keys.
 * Default Gson omits any field whose setter was never called. The password is held as a plain
 * String field and goes into the JSON as given.
 */
package com.bralavo.annapurtiatm.models.RationCardHolderLogin;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST LoginDeviceUser.
 */
public class RationCardHolderLoginResquest {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("userName")
    private String userName;

    @SerializedName("password")
    private String password;

    @SerializedName("version")
    private String version;

    @SerializedName("appType")
    private String appType;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}

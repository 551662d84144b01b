package com.bralavo.annapurtiatm.models.RationAuthentication;

import com.bralavo.annapurtiatm.models.RationAuthenticateUserOtpRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST authenticateUser: the fields of RationAuthenticateUserOtpRequest, whose toString
 * already prints this name, plus the captured finger for a biometric authentication. A subclass
 * rather than the same class, so the two rationAuthenticateUser overloads in WbAuaSeedAccess keep
 * distinct parameter types.
 */
public class RationAuthenticateUserRequest extends RationAuthenticateUserOtpRequest {

    /**
     * The finger's template (feature) from the terminal's reader, Base64 encoded.
     */
    @SerializedName("pid")
    private String pid;

    public String getPid() {
        return pid;
    }

    /**
     * Set only for a biometric authentication. When it stays null, the default Gson drops the key,
     * so the body has the same fields as the OTP request.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }
}

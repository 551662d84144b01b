/*
 * A Gson-mapped response with two string fields and one int code, exposed through setters and
 * getters, plus a toString that dumps all three.
 */
package com.bralavo.annapurtiatm.models.postTransactionOtp;

import com.google.gson.annotations.SerializedName;

public class PostTransactionOtpResponse {

    @SerializedName("result")
    private String result;

    @SerializedName("response")
    private String response;

    /**
     * Primitive int, so a reply without a resultCode key leaves it at 0 after Gson maps it.
     */
    @SerializedName("resultCode")
    private int resultCode;

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        // resultCode is quoted like the string fields even though it is an int.
        return
            "PostTransactionOtpResponse{" +
            "result = '" + result + '\'' +
            ",response = '" + response + '\'' +
            ",resultCode = '" + resultCode + '\'' +
            "}";
        }
}

/*
 * Top-level body that pairs one FpsAppDownloadReq header under "pDSReceiveFPSHeader" with a list
 * of FpsDatadownloadAckReq entries under "pDSReceiveFPSDBAck". Both fields are package-private and
 * accessible without the accessors within this package. The list setter stores the caller's
 * reference, so later changes to that list appear in this request.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FpsDataAckFinalRequest {
    @SerializedName("pDSReceiveFPSHeader")
    FpsAppDownloadReq fpsAppDownloadReq;
    @SerializedName("pDSReceiveFPSDBAck")
    List<FpsDatadownloadAckReq> fpsAppDownloadReqList;

    public FpsAppDownloadReq getFpsAppDownloadReq() {
        return fpsAppDownloadReq;
    }

    public void setFpsAppDownloadReq(FpsAppDownloadReq fpsAppDownloadReq) {
        this.fpsAppDownloadReq = fpsAppDownloadReq;
    }

    public List<FpsDatadownloadAckReq> getFpsAppDownloadReqList() {
        return fpsAppDownloadReqList;
    }

    public void setFpsAppDownloadReqList(List<FpsDatadownloadAckReq> fpsAppDownloadReqList) {
        this.fpsAppDownloadReqList = fpsAppDownloadReqList;
    }
}

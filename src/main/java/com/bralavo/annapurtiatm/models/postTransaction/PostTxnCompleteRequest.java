/*
 * A Gson request body that pairs one header object with a list of transaction detail entries. The
 * SerializedName values fix the JSON keys to pDSReceiveFPSHeader and
 * pDSReceiveFPSTransaction_Detail, independent of the Java field names.
 */
package com.bralavo.annapurtiatm.models.postTransaction;

import com.bralavo.annapurtiatm.models.PDSReceiveFPSHeader;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Serves as the main class in case of post transaction request.
 */
public class PostTxnCompleteRequest {

    @SerializedName("pDSReceiveFPSHeader")
    private PDSReceiveFPSHeader pdsReceiveFPSHeader;

    /**
     * Package-private, unlike the header. Gson reads fields by reflection, so the access level
     * does not change the JSON, and the setter stores the caller's list reference rather than a
     * copy.
     */
    @SerializedName("pDSReceiveFPSTransaction_Detail")
    List<PdsReceiverFpsTransaction> pdsReceiverFpsTransactions;

    public PDSReceiveFPSHeader getPdsReceiveFPSHeader() {
        return pdsReceiveFPSHeader;
    }

    public void setPdsReceiveFPSHeader(PDSReceiveFPSHeader pdsReceiveFPSHeader) {
        this.pdsReceiveFPSHeader = pdsReceiveFPSHeader;
    }

    public List<PdsReceiverFpsTransaction> getPdsReceiverFpsTransactions() {
        return pdsReceiverFpsTransactions;
    }

    public void setPdsReceiverFpsTransactions(List<PdsReceiverFpsTransaction> pdsReceiverFpsTransactions) {
        this.pdsReceiverFpsTransactions = pdsReceiverFpsTransactions;
    }
}

/*
 * Holds seven values in one object, each set and read through its own getter and setter, with no
 * logic or checks between them.
 */
package com.bralavo.annapurtiatm.models;

public class MemberStatusUpdateReqModel {

    /**
     * BeneficiaryId is a boxed Long, so it stays null until set. Status is an int and defaults to
     * 0.
     */
    private Long BeneficiaryId;
    private String AgentId;
    private String MacId;
    private String   SessionId;
    private int Status;
    private  String campId;
    private String duareSarkarId;


    public MemberStatusUpdateReqModel() {
    }

    public Long getBeneficiaryId() {
        return BeneficiaryId;
    }

    public void setBeneficiaryId(Long beneficiaryId) {
        BeneficiaryId = beneficiaryId;
    }

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    public String getMacId() {
        return MacId;
    }

    public void setMacId(String macId) {
        MacId = macId;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCampId() {
        return campId;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    /**
     * This accessor pair is named BeneficiaryDuareSarkarId but reads and writes the field
     * duareSarkarId, so code looking for getDuareSarkarId will not find it.
     */
    public String getBeneficiaryDuareSarkarId() {
        return duareSarkarId;
    }

    public void setBeneficiaryDuareSarkarId(String beneficiaryDuareSarkarId) {
        this.duareSarkarId = beneficiaryDuareSarkarId;
    }
}

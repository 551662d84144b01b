/*
 * Carries one member's record as string, int and boolean fields that can be passed between Android
 * components as a Parcelable. writeToParcel flattens the fields in one fixed sequence. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence, so
 * the two lists form one layout that must change together. Apart from that, the class is a mutable
 * holder: the no-argument constructor leaves every field at its default, and callers fill it
 * through the setters.
 */
package com.bralavo.annapurtiatm.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberModel implements Parcelable {
    /**
     * CREATOR is the static field the Android framework looks up by name to rebuild instances from
     * a Parcel. createFromParcel hands the parcel to the protected constructor, and newArray
     * returns a typed array whose slots start as null.
     */
    public static final Creator<MemberModel> CREATOR = new Creator<MemberModel>() {
        @Override
        public MemberModel createFromParcel(Parcel in) {
            return new MemberModel(in);
        }

        @Override
        public MemberModel[] newArray(int size) {
            return new MemberModel[size];
        }
    };
    /**
     * slno has no access modifier, so classes in this package can read or write it directly as
     * well as through getSlno and setSlno.
     */
    String slno;
    private String relation;
    private String membernameEng;
    private String beneficiaryId;
    private String ratioinCardNo;
    private String cardId;
    private String aadhaarStatus;
    private String agentCode;
    private String uidRefNo;
    private String mobileNo;
    /**
     * memberNameMatchWithAadhaarFlag and memberStatus are ints, so a new instance holds 0 in both
     * until a setter or the Parcel constructor fills them.
     */
    private int memberNameMatchWithAadhaarFlag;
    private int memberStatus;
    private String cardType;
    private String dealerCode;
    private String sessionId;
    private String uid;
    private String mobileStatus;
    private String benDuareSarkarId;
    /**
     * Each boolean field is stored in the parcel as a single byte, because writeToParcel uses
     * writeByte for it rather than a boolean call.
     */
    private boolean isAadhaarJustUpdated;
    private String cardNo;
    private int serialNo;
    private String suspensionFlag;
    private String uidSource;
    private boolean editableFlag;

    public MemberModel() {

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Parcel values carry no names, so
     * reading one out of turn would shift every later value into the wrong field, or make a
     * readInt consume string data. For example, swapping the reads of relation and membernameEng
     * would silently exchange those two values on every round trip.
     */
    protected MemberModel(Parcel in) {
        slno = in.readString();
        relation = in.readString();
        membernameEng = in.readString();
        beneficiaryId = in.readString();
        ratioinCardNo = in.readString();
        cardId = in.readString();
        aadhaarStatus = in.readString();
        agentCode = in.readString();
        uidRefNo = in.readString();
        mobileNo = in.readString();
        memberNameMatchWithAadhaarFlag = in.readInt();
        memberStatus = in.readInt();
        cardType = in.readString();
        dealerCode = in.readString();
        sessionId = in.readString();
        uid = in.readString();
        mobileStatus = in.readString();
        benDuareSarkarId = in.readString();
        // A byte of 1 written for true comes back as true. Any nonzero byte counts as true and
        // only 0 as false.
        isAadhaarJustUpdated = in.readByte() != 0;
        cardNo = in.readString();
        serialNo = in.readInt();
        suspensionFlag = in.readString();
        uidSource = in.readString();
        editableFlag = in.readByte() != 0;
    }

    /**
     * The write order here defines the layout the Parcel constructor expects: ten strings, two
     * ints, six strings, a boolean byte, a string, an int, two strings, then a boolean byte. A new
     * field has to go in at the same position in both methods. Null strings are allowed, since
     * Parcel.writeString records null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slno);
        dest.writeString(relation);
        dest.writeString(membernameEng);
        dest.writeString(beneficiaryId);
        dest.writeString(ratioinCardNo);
        dest.writeString(cardId);
        dest.writeString(aadhaarStatus);
        dest.writeString(agentCode);
        dest.writeString(uidRefNo);
        dest.writeString(mobileNo);
        dest.writeInt(memberNameMatchWithAadhaarFlag);
        dest.writeInt(memberStatus);
        dest.writeString(cardType);
        dest.writeString(dealerCode);
        dest.writeString(sessionId);
        dest.writeString(uid);
        dest.writeString(mobileStatus);
        dest.writeString(benDuareSarkarId);
        dest.writeByte((byte) (isAadhaarJustUpdated ? 1 : 0));
        dest.writeString(cardNo);
        dest.writeInt(serialNo);
        dest.writeString(suspensionFlag);
        dest.writeString(uidSource);
        dest.writeByte((byte) (editableFlag ? 1 : 0));
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only case the Parcelable
     * contract asks this bitmask to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getSlno() {
        return slno;
    }

    public void setSlno(String slno) {
        this.slno = slno;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getMembernameEng() {
        return membernameEng;
    }

    public void setMembernameEng(String membernameEng) {
        this.membernameEng = membernameEng;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getRatioinCardNo() {
        return ratioinCardNo;
    }

    public void setRatioinCardNo(String ratioinCardNo) {
        this.ratioinCardNo = ratioinCardNo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getAadhaarStatus() {
        return aadhaarStatus;
    }

    public void setAadhaarStatus(String aadhaarStatus) {
        this.aadhaarStatus = aadhaarStatus;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getUidRefNo() {
        return uidRefNo;
    }

    public void setUidRefNo(String uidRefNo) {
        this.uidRefNo = uidRefNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getMemberNameMatchWithAadhaarFlag() {
        return memberNameMatchWithAadhaarFlag;
    }

    public void setMemberNameMatchWithAadhaarFlag(int memberNameMatchWithAadhaarFlag) {
        this.memberNameMatchWithAadhaarFlag = memberNameMatchWithAadhaarFlag;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(String mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public String getBenDuareSarkarId() {
        return benDuareSarkarId;
    }

    public void setBenDuareSarkarId(String benDuareSarkarId) {
        this.benDuareSarkarId = benDuareSarkarId;
    }

    public boolean isAadhaarJustUpdated() {
        return isAadhaarJustUpdated;
    }

    /**
     * The setter name drops the "is" prefix while the field keeps it, so
     * setAadhaarJustUpdated(true) is what makes isAadhaarJustUpdated() return true.
     */
    public void setAadhaarJustUpdated(boolean aadhaarJustUpdated) {
        isAadhaarJustUpdated = aadhaarJustUpdated;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public String getSuspensionFlag() {
        return suspensionFlag;
    }

    public void setSuspensionFlag(String suspensionFlag) {
        this.suspensionFlag = suspensionFlag;
    }

    public String getUidSource() {
        return uidSource;
    }

    public void setUidSource(String uidSource) {
        this.uidSource = uidSource;
    }

    public boolean isEditableFlag() {
        return editableFlag;
    }

    public void setEditableFlag(boolean editableFlag) {
        this.editableFlag = editableFlag;
    }

    /**
     * Builds a one-line text form of slno through benDuareSarkarId in declaration order.
     * isAadhaarJustUpdated, cardNo, serialNo, suspensionFlag, uidSource and editableFlag are not
     * part of it. A null string prints as the word null inside its quotes, while slno prints
     * without quotes.
     */
    @Override
    public String toString() {
        return "MemberModel{" +
                "slno=" + slno +
                ", relation='" + relation + '\'' +
                ", membernameEng='" + membernameEng + '\'' +
                ", beneficiaryId='" + beneficiaryId + '\'' +
                ", ratioinCardNo='" + ratioinCardNo + '\'' +
                ", cardId='" + cardId + '\'' +
                ", aadhaarStatus='" + aadhaarStatus + '\'' +
                ", agentCode='" + agentCode + '\'' +
                ", uidRefNo='" + uidRefNo + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", memberNameMatchWithAadhaarFlag=" + memberNameMatchWithAadhaarFlag +
                ", memberStatus=" + memberStatus +
                ", cardType='" + cardType + '\'' +
                ", dealerCode='" + dealerCode + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", uid='" + uid + '\'' +
                ", mobileStatus='" + mobileStatus + '\'' +
                ", benDuareSarkarId='" + benDuareSarkarId + '\'' +
                '}';
    }
}

/*
 * Represents one member entry that Gson fills from JSON and that is passed between Android
 * components as a Parcelable. writeToParcel writes the twelve string fields in declaration order,
 * and the Parcel constructor reached through CREATOR reads them back in the same order. The
 * isSelected flag is kept outside the parcel, so a copy rebuilt from a parcel always starts with
 * it false.
 */
package com.bralavo.annapurtiatm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MemberDetails implements Parcelable {

    /**
     * Keys such as "memen", "rel" and "statercno" differ from the field names. Renaming a field
     * leaves its JSON key unchanged, while editing an annotation changes which key is read.
     */
    @SerializedName("rcno")
    private String rcno;
    @SerializedName("rctype")
    private String rcType;
    @SerializedName("memid")
    private String memberId;
    @SerializedName("memen")
    private String memberNameEn;
    @SerializedName("memll")
    private String memNameLocal;
    @SerializedName("rel")
    private String relation;
    /**
     * age, uid and sotp have no annotation, so Gson matches them by their field names. age stays a
     * string, so no numeric range is checked here.
     */
    private String age;
    @SerializedName("mob")
    private String mobile;
    private String uid;
    @SerializedName("gen")
    private String gender;
    private String sotp;
    @SerializedName("statercno")
    private String staterCardNo;
    /**
     * Neither written to nor read from the Parcel, and as a primitive boolean it defaults to
     * false. Gson would bind it only from a JSON key named "isSelected".
     */
    private boolean isSelected;

    public MemberDetails() {
    }

    /**
     * Reads the twelve strings in exactly the order writeToParcel wrote them. Reordering either
     * method would shift each later value into the wrong field.
     */
    protected MemberDetails(Parcel in) {
        rcno = in.readString();
        rcType = in.readString();
        memberId = in.readString();
        memberNameEn = in.readString();
        memNameLocal = in.readString();
        relation = in.readString();
        age = in.readString();
        mobile = in.readString();
        uid = in.readString();
        gender = in.readString();
        sotp = in.readString();
        staterCardNo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rcno);
        dest.writeString(rcType);
        dest.writeString(memberId);
        dest.writeString(memberNameEn);
        dest.writeString(memNameLocal);
        dest.writeString(relation);
        dest.writeString(age);
        dest.writeString(mobile);
        dest.writeString(uid);
        dest.writeString(gender);
        dest.writeString(sotp);
        dest.writeString(staterCardNo);
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static factory Android uses to rebuild single members and member arrays from a parcel.
     * Gson ignores it because it is static.
     */
    public static final Creator<MemberDetails> CREATOR = new Creator<MemberDetails>() {
        @Override
        public MemberDetails createFromParcel(Parcel in) {
            return new MemberDetails(in);
        }

        @Override
        public MemberDetails[] newArray(int size) {
            return new MemberDetails[size];
        }
    };

    public String getRcno() {
        return rcno;
    }

    public void setRcno(String rcno) {
        this.rcno = rcno;
    }

    public String getRcType() {
        return rcType;
    }

    public void setRcType(String rcType) {
        this.rcType = rcType;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberNameEn() {
        return memberNameEn;
    }

    public void setMemberNameEn(String memberNameEn) {
        this.memberNameEn = memberNameEn;
    }

    public String getMemNameLocal() {
        return memNameLocal;
    }

    public void setMemNameLocal(String memNameLocal) {
        this.memNameLocal = memNameLocal;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSotp() {
        return sotp;
    }

    public void setSotp(String sotp) {
        this.sotp = sotp;
    }

    public String getStaterCardNo() {
        return staterCardNo;
    }

    public void setStaterCardNo(String staterCardNo) {
        this.staterCardNo = staterCardNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter name drops the "is" prefix that the field keeps. A value set here does not
     * survive a round trip through a parcel.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

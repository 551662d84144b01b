/*
 * Carries one relationship entry (code, gender type id, local-language name and English name) from
 * JSON through Gson and between Android components as a Parcelable. writeToParcel, at the end of
 * the class, writes the four strings in the same order the Parcel constructor reads them.
 */
package com.bralavo.annapurtiatm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RelationshipDetails implements Parcelable {


    /**
     * The annotation repeats the field name, so it fixes the JSON key "rsCode" even if the field
     * is renamed. The other three fields use their own names as keys.
     */
    @SerializedName("rsCode")
    private String rsCode;
    private String genderTypeId;
    private String rsNameLL;
    private String rsNameEN;

    public RelationshipDetails() {
    }

    /**
     * The read order rsCode, genderTypeId, rsNameLL, rsNameEN must match writeToParcel exactly,
     * because a parcel holds values without names.
     */
    protected RelationshipDetails(Parcel in) {
        rsCode = in.readString();
        genderTypeId = in.readString();
        rsNameLL = in.readString();
        rsNameEN = in.readString();
    }

    public static final Creator<RelationshipDetails> CREATOR = new Creator<RelationshipDetails>() {
        @Override
        public RelationshipDetails createFromParcel(Parcel in) {
            return new RelationshipDetails(in);
        }

        @Override
        public RelationshipDetails[] newArray(int size) {
            return new RelationshipDetails[size];
        }
    };

    public String getRsCode() {
        return rsCode;
    }

    public void setRsCode(String rsCode) {
        this.rsCode = rsCode;
    }

    public String getGenderTypeId() {
        return genderTypeId;
    }

    public void setGenderTypeId(String genderTypeId) {
        this.genderTypeId = genderTypeId;
    }

    public String getRsNameLL() {
        return rsNameLL;
    }

    public void setRsNameLL(String rsNameLL) {
        this.rsNameLL = rsNameLL;
    }

    public String getRsNameEN() {
        return rsNameEN;
    }

    public void setRsNameEN(String rsNameEN) {
        this.rsNameEN = rsNameEN;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rsCode);
        dest.writeString(genderTypeId);
        dest.writeString(rsNameLL);
        dest.writeString(rsNameEN);
    }
}

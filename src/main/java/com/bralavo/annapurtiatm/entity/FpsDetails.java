/*
 * Holds one FPS record that Gson fills from JSON and that is passed between Android components as
 * a Parcelable. writeToParcel flattens the ten string fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. A field added later
 * must be written and read at the same position in both methods.
 */
package com.bralavo.annapurtiatm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FpsDetails implements Parcelable {

    /**
     * Only this field has a JSON key that differs from its name ("fps"). The rest are matched by
     * their own names under Gson's default naming.
     */
    @SerializedName("fps")
    private String fpsCode;
    private String fpsen;
    private String fpsll;
    private String fpsmac;
    private String fpspwd;
    private String fpsmob;
    private String fpsuid;
    private String villEn;
    private String villLl;
    private String villCd;

    public FpsDetails() {
    }

    /**
     * Reads the fields strictly in the order writeToParcel wrote them. A Parcel stores no field
     * names, so a mismatch would shift every later value into the wrong field. Null strings come
     * back as null.
     */
    protected FpsDetails(Parcel in) {
        fpsCode = in.readString();
        fpsen = in.readString();
        fpsll = in.readString();
        fpsmac = in.readString();
        fpspwd = in.readString();
        fpsmob = in.readString();
        fpsuid = in.readString();
        villEn = in.readString();
        villLl = in.readString();
        villCd = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fpsCode);
        dest.writeString(fpsen);
        dest.writeString(fpsll);
        dest.writeString(fpsmac);
        dest.writeString(fpspwd);
        dest.writeString(fpsmob);
        dest.writeString(fpsuid);
        dest.writeString(villEn);
        dest.writeString(villLl);
        dest.writeString(villCd);
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild single instances and arrays when a
     * parcel is read. Because it is static, Gson skips it.
     */
    public static final Creator<FpsDetails> CREATOR = new Creator<FpsDetails>() {
        @Override
        public FpsDetails createFromParcel(Parcel in) {
            return new FpsDetails(in);
        }

        @Override
        public FpsDetails[] newArray(int size) {
            return new FpsDetails[size];
        }
    };

    public String getFpsCode() {
        return fpsCode;
    }

    public void setFpsCode(String fpsCode) {
        this.fpsCode = fpsCode;
    }

    public String getFpsen() {
        return fpsen;
    }

    public void setFpsen(String fpsen) {
        this.fpsen = fpsen;
    }

    public String getFpsll() {
        return fpsll;
    }

    public void setFpsll(String fpsll) {
        this.fpsll = fpsll;
    }

    public String getFpsmac() {
        return fpsmac;
    }

    public void setFpsmac(String fpsmac) {
        this.fpsmac = fpsmac;
    }

    public String getFpspwd() {
        return fpspwd;
    }

    public void setFpspwd(String fpspwd) {
        this.fpspwd = fpspwd;
    }

    public String getFpsmob() {
        return fpsmob;
    }

    public void setFpsmob(String fpsmob) {
        this.fpsmob = fpsmob;
    }

    public String getFpsuid() {
        return fpsuid;
    }

    public void setFpsuid(String fpsuid) {
        this.fpsuid = fpsuid;
    }

    public String getVillEn() {
        return villEn;
    }

    public void setVillEn(String villEn) {
        this.villEn = villEn;
    }

    public String getVillLl() {
        return villLl;
    }

    public void setVillLl(String villLl) {
        this.villLl = villLl;
    }

    public String getVillCd() {
        return villCd;
    }

    public void setVillCd(String villCd) {
        this.villCd = villCd;
    }
}

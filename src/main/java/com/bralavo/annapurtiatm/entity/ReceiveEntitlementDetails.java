/*
 * Holds one entitlement line for a commodity: the eligible quantity, unit and price as text from
 * JSON, plus double quantities (current, lifted, requested, dispensed and closing) that callers
 * set through the accessors. Gson fills the object, and it travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor share one fixed order that is not the
 * declaration order, with liftedQty and closing last, so the two must always change together.
 */
package com.bralavo.annapurtiatm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReceiveEntitlementDetails implements Parcelable {
    private int id;
    private String ano;
    private String month;
    private String year;
    private String ctype;
    /**
     * Only commodityCode ("commcode") and eligibleQty ("eqty") are renamed for JSON. Every other
     * field is matched by its own name under Gson's default naming.
     */
    @SerializedName("commcode")
    private String commodityCode;
    /**
     * Kept as text while the quantities below are doubles, so comparing eligibleQty with them
     * needs a parse in the caller.
     */
    @SerializedName("eqty")
    private String eligibleQty;
    private String munit;
    /**
     * These primitive doubles default to 0.0 when the JSON omits them. The Double getters below
     * box them, so the getters never return null.
     */
    private double curQty;
    private double liftedQty;
    private double requestedQty;
    private double dispensedQty;
    private String uprice;
    private String uflag;
    private String rcno;
    private String commen;
    private String muen;
    private String category;
    /**
     * A primitive int like id, so it reads 0 when missing from the JSON. It is parceled as an int
     * right after category.
     */
    private int categoryId;
    private double closing;
    private String monthName;

    public ReceiveEntitlementDetails() {
    }

    /**
     * Mirrors writeToParcel field for field: each int, string and double must be read with the
     * same type and at the same position, because a Parcel stores raw values without names. For
     * example, reading monthName before dispensedQty would misread the stream from that point on.
     */
    protected ReceiveEntitlementDetails(Parcel in) {
        id = in.readInt();
        ano = in.readString();
        month = in.readString();
        year = in.readString();
        ctype = in.readString();
        commodityCode = in.readString();
        eligibleQty = in.readString();
        munit = in.readString();
        uprice = in.readString();
        uflag = in.readString();
        rcno = in.readString();
        commen = in.readString();
        muen = in.readString();
        category = in.readString();
        categoryId = in.readInt();
        curQty = in.readDouble();
        requestedQty = in.readDouble();
        dispensedQty = in.readDouble();
        // monthName is read between dispensedQty and liftedQty because that is where writeToParcel
        // writes it, not where it is declared.
        monthName = in.readString();
        liftedQty = in.readDouble( );
        closing = in.readDouble();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(ano);
        dest.writeString(month);
        dest.writeString(year);
        dest.writeString(ctype);
        dest.writeString(commodityCode);
        dest.writeString(eligibleQty);
        dest.writeString(munit);
        dest.writeString(uprice);
        dest.writeString(uflag);
        dest.writeString(rcno);
        dest.writeString(commen);
        dest.writeString(muen);
        dest.writeString(category);
        dest.writeInt(categoryId);
        dest.writeDouble(curQty);
        dest.writeDouble(requestedQty);
        dest.writeDouble(dispensedQty);
        dest.writeString(monthName);
        dest.writeDouble(liftedQty);
        dest.writeDouble(closing);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild single items and arrays from a parcel.
     */
    public static final Creator<ReceiveEntitlementDetails> CREATOR = new Creator<ReceiveEntitlementDetails>() {
        @Override
        public ReceiveEntitlementDetails createFromParcel(Parcel in) {
            return new ReceiveEntitlementDetails(in);
        }

        @Override
        public ReceiveEntitlementDetails[] newArray(int size) {
            return new ReceiveEntitlementDetails[size];
        }
    };


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getEligibleQty() {
        return eligibleQty;
    }

    public void setEligibleQty(String eligibleQty) {
        this.eligibleQty = eligibleQty;
    }

    public String getMunit() {
        return munit;
    }

    public void setMunit(String munit) {
        this.munit = munit;
    }

    public String getUprice() {
        return uprice;
    }

    public void setUprice(String uprice) {
        this.uprice = uprice;
    }

    public String getUflag() {
        return uflag;
    }

    public void setUflag(String uflag) {
        this.uflag = uflag;
    }

    public String getRcno() {
        return rcno;
    }

    public void setRcno(String rcno) {
        this.rcno = rcno;
    }

    public String getCommen() {
        return commen;
    }

    public void setCommen(String commen) {
        this.commen = commen;
    }

    public String getMuen() {
        return muen;
    }

    public void setMuen(String muen) {
        this.muen = muen;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The boxed Double setters unbox into primitive fields, so passing null throws a
     * NullPointerException.
     */
    public Double getRequestedQty() {
        return requestedQty;
    }

    public void setRequestedQty(Double requestedQty) {
        this.requestedQty = requestedQty;
    }

    public Double getDispensedQty() {
        return dispensedQty;
    }

    public void setDispensedQty(Double dispensedQty) {
        this.dispensedQty = dispensedQty;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public Double getCurQty() {
        return curQty;
    }

    public void setCurQty(Double curQty) {
        this.curQty = curQty;
    }

    public Double getLiftedQty() {
        return liftedQty;
    }

    public void setLiftedQty(Double liftedQty) {
        this.liftedQty = liftedQty;
    }

    /**
     * Unlike the other quantities, closing uses primitive double in both accessors, so it cannot
     * be passed null at all.
     */
    public double getClosing() {
        return closing;
    }

    public void setClosing(double closing) {
        this.closing = closing;
    }
}

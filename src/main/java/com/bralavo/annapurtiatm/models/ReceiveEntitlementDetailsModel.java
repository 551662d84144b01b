/*
 * Holds one entitlement line per object. Quantities are split between a String eligible amount and
 * int requested, dispensed and current counts. Only commodityCode and eligibleQty carry
 * @SerializedName, so Gson maps them from commcode and eqty. Every other field is matched by its
 * own name; for example, a JSON key rcno fills rcno. The class has no logic beyond its getter and
 * setter pairs.
 */
package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

public class ReceiveEntitlementDetailsModel {


    private int id;

    private String ano;

    private String month;

    private String year;

    private String ctype;

    /**
     * Renaming commodityCode or eligibleQty keeps the JSON mapping intact because of these
     * annotations. Renaming any unannotated field changes the key Gson looks for, and that field
     * would then stay at its default.
     */
    @SerializedName("commcode")
    private String commodityCode;

    /**
     * eligibleQty is a String while requestedQty, dispensedQty and curQty are ints, so comparing
     * the eligible amount against the others needs a conversion by the caller.
     */
    @SerializedName("eqty")
    private String eligibleQty;

    private String munit;

    private String uprice;

    private String uflag;
    private String rcno;
    private String commen;
    private String muen;
    private String category;
    /**
     * categoryId and the three int quantities hold 0 when their keys are absent from the JSON. A 0
     * therefore cannot be told apart from a missing value, unlike the String fields, which stay
     * null.
     */
    private int categoryId;
    private int requestedQty;
    private int dispensedQty;
    private String monthName;
    private int curQty;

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

    public int getRequestedQty() {
        return requestedQty;
    }

    public void setRequestedQty(int requestedQty) {
        this.requestedQty = requestedQty;
    }

    public int getDispensedQty() {
        return dispensedQty;
    }

    public void setDispensedQty(int dispensedQty) {
        this.dispensedQty = dispensedQty;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public int getCurQty() {
        return curQty;
    }

    public void setCurQty(int curQty) {
        this.curQty = curQty;
    }
}

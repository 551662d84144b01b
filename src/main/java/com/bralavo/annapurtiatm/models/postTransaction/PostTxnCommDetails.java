/*
 * A mutable holder for one commodity line of a transaction. It has 16 plain fields followed by 14
 * fields marked SkipSerialisation, and each field has a matching getter and setter. Values move
 * between Android components through Parcelable. The Parcel constructor reads all 30 fields in
 * exactly the order writeToParcel writes them, so the two method bodies must change together. The
 * marker fields are parceled like the rest, so the annotation has no effect on that path.
 */
package com.bralavo.annapurtiatm.models.postTransaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.annapurtiatm.SkipSerialisation;

public class PostTxnCommDetails implements Parcelable {

    /**
     * Marked SkipSerialisation like the tail group, yet it is still written first and read first
     * in the parcel methods.
     */
    @SkipSerialisation
    private int id;

    /**
     * The unannotated group starts here; every field in it is a String, including the ones that
     * hold dates, quantities and years.
     */
    private String orderno;

    private String txnid;

    private String txndate;

    private String rcno;

    private String rctype;

    private String commcode;

    private String memid;

    private String memname;

    private String authstatus;

    private String authcode;

    /**
     * Unlike requestedQty and dispensedQty further down, this quantity is kept as text, and no
     * conversion between the two forms happens in this class.
     */
    private String lqty;

    private String munit;

    private String month;

    private String year;

    private String authstmt;

    /**
     * Every field from here to syncStatus carries the marker, and they follow the unannotated
     * fields in the same sequence the parcel methods use.
     */
    @SkipSerialisation
    private String fpsCode;

    @SkipSerialisation
    private String eligibleQty;

    @SkipSerialisation
    private String uprice;

    @SkipSerialisation
    private String commodityName;

    @SkipSerialisation
    private String measureUnitId;

    @SkipSerialisation
    private int categoryId;

    /**
     * Primitive doubles default to 0.0, so an unset quantity cannot be told apart from a real
     * zero.
     */
    @SkipSerialisation
    private double requestedQty;

    @SkipSerialisation
    private double dispensedQty;

    /**
     * Primitive int, so it reads as 0 until a setter or the parcel constructor assigns it.
     */
    @SkipSerialisation
    private int dispensedStatus;

    @SkipSerialisation
    private String monthName;

    @SkipSerialisation
    private String measurement;

    @SkipSerialisation
    private String category;

    @SkipSerialisation
    private int status;

    @SkipSerialisation
    private int syncStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Leaves every String null and every number zero; callers fill the object through the setters
     * before it is parceled.
     */
    public PostTxnCommDetails() {
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getTxnid() {
        return txnid;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public String getTxndate() {
        return txndate;
    }

    public void setTxndate(String txndate) {
        this.txndate = txndate;
    }

    public String getRcno() {
        return rcno;
    }

    public void setRcno(String rcno) {
        this.rcno = rcno;
    }

    public String getRctype() {
        return rctype;
    }

    public void setRctype(String rctype) {
        this.rctype = rctype;
    }

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getMemname() {
        return memname;
    }

    public void setMemname(String memname) {
        this.memname = memname;
    }

    public String getAuthstatus() {
        return authstatus;
    }

    public void setAuthstatus(String authstatus) {
        this.authstatus = authstatus;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getLqty() {
        return lqty;
    }

    public void setLqty(String lqty) {
        this.lqty = lqty;
    }

    public String getMunit() {
        return munit;
    }

    public void setMunit(String munit) {
        this.munit = munit;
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

    public String getAuthstmt() {
        return authstmt;
    }

    public void setAuthstmt(String authstmt) {
        this.authstmt = authstmt;
    }

    public String getFpsCode() {
        return fpsCode;
    }

    public void setFpsCode(String fpsCode) {
        this.fpsCode = fpsCode;
    }

    public String getEligibleQty() {
        return eligibleQty;
    }

    public void setEligibleQty(String eligibleQty) {
        this.eligibleQty = eligibleQty;
    }

    public String getUprice() {
        return uprice;
    }

    public void setUprice(String uprice) {
        this.uprice = uprice;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getMeasureUnitId() {
        return measureUnitId;
    }

    public void setMeasureUnitId(String measureUnitId) {
        this.measureUnitId = measureUnitId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public double getRequestedQty() {
        return requestedQty;
    }

    public void setRequestedQty(double requestedQty) {
        this.requestedQty = requestedQty;
    }

    public double getDispensedQty() {
        return dispensedQty;
    }

    public void setDispensedQty(double dispensedQty) {
        this.dispensedQty = dispensedQty;
    }

    public int getDispensedStatus() {
        return dispensedStatus;
    }

    public void setDispensedStatus(int dispensedStatus) {
        this.dispensedStatus = dispensedStatus;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getMeasurement() {
        return measurement;
    }

    public void setMeasurement(String measurement) {
        this.measurement = measurement;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * Parcel data is positional, so this order must match writeToParcel field for field. For
     * example, if categoryId were read before measureUnitId, readInt would consume the slot
     * written for the string and every later field would shift. Null strings written by
     * writeString come back as null from readString.
     */
    protected PostTxnCommDetails(Parcel in) {
        id = in.readInt();
        orderno = in.readString();
        txnid = in.readString();
        txndate = in.readString();
        rcno = in.readString();
        rctype = in.readString();
        commcode = in.readString();
        memid = in.readString();
        memname = in.readString();
        authstatus = in.readString();
        authcode = in.readString();
        lqty = in.readString();
        munit = in.readString();
        month = in.readString();
        year = in.readString();
        authstmt = in.readString();
        fpsCode = in.readString();
        eligibleQty = in.readString();
        uprice = in.readString();
        commodityName = in.readString();
        measureUnitId = in.readString();
        // The typed primitives begin here; each read type (int, double, double, int) must match
        // the write type at the same position.
        categoryId = in.readInt();
        requestedQty = in.readDouble();
        dispensedQty = in.readDouble();
        dispensedStatus = in.readInt();
        monthName = in.readString();
        measurement = in.readString();
        category = in.readString();
        status = in.readInt();
        syncStatus = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through this static field, and createFromParcel
     * delegates to the protected constructor above.
     */
    public static final Creator<PostTxnCommDetails> CREATOR = new Creator<PostTxnCommDetails>() {
        @Override
        public PostTxnCommDetails createFromParcel(Parcel in) {
            return new PostTxnCommDetails(in);
        }

        @Override
        public PostTxnCommDetails[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new PostTxnCommDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(orderno);
        parcel.writeString(txnid);
        parcel.writeString(txndate);
        parcel.writeString(rcno);
        parcel.writeString(rctype);
        parcel.writeString(commcode);
        parcel.writeString(memid);
        parcel.writeString(memname);
        parcel.writeString(authstatus);
        parcel.writeString(authcode);
        parcel.writeString(lqty);
        parcel.writeString(munit);
        parcel.writeString(month);
        parcel.writeString(year);
        parcel.writeString(authstmt);
        parcel.writeString(fpsCode);
        parcel.writeString(eligibleQty);
        parcel.writeString(uprice);
        parcel.writeString(commodityName);
        parcel.writeString(measureUnitId);
        parcel.writeInt(categoryId);
        parcel.writeDouble(requestedQty);
        parcel.writeDouble(dispensedQty);
        parcel.writeInt(dispensedStatus);
        parcel.writeString(monthName);
        parcel.writeString(measurement);
        parcel.writeString(category);
        parcel.writeInt(status);
        parcel.writeInt(syncStatus);
    }
}

/*
 * Holds one product stock line: id, name, two double quantities, an integer uom code and a
 * preformatted quantity string. It can travel between Android components as a Parcelable. The
 * parcel constructor and writeToParcel move the six fields in one fixed order, and CREATOR is the
 * hook the platform uses to rebuild single instances or arrays from a parcel. The only constructor
 * is protected and takes a Parcel, so it has no public no-argument form.
 */
package com.bralavo.annapurtiatm.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DuareStockRecord implements Parcelable {
    private int productId;
    private String productName;
    private double recQty;
    private double qty;
    private int uom;
    private String displayQty;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a parcel carries no
     * field names. Swapping the two double reads, recQty and qty, would silently exchange their
     * values rather than fail.
     */
    protected DuareStockRecord(Parcel in) {
        productId = in.readInt();
        productName = in.readString();
        recQty = in.readDouble();
        qty = in.readDouble();
        uom = in.readInt();
        displayQty = in.readString();
    }

    /**
     * The platform locates this by its exact name and public static final modifiers when
     * unparcelling. Renaming it or dropping a modifier breaks restoration of DuareStockRecord
     * values and arrays.
     */
    public static final Creator<DuareStockRecord> CREATOR = new Creator<DuareStockRecord>() {
        @Override
        public DuareStockRecord createFromParcel(Parcel in) {
            return new DuareStockRecord(in);
        }

        @Override
        public DuareStockRecord[] newArray(int size) {
            return new DuareStockRecord[size];
        }
    };

    /**
     * Zero, because the parcel holds only ints, doubles and strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the parcel constructor: int, String, double, double, int,
     * String. A new field has to be added at the same position in both methods. The flags argument
     * is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeString(productName);
        dest.writeDouble(recQty);
        dest.writeDouble(qty);
        dest.writeInt(uom);
        dest.writeString(displayQty);
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getRecQty() {
        return recQty;
    }

    public void setRecQty(double recQty) {
        this.recQty = recQty;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public int getUom() {
        return uom;
    }

    public void setUom(int uom) {
        this.uom = uom;
    }

    /**
     * displayQty is stored independently of qty, and setQty does not refresh it. After changing
     * qty, this string keeps its old text until setDisplayQty is called.
     */
    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }
}

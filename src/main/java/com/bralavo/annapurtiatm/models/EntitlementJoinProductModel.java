/*
 * Holds one flat row that joins product columns with entitlement columns. It is filled from JSON
 * by Gson through the @SerializedName keys, passed between components as a Parcelable, and carries
 * list selection state in selected and checkView. The parcel constructor and writeToParcel move
 * the 29 annotated fields plus selected in one shared order that differs from declaration order,
 * and checkView is left out of both. All accessors plainly store or return their field with no
 * checks or derived values.
 */
package com.bralavo.annapurtiatm.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.CheckBox;

import com.google.gson.annotations.SerializedName;

/**
 * Flat model that carries both product and entitlement columns. Gson names come from the
 * annotations: the product's id and status are "id" and "status", the entitlement's are "en_id"
 * and "en_status".
 */
public class EntitlementJoinProductModel implements Parcelable {
    @SerializedName("cardNo")
    private int cardNo;
    @SerializedName("shopNo")
    private int shopNo;
    @SerializedName("memberId")
    private int memberId;
    @SerializedName("commodityGroupId")
    private int commodityGroupId;
    @SerializedName("moq")
    private double moq;
    @SerializedName("uom")
    private String uom;
    @SerializedName("billPrintUom")
    private String billPrintUom;
    /**
     * price is a String, not a number, so arithmetic on it needs parsing first. Gson stores
     * whatever text or number the JSON gives as a string.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("qty")
    private double qty;
    @SerializedName("commodityCode")
    private int commodityCode;
    @SerializedName("commodityNameEn")
    private String commodityNameEn;
    /**
     * Filled from the JSON key "id", while productId below is filled from "productId". The two are
     * independent fields: setting one never changes the other, and either can be 0 if its key is
     * absent.
     */
    @SerializedName("id")
    private int pro_id;
    @SerializedName("shortName")
    private String shortName;
    @SerializedName("commodityName")
    private String commodityName;
    /**
     * Filled from the JSON key "status"; the entitlement status arrives separately under
     * "en_status".
     */
    @SerializedName("status")
    private int pro_status;
    @SerializedName("columnName")
    private String columnName;
    @SerializedName("quantity")
    private double quantity;
    @SerializedName("weekNo")
    private int weekNo;
    /**
     * The only long id in the class. The parcel uses writeLong and readLong for it, so changing
     * its type means changing both parcel methods together.
     */
    @SerializedName("en_id")
    private long en_id;
    @SerializedName("en_status")
    private int en_status;
    @SerializedName("productId")
    private int productId;
    @SerializedName("allotmentMonth")
    private String allotmentMonth;
    @SerializedName("consumed")
    private double consumed;
    @SerializedName("category")
    private String category;
    @SerializedName("categoryId")
    private int categoryId;
    /**
     * curQty, requestedQty and dispensedQty are ints, unlike moq, qty, quantity and consumed,
     * which are doubles. Gson rejects a fractional JSON number such as 1.5 for these int fields
     * instead of rounding it.
     */
    @SerializedName("curQty")
    private int curQty;
    @SerializedName("requestedQty")
    private int requestedQty;
    @SerializedName("dispensedQty")
    private int dispensedQty;
    @SerializedName("monthName")
    private String monthName;

    /**
     * Transient, so default Gson skips it in both directions. It is also never written to a
     * parcel, so it is null after JSON parsing or unparcelling until setCheckView is called.
     */
    private transient CheckBox checkView;
    private boolean selected;

    /**
     * No-argument constructor that Gson can use. Any key missing from the JSON leaves its field at
     * the Java default: 0, 0.0, null or false.
     */
    public EntitlementJoinProductModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, the eighth read is
     * commodityNameEn and the ninth is pro_id, matching the eighth and ninth writes. Moving one
     * read without the matching write misaligns every later field, because the parcel has no field
     * names.
     */
    protected EntitlementJoinProductModel(Parcel in) {
        commodityGroupId = in.readInt();
        moq = in.readDouble();
        uom = in.readString();
        billPrintUom = in.readString();
        price = in.readString();
        qty = in.readDouble();
        commodityCode = in.readInt();
        commodityNameEn = in.readString();
        pro_id = in.readInt();
        shortName = in.readString();
        commodityName = in.readString();
        pro_status = in.readInt();
        columnName = in.readString();
        // Any non-zero byte becomes true. writeToParcel only ever emits 1 or 0.
        selected = in.readByte() != 0;
        consumed = in.readDouble();
        allotmentMonth = in.readString();
        quantity = in.readDouble();
        productId = in.readInt();
        weekNo = in.readInt();
        en_id = in.readLong();
        cardNo = in.readInt();
        shopNo = in.readInt();
        memberId = in.readInt();
        en_status = in.readInt();
        category = in.readString();
        categoryId = in.readInt();
        curQty = in.readInt();
        requestedQty = in.readInt();
        dispensedQty = in.readInt();
        monthName = in.readString();
    }

    /**
     * The platform locates this by its exact name and modifiers to rebuild instances and arrays
     * from a parcel. Rebuilt instances come back with a null checkView.
     */
    public static final Creator<EntitlementJoinProductModel> CREATOR = new Creator<EntitlementJoinProductModel>() {
        @Override
        public EntitlementJoinProductModel createFromParcel(Parcel in) {
            return new EntitlementJoinProductModel(in);
        }

        @Override
        public EntitlementJoinProductModel[] newArray(int size) {
            return new EntitlementJoinProductModel[size];
        }
    };

    public int getPro_id() {
        return pro_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public int getPro_status() {
        return pro_status;
    }

    public void setPro_status(int pro_status) {
        this.pro_status = pro_status;
    }

    public long getEn_id() {
        return en_id;
    }

    public void setEn_id(long en_id) {
        this.en_id = en_id;
    }

    public int getEn_status() {
        return en_status;
    }

    public void setEn_status(int en_status) {
        this.en_status = en_status;
    }

    public void setConsumed(double consumed) {
        this.consumed = consumed;
    }

    public double getConsumed() {
        return consumed;
    }

    public void setAllotmentMonth(String allotmentMonth) {
        this.allotmentMonth = allotmentMonth;
    }

    public String getAllotmentMonth() {
        return allotmentMonth;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    public int getWeekNo() {
        return weekNo;
    }

    public void setCardNo(int cardNo) {
        this.cardNo = cardNo;
    }

    public int getCardNo() {
        return cardNo;
    }

    public void setShopNo(int shopNo) {
        this.shopNo = shopNo;
    }

    public int getShopNo() {
        return shopNo;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setCommodityGroupId(int commodityGroupId) {
        this.commodityGroupId = commodityGroupId;
    }

    public int getCommodityGroupId() {
        return commodityGroupId;
    }

    public void setMoq(double moq) {
        this.moq = moq;
    }

    public double getMoq() {
        return moq;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getUom() {
        return uom;
    }

    public void setBillPrintUom(String billPrintUom) {
        this.billPrintUom = billPrintUom;
    }

    public String getBillPrintUom() {
        return billPrintUom;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getQty() {
        return qty;
    }

    public void setCommodityCode(int commodityCode) {
        this.commodityCode = commodityCode;
    }

    public int getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityNameEn(String commodityNameEn) {
        this.commodityNameEn = commodityNameEn;
    }

    public String getCommodityNameEn() {
        return commodityNameEn;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the stored flag only. It does not read checkView, so the flag and the box's checked
     * state can differ unless callers keep them in step.
     */
    public boolean getSelected() {
        return selected;
    }

    /**
     * Stores the reference as given, with no other side effect. It does not copy the box's checked
     * state into selected.
     */
    public void setCheckView(CheckBox checkView) {
        this.checkView = checkView;
    }

    public CheckBox getCheckView() {
        return checkView;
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

    public int getCurQty() {
        return curQty;
    }

    public void setCurQty(int curQty) {
        this.curQty = curQty;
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

    /**
     * Zero, because only primitives and strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the parcel constructor field for field. flags are ignored, and
     * checkView is deliberately absent, so it is never transferred.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commodityGroupId);
        dest.writeDouble(moq);
        dest.writeString(uom);
        dest.writeString(billPrintUom);
        dest.writeString(price);
        dest.writeDouble(qty);
        dest.writeInt(commodityCode);
        dest.writeString(commodityNameEn);
        dest.writeInt(pro_id);
        dest.writeString(shortName);
        dest.writeString(commodityName);
        dest.writeInt(pro_status);
        dest.writeString(columnName);
        // Encodes the boolean as a single byte, 1 for true and 0 for false, because the
        // constructor reads it back with readByte.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeDouble(consumed);
        dest.writeString(allotmentMonth);
        dest.writeDouble(quantity);
        dest.writeInt(productId);
        dest.writeInt(weekNo);
        dest.writeLong(en_id);
        dest.writeInt(cardNo);
        dest.writeInt(shopNo);
        dest.writeInt(memberId);
        dest.writeInt(en_status);
        dest.writeString(category);
        dest.writeInt(categoryId);
        dest.writeInt(curQty);
        dest.writeInt(requestedQty);
        dest.writeInt(dispensedQty);
        dest.writeString(monthName);
    }
}

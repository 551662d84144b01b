/*
 * Holds one family member as parsed by Gson from a members list, and lets the object cross Android
 * component boundaries as a Parcelable. The Parcel constructor and writeToParcel are a pair that
 * must read and write the same fields in the same order, and CREATOR is what Android uses to
 * rebuild instances from a Parcel. An isSelected flag without a @SerializedName travels alongside
 * the server data and starts as true. toString prints only some of the fields.
 */
package com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MembersItem implements Parcelable {

	@SerializedName("bfd")
	private String bfd;

	@SerializedName("fpLtf")
	private String fpLtf;

	@SerializedName("suspensionFlag")
	private String suspensionFlag;

	@SerializedName("cardType")
	private String cardType;

	@SerializedName("rcType")
	private String rcType;

	@SerializedName("mobileNo")
	private String mobileNo;

	@SerializedName("partCardNo")
	private String partCardNo;

	@SerializedName("cardNo")
	private String cardNo;

	@SerializedName("fpLif")
	private String fpLif;

	/**
	 * slno and serialNo are separate JSON keys, both ints, and both are parcelled.
	 */
	@SerializedName("slno")
	private int slno;

	@SerializedName("relation")
	private String relation;

	@SerializedName("uid")
	private String uid;

	@SerializedName("id")
	private int id;

	@SerializedName("membernameEng")
	private String membernameEng;

	@SerializedName("membername")
	private String membername;

	@SerializedName("age")
	private String age;

	@SerializedName("serialNo")
	private int serialNo;

	@SerializedName("ardNo")
	private String ardNo;

	@SerializedName("uidSource")
	private String uidSource;

	@SerializedName("nomineeFlag")
	private String nomineeFlag;

	/**
	 * Selection flag that defaults to true. With no annotation, Gson still maps it under the key
	 * "isSelected". Because Gson builds objects through the no-arg constructor, where this
	 * initializer runs, a reply without that key leaves the flag true.
	 */
	private boolean isSelected = true;

	/**
	 * Gson builds instances through this constructor, which is why field initializers such as
	 * isSelected = true take effect.
	 */
	public MembersItem() {
	}

	/**
	 * Rebuilds an instance by reading values strictly in the order writeToParcel wrote them. A
	 * Parcel carries no field names, so adding, removing or reordering a line on one side only
	 * shifts every later value into the wrong field.
	 */
	protected MembersItem(Parcel in) {
		bfd = in.readString();
		fpLtf = in.readString();
		suspensionFlag = in.readString();
		cardType = in.readString();
		rcType = in.readString();
		mobileNo = in.readString();
		partCardNo = in.readString();
		cardNo = in.readString();
		fpLif = in.readString();
		slno = in.readInt();
		relation = in.readString();
		uid = in.readString();
		id = in.readInt();
		membernameEng = in.readString();
		membername = in.readString();
		age = in.readString();
		serialNo = in.readInt();
		// The boolean travels as a byte, and any nonzero value reads back as true, matching the 1
		// or 0 written in writeToParcel.
		isSelected = in.readByte() != 0;
		ardNo = in.readString();
		uidSource = in.readString();
		nomineeFlag = in.readString();
	}

	/**
	 * Android reads this static field by name whenever a Parcel holding a MembersItem is
	 * unparcelled, including arrays of them through newArray.
	 */
	public static final Creator<MembersItem> CREATOR = new Creator<MembersItem>() {
		@Override
		public MembersItem createFromParcel(Parcel in) {
			return new MembersItem(in);
		}

		@Override
		public MembersItem[] newArray(int size) {
			return new MembersItem[size];
		}
	};

	/**
	 * Writes the sequence the Parcel constructor reads back: nine strings, slno, two strings, id,
	 * three strings, serialNo, the isSelected byte, then ardNo, uidSource and nomineeFlag. A new
	 * field needs a matching position in both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bfd);
		dest.writeString(fpLtf);
		dest.writeString(suspensionFlag);
		dest.writeString(cardType);
		dest.writeString(rcType);
		dest.writeString(mobileNo);
		dest.writeString(partCardNo);
		dest.writeString(cardNo);
		dest.writeString(fpLif);
		dest.writeInt(slno);
		dest.writeString(relation);
		dest.writeString(uid);
		dest.writeInt(id);
		dest.writeString(membernameEng);
		dest.writeString(membername);
		dest.writeString(age);
		dest.writeInt(serialNo);
		dest.writeByte((byte) (isSelected ? 1 : 0));
		dest.writeString(ardNo);
		dest.writeString(uidSource);
		dest.writeString(nomineeFlag);
	}

	/**
	 * Zero because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setBfd(String bfd){
		this.bfd = bfd;
	}

	public String getBfd(){
		return bfd;
	}

	public void setFpLtf(String fpLtf){
		this.fpLtf = fpLtf;
	}

	public String getFpLtf(){
		return fpLtf;
	}

	public void setSuspensionFlag(String suspensionFlag){
		this.suspensionFlag = suspensionFlag;
	}

	public String getSuspensionFlag(){
		return suspensionFlag;
	}

	public void setCardType(String cardType){
		this.cardType = cardType;
	}

	public String getCardType(){
		return cardType;
	}

	public void setRcType(String rcType){
		this.rcType = rcType;
	}

	public String getRcType(){
		return rcType;
	}

	public void setMobileNo(String mobileNo){
		this.mobileNo = mobileNo;
	}

	public String getMobileNo(){
		return mobileNo;
	}

	public void setPartCardNo(String partCardNo){
		this.partCardNo = partCardNo;
	}

	public String getPartCardNo(){
		return partCardNo;
	}

	public void setCardNo(String cardNo){
		this.cardNo = cardNo;
	}

	public String getCardNo(){
		return cardNo;
	}

	public void setFpLif(String fpLif){
		this.fpLif = fpLif;
	}

	public String getFpLif(){
		return fpLif;
	}

	public void setSlno(int slno){
		this.slno = slno;
	}

	public int getSlno(){
		return slno;
	}

	public void setRelation(String relation){
		this.relation = relation;
	}

	public String getRelation(){
		return relation;
	}

	public void setUid(String uid){
		this.uid = uid;
	}

	public String getUid(){
		return uid;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setMembernameEng(String membernameEng){
		this.membernameEng = membernameEng;
	}

	public String getMembernameEng(){
		return membernameEng;
	}

	public void setMembername(String membername){
		this.membername = membername;
	}

	public String getMembername(){
		return membername;
	}

	public void setAge(String age){
		this.age = age;
	}

	public String getAge(){
		return age;
	}

	public int getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(int serialNo) {
		this.serialNo = serialNo;
	}

	public String getArdNo() {
		return ardNo;
	}

	public void setArdNo(String ardNo) {
		this.ardNo = ardNo;
	}

	public String getUidSource() {
		return uidSource;
	}

	public void setUidSource(String uidSource) {
		this.uidSource = uidSource;
	}

	public String getNomineeFlag() {
		return nomineeFlag;
	}

	public void setNomineeFlag(String nomineeFlag) {
		this.nomineeFlag = nomineeFlag;
	}

	/**
	 * Leaves out serialNo, isSelected, ardNo, uidSource and nomineeFlag, so log lines built from
	 * it never show those values.
	 */
	@Override
 	public String toString(){
		return 
			"MembersItem{" + 
			"bfd = '" + bfd + '\'' + 
			",fpLtf = '" + fpLtf + '\'' + 
			",suspensionFlag = '" + suspensionFlag + '\'' + 
			",cardType = '" + cardType + '\'' + 
			",rcType = '" + rcType + '\'' + 
			",mobileNo = '" + mobileNo + '\'' + 
			",partCardNo = '" + partCardNo + '\'' + 
			",cardNo = '" + cardNo + '\'' + 
			",fpLif = '" + fpLif + '\'' + 
			",slno = '" + slno + '\'' + 
			",relation = '" + relation + '\'' + 
			",uid = '" + uid + '\'' + 
			",id = '" + id + '\'' + 
			",membernameEng = '" + membernameEng + '\'' + 
			",membername = '" + membername + '\'' + 
			",age = '" + age + '\'' + 
			"}";
		}
}

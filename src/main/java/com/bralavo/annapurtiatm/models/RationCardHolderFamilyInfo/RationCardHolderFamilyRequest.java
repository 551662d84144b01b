/*
 * Request body that callers fill through setters and that Gson turns into JSON under each
 * @SerializedName key. Every value is sent as a string, including shopNo and cardNo. Implementing
 * Serializable lets Java serialization write out the whole object.
 */
package com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RationCardHolderFamilyRequest implements Serializable {

	/**
	 * Under Gson's default settings, fields left null are omitted from the JSON rather than sent
	 * as null, so a setter that is never called simply drops its key.
	 */
	@SerializedName("versionNo")
	private String versionNo;

	@SerializedName("rationCardNo")
	private String rationCardNo;

	@SerializedName("deviceId")
	private String deviceId;

	/**
	 * A String here, while MemberEntitlementDetailsItem reads shopNo back as an int.
	 */
	@SerializedName("shopNo")
	private String shopNo;

	@SerializedName("origin")
	private String origin;

	@SerializedName("distributionType")
	private String distributionType;

	@SerializedName("uid")
	private String uid;

	@SerializedName("cardNo")
	private String cardNo;

	@SerializedName("appType")
	private String appType;

	public String getDistributionType() {
		return distributionType;
	}

	public void setDistributionType(String distributionType) {
		this.distributionType = distributionType;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setVersionNo(String versionNo){
		this.versionNo = versionNo;
	}

	public String getVersionNo(){
		return versionNo;
	}

	public void setRationCardNo(String rationCardNo){
		this.rationCardNo = rationCardNo;
	}

	public String getRationCardNo(){
		return rationCardNo;
	}

	public void setDeviceId(String deviceId){
		this.deviceId = deviceId;
	}

	public String getDeviceId(){
		return deviceId;
	}

	public void setShopNo(String shopNo){
		this.shopNo = shopNo;
	}

	public String getShopNo(){
		return shopNo;
	}

	/**
	 * Prints only versionNo, rationCardNo, deviceId and shopNo, so origin, distributionType, uid,
	 * cardNo and appType never appear in its output.
	 */
	@Override
 	public String toString(){
		return 
			"RationCardHolderFamilyRequest{" + 
			"versionNo = '" + versionNo + '\'' + 
			",rationCardNo = '" + rationCardNo + '\'' + 
			",deviceId = '" + deviceId + '\'' + 
			",shopNo = '" + shopNo + '\'' + 
			"}";
		}
}

/*
 * Gson holder for one row of Response's memberEntitlementDetails list, carrying productId,
 * quantity and consumed amounts for a memberId, cardNo, shopNo, allotmentMonth and weekNo, plus an
 * id and a status code. Values are only stored and returned; nothing checks or derives them.
 */
package com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo;

import com.google.gson.annotations.SerializedName;

public class MemberEntitlementDetailsItem {

	/**
	 * Amounts are doubles; a reply without the key leaves 0.0, since Gson only assigns keys that
	 * are present.
	 */
	@SerializedName("consumed")
	private double consumed;

	@SerializedName("allotmentMonth")
	private String allotmentMonth;

	@SerializedName("quantity")
	private double quantity;

	@SerializedName("productId")
	private int productId;

	@SerializedName("weekNo")
	private int weekNo;

	/**
	 * The only long id in this package; the ids of MembersItem and WeekInfoItem are int, so only
	 * this one can hold a value beyond the int range.
	 */
	@SerializedName("id")
	private long id;

	/**
	 * An int here, while MembersItem and RationCardHolderFamilyRequest keep cardNo as a String, so
	 * a card number containing non-digits fails to parse into this field.
	 */
	@SerializedName("cardNo")
	private int cardNo;

	@SerializedName("shopNo")
	private int shopNo;

	@SerializedName("memberId")
	private int memberId;

	@SerializedName("status")
	private int status;

	public void setConsumed(double consumed){
		this.consumed = consumed;
	}

	public double getConsumed(){
		return consumed;
	}

	public void setAllotmentMonth(String allotmentMonth){
		this.allotmentMonth = allotmentMonth;
	}

	public String getAllotmentMonth(){
		return allotmentMonth;
	}

	public void setQuantity(double quantity){
		this.quantity = quantity;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setProductId(int productId){
		this.productId = productId;
	}

	public int getProductId(){
		return productId;
	}

	public void setWeekNo(int weekNo){
		this.weekNo = weekNo;
	}

	public int getWeekNo(){
		return weekNo;
	}

	public void setId(long id){
		this.id = id;
	}

	public long getId(){
		return id;
	}

	public void setCardNo(int cardNo){
		this.cardNo = cardNo;
	}

	public int getCardNo(){
		return cardNo;
	}

	public void setShopNo(int shopNo){
		this.shopNo = shopNo;
	}

	public int getShopNo(){
		return shopNo;
	}

	public void setMemberId(int memberId){
		this.memberId = memberId;
	}

	public int getMemberId(){
		return memberId;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Debug text that quotes every field in declaration order, numbers included.
	 */
	@Override
 	public String toString(){
		return 
			"MemberEntitlementDetailsItem{" + 
			"consumed = '" + consumed + '\'' + 
			",allotmentMonth = '" + allotmentMonth + '\'' + 
			",quantity = '" + quantity + '\'' + 
			",productId = '" + productId + '\'' + 
			",weekNo = '" + weekNo + '\'' + 
			",id = '" + id + '\'' + 
			",cardNo = '" + cardNo + '\'' + 
			",shopNo = '" + shopNo + '\'' + 
			",memberId = '" + memberId + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}

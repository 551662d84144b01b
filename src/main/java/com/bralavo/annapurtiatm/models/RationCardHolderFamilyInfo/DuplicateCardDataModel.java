/*
 * Gson target for a reply that pairs a "result" text and an int "resultCode" with a list of
 * MembersItem, offering getters and setters only and no toString.
 */
package com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DuplicateCardDataModel {

	/**
	 * Here "response" is a JSON array of members, whereas RationCardHolderFamilyResponse reads the
	 * same key as one Response object.
	 */
	@SerializedName("response")
	private List<MembersItem> membersItems;

	@SerializedName("result")
	private String result;

	@SerializedName("resultCode")
	private int resultCode;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public List<MembersItem> getMembersItems() {
		return membersItems;
	}

	public void setMembersItems(List<MembersItem> membersItems) {
		this.membersItems = membersItems;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
}

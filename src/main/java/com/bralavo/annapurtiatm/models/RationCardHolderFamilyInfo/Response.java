/*
 * Payload under "response", holding the member list, the week schedule, the entitlement rows and a
 * session identifier, each filled by Gson from the matching key. The three lists are independent;
 * nothing here links an entitlement row to a member or a week beyond the ids and week numbers the
 * rows carry.
 */
package com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {

	/**
	 * Each list stays null when its key is missing from the JSON, whereas an empty JSON array
	 * gives an empty list.
	 */
	@SerializedName("weekInfo")
	private List<WeekInfoItem> weekInfo;

	@SerializedName("members")
	private List<MembersItem> members;

	@SerializedName("sessionID")
	private String sessionID;

	@SerializedName("memberEntitlementDetails")
	private List<MemberEntitlementDetailsItem> memberEntitlementDetails;

	public void setWeekInfo(List<WeekInfoItem> weekInfo){
		this.weekInfo = weekInfo;
	}

	public List<WeekInfoItem> getWeekInfo(){
		return weekInfo;
	}

	public void setMembers(List<MembersItem> members){
		this.members = members;
	}

	public List<MembersItem> getMembers(){
		return members;
	}

	public void setSessionID(String sessionID){
		this.sessionID = sessionID;
	}

	public String getSessionID(){
		return sessionID;
	}

	public void setMemberEntitlementDetails(List<MemberEntitlementDetailsItem> memberEntitlementDetails){
		this.memberEntitlementDetails = memberEntitlementDetails;
	}

	public List<MemberEntitlementDetailsItem> getMemberEntitlementDetails(){
		return memberEntitlementDetails;
	}

	/**
	 * Embeds each list's toString, so the output grows with the number of items.
	 */
	@Override
 	public String toString(){
		return 
			"Response{" + 
			"weekInfo = '" + weekInfo + '\'' + 
			",members = '" + members + '\'' + 
			",sessionID = '" + sessionID + '\'' + 
			",memberEntitlementDetails = '" + memberEntitlementDetails + '\'' + 
			"}";
		}
}

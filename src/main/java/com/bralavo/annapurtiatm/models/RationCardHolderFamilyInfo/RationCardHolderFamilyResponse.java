/*
 * Top-level Gson shape of a reply that pairs a result text and an int resultCode with one nested
 * Response object under "response".
 */
package com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo;

import com.google.gson.annotations.SerializedName;

public class RationCardHolderFamilyResponse{

	@SerializedName("result")
	private String result;

	/**
	 * Null when the reply carries no "response" key, so it needs a check before members or weeks
	 * are read from it.
	 */
	@SerializedName("response")
	private Response response;

	@SerializedName("resultCode")
	private int resultCode;

	public void setResult(String result){
		this.result = result;
	}

	public String getResult(){
		return result;
	}

	public void setResponse(Response response){
		this.response = response;
	}

	public Response getResponse(){
		return response;
	}

	public void setResultCode(int resultCode){
		this.resultCode = resultCode;
	}

	public int getResultCode(){
		return resultCode;
	}

	/**
	 * Embeds the nested Response through its own toString, which in turn prints each of its lists.
	 */
	@Override
 	public String toString(){
		return 
			"RationCardHolderFamilyResponse{" + 
			"result = '" + result + '\'' + 
			",response = '" + response + '\'' + 
			",resultCode = '" + resultCode + '\'' + 
			"}";
		}
}

/*
 * Gson holder for one entry of Response's weekInfo list: allotmentMonth, weekNo, weekStart and
 * weekEnd as raw strings, an id and a dry-week marker, plus a local isSelected flag that starts as
 * true.
 */
package com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo;

import com.google.gson.annotations.SerializedName;

public class WeekInfoItem{

	@SerializedName("allotmentMonth")
	private String allotmentMonth;

	/**
	 * Not parsed as dates; the text is stored exactly as the JSON sends it.
	 */
	@SerializedName("weekStart")
	private String weekStart;

	@SerializedName("weekEnd")
	private String weekEnd;

	@SerializedName("weekNo")
	private int weekNo;

	@SerializedName("id")
	private int id;

	/**
	 * Kept as the raw String rather than a boolean, so callers compare the text themselves.
	 */
	@SerializedName("isDryWeek")
	private String isDryWeek;

	/**
	 * Gson maps this under the key "isSelected" too. A reply without that key leaves it true,
	 * because the implicit no-arg constructor runs this initializer.
	 */
	private boolean isSelected = true;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setAllotmentMonth(String allotmentMonth){
		this.allotmentMonth = allotmentMonth;
	}

	public String getAllotmentMonth(){
		return allotmentMonth;
	}

	public void setWeekStart(String weekStart){
		this.weekStart = weekStart;
	}

	public String getWeekStart(){
		return weekStart;
	}

	public void setWeekEnd(String weekEnd){
		this.weekEnd = weekEnd;
	}

	public String getWeekEnd(){
		return weekEnd;
	}

	public void setWeekNo(int weekNo){
		this.weekNo = weekNo;
	}

	public int getWeekNo(){
		return weekNo;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setIsDryWeek(String isDryWeek){
		this.isDryWeek = isDryWeek;
	}

	public String getIsDryWeek(){
		return isDryWeek;
	}

	/**
	 * Leaves out isSelected.
	 */
	@Override
 	public String toString(){
		return 
			"WeekInfoItem{" + 
			"allotmentMonth = '" + allotmentMonth + '\'' + 
			",weekStart = '" + weekStart + '\'' + 
			",weekEnd = '" + weekEnd + '\'' + 
			",weekNo = '" + weekNo + '\'' + 
			",id = '" + id + '\'' + 
			",isDryWeek = '" + isDryWeek + '\'' + 
			"}";
		}
}

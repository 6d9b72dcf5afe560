/*
 * Wraps a list of RanksInfo snapshots and a count, built from JSON by fromJson with the same
 * DATE_PARSING settings that RanksInfo uses.
 */
package com.ixtevo.android.models.home;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

import java.util.ArrayList;

public class RanksInfoList extends Common 
{
	public static RanksInfoList fromJson(String jsonString)
	{
		return (RanksInfoList) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, jsonString, RanksInfoList.class);
	}
	
	 private ArrayList<RanksInfo> AllRanksInfo;
	 /**
	  * Set separately from the list and never computed from its size, so the two values can
	  * differ.
	  */
	 private int Count;
	
	 /**
	  * Returns null if no list was set, unlike RanksInfo.getRankInfoList.
	  */
	 public ArrayList<RanksInfo> getAllRanksInfo() {
		return AllRanksInfo;
	 }

	 public int getCount() {
		return Count;
	 }

	 public void setAllRanksInfo(ArrayList<RanksInfo> allRanksInfo) {
		AllRanksInfo = allRanksInfo;
	 }

	 public void setCount(int count) {
		Count = count;
	 }

}

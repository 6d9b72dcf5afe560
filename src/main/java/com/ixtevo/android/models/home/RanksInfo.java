/*
 * Holds one ranking snapshot read from JSON: the caller's own rank, the list of ranked entries,
 * the rank, start and end dates, a rank type code, the participant count and an ongoing flag. Both
 * static factories end in CommonHelper.getObjectFromGson with the DATE_PARSING settings, so the
 * date fields come from the same parser. getStepsRankingContentEvent filters out empty input and
 * unescapes the string before delegating to getRanksInfoFromJsonString. RankTypes lists the
 * integer codes stored in RankType.
 */
package com.ixtevo.android.models.home;

import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.annotations.SerializedName;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RanksInfo 
{
	public static RanksInfo getRanksInfoFromJsonString(final String jsonString)
	{
		return (RanksInfo) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, jsonString, RanksInfo.class);
	}
	
	public static RanksInfo getStepsRankingContentEvent(String feelingJson) {
		// Null or blank input returns null without parsing, so callers must handle a null result.
		if(UtilCommon.isNullOrBlank(feelingJson)) {
			return null;
		}
		
		// strip all backslashes before parsing
		String jsonString = feelingJson.replace("\\", ""); 
		return getRanksInfoFromJsonString(jsonString);
	}
	
	private RankInfo MyRank;
	private Date RankDate;
	private Date RankEndDate;
	/**
	 * Starts as an empty list, so a constructed instance has a list before any setter runs.
	 */
	private List<RankInfo> RankInfoList = new ArrayList<RankInfo>();
	private Date RankStartDate;
	private int RankType;
	/**
	 * Maps the JSON key "OnGoing" onto the lower-case field onGoing.
	 */
	@SerializedName("OnGoing")
	private boolean onGoing;
	
	public RankInfo getMyRank() {
		return MyRank;
	}

	public Date getRankDate() {
		return RankDate;
	}

	public Date getRankEndDate() {
		return RankEndDate;
	}

	public List<RankInfo> getRankInfoList() {
		// If the list was set to null, this swaps in a new empty list, so callers can iterate the
		// result without a null check.
		if(RankInfoList == null) {
			RankInfoList = new ArrayList<RankInfo>();
		}
		return RankInfoList;
	}

	public Date getRankStartDate() {
		return RankStartDate;
	}

	public int getRankType() {
		return RankType;
	}

	public int getTotalParticipants() {
		return TotalParticipants;
	}

	private int TotalParticipants;


	public boolean isOnGoing() {
		return onGoing;
	}

	public void setMyRank(RankInfo myRank) {
		MyRank = myRank;
	}

	public void setOnGoing(boolean onGoing) {
		this.onGoing = onGoing;
	}

	public void setRankDate(Date rankDate) {
		RankDate = rankDate;
	}

	public void setRankEndDate(Date rankEndDate) {
		RankEndDate = rankEndDate;
	}

	public void setRankInfoList(List<RankInfo> rankInfoList) {
		RankInfoList = rankInfoList;
	}

	public void setRankStartDate(Date rankStartDate) {
		RankStartDate = rankStartDate;
	}

	public void setRankType(int rankType) {
		RankType = rankType;
	}

	public void setTotalParticipants(int totalParticipants) {
		TotalParticipants = totalParticipants;
	}

	/**
	 * Codes stored in RankType; YEARLY is 4 and TOTAL is 5, so the declaration order differs from
	 * the numeric order.
	 */
	public static class RankTypes {
		public static final int DAILY 		= 1;
		public static final int WEEKLY 		= 2;
		public static final int MONTHLY 	= 3;
		public static final int TOTAL 		= 5;
		public static final int YEARLY 		= 4;
		public static final int CUSTOM 		= 6;
	}
}

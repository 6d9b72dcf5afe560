package com.ixtevo.android.models.home;

/**
 * One entry of a RanksInfo ranking, read from JSON: a profile with its rank and its step count or
 * score. Field names are the JSON keys.
 */
public class RankInfo
{
	private String ProfileID;
	private int Rank;
	private long StepCount;
	private double Score;

	public String getProfileID() {
		return ProfileID;
	}

	public int getRank() {
		return Rank;
	}

	public long getStepCount() {
		return StepCount;
	}

	public double getScore() {
		return Score;
	}
}

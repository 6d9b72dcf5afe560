/*
 * Groups a profile's badges into three lists (activity trophies, step badges and given badges)
 * next to three counts, with public fields that are also reachable through getters and setters.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.models.common.ProfileBadge;

import java.util.ArrayList;

public class ProfileBadgeCategoryList {
	/**
	 * The counts are stored separately and never derived from the lists, so they can differ from
	 * the list sizes.
	 */
	public int trophyCount;
	public int badgeCount;

	public int givenBadgeCount;
	/**
	 * The lists start empty rather than null, but the setters replace the reference and can store
	 * null.
	 */
	public ArrayList<ProfileBadge> categoryActivityTrophy = new ArrayList<ProfileBadge>();

	public ArrayList<ProfileBadge> categoryStepsBadge = new ArrayList<ProfileBadge>();

	public ArrayList<ProfileBadge> categoryGivenBadge = new ArrayList<ProfileBadge>();

	public int getBadgeCount() {
		return badgeCount;
	}

	public ArrayList<ProfileBadge> getCategoryActivityTrophy() {
		return categoryActivityTrophy;
	}

	public ArrayList<ProfileBadge> getCategoryGivenBadge() {
		return categoryGivenBadge;
	}

	public ArrayList<ProfileBadge> getCategoryStepsBadge() {
		return categoryStepsBadge;
	}

	public int getGivenBadgeCount() {
		return givenBadgeCount;
	}

	public int getTrophyCount() {
		return trophyCount;
	}

	public void setBadgeCount(int badgeCount) {
		this.badgeCount = badgeCount;
	}

	public void setCategoryActivityTrophy(
			ArrayList<ProfileBadge> categoryActivityTrophy) {
		this.categoryActivityTrophy = categoryActivityTrophy;
	}

	public void setCategoryGivenBadge(
			ArrayList<ProfileBadge> categoryGivenBadge) {
		this.categoryGivenBadge = categoryGivenBadge;
	}

	public void setCategoryStepsBadge(
			ArrayList<ProfileBadge> categoryStepsBadge) {
		this.categoryStepsBadge = categoryStepsBadge;
	}

	public void setGivenBadgeCount(int givenBadgeCount) {
		this.givenBadgeCount = givenBadgeCount;
	}

	public void setTrophyCount(int trophyCount) {
		this.trophyCount = trophyCount;
	}
}

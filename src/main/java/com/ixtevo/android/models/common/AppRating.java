/*
 * Holds a profile ID and a rating choice, writes itself to JSON with CustomGsonBuilder, and
 * reloads from JSON by parsing a fresh instance and copying its fields, the inherited response
 * fields included, into this one.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.utilities.CustomGsonBuilder;

public class AppRating extends Common {

	private String ProfileID;
	private int CCAppRating;

    public static class CCAppRaing {
        public static final int FiveStarRating = 1;
        public static final int PoorExperience = 2;
        public static final int NextTime = 3;

        /**
         * True only for 1, 2 or 3; for example, 0 or 4 gives false. setCCAppRating does not call
         * this check, so any int is stored unless the caller checks first.
         */
        public static boolean checkForValidValues(int selectedValue){
            if (  selectedValue == FiveStarRating ||
                    selectedValue == PoorExperience ||
                    selectedValue == NextTime) {
                return true;
            } else {
                return false;
            }
        }

    }
	public int getCCAppRating() {
		return CCAppRating;
	}

	@Override
	public String getJSon() {
		return new CustomGsonBuilder().toJson(this, AppRating.class);
	}

	public String getProfileID() {
		return ProfileID;
	}

	public void setCCAppRating(int CCAppRating) {
		this.CCAppRating = CCAppRating;
	}

	public void setJson(String json) {
		AppRating myself = (AppRating) CustomGsonBuilder.fromJson(AppRating.class, json);
		// A null parse result leaves every field of this object as it was.
		if (myself != null) {
			this.setSuccess(myself.isSuccess());
			this.setResponseCode(myself.getResponseCode());
			this.setMessage(myself.getMessage());
			this.setServerTime(myself.getServerTime());
			this.setProfileID(myself.getProfileID());
			this.setCCAppRating(myself.getCCAppRating());
		}
	}

	public void setProfileID(String profileID) {
		this.ProfileID = profileID;
	}

	public AppRating() {
	}

	public AppRating(String profileID) {
		setProfileID(profileID);
	}

	public AppRating(String profileID, int CCAppRating) {
		setProfileID(profileID);
		setCCAppRating(CCAppRating);
	}
}

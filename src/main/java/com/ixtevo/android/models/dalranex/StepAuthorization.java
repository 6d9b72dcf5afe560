package com.ixtevo.android.models.dalranex;

import com.ixtevo.android.models.common.Common;

import app.util.CommonHelper;

/**
 * Step goal, OAuth verifier and token pairs for one profile.
 */
public class StepAuthorization  extends Common {
	private String profileID;
	private int StepGoal;
	private String OauthVerifier;

	private String RequestToken;
	private String RequestTokenSecret;
	private String UserAccessToken;
	private String UserAccessTokenSecret;
	/**
	 * Leaves every field null, and the step goal at 0.
	 */
	public StepAuthorization() {

	}

	public StepAuthorization (String profileID) {
		this.profileID = profileID;
	}

	/**
	 * The request and access tokens stay null until their setters are called.
	 */
	public StepAuthorization(String profileID, String auth, int goal) {
		this.profileID = profileID;
		this.OauthVerifier = auth;
		this.StepGoal = goal;
	}

	/**
	 * The parser result is cast, so it must be a StepAuthorization or null; any other type throws
	 * ClassCastException.
	 */
	public static StepAuthorization fromJson(String json) {
		Class<StepAuthorization> cls = StepAuthorization.class;
        return (StepAuthorization) CommonHelper.parseJson(989, json, cls);
    }

	public String getOauthVerifier() {
		return this.OauthVerifier;
	}

	public String getProfileID() {
		return this.profileID;
	}

	public String getRequestToken() {
		return this.RequestToken;
	}

	public String getRequestTokenSecret() {
		return this.RequestTokenSecret;
	}

	public int getStepGoal() {
		return this.StepGoal;
	}

	public String getUserAccessToken() {
		return this.UserAccessToken;
	}

	public String getUserAccessTokenSecret() {
		return this.UserAccessTokenSecret;
	}

	public void setOauthVerifier(String str) {
		this.OauthVerifier = str;
	}

	public void setProfileID(String profileID2) {
		this.profileID = profileID2;
	}

	public void setRequestToken(String str) {
		this.RequestToken = str;
	}

	public void setRequestTokenSecret(String str) {
		this.RequestTokenSecret = str;
	}

	public void setStepGoal(int stepGoal2) {
		this.StepGoal = stepGoal2;
	}

	public void setUserAccessToken(String str) {
		this.UserAccessToken = str;
	}

	public void setUserAccessTokenSecret(String str) {
		this.UserAccessTokenSecret = str;
	}
}

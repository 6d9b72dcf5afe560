/*
 * Carries a profile's step goal, OAuth verifier and request and access tokens, built from JSON by
 * fromJson with the CustomGsonBuilder date-parsing setup. Gson matches JSON keys to field names
 * unless told otherwise, so the capitalised field names may need to match the incoming JSON keys.
 */
package com.ixtevo.android.models.dalranex;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

public class StepAuthorization  extends Common {
	private String profileID;
	private int StepGoal;
	private String OauthVerifier;

	private String RequestToken;
	private String RequestTokenSecret;
	private String UserAccessToken;
	private String UserAccessTokenSecret;
	public StepAuthorization() {

	}

	public StepAuthorization (String profileID) {
		this.profileID = profileID;
	}

	/**
	 * Token and secret fields stay null with this constructor.
	 */
	public StepAuthorization(String profileID, String auth, int goal) {
		this.profileID = profileID;
		this.OauthVerifier = auth;
		this.StepGoal = goal;
	}

	public static StepAuthorization fromJson(String json) {
		Class<StepAuthorization> cls = StepAuthorization.class;
        // Parsing goes through CommonHelper.parseJson; what it returns for bad JSON depends on
        // that helper.
        return (StepAuthorization) CommonHelper.parseJson(CustomGsonBuilder.DATE_PARSING, json, cls);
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

	public void setOauthVerifier(String oauthVerifier) {
		this.OauthVerifier = oauthVerifier;
	}

	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}

	public void setRequestToken(String requestToken) {
		this.RequestToken = requestToken;
	}

	public void setRequestTokenSecret(String requestTokenSecret) {
		this.RequestTokenSecret = requestTokenSecret;
	}

	public void setStepGoal(int stepGoal) {
		this.StepGoal = stepGoal;
	}

	public void setUserAccessToken(String userAccessToken) {
		this.UserAccessToken = userAccessToken;
	}

	public void setUserAccessTokenSecret(String userAccessTokenSecret) {
		this.UserAccessTokenSecret = userAccessTokenSecret;
	}
}

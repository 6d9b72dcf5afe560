/*
 * Carries a fam ID, a profile ID and a list of ProfileFamModule entries. It is written with
 * CustomGsonBuilder's Gson and read back with CommonHelper's Gson.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import app.util.CommonHelper;

import java.util.List;

public class ProfileFamModules extends Common {
	private String FamID;

	private String ProfileID;

	private List<ProfileFamModule> ProfileFamModuleList;
	private static final String TAG = ProfileFamModules.class.getSimpleName();

	public String getFamID() {
		return FamID;
	}

	@Override
	public String getJSon() {

		CustomGsonBuilder custonGsonBuilder = new CustomGsonBuilder();
		Gson gson = custonGsonBuilder.createGson(989);
		return gson.toJson(this);
	}

	public List<ProfileFamModule> getProfileFamModuleList() {
		return ProfileFamModuleList;
	}

	public String getProfileID() {
		return ProfileID;
	}

	/**
	 * @param famID
	 *            the famID to set
	 */
	public void setFamID(String famID) {
		FamID = famID;
	}

	/**
	 * Copies only the Common response fields and the module list from the parsed response, so
	 * FamID and ProfileID on this object keep their values. A null or unparsable response leaves
	 * everything unchanged, and the failure is only logged.
	 */
	public void setJSon(String response) {
		Gson gson = CommonHelper.createGson(989);

		try {
			ProfileFamModules data = gson.fromJson(String.valueOf(response),
					ProfileFamModules.class);
			if (data != null) {
				this.setMessage(data.getMessage());
				this.setResponseCode(data.getResponseCode());
				this.setSuccess(data.isSuccess());
				this.setServerTime(data.getServerTime());
				// The list reference is taken over from the parsed object and is null if the
				// response had no list.
				setProfileFamModuleList(data.getProfileFamModuleList());
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException(TAG, e);
		}
	}

	public void setProfileFamModuleList(
			List<ProfileFamModule> profileFamModuleList) {
		ProfileFamModuleList = profileFamModuleList;
	}

	/**
	 * @param profileID
	 *            the profileID to set
	 */
	public void setProfileID(String profileID) {
		ProfileID = profileID;
	}

}

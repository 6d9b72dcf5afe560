/*
 * Links a profile, a fam and a module with a status and two hash strings, and converts itself to
 * and from JSON with Gson. Each new instance gets a random UUID as its ID. setJSon parses a
 * response into a temporary instance and copies its Common response fields and its own fields onto
 * this one; when parsing fails or yields nothing, this object is left untouched. equals and
 * hashCode cover the same fields plus Common's state.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import java.util.UUID;

@SuppressWarnings("serial")
public class ProfileFamModule extends Common {
	private String ID;
	private String ProfileFamModulesID;
	private String ProfileID;
	private String FamID;

	private String ModuleID;

	private int Status;

	private String ProfileHash;
	private String FamHash;

	/**
	 * Each construction draws a fresh random ID, so two new instances are unequal until their IDs
	 * are set to the same value.
	 */
	public ProfileFamModule() {
		this.setID(UUID.randomUUID().toString());

	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		// The result also depends on Common's equals, which is checked before any of this class's
		// fields.
		if (!super.equals(o)) {
			return false;
		}
		ProfileFamModule that = (ProfileFamModule) o;
		return Status == that.Status && Common.equals(ID, that.ID)
				&& Common.equals(ProfileFamModulesID, that.ProfileFamModulesID)
				&& Common.equals(ProfileID, that.ProfileID)
				&& Common.equals(FamID, that.FamID)
				&& Common.equals(ModuleID, that.ModuleID)
				&& Common.equals(ProfileHash, that.ProfileHash)
				&& Common.equals(FamHash, that.FamHash);
	}

	public String getFamHash() {
		return FamHash;
	}

	/**
	 * @return the famID
	 */
	public String getFamID() {
		return FamID;
	}

	/**
	 * @return the iD
	 */
	public String getID() {
		return this.ID;

	}

	@Override
	public String getJSon() {

		CustomGsonBuilder custonGsonBuilder = new CustomGsonBuilder();
		Gson gson = custonGsonBuilder.createGson(989);
		return gson.toJson(this);
	}

	/**
	 * @return the moduleID
	 */
	public String getModuleID() {
		return ModuleID;
	}

	/**
	 * @return the profileFamModulesID
	 */
	public String getProfileFamModulesID() {
		return ProfileFamModulesID;
	}

	public String getProfileHash() {
		return ProfileHash;
	}

	/**
	 * @return the profileID
	 */
	public String getProfileID() {
		return ProfileID;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return Status;
	}

	@Override
	public int hashCode() {
		// Combines the same fields equals compares, starting from Common's hash, so equal objects
		// hash alike as long as Common's equals and hashCode agree.
		return Common.hash(super.hashCode(), ID, ProfileFamModulesID,
				ProfileID, FamID, ModuleID, Status, ProfileHash, FamHash);
	}

	public void setFamHash(String famHash) {
		FamHash = famHash;
	}

	/**
	 * @param famID
	 *            the famID to set
	 */
	public void setFamID(String famID) {
		FamID = famID;
	}

	/**
	 * @param iD
	 *            the iD to set
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public void setJSon(String response) {
		try {

			Gson gson = new CustomGsonBuilder()
					.createGson(989);
			// String.valueOf turns a null response into the text null, which Gson parses to null,
			// so the copying below is skipped.
			ProfileFamModule data = gson.fromJson(String.valueOf(response),
					ProfileFamModule.class);

			if (data != null) {
				this.setSuccess(data.isSuccess());
				this.setResponseCode(data.getResponseCode());
				this.setMessage(data.getMessage());
				this.setServerTime(data.getServerTime());

				// Gson builds the temporary instance through the no-argument constructor, so a
				// response without an ID carries that constructor's random UUID, and that value
				// replaces this object's ID.
				setID(data.getID());
				setProfileFamModulesID(data.getProfileFamModulesID());
				setProfileID(data.getProfileID());
				setFamID(data.getFamID());
				setModuleID(data.getModuleID());

				this.setStatus(data.getStatus());

				this.setProfileHash(data.getProfileHash());
				this.setFamHash(data.getFamHash());
			}
		} catch (Exception e) {
			// Any exception is logged at debug level and dropped; the caller can tell success from
			// failure only by the copied fields.
			BaseFragmentDagger_MembersInjector.logDebugException("Tag", e);
		}
	}

	/**
	 * @param moduleID
	 *            the moduleID to set
	 */
	public void setModuleID(String moduleID) {
		ModuleID = moduleID;
	}

	/**
	 * @param profileFamModulesID
	 *            the profileFamModulesID to set
	 */
	public void setProfileFamModulesID(String profileFamModulesID) {
		ProfileFamModulesID = profileFamModulesID;
	}

	public void setProfileHash(String profileHash) {
		ProfileHash = profileHash;
	}

	/**
	 * @param profileID
	 *            the profileID to set
	 */
	public void setProfileID(String profileID) {
		ProfileID = profileID;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		Status = status;
	}
}

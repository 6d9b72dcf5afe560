/*
 * Adds a dependent-profile relation to a Profile and loads both from the local database: the base
 * profile first, then the relation looked up by the profile's ID.
 */
package com.ixtevo.android.models.common;

import android.content.Context;

import com.ixtevo.android.dal.DBHelperDependentProfile;

public class LocalProfile extends Profile {
	private DependentProfileRelation profileRelation;
	
	public LocalProfile (String profileID, DependentProfileRelation profileRelation) {
		super(profileID);
		this.profileRelation = profileRelation;
	}
	
	public DependentProfileRelation getProfileRelation() {
		return profileRelation;
	}
	
	/**
	 * The relation lookup uses getProfileID after the base load. Any failure is rethrown wrapped
	 * in a new Exception, so the method either returns true or throws.
	 */
	public boolean loadLocalProfileFromDB(Context context) throws Exception {
		try {
			super.loadProfileFromDB(context);
			DependentProfileRelation profileRelation_ = new DBHelperDependentProfile(context).getDependentProfileRelation(this.getProfileID());
			this.setProfileRelation(profileRelation_);
			return true;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
	
	public void setProfileRelation(DependentProfileRelation profileRelation) {
		this.profileRelation = profileRelation;
	}
	
	public LocalProfile() {
	}
	
	public LocalProfile(String profileID) {
		super(profileID);
	}
}

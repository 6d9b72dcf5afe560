package com.ixtevo.android.models.interfaces;

/**
 * Interface class for the data model that is about a profile.
 */

public interface IProfile extends IProfilePhoto, IName, IProfileType {
	/**
	 * Profile id is a String; photo, color, name and type are inherited.
	 */
	public String getId();

	public void setId(final String profileId);
}

package com.ixtevo.android.models.interfaces;

/**
 * Interface class for the data model that has a profile type.
 */

public interface IProfileType {
	/**
	 * The type is a plain int; its values are not defined here.
	 */
	public int getProfileType();

	public void setProfileType(final int profileType);
}

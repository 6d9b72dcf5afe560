package com.ixtevo.android.models.interfaces;

/**
 * Interface class for the data model that has a profile photo.
 */

public interface IProfilePhoto extends IPhoto {
	/**
	 * The color is an int paired with the photo.
	 */
	public int getProfilePhotoColor();

	public void setProfilePhotoColor(final int profilePhotoColor);
}

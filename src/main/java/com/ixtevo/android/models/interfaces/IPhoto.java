package com.ixtevo.android.models.interfaces;

/**
 * Interface class for the data model that has a photo.
 */

public interface IPhoto {
	/**
	 * The photo is held as a String, not as image data.
	 */
	public String getPhoto();

	public void setPhoto(final String photo);
}

/*
 * Holds the user, category, enabled state, name and image shown for one mood option.
 */
package com.ixtevo.android.models.dalranex;

import android.graphics.Bitmap;

public class MoodChooserData {
	public String userID;
	// Category ID
	public String categoryID;
	public boolean isEnabled;
	public String moodName;
	public Bitmap moodImage;
}

/*
 * Holds whether a given category is enabled for a given user.
 */
package com.ixtevo.android.models.dalranex;

public class MoodCategoryUser {
	// User ID
	public String userID;
	// Category ID
	public String categoryID;
	public boolean categoryEnabled;
	
	public MoodCategoryUser(String userUdid, String categoryUdid) {
		this.userID = userUdid;
		this.categoryID = categoryUdid;
		// A new link starts disabled until a caller turns it on.
		this.categoryEnabled = false;
	}
}

/*
 * Serializable set of display settings for one tab: title, icons and tints for normal and selected
 * states, style, view type and image details.
 */
package com.ixtevo.android.models.home;

import java.io.Serializable;

public class TabData implements Serializable{

	public int index;
	public String title;
	/**
	 * 0 means no resource is set; viewType also defaults to 0.
	 */
	public int resourceNormal = 0;
	public int resourceSelected = 0;
	public int tintNormal, tintSelected;
	public int style;
	public int viewType = 0;
	public boolean shouldTint;
	public boolean isTitleVisible;
	public String imagePath;
	public String imageId;
	public long singleShotID;
}

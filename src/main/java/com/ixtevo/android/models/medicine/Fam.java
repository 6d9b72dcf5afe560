/*
 * Holds one family member entry with a name, relation, photo and display color, and getFamColor
 * supplies a random color while none is set.
 */
package com.ixtevo.android.models.medicine;

import android.graphics.Color;

import java.util.Random;

public class Fam {
	private static final Random random = new Random();
	/**
	 * Numeric id kept apart from the string famID; nothing here links the two.
	 */
	private long id;
	private String famID;
	private String famName;
	private String famRelation;
	private String famPhoto;
	private int famColor = -999; // -999 means no color assigned
	private boolean isSelected;

	public Fam() {
	}

	/**
	 * When no color has been set, a fresh random RGB color with each channel from 0 to 254 is
	 * built on every call and not stored, so repeated calls can differ until setFamColor is
	 * called.
	 */
	public int getFamColor() {
		int famColor = this.famColor;
		if (famColor == -999)
			famColor = Color.rgb(random.nextInt(255), random.nextInt(255),
					random.nextInt(255));
		return famColor;
	}

	public String getFamID() {
		return famID;
	}

	public String getFamName() {
		return famName;
	}

	public String getFamPhoto() {
		return famPhoto;
	}

	public String getFamRelation() {
		return famRelation;
	}

	public long getId() {
		return id;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setFamColor(int famColor) {
		this.famColor = famColor;
	}

	public void setFamID(String famID) {
		this.famID = famID;
	}

	public void setFamName(String famName) {
		this.famName = famName;
	}

	public void setFamPhoto(String famPhoto) {
		this.famPhoto = famPhoto;
	}

	public void setFamRelation(String famRelation) {
		this.famRelation = famRelation;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}

/*
 * Holds the filters of one search (profile, gender, country, sub-category and free-text query) and
 * moves them between Android components as a Parcelable. Values come either from a Profile plus
 * explicit filters or from a Parcel. equals and hashCode both use all five fields, so two
 * instances with identical filters count as the same search. clone gives a separate instance whose
 * fields can be changed without touching the source.
 */
package com.ixtevo.android.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class KudosSearchParams implements Parcelable, Cloneable {

	private String profileID;
	private int gender;
	private String country;
	private String searchQuery;
	private String subCategory;

	/**
	 * Reads in exactly the order writeToParcel writes: profileID, gender, country, subCategory,
	 * searchQuery. Swapping any two reads would put values into the wrong fields.
	 */
	public KudosSearchParams(Parcel in) {
		this.profileID = in.readString();
		this.gender = in.readInt();
		this.country = in.readString();
		this.subCategory = in.readString();
		this.searchQuery = in.readString();
	}

	/**
	 * Takes the profile ID and country code from the given profile, so user must not be null.
	 */
	public KudosSearchParams(Profile user, int gender, String subCategory,
			String searchQuery) {
		super();

		this.profileID = user.getProfileID();
		this.country = user.getCountryCode();
		this.gender = gender;
		this.subCategory = subCategory;
		this.searchQuery = searchQuery;
	}
	
	public String getCountry() {
		return country;
	}

	public int getGender() {
		return gender;
	}

	public String getProfileID() {
		return profileID;
	}

	public String getSearchQuery() {
		return searchQuery;
	}

	public String getSubCategory() {
		return subCategory;
	}

	/**
	 * Varargs helper: boxes its arguments into an array and hashes it element by element, so equal
	 * field values give equal hashes.
	 */
	public static int hash(Object... objects) {
		return Arrays.hashCode(objects);
	}

	/**
	 * Null-tolerant equality: two nulls are equal, and a null and a non-null are not.
	 */
	public static boolean equals(Object one, Object two) {
		if (one == two)
			return true;
		return (one != null) && one.equals(two);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		KudosSearchParams c = (KudosSearchParams) o;
		return gender == c.gender && equals(profileID, c.profileID)
				&& equals(country, c.country)
				&& equals(subCategory, c.subCategory)
				&& equals(searchQuery, c.searchQuery);
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}

	public void setSearchQuery(String searchQuery) {
		this.searchQuery = searchQuery;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	@Override
	public int hashCode() {
		return hash(profileID, gender, country, subCategory, searchQuery);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(profileID);
		dest.writeInt(gender);
		dest.writeString(country);
		dest.writeString(subCategory);
		dest.writeString(searchQuery);
	}

	/**
	 * Starts from Object.clone's field-by-field copy, then sets each field again from this
	 * instance.
	 */
	@Override
	public KudosSearchParams clone() {

		KudosSearchParams copy = null;
		try {
			copy = (KudosSearchParams) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		copy.setProfileID(profileID);
		copy.setGender(gender);
		copy.setCountry(country);
		copy.setSubCategory(subCategory);
		copy.setSearchQuery(searchQuery);

		return copy;
	}

	public static final Parcelable.Creator<KudosSearchParams> CREATOR = new Parcelable.Creator<KudosSearchParams>() {
		public KudosSearchParams createFromParcel(Parcel in) {
			return new KudosSearchParams(in);
		}

		public KudosSearchParams[] newArray(int size) {
			return new KudosSearchParams[size];
		}
	};
}

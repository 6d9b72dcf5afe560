/*
 * Shipping address made of nine strings with plain getters and setters, which can be sent between
 * Android components as a Parcelable. writeToParcel writes the nine fields in a fixed order and
 * the Parcel constructor reads them back in that same order; CREATOR is the hook the framework
 * calls to rebuild an instance or an array. The empty constructor leaves every field null.
 */
package com.ixtevo.android.models.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ShippingAddress implements Parcelable {
	public ShippingAddress() {
	}

	private String ContactName;
	private String PhoneNo;
	private String EmailAddress;
	private String StreetAddressLine1;
	private String StreetAddressLine2;
	private String ZipCode;
	private String City;
	private String State;
	private String Country;

	public String getCity() {
		return City;
	}

	public String getContactName() {
		return ContactName;
	}

	public String getCountry() {
		return Country;
	}

	public String getEmailAddress() {
		return EmailAddress;
	}
	public String getPhoneNo() {
		return PhoneNo;
	}

	public String getState() {
		return State;
	}

	public String getStreetAddressLine1() {
		return StreetAddressLine1;
	}

	public String getStreetAddressLine2() {
		return StreetAddressLine2;
	}

	public String getZipCode() {
		return ZipCode;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public void setEmailAddress(final String emailAddress) {
		this.EmailAddress = emailAddress;
	}
	
	public void setPhoneNo(String phoneNo) {
		PhoneNo = phoneNo;
	}

	public void setState(String state) {
		State = state;
	}

	public void setStreetAddressLine1(String streetAddressLine1) {
		StreetAddressLine1 = streetAddressLine1;
	}

	public void setStreetAddressLine2(String streetAddressLine2) {
		StreetAddressLine2 = streetAddressLine2;
	}

	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}

	/**
	 * Returns 0 because the object holds only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ContactName);
		dest.writeString(PhoneNo);
		dest.writeString(EmailAddress);
		dest.writeString(StreetAddressLine1);
		dest.writeString(StreetAddressLine2);
		dest.writeString(ZipCode);
		dest.writeString(City);
		dest.writeString(State);
		dest.writeString(Country);
	}

	/**
	 * The framework looks up this static field by name to recreate instances, so it must stay
	 * public static final and keep the name CREATOR.
	 */
	public static final Parcelable.Creator<ShippingAddress> CREATOR = new Parcelable.Creator<ShippingAddress>
			() {
		public ShippingAddress createFromParcel(Parcel in) {
			return new ShippingAddress(in);
		}
		public ShippingAddress[] newArray(int size) {
			return new ShippingAddress[size];
		}
	};

	/**
	 * Must read in the order writeToParcel writes: moving one line, for example PhoneNo ahead of
	 * ContactName, would swap those two values on the receiving side.
	 */
	public ShippingAddress(Parcel in) {
		ContactName = in.readString();
		PhoneNo = in.readString();
		EmailAddress = in.readString();
		StreetAddressLine1 = in.readString();
		StreetAddressLine2 = in.readString();
		ZipCode = in.readString();
		City = in.readString();
		State = in.readString();
		Country = in.readString();


	}
}

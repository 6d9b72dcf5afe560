/*
 * Holds one medicine's catalog details, with getters that turn null or empty text into "" for most
 * string fields, while getMedicineID and getCountryCode return the stored value as is.
 */
package com.ixtevo.android.models.medicine;

import com.ixtevo.android.utilities.UtilCommon;

import java.io.Serializable;
import java.util.UUID;

public class Medicine implements Serializable {

	private String MedicineID = "";
	private String BrandName = "";
	private String DrugName = "";
	private String Manufacturer = "";
	private String Composition = "";
	private String Packaging = "";
	private boolean MedicineInfoExists = false;
	private String MedicineInfo = "";
    private boolean UserDefined = false;
	private String CountryCode = "";

	/**
	 * Each new instance gets a random UUID as its ID, which setMedicineID can replace.
	 */
	public Medicine() {
		setMedicineID(UUID.randomUUID().toString());
	}

	public String getBrandName() {
		return UtilCommon.isNullOrEmpty(BrandName) ? "" : BrandName;
	}

	public String getComposition() {
		return UtilCommon.isNullOrEmpty(Composition) ? "" : Composition;
	}

	/**
	 * Unlike most text getters here, returns null if null was set.
	 */
	public String getCountryCode() {
		return CountryCode;
	}

	public String getDrugName() {
		return UtilCommon.isNullOrEmpty(DrugName) ? "" : DrugName;
	}

	public String getManufacturer() {
		return UtilCommon.isNullOrEmpty(Manufacturer) ? "" : Manufacturer;
	}

	public String getMedicineID() {
		return MedicineID;
	}

	public String getMedicineInfo() {
		return UtilCommon.isNullOrEmpty(MedicineInfo) ? "" : MedicineInfo;
	}

	public String getPackaging() {
		return UtilCommon.isNullOrEmpty(Packaging) ? "" : Packaging;
	}

	public boolean isMedicineInfoExists() {
		return MedicineInfoExists;
	}

	public boolean isUserDefined() {
		return UserDefined;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}

	public void setComposition(String composition) {
		Composition = composition;
	}

	public void setCountryCode(String countryCode) {
		CountryCode = countryCode;
	}

	public void setDrugName(String drugName) {
		DrugName = drugName;
	}

	public void setManufacturer(String manufacturer) {
		Manufacturer = manufacturer;
	}

	public void setMedicineID(String medicineID) {
		MedicineID = medicineID;
	}

	public void setMedicineInfo(String medicineInfo) {
		MedicineInfo = medicineInfo;
	}

	public void setMedicineInfoExists(boolean medicineInfoExists) {
		MedicineInfoExists = medicineInfoExists;
	}

	public void setPackaging(String packaging) {
		Packaging = packaging;
	}

	public void setUserDefined(boolean userDefined) {
		UserDefined = userDefined;
	}

	/**
	 * Shows the brand name, or "" when it is null or empty, through getBrandName.
	 */
	@Override
	public String toString() {
		return String.valueOf(getBrandName());
	}

	/**
	 * Capitalizes only the first character and lowercases the rest, so "aSPIRIN" becomes "Aspirin"
	 * and "a" becomes "A"; null or empty gives "". Case changes use the default locale.
	 */
	public static String getFormattedBrandName(String brandName) {
		if (UtilCommon.isNullOrEmpty(brandName))
			return "";

		return brandName.substring(0, 1).toUpperCase() + brandName.substring(1).toLowerCase();
	}

}

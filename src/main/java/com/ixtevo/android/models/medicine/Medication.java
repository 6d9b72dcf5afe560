/*
 * Holds one medication entry with its medicine, schedule, instructions, family members to notify
 * and status flags, plus a helper that joins the family IDs into one comma-separated string.
 */
package com.ixtevo.android.models.medicine;

import app.util.CommonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Medication implements Serializable {
	public String medicationID = "";
	public String userID = "";
	public MedicineType medicineType;
	public Medicine medicine;
	public String medicationColor = "#aaaaaa";
	public String medicationImage = "";
	/**
	 * New medications start on the first sound, the one populateMedAlertDB marks as default.
	 */
	public String alertSoundID = MedAlertSound.ID_MED_SOUND_1;
	public MedicationSchedule medicationSchedule;
	public float currentStalk;
	public String doctorPrescribed = "";
	public ArrayList<MedicationInstruction> medicationInstructions;
	public List<String> famIDsToNotify;
	public String notes = "";
	public boolean isRefillNotificationOn;
	public boolean isAlertOn;
	public boolean isActive = true;
	public String referenceID = "";
	public Date modifiedDateTime;
	public Date createdDateTime;
	public Date removedDate;

	/**
	 * Each new instance gets a random UUID, replacing the empty default.
	 */
	public Medication() {
		medicationID = UUID.randomUUID().toString();
	}

	/**
	 * Joins with commas and no spaces, so ["a", "b", "c"] becomes "a,b,c"; null or empty gives "".
	 */
	public static String getFamIDs(List<String> famIDsToNotify) {
		String famIDs = "";
		if (famIDsToNotify == null || famIDsToNotify.size() == 0)
			return famIDs;

		famIDs = famIDsToNotify.get(0);
		for (int i = 1; i < famIDsToNotify.size(); i++) {
			famIDs = CommonHelper.buildTwoStrings(famIDs, ",").append(famIDsToNotify.get(i)).toString();
		}

		return famIDs;
	}
}

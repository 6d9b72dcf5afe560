/*
 * Records what happened to one scheduled dose, with takenStatus holding one of the MTS_ codes 0 to
 * 4; the no-argument constructor gives a new random ID, while the other keeps the ID passed in.
 */
package com.ixtevo.android.models.medicine;

import java.util.Date;
import java.util.UUID;

public class MedicationTakenStatus {

	public static final int MTS_NONE = 0;
	public static final int MTS_SKIPPED = 1;
	public static final int MTS_MISSED = 2;
	public static final int MTS_TAKEN = 3;
	public static final int MTS_DELETED = 4;

	public String id;
	public String medicationID;
	public Date scheduleDateTime;
	public Date scheduleDateTimeLocal;
	public String detailsID;
	public String date;
	public int takenStatus;
	public Date takenTime;
	public float unitTaken;
	public boolean isDemoData;

	public MedicationTakenStatus(String id) {
		this.id = id;
	}

	public MedicationTakenStatus() {
		id = UUID.randomUUID().toString();
	}
}

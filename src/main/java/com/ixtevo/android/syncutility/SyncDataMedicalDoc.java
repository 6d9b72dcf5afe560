/*
 * Reports whether an action name is one of fourteen medical visit, record, record-details, comment
 * or entity-ID actions.
 */
package com.ixtevo.android.syncutility;

public class SyncDataMedicalDoc {
	
	/**
	 * Calls equals on the argument, so action must not be null.
	 */
	public static boolean isMedicalDocAction(String action) {
		return (
				action.equals("SaveMedicalVisit") ||
				action.equals("SaveMedicalRecord") ||
				action.equals("SaveMedicalRecordDetails") ||
				action.equals("SaveComment") ||
				action.equals("GetEntityIDs") ||
				action.equals("GetAMedicalVisit") ||
				action.equals("GetAMedicalRecord") ||
				action.equals("GetMedicalRecords") ||
				action.equals("GetMedicalVisits") ||
				action.equals("GetMedicalRecordDetails") ||
				action.equals("GetAMedicalRecordDetailsWithRegularData") ||
				action.equals("GetAMedicalRecordDetailsWithThumbData") ||
				action.equals("GetComments") ||
				action.equals("GetAComment")
				);
	}

}

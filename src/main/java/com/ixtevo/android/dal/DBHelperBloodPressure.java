package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;

/**
 * Data access for the BloodPressure table. Inserts only.
 */
public class DBHelperBloodPressure {
	public DBCommon dbCommon;
	public SQLiteDatabase database;

	public DBHelperBloodPressure(Context context) {
		dbCommon = DBCommon.getInstance(context);
	}

	/**
	 * Add blood pressure values
	 * 
	 * @param _BloodPressureId
	 *            Blood pressure id
	 * @param ProfileID
	 *            User id
	 * @param Systolic
	 *            Systolic measurement
	 * @param Diastolic
	 *            Diastolic measurement
	 * @param Pulse
	 *            Pulse measurement
	 * @param IrregularHeartBeat
	 *            Irregular heart beat
	 * @param Date
	 *            Date
	 * @param Time
	 *            Time
	 * @param Organ
	 *            Arm, wrist, or finger
	 * @param Position
	 *            Posistion of the blood pressure
	 * @param DiagnosedBy
	 *            Diagnosed by
	 * @param Notes
	 *            Notes
	 * @return True if added
	 */
	public boolean addBloodPressure(String _BloodPressureId, String ProfileID, int Systolic, int Diastolic, int Pulse,
			String IrregularHeartBeat, String Date, String Time, String Organ, String Position, String DiagnosedBy,
			String Notes) {
		// Returns false both when the database cannot be opened and when the insert throws.
		// Failures are only logged.
		if (openDatabase("writableDb")) {

			try {
				ContentValues cv = new ContentValues();
				cv.put("BloodPressureId", _BloodPressureId);
				cv.put("UserID", ProfileID);
				cv.put("Systolic", Systolic);
				cv.put("Diastolic", Diastolic);
				cv.put("Pulse", Pulse);

				// Stored as given
				cv.put("IrregularHeartBeat", IrregularHeartBeat);
				cv.put("Date", Date);
				cv.put("Time", Time);

				// Stored as given
				cv.put("Organ", Organ);
				cv.put("BodyPosition", Position);
				cv.put("DiagnosedBy", DiagnosedBy);
				cv.put("Notes", Notes);
				// insertOrThrow throws on a row that breaks a table constraint, so that case ends
				// in the catch and returns false.
				database.insertOrThrow("BloodPressure", null, cv);
				BaseFragmentDagger_MembersInjector.logInfo("EngagedCare", "AddBloodPressure Successfully");
				return true;

			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("BloodPressureDB", ex);
			}
		}
		return false;
	}


	/**
	 * Opens the database
	 * @param type
	 *            Database type, either readableDB or writableDb
	 * @return True of able to open the database
	 */
	public boolean openDatabase(String type) {
		try {
			// Only "writableDb" opens for writing; everything else opens readable. A null type is
			// caught and returns false.
			if (type.equals("writableDb"))
				database = dbCommon.getWritableDatabase();
			else
				database = dbCommon.getReadableDatabase();
			return true;
		} catch (Exception ex) {
			BaseFragmentDagger_MembersInjector.logDebugException("BloodPressureDB", ex);
			return false;
		}
	}
}

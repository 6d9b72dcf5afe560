package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo;
import com.ixtevo.android.utilities.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data access for the BloodGlucose table. Each call reopens the shared database through
 * openDatabase and keeps it in the database field.
 */
public class DBHelperBloodGlucose {
	public DBCommon dbCommon;
	public SQLiteDatabase database;

	public DBHelperBloodGlucose(Context context) {
		dbCommon = DBCommon.getInstance(context);
	}

	/**
	 * Add blood glucose value
	 * 
	 * @param BloodGlucoseID
	 *            Glucose id
	 * @param ProfileID
	 *            User id
	 * @param BloodGlucoseMeasurement
	 *            Measurement
	 * @param Date
	 *            Date
	 * @param Time
	 *            Time
	 * @param BloodGlucoseMeasurementContext
	 *            Measurement context
	 * @param BloodGlucoseTookMeds
	 *            Took oral medication
	 * @param BloodGlucoseTookInsulin
	 *            Took insulin
	 * @param BloodGlucoseExercised
	 *            Exercised
	 * @param AmountOfCarbs
	 *            Carbs
	 * @param Notes
	 *            Notes
	 * @param BloodGlucoseSource
	 *            Type of device
	 * @return True if added
	 */
	public boolean addBloodGlucose(String BloodGlucoseID, String ProfileID, int BloodGlucoseMeasurement, String Date,
			String Time, int BloodGlucoseMeasurementContext, int BloodGlucoseTookMeds, int BloodGlucoseTookInsulin,
			int BloodGlucoseExercised, float AmountOfCarbs, String Notes, String BloodGlucoseSource) {
		// Row id from insertOrThrow. It is only logged; the caller gets a boolean.
		long value = -1;
		if (openDatabase("writableDb")) {
			try {
				ContentValues cv = new ContentValues();
				cv.put("BloodGlucoseID", BloodGlucoseID);
				cv.put("UserID", ProfileID);
				cv.put("BloodGlucoseMeasurement", BloodGlucoseMeasurement);
				cv.put("Date", Date);
				cv.put("Time", Time);
				cv.put("BloodGlucoseMeasurementContext", BloodGlucoseMeasurementContext);

				cv.put("BloodGlucoseTookMeds", BloodGlucoseTookMeds);
				cv.put("BloodGlucoseTookInsulin", BloodGlucoseTookInsulin);
				cv.put("BloodGlucoseExercised", BloodGlucoseExercised);
				cv.put("BloodGlucoseCarbsValue", AmountOfCarbs);
				cv.put("BloodGlucoseNotes", Notes);
				cv.put("BloodGlucoseSource", BloodGlucoseSource);
				// insertOrThrow throws when a table constraint is broken instead of returning -1,
				// so a failed insert lands in the catch and returns false.
				value = database.insertOrThrow("BloodGlucose", null, cv);
				BaseFragmentDagger_MembersInjector.logDebug("BloodGlucoseDB", "AddBloodGlucose Successfully, result = " + value);
				return true;

			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("BloodGlucoseDB", ex);
				return false;
			}
		}
		// Reached only when the database could not be opened.
		return false;
	}

	/**
	 * Returns the blood glucose readings of a user, newest first
	 * 
	 * @param ProfileID
	 *            User id
	 * @return List of readings, empty if none or on error
	 */
	public List<BloodGlucoseInfo> getBloodGlucoseList(String ProfileID) {
		ArrayList<BloodGlucoseInfo> list = new ArrayList<BloodGlucoseInfo>();
		if (openDatabase("readableDB"))

		{
			Cursor cursor = null;
			try {
				// Date and Time are compared as text. With yyyy-MM-dd and HH:mm:ss values, text
				// order matches time order, so the newest reading comes first.
				String query = "SELECT * " + "FROM BloodGlucose " + "WHERE UserID = ?  "
						+ "Order By Date DESC,Time DESC";

				String[] selectionArgs = { ProfileID };
				cursor = database.rawQuery(query, selectionArgs);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						BloodGlucoseInfo pObj = new BloodGlucoseInfo();

						// Column indices follow the table's column order because of SELECT *.
						// Adding or reordering columns shifts every index below.
						pObj.bloodGlucoseID = cursor.getString(0);
						pObj.profileID = cursor.getString(1);
						pObj.measurement = cursor.getInt(2);

						String date = cursor.getString(3);
						String time = cursor.getString(4);
						Date local = DateUtils.toLocal(DateUtils.parseLocalized(date + " " + time, "Default_yyyy-MM-dd HH:mm:ss"));
						pObj.date = DateUtils.formatLocalized(local, "Default_yyyy-MM-dd");
						pObj.time = DateUtils.formatLocalized(local, "HH:mm:ss");

						pObj.measurementContext = cursor.getInt(5);

						int isTookMeds = cursor.getInt(6);
						// Any nonzero stored value, not only 1, reads as true.
						if (isTookMeds == 0) {
							pObj.isTookOralMeds = false;
						} else {
							pObj.isTookOralMeds = true;
						}

						int isTooKInsulin = cursor.getInt(7);
						if (isTooKInsulin == 0) {
							pObj.isTookInsulin = false;
						} else {
							pObj.isTookInsulin = true;
						}

						int isExercises = cursor.getInt(8);
						if (isExercises == 0) {
							pObj.isExercised = false;
						} else {
							pObj.isExercised = true;
						}

						pObj.amountOfCarbs = cursor.getFloat(9);
						pObj.notes = cursor.getString(10);
						pObj.source = cursor.getString(11);
						list.add(pObj);
					}
				}

			} catch (Exception ex) {
				// An error stops reading and drops the rows already added, so an empty list is
				// returned.
				BaseFragmentDagger_MembersInjector.logDebugException("BloodGlucoseDB", ex);
				list.clear();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return list;
	}

	/**
	 * Opens the database
	 * @param type
	 *            Database type, either readableDB or writableDb
	 * @return True of able to open the database
	 */
	public boolean openDatabase(String type) {
		try {
			// Only the exact text "writableDb" opens for writing. Any other value, including
			// "readableDB", opens readable. A null type throws here and returns false.
			if (type.equals("writableDb"))
				database = dbCommon.getWritableDatabase();
			else
				database = dbCommon.getReadableDatabase();

			return true;
		} catch (Exception ex) {
			BaseFragmentDagger_MembersInjector.logDebugException("BloodGlucoseDB", ex);
			return false;
		}
	}
}

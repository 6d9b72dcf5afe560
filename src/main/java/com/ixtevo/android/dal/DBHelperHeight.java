package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.dalranex.HeightDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the Height and HeightGoal tables.
 */
public class DBHelperHeight {

	public DBCommon dbCommon;
	public SQLiteDatabase database;

	public DBHelperHeight(Context context) {
		dbCommon = DBCommon.getInstance(context);
	}

	public boolean addHeight(String _HEIGHTId, String ProfileID, double height, String Date, String Time,
			String Notes) {
		if (openDatabase("writableDb")) {
			try {
				ContentValues cv = new ContentValues();
				cv.put("HeightID", _HEIGHTId);
				cv.put("UserID", ProfileID);
				cv.put("Height", height);
				cv.put("Date", Date);
				cv.put("Time", Time);

				// Stored as given
				cv.put("Notes", Notes);
				database.insertOrThrow("Height", null, cv);
				BaseFragmentDagger_MembersInjector.logDebug("EngagedCare", "AddHEIGHT Successfully");
				return true;
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("HeightDB", ex);

			}
		}
		return false;
	}

	/**
	 * Stores the height goal for a date, replacing any goal stored for that date
	 * 
	 * @param ProfileID
	 * @param height
	 * @param Date
	 * @return True if added
	 */
	public boolean addHeightGoal(String ProfileID, double height, String Date) {
		if (openDatabase("writableDb")) {
			try {
				// Delete the existing for the date
				database.delete("HeightGoal", "UserID=? AND Date=?", new String[] { ProfileID, Date });

				ContentValues cv = new ContentValues();
				cv.put("UserID", ProfileID);
				cv.put("Height", height);
				cv.put("Date", Date);
				// Delete and insert are not in a transaction. If the insert throws, the earlier
				// goal for that date is already removed and false is returned.
				database.insertOrThrow("HeightGoal", null, cv);
				BaseFragmentDagger_MembersInjector.logDebug("EngagedCare", "AddHEIGHTGoal Successfully");
				return true;

			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("HeightDB", ex);
			}
		}
		return false;
	}

	/**
	 * Returns the latest height goal of a user
	 * 
	 * @param CurrentProfileID
	 * @return The goal, or 0 if none is stored or on error
	 */
	public float getCurrentHeightGoal(String CurrentProfileID) {
		float goalHeight = 0.0f;
		if (openDatabase("readableDB"))

		{
			Cursor cursor = null;
			try {
				// Only the first row is read. Date sorts as text, so the latest goal is the one
				// with the greatest Date string.
				String query = "SELECT Height FROM HeightGoal WHERE UserID=? ORDER By Date Desc";
				String[] selectionArgs = { CurrentProfileID };
				cursor = database.rawQuery(query, selectionArgs);
				if (cursor != null) {
					if (cursor.moveToNext())
						goalHeight = cursor.getFloat(0);
				}
			} catch (Exception ex) {
				// On error the goal stays 0, the same value returned when no goal is stored.
				BaseFragmentDagger_MembersInjector.logDebug("HeightDB", "getCurrentHeightGoal : " + ex.getMessage());
			} finally {
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
		}
		return goalHeight;
	}

	/**
	 * Returns the latest height records of a user, newest first
	 * 
	 * @param ProfileID
	 * @param noOfRecords
	 *            Maximum number of records
	 * @return List of records, empty if none or on error
	 */
	public List<HeightDataModel> getHeightHistory(String ProfileID, int noOfRecords) {
		ArrayList<HeightDataModel> list = new ArrayList<HeightDataModel>();
		// pObj is replaced after each add, so every list entry is a distinct object.
		HeightDataModel pObj = new HeightDataModel();
		if (openDatabase("readableDB"))

		{
			Cursor cursor = null;
			try {
				// LIMIT is bound as text. SQLite treats a negative limit as no limit, and 0
				// returns no rows.
				String query = "SELECT Height " + ", Date " + ", Time " + "FROM Height " + "WHERE  UserID= ? "
						+ " ORDER BY Date DESC " + ",Time DESC LIMIT ? ";
				String[] selectionArgs = { ProfileID, "" + noOfRecords };

				cursor = database.rawQuery(query, selectionArgs);
				if (cursor != null) {
					while (cursor.moveToNext()) {

						// Height is written as a double but read back as a float.
						pObj.height = cursor.getFloat(0);
						pObj.date = cursor.getString(1);
						pObj.time = cursor.getString(2);
						list.add(pObj);
						pObj = new HeightDataModel();

					}
				}
				BaseFragmentDagger_MembersInjector.logDebug("EngagedCare", " getHEIGHT Successfully");
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("HeightDB", ex);
			} finally {
				if (cursor != null && !cursor.isClosed())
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
			// Only "writableDb" opens for writing. Other values, including null, open readable.
			if ("writableDb".equals(type))
				database = dbCommon.getWritableDatabase();
			else
				database = dbCommon.getReadableDatabase();

			return true;
		} catch (Exception ex) {
			BaseFragmentDagger_MembersInjector.logDebugException("HeightDB", ex);
			return false;
		}
	}
}

/*
 * Stores one step-source connection per profile in the StepsConnections table. Static helpers read
 * rows, and instance methods insert or update the full row through DBHelperSteps. Two more methods
 * each write a single column directly through the SQLiteOpenHelper from DBCommon, matching rows by
 * UserID.
 */
package com.ixtevo.android.models.dalranex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperSteps;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.utilities.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StepConnection {
	/**
	 * Holds the table's _id row ID.
	 */
	private int id;
	private String profileID;
	/**
	 * One of the StepDataSource codes.
	 */
	private int stepSource;
	private String credential;
	private Date lastUpdated;
	private long lastUploadedSteps;

	public StepConnection() {}

	public StepConnection(String profileID, int stepSource, String credential, Date lastUpdated) {
		this.profileID = profileID;
		this.stepSource = stepSource;
		this.credential = credential;
		this.lastUpdated = lastUpdated;
	}

	/**
	 * Returns null when the database cannot be opened, no rows match, or the read throws;
	 * otherwise a non-empty list.
	 */
	public static List<StepConnection> getStepConnectionListBySource(Context context, int stepSource) {
		List<StepConnection> connList = null;
		DBHelperSteps helper = new DBHelperSteps(context);
		if (helper.openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				String[] projection = new String[]{
						"_id",
						"UserID",
						"StepDataSource",
						"SourceCredentials",
						"LastUpdated",
						"LastUploadedSteps"
				};

				// The source code is passed as a bound argument to fill the ? placeholder.
				String selection = "StepDataSource=? ";
				String[] selectionArgs = new String[]{String.valueOf(stepSource)};

				cursor = helper.database.query("StepsConnections", projection, selection, selectionArgs, null, null, null);
				while (cursor.moveToNext()) {
					StepConnection connection = helper.cursorToConnection(cursor);
					// The list is made only when the first row arrives, so zero rows give null
					// rather than an empty list.
					if (connList == null) {
						connList = new ArrayList<>();
					}

					connList.add(connection);
				}
			} catch (Exception e) {
				// a failed read yields no list, not a partial one
				connList = null;
				BaseFragmentDagger_MembersInjector.logWarnException("DBHelperSteps", e);
			} finally {
				// The cursor is closed in every case, including after an exception.
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return connList;
	}
	
	public static StepConnection loadFromDB(Context context, String profileID) {
		DBHelperSteps helper = new DBHelperSteps(context);
		return helper.getConnectionByProfileId(profileID);
	}

	/**
	 * Looks up the row by profile ID first, then inserts or updates; the lookup and the write are
	 * separate calls.
	 */
	public boolean addOrUpdateToDB(Context context) {
		DBHelperSteps helper = new DBHelperSteps(context);
		StepConnection connection = helper.getConnectionByProfileId(getProfileID());
		if (connection == null) {
			return helper.addConnection(this);
		} else {
			return helper.updateConnection(this);
		}
	}

	/**
	 * Inserts without checking for an existing row for this profile.
	 */
	public boolean addToDB(Context context) {
		DBHelperSteps helper = new DBHelperSteps(context);
		return helper.addConnection(this);
	}

	/**
	 * Resets only the in-memory object, setting the source to 0 (NONE) and keeping id and
	 * profileID; updateToDB must be called to save it.
	 */
	public void clear() {
		this.setStepSource(0);
		this.setCredential(null);
		this.setLastUpdated(null);
		this.setLastUploadedSteps(0);
	}
	
	public String getCredential() {
		return credential;
	}

	public int getId() {
		return id;
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public long getLastUploadedSteps() {
		return lastUploadedSteps;
	}

	public String getProfileID() {
		return profileID;
	}

	public int getStepSource() {
		return stepSource;
	}

	public void setCredential(String credential) {
		this.credential = credential;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public void setLastUploadedSteps(long lastUploadedSteps) {
		this.lastUploadedSteps = lastUploadedSteps;
	}

	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}

	public void setStepSource(int stepSource) {
		this.stepSource = stepSource;
	}

	/**
	 * If the writable database cannot be opened, the failure is logged and the method returns
	 * without writing.
	 */
	public void updateLastUpdatedToDB(Context context) {
		SQLiteOpenHelper dbSQLHelper = DBCommon.getHelper(context);
		SQLiteDatabase database = null;
		boolean opened = true;
		try {
			database = dbSQLHelper.getWritableDatabase();
		} catch (Exception e) {
			opened = false;
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperSteps", e);
		}

		if (opened) {
			try {
				ContentValues values = new ContentValues();
				// Stored as formatted text, or SQL NULL when lastUpdated is null.
				values.put("LastUpdated",
						this.getLastUpdated() != null ?
								DateUtils.formatDate(this.getLastUpdated(), "Default_yyyy-MM-dd HH:mm:ss") : null
				);

				String whereClause = "UserID=? ";
				String[] whereArgs = new String[]{this.getProfileID()};
				// Changes every row with this profile's UserID and returns how many changed; a
				// missing row gives 0 and nothing is inserted.
				long row = database.update("StepsConnections",
						values,
						whereClause,
						whereArgs
				);

				BaseFragmentDagger_MembersInjector.logDebug("DBHelperSteps", "updateStepConnectionLastUpdated  row@" + row);
			} catch (Exception e) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperSteps", e);
			}
		}
	}


	/**
	 * Same steps as updateLastUpdatedToDB, but it writes only the LastUploadedSteps column.
	 */
	public void updateLastUploadedSteps(Context context) {
		SQLiteOpenHelper dbSQLHelper = DBCommon.getHelper(context);
		SQLiteDatabase database = null;
		boolean opened = true;
		try {
			database = dbSQLHelper.getWritableDatabase();
		} catch (Exception e) {
			opened = false;
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperSteps", e);
		}

		if (opened) {
			try {
				ContentValues values = new ContentValues();
				values.put("LastUploadedSteps", this.getLastUploadedSteps());

				String whereClause = "UserID=? ";
				String[] whereArgs = new String[]{this.getProfileID()};
				long row = database.update("StepsConnections",
						values,
						whereClause,
						whereArgs
				);

				BaseFragmentDagger_MembersInjector.logDebug("DBHelperSteps", "updateStepConnectionLastUploadedSteps  row@" + row);
			} catch (Exception e) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperSteps", e);
			}
		}
	}

	/**
	 * Updates only; nothing is inserted if no row exists for this profile.
	 */
	public boolean updateToDB(Context context) {
		DBHelperSteps helper = new DBHelperSteps(context);
		return helper.updateConnection(this);
	}
}

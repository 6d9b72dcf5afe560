/*
 * Stores and reads the links between a dependent profile and a primary profile in the
 * DependentProfileRelation table. Each method first calls openDatabase, which points the shared
 * database field at the readable or writable handle from the DBCommon singleton, and then works
 * through that field. Query and insert errors are not caught and logged as in the other helpers
 * but passed on to the caller; an unopened database gives -1, false or null instead.
 */
package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.DependentProfileRelation;

import java.util.List;

public class DBHelperDependentProfile {

	/**
	 * Set by each openDatabase call and then used by the method that made it, so it holds
	 * whichever handle was requested last.
	 */
	public SQLiteDatabase database;
	public DBCommon dbCommon;

	public DBHelperDependentProfile(Context context) {
		dbCommon = DBCommon.getInstance(context);
	}

	/**
	 * Maps the relation's five getters to columns and returns the new row ID from insertOrThrow,
	 * or -1 when openDatabase reports false; a failed insert throws rather than returning -1.
	 */
	public long insertDependentProfileRelation(DependentProfileRelation relation) throws Exception {
		long result = -1;
		ContentValues cv;
		if (openDatabase("writableDb")) {
			cv = new ContentValues();
			cv.put("DependentProfileID", relation.getDependentProfileID());
			cv.put("PrimaryProfileID", relation.getPrimaryProfileID());
			cv.put("RelationshipType", relation.getRelation());
			cv.put("OwnerShipType", relation.getOwnershipType());
			cv.put("CreatorID", relation.getCreatorProfileID());
			result = database.insertOrThrow("DependentProfileRelation", null, cv);
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperDependentProfile", "Could not open database");
		}
		return result;
	}
	/**
	 * Inserts each relation as its own statement with no transaction, so if the third of five
	 * inserts throws, the first two rows stay stored and the rest are skipped; the cause is
	 * wrapped in a new Exception.
	 */
	public boolean insertDependentProfileRelations(List<DependentProfileRelation> relationList) throws Exception {
		boolean result = true;
		ContentValues cv;
		// A null or empty list is rejected with an exception instead of returning true for doing
		// nothing.
		if (relationList == null || relationList.size() == 0) {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperDependentProfile", " relation list of dependent profile is empty");
			throw new IllegalStateException("relation list of dependent profile is empty");
		}
		if (openDatabase("writableDb")) {
			try {
				DependentProfileRelation relation;
				for (int i = 0; i < relationList.size(); i++) {
					relation = relationList.get(i);
					cv = new ContentValues();
					cv.put("DependentProfileID", relation.getDependentProfileID());
					cv.put("PrimaryProfileID", relation.getPrimaryProfileID());
					cv.put("RelationshipType", relation.getRelation());
					cv.put("OwnerShipType", relation.getOwnershipType());
					cv.put("CreatorID", relation.getCreatorProfileID());
					database.insertOrThrow("DependentProfileRelation", null, cv);
				}
			} catch (Exception e) {
				throw new Exception(e);
			}
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperDependentProfile", "Could not open database");
			result = false;
		}
		return result;
	}
	/**
	 * Returns the first row whose DependentProfileID matches, or null if there is none; any
	 * further matching rows are ignored.
	 */
	public DependentProfileRelation getDependentProfileRelation(String dependentProfileID) throws Exception {
		DependentProfileRelation relation = null;
		Cursor cursor = null;
		if (openDatabase("readableDB")) {
			try {
				String[] selectionArgs = { dependentProfileID };
				String query = "SELECT * " + "FROM DependentProfileRelation" + " WHERE DependentProfileID =?";
				cursor = database.rawQuery(query, selectionArgs);
				if (cursor != null && cursor.moveToNext()) {
					relation = new DependentProfileRelation();
					// Columns are read by position from SELECT *, so this relies on the table
					// order DependentProfileID, PrimaryProfileID, RelationshipType, OwnerShipType,
					// CreatorID.
					relation.setDependentProfileID(cursor.getString(0));
					relation.setPrimaryProfileID(cursor.getString(1));
					relation.setRelation(cursor.getInt(2));
					relation.setOwnershipType(cursor.getInt(3));
					relation.setCreatorProfileID(cursor.getString(4));
				}
			} finally {
				if (cursor != null)
					cursor.close();
			}
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperDependentProfile", "Could not open database");
		}
		return relation;
	}
	/**
	 * Same lookup narrowed to one dependent and primary pair; the finally block closes the cursor
	 * even when the query throws, and the exception still reaches the caller.
	 */
	public DependentProfileRelation getDependentProfileRelationByPair(String dpID, String ppID) throws Exception {
		DependentProfileRelation relation = null;
		Cursor cursor = null;
		if (openDatabase("readableDB")) {
			try {
				String[] selectionArgs = { dpID, ppID };
				String query = "SELECT * " + "FROM DependentProfileRelation" + " WHERE "
						+ "DependentProfileID =? AND PrimaryProfileID =?";
				cursor = database.rawQuery(query, selectionArgs);
				if (cursor != null && cursor.moveToNext()) {
					relation = new DependentProfileRelation();
					relation.setDependentProfileID(cursor.getString(0));
					relation.setPrimaryProfileID(cursor.getString(1));
					relation.setRelation(cursor.getInt(2));
					relation.setOwnershipType(cursor.getInt(3));
					relation.setCreatorProfileID(cursor.getString(4));
				}
			} finally {
				if (cursor != null)
					cursor.close();
			}
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperDependentProfile", "Could not open database");
		}
		return relation;
	}

	/**
	 * Opens the database
	 * @param type
	 *            Database type, either readableDB or writableDb
	 * @return True of able to open the database
	 */
	public final boolean openDatabase(String type) {
		// Only the exact strings writableDb and readableDB are accepted; any other value,
		// including another letter case, returns false and leaves the database field unchanged.
		// Errors from opening the database are not caught here.
		if ("writableDb".equals(type)) {
			database = dbCommon.getWritableDatabase();
		} else if ("readableDB".equals(type)) {
			database = dbCommon.getReadableDatabase();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Rewrites all five columns of the rows keyed by the relation's DependentProfileID and returns
	 * how many rows changed, so 0 means no row had that ID and -1 means the database was not
	 * opened.
	 */
	public long updateDependentProfileRelation(DependentProfileRelation relation) throws Exception {
		int result = -1;
		ContentValues cv;
		if (openDatabase("writableDb")) {
			cv = new ContentValues();
			cv.put("DependentProfileID", relation.getDependentProfileID());
			cv.put("PrimaryProfileID", relation.getPrimaryProfileID());
			cv.put("RelationshipType", relation.getRelation());
			cv.put("OwnerShipType", relation.getOwnershipType());
			cv.put("CreatorID", relation.getCreatorProfileID());				
			String[] strid = { "" + relation.getDependentProfileID() };
			result = database.update("DependentProfileRelation", cv,
					"DependentProfileID =?", strid);
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperDependentProfile", "Could not open database");
		}
		return result;
	}
}

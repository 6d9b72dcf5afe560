/*
 * Records which health tracking modules a profile follows by writing one ActivityModuleTracking
 * row per module for that user, all in a single transaction. When the caller passes no list, the
 * default module list is built from the context and turned into tracking items first. openDatabase
 * chooses the writable or readable handle by a string and stores it in the shared database field.
 */
package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.Modules;
import com.ixtevo.android.models.dalranex.HealthTrackingData;
import com.ixtevo.android.utilities.DefaultModuleData;

import java.util.ArrayList;
import java.util.List;

public class DBHelperHealthTracking {
	public DBCommon dbCommon;
	public SQLiteDatabase database;
	public Context context;

	public DBHelperHealthTracking(Context context) {
		this.context = context;
		dbCommon = DBCommon.getInstance(context);
	}
	/**
	 * Returns nothing, so callers cannot tell whether the rows were written; a null list means the
	 * defaults are used, while an empty list inserts no rows.
	 */
	public void addHealthTrackingData(String profileId, List<HealthTrackingData> healthTrackerItemList) {

		ArrayList<Modules> listDefaultModules = DefaultModuleData.defaultModules(context);
		if (openDatabase("WRITABLE")) {
			try {
				List<HealthTrackingData> listHealthTrackingItems = null;
				if (healthTrackerItemList == null) {
					listHealthTrackingItems = BaseFragmentDagger_MembersInjector.getHealthTrackingItems(context,
							listDefaultModules);
				} else {
					listHealthTrackingItems = healthTrackerItemList;
				}
				// All modules are inserted in one transaction. An exception stops the loop,
				// rolls back the earlier rows and is only logged.
				database.beginTransaction();
				try {
				for (HealthTrackingData healthTrackingObj : listHealthTrackingItems) {					
					ContentValues cv = new ContentValues();
					cv.put("UserID", profileId);
					cv.put("ModuleID", healthTrackingObj.healthTrackingID);
					database.insertOrThrow("ActivityModuleTracking", null, cv);
				}
				// Without this mark, endTransaction rolls back every insert made in the loop.
				database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
				BaseFragmentDagger_MembersInjector.logDebug("EngagedCare", "Health user tracking value added Successfully");
			} catch (Exception e) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperHealthTracking", e);
			}
		} 
	}

	/**
	 * Opens the database
	 * @param databaseType
	 *            Type of database, either readable or writeable
	 * @return True one able to open the database, false otherwise
	 */
	public boolean openDatabase(String databaseType) {
		try {
			// Only the exact string WRITABLE gives the writable handle; any other value, null
			// included, opens the readable one.
			if ("WRITABLE".equals(databaseType)) {
				database = dbCommon.getWritableDatabase();
			} else {
				database = dbCommon.getReadableDatabase();
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperHealthTracking", e);
			return false;
		}
		return true;
	}
}

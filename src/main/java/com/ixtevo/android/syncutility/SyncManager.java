package com.ixtevo.android.syncutility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DALSyncHelper;

public class SyncManager{

	public static SyncManager instance = null;
	
	public Context context;
	public AlarmManager alarmManager;
	public DALSyncHelper syncHelper;
	
	/**
	 * Only the first caller's context is stored. Later calls return the same instance and ignore
	 * their argument.
	 */
	public static SyncManager getInstance(Context inputContext){
		if(instance == null){
			instance = new SyncManager();
			instance.context = inputContext;
			instance.alarmManager = (AlarmManager) inputContext.getSystemService(Context.ALARM_SERVICE);
			instance.syncHelper = new DALSyncHelper(inputContext);
		}
		
		return instance;
	}
	
    /**
    *
    * Add a queue to table in sync helper to sync later
    *
    * @return ID returned from insert query, or -1 on failure
    */
	public long addToSyncTable(String typeID, String jsonToSync, int priority){
		// Stays -1 when the database cannot be opened for writing, or when the insert throws.
		long isOKToAddQueue = -1;
		// write mode
		if(syncHelper.openDatabase("Writable")){
			try{
				ContentValues initialValues = new ContentValues();
				initialValues.put("TypeID", typeID);
				initialValues.put("SyncJsonData", jsonToSync);
				initialValues.put("Priority", priority);
				// New queue rows always start with QueueSynced set to 0.
				initialValues.put("QueueSynced", 0);

				// insertOrThrow raises an exception on failure instead of returning -1, so the
				// catch block below handles every failure path.
				isOKToAddQueue = syncHelper.database.insertOrThrow("SyncData", null, initialValues); 
			}catch(Exception e){
				BaseFragmentDagger_MembersInjector.logDebug("SyncHelper", "addToSyncTable ->" + e.getMessage());
			}
			
		}
		
		return isOKToAddQueue;
	}
	
    /**
    *
    * Add a queue to table in sync helper to sync later
    *
    * @return ID returned from insert query, or -1 on failure
    */
	public long addToSyncTableWithDependency(String typeID, String jsonToSync, int priority, long dependencyID){
		long isOKToAddQueue = -1;
		// write mode
		if(syncHelper.openDatabase("Writable")){
			try{
				ContentValues initialValues = new ContentValues();
				initialValues.put("TypeID", typeID);
				initialValues.put("SyncJsonData", jsonToSync);
				initialValues.put("Priority", priority);
				initialValues.put("QueueSynced", 0);
				// dependencyID is stored exactly as passed. A -1 from a failed earlier insert
				// would be stored without a check.
				initialValues.put("DependencyID", dependencyID);
				
				isOKToAddQueue = syncHelper.database.insertOrThrow("SyncData", null, initialValues); 
			}catch(Exception e){
				BaseFragmentDagger_MembersInjector.logDebug("SyncHelper", "addToSyncTable ->" + e.getMessage());
			}
			
		}
		
		return isOKToAddQueue;
	}
	
	/**
	 * 
	 * Start stand-alone syncing queue
	 */
	public void startSync(){
		SyncHandler syncHandler = new SyncHandler(context);		
		// The flag is static, so clearing it affects every SyncHandler, not just this new one.
		SyncHandler.syncStopped = false;
		syncHandler.startSync();
	}	

	/**
	 * Check to see if the sync alarm is set
	 * @return boolean
	 */
	public boolean isAlarmSet(){
		// A match requires request code 1124 and an Intent for SyncHandler. With FLAG_NO_CREATE
		// the call returns null instead of creating a PendingIntent, so this check never schedules
		// anything.
		return (PendingIntent.getBroadcast(
				context, 
				1124, 
				new Intent(context, SyncHandler.class), 
				PendingIntent.FLAG_NO_CREATE) != null) ? true : false;
	}	
		
}

/*
 * Keeps a sync queue in the SyncData SQLite table: listing pending items, finding an item by its
 * dependency, changing status and retry data, and deleting items. Every method first calls
 * openDatabase, which puts the open database in the shared database field that the query then
 * uses. SyncData fields map to columns with other names: sequence is ID, retryCount is ErrorCode
 * and extraInfo is ErrorText, both when read in getSyncQueue and when written in updateSyncData.
 * Errors are logged and returned as false, null or an empty list.
 */
package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.syncutility.SyncData;

import app.util.CommonHelper;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class DALSyncHelper {

    public DBCommon dbHelper;
    public SQLiteDatabase database;

    public DALSyncHelper(Context context) {
        this.dbHelper = DBCommon.getInstance(context);
    }

    // delete synced data
    public boolean deleteSyncedData(long syncID) {
        boolean success = false;
        if (this.openDatabase("Writable")) {
            try {
                // syncID is written into the where clause as a number; success is true only when a
                // row was actually deleted.
                if (this.database.delete("SyncData", "ID=" + syncID, null) > 0) {
                    success = true;
                    BaseFragmentDagger_MembersInjector.logDebug("SyncHelper", "item deleted from queue :: id = " + syncID);
                }
            } catch (Exception exp) {
                BaseFragmentDagger_MembersInjector.logDebug("SyncHelper", "clearAllSyncedData->" + exp.getMessage());
            }
        }

        return success;
    }

    // get synced queue
    public ArrayList<SyncData> getSyncQueue() {
        ArrayList<SyncData> syncQueue = new ArrayList<>();
        if (this.openDatabase("Readable")) {
            Cursor cursor = null;
            try {
                String[] columns = new String[]{"ID", "TypeID", "Priority", "QueueSynced", "ErrorCode", "ErrorText"};
                // Only rows whose QueueSynced is not 1 are returned, lowest Priority first; under
                // SQL rules a NULL QueueSynced also fails this test and is left out.
                cursor = this.database.query("SyncData", columns, "QueueSynced<>1", null, null, null, "Priority ASC", null);
                if (cursor.moveToFirst()) {
                    do {
                        // The constructor takes TypeID, QueueSynced and Priority; the remaining
                        // fields are set after it.
                        SyncData data = new SyncData(cursor.getString(cursor.getColumnIndex("TypeID")),
                                cursor.getInt(cursor.getColumnIndex("QueueSynced")), cursor.getInt(cursor.getColumnIndex("Priority")));
                        data.extraInfo = cursor.getString(cursor.getColumnIndex("ErrorText"));
                        data.retryCount = cursor.getInt(cursor.getColumnIndex("ErrorCode"));
                        // ID is kept as sequence so that updateSyncData and setSyncStatus callers
                        // can address this row again.
                        data.sequence = cursor.getInt(cursor.getColumnIndex("ID"));
                        syncQueue.add(data);
                    } while (cursor.moveToNext());
                }
            } catch (Exception exp) {
                BaseFragmentDagger_MembersInjector.logDebugException("SyncHelper", exp);
            } finally {
                // Closes the cursor on both the normal and the exception path.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return syncQueue;
    }

    // get the first queued item that depends on the given id
    public SyncData getSyncDataByDependency(long dependencyID) {
        Cursor cursor = null;
        if (this.openDatabase("Readable")) {
            try {
                // Uses the column list and row mapping of BaseFragmentDagger_MembersInjector, not
                // the inline mapping in getSyncQueue.
                String[] columns = BaseFragmentDagger_MembersInjector.getSyncColumns();
                String selection = "DependencyID=" + dependencyID;
                // No order is given, so when several rows share this dependency the one returned
                // is whichever the cursor yields first.
                cursor = this.database.query("SyncData", columns, selection, null, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // The finally block still runs after this return and closes the cursor.
                    return BaseFragmentDagger_MembersInjector.cursorToSyncData(cursor);
                }
            } catch (Exception exp) {
                BaseFragmentDagger_MembersInjector.logDebug("SyncHelper", "getPrioritySyncQueue->" + exp.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // null covers no matching row, a failure to open, and a query error.
        return null;
    }

    //    open database helper
    public final boolean openDatabase(String permission) {
        try {
            if ("Writable".equals(permission)) {
                this.database = this.dbHelper.getWritableDatabase();
            } else {
                this.database = this.dbHelper.getReadableDatabase();
            }

            return true;
        } catch (Exception exp) {
            CommonHelper.logExceptionMessage(exp, CommonHelper.startBuilderWithString("Open-> "), "SyncHelper");
        }
        return false;
    }

    // set sync status to given id
    public boolean setSyncStatus(long id, int status) {
        boolean success = false;
        if (this.openDatabase("Writable")) {
            try {
                ContentValues values = new ContentValues();
                values.put("QueueSynced", status);
                // The update count is not checked, so unlike deleteSyncedData this returns true
                // even when no row has this id.
                this.database.update("SyncData", values, "ID=" + id, null);
                success = true;

            } catch (Exception exp) {
                BaseFragmentDagger_MembersInjector.logDebug("SyncHelper", "setSyncStatusToIds->" + exp.getMessage());

            }
        }

        return success;
    }

    // update sync data
    public boolean updateSyncData(SyncData data) {
        // QueueSynced takes data.queueStatus, and the row is found by its ID, data.sequence.
        if (this.openDatabase("Writable")) {
            try {
                ContentValues values = new ContentValues();
                values.put("QueueSynced", data.queueStatus);
                values.put("ErrorCode", data.retryCount);
                values.put("ErrorText", data.extraInfo);
                // CONFLICT_FAIL makes a constraint violation throw, which the catch turns into
                // false; a match on no rows still returns true.
                database.updateWithOnConflict("SyncData", values, "ID=" + data.sequence, null, SQLiteDatabase.CONFLICT_FAIL);
                return true;
            } catch (Exception exp) {
                BaseFragmentDagger_MembersInjector.logDebugException("SyncHelper", exp);
            }
        }
        return false;
    }

}

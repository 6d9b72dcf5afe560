/*
 * Reads and updates single rows of table_medical_records keyed by column_record_id, mapping them
 * to and from MedicalRecords. Each method first calls openDatabase, which reassigns the shared
 * database field, then works on that handle; only cursors are closed here.
 */
package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.medicalrecords.local.MedicalRecords;

public class DBMedicalRecords {
    public final DBCommon dbCommon;
    public SQLiteDatabase database;

    public DBMedicalRecords(Context context) {
        this.dbCommon =DBCommon.getInstance(context);
    }

    /**
     * Only "writableDb" gives a writable handle. Because equals is called on permission inside the
     * try, a null permission throws there and is logged and returned as false instead of opening a
     * readable handle.
     */
    public boolean openDatabase(String permission) {
        boolean opened;
        try {
            if (permission.equals("writableDb"))
                this.database = this.dbCommon.getWritableDatabase();
            else
                this.database = this.dbCommon.getReadableDatabase();
            opened = true;
        } catch (Exception exception) {
            BaseFragmentDagger_MembersInjector.logDebugException("MedicalRecordsDB", exception);
            opened = false;
        }
        return opened;
    }

    /**
     * SELECT * returns the columns in the table's own order, and positions 0 to 13 go to the
     * constructor as strings in that order, so the table layout and the constructor's parameter
     * order must agree. Returns null when no row has the id, when the query throws or when the
     * database cannot be opened; with several matches only the first is used.
     */
    public MedicalRecords getMedicalRecords(String recordId) {
        if (openDatabase("readableDB")) {
            MedicalRecords medicalRecords = null;
            Cursor cursor = null;
            try {
                cursor = this.database.rawQuery("SELECT * FROM table_medical_records WHERE column_record_id = ? ", new String[]{recordId});
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    medicalRecords = new MedicalRecords(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13));
                }
                return medicalRecords;
            } catch (Exception exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("MedicalRecordsDB", exception);
                return null;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return null;
    }

    /**
     * Writes all thirteen listed columns of the row whose column_record_id equals the record's id,
     * so any field that is null in the model replaces the stored value with NULL. Returns the
     * affected-row count, 0 when no row has that id, and -1 when the database cannot be opened or
     * the update throws.
     */
    public int updateMedicalRecords(MedicalRecords medicalRecords) {
        int intUpdate = -1;
        if (openDatabase("writableDb"))
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("column_visit_id_m_r", medicalRecords.visitID);
                contentValues.put("column_profile_id_m_r", medicalRecords.profileID);
                contentValues.put("column_record_type", medicalRecords.recordType);
                contentValues.put("column_description", medicalRecords.description);
                contentValues.put("column_notes_m_r", medicalRecords.notes);
                contentValues.put("column_record_date", medicalRecords.recordDate);
                contentValues.put("column_upload_id", medicalRecords.uploadID);
                contentValues.put("column_upload_url", medicalRecords.uploadUrl);
                contentValues.put("column_record_details", medicalRecords.recordDetails);
                contentValues.put("column_comments", medicalRecords.comments);
                contentValues.put("column_reviews", medicalRecords.reviews);
                contentValues.put("column_created_date_m_r", medicalRecords.createdDate);
                contentValues.put("column_modified_date_m_r", medicalRecords.modifiedDate);
                String strWhereClause = "column_record_id = ?";
                String[] whereArgs = new String[1];
                // Bind arguments are strings, so the id is passed in its String.valueOf form
                // whatever its field type.
                whereArgs[0] = String.valueOf(medicalRecords.recordID);
                intUpdate = this.database.update("table_medical_records", contentValues, strWhereClause, whereArgs);
            } catch (Exception exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("MedicalRecordsDB", exception);
            }
        return intUpdate;
    }
}

/*
 * Deletes rows from any named table, either all of them or those matching a where clause with
 * bound arguments. Both methods open the writable database through openDatabase, which sets the
 * shared database field, and report true once delete returns, without checking how many rows were
 * removed. Exceptions are logged and turned into false.
 */
package com.ixtevo.android.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;

import app.util.CommonHelper;

public class DALResourceHelper {

    // database to work on
    public DBCommon dbHelper;
    public SQLiteDatabase database;

    // logging
    public final String tag = DALResourceHelper.class.getSimpleName();

    public DALResourceHelper(Context context) {
        this.dbHelper = DBCommon.getInstance(context);
    }

    // delete all rows from table
    public boolean deleteAll(String tableName) {
        if (this.openDatabase("Writable")) {
            try {
                String whereClause = "";
                // True whenever delete does not throw; a table that does not exist makes delete
                // throw, which gives false.
                this.database.delete(tableName, whereClause, null);
                return true;
            } catch (Exception exp) {
                BaseFragmentDagger_MembersInjector.logDebugException(tag, exp);
            }
        }

        return false;
    }

    // delete rows from table matching given criteria
    public boolean deleteRows(String tableName, String whereClause, String[] whereArgs) {
        if (this.openDatabase("Writable")) {
            try {
                // whereArgs fill the ? placeholders in whereClause in order.
                this.database.delete(tableName, whereClause, whereArgs);
                return true;
            } catch (Exception exp) {
                BaseFragmentDagger_MembersInjector.logDebugException(tag, exp);
            }
        }

        return false;
    }

    //    open database helper
    public final boolean openDatabase(String permission) {
        try {
            // Any other permission string opens the readable database instead.
            if ("Writable".equals(permission)) {
                this.database = this.dbHelper.getWritableDatabase();
            } else {
                this.database = this.dbHelper.getReadableDatabase();
            }
            return true;
        } catch (Exception exp) {
            CommonHelper.logExceptionMessage(exp, CommonHelper.startBuilderWithString("Open-> "), tag);
        }
        return false;
    }
}

/*
 * Stores and loads feelings outlines in the FeelingOutlineTable SQLite table, keeping each
 * outline's details list as JSON and its two dates as epoch milliseconds. Each operation first
 * calls openDatabase, which sets the shared database field that the following query uses.
 * getAllOutlines maps rows through readOutline into a map keyed by outline type, and saveOutlines
 * upserts a whole list inside one transaction. Failures are logged and returned as an empty map or
 * false rather than thrown.
 */
package com.ixtevo.android.dal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/*
 * **************************************************************************
 * Accessor class to application feelings outline database
 * **************************************************************************
 */

@SuppressWarnings("unused")
public class DALFeelingOutline {

    // logging
    public final String tag = DALFeelingOutline.class.getSimpleName();

    // database to work on
    public DBCommon dbHelper;
    /**
     * Replaced by every openDatabase call and used by the query or write that follows it.
     */
    public SQLiteDatabase database;

    public DALFeelingOutline(Context context) {
        this.dbHelper = DBCommon.getInstance(context);
    }

    // read all outlines
    public HashMap<Integer, FeelingsOutline> getAllOutlines() {
        HashMap<Integer, FeelingsOutline> outlines = new HashMap<>();

        // If the database cannot be opened, the empty map is returned, just as for a table with no
        // rows.
        if (this.openDatabase("Readable")) {

            Gson gsonSerializer = CommonHelper.createGson(CustomGsonBuilder.DATE_PARSING);
            Cursor cursor = null;
            try {
                // This column order fixes the indexes readOutline reads: 0 ID, 1 TYPE, 2
                // FEELING_INFO, 3 Created_Date, 4 Updated_Date.
                cursor = this.database.rawQuery("SELECT ID,TYPE,FEELING_INFO,Created_Date,Updated_Date FROM FeelingOutlineTable", null);
                if (cursor.moveToFirst()) {
                    do {
                        FeelingsOutline outline = readOutline(gsonSerializer, cursor);
                        // Keyed by Type, so when two rows share a type the row read later replaces
                        // the earlier one.
                        outlines.put(outline.Type, outline);

                    } while (cursor.moveToNext());
                }
            } catch (Exception exp) {
                // Outlines put in the map before a failure stay there, so callers can receive a
                // partial map.
                BaseFragmentDagger_MembersInjector.logDebug(tag, "Failed to execute db operation: " + exp.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return outlines;
    }

    // helper method to read outline from cursor
    public final FeelingsOutline readOutline(Gson gson, Cursor cursor) {
        FeelingsOutline outline = new FeelingsOutline();
        outline.id = cursor.getString(0);
        outline.Type = cursor.getInt(1);
        String js = cursor.getString(2);
        // FEELING_INFO holds a JSON array that Gson turns back into a list of FeelingsDetails; the
        // TypeToken keeps the element type that erasure would lose.
        outline.FeelingsInfo = gson.fromJson(js, new TypeToken<List<FeelingsOutline.FeelingsDetails>>() {
        }.getType());

        Calendar cal = Calendar.getInstance();
        long time = cursor.getLong(3);
        long serverModifyTime = cursor.getLong(4);
        cal.setTimeInMillis(time);
        // A stored 0 means no date, matching saveOutlines, which writes 0 for null; so a null
        // CreateDate survives a save and reload as null, while 1000 becomes one second after the
        // epoch.
        outline.CreateDate = time == 0 ? null : cal.getTime();
        cal.setTimeInMillis(serverModifyTime);
        outline.ServerModifyDate = serverModifyTime == 0 ? null : cal.getTime();

        return outline;
    }

    // open database helper
    public final boolean openDatabase(String permission) {
        try {
            // Any other permission string, null included, opens the readable database.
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

    // save feelings outlines to database
    public boolean saveOutlines(ArrayList<FeelingsOutline> list) {
        if (this.openDatabase("Writable")) {
            SQLiteStatement stmt = null;
            try {
                String insertstatement = "INSERT OR REPLACE INTO FeelingOutlineTable (ID,TYPE,FEELING_INFO,Created_Date,Updated_Date) VALUES (?,?,?,?,?);";
                Gson gsonSerializer = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING);
                // A null list counts as success and writes nothing; the finally block still runs,
                // but finds no statement and no open transaction.
                if (list == null) {
                    return true;
                }
                stmt = this.database.compileStatement(insertstatement);

                // All upserts share one transaction, so the list is stored as a whole or, on any
                // exception, rolled back together.
                this.database.beginTransaction();

                for (FeelingsOutline outline : list) {
                    // bindString rejects null, so an outline with a null id sends control to the
                    // catch block and rolls the batch back.
                    stmt.clearBindings();
                    stmt.bindString(1, outline.id);
                    stmt.bindLong(2, outline.Type);
                    stmt.bindString(3, gsonSerializer.toJson(outline.FeelingsInfo, new TypeToken<List<FeelingsOutline.FeelingsDetails>>() {
                    }.getType()));
                    stmt.bindLong(4, outline.CreateDate == null ? 0 : outline.CreateDate.getTime());
                    stmt.bindLong(5, outline.ServerModifyDate == null ? 0 : outline.ServerModifyDate.getTime());
                    stmt.execute();
                }

                // Marking success before endTransaction makes it commit, so the finally block then
                // sees no open transaction.
                this.database.setTransactionSuccessful();
                this.database.endTransaction();
                return true;

            } catch (Exception exp) {
                BaseFragmentDagger_MembersInjector.logDebug(tag, "Failed to execute db operation: " + exp.getMessage());
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
                try {
                    // A transaction is still open here only when an exception skipped the commit,
                    // so ending it without the success mark rolls back; cleanup errors are
                    // swallowed.
                    if (this.database.inTransaction()) {
                        this.database.endTransaction();
                    }
                } catch (Exception exp) {
                }
            }
        }

        return false;
    }

}

/*
 * Writes weight readings and weight goals for a user profile into the Weight and WeightGoal tables
 * and reads them back, using the DBCommon instance from the constructor. Each method first calls
 * openDatabase, which reassigns the shared database field, then uses that handle; only cursors are
 * closed here. Dates and times are taken and stored as the caller's strings, so every ORDER BY on
 * Date and Time follows the text order of whatever format the caller used.
 */
package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.dalranex.WeightDataModel;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DBHelperWeight {

    /**
     * Reassigned by each openDatabase call; each method uses it right after opening.
     */
    public SQLiteDatabase database;
    public DBCommon dbCommon;

    public DBHelperWeight(Context context) {

        dbCommon = DBCommon.getInstance(context);
    }


    /**
     * Only the exact string "writableDb" gives a writable handle; any other value, null included,
     * gives a readable one. An exception while opening is logged and turned into false.
     */
    public boolean openDatabase(String strValue) {

        boolean state;
        try {
                if ("writableDb".equals(strValue))
                    this.database = dbCommon.getWritableDatabase();
                else
                    this.database = dbCommon.getReadableDatabase();
                state = true;
        } catch (Exception exception) {
            BaseFragmentDagger_MembersInjector.logDebugException("WeightDB", exception);
            state = false;
        }
        return state;
    }

    /**
     * Stores the strings exactly as passed, with no formatting or checks, and returns false after
     * logging if the database cannot be opened or the insert throws.
     */
    public boolean addWeight(String id, String profileID, double weight, String date, String time, String notes) {

        if (openDatabase("writableDb"))
            try {

                ContentValues contentValues = new ContentValues();


                contentValues.put("WeightID", id);
                contentValues.put("UserID", profileID);
                contentValues.put("Weight", weight);
                contentValues.put("Date", date);
                contentValues.put("Time", time);
                contentValues.put("Notes", notes);

                database.insertOrThrow("Weight", null, contentValues);

                BaseFragmentDagger_MembersInjector.logDebug("EngagedCare", "AddWeight Successfully");
                return true;

            } catch (Exception ex) {

                BaseFragmentDagger_MembersInjector.logDebugException("WeightDB", ex);
                return false;

            }
        return false;
    }


    /**
     * Returns false if opening fails or either statement throws; the delete and insert run as two
     * separate statements, so if the insert throws after the delete, the earlier goal for that
     * Date is already removed.
     */
    public boolean addWeightGoal(String profileID, double weight, String dateTime) {

        if (openDatabase("writableDb"))
            try {

                // This user's goal rows with the same Date are removed first, so saving again for one
                // timestamp leaves a single row for it.
                database.delete("WeightGoal", "Date=? AND UserID=?", new String[]{dateTime, profileID});

                ContentValues contentValues = new ContentValues();
                contentValues.put("UserID", profileID);
                contentValues.put("Weight", weight);
                contentValues.put("Date", dateTime);

                database.insertOrThrow("WeightGoal", null, contentValues);

                BaseFragmentDagger_MembersInjector.logDebug("EngagedCare", "AddWeightGoal Successfully");
                return true;

            } catch (Exception ex) {

                BaseFragmentDagger_MembersInjector.logDebugException("WeightDB", ex);
                return false;

            }
        return false;
    }


    /**
     * Returns the Weight of the user's goal row whose Date sorts last as text, or 0 when the user
     * has no goal, the query throws or the database cannot be opened.
     */
    public float getCurrentWeightGoal(String strUserID) {
        float weightGoal = 0;
        Cursor cursor = null;
        if (openDatabase("readableDB"))
            try {
                cursor = this.database.rawQuery("SELECT Weight FROM WeightGoal WHERE UserID=? ORDER By Date Desc", new String[]{strUserID});
                if (cursor != null && cursor.moveToNext())
                    weightGoal = cursor.getFloat(0);
            } catch (Exception ex) {
                BaseFragmentDagger_MembersInjector.logDebug("WeightDB", "getCurrentHeightGoal : " + ex.getMessage());
            } finally {
                if (cursor != null && ! cursor.isClosed())
                    cursor.close();
            }
        return weightGoal;
    }

    /**
     * Returns up to limit readings, latest Date first and, within one Date, latest Time first; the
     * list is never null and stays empty when nothing matches, opening fails or the query throws.
     */
    public List<WeightDataModel> getWeights (String userProfileId, int limit) {
        List<WeightDataModel> weightList = new ArrayList<WeightDataModel>();
        WeightDataModel weightModel = new WeightDataModel();
        Cursor cursor = null;
        if (openDatabase("readableDB")) {

            try {
                cursor = this.database.rawQuery("SELECT Weight , Date , Time FROM " +
                        "Weight WHERE  UserID= ?  ORDER BY Date DESC ,Time DESC LIMIT ? ",
                        new String[]{userProfileId,""+ limit});


                if (cursor != null) {
                    while (cursor.moveToNext()) {

                        weightModel.weight = cursor.getFloat(0);
                        weightModel.date = cursor.getString(1);
                        weightModel.time = cursor.getString(2);

                        weightList.add(weightModel);
                        // A new model is made after each add so every list entry is its own
                        // object; reusing one would leave the list holding the last row's values
                        // in every slot.
                        weightModel = new WeightDataModel();
                    }
                }
                BaseFragmentDagger_MembersInjector.logDebug("EngagedCare", " getWeight Successfully");
            } catch (Exception ex) {
                BaseFragmentDagger_MembersInjector.logDebugException("WeightDB", ex);
            } finally {
                if (cursor != null && ! cursor.isClosed())
                    cursor.close();
            }
        }
        return weightList;
    }

}

/*
 * Stores and reads daily step records in the Step table and per-profile step-source connections in
 * the StepsConnections table, through the DBCommon instance taken in the constructor. Every public
 * query or write first calls openDatabase, which reassigns the shared database field, and then
 * works on that handle; only cursors are closed here, never the database. Step rows are written by
 * addSteps and read back by getStepsByDate and getStepsBeforeDate, which map rows through
 * cursorToSteps in the column order of getStepColumns. Connection rows go out through
 * toContentValues and come back through cursorToConnection, which share one date pattern for
 * LastUpdated.
 */
package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.dalranex.StepConnection;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBHelperSteps {

    /**
     * Reassigned by each openDatabase call and used by the method that made that call, so every
     * method must open before touching it.
     */
    public SQLiteDatabase database;
    public final Context context;
    public DBCommon dbCommon;

    public DBHelperSteps(Context context) {
        this.context = context;
        dbCommon = DBCommon.getInstance(context);
    }

    /**
     * Builds a new array on each call; each name's position is the index cursorToSteps reads, so
     * adding or reordering a column here needs the same change there.
     */
    public final String[] getStepColumns(){
       return  new String[]{
               "StepsId",
               "UserID",
               "Date",
               "TotalSteps",
               "TotalDuration",
               "StepsMetaData",
               "Time",
               "Distance",
               "Calories",
               "StepDataSource",
               "Goal"};
    }
    /**
     * Only the exact string "writableDb" gives a writable handle; any other value, including the
     * "readableDB" callers pass and null, gives a readable one. If opening throws, the exception
     * is logged, false is returned and database keeps whatever handle it held before.
     */
    public boolean openDatabase(String permission) {
        boolean state;
        try {
            if ("writableDb".equals(permission))
                this.database = dbCommon.getWritableDatabase();
            else
                this.database = dbCommon.getReadableDatabase();
            state = true;
        } catch (Exception exception) {
            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperSteps", exception);
            state = false;
        }
        return state;
    }


    /**
     * Splits the record's single date-time into a Date column and a Time column with two patterns;
     * the Date pattern must match the one the date queries below format their argument with, or
     * their text comparisons find nothing. Returns false, after logging, when the database cannot
     * be opened or the insert throws.
     */
    public boolean addSteps(StepInformation stepInformation) {

        if (openDatabase("writableDb")){
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("StepsId", stepInformation.id);
                contentValues.put("UserID", stepInformation.profileID);
                contentValues.put("TotalDuration",stepInformation.getDuration());
                contentValues.put("TotalSteps", stepInformation.steps);
                contentValues.put("Date", DateUtils.formatLocalized(stepInformation.getDateTime(), "Default_yyyy-MM-dd"));
                contentValues.put("Time", DateUtils.formatLocalized(stepInformation.getDateTime(), "HH:mm:ss"));
                contentValues.put("StepsMetaData", stepInformation.getStepsMetaData());
                contentValues.put("Distance", stepInformation.getDistance());
                contentValues.put("Calories", stepInformation.getCalories());
                contentValues.put("StepDataSource", stepInformation.getStepDataSource());
                contentValues.put("Goal", stepInformation.getGoals());

                // The second argument matters only for an empty ContentValues, which cannot happen
                // here because every column is put above.
                this.database.insertOrThrow("Step", "StepsId", contentValues);
                Log.i("EngagedCare", "DBHelperSteps" + " Steps new row added Successfully");
                return true;

            } catch (Exception ex) {
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperSteps", ex);
            }
        }
        return false;
    }


    /**
     * Inserts without _id, so the row id comes from the database; insert reports failure as -1
     * rather than throwing, which is what the returned comparison checks.
     */
    public boolean addConnection(StepConnection stepConnection) {

        if ((openDatabase("writableDb"))){
            try {

                ContentValues values = toContentValues(stepConnection);

                long id =  this.database.insert("StepsConnections", null, values);
                BaseFragmentDagger_MembersInjector.logDebug("DBHelperSteps", "stepConnection new row added in row@" + id);
                     return (id != -1);

            } catch (Exception ex) {
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperSteps", ex);
            }
        }
        return false;
    }




    /**
     * Overwrites every StepsConnections row whose UserID equals the connection's profile id,
     * source and credentials included. Returns true only when at least one row changed, so a
     * profile with no connection row yet gives false and nothing is created.
     */
    public boolean updateConnection(StepConnection stepConnection) {


        boolean state;
        if ((openDatabase("writableDb"))){
            try {

                String[] whereClause = new String[1];

                whereClause[0] = stepConnection.getProfileID();

                ContentValues values = toContentValues(stepConnection);

              // update returns the number of affected rows, not a row id.
              long id =   this.database.update("StepsConnections", values, "UserID=? ", whereClause);
                BaseFragmentDagger_MembersInjector.logDebug("DBHelperSteps", "stepConnection new row updated in row@" + id);
                state = (id > 0);
            } catch (Exception ex) {
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperSteps", ex);
                state = false;
            }
        }
        else
        {
            state = false;
        }
        return state;
    }



    /**
     * Lists each distinct positive StepDataSource across all connections; the distinct flag and
     * the group-by on the same column both collapse repeats, so stored sources 2, 2, 3 and 0 give
     * 2 and 3. Returns null, not an empty list, when no row qualifies, when the query throws or
     * when the database cannot be opened.
     */
    public List<Integer> getStepDataSources  () {
        List<Integer> stepConnectionList = null;
        Cursor mCursor = null;
        if (openDatabase("readableDB"))
        try {


            String[] columns = new String[]{"StepDataSource"};
            String selection = "StepDataSource>? ";
            String[] selectionArgs = new String[]{"0"};


            mCursor = this.database.query(true, "StepsConnections", columns, selection, selectionArgs, "StepDataSource", null, null, null);

            while (mCursor.moveToNext()) {
                // The list is created only on the first row, which is why an empty result comes
                // back as null.
                if (stepConnectionList == null)
                    stepConnectionList = new ArrayList<>();

                stepConnectionList.add(mCursor.getInt(0));
            }
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logWarnException("DBHelperSteps", ex);
            return null;
        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        return stepConnectionList;
    }


    /**
     * Reads by position, so the cursor must carry the six columns in the order
     * getConnectionByProfileId requests them.
     */
    public final StepConnection cursorToConnection(Cursor mCursor) {

        StepConnection stepConnection= new StepConnection();

        stepConnection.setId(mCursor.getInt(0));
        stepConnection.setProfileID(mCursor.getString(1));
        stepConnection.setStepSource(mCursor.getInt(2));
        stepConnection.setCredential(mCursor.getString(3));
        String lastUpdated = mCursor.getString(4);
        try {
            // A blank LastUpdated becomes null; text that does not parse with the pattern
            // toContentValues writes is logged and also becomes null, so one bad date does not
            // fail the whole row.
            stepConnection.setLastUpdated((!UtilCommon.isNullOrBlank(lastUpdated)) ? DateUtils.parseLocalized(lastUpdated, "Default_yyyy-MM-dd HH:mm:ss") : null);
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logError("DBHelperSteps",CommonHelper.newStringBuilder("parsing error for @",lastUpdated," ").append(ex.toString()).toString());
            stepConnection.setLastUpdated(null);
        }
        stepConnection.setLastUploadedSteps(mCursor.getLong(5));
        return stepConnection;
    }
    /**
     * Builds the values shared by addConnection and updateConnection; _id is left out so inserts
     * get a generated id and updates keep the existing one. A null LastUpdated is stored as NULL,
     * which cursorToConnection reads back as null.
     */
    public final ContentValues toContentValues (StepConnection stepConnection)
    {
        ContentValues values = new ContentValues();
        values.put("UserID", stepConnection.getProfileID());
        values.put("StepDataSource", stepConnection.getStepSource());
        values.put("SourceCredentials", stepConnection.getCredential());
        String date = null;
        if (stepConnection.getLastUpdated() != null)
            date= DateUtils.formatLocalized(stepConnection.getLastUpdated(), "Default_yyyy-MM-dd HH:mm:ss");

        values.put("LastUpdated", date);
        values.put("LastUploadedSteps", stepConnection.getLastUploadedSteps());
        return values;
    }
    /**
     * Returns the first connection row for the profile, or null when there is none, when the read
     * throws or when the database cannot be opened; with several rows for one UserID, no order is
     * requested, so which one comes first is not fixed.
     */
    public StepConnection getConnectionByProfileId(String profileId) {
        StepConnection stepInformation = null;
        Cursor mCursor = null;
        if (!openDatabase("readableDB"))
            return null;
        try {
            String[] columns = new String[]{"_id", "UserID", "StepDataSource", "SourceCredentials", "LastUpdated", "LastUploadedSteps"};

            String selectionstring = "UserID=? ";
            String[] args = {profileId};
            mCursor = this.database.query("StepsConnections", columns, selectionstring, args, null, null, null);
            if (mCursor.moveToNext()) {
                stepInformation =cursorToConnection(mCursor);
            }
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logWarnException("DBHelperSteps", ex);
            return null;
        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        return stepInformation;
    }

    /**
     * Matches UserID and the Date text formatted from the given date, so the time part of date
     * plays no role. Returns null without touching the database when the profile id is blank or
     * date is null, and also when no row matches or the query throws; only the first match is
     * mapped.
     */
    public StepInformation getStepsByDate(String profileIdtr, Date date) {

        StepInformation stepInformation = null;
        Cursor cursor = null;
        if (! UtilCommon.isNullOrBlank(profileIdtr) && date !=null) {
            if (openDatabase("writableDb")) {
                try {
                    String[] columns = getStepColumns();
                    String whereConditions = "UserID=? AND Date=?";

                    String[] args = {profileIdtr, DateUtils.formatLocalized(date,"Default_yyyy-MM-dd")};
                    cursor = this.database.query("Step", columns, whereConditions, args, null, null, null);
                    if (cursor != null && cursor.moveToNext()) {
                        stepInformation = cursorToSteps(cursor);

                        Log.i("DBHelperSteps", "DBHelperSteps get StepsRecord by date @"+": " + DateUtils.formatLocalized(stepInformation.getDateTime(), "Default_yyyy-MM-dd HH:mm:ss") + " Successful");
                    }
                } catch (Exception ex) {
                    BaseFragmentDagger_MembersInjector.logDebug("DBHelperSteps", "DBHelperSteps Error getStepsByDate: " + ex.getMessage());
                } finally {
                    if (cursor!=null && ! cursor.isClosed())
                        cursor.close();
                }
            }
        }else{
            CommonHelper.logConcatTwoStrings("DBHelperSteps", " data Error : profile id or date is null", "DBHelperSteps");
        }
        return stepInformation;
    }

    /**
     * Pages through a profile's records strictly before the given day, newest Date first. Returns
     * null for a blank profile id, a null date or a failed open, an empty list when nothing
     * matches, and the rows already read if mapping throws part way.
     */
    public List<StepInformation> getStepsBeforeDate(String profileIdtr, Date date, int startRow, int limit) {

        List<StepInformation> lstStepInformation = null;
        Cursor cursor = null;
        if (! UtilCommon.isNullOrBlank(profileIdtr) && date !=null) {
            if (openDatabase("writableDb")) {
                try {
                    String[] columns = getStepColumns();
                    // Date is compared as text, so this acts as date order only while stored
                    // values and the argument share one pattern whose text order follows time.
                    String whereConditions = "UserID=? AND Date< ?";

                    String[] args = {profileIdtr, DateUtils.formatLocalized(date,"Default_yyyy-MM-dd")};
                    BaseFragmentDagger_MembersInjector.logDebug("DBHelperSteps", "start row : " + startRow + " limit : " + limit);
                    // The order string ends in SQLite's LIMIT offset,count form: startRow 20 and
                    // limit 10 skip 20 rows and return up to 10; rows sharing a Date have no
                    // further ordering.
                    cursor = this.database.query("Step", columns, whereConditions, args, null, null,"Date DESC LIMIT "+ startRow + "," +limit);
                    lstStepInformation = new ArrayList<>();
                    while (cursor != null && cursor.moveToNext()) {
                        lstStepInformation.add(cursorToSteps(cursor));
                    }
                    Log.i("DBHelperSteps", "DBHelperSteps" + " getLastStepsListBeforeGivenDate Successful");
                } catch (Exception ex) {
                    BaseFragmentDagger_MembersInjector.logDebug("DBHelperSteps", "DBHelperSteps Error getLastStepsListBeforeGivenDate: " + ex.getMessage());
                } finally {
                    if (cursor!=null && ! cursor.isClosed())
                        cursor.close();
                }
            }
        }else{
            CommonHelper.logConcatTwoStrings("DBHelperSteps"," data Error : profile id or date is null ","DBHelperSteps");
        }
        return lstStepInformation;
    }

    /**
     * Reads a row shaped by getStepColumns. Indexes 0 to 9 must follow that array's order.
     */
    public final StepInformation cursorToSteps(Cursor mCursor) {
        StepInformation stepInformation = new StepInformation();
        String time;

        stepInformation.id = mCursor.getString(0);// column 0 id
        stepInformation.profileID = mCursor.getString(1);// column 1 user id
        // Holds the Date column, not a time; it is joined with the Time column below.
        time = mCursor.getString(2); // column 2 date
        stepInformation.steps = mCursor.getInt(3); // column 3 steps
        stepInformation.setDuration(mCursor.getLong(4));  // column 4 duration
        stepInformation.setStepsMetaData(mCursor.getString(5)); // Get Meta Data
        // Must run before setEventLocalDate, which copies the date-time built by this call.
        stepInformation.setTotalTime(time, (mCursor.getString(6))); // Get Time.
        stepInformation.setDistance(mCursor.getInt(7)); // Get Distance
        stepInformation.setCalories(mCursor.getInt(8)); // Get Calories
        stepInformation.setStepDataSource(mCursor.getInt(9)); // Get Step Data Source
        stepInformation.setEventLocalDate(stepInformation.getDateTime());
        // Looked up by name, so this read does not depend on Goal's position in getStepColumns.
        stepInformation.setGoals(mCursor.getInt(mCursor.getColumnIndex("Goal"))); // column 10 goals
        return stepInformation;
    }


}

/*
 * Holds one profile's step totals for a single day and moves them between the local SQLite "Step"
 * table, the EventLight attribute format, and the angles used to draw activity arcs on a 24-hour
 * dial. Incoming events are parsed attribute by attribute into a new instance, and
 * getEventLightFromStepInformation writes the same attribute keys back out. The day's row is
 * matched on UserID plus the formatted date of dateTime, so dateTime and profileID must be set
 * before fillDataFromDB or updateToDBByProfileIDAndDate. Per-interval detail lives in
 * stepsMetaDataList, which is serialized to JSON with Gson for both the database column and the
 * event attribute.
 */
package com.ixtevo.android.models.dalranex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.util.CommonHelper;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperSteps;
import com.ixtevo.android.dal.DBHelperWeight;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.models.mycircle.ProfileActivityAnalytic;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.StepsHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class StepInformation {

    private static final String TAG = StepInformation.class.getSimpleName();
    public String profileID;
    /**
     * Each new instance gets a fresh random UUID, which is kept only until a database row or an
     * incoming event supplies the stored id.
     */
    public String id = UUID.randomUUID().toString();
    public int steps;
    public int calories;
    /**
     * Starts at DEFAULT_STEP_GOAL, so an event with no Goal attribute still carries 6000. A blank
     * Goal value sets it to 0.
     */
    public int goals = DEFAULT_STEP_GOAL;
    /**
     * Used by calculateCalories as a body weight in pounds when no stored weight can be found.
     */
    public static final int DEFAULT_WEIGHT = 175;

    private Date EventLocalDate;
    private long Duration;
    private int distance;
    private int stepDataSource;
    private Date dateTime;
    /**
     * Can become null when setStepsMetaData gets null JSON. The getters recreate an empty list, so
     * callers should read it through getStepMetaDataList.
     */
    private List<StepsMetaData> stepsMetaDataList;
    private ProfileActivityAnalytic profileActivityAnalytic;

    public static final int DEFAULT_STEP_GOAL = 6000;
    /**
     * The time span in minutes that an interval must strictly exceed before
     * getStepAnglesOfStepMetaData draws an arc for it. An interval of exactly one minute is
     * skipped.
     */
    public static final int MINIMUM_INTERVAL_TO_DRAW_ARC_MIN = 1;


    /**
     * Attribute names shared by the event parser and the event builder. Renaming one breaks the
     * round trip for that value.
     */
    public static final class KEYS {
        public static final String KEY_STEP = "StepsCount";
        public static final String KEY_GOAL = "Goal";
        public static final String KEY_STEP_LOCAL_DATE = "EventLocalDate";
        public static final String KEY_STEP_TOTAL_DURATION = "Duration";
        public static final String KEY_STEP_META_DATA = "StepsMetaData";
        public static final String KEY_OFFLINE_BACKGROUND_COLOR = "OfflineColorCode";
        public static final String KEY_BACKGROUND_IMAGE = "BackgroundImage";
        public static final String KEY_DYNAMIC_INFORMATION_ICON="DynamicInformationIcon";
        public static final String KEY_DYNAMIC_INFORMATION_TEXT="DynamicInformationText";
        public static final String KEY_DYNAMIC_INFORMATION_VALUE="DynamicInformationValue";
        public static final String KEY_DISTANCE_IN_METER="DistanceInMeter";
        public static final String KEY_CALORIES="Calories";
        public static final String KEY_STEP_DATA_SOURCE="StepDataSource";
    }

    public StepInformation() {
    }

    /**
     * Starts the metadata list as empty rather than null. The no-argument constructor leaves it
     * null.
     */
    public StepInformation(String profileID, Date date) {
        this();
        setDateTime(date);
        this.profileID = profileID;
        stepsMetaDataList = new ArrayList<>();
    }

    /**
     * Returns null when the event or its attribute list is null. Numeric attributes go through
     * Float.parseFloat and are then truncated, so "8432.9" gives 8432 steps. Attribute names that
     * match no key are ignored, and an unparsable number throws NumberFormatException to the
     * caller.
     */
    public static StepInformation getStepInformationFromEventLight(EventLight eventLight) {
        StepInformation stepInformation = null;
        if (eventLight != null && eventLight.getAttributes() != null) {
            stepInformation = new StepInformation();
            // The event's own ID replaces the random UUID, so re-sending this object updates the
            // same event.
            stepInformation.id = eventLight.getEventID();
            stepInformation.profileID = eventLight.getEntityID();
            for (AttributeData attribute : eventLight.getAttributes()) {
                if (attribute.getName().equals(KEYS.KEY_GOAL)) {
                    stepInformation.goals = UtilCommon.isNullOrBlank(attribute.getValue()) ? 0 : (int) Float.parseFloat(attribute.getValue());
                } else if (attribute.getName().equals(KEYS.KEY_STEP)) {
                    stepInformation.steps = UtilCommon.isNullOrBlank(attribute.getValue()) ? 0 : (int) Float.parseFloat(attribute.getValue());
                } else if (attribute.getName().equals(KEYS.KEY_STEP_META_DATA)) {
                    // Blank metadata is passed on as null, which leaves the list null until a
                    // getter recreates it.
                    stepInformation.setStepsMetaData(UtilCommon.isNullOrBlank(attribute.getValue()) ? null : attribute.getValue());
                } else if (attribute.getName().equals(KEYS.KEY_STEP_TOTAL_DURATION)) {
                    stepInformation.setDuration(UtilCommon.isNullOrBlank(attribute.getValue()) ? 0 : (long) Float.parseFloat(attribute.getValue()));
                }
                else if(attribute.getName().equals(KEYS.KEY_DISTANCE_IN_METER))
                {
                    stepInformation.setDistance(UtilCommon.isNullOrBlank(attribute.getValue()) ? 0 : (int) Float.parseFloat(attribute.getValue()));
                }
                else if (attribute.getName().equals(KEYS.KEY_CALORIES))
                {
                    stepInformation.setCalories(UtilCommon.isNullOrBlank(attribute.getValue()) ? 0 : (int) Float.parseFloat(attribute.getValue()));
                }else if (attribute.getName().equals(KEYS.KEY_STEP_LOCAL_DATE))
                {
                    // The pattern quotes the Z as a literal, so the text is read by
                    // DateUtils.parseLocalized and not as a UTC offset. It pairs with the
                    // formatIsoUtc output written in getEventLightFromStepInfo.
                    stepInformation.setEventLocalDate(UtilCommon.isNullOrBlank(attribute.getValue()) ? null :
                            DateUtils.parseLocalized(attribute.getValue(),"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                }
                else if(attribute.getName().equals(KEYS.KEY_STEP_DATA_SOURCE))
                {
                    stepInformation.setStepDataSource(UtilCommon.isNullOrBlank(attribute.getValue()) ? 0 : (int) Float.parseFloat(attribute.getValue()));
                }
            }

            // The event date is converted back to local time here. This mirrors
            // getDateTimeForEventLite, which converts to UTC on the way out.
            stepInformation.setDateTime(DateUtils.toLocal(eventLight.getEventDate()));


        }

        return stepInformation;
    }

    public EventLight getEventLightFromStepInformation() {
        return getEventLightFromStepInfo();
    }

    /**
     * Returns null when there is no event list. Otherwise it returns a list, possibly empty, that
     * skips events without attributes.
     */
    public static ArrayList<StepInformation> getListOfStepInfoFromEventsLight(EventsLight eventsLight) {
        if (eventsLight != null && eventsLight.getLightEventList() != null) {
            ArrayList<StepInformation> stepInformationList = new ArrayList<>();
            StepInformation stepInformation;
            for (EventLight eventLight : eventsLight.getLightEventList()) {

                stepInformation = getStepInformationFromEventLight(eventLight);
                if (stepInformation != null)
                    stepInformationList.add(stepInformation);
            }
            return stepInformationList;
        }
        return null;
    }

    /**
     * The setting is read as text. A missing or blank value falls back to 6000, and non-integer
     * text makes Integer.valueOf throw.
     */
    public static int getCurrentStepGoal(Context context, String profileId) {

        String goalString = AppSetting.getSettingsValue(context, profileId, "SETTINGS_KEY_HEALTH_MODULE_STEPS_CURRENT_GOAL");
        return !UtilCommon.isNullOrBlank(goalString) ? Integer.valueOf(goalString) : DEFAULT_STEP_GOAL;

    }

    /**
     * Returns the single row with the latest Date strictly before the given day, for example the
     * most recent earlier day with data. Returns null when the input is missing, the database does
     * not open, or no row matches.
     */
    public static StepInformation getLastStepInfoBeforeGivenDate(Context context, String profileId, Date date) {
        DBHelperSteps dbHelperSteps = new DBHelperSteps(context);
        StepInformation stepInformation = null;
        Cursor cursor = null;

        if (UtilCommon.isNullOrBlank(profileId) || date == null)
        {CommonHelper.logConcatTwoStrings("DBHelperSteps"," data Error : profile id or date is null","DBHelperSteps");
            return stepInformation;
        }


        if (dbHelperSteps.openDatabase("writableDb")) {

            try {

                // Date is compared as text against the formatted day, so the ordering relies on
                // the stored format sorting the same way as the calendar.
                String selection = "UserID=? AND Date< ?";
                String[] selectionArgs = new String[]{profileId, DateUtils.formatLocalized(date, "Default_yyyy-MM-dd")};
                // SQLiteDatabase.query adds the orderBy text after ORDER BY, so the appended LIMIT
                // keeps only the newest row.
                String sortOrder = "Date DESC LIMIT 1";
                cursor = dbHelperSteps.database.query("Step", dbHelperSteps.getStepColumns(), selection, selectionArgs, null, null, sortOrder);

                if (cursor != null && cursor.moveToNext()) {
                    stepInformation = dbHelperSteps.cursorToSteps(cursor);
                }

                Log.i(DBHelperSteps.class.getSimpleName(), "DBHelperSteps get StepsRecord before date @: " + DateUtils.formatLocalized(stepInformation.getDateTime(), "Default_yyyy-MM-dd HH:mm:ss") + " Successful");

            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(DBHelperSteps.class.getSimpleName(), "DBHelperSteps Error : " + e.getMessage());

            } finally {

                // Closed in finally so the cursor is released even when reading or logging throws.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();

                }
            }

        }

        return stepInformation;

    }

    /**
     * Returns up to numberOfItem rows before the given day, newest first. The result is null for
     * bad input, a closed database, or a query failure before the list exists. It is an empty list
     * when no rows match.
     */
    public static List<StepInformation> getLastStepInfoListBeforeGivenDate(Context context, String profileId, Date date, int numberOfItem) {
        DBHelperSteps dbHelperSteps = new DBHelperSteps(context);
        List<StepInformation> stepInformation = null;
        Cursor cursor = null;

        if (UtilCommon.isNullOrBlank(profileId) || date == null || numberOfItem < 1)
        {CommonHelper.logConcatTwoStrings("DBHelperSteps"," data Error : profile id or date is null or limit is less than 1","DBHelperSteps");
            return stepInformation;
        }


        if (dbHelperSteps.openDatabase("writableDb")) {

            try {

                String selection = "UserID=? AND Date< ?";
                String[] selectionArgs = new String[]{profileId, DateUtils.formatLocalized(date, "Default_yyyy-MM-dd")};
                // numberOfItem is at least 1 here because of the check above, and it is added to
                // the LIMIT clause as an integer.
                String sortOrder = "Date DESC LIMIT " + numberOfItem;
                cursor = dbHelperSteps.database.query("Step", dbHelperSteps.getStepColumns(), selection, selectionArgs, null, null, sortOrder);


                stepInformation = new ArrayList<>();

                while (cursor != null && cursor.moveToNext()) {
                    stepInformation.add(dbHelperSteps.cursorToSteps(cursor));
                }

                Log.i(DBHelperSteps.class.getSimpleName(), DBHelperSteps.class.getSimpleName() + " getLastStepsListBeforeGivenDate Successful");

            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(DBHelperSteps.class.getSimpleName(), "DBHelperSteps Error getLastStepsListBeforeGivenDate: " + e.getMessage());

            } finally {

                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();

                }
            }

        }

        return stepInformation;

    }


    /**
     * Read the Step information from local "Step" table in Database.
     *
     * @param context Current context
     * @return true if row exist for the specified "ProfileID" and "Date"
     * false if row does not exist for the specified "ProfileID" and "Date"
     */
    public boolean fillDataFromDB(Context context) {

        boolean isExistInLocalDB = false;
        SQLiteOpenHelper dbCommon = DBCommon.getInstance(context);

        // Formatted before the guard, so a null dateTime is handled by whatever formatLocalized
        // returns for it.
        String columnDate = DateUtils.formatLocalized(getDateTime(), "Default_yyyy-MM-dd");

        if (UtilCommon.isNullOrBlank(profileID) || UtilCommon.isNullOrBlank(columnDate))
        {CommonHelper.logConcatTwoStrings("DBHelperSteps"," data Error : profile id or date is null","DBHelperSteps");
        return isExistInLocalDB;
        }

        SQLiteDatabase db = null;
        boolean dbOpen = true;
        Cursor mCursor = null;
        try {
            db = dbCommon.getWritableDatabase();
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException(DBHelperSteps.class.getSimpleName(), e);
            dbOpen = false;
        }

        if (dbOpen) {

            try {
                // The positional getters below depend on this column order. For example, index 5
                // is StepsMetaData and index 6 is Time. Goal is looked up by name.
                mCursor = db.query("Step", new String[]{"StepsId", "UserID", "Date",
                        "TotalSteps", "TotalDuration", "StepsMetaData",
                        "Time", "Distance", "Calories","StepDataSource",
                        "Goal"}, "UserID=? AND Date=?", new String[]{profileID, columnDate}, null, null, null);

                if (mCursor != null && mCursor.moveToNext()) {
                    id = mCursor.getString(0);
                    steps = mCursor.getInt(3);
                    setDuration(mCursor.getLong(4));
                    setStepsMetaData(mCursor.getString(5));
                    String columnTime = mCursor.getString(6);
                    // Date is column 2. setTotalTime joins it with the time so dateTime regains
                    // its time of day and not just midnight.
                    setTotalTime(mCursor.getString(2), columnTime);
                    setDistance(mCursor.getInt(7));
                    setCalories(mCursor.getInt(8));
                    setStepDataSource(mCursor.getInt(9));
                    setGoals(mCursor.getInt(mCursor.getColumnIndex("Goal")));
                    isExistInLocalDB = true;
                }

                Log.i(DBHelperSteps.class.getSimpleName(), "DBHelperSteps get StepsRecord by date @: " + DateUtils.formatLocalized(getDateTime(), "Default_yyyy-MM-dd HH:mm:ss") + " Successful");

            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(DBHelperSteps.class.getSimpleName(), "DBHelperSteps Error getBPByDate(StepInformation): " + e.getMessage());
            } finally {
                if (mCursor != null && !mCursor.isClosed())
                    mCursor.close();

            }
        }

        return isExistInLocalDB;

    }


    /**
     * Converts the time of day to seconds, then uses 720/172800, which is one degree per 240
     * seconds, so a full turn takes 86400 seconds. For example, 06:00:00 is 21600 s, which gives
     * 90 and then 0 after the -90 shift, and midnight maps to -90.
     */
    public float getStartAngle(Calendar calendar) {

        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        long cTotal = (h * 60 + m) * 60 + s;

        // 720 degrees over 172800 seconds: one full turn every 12 hours
        return cTotal * (720f / 172800) % 360 - 90;

    }

    public float getStartAngle(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getStartAngle(calendar);

    }

    /**
     * With no time, only the day is parsed. A time longer than 8 characters is treated as a full
     * date-time and cut down to HH:mm:ss, so "2020-01-01 08:15:00" becomes "08:15:00". An
     * 8-character value such as "08:15:00" is appended as it is.
     */
    public void setTotalTime(String columnDate, String columnTime) {
        setDateTime(columnTime == null ? DateUtils.parseLocalized(columnDate, "Default_yyyy-MM-dd")
                : DateUtils.parseLocalized(columnDate + " "
                + (columnTime.length() > 8 ? DateUtils.formatLocalized(DateUtils.parseLocalized(columnTime, "Default_yyyy-MM-dd HH:mm:ss"), "HH:mm:ss") : columnTime),
                "Default_yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Creates the list on first use so adding works even after the list was set to null.
     */
    public void addStepsMetaDataToList(StepsMetaData metaData) {
        if (stepsMetaDataList == null)
            stepsMetaDataList = new ArrayList<>();

        stepsMetaDataList.add(metaData);

    }

    public void addStepsMetaDataListToList(List<StepsMetaData> metaDataList) {
        if (stepsMetaDataList == null)
            stepsMetaDataList = new ArrayList<>();

        stepsMetaDataList.addAll(metaDataList);

    }

    /**
     * The start angle and sweep of one activity arc, as built in getStepAnglesOfStepMetaData.
     */
    public static class StepAngles {
        public float startAngle;
        public float arcAngle;

        public StepAngles(float startAngle, float arcAngle)
        {
            this.startAngle=startAngle;
            this.arcAngle=arcAngle;
        }

    }

    /**
     * One timed interval with its step count. Gson writes and reads it through the private date
     * fields, using the date handling of CustomGsonBuilder.DATE_PARSING.
     */
    public static class StepsMetaData {
        private Date startTime;
        private Date endTime;
        public long steps;

        public StepsMetaData(Calendar startDate, Calendar endDate, long steps) {
            setStartTime(startDate.getTime());
            setEndTime(endDate.getTime());
            this.steps = steps;
        }

        public StepsMetaData(Date start, Date end, long steps) {
            setStartTime(start);
            setEndTime(end);
            this.steps = steps;
        }

        public Date getEndTime() {
            return endTime;
        }

        public Date getStartTime() {
            return startTime;
        }

        public long getSteps() {
            return steps;
        }

        public void setEndTime(Date endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(Date startTime) {
            this.startTime = startTime;
        }

        public void setSteps(long steps) {
            this.steps = steps;
        }

    }

    /**
     * A quarter degree per minute, so 1440 minutes sweep 360 degrees, the same scale as
     * getStartAngle. For example, 60 minutes gives 15 degrees.
     */
    public float getArcAngle(float timeInMin) {
        return (timeInMin * 2.5f / 10f);
    }

    /**
     * Replaces the whole list with the parsed JSON. Null input gives a null list. If Gson throws,
     * the exception is dropped and the previous list stays in place.
     */
    public void setStepsMetaData(String stepsMetaData) {
        Gson gson = CommonHelper.createGson(CustomGsonBuilder.DATE_PARSING);
        Type type = new TypeToken<List<StepsMetaData>>() {
        }.getType();
        try {

            stepsMetaDataList = gson.fromJson(stepsMetaData, type);
        }
        catch (Exception ex){}
    }

    /**
     * Creating the list first means an instance with no intervals serializes as an empty JSON
     * array, not as null.
     */
    public String getStepsMetaData() {
        if (stepsMetaDataList == null)
            stepsMetaDataList = new ArrayList<>();
        Gson gson = CommonHelper.createGson(CustomGsonBuilder.DATE_PARSING);
        return gson.toJson(stepsMetaDataList);
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public long getDuration() {
        return Duration;
    }

    public void setDuration(long duration) {
        Duration = duration;
    }

    /**
     * Accumulates onto the current total; setDuration replaces it.
     */
    public void addDuration(long duration) {
        setDuration(getDuration() + duration);
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getStepDataSource() {
        return stepDataSource;
    }

    public void setStepDataSource(int stepDataSource) {
        this.stepDataSource = stepDataSource;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    /**
     * Adds to the running count. clear or setSteps is needed to start from zero.
     */
    public void addSteps(int newSteps) {
        setSteps(getSteps() + newSteps);
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getGoals() {
        return goals;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public String getProfileID() {
        return profileID;
    }

    public void setProfileID(String profileID) {
        this.profileID = profileID;
    }

    /**
     * Expects the event's attribute list to exist already; getEventLightFromStepInfo creates it
     * before the first call.
     */
    private void addNewAttribute(EventLight event, String key, String value) {
        AttributeData sampleAttribute = new AttributeData();
        sampleAttribute.setName(key);
        sampleAttribute.setValue(value);
        event.getAttributes().add(sampleAttribute);
    }

    /**
     * Writes every KEYS value except the display-only ones, using plain decimal text so
     * getStepInformationFromEventLight can read it back. The event date goes out in UTC, and the
     * event type ID is a fixed literal.
     */
    private EventLight getEventLightFromStepInfo() {
        EventLight eventLight = new EventLight();
        eventLight.setEventID(id);
        eventLight.setEntityID(profileID);
        eventLight.setEventDate(getDateTimeForEventLite());
        eventLight.setEventTypeID("05335b23-e2ed-4b4f-9353-f7c602672cc8");
        if (eventLight.getAttributes() == null) {
            eventLight.setAttributes(new ArrayList<AttributeData>());
        }

        addNewAttribute(eventLight, KEYS.KEY_GOAL, new StringBuilder().append(goals).toString());
        addNewAttribute(eventLight, KEYS.KEY_STEP, new StringBuilder().append(steps).toString());
        addNewAttribute(eventLight, KEYS.KEY_STEP_META_DATA, getStepsMetaData());
        addNewAttribute(eventLight, KEYS.KEY_STEP_TOTAL_DURATION, new StringBuilder().append(getDuration()).toString());
        // The local date attribute carries the same dateTime, formatted as ISO UTC text.
        String date=DateUtils.formatIsoUtc(getDateTime());
        addNewAttribute(eventLight, KEYS.KEY_STEP_LOCAL_DATE, date);
        addNewAttribute(eventLight, KEYS.KEY_DISTANCE_IN_METER,String.valueOf(distance));
        addNewAttribute(eventLight, KEYS.KEY_CALORIES,String.valueOf(calories));
        addNewAttribute(eventLight, KEYS.KEY_STEP_DATA_SOURCE,String.valueOf(stepDataSource));
        CommonHelper.logConcatTwoStrings("localDate @",date,TAG);


        return eventLight;
    }

    /**
     * Converts the local dateTime to UTC for the event. A null dateTime is passed to DateUtils as
     * it is.
     */
    private Date getDateTimeForEventLite() {
        return DateUtils.toUtc(getDateTime());
    }

    /**
     * The helper's result is truncated twice, first to long and then to int, so any fractional
     * part of the distance is dropped.
     */
    public void calculateDistanceInMeter(Context context) {
        long  wholeDistance = (long)StepsHelper.stepsToDistance(getSteps(),"0");
        setDistance((int)wholeDistance);
    }

    /**
     * Uses the stored weight only when exactly one record comes back, dividing by 0.453592 to turn
     * kilograms into pounds, so 80 becomes about 176.4. In every other case, including a stored
     * weight of 0, the fallback is 175 lb.
     */
    public void calculateCalories(Context context,String profileId) {
        float weightInLb = 0;
        int DefaultWeightInLB=DEFAULT_WEIGHT;

        DBHelperWeight dbHelperWeight = new DBHelperWeight(context);
        ArrayList<WeightDataModel> weightList = (ArrayList<WeightDataModel>) dbHelperWeight.getWeights(profileId, 1);
        if (weightList.size()==1)
            weightInLb = (weightList.get(0).weight )/0.453592f;

        if(weightInLb==0)
            weightInLb=DefaultWeightInLB;
        int calories = StepsHelper.calculateCalories(getSteps(), weightInLb);
        setCalories(calories);
    }

    /**
     * Overwrites goals with the profile's current setting, which is 6000 when the setting is
     * unset.
     */
    public void addLatestGoalFromDB(Context context,String profileId) {
        goals = getCurrentStepGoal(context,profileId);
    }

    /**
     * Moves dateTime to the end time of the last interval in the list, so the list must be kept in
     * time order for this to give the latest time.
     */
    public void addLatestDateTimeFromMetaData(){
        int size=getStepMetaDataList().size();
        if (getStepMetaDataList() != null &&size> 0)
            setDateTime(getStepMetaDataList().get(size-1).getEndTime());

    }

    /**
     * Updates the row matching profileID and the day of dateTime. UserID and Date are not written,
     * because they are the match keys. Returns the number of rows changed, which is 0 when no row
     * for that day exists, so callers can then insert, or -1 when opening or updating fails.
     */
    public long updateToDBByProfileIDAndDate(Context context) {
        SQLiteOpenHelper dbCommon = DBCommon.getInstance(context);
        long updatedRow = -1;
        boolean dbOpen = true;
        String profileIDLocal = profileID;

        SQLiteDatabase db = null;
        try {
            db = dbCommon.getWritableDatabase();
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException(DBHelperSteps.class.getSimpleName(), e);
            dbOpen = false;
        }

        if (dbOpen) {

            try {

                ContentValues values = new ContentValues();
                values.put("StepsId", id);
                values.put("TotalDuration", getDuration());
                values.put("TotalSteps", steps);
                // Only the time of day is stored here, and the day goes in the WHERE clause.
                // fillDataFromDB rebuilds dateTime from both.
                values.put("Time", DateUtils.formatLocalized(getDateTime(), "HH:mm:ss"));
                values.put("StepsMetaData", getStepsMetaData());
                values.put("Distance", getDistance());
                values.put("Calories", getCalories());
                values.put("StepDataSource",getStepDataSource());
                values.put("Goal", getGoals() );

                String whereAnd = "UserID=? AND Date=?";
                updatedRow = db.update("Step", values, whereAnd, new String[]{profileIDLocal, DateUtils.formatLocalized(getDateTime(), "Default_yyyy-MM-dd")});
                Log.i("EngagedCare", "DBHelperSteps Steps updated Successfully");

            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebugException(DBHelperSteps.class.getSimpleName(), e);
            }
        }

        return updatedRow;

    }


    /**
     * Resets only the accumulated totals and intervals. Calories, distance, goal, id and dateTime
     * keep their values.
     */
    public void clear() {
        setSteps(0);
        getStepMetaDataList().clear();
        setDuration(0);
    }

    /**
     * Inserting is left to DBHelperSteps.addSteps. updateToDBByProfileIDAndDate returning 0 shows
     * no row exists yet for this day.
     */
    public void insertToDB(Context context) {
        DBHelperSteps dbHelperSteps = new DBHelperSteps(context);
        dbHelperSteps.addSteps(this);
    }

    /**
     * Returns null when there are no intervals, but an empty list when every interval is one
     * minute or shorter. For example, an interval from 06:00 to 07:00 gives a start angle of 0 and
     * a sweep of 15.
     */
    public List<StepAngles> getStepAnglesOfStepMetaData() {

        List<StepsMetaData> stepsMetaDataList = getStepMetaDataList();

        if (stepsMetaDataList == null || stepsMetaDataList.size() == 0)
            return null;

        List<StepAngles> stepAchList = new ArrayList<>();
        for (int i = 0; i < stepsMetaDataList.size(); i++) {
            StepsMetaData stepsMetaData = stepsMetaDataList.get(i);
            // The difference in milliseconds is converted to minutes as a float, so a 90-second
            // interval becomes 1.5 and qualifies.
            float timeInMin = (stepsMetaData.getEndTime().getTime() - stepsMetaData.getStartTime().getTime()) / 1000f / 60f;
            if (timeInMin > MINIMUM_INTERVAL_TO_DRAW_ARC_MIN) {

                float arcAngle = getArcAngle(timeInMin);
                float startAngle = getStartAngle(stepsMetaData.getStartTime());
                stepAchList.add(new StepAngles(startAngle, arcAngle));
            }
        }
        return stepAchList;
    }

    /**
     * Creates the list on demand so this getter never returns null.
     */
    public List<StepsMetaData> getStepMetaDataList() {
        if (stepsMetaDataList == null)
            stepsMetaDataList = new ArrayList<>();

        return stepsMetaDataList;
    }

    public ProfileActivityAnalytic getProfileActivityAnalytic() {
        return profileActivityAnalytic;
    }

    public void setProfileActivityAnalytic(ProfileActivityAnalytic profileActivityAnalytic) {
        this.profileActivityAnalytic = profileActivityAnalytic;
    }

    public Date getEventLocalDate() {
        return EventLocalDate;
    }

    public void setEventLocalDate(Date eventLocalDate) {
        EventLocalDate = eventLocalDate;
    }
}

/*
 * Models one blood pressure reading and converts it between three shapes: EventLight objects
 * holding name/value attributes, rows of the local BloodPressure SQLite table, and UI colors and
 * labels. Systolic and diastolic values are each sorted into a Level band, and the higher-ranked
 * of the two drives the status color and text. Per-value colors come from a static helper that
 * uses the same cut-offs. Event conversion writes and reads attributes under the names in KEYS, so
 * both directions must keep those names in step. Database reads open a readable database, log
 * rather than throw on failure, and close their cursor in a finally block.
 */
package com.ixtevo.android.models.dalranex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BloodPressureInfo {

    public static final int BLOOD_PRESSURE_MAX_VALUE = 200;
    private static final String TAG = "BloodPressureInfo";
    public String userID;
    public String id;
    /**
     * Callers set this; getEventLightFromBPInfo sends it as the event date, while the event and
     * database readers in this class fill only the date and time strings and leave this field
     * untouched.
     */
    public Date dateTime;
    public String date; /* Default_yyyy-MM-dd */
    public String time; /* HH:mm:ss */
    public int systolic;
    public int diastolic;
    public int pulse;
    public String irregularHeartBeat;
    public String organ;
    public String bodyPosition;
    public String diagnosedBy;
    public String note;
    public int systolicGoal;
    public int diastolicGoal;
    public boolean needHighlight;
    /**
     * Gives each new reading a random UUID id; the event and database readers below overwrite it
     * with the stored id.
     */
    public BloodPressureInfo() {
        this.id = UUID.randomUUID().toString();
    }
    public void getLocalTime() {
    }

    public BloodPressureInfo(String id) {
        this.id = id;
    }

    /**
     * Color for the combined level; for example 130/75 gives HIGH from systolic and NORMAL from
     * diastolic, so the HIGH color is returned.
     */
    public int getBPStatusColor(Context context) {
        return getBPStatusColor(context, getSystolicDiastolicCombinedLevel());
    }

    public int getDiastolic() {
        return diastolic;
    }

    public int getDiastolicColor(Context context) {
        return getAppropriateColorFromBPValue(context, diastolic, false);

    }

    /**
     * Label for the same combined level that getBPStatusColor uses, so the color and the text
     * always agree.
     */
    public String getBPStatusText(Context context) {
        return getBPStatusText(context, getSystolicDiastolicCombinedLevel());
    }

    /**
     * @return according color of the systolic value
     */
    public int getSystolicColor(Context context) {
        return getAppropriateColorFromBPValue(context, systolic, true);
    }

    /**
     * get CombinedLevel by depending on systolic and diastolic data
     *
     * @return level of systolic or diastolic of blood pressure, whichever is higher
     */
    private int getSystolicDiastolicCombinedLevel() {
        // Level ranks NORMAL=1 below LOW=2, HIGH=3 and VERY_HIGH=4, so any abnormal side wins over
        // a normal one: 85/70 gives max(LOW, NORMAL) = LOW, and 85/95 gives max(LOW, VERY_HIGH) =
        // VERY_HIGH.
        return Math.max(getLevel(true, getSystolic()), getLevel(false, getDiastolic()));
    }

    /*
        get status of value.
        @param: isSystolic is for getting level of systolic or diastolic
     */
    private int getLevel(boolean isSystolic, int value) {

        // Systolic bands: below 90 is LOW, 90–119 is NORMAL, 120–139 is HIGH, and 140 and above is
        // VERY_HIGH; each lower-bound check is already guaranteed by the previous return.
        if (isSystolic) {// systolic value.
            if (value < 90) {
                return Level.LOW;
            }
            if (value >= 90 && value < 120) {
                return Level.NORMAL;
            }
            if (value >= 120 && value < 140) {
                return Level.HIGH;
            }
            return Level.VERY_HIGH;//>= 140
        }

        // diastolic value.
        if (value < 60) {
            return Level.LOW;
        }
        // Diastolic bands: below 60 is LOW (returned just above), 60–79 is NORMAL, 80–89 is HIGH,
        // and 90 and above is VERY_HIGH.
        if (value >= 60 && value < 80) {
            return Level.NORMAL;
        }
        if (value >= 80 && value < 90) {
            return Level.HIGH;
        }
        return Level.VERY_HIGH;//>= 90
    }


    /**
     * get BP status color
     *
     * @param priorityLevel status of systolic and diastolic
     * @return according color
     */
    private int getBPStatusColor(Context context, int priorityLevel) {
        // Maps each Level to a glucose_* color resource; getLevel only yields 1–4, but any other
        // value is logged and 0 is returned, which as an ARGB int is fully transparent black.
        if (priorityLevel == Level.NORMAL) {
            return ContextCompat.getColor(context, R.color.glucose_normal);
        }
        if (priorityLevel == Level.LOW) {
            return ContextCompat.getColor(context, R.color.glucose_low);
        }
        if (priorityLevel == Level.HIGH) {
            return ContextCompat.getColor(context, R.color.glucose_high);
        }
        if (priorityLevel == Level.VERY_HIGH) {
            return ContextCompat.getColor(context, R.color.glucose_very_high);
        }
        BaseFragmentDagger_MembersInjector.logWarn(TAG, "undefined priority level");
        return 0;
    }

    /**
     * get BP status text
     *
     * @param priorityLevel status of systolic and diastolic
     * @return according text
     */
    private String getBPStatusText(Context context, int priorityLevel) {
        // Same mapping, but to string resources; an unknown level logs a warning and returns null,
        // so a caller passing an arbitrary level must handle null.
        if (priorityLevel == Level.NORMAL) {
            return context.getString(R.string.normal);
        }
        if (priorityLevel == Level.LOW) {
            return context.getString(R.string.low);
        }
        if (priorityLevel == Level.HIGH) {
            return context.getString(R.string.high);
        }
        if (priorityLevel == Level.VERY_HIGH) {
            return context.getString(R.string.very_high);
        }
        BaseFragmentDagger_MembersInjector.logWarn(TAG, "undefined priority level");
        return null;
    }

    public int getPulse() {
        return pulse;
    }

    /**
     * Pulse is passed with isSystol false, so it is colored by the diastolic cut-offs: a pulse of
     * 72 falls in 60–79 and gets the normal color.
     */
    public int getPulseColor(Context context) {
        return getAppropriateColorFromBPValue(context, pulse, false);
    }

    public int getSystolic() {
        return systolic;
    }

    public int[] getColorsOfBP(Context context) {
        // The order is fixed as systolic, diastolic, pulse, at indexes 0, 1 and 2.
        return new int[]{getSystolicColor(context), getDiastolicColor(context), getPulseColor(context)};
    }

    public boolean isNormalLevel() {
        // True only when both readings fall in their NORMAL band, because any other band outranks
        // NORMAL in the max.
        return getSystolicDiastolicCombinedLevel() == Level.NORMAL;
    }

    /**
     * get color of value
     *
     * @param value    value to decide color
     * @param isSystol is systolic value
     * @return according color
     */
    public static int getAppropriateColorFromBPValue(Context context, int value, boolean isSystol) {
        // Repeats the thresholds in getLevel but resolves a color directly, so it works statically
        // on a single value; changing a cut-off means editing both methods.
        if (isSystol) {// systolic value.
            if (value < 90) {
                return ContextCompat.getColor(context, R.color.glucose_low);
            }
            if (value >= 90 && value < 120) {
                return ContextCompat.getColor(context, R.color.glucose_normal);
            }
            if (value >= 120 && value < 140) {
                return ContextCompat.getColor(context, R.color.glucose_high);
            }
            return ContextCompat.getColor(context, R.color.glucose_very_high);//>= 140
        } // diastolic value.
        if (value < 60) {
            return ContextCompat.getColor(context, R.color.glucose_low);
        }
        if (value >= 60 && value < 80) {
            return ContextCompat.getColor(context, R.color.glucose_normal);
        }
        if (value >= 80 && value < 90) {
            return ContextCompat.getColor(context, R.color.glucose_high);
        }
        return ContextCompat.getColor(context, R.color.glucose_very_high);//>= 90
    }

    /**
     * priority levels of blood pressure values.
     */
    public static class Level {
        /**
         * The numbers act as a priority for the max in getSystolicDiastolicCombinedLevel, so
         * NORMAL must stay the smallest value for abnormal readings to win.
         */
        public static final int NORMAL = 1;
        public static final int LOW = 2;
        public static final int HIGH = 3;
        public static final int VERY_HIGH = 4;

        private Level() {

        }
    }
    /**
     * Attribute names shared by getEventLightFromBPInfo and getBloodPressureInfoFromEventLight; a
     * value is read back only when its name matches one of these exactly.
     */
    public static final class KEYS {
        public static final String KEY_SYS_CUR = "Systolic";
        public static final String KEY_DIA_CUR = "Diastolic";
        public static final String KEY_PULSE = "Pulse";
    }

    /**
     * Fills the date and time strings from one Date, using the same patterns the database readers
     * produce; dateTime itself is left unchanged.
     */
    public void setDateAndTimeByTotalTime(Date totalTime) {
        date = DateUtils.formatLocalized(totalTime, "Default_yyyy-MM-dd");
        time = DateUtils.formatLocalized(totalTime, "HH:mm:ss");
    }

    public EventLight getEventLightFromBPInfo(boolean isEdit) {
        EventLight light = new EventLight();
        light.setEventID(id);
        light.setEntityID(userID);
        // Fixed event type id sent with every blood pressure event built here.
        light.setEventTypeID("b3a15a42-e975-4c21-907a-f82cdfce2887");
        light.setEventDate(dateTime);
        light.setIsEdit(isEdit);
        // Making sure a list exists lets addNewAttribute append to it without a null check.
        if (light.getAttributes() == null) {
            light.setAttributes(new ArrayList<AttributeData>());
        }

        // Each number is stored as its decimal text under a KEYS name, e.g. systolic 120 becomes
        // "120".
        addNewAttribute(light, KEYS.KEY_SYS_CUR, CommonHelper.startBuilderWithString("").append(systolic).toString());
        addNewAttribute(light, KEYS.KEY_DIA_CUR, CommonHelper.startBuilderWithString("").append(diastolic).toString());
        addNewAttribute(light, KEYS.KEY_PULSE, CommonHelper.startBuilderWithString("").append(pulse).toString());
        return light;
    }

    private void addNewAttribute(EventLight light, String key, String value) {
        AttributeData data = new AttributeData();
        data.setName(key);
        data.setValue(value);
        light.getAttributes().add(data);
    }

    public static BloodPressureInfo getBloodPressureInfoFromEventLight(EventLight light) {
        // Returns null rather than an empty reading when there is nothing to parse;
        // getListOfBloodPressureInfo relies on this to drop such events.
        if (light == null || light.getAttributes() == null) return null;
        BloodPressureInfo bloodPressureInfo = new BloodPressureInfo();
        bloodPressureInfo.id = light.getEventID();
        bloodPressureInfo.userID = light.getEntityID();
        // Unknown attribute names are ignored and missing ones leave the field at 0; values are
        // parsed as float and then truncated, so "120.7" becomes 120, a blank value gives 0, and
        // non-numeric text throws NumberFormatException out of this method.
        for (AttributeData data : light.getAttributes()) {
            if (data.getName().equals(KEYS.KEY_DIA_CUR)) {
                bloodPressureInfo.diastolic = UtilCommon.isNullOrBlank(data.getValue()) ? 0 : (int) Float.parseFloat(data.getValue());
            } else if (data.getName().equals(KEYS.KEY_SYS_CUR)) {
                bloodPressureInfo.systolic = UtilCommon.isNullOrBlank(data.getValue()) ? 0 : (int) Float.parseFloat(data.getValue());
            } else if (data.getName().equals(KEYS.KEY_PULSE)) {
                bloodPressureInfo.pulse = UtilCommon.isNullOrBlank(data.getValue()) ? 0 : (int) Float.parseFloat(data.getValue());
            }
        }
        // Only the date and time strings are taken from the event date; dateTime stays null on the
        // returned object.
        bloodPressureInfo.setDateAndTimeByTotalTime(light.getEventDate());
        return bloodPressureInfo;
    }

    public static ArrayList<BloodPressureInfo> getListOfBloodPressureInfo(EventsLight lights) {
        // A null container or list yields null, while null or attribute-less events inside it are
        // dropped, so an empty result means no event in it could be converted.
        if (lights == null || lights.getLightEventList() == null) return null;
        ArrayList<BloodPressureInfo> bloodPressureInfos = new ArrayList<>();
        for (EventLight light : lights.getLightEventList()) {
            BloodPressureInfo info = BloodPressureInfo.getBloodPressureInfoFromEventLight(light);
            if (info != null) {
                bloodPressureInfos.add(info);
            }
        }
        return bloodPressureInfos;
    }

    public static BloodPressureInfo getLastBP(Context context, String userId) {
        SQLiteOpenHelper dbHelper = DBCommon.getDbHelper(context);
        Cursor cursor = null;
        boolean open = false;
        BloodPressureInfo bloodPressureInfo = null;
        // Sorting by the Date column and then the Time column, both descending, with one row,
        // picks the latest stored reading for the user, provided both columns sort as text in time
        // order.
        String query = "SELECT Systolic , Diastolic , Pulse, UserID, BloodPressureId, Date, Time FROM BloodPressure WHERE UserID = ?  ORDER BY Date DESC ,Time DESC LIMIT 1 ";

        SQLiteDatabase mdbOpen = null;
        // A failure to open is logged and leaves open false, so the method returns null without
        // querying.
        try {
            mdbOpen = dbHelper.getReadableDatabase();
            open = true;
        } catch (Exception ex) {
            open = false;
            BaseFragmentDagger_MembersInjector.trackEventDebugException("BloodPressureDB", ex);
        }
        if (open) {
            try {
                cursor = mdbOpen.rawQuery(query, new String[]{userId});
                // With no row, bloodPressureInfo stays null; when a row is found, dateTime is not
                // set from it.
                if (cursor != null && cursor.moveToNext()) {
                    bloodPressureInfo = new BloodPressureInfo();
                    bloodPressureInfo.systolic = cursor.getInt(0);
                    bloodPressureInfo.diastolic = cursor.getInt(1);
                    bloodPressureInfo.pulse = cursor.getInt(2);
                    bloodPressureInfo.userID = cursor.getString(3);
                    bloodPressureInfo.id = cursor.getString(4);

                    // Date and time are parsed and converted to local together, so the day can
                    // move with the hour.
                    Date local = DateUtils.toLocal(DateUtils.parseLocalized(cursor.getString(5) + " " + cursor.getString(6), "Default_yyyy-MM-dd HH:mm:ss"));
                    bloodPressureInfo.date = DateUtils.formatLocalized(local, "Default_yyyy-MM-dd");
                    bloodPressureInfo.time = DateUtils.formatLocalized(local, "HH:mm:ss");
                }

                BaseFragmentDagger_MembersInjector.trackEventInfo("BloodPressureDB", "getCurrentBP : Successfully!");
            } catch (Exception ex) {
                // The error is only logged, so a failure after the object was created returns it
                // partly filled, for example with values but no date.
                BaseFragmentDagger_MembersInjector.trackEventDebug("BloodPressureDB", "Error : " + ex.getMessage());
            } finally {
                // The cursor is closed even after an error; the database itself is not closed
                // here.
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
        }

        return bloodPressureInfo;
    }

    public static List<BloodPressureInfo> getLastBPInformationList(Context context, String userId, int limit) {
        SQLiteOpenHelper dbHelper = DBCommon.getDbHelper(context);
        boolean bOpen = false;
        Cursor cursor = null;
        List<BloodPressureInfo> latestList = new ArrayList<>();
        // One object is prepared before the loop and replaced after each add, so every row in the
        // list is a separate instance.
        BloodPressureInfo bloodPressureInfo = new BloodPressureInfo();

        SQLiteDatabase mdbOpen = null;

        try {
            mdbOpen = dbHelper.getReadableDatabase();
            bOpen = true;
        } catch (Exception ex) {
            bOpen = false;
            BaseFragmentDagger_MembersInjector.trackEventDebugException("BloodPressureDB", ex);

        }

        if (bOpen) {
            String query = "SELECT Systolic , Diastolic , Pulse , IrregularHeartBeat , Date , Time , Organ , BodyPosition , " +
                    "DiagnosedBy , Notes, UserID, BloodPressureId FROM BloodPressure WHERE  UserID= ? " +
                    " ORDER BY Date DESC ,Time DESC LIMIT ? ";
            try {
                // rawQuery takes only String arguments, so the limit is bound as text; at most
                // that many rows come back, newest first.
                cursor = mdbOpen.rawQuery(query, new String[]{userId, limit+""});

                if (cursor != null) {
                    while (cursor.moveToNext()) {

                        bloodPressureInfo.systolic = cursor.getInt(0);
                        bloodPressureInfo.diastolic = cursor.getInt(1);
                        bloodPressureInfo.pulse = cursor.getInt(2);
                        bloodPressureInfo.irregularHeartBeat = cursor.getString(3);

                        Date local = DateUtils.toLocal(DateUtils.parseLocalized(cursor.getString(4) + " " + cursor.getString(5), "Default_yyyy-MM-dd HH:mm:ss"));
                        bloodPressureInfo.date = DateUtils.formatLocalized(local, "Default_yyyy-MM-dd");
                        bloodPressureInfo.time = DateUtils.formatLocalized(local, "HH:mm:ss");
                        bloodPressureInfo.organ = cursor.getString(6);

                        bloodPressureInfo.bodyPosition = cursor.getString(7);
                        bloodPressureInfo.diagnosedBy = cursor.getString(8);
                        bloodPressureInfo.note = cursor.getString(9);
                        bloodPressureInfo.userID = cursor.getString(10);
                        bloodPressureInfo.id = cursor.getString(11);

                        latestList.add(bloodPressureInfo);
                        bloodPressureInfo = new BloodPressureInfo();
                    }
                }

                BaseFragmentDagger_MembersInjector.trackEventInfo("EngagedCare", "Get All BloodPressure Goal Successfully");
            } catch (Exception ex) {
                // Rows added before the error stay in the list, so a failure partway through
                // returns a partial list, never null.
                BaseFragmentDagger_MembersInjector.trackEventDebugException("BloodPressureDB", ex);
            } finally {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
        }
        // Returns an empty list when the database cannot be opened or the user has no readings.
        return latestList;
    }
}

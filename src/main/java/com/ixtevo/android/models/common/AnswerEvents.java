/*
 * String constants for naming events and their attributes, sorted by prefix: Event_ for event
 * names, Attribute_ and ATTRIBUTE_ for attribute keys, Attribute_Value_ and ATTRIBUTE_VALUE_ for
 * values, Category_ for share categories, plus one Method_ name. Callers get the quoted text, not
 * the constant name, so editing a value changes every use at once while the identifier stays the
 * same.
 */
package com.ixtevo.android.models.common;

public class AnswerEvents {

    /**
     * Holds the same text as Category_APP_SHARE, so a check on the value cannot tell which of the
     * two was used.
     */
    public static final String Method_APP_SHARE = "App Share";

    public static final String Category_STEP_RANKING_SHARE="Step Ranking Share";
    public static final String Category_APP_SHARE = "App Share";



    public static final String ATTRIBUTE_VALUE_WEIGHT="Weight";
    public static final String ATTRIBUTE_VALUE_SLEEP="Sleep";
    public static final String ATTRIBUTE_VALUE_EXERCISE="Exercise";


    /**
     * Its text differs from Attribute_ADD_MEDICATION further down, "Add Medicine" against "Add
     * Medication", so the two never match each other.
     */
    public static final String Attribute_ADD_MEDICINE="Add Medicine";
    public static final String Attribute_EDIT_MEDICATION="Edit Medication";
    public static final String Attribute_VITAL_ENTRY="Vital Entry";
    public static final String Attribute_AUDIO="Audio";
    public static final String Attribute_PHOTO="Photo";
    public static final String Attribute_LOCATION="Location";

    public static final String Attribute_Value_CANCEL="Cancel";



    public static final String Attribute_ABOUT_PAGE="About-Page";
    public static final String Attribute_REFERRAL_PAGE="Referral-Page";

    public static final String Event_SHARE="Share";
    public static final String Event_MEDICATION="Medication";
    public static final String Event_VITALS="Vitals";


    public static final String Attribute_SUGGESTED_PEOPLE_COUNT ="Suggested People Count";
    /**
     * The taken, missed, skipped and deleted values that follow are the outcomes listed beside
     * this key.
     */
    public static final String Attribute_MEDICATION_TAKEN_STATUS ="Taken Status";
    public static final String Attribute_Value_TAKEN ="Taken";
    public static final String Attribute_Value_MISSED ="Missed";
    public static final String Attribute_Value_SKIPPED ="Skipped";
    public static final String Attribute_Value_DELETED ="Deleted";
    public static final String Attribute_BADGE_FEED ="Badge Feed";
    public static final String Attribute_ADD_MEDICATION ="Add Medication";


    /* Circle Suggetion */
    public static final String Event_CIRCLE_SUGGESTION  ="Circle Suggestion";
    /**
     * Its text is "Connected Trackers", so the identifier and the string it yields say different
     * things.
     */
    public static final String Attribute_CONNECTED_DEVICES  ="Connected Trackers";

    /* Trackers */
    public static final String Attribute_Value_FITBIT  ="Fitbit";
    public static final String Attribute_Value_JAWBONE  ="Jawbone";
    public static final String Attribute_Value_GARMIN  ="Garmin";
    public static final String Attribute_Value_GOOGLE_FIT  ="Google Fit";



    public static final String Attribute_Value_SUCCESS  ="Success";

    /**
     * Unknown and None are separate strings; code matching one will not match the other.
     */
    public static final String Attribute_Value_UNKNOWN  ="Unknown";
    public static final String Attribute_Value_NONE  ="None";
    public static final String Attribute_Value_BLOOD_PRESSURE  ="Blood Pressure";
    public static final String Attribute_Value_BLOOD_GLUCOSE  ="Blood Glucose";
    public static final String ATTRIBUTE_VITAL_DELETE  ="Vital Delete";
    public static final String ATTRIBUTE_VITAL_UPDATE  ="Vital Update";

//Activity Ranking

    public static final String Category_ACTIVITY_RANK_SHARE = "Activity Ranking Share";
    public static final String Attribute_Value_Activity_Rank_Weekly_SHARE = "Weekly Activity Ranking";
    public static final String Attribute_Value_Activity_Rank_Daily_SHARE = "Daily Activity Ranking";
    /**
     * Its text "Daily Step Rank" is distinct from the "Daily Activity Ranking" value above.
     */
    public static final String Attribute_Value_DAILY_STEP_RANKING_SHARE = "Daily Step Rank";


    //Step Badge Share

    public static final String Category_BADGE_SHARE = "Badge Share";
    public static final String Attribute_Value_STEP_BADGE_SHARE = "Step Badge";
    /**
     * An Event_ name, not a value, although it sits in the step badge share group.
     */
    public static final String Event_STEP_TRACKING = "Step Tracking";

    public static final String Event_STATUS_SHARE = "Status Share";


    public static final String Attribute_Value_NOT_SHARED = "Not Shared";
    public static final String Attribute_Value_SHARED = "Shared";
}

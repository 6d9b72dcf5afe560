/*
 * Models one blood glucose reading and, through the list constructor, aggregate statistics over
 * many readings. Readings come from a database helper or from EventLight records whose attributes
 * are name/value strings named by KEYS, and getEventLightFromBGInfo writes a reading back into
 * that same attribute form. The list constructor sorts the given readings, tallies counts and sums
 * in one pass, then derives percentages and rounded-up averages. Statistics fields stay at zero on
 * instances built by the other constructors.
 */
package com.ixtevo.android.models.dalranex;

import android.content.Context;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperBloodGlucose;
import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.GlucoseHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BloodGlucoseInfo {

    //Context info
    public int measurementContext;
    //Variables
    public int measurement;
    public boolean isTookOralMeds, isTookInsulin, isExercised;
    public float amountOfCarbs;
    /**
     * A blank attribute value becomes an empty string when read from an event.
     */
    public String notes, source;
    //Date and Time
    public Date dateTime;
    /**
     * Formatted by setDateAndTimeByTotalTime; the list constructor copies the first reading's pair
     * into currentDate and currentTime.
     */
    public String date, time;
    //Identifiers
    public String bloodGlucoseID;
    public String profileID;
    //Statistics Data
    public int minVal, maxVal;
    public String currentDate, currentTime;
    public boolean needHighlight;
    public int totalTest;
    /**
     * Overall tallies: each reading adds to at most one of these five, chosen by
     * GlucoseHelper.getGlucoseLevel returning 1 (very high) through 5 (very low).
     */
    public int countVeryHigh = 0;
    public int countHigh = 0;
    public int countNormal = 0;
    public int countLow = 0;
    public int countVeryLow = 0;
    /**
     * Same tallies, limited to readings that isBeforeMeal accepts; the After set takes every other
     * reading.
     */
    public int countVeryHighBefore = 0;
    public int countHighBefore = 0;
    public int countNormalBefore = 0;
    public int countLowBefore = 0;
    public int countVeryLowBefore = 0;
    public int countVeryHighAfter = 0;
    public int countHighAfter = 0;
    public int countNormalAfter = 0;
    public int countLowAfter = 0;
    public int countVeryLowAfter = 0;
    /**
     * Percent of totalTest: 3 very high readings out of 8 tests gives 37.5.
     */
    public float veryHighPercent = 0f;
    public float highPercent = 0f;
    public float normalPercent = 0f;
    public float lowPercent = 0f;
    public float veryLowPercent = 0f;
    public float veryHighPercentBefore = 0f;
    public float highPercentBefore = 0f;
    public float normalPercentBefore = 0f;
    public float lowPercentBefore = 0f;
    public float veryLowPercentBefore = 0f;
    public float veryHighPercentAfter = 0f;
    public float highPercentAfter = 0f;
    public float normalPercentAfter = 0f;
    public float lowPercentAfter = 0f;
    public float veryLowPercentAfter = 0f;
    public int sumOfValues = 0;
    /**
     * Averages are rounded up, so a sum of 301 over 3 readings gives 101.
     */
    public int average = 0;
    public int sumOfValuesBefore = 0;
    public int sumOfValuesAfter = 0;
    public int averageBefore = 0;
    public int averageAfter = 0;
    public int countBefore = 0;
    public int countAfter = 0;
    /**
     * Per-context sum, count and rounded-up average; a context with no readings keeps its average
     * at 0.
     */
    public int before_breakfast_sum = 0;
    public int before_breakfast_avrg = 0;
    public int before_breakfat_count = 0;
    public int after_breakfast_sum = 0;
    public int after_breakfast_avrg = 0;
    public int after_breakfast_count = 0;
    public int before_lunch_sum = 0;
    public int before_lunch_avrg = 0;
    public int before_lunch_count = 0;
    public int after_lunch_sum = 0;
    public int after_lunch_avrg = 0;
    public int after_lunch_count = 0;
    public int before_dinner_sum = 0;
    public int before_dinner_avrg = 0;
    public int before_dinner_count = 0;
    public int after_dinner_sum = 0;
    public int after_dinner_avrg = 0;
    public int after_dinner_count = 0;
    public int snacks_sum = 0;
    public int snacks_avrg = 0;
    public int snacks_count = 0;
    public int bedtime_sum = 0;
    public int bedtime_avrg = 0;
    public int bedtime_count = 0;
    public int random_sum = 0;
    public int random_avrg = 0;
    public int random_count = 0;

    /**
     * A new reading gets a random UUID as its ID.
     */
    public BloodGlucoseInfo() {
        bloodGlucoseID = UUID.randomUUID().toString();
    }

    /**
     * Keeps the given ID, for a reading that already has one.
     */
    public BloodGlucoseInfo(String bloodGlucoseID) {
        this.bloodGlucoseID = bloodGlucoseID;
    }

    /**
     * Builds a statistics summary only; bloodGlucoseID stays null because no other constructor
     * runs.
     */
    public BloodGlucoseInfo(List<BloodGlucoseInfo> bloodGlucoseInfoList) {
        generateGlucoseStatisticsData(bloodGlucoseInfoList);
    }

    /**
     * Opens a new DBHelperBloodGlucose on each call and returns its list for the profile.
     */
    public static List<BloodGlucoseInfo> getAllBloodGlucose(Context contex, String profileID) {
        DBHelperBloodGlucose dhbBloodGlucose = new DBHelperBloodGlucose(contex);
        return dhbBloodGlucose.getBloodGlucoseList(profileID);
    }

    /**
     * Appends one name/value pair; the attribute list must already exist, which
     * getEventLightFromBGInfo ensures before its first call.
     */
    private void addNewAttribute(EventLight eventLight, String name, String value) {
        AttributeData att = new AttributeData();
        att.setName(name);
        att.setValue(value);
        eventLight.getAttributes().add(att);
    }

    /**
     * Returns null when the event or its attribute list is null, otherwise a reading filled from
     * the event's ID, entity ID, date and attributes.
     */
    public static BloodGlucoseInfo getBloodGlucoseInfoFromEventLight(EventLight eventLight) {
        if (eventLight != null && eventLight.getAttributes() != null) {
            // The random ID this constructor generates is replaced just below by the event's ID.
            BloodGlucoseInfo bloodGlucoseInfo = new BloodGlucoseInfo();
            bloodGlucoseInfo.bloodGlucoseID = eventLight.getEventID();
            bloodGlucoseInfo.profileID = eventLight.getEntityID();

            bloodGlucoseInfo.dateTime = eventLight.getEventDate();
            // Fills the date and time strings as well, because the statistics constructor reads
            // those and not dateTime.
            bloodGlucoseInfo.setDateAndTimeByTotalTime(eventLight.getEventDate());
            // Names are matched exactly against KEYS. Unknown names are skipped, a repeated name
            // overwrites the earlier value, and a blank value maps to 0, false or an empty string.
            for (AttributeData attributeData : eventLight.getAttributes()) {
                if (attributeData.getName().equals(KEYS.KEY_MEASUREMENT)) {
                    bloodGlucoseInfo.measurement = (int) (UtilCommon.isNullOrBlank(attributeData.getValue()) ? 0 : Float.parseFloat(attributeData.getValue()));
                } else if (attributeData.getName().equals(KEYS.KEY_MEASUREMENT_CONTEXT)) {
                    bloodGlucoseInfo.measurementContext = (int) (UtilCommon.isNullOrBlank(attributeData.getValue()) ? 0 : Float.parseFloat(attributeData.getValue()));
                } else if (attributeData.getName().equals(KEYS.KEY_TOOK_ORAL_MEDS)) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; any
                    // other text gives false.
                    bloodGlucoseInfo.isTookOralMeds = (UtilCommon.isNullOrBlank(attributeData.getValue()) ? false : Boolean.parseBoolean(attributeData.getValue()));
                } else if (attributeData.getName().equals(KEYS.KEY_TOOK_INSULIN)) {
                    bloodGlucoseInfo.isTookInsulin = (UtilCommon.isNullOrBlank(attributeData.getValue()) ? false : Boolean.parseBoolean(attributeData.getValue()));
                } else if (attributeData.getName().equals(KEYS.KEY_EXERCISED)) {
                    bloodGlucoseInfo.isExercised = (UtilCommon.isNullOrBlank(attributeData.getValue()) ? false : Boolean.parseBoolean(attributeData.getValue()));
                } else if (attributeData.getName().equals(KEYS.KEY_CARBS)) {
                    bloodGlucoseInfo.amountOfCarbs = (UtilCommon.isNullOrBlank(attributeData.getValue()) ? 0 : Float.parseFloat(attributeData.getValue()));
                } else if (attributeData.getName().equals(KEYS.KEY_NOTES)) {
                    bloodGlucoseInfo.notes = (UtilCommon.isNullOrBlank(attributeData.getValue()) ? "" : attributeData.getValue());
                } else if (attributeData.getName().equals(KEYS.KEY_SOURCE)) {
                    bloodGlucoseInfo.source = (UtilCommon.isNullOrBlank(attributeData.getValue()) ? "" : attributeData.getValue());
                }

            }
            return bloodGlucoseInfo;
        }
        return null;
    }

    /**
     * Events that getBloodGlucoseInfoFromEventLight rejects are dropped. A null container or a
     * null event list returns null rather than an empty list.
     */
    public static ArrayList<BloodGlucoseInfo> getListOfBloodGlucoseInfo(EventsLight eventsLight) {
        if (eventsLight != null && eventsLight.getLightEventList() != null) {
            ArrayList<BloodGlucoseInfo> listBloodGlucose = new ArrayList<BloodGlucoseInfo>();
            for (EventLight eventLight : eventsLight.getLightEventList()) {
                BloodGlucoseInfo bloodGlucoseInfoFromEventLight = getBloodGlucoseInfoFromEventLight(eventLight);
                if (bloodGlucoseInfoFromEventLight != null) {
                    listBloodGlucose.add(bloodGlucoseInfoFromEventLight);
                }
            }
            return listBloodGlucose;
        }
        return null;
    }

    /**
     * Writes every reading field as a string attribute under the KEYS names, so
     * getBloodGlucoseInfoFromEventLight can read it back. The ID and entity ID come from
     * bloodGlucoseID and profileID, and isEdit is passed through.
     */
    public EventLight getEventLightFromBGInfo(boolean isEdit) {
        EventLight eventLight = new EventLight();
        eventLight.setEventID(bloodGlucoseID);
        eventLight.setEntityID(profileID);
        // Constant event type ID stamped on every converted reading.
        eventLight.setEventTypeID("3c691549-8069-4d19-9a91-84ee7c6a10fd");
        eventLight.setEventDate(dateTime);
        eventLight.setIsEdit(isEdit);

        // addNewAttribute appends directly to the attribute list, so the list is created here if
        // the new event lacks one.
        if (eventLight.getAttributes() == null) {
            eventLight.setAttributes(new ArrayList<AttributeData>());
        }

        // Concatenating with "" turns each value into text: true becomes "true" and a carb amount
        // of 12.5f becomes "12.5".
        addNewAttribute(eventLight, KEYS.KEY_MEASUREMENT, "" + measurement);
        addNewAttribute(eventLight, KEYS.KEY_MEASUREMENT_CONTEXT, "" + measurementContext);
        addNewAttribute(eventLight, KEYS.KEY_TOOK_ORAL_MEDS, "" + isTookOralMeds);
        addNewAttribute(eventLight, KEYS.KEY_TOOK_INSULIN, "" + isTookInsulin);
        addNewAttribute(eventLight, KEYS.KEY_EXERCISED, "" + isExercised);
        addNewAttribute(eventLight, KEYS.KEY_CARBS, "" + amountOfCarbs);
        addNewAttribute(eventLight, KEYS.KEY_NOTES, "" + notes);
        addNewAttribute(eventLight, KEYS.KEY_SOURCE, "" + source);

        return eventLight;
    }

    /**
     * Generates the blood glucose statistics of the given readings.
     * Calculates the average, low, normal, high, very low and very high counts and percentages,
     * - overall
     * - before eating
     * - after eating
     * and the average of each measurement context.
     *
     * @param list the readings; sorted here by measurement, highest first
     */
    private void generateGlucoseStatisticsData(List<BloodGlucoseInfo> list) {
        // The list must be non-empty because get(0) is read first. Date and time come from the
        // first reading in the caller's order, before the sort reorders it.
        currentDate = list.get(0).date;
        currentTime = list.get(0).time;

        // Sorts the caller's list in place, highest measurement first, so index 0 gives maxVal and
        // the last index gives minVal.
        Collections.sort(list, new Comparator<BloodGlucoseInfo>() {
            @Override
            public int compare(BloodGlucoseInfo lhs, BloodGlucoseInfo rhs) {
                return rhs.measurement - lhs.measurement;
            }
        });

        this.totalTest = list.size();
        this.maxVal = list.get(0).measurement;
        this.minVal = list.get(list.size() - 1).measurement;

        for (BloodGlucoseInfo glucose : list) {

            this.sumOfValues += glucose.measurement;
            // Contexts outside 1 to 9 still add to sumOfValues but reach no per-context bucket.
            if (glucose.measurementContext == 1) {
                before_breakfast_sum += glucose.measurement;
                before_breakfat_count++;
            } else if (glucose.measurementContext == 2) {
                after_breakfast_sum += glucose.measurement;
                after_breakfast_count++;
            } else if (glucose.measurementContext == 3) {
                before_lunch_sum += glucose.measurement;
                before_lunch_count++;
            } else if (glucose.measurementContext == 4) {
                after_lunch_sum += glucose.measurement;
                after_lunch_count++;
            } else if (glucose.measurementContext == 5) {
                before_dinner_sum += glucose.measurement;
                before_dinner_count++;
            } else if (glucose.measurementContext == 6) {
                after_dinner_sum += glucose.measurement;
                after_dinner_count++;
            } else if (glucose.measurementContext == 8) {
                snacks_sum += glucose.measurement;
                snacks_count++;
            } else if (glucose.measurementContext == 7) {
                bedtime_sum += glucose.measurement;
                bedtime_count++;
            } else if (glucose.measurementContext == 9) {
                random_sum += glucose.measurement;
                random_count++;
            }

            /* Count the reading by its glucose level */
            if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                    GlucoseHelper.isBeforeMeal(glucose.measurementContext)) == 1) {
                countVeryHigh++;
            } else if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                    GlucoseHelper.isBeforeMeal(glucose.measurementContext)) == 2) {
                countHigh++;
            } else if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                    GlucoseHelper.isBeforeMeal(glucose.measurementContext)) == 3) {
                countNormal++;
            } else if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                    GlucoseHelper.isBeforeMeal(glucose.measurementContext)) == 4) {
                countLow++;
            } else if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                    GlucoseHelper.isBeforeMeal(glucose.measurementContext)) == 5) {
                countVeryLow++;
            } else {
                // Any level outside 1 to 5 is only logged and left out of all five tallies, so
                // their percentages can add to less than 100.
                BaseFragmentDagger_MembersInjector.logDebug("UnExpected bg", "not used - " + glucose.measurement +
                        ", type - " + GlucoseHelper.getGlucoseLevel(true, glucose.measurement, GlucoseHelper.isBeforeMeal(glucose.measurementContext)));
            }


            // The level is worked out again with the meal flag fixed to true here and false in the
            // else branch. Each reading goes into exactly one side's count and sum.
            if (GlucoseHelper.isBeforeMeal(glucose.measurementContext)) {
                countBefore++;
                sumOfValuesBefore += glucose.measurement;
                if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                        true) == 1) {
                    countVeryHighBefore++;
                } else if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                        true) == 2) {
                    countHighBefore++;
                } else if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                        true) == 3) {
                    countNormalBefore++;
                } else if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                        true) == 4) {
                    countLowBefore++;
                } else if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                        true) == 5) {
                    countVeryLowBefore++;
                }
            } else {
                // Every reading that isBeforeMeal rejects counts as after eating.
                countAfter++;
                sumOfValuesAfter += glucose.measurement;

                if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                        false) == 1) {
                    countVeryHighAfter++;
                } else if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                        false) == 2) {
                    countHighAfter++;
                } else if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                        false) == 3) {
                    countNormalAfter++;
                } else if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                        false) == 4) {
                    countLowAfter++;
                } else if (GlucoseHelper.getGlucoseLevel(true, glucose.measurement,
                        false) == 5) {
                    countVeryLowAfter++;
                }
            }

        }

        BaseFragmentDagger_MembersInjector.logDebug("counts", "" + countVeryHigh + ", " + countHigh + ", "
                + countNormal + ", " + countLow + ", " + countVeryLow);

        if (totalTest != 0) {

            this.veryHighPercent = (countVeryHigh * 100.0f) / totalTest;
            this.highPercent = (countHigh * 100.0f) / totalTest;
            this.normalPercent = (countNormal * 100.0f) / totalTest;
            this.lowPercent = (countLow * 100.0f) / totalTest;
            this.veryLowPercent = (countVeryLow * 100.0f) / totalTest;
        }

        BaseFragmentDagger_MembersInjector.logDebug("countsPercentages", "" + veryHighPercent + ", " +
                highPercent + ", "
                + normalPercent + ", " + lowPercent + ", " + veryLowPercent);

        // Before and after percentages are shares of their own counts, not of totalTest: 2 high
        // readings among 4 before-meal readings gives 50.
        if (countBefore != 0) {
            this.veryHighPercentBefore = (countVeryHighBefore * 100.0f) / countBefore;
            this.highPercentBefore = (countHighBefore * 100.0f) / countBefore;
            this.normalPercentBefore = (countNormalBefore * 100.0f) / countBefore;
            this.lowPercentBefore = (countLowBefore * 100.0f) / countBefore;
            this.veryLowPercentBefore = (countVeryLowBefore * 100.0f) / countBefore;
        }

        if (countAfter != 0) {
            this.veryHighPercentAfter = (countVeryHighAfter * 100.0f) / countAfter;
            this.highPercentAfter = (countHighAfter * 100.0f) / countAfter;
            this.normalPercentAfter = (countNormalAfter * 100.0f) / countAfter;
            this.lowPercentAfter = (countLowAfter * 100.0f) / countAfter;
            this.veryLowPercentAfter = (countVeryLowAfter * 100.0f) / countAfter;
        }


        if (totalTest != 0) {
            // Math.ceil rounds any fraction up, so an exact 100.0 stays 100 but 100.01 becomes
            // 101.
            this.average = (int) Math.ceil((double) this.sumOfValues / totalTest);
        }
        if (countBefore != 0) {
            this.averageBefore = (int) Math.ceil((double) this.sumOfValuesBefore / countBefore);
        }
        if (countAfter != 0) {
            this.averageAfter = (int) Math.ceil((double) this.sumOfValuesAfter / countAfter);
        }

        // Each zero-count guard skips the division and leaves that average at 0.
        if (this.before_breakfat_count != 0)
            this.before_breakfast_avrg = (int) Math.ceil((double) this.before_breakfast_sum / before_breakfat_count);

        if (this.after_breakfast_count != 0)
            this.after_breakfast_avrg = (int) Math.ceil((double) this.after_breakfast_sum / after_breakfast_count);

        if (this.before_lunch_count != 0)
            this.before_lunch_avrg = (int) Math.ceil((double) this.before_lunch_sum / before_lunch_count);

        if (this.after_lunch_count != 0)
            this.after_lunch_avrg = (int) Math.ceil((double) this.after_lunch_sum / after_lunch_count);

        if (this.before_dinner_count != 0)
            this.before_dinner_avrg = (int) Math.ceil((double) this.before_dinner_sum / before_dinner_count);

        if (this.after_dinner_count != 0)
            this.after_dinner_avrg = (int) Math.ceil((double) this.after_dinner_sum / after_dinner_count);

        if (this.snacks_count != 0)
            this.snacks_avrg = (int) Math.ceil((double) this.snacks_sum / snacks_count);

        if (this.bedtime_count != 0)
            this.bedtime_avrg = (int) Math.ceil((double) this.bedtime_sum / bedtime_count);

        if (this.random_count != 0)
            this.random_avrg = (int) Math.ceil((double) this.random_sum / random_count);
    }

    /**
     * Formats the given Date into the date and time strings with DateUtils patterns; dateTime
     * itself is not changed here.
     */
    public void setDateAndTimeByTotalTime(Date date) {
        this.date = DateUtils.formatLocalized(date, "Default_yyyy-MM-dd");
        this.time = DateUtils.formatLocalized(date, "HH:mm:ss");
    }

    /**
     * Attribute names shared by the reader and the writer. Both compare the exact string, so
     * changing a value stops events that carry the old name from filling the matching field.
     */
    public static final class KEYS {
        //Possible Attribute keys
        public static final String KEY_MEASUREMENT = "Measurement";
        public static final String KEY_MEASUREMENT_CONTEXT = "MeasuremenContext";
        public static final String KEY_TOOK_ORAL_MEDS = "TookOralMeds";
        public static final String KEY_TOOK_INSULIN = "TookInsulin";
        public static final String KEY_EXERCISED = "Exercised";
        public static final String KEY_CARBS = "AmountOfCarbs";
        public static final String KEY_NOTES = "Notes";
        public static final String KEY_SOURCE = "Source";
    }

}

/*
 * Gson target for a step-count JSON response: hyphenated keys map through SerializedName to a
 * daily steps list and an intraday dataset, and a summary object holds a total step count.
 * fromJson parses with the CustomGsonBuilder.DATE_PARSING setup so that the date and time fields
 * arrive as Date values. The nested classes are plain holders with getters and setters and no
 * logic.
 */
package com.ixtevo.android.models.dalranex;

import com.google.gson.annotations.SerializedName;

import app.util.CommonHelper;

import java.util.Date;
import java.util.List;
import com.ixtevo.android.utilities.CustomGsonBuilder;

public class FitBitData {

    /**
     * The JSON key contains a hyphen, which a Java field name cannot, so it is mapped explicitly.
     */
    @SerializedName("activities-steps")
    public List<ActivitiesSteps> activitiesStepsList;

    @SerializedName("activities-steps-intraday")
    public ActivitiesStepsInterDay activitiesStepsInterDay;

    /**
     * With no SerializedName, Gson matches this private field by its own name, summary.
     */
    private Summary summary;

    public List<ActivitiesSteps> getActivitiesStepsList() {
        return activitiesStepsList;
    }

    public void setActivitiesStepsList(List<ActivitiesSteps> activitiesStepsList) {
        this.activitiesStepsList = activitiesStepsList;
    }

    public ActivitiesStepsInterDay getActivitiesStepsInterDay() {
        return activitiesStepsInterDay;
    }

    public void setActivitiesStepsInterDay(ActivitiesStepsInterDay activitiesStepsInterDay) {
        this.activitiesStepsInterDay = activitiesStepsInterDay;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    /**
     * Delegates to the shared Gson helper and casts its result; the date-parsing configuration
     * decides how the dateTime and time text becomes Date objects.
     */
    public static FitBitData fromJson(String jsonData){
        return (FitBitData) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, jsonData, FitBitData.class);
    }

    public static class ActivitiesSteps {
        public Date dateTime;
        /**
         * The daily step count is kept as text, unlike the int values in the intraday dataset.
         */
        public String value;

        public Date getDateTime() {
            return dateTime;
        }

        public void setDateTime(Date dateTime) {
            this.dateTime = dateTime;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    public static class ActivitiesStepsInterDay {
        /**
         * Each entry pairs a time with an int value; datasetInterval and datasetType describe the
         * series as a whole.
         */
        public List<FitBitItemMetaData> dataset;
        public int datasetInterval;
        public String datasetType;

        public List<FitBitItemMetaData> getDataset() {
            return dataset;
        }

        public void setDataset(List<FitBitItemMetaData> dataset) {
            this.dataset = dataset;
        }

        public int getDatasetInterval() {
            return datasetInterval;
        }

        public void setDatasetInterval(int datasetInterval) {
            this.datasetInterval = datasetInterval;
        }

        public String getDatasetType() {
            return datasetType;
        }

        public void setDatasetType(String datasetType) {
            this.datasetType = datasetType;
        }

    }

    public static class Summary {
        private int steps;

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

    }

    public static class FitBitItemMetaData {

        public Date time;
        public int value;

        public Date getTime() {
            return time;
        }

        public void setTime(Date time) {
            this.time = time;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }


}

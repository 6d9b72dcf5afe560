/*
 * Describes when and how much of a medication to take: the outer schedule carries dates and the
 * list of days or dates, and each ScheduleDetails entry is one dose time with its amount.
 * ScheduleDetails offers Gson conversions to and from JSON that log and swallow exceptions, and
 * getScheduleDateOrDays parses the comma-separated day or date list into integers.
 */
package com.ixtevo.android.models.medicine;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.CommonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class MedicationSchedule implements Serializable {

	private static final String TAG = MedicationSchedule.class.getSimpleName();

	public String scheduleID = "";
	public String medicationID = "";
	public int numberOfEventToSchedule;
	public int scheduleType;
	public ArrayList<Integer> scheduledDateOrDays;
	public ArrayList<ScheduleDetails> scheduleDetailses;
	public boolean isContinuous;
	public Date startDate;
	public Date endDate;
	public Date startDateTime;
	public Date endDateTime;
	public boolean isScheduleChanged = false;
	public boolean isStartDateChanged = false;
	public Date removeDateTime;


	public static class ScheduleDetails implements Serializable {
		public String detailID = "";
		public float unitToTake;
		public String scheduledTimes = "";
		public transient String scheduleDisplayTimes = ""; // Not serialized
		public boolean isActive;
		public int takenStatus;

		public ScheduleDetails() {
		}

		/**
		 * Returns null when parsing throws, after logging the exception, so callers must check for
		 * null.
		 */
		public static ScheduleDetails getScheduleDetails(String sJson) {
			Gson objGson = CommonHelper.createGson(988);
			ScheduleDetails scheduleDetails = null;
			try {
				scheduleDetails = objGson.fromJson(sJson, ScheduleDetails.class);
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException(TAG, ex);
			}

			return scheduleDetails;
		}

		/**
		 * Like getScheduleDetails, returns null on failure; the TypeToken keeps the element type
		 * so Gson builds ScheduleDetails objects rather than generic maps.
		 */
		public static ArrayList<ScheduleDetails> getScheduleDetailses(String sJson) {
			Gson objGson = CommonHelper.createGson(988);
			ArrayList<ScheduleDetails> scheduleDetailses = null;
			try {
				java.lang.reflect.Type collectionType = new TypeToken<ArrayList<ScheduleDetails>>() {
				}.getType();
				scheduleDetailses = objGson.fromJson(sJson, collectionType);
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException(TAG, ex);
			}

			return scheduleDetailses;
		}

		/**
		 * Returns an empty string, after logging, when serialization throws.
		 */
		public static String getScheduleDetailsesListString(ArrayList<ScheduleDetails> scheduleDetailses) {
			Gson objGson = CommonHelper.createGson(988);
			String jsonString = "";
			try {
				java.lang.reflect.Type collectionType = new TypeToken<ArrayList<ScheduleDetails>>() {
				}.getType();
				jsonString = objGson.toJson(scheduleDetailses, collectionType);
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException(TAG, ex);
			}

			return jsonString;
		}

		/**
		 * Builds its Gson through a CustomGsonBuilder instance instead of CommonHelper.createGson,
		 * passing the same argument.
		 */
		public String getGSon() {
			CustomGsonBuilder customGson = new CustomGsonBuilder();
			Gson objGson = customGson.createGson(988);

			return objGson.toJson(this);
		}
	}

	/**
	 * Skips empty entries, so "1,,3" gives [1, 3], and null or empty input gives an empty list.
	 * Integer.parseInt throws NumberFormatException on any other non-numeric entry, including one
	 * with a space such as "1, 3", and that exception is not caught here.
	 */
	public static ArrayList<Integer> getScheduleDateOrDays(String scheduleDateOrDays) {
		ArrayList<Integer> numDateOrDays = new ArrayList<>();
		if (UtilCommon.isNullOrEmpty(scheduleDateOrDays))
			return numDateOrDays;

		String[] arrDateOrDays = scheduleDateOrDays.split(",");
		for (int i = 0; i < arrDateOrDays.length; i++) {
			if (!UtilCommon.isNullOrEmpty(arrDateOrDays[i]))
				numDateOrDays.add(Integer.parseInt(arrDateOrDays[i]));
		}

		return numDateOrDays;
	}
}

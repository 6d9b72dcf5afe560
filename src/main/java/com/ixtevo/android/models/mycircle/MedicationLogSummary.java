/*
 * Turns a JSON array of medication log entries into four per-period summaries.
 * getMedicationLogSummary parses each entry into a MedicationTakenStatus and hands it to
 * addMedicationTakenStatusToList. That method converts the scheduled time to local time, asks
 * MedUtils for the period of day and routes the entry to the morning, noon, evening or night
 * MedTakenDayIntervalSummary. Each of those keeps the entries it received and counts them by taken
 * status, and callers read the results through the four getters.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicationLogSummary {

	private static final String TAG = MedicationLogSummary.class
			.getSimpleName();

	/**
	 * All four buckets are created up front, so the getters never return null even when no entry
	 * falls in a period.
	 */
	private MedTakenDayIntervalSummary morningMedTakenDayIntervalSummary = new MedTakenDayIntervalSummary();
	private MedTakenDayIntervalSummary noonMedTakenDayIntervalSummary = new MedTakenDayIntervalSummary();
	private MedTakenDayIntervalSummary eveningMedTakenDayIntervalSummary = new MedTakenDayIntervalSummary();
	private MedTakenDayIntervalSummary nightMedTakenDayIntervalSummary = new MedTakenDayIntervalSummary();

	public static MedicationLogSummary getMedicationLogSummary(
			String medicationLogsJsonStr) {
		MedicationLogSummary medicationLogSummary = new MedicationLogSummary();

		JSONArray jsonArray = null;

		// Null or blank input yields a summary with four empty buckets rather than null.
		if (!UtilCommon.isNullOrBlank(medicationLogsJsonStr)) {
			try {
				jsonArray = new JSONArray(medicationLogsJsonStr);
				JSONObject jsonObject = null;

				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);

					// getInt and getDouble require MedicationTakenStatus and MedicationUnitTaken;
					// if either is absent, the JSONException ends the whole loop, and entries
					// added before it stay in the summary.
					int takenStatus = jsonObject.getInt("MedicationTakenStatus");

					Date takenTimeLocal = null;
					if (jsonObject.has("MedicationTakenTime")) {
						takenTimeLocal = DateUtils.parseIsoDate(jsonObject
								.getString("MedicationTakenTime"));
						// Only the taken time is stored already converted to local time; the
						// scheduled time is stored as parsed and converted later, just for
						// bucketing.
						takenTimeLocal = DateUtils.toLocal(takenTimeLocal);
					}

					float takedUnit = (float) jsonObject
							.getDouble("MedicationUnitTaken");

					Date scheduledDateTime = null;
					if (jsonObject.has("MedicationScheduledDateTime")) {
						scheduledDateTime = DateUtils.parseIsoDate(jsonObject
								.getString("MedicationScheduledDateTime"));
					}

					MedicationTakenStatus medicationTakenStatus = new MedicationTakenStatus();
					medicationTakenStatus.takenStatus = takenStatus;
					medicationTakenStatus.takenTime = takenTimeLocal;
					medicationTakenStatus.unitTaken = takedUnit;
					medicationTakenStatus.scheduleDateTime = scheduledDateTime;

					medicationLogSummary
							.addMedicationTakenStatusToList(medicationTakenStatus);
				}

			} catch (JSONException e) {
				// The failure is logged as a warning and swallowed, so the caller gets a partly
				// filled summary instead of an exception.
				BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
			}
		}

		return medicationLogSummary;
	}

	/**
	 * Null entries, entries without a scheduled time and periods other than 1 to 4 are dropped
	 * without being stored or counted.
	 */
	public void addMedicationTakenStatusToList(
			MedicationTakenStatus medicationTakenStatus) {

		if (medicationTakenStatus != null) {
			Date scheduleDateTime = medicationTakenStatus.scheduleDateTime;

			if (scheduleDateTime != null) {
				// Only this local copy is converted; the entry's own scheduleDateTime field keeps
				// the unconverted value.
				scheduleDateTime = DateUtils.toLocal(scheduleDateTime);
				// 1 = morning, 2 = noon, 3 = evening, 4 = night
				int timeOfDayPeriod = MedUtils.getTimeOfDayPeriod(scheduleDateTime);

				if (timeOfDayPeriod == 1) {
					morningMedTakenDayIntervalSummary
							.addMedicationTakenStatusListAndMakeSummary(medicationTakenStatus);

				} else if (timeOfDayPeriod == 2) {
					noonMedTakenDayIntervalSummary
							.addMedicationTakenStatusListAndMakeSummary(medicationTakenStatus);

				} else if (timeOfDayPeriod == 3) {
					eveningMedTakenDayIntervalSummary
							.addMedicationTakenStatusListAndMakeSummary(medicationTakenStatus);

				} else if (timeOfDayPeriod == 4) {
					nightMedTakenDayIntervalSummary
							.addMedicationTakenStatusListAndMakeSummary(medicationTakenStatus);
				}
			}
		}
	}

	public MedTakenDayIntervalSummary getEveningMedTakenDayIntervalSummary() {
		return eveningMedTakenDayIntervalSummary;
	}

	public MedTakenDayIntervalSummary getMorningMedTakenDayIntervalSummary() {
		return morningMedTakenDayIntervalSummary;
	}

	public MedTakenDayIntervalSummary getNightMedTakenDayIntervalSummary() {
		return nightMedTakenDayIntervalSummary;
	}

	public MedTakenDayIntervalSummary getNoonMedTakenDayIntervalSummary() {
		return noonMedTakenDayIntervalSummary;
	}

	public static class MedTakenDayIntervalSummary {
		private List<MedicationTakenStatus> medicationTakenStatusList = new ArrayList<MedicationTakenStatus>();
		private int takenCount;
		private int skippedCount;
		private int missedCount;
		
		
		public void addMedicationTakenStatusListAndMakeSummary(
				MedicationTakenStatus medicationTakenStatus) {

			// Every entry is stored, but only statuses 3, 1 and 2 raise a counter. For example,
			// statuses 3, 3, 2 and 5 give a list of four with taken 2 and missed 1, while
			// getTotalCount returns 3.
			getMedicationTakenStatusList().add(medicationTakenStatus);

			int takenStatus = medicationTakenStatus.takenStatus;

			// 3 = taken, 1 = skipped, 2 = missed
			if (takenStatus == 3) {
				increaseTakenCount();

			} else if (takenStatus == 1) {
				increaseSkippedCount();

			} else if (takenStatus == 2) {
				increaseMissedCount();

			}
		}
		
		/**
		 * Returns the live list, so a caller's changes alter this summary without touching the
		 * counters.
		 */
		public List<MedicationTakenStatus> getMedicationTakenStatusList() {
			return medicationTakenStatusList;
		}

		public int getMissedCount() {
			return missedCount;
		}

		public int getSkippedCount() {
			return skippedCount;
		}

		public int getTakenCount() {
			return takenCount;
		}

		/**
		 * Sum of the three counters, which can be smaller than the list size.
		 */
		public int getTotalCount() {
			return getTakenCount() + getSkippedCount() + getMissedCount();
		}

		public void increaseMissedCount() {
			setMissedCount(getMissedCount() + 1);
		}

		public void increaseSkippedCount() {
			setSkippedCount(getSkippedCount() + 1);
		}

		public void increaseTakenCount() {
			setTakenCount(getTakenCount() + 1);
		}

		public void setMissedCount(int missedCount) {
			this.missedCount = missedCount;
		}

		public void setSkippedCount(int skippedCount) {
			this.skippedCount = skippedCount;
		}

		public void setTakenCount(int takenCount) {
			this.takenCount = takenCount;
		}
	}
}

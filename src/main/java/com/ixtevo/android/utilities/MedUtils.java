/*
 * Turns medication schedules into concrete dose dates and per-day dose lists, and drives alarm
 * scheduling. A schedule is read by scheduleType (1 daily, 2 day of week, 3 date of month, 4
 * interval, 5 as needed), together with scheduledDateOrDays, numberOfEventToSchedule and its
 * ScheduleDetails, each of which holds a time-of-day string. getDueMedicationModels loads a day's
 * medications and taken-status logs from DBHelperTallaVo, passes them through
 * getMedicationsForDate and getDetailsForDay, and keeps the doses that are late or due within 30
 * minutes. Several methods write into the Medication and ScheduleDetails objects they are given:
 * they replace a medication's detail list with the day's list and set each detail's takenStatus.
 * Several methods also use an end bound 100 years after the start of today when a schedule gives
 * no end.
 */
package com.ixtevo.android.utilities;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.MedicationSchedule.ScheduleDetails;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.utilities.managers.MedAlarmManager;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

public class MedUtils {

	/**
	 * Replaces the medication's own scheduleDetailses with the given day's list before adding it,
	 * so the Medication object in the caller's source list changes too. An empty list leaves the
	 * medication out and unchanged, which is how a day with no dose in its window drops that
	 * medication.
	 */
	public static void addScheduledMedication(
			ArrayList<Medication> sortedMedicationSchedule,
			Medication currentMedication, ArrayList<ScheduleDetails> details) {

		if (details.size() > 0) {
			currentMedication.medicationSchedule.scheduleDetailses = details;
			sortedMedicationSchedule.add(currentMedication);
		}
	}

	/**
	 * Returns true for a date-of-month schedule that lists a day of 29 or later and either is
	 * continuous or reaches a February while runningDueCal is stepped a month at a time up to
	 * endDateCal. The caller's runningDueCal is moved forward by this walk. Example: days [30],
	 * not continuous, running date in November and end in March: November, December and January
	 * fail, and the next step lands in February and returns true.
	 */
	public static boolean isEndOfMonthDue(MedicationSchedule schedule,
			Calendar runningDueCal, Calendar endDateCal) {

		boolean continuousType = schedule.isContinuous;
		// schedule by date of month
		if (schedule.scheduleType != 3) {
			return false;
		}

		boolean isEndOfMonthIncluded = false;
		ArrayList<Integer> monthDue = schedule.scheduledDateOrDays;
		for (Integer integer : monthDue) {
			if (integer >= 29) {
				isEndOfMonthIncluded = true;
				break;
			}
		}
		if (!isEndOfMonthIncluded) {
			return false;
		} else {
			if (continuousType) {
				return true;
			} else {
				while (runningDueCal.getTime().getTime() <= endDateCal.getTime().getTime()) {
					
					if (runningDueCal.get(Calendar.MONTH) == Calendar.FEBRUARY) {
						return true;
					}

					runningDueCal.add(Calendar.MONTH, 1);

				}
				return false;
			}
		}

	}

	/**
	 * Takes the date from runningDueDate and the hour, minute and AM/PM marker from cal, using the
	 * 12-hour HOUR field, so 2:15 PM in cal gives 2:15 PM on the due date; seconds and
	 * milliseconds stay as they were in runningDueDate.
	 */
	public static Calendar withTimeOfDay(Date runningDueDate, Calendar cal) {
		Calendar retVal = Calendar.getInstance();
		retVal.setTime(runningDueDate);
		retVal.set(Calendar.HOUR, cal.get(Calendar.HOUR));
		retVal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
		retVal.set(Calendar.AM_PM, cal.get(Calendar.AM_PM));
		return retVal;
	}

	/**
	 * Schedules daily alarms for the medications that getModifiedMedications returns up to a date
	 * 100 years ahead, skipping null entries, medications with alerts off and as-needed
	 * medications.
	 */
	public static void scheduleAlarms(Context context) {
		DBHelperTallaVo dbHelper = new DBHelperTallaVo(context);
		MedAlarmManager medAlarmManager = new MedAlarmManager();

		Calendar tCal = Calendar.getInstance();
		tCal.add(Calendar.YEAR, 100);
		Date loadToDate = tCal.getTime();

		String loadTodateString = DateUtils.formatLocalized(loadToDate, "Default_yyyy-MM-dd");
		ArrayList<Medication> allMedications = dbHelper.getModifiedMedications(loadTodateString);
		for (int i = 0; i < allMedications.size(); i++) {
			Medication currentMed = allMedications.get(i);
			if (currentMed != null) {
				if (currentMed.isAlertOn) {

					// as-needed medications get no alarms
					if (currentMed.medicationSchedule.scheduleType != 5) {
						medAlarmManager.scheduleDailyAlarms(context,
								currentMed);
					}
				}
			}

		}
	}

	/**
	 * Parses a time string with the Default_hh:mm a pattern key that the scheduledTimes values are
	 * read with elsewhere in this class.
	 */
	public static int parseTimeOfDay(String timeOfDay) {
		Date schTime = DateUtils.parseLocalized(timeOfDay, "Default_hh:mm a");
		return (int) schTime.getTime();
	}

	/**
	 * Joins the items with a comma and a space, so [a, b, c] gives "a, b, c"; an empty list gives
	 * null rather than an empty string.
	 */
	public static String joinStrings(ArrayList<String> strings) {
		if (strings.size() == 0) {
			return null;
		}
		StringBuilder toRet = new StringBuilder(strings.get(0));
		for (int i = 1; i < strings.size(); i++) {
			toRet.append(", ");
			toRet.append(strings.get(i));
		}
		return toRet.toString();
	}

	/**
	 * Joins the same way as joinStrings, but a null list also gives null; [1, 15] gives "1, 15".
	 */
	public static String joinIntegers(ArrayList<Integer> integers) {
		if (integers == null || integers.size() == 0) {
			return null;
		}
		StringBuilder toRet = new StringBuilder(integers.get(0).toString());
		for (int i = 1; i < integers.size(); i++) {
			toRet.append(", ");
			toRet.append(integers.get(i));
		}
		return toRet.toString();
	}

	/**
	 * Projects numberOfEventToSchedule days, intervals, weeks or months from startDateTime. It
	 * returns each dose time up to the end bound in loop order, which is not sorted (weekly dates
	 * are sorted).
	 */
	public static ArrayList<Date> getScheduledDates(MedicationSchedule schedule) {

		ArrayList<Date> scheduledDates = new ArrayList<Date>();

		Date startDate = schedule.startDateTime;

		// A removal date overrides the planned end date, so a stopped medication projects no doses
		// after its removal.
		Date endDate = schedule.removeDateTime != null ? schedule.removeDateTime
				: schedule.endDateTime;

		// A non-continuous schedule with neither date keeps endDate null, and every branch below
		// adds a date only when endDate is set, so such a schedule returns an empty list.
		if (endDate == null) {
			if (schedule.isContinuous) {
				Calendar endCal = DateUtils.getStartOfToday();
				endCal.add(Calendar.YEAR, 100);
				endDate = endCal.getTime();
			}
		}

		// numberOfEventToSchedule counts days for daily schedules, interval steps for interval
		// schedules, weeks for weekly ones and months for monthly ones; scheduleType 5 or any
		// other value matches no branch and returns an empty list.
		int numberOfEventsToProject = schedule.numberOfEventToSchedule;

		Calendar currentScheduleCal;
		int scheduleType = schedule.scheduleType;

		if (scheduleType == 1) { // daily schedule
			// get all schedules for a day
			ArrayList<ScheduleDetails> details = schedule.scheduleDetailses;

			for (int i = 0; i < numberOfEventsToProject; i++) {
				// put all details of the day
				for (int z = 0; z < details.size(); z++) {
					ScheduleDetails detail = details.get(z);
					currentScheduleCal = Calendar.getInstance();
					currentScheduleCal.setTime(startDate);
					DateUtils.setTimeOfDay(currentScheduleCal, detail.scheduledTimes);
					startDate = currentScheduleCal.getTime();
					// Doses after endDate are dropped, but the loop still runs all
					// numberOfEventsToProject iterations.
					if (endDate != null) {
						if (startDate.getTime() <= endDate.getTime()) {
							scheduledDates.add(startDate);
						}
					}
				}
				currentScheduleCal = Calendar.getInstance();
				currentScheduleCal.setTime(startDate);
				currentScheduleCal.add(Calendar.DAY_OF_MONTH, 1);
				startDate = currentScheduleCal.getTime();

			}

		} else if (scheduleType == 4) { // interval schedule
					ArrayList<ScheduleDetails> details = schedule.scheduleDetailses;
					for (int i = 0; i < numberOfEventsToProject; i++) {
						for (int z = 0; z < details.size(); z++) {
							ScheduleDetails detail = details.get(z);
							currentScheduleCal = Calendar.getInstance();
							currentScheduleCal.setTime(startDate);
							DateUtils.setTimeOfDay(currentScheduleCal, detail.scheduledTimes);
							startDate = currentScheduleCal.getTime();
							if (endDate != null) {
								if (startDate.getTime() <= endDate.getTime()) {
									scheduledDates.add(startDate);
								}
							}
						}

						// The interval in days is the first entry of scheduledDateOrDays, and the
						// step starts from the last detail's time. With interval 3 and a start on
						// the 1st, the doses fall on the 1st, 4th, 7th and so on.
						Integer intervalDays = schedule.scheduledDateOrDays.get(0);

						currentScheduleCal = Calendar.getInstance();
						currentScheduleCal.setTime(startDate);
						currentScheduleCal.add(Calendar.DAY_OF_YEAR, intervalDays.intValue());
						startDate = currentScheduleCal.getTime();
					}
				
			
		} else if (scheduleType == 2) { // by day of week

					for (int numberOfWeeks = 0; numberOfWeeks < numberOfEventsToProject; numberOfWeeks++) {

						// Each week handles the listed weekdays in list order, each placed at or
						// after weekStart. With weekStart on a Wednesday and days [2, 6]
						// (Calendar's Monday and Friday), Monday moves to the following Monday and
						// Friday stays in this week.
						ArrayList<Integer> days = schedule.scheduledDateOrDays;
						Date weekStart = startDate;

						Calendar currentWeekCal = Calendar.getInstance();
						for (int z = 0; z < days.size(); z++) {
							int dayName = days.get(z);

							currentWeekCal = Calendar.getInstance();
							currentWeekCal.setTime(weekStart);
							// Setting DAY_OF_WEEK stays in the calendar week of weekStart, so an
							// earlier weekday moves on one week to stay at or after it.
							currentWeekCal.set(Calendar.DAY_OF_WEEK, dayName);
							if (currentWeekCal.getTime().before(weekStart))
								currentWeekCal.add(Calendar.DAY_OF_MONTH, 7);
							startDate = currentWeekCal.getTime();
							// startDate then moves through each detail's time on that weekday, but
							// weekStart is kept, so later weekdays are still measured from the
							// week's start.
							ArrayList<ScheduleDetails> details = schedule.scheduleDetailses;
							for (int i = 0; i < details.size(); i++) {
								ScheduleDetails detail = details.get(i);
								currentScheduleCal = Calendar.getInstance();
								currentScheduleCal.setTime(startDate);
								DateUtils.setTimeOfDay(currentScheduleCal, detail.scheduledTimes);
								startDate = currentScheduleCal.getTime();
								if (endDate != null) {
									if (startDate.getTime() <= endDate.getTime()) {
										scheduledDates.add(startDate);
									}
								}
							}
						}

						// increment to next week
						currentScheduleCal = Calendar.getInstance();
						currentScheduleCal.setTime(weekStart);
						// The next week counts from this week's start, not from the last weekday
						// set.
						currentScheduleCal.add(Calendar.DAY_OF_MONTH, 7);
						startDate = currentScheduleCal.getTime();
					}
					// A weekday moved on one week comes after later weekdays of its week; keep the dates in order.
					Collections.sort(scheduledDates);
				
		} else if (scheduleType == 3) { // by date of month

					int numberOfMonths = numberOfEventsToProject;

					for (int months = 0; months < numberOfMonths; months++) {

						// The listed days are placed in monthStart's month in list order, each
						// with every detail time, and the month step below restarts from
						// monthStart.
						ArrayList<Integer> dates = schedule.scheduledDateOrDays;
						Date monthStart = startDate;

						Calendar currentMonthCal = Calendar.getInstance();
						for (int z = 0; z < dates.size(); z++) {
							int dateName = dates.get(z);

							currentMonthCal = Calendar.getInstance();
							currentMonthCal.setTime(monthStart);
							// A day beyond the month's length has no dose in that month, so 31 in
							// a 30-day month is skipped.
							if (dateName > currentMonthCal.getActualMaximum(Calendar.DAY_OF_MONTH))
								continue;
							currentMonthCal.set(Calendar.DAY_OF_MONTH, dateName);
							startDate = currentMonthCal.getTime();
							ArrayList<ScheduleDetails> details = schedule.scheduleDetailses;
							for (int i = 0; i < details.size(); i++) {
								ScheduleDetails detail = details.get(i);
								currentScheduleCal = Calendar.getInstance();
								currentScheduleCal.setTime(startDate);
								DateUtils.setTimeOfDay(currentScheduleCal, detail.scheduledTimes);
								startDate = currentScheduleCal.getTime();
								if (endDate != null) {
									if (startDate.getTime() <= endDate.getTime()) {
										scheduledDates.add(startDate);
									}
								}
							}
						}

						// increment to next month
						currentScheduleCal = Calendar.getInstance();
						currentScheduleCal.setTime(monthStart);
						// The next month counts from this month's start. Adding MONTH clamps to the
						// shorter month's length, so the 31st plus one month into February gives
						// the 28th or 29th.
						currentScheduleCal.add(Calendar.MONTH, 1);
						startDate = currentScheduleCal.getTime();
					}

				}

		return scheduledDates;
	}

	/**
	 * Projects all dose dates with getScheduledDates and keeps those at or after the start of
	 * endDate's day. When getUntakenDates is true, a date is kept only if its formatted time
	 * matches a detail's scheduledTimes and the stored status for that day, medication and detail
	 * is 0; otherwise every date in range is kept.
	 */
	public static ArrayList<Date> getUntakenDates(Context context,MedicationDataModel medDataModel, Date endDate, boolean getUntakenDates) {

		ArrayList<Date> toShowDates = new ArrayList<Date>();
		DBHelperTallaVo dbHelperTallaVo = new DBHelperTallaVo(context);
		ArrayList<Date> scheduledDates = getScheduledDates(medDataModel.medication.medicationSchedule);

		Calendar sCal = Calendar.getInstance();
		sCal.setTime(endDate);
		// Clearing to midnight keeps every dose on endDate's own day, not only those after its
		// time of day.
		sCal.set(Calendar.HOUR_OF_DAY, 0);
		sCal.set(Calendar.MINUTE, 0);
		sCal.set(Calendar.SECOND, 0);
		sCal.set(Calendar.MILLISECOND, 0);

		endDate = sCal.getTime();

		for (Date currentScheduledDate : scheduledDates) {
			if (endDate.getTime() <= currentScheduledDate.getTime()) {

				if (getUntakenDates) {
					for (ScheduleDetails details : medDataModel.medication.medicationSchedule.scheduleDetailses) {
						String localizedTime = DateUtils.formatLocalized(currentScheduledDate, "Default_hh:mm a");
						// A dose date is tied back to its detail only through the formatted time
						// string, so that text must equal scheduledTimes exactly.
						if (details.scheduledTimes.equals(localizedTime)) {
							String selectedLoggedDate = DateUtils.formatLocalized(currentScheduledDate, "Default_yyyy-MM-dd");

							MedicationTakenStatus t = dbHelperTallaVo.getTakenStatus(selectedLoggedDate,medDataModel.medication.medicationID,details.detailID);
							// 0: still due
							if (t.takenStatus == 0) {
								toShowDates.add(currentScheduledDate);
							}

						}
					}
				} else {
					toShowDates.add(currentScheduledDate);

				}

			}
		}

		return toShowDates;

	}

	/**
	 * Builds the list of a medication's doses for one day, with each detail's takenStatus read
	 * from the database. A dose counts if its time on that day lies inside a window that runs from
	 * the day's midnight, or from the exact start time on the start day, to the next midnight, or
	 * to the exact end time on the end day, with both ends inclusive. Example: with a start at
	 * 09:30 on that day and details at 08:00 and 10:00, only 10:00 is kept. Because the method is
	 * static synchronized, calls are serialized on the MedUtils class.
	 */
	public static synchronized ArrayList<ScheduleDetails> getDetailsForDateFromDb(DBHelperTallaVo dbHelperTallaVo, Medication med, Date date) {
		ArrayList<ScheduleDetails> modifiedSchedule = new ArrayList<ScheduleDetails>();

		Calendar currentDayCal = Calendar.getInstance();
		currentDayCal.setTime(date);
		DateUtils.clearTime(currentDayCal);

		Calendar startCal = Calendar.getInstance();
		startCal.setTime(date);
		DateUtils.clearTime(startCal);

		String startDateString = DateUtils.formatLocalized(med.medicationSchedule.startDateTime, "Default_yyyy-MM-dd");
		String currentDateString = DateUtils.formatLocalized(date, "Default_yyyy-MM-dd");

		// Start and end days are compared as formatted date strings, so the check is by local
		// calendar day only.
		if (startDateString.equals(currentDateString)) {
			startCal.setTime(med.medicationSchedule.startDateTime);
		}

		// endDate is removeDate if set, else endDate

		Date endDate = med.medicationSchedule.removeDateTime != null ? med.medicationSchedule.removeDateTime : med.medicationSchedule.endDateTime;
		// With no end or removal date the bound is 100 years away, which never matches the current
		// day string, so endCal stays at the next midnight.
		if (endDate == null) {
			Calendar defaultEndDate = DateUtils.getStartOfToday();
			defaultEndDate.add(Calendar.YEAR, 100);
			endDate = defaultEndDate.getTime();
		}

		Calendar endCal = Calendar.getInstance();
		endCal.setTime(date);
		DateUtils.clearTime(endCal);
		endCal.add(Calendar.DAY_OF_YEAR, 1);

		String endDateString = DateUtils.formatLocalized(endDate, "Default_yyyy-MM-dd");
		if (endDateString.equals(currentDateString)) {
			endCal.setTime(endDate);
		}

		for (int i = 0; i < med.medicationSchedule.scheduleDetailses.size(); i++) {
			ScheduleDetails details = med.medicationSchedule.scheduleDetailses.get(i);

			Calendar detailCal = Calendar.getInstance();
			// Only the hour and minute of the parsed time are copied onto the day, and seconds and
			// milliseconds are zeroed, so the window comparisons work to the minute.
			detailCal.setTime(DateUtils.parseLocalized(details.scheduledTimes, "Default_hh:mm a"));

			Calendar detailCurrentDay = (Calendar) currentDayCal.clone();
			detailCurrentDay.set(Calendar.HOUR_OF_DAY,detailCal.get(Calendar.HOUR_OF_DAY));
			detailCurrentDay.set(Calendar.MINUTE, detailCal.get(Calendar.MINUTE));
			detailCurrentDay.set(Calendar.SECOND, 0);
			detailCurrentDay.set(Calendar.MILLISECOND, 0);

			if (startCal.getTimeInMillis() <= detailCurrentDay.getTimeInMillis()) {
				if (detailCurrentDay.getTimeInMillis() <= endCal.getTimeInMillis()) {

					// this is the right date. Now get the take status

					String selectedLoggedDate = DateUtils.formatLocalized(date, "Default_yyyy-MM-dd");

					// The status is written into the ScheduleDetails object itself, which is the
					// same instance held in the medication's schedule, so later readers see the
					// status of the last day processed.
					int takeStatus = dbHelperTallaVo.getTakenDetailStatus(selectedLoggedDate, med.medicationID, details.detailID);
					
					// 4: deleted
					if (takeStatus != 4) {
						details.takenStatus = takeStatus;						
						modifiedSchedule.add(details);
					}
				}

			}

		}

		return modifiedSchedule;
	}

	/**
	 * Uses the same window and filtering as getDetailsForDateFromDb, but takes the status from the
	 * preloaded statuses list through findTakenStatus, so there is no query per detail and a
	 * detail with no matching log gets status 0.
	 */
	public static ArrayList<ScheduleDetails> getDetailsForDay(ArrayList<MedicationTakenStatus> statuses, Medication med, Date date) {
		ArrayList<ScheduleDetails> modifiedSchedule = new ArrayList<ScheduleDetails>();

		Calendar currentDayCal = Calendar.getInstance();
		currentDayCal.setTime(date);
		DateUtils.clearTime(currentDayCal);

		Calendar startCal = Calendar.getInstance();
		startCal.setTime(date);
		DateUtils.clearTime(startCal);

		String startDateString = DateUtils.formatLocalized(med.medicationSchedule.startDateTime, "Default_yyyy-MM-dd");
		String currentDateString = DateUtils.formatLocalized(date, "Default_yyyy-MM-dd");

		if (startDateString.equals(currentDateString)) {
			startCal.setTime(med.medicationSchedule.startDateTime);
		}

		// endDate is removeDate if set, else endDate

		Date endDate = med.medicationSchedule.removeDateTime != null ? med.medicationSchedule.removeDateTime : med.medicationSchedule.endDateTime;
		if (endDate == null) {
			Calendar defaultEndDate = DateUtils.getStartOfToday();
			defaultEndDate.add(Calendar.YEAR, 100);
			endDate = defaultEndDate.getTime();
		}

		Calendar endCal = Calendar.getInstance();
		endCal.setTime(date);
		DateUtils.clearTime(endCal);
		endCal.add(Calendar.DAY_OF_YEAR, 1);

		String endDateString = DateUtils.formatLocalized(endDate, "Default_yyyy-MM-dd");
		if (endDateString.equals(currentDateString)) {
			endCal.setTime(endDate);
		}

		for (int i = 0; i < med.medicationSchedule.scheduleDetailses.size(); i++) {
			ScheduleDetails details = med.medicationSchedule.scheduleDetailses
					.get(i);

			Calendar detailCal = Calendar.getInstance();
			detailCal.setTime(DateUtils.parseLocalized(details.scheduledTimes, "Default_hh:mm a"));

			Calendar detailCurrentDay = (Calendar) currentDayCal.clone();
			detailCurrentDay.set(Calendar.HOUR_OF_DAY,
					detailCal.get(Calendar.HOUR_OF_DAY));
			detailCurrentDay.set(Calendar.MINUTE, detailCal.get(Calendar.MINUTE));
			detailCurrentDay.set(Calendar.SECOND, 0);
			detailCurrentDay.set(Calendar.MILLISECOND, 0);

			if (startCal.getTimeInMillis() <= detailCurrentDay.getTimeInMillis()) {
				if (detailCurrentDay.getTimeInMillis() <= endCal.getTimeInMillis()) {

					// this is the right date. Now get the take status

					String selectedLoggedDate = DateUtils.formatLocalized(date, "Default_yyyy-MM-dd");

					int takeStatus = findTakenStatus(selectedLoggedDate,med.medicationID, details.detailID, statuses);
					
					// 4: deleted
					if (takeStatus != 4) {
						details.takenStatus = takeStatus;						
						modifiedSchedule.add(details);
					}
				}

			}

		}

		return modifiedSchedule;
	}

	/**
	 * Computes the date and time of the last projected dose of a non-continuous schedule from
	 * startDate, scheduleType, scheduledDateOrDays and numberOfEventToSchedule, then puts the time
	 * of the last ScheduleDetails entry on it. A null schedule and a continuous one both return
	 * null, as they have no last dose.
	 */
	public static Calendar getScheduleEndDate(MedicationSchedule sc) {
		if (sc == null)
			return null;

		boolean isCont = sc.isContinuous;

		Calendar endDateCal = null;
		if (isCont)// schedule with no end date
		{
			return null;
		}

		if (!isCont) {
			Calendar tempDate = Calendar.getInstance();

			int schType = sc.scheduleType;

			if (1 == schType) { // daily
				tempDate.setTime(sc.startDate);
				// Daily: the last of n consecutive days is startDate plus n - 1 days, so 5 events
				// from the 1st end on the 5th.
				tempDate.add(Calendar.DAY_OF_YEAR, sc.numberOfEventToSchedule - 1);
				DateUtils.clearTime(tempDate);

				endDateCal = tempDate;
			} else if (2 == schType
					|| 3 == schType) { // by day of week or by date of month

				// The code relies on scheduledDateOrDays being in ascending order. It finds the
				// first listed day at or after the start's weekday or day of month, and takes the
				// entry just before it, wrapping to the end of the list through
				// CommonHelper.getElementFromEnd, as the day of the final dose.
				ArrayList<Integer> sortedDOm = null;
				int currentDate = 0;
				boolean foundInCurrent = false;

				tempDate.setTime(sc.startDate);

				if (2 == schType) {
					sortedDOm = sc.scheduledDateOrDays;
					currentDate = tempDate.get(Calendar.DAY_OF_WEEK);
				} else {
					sortedDOm = sc.scheduledDateOrDays;
					currentDate = tempDate.get(Calendar.DAY_OF_MONTH);
				}

				int nextDate = 0;
				int indexOfNext = 0;
				for (indexOfNext = 0; indexOfNext < sortedDOm.size(); indexOfNext++) {
					nextDate = sortedDOm.get(indexOfNext);
					if (nextDate >= currentDate) {
						foundInCurrent = true;
						break;
					}
				}

				int diff = 0;
				if (!foundInCurrent) {
					nextDate = CommonHelper.getElementFromEnd(sortedDOm, 1).intValue();
					diff = nextDate - currentDate;
				} else {
					if (indexOfNext == 0)
						nextDate = CommonHelper.getElementFromEnd(sortedDOm, 1).intValue();
					else
						nextDate = sortedDOm.get(indexOfNext - 1);

					diff = nextDate - currentDate;
				}

				// Weekly example: with days [2, 6] and a Wednesday start (4), 6 is the first entry
				// at or after 4, so nextDate is 2 and diff is -2, which becomes 5 days to the
				// following Monday; with 2 events another 7 days are added, ending on the Monday
				// after that.
				if (2 == schType) {
					if (diff >= 0)
						tempDate.add(Calendar.DAY_OF_YEAR, diff);
					else
						tempDate.add(Calendar.DAY_OF_YEAR, diff + 7);

					// one week per further event
					tempDate.add(Calendar.DAY_OF_YEAR,
							(sc.numberOfEventToSchedule - 1) * 7);
				}
				// one month per further event
				else {

					// When no listed day lies at or after the start, or the first listed day does,
					// nextDate is taken with CommonHelper.getElementFromEnd. If that day exceeds
					// the current month's length, the date rolls into the next month by the
					// excess, so nextDate 31 in a 30-day month becomes the 1st of the following
					// month.
					if (!foundInCurrent || indexOfNext == 0) {
						int daysInCurrentMonth = tempDate
								.getActualMaximum(Calendar.DAY_OF_MONTH);

						if (daysInCurrentMonth < nextDate) {
							tempDate.add(Calendar.MONTH, 1);
							tempDate.set(Calendar.DAY_OF_MONTH, nextDate
									- daysInCurrentMonth);
						} else {
							if (!foundInCurrent)
								tempDate.add(Calendar.MONTH, 1);
							tempDate.set(Calendar.DAY_OF_MONTH, nextDate);
						}
					} else {
						// For dates [5, 20] and a start on the 10th, the first entry at or after
						// 10 is 20, so nextDate is 5 and the date moves to the 5th of next month.
						// With three events, two months are added and the day is then set to 20.
						tempDate.add(Calendar.MONTH, 1);
						tempDate.set(Calendar.DAY_OF_MONTH, nextDate);
					}

					// After the first target, one month is added for each further event and the
					// day is set to the last entry of the list, so that entry decides the final
					// day of the month.
					tempDate.add(Calendar.MONTH,
							sc.numberOfEventToSchedule - 1);
					tempDate.set(Calendar.DAY_OF_MONTH, sortedDOm
							.get(sortedDOm.size() - 1).intValue());
				}

				DateUtils.clearTime(tempDate);
				endDateCal = tempDate;
			} else if (4 == schType) { // interval
				tempDate.setTime(sc.startDate);
				int multiplierForTempDate = sc.numberOfEventToSchedule - 1;
				// Interval: the first entry is the gap in days, so 4 events every 3 days from the
				// 1st end on the 10th.
				int timesToRun = sc.scheduledDateOrDays.get(0);

				tempDate.add(Calendar.DAY_OF_YEAR,
						timesToRun * multiplierForTempDate);

				DateUtils.clearTime(tempDate);
				endDateCal = tempDate;
			}
		}

		// The end time comes from the last ScheduleDetails entry, so the detail list is expected
		// to be ordered by time for this to be the day's final dose.
		ScheduleDetails det = CommonHelper.getElementFromEnd(sc.scheduleDetailses, 1);

		Calendar cal = Calendar.getInstance();
		cal.setTime(DateUtils.parseLocalized(det.scheduledTimes, "Default_hh:mm a"));

		endDateCal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
		endDateCal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));

		BaseFragmentDagger_MembersInjector.logDebug("endDate",DateUtils.formatLocalized(endDateCal.getTime(), "Default_yyyy-MM-dd HH:mm:ss"));
		return endDateCal;
	}

	/**
	 * Returns startDate at the first detail's hour and minute, unless retrieveForToday and
	 * isWithMidnightTime are both set. In that case a start date of today gives the current moment
	 * moved to one minute before the first detail's time, and any other start date gives startDate
	 * at midnight. Example: a first detail at 8:00 AM and a start today give today at 7:59,
	 * keeping the current seconds.
	 */
	public static Calendar getScheduleStartTime(MedicationSchedule schedule,
			boolean retrieveForToday, boolean isWithMidnightTime) {

		if (schedule == null)
			return null;

		Calendar startTimeCal = Calendar.getInstance();

		startTimeCal.setTime(schedule.startDate);
		DateUtils.clearTime(startTimeCal);

		ScheduleDetails d = schedule.scheduleDetailses.get(0);

		Calendar tCal = Calendar.getInstance();
		tCal.setTime(DateUtils.parseLocalized(d.scheduledTimes, "Default_hh:mm a"));

		if (!retrieveForToday) {
			startTimeCal.set(Calendar.HOUR_OF_DAY, tCal.get(Calendar.HOUR_OF_DAY));
			startTimeCal.set(Calendar.MINUTE, tCal.get(Calendar.MINUTE));

		} else {
			if (isWithMidnightTime) {
				Calendar todayCal = Calendar.getInstance();
				String startDateString = DateUtils.formatLocalized(startTimeCal.getTime(), "Default_yyyy-MM-dd");
				String currentDateString = DateUtils.formatLocalized(todayCal.getTime(), "Default_yyyy-MM-dd");
				if (startDateString.equals(currentDateString)) {

					todayCal.set(Calendar.HOUR_OF_DAY, tCal.get(Calendar.HOUR_OF_DAY));
					todayCal.set(Calendar.MINUTE, tCal.get(Calendar.MINUTE));
					todayCal.add(Calendar.MINUTE, -1);
					return todayCal;
				}

			} else {
				startTimeCal.set(Calendar.HOUR_OF_DAY, tCal.get(Calendar.HOUR_OF_DAY));
				startTimeCal.set(Calendar.MINUTE, tCal.get(Calendar.MINUTE));
			}
		}

		return startTimeCal;
	}

	/**
	 * Scans the list in order and returns the status of the first log whose medication id, detail
	 * id and formatted day string all match, each compared with equals.
	 */
	public static int findTakenStatus(String selectedLoggedDate,
			String medicationID, String detailID,
			ArrayList<MedicationTakenStatus> takenStatuses) {

		for (MedicationTakenStatus takenStatus : takenStatuses) {
			if (takenStatus.medicationID.equals(medicationID)) {
				if (takenStatus.detailsID.equals(detailID)) {
					if (takenStatus.date.equals(selectedLoggedDate)) {
						return takenStatus.takenStatus;
					}
				}
			}

		}
		// no log found: still due
		return 0;
	}

	/**
	 * Selects the medications that have doses on the given date and fills each with that day's
	 * details from the database. A medication qualifies when startDate <= date <= its end, where
	 * the end is the removal day's midnight, 100 years ahead for continuous schedules, or endDate
	 * otherwise. The type then decides: daily always, interval on every interval-th day, weekly on
	 * a listed weekday, and monthly on a listed day of the month. Types other than these four,
	 * including as-needed, add nothing here.
	 */
	public static ArrayList<Medication> getMedicationsForDateFromDb(Date date, ArrayList<Medication> activeMedications, DBHelperTallaVo dbHelperTallaVo) {

		
		ArrayList<Medication> sortedMedicationSchedule = new ArrayList<Medication>();

		for (Medication medication : activeMedications) {

			long medicationScheduleStartInMillis = medication.medicationSchedule.startDate
					.getTime();

			long medicationScheduleEndInMillis;

			if (medication.medicationSchedule.removeDateTime != null) {
				Calendar removeCal = Calendar.getInstance();
				removeCal.setTime(medication.medicationSchedule.removeDateTime);
				// Cutting the removal time to midnight means a date at midnight of the removal day
				// still passes the <= test, while any later time on that day does not.
				DateUtils.clearTime(removeCal);
				medicationScheduleEndInMillis = removeCal.getTime().getTime();
			} else if (medication.medicationSchedule.isContinuous) {
				Calendar todayAdvanceCal = DateUtils.getStartOfToday();
				todayAdvanceCal.add(Calendar.YEAR, 100);
				medicationScheduleEndInMillis = todayAdvanceCal.getTime().getTime();
			} else
				medicationScheduleEndInMillis = medication.medicationSchedule.endDate.getTime();
			long selectedDate = date.getTime();

			if ((medicationScheduleStartInMillis) <= selectedDate) {

				if (selectedDate <= (medicationScheduleEndInMillis)) {

					if (medication.medicationSchedule.scheduleType == 1) { // daily

						// get all schedules for a day put in details array

						ArrayList<ScheduleDetails> details = getDetailsForDateFromDb(dbHelperTallaVo, medication, date);

						MedUtils.addScheduledMedication(sortedMedicationSchedule, medication, details);

					} else if (medication.medicationSchedule.scheduleType == 4) { // interval schedule

						// number of days passed from the start date

						int dcount = (int) ((selectedDate + TimeZone.getDefault().getOffset(selectedDate) - medicationScheduleStartInMillis - TimeZone.getDefault().getOffset(medicationScheduleStartInMillis)) / 86400000);


						// The zero check comes before the modulo below, which would otherwise
						// throw ArithmeticException for an interval of 0.
						if (medication.medicationSchedule.scheduledDateOrDays.get(0) == 0) // invalid
							continue;

						// dcount counts whole local calendar days since startDate. For a start at
						// midnight on the 1st, a date at midnight on the 7th and an interval of 3,
						// dcount is 6 and 6 % 3 = 0, so the dose is due.
						if (dcount == 0
								|| ((dcount % medication.medicationSchedule.scheduledDateOrDays
										.get(0)) == 0)) {

							ArrayList<ScheduleDetails> details = getDetailsForDateFromDb(dbHelperTallaVo, medication, date);

							MedUtils.addScheduledMedication(sortedMedicationSchedule, medication, details);
						}

					} else if (medication.medicationSchedule.scheduleType == 2) { // by day of week

						Calendar cal1 = Calendar.getInstance();
						cal1.setTime(date);

						int dname = cal1.get(Calendar.DAY_OF_WEEK);

						for (Integer dtTime : medication.medicationSchedule.scheduledDateOrDays) {

							// dtTime is unboxed for the comparison; Calendar.DAY_OF_WEEK runs from
							// Sunday as 1 to Saturday as 7, so the stored days are matched in that
							// numbering.
							if (dtTime == dname) {
								ArrayList<ScheduleDetails> details = getDetailsForDateFromDb(dbHelperTallaVo, medication, date);

								MedUtils.addScheduledMedication(sortedMedicationSchedule, medication, details);
							}

						}

					} else if (medication.medicationSchedule.scheduleType == 3) { // by date of month
						Calendar cal1 = Calendar.getInstance();
						cal1.setTime(date);

						int tdate = cal1.get(Calendar.DAY_OF_MONTH);

						for (Integer dtTime : medication.medicationSchedule.scheduledDateOrDays) {

							// A listed day beyond the month's length never equals DAY_OF_MONTH, so
							// 31 matches nothing in a 30-day month.
							if (dtTime == tdate) {
								ArrayList<ScheduleDetails> details = getDetailsForDateFromDb(dbHelperTallaVo, medication, date);

								MedUtils.addScheduledMedication(
										sortedMedicationSchedule, medication,
										details);
							}

						}

					}

				}
			}

		}


		return sortedMedicationSchedule;
	}

	/**
	 * Works in memory like getMedicationsForDateFromDb, with the same date range and type rules,
	 * but takes statuses from the preloaded list through getDetailsForDay. It also handles
	 * as-needed medications, whose details are built from that day's logs. A null medication list
	 * gives an empty result.
	 */
	public static ArrayList<Medication> getMedicationsForDate(Date date, ArrayList<Medication> activeMedications, ArrayList<MedicationTakenStatus> statuses) {
		ArrayList<Medication> toReturnMedications = new ArrayList<Medication>();

		if (activeMedications != null) {
			for (Medication medication : activeMedications) {

				// as-needed: build details from the logs of that day
				if (medication.medicationSchedule.scheduleType == 5) {
					// Each log for this medication on this day becomes one detail at its taken
					// time, with the logged unit and status 3, so an as-needed medication with no
					// log that day is left out.
					ArrayList<ScheduleDetails> scheduleDetailses = new ArrayList<ScheduleDetails>();
					for (MedicationTakenStatus medicationTakenStatus : statuses) {
						if (medicationTakenStatus.medicationID
								.equals(medication.medicationID)) {
							

							String logDate = DateUtils.formatLocalized(date, "Default_yyyy-MM-dd");

							if (medicationTakenStatus.date.equals(logDate)) {
								ScheduleDetails logDetails = new ScheduleDetails();
								logDetails.scheduledTimes = DateUtils.formatLocalized(medicationTakenStatus.takenTime, "Default_hh:mm a");
								logDetails.unitToTake = medicationTakenStatus.unitTaken;
								logDetails.isActive = true;
								// 3: taken on time
								logDetails.takenStatus = 3;
								scheduleDetailses.add(logDetails);
							}
						}
					}
					MedUtils.addScheduledMedication(toReturnMedications, medication, scheduleDetailses);
				}

				else {
					long medicationScheduleStartInMillis = medication.medicationSchedule.startDate.getTime();
					long medicationScheduleEndInMillis;

					if (medication.medicationSchedule.removeDateTime != null) {
						Calendar removeCal = Calendar.getInstance();
						removeCal.setTime(medication.medicationSchedule.removeDateTime);
						DateUtils.clearTime(removeCal);
						medicationScheduleEndInMillis = removeCal.getTime().getTime();
					} else if (medication.medicationSchedule.isContinuous) {
						Calendar todayAdvanceCal = DateUtils.getStartOfToday();
						todayAdvanceCal.add(Calendar.YEAR, 100);
						medicationScheduleEndInMillis = todayAdvanceCal.getTime().getTime();
					} else
						medicationScheduleEndInMillis = medication.medicationSchedule.endDate.getTime();
					long selectedDate = date.getTime();

					if ((medicationScheduleStartInMillis) <= selectedDate) {

						if (selectedDate <= (medicationScheduleEndInMillis)) {

							if (medication.medicationSchedule.scheduleType == 1) { // daily

								// get all schedules for a day put in details
								// array
								ArrayList<ScheduleDetails> details = getDetailsForDay(statuses, medication, date);
							
								MedUtils.addScheduledMedication(toReturnMedications, medication, details);

							} else if (medication.medicationSchedule.scheduleType == 4) { // interval schedule

								// number of days passed from the start date

								int dcount = (int) ((selectedDate + TimeZone.getDefault().getOffset(selectedDate) - medicationScheduleStartInMillis - TimeZone.getDefault().getOffset(medicationScheduleStartInMillis)) / 86400000);

								if (medication.medicationSchedule.scheduledDateOrDays.get(0) == 0) // invalid
									continue;

								if (dcount == 0
										|| ((dcount % medication.medicationSchedule.scheduledDateOrDays
												.get(0)) == 0)) {
									ArrayList<ScheduleDetails> details = getDetailsForDay(statuses, medication, date);
							
									MedUtils.addScheduledMedication(toReturnMedications, medication, details);
								}

							} else if (medication.medicationSchedule.scheduleType == 2) { // by day of week

								Calendar cal1 = Calendar.getInstance();
								cal1.setTime(date);

								int dname = cal1.get(Calendar.DAY_OF_WEEK);

								for (Integer dtTime : medication.medicationSchedule.scheduledDateOrDays) {

									if (dtTime == dname) {
										ArrayList<ScheduleDetails> details = getDetailsForDay(statuses, medication, date);
							
										MedUtils.addScheduledMedication(
												toReturnMedications, medication,
												details);
									}

								}

							} else if (medication.medicationSchedule.scheduleType == 3) { // by date of month
								Calendar cal1 = Calendar.getInstance();
								cal1.setTime(date);

								int tdate = cal1.get(Calendar.DAY_OF_MONTH);

								for (Integer dtTime : medication.medicationSchedule.scheduledDateOrDays) {

									if (dtTime == tdate) {
										ArrayList<ScheduleDetails> details = getDetailsForDay(statuses,medication, date);
									
										MedUtils.addScheduledMedication(toReturnMedications, medication, details);
									}

								}

							}
						}
					}
				}

			}

		}

		return toReturnMedications;

	}

	/**
	 * Collects the current profile's doses for the day of currentCal that are late or coming up:
	 * status 2 always, and status 0 when its time has passed or falls within the next 30 minutes.
	 * Medications come from getModifiedMedications with the following day's date, statuses come
	 * from getTakenStatuses for the day itself, and the two are matched in getMedicationsForDate.
	 * The result is sorted by dose time of day.
	 */
	public static ArrayList<MedicationDataModel> getDueMedicationModels(Context context, Calendar currentCal)
	{
		DBHelperTallaVo dbHelperTallaVo = new DBHelperTallaVo(context);
		// currentCal is the caller's own object and is set to midnight here, so the caller sees
		// the change.
		currentCal.set(Calendar.HOUR_OF_DAY, 0);
		currentCal.set(Calendar.MINUTE, 0); 
		 currentCal.set(Calendar.SECOND, 0); 
		 currentCal.set(Calendar.MILLISECOND, 0);
		 
		 Calendar prevDayCal = Calendar.getInstance();
		 prevDayCal.setTime(currentCal.getTime()); 
		 // Moves one day forward, so the medication query gets the day after currentCal.
		 prevDayCal.add(Calendar.DAY_OF_YEAR, 1);
		 
		 String dateToString = DateUtils.formatLocalized(prevDayCal.getTime(), "Default_yyyy-MM-dd");
		 
		 ArrayList<Medication> activeMedications =  dbHelperTallaVo.getModifiedMedications(dateToString);
				
		 String dateFromString = DateUtils.formatLocalized(currentCal.getTime(), "Default_yyyy-MM-dd");
					
		 ArrayList<MedicationTakenStatus> statuses = dbHelperTallaVo.getTakenStatuses(dateFromString);
		 
		 ArrayList<Medication> medSchedule = getMedicationsForDate(currentCal.getTime(), activeMedications, statuses);
		 
		 ArrayList<MedicationDataModel> dueMedicationModels = new ArrayList<MedicationDataModel>();
		 
		 for (int i = 0; i < medSchedule.size(); i++) {
				Medication currentMedication = medSchedule.get(i);
				// Only medications whose userID equals GlobalCache.CurrentProfileID are
				// considered; the others returned for the day are skipped.
				if (currentMedication.userID.equals(GlobalCache.CurrentProfileID))
				{
					ArrayList<ScheduleDetails> detailses = currentMedication.medicationSchedule.scheduleDetailses;
					if(detailses != null && detailses.size() != 0)
					{
						for (int j = 0; j < detailses.size(); j++) {
							ScheduleDetails details = detailses.get(j);
					
							// 2: taken late
							if(details.takenStatus == 2)
							{
								 MedicationDataModel model = new MedicationDataModel();
	        			    	 model.medication = currentMedication;
	        			    	 model.selectedDetail = details;
	        			    	 dueMedicationModels.add(model);
							}
							// 0: due
							else if (details.takenStatus == 0) {
								
								Calendar nowCal = Calendar.getInstance();
								// The dose time is rebuilt on the selected day from the formatted
								// day string plus scheduledTimes, so it is compared with the real
								// current moment and not only with the time of day.
								Date detailScheduleTime = CommonHelper.appendAndParseDate(new StringBuilder()
										.append(DateUtils.formatLocalized(currentCal.getTime(), "Default_yyyy-MM-dd")).append(" "), 
										details.scheduledTimes, "Default_yyyy-MM-dd hh:mm a");
								
								// medication is late, add to list
								if (nowCal.getTimeInMillis() > detailScheduleTime.getTime())
								{
									 MedicationDataModel model = new MedicationDataModel();
				        			 model.medication = currentMedication;
				        			 model.selectedDetail = details;
				        			 dueMedicationModels.add(model);
								}
								else 
								{
									Calendar plus30 = Calendar.getInstance();
									plus30.add(Calendar.MINUTE, 30);
									
									Date nowDate = nowCal.getTime();
									Date plus30Date = plus30.getTime();
									// Medication due time has not reached yet, check if it  due within 30 minutes from now, if yes add to list
									int nowCompare = nowDate.compareTo(detailScheduleTime);
									// nowCompare is -1 when the dose is still ahead, and the other
									// compare is at most 0 when the dose is no later than 30
									// minutes from now, so the product is non-negative for doses
									// due within the next 30 minutes. Example at 10:00: a 10:20
									// dose gives -1 times -1 = 1 and is kept, while a 10:45 dose
									// gives -1 times 1 = -1 and is dropped.
									if (detailScheduleTime.compareTo(plus30Date) * nowCompare >= 0) {
										MedicationDataModel model = new MedicationDataModel();
		        			    	 	model.medication = currentMedication;
		        			    	 	model.selectedDetail = details;
		        			    	 	dueMedicationModels.add(model);
									}
								}
								
							}
						}
					}
				}
			}
		  
		  // Sorting compares only the parsed time of day, so doses of different medications
		  // interleave by time, in the same order ScheduleComparator gives.
		  Collections.sort(dueMedicationModels, new Comparator() {  
			    public int compare(Object obj1, Object obj2) {  
			    	MedicationDataModel model1 = (MedicationDataModel) obj1;
			    	MedicationDataModel model2 = (MedicationDataModel) obj2;
			    	
			    	Date date1 =  DateUtils.parseLocalized(model1.selectedDetail.scheduledTimes, "Default_hh:mm a");
			    	Date date2 =  DateUtils.parseLocalized(model2.selectedDetail.scheduledTimes, "Default_hh:mm a");
			        return  date1.compareTo(date2); 
			    }  
			});

		return dueMedicationModels;
	}

	/**
	 * Type 1 maps to morning, 2 to noon and 3 to evening; every other value, including the 0 that
	 * getTimeOfDayPeriod can return, gets the night label.
	 */
	public static String getTimeOfDayLabel(Context context, int type) {
		if (type == 1) {
			return context.getResources().getString(R.string.str_morning);
		} else if (type == 2) {
			return context.getResources().getString(R.string.str_noon);
		} else if (type == 3) {
			return context.getResources().getString(R.string.str_evening);
		} else {
			return context.getResources().getString(R.string.str_night);
		}
	}

	public static int getDetailsTimeOfDay(ScheduleDetails details) {
		Date time = DateUtils.parseLocalized(details.scheduledTimes, "Default_hh:mm a");

		return getTimeOfDayPeriod(time);
	}

	/**
	 * Buckets the hour of day: 6 to 11 gives 1, 12 to 17 gives 2, 18 to 23 gives 3 and 0 to 5
	 * gives 4, so 5:59 AM is night and 6:00 PM is evening.
	 */
	public static int getTimeOfDayPeriod(Date time) {
		int mor = 1;
		int afterNoon = 2;
		int evening = 3;
		int night = 4;

		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(time);
		int hourOfDay = cal1.get(Calendar.HOUR_OF_DAY);
		
		if (hourOfDay >= 6 && hourOfDay < 12) { // morning starting at 6 AM
			return mor;
		} else if (hourOfDay >= 12 && hourOfDay < 18) { // afternoon from 12 noon to 6 pm
			return afterNoon;
		} else if (hourOfDay >= 18 && hourOfDay < 24) { // evening from 6 PM to midnight
			return evening;
		} else if (hourOfDay < 6) {
			return night;
		} else {
			return 0;
		}
	}

	/**
	 * Uses the same numbering as getTimeOfDayLabel, and every other value gets the night icon.
	 */
	public static int getTimeOfDayIcon(int type) {
		if (type == 1) {
			return R.drawable.morning_icon;
		} else if (type == 2) {
			return R.drawable.afternoon_icon;
		} else if (type == 3) {
			return R.drawable.evening_icon;
		} else {
			return R.drawable.night_icon;
		}
	}

	/**
	 * Day value d takes the name at index d - 1 of the Weeks string array. Names come out in array
	 * order, not in the order of days, so [4, 2] gives the names at indexes 1 and 3 in that order.
	 * Values outside the array's range add nothing.
	 */
	public static ArrayList<String> getWeekdayNames(Context context, ArrayList<Integer> days) {

		ArrayList<String> toReturn = new ArrayList<String>();
		String[] dayNames = context.getResources().getStringArray(R.array.Weeks);//array of name of week
		for (int i = 0; i < dayNames.length; i++) {
			for (int j = 0; j < days.size(); j++) {
				if (i+1 == days.get(j)) {
					toReturn.add(dayNames[i]);
				}
			}

		}

		return toReturn;

	}

	/**
	 * Treats a missing detail list on either side as a change. Otherwise it compares only
	 * scheduleType, the number of details and, position by position, each detail's time string and
	 * unitToTake, so the same times in another order count as different. Dates, days and event
	 * counts are not compared.
	 */
	public static boolean schedulesDiffer(MedicationSchedule schedule1, MedicationSchedule schedule2) {

		if (schedule1.scheduleDetailses == null || schedule2.scheduleDetailses == null) {
			return true;
		}

		boolean differs = false;

		if (schedule1.scheduleType != schedule2.scheduleType) {
			differs = true;
		} else {
			if (schedule1.scheduleDetailses.size() != schedule2.scheduleDetailses
					.size()) {
				differs = true;
			} else {
				for (int i = 0; i < schedule1.scheduleDetailses.size(); i++) {
					MedicationSchedule.ScheduleDetails d1 = schedule1.scheduleDetailses
							.get(i);
					MedicationSchedule.ScheduleDetails d2 = schedule2.scheduleDetailses
							.get(i);
					if (!d1.scheduledTimes.equals(d2.scheduledTimes)) {
						differs = true;
						break;
					}
					if (d1.unitToTake != d2.unitToTake) {
						differs = true;
						break;
					}

				}
			}
		}

		return differs;

	}

	/**
	 * A medication is active only if its isActive flag is set and its end lies after now; a
	 * continuous schedule ends at its removal date or never, and a non-continuous one ends at its
	 * removal date or, failing that, at its endDateTime.
	 */
	public static boolean isCurrentlyActive(Medication currentMed) {
		boolean isActive = false;
		// ended, not active, return
		if (currentMed.isActive) {

			Calendar currCal = Calendar.getInstance();
			Calendar endCal = Calendar.getInstance();

			if (currentMed.medicationSchedule.isContinuous) {
				if (currentMed.medicationSchedule.removeDateTime != null) {
					endCal.setTime(currentMed.medicationSchedule.removeDateTime);
					isActive = (endCal.getTime().getTime() > currCal.getTime()
							.getTime());

				} else
					isActive = true;
			} else {
				// end date is removedate if set, else enddate
				if (currentMed.medicationSchedule.removeDateTime != null) {
					endCal.setTime(currentMed.medicationSchedule.removeDateTime);

				} else if (currentMed.medicationSchedule.endDateTime != null) {
					endCal.setTime(currentMed.medicationSchedule.endDateTime);

				}
				isActive = (endCal.getTime().getTime() > currCal.getTime()
						.getTime());
			}
		}
		return isActive;

	}

	
	/**
	 * Works as an instance version of getDetailsForDay with the same window and status rules, and
	 * also logs the start, dose and end times of every detail. It needs a MedUtils object and
	 * synchronizes on that object, not on the class.
	 */
	public final synchronized ArrayList<ScheduleDetails> getDetailsForDayLogged(ArrayList<MedicationTakenStatus> statuses, Medication med, Date date) {
		ArrayList<ScheduleDetails> modifiedSchedule = new ArrayList<ScheduleDetails>();

		Calendar currentDayCal = Calendar.getInstance();
		currentDayCal.setTime(date);
		DateUtils.clearTime(currentDayCal);

		Calendar startCal = Calendar.getInstance();
		startCal.setTime(date);
		DateUtils.clearTime(startCal);

		String startDateString = DateUtils.formatLocalized(med.medicationSchedule.startDateTime, "Default_yyyy-MM-dd");
		String currentDateString = DateUtils.formatLocalized(date, "Default_yyyy-MM-dd");

		if (startDateString.equals(currentDateString)) {
			startCal.setTime(med.medicationSchedule.startDateTime);
		}

		// endDate is removeDate if set, else endDate

		Date endDate = med.medicationSchedule.removeDateTime != null ? med.medicationSchedule.removeDateTime : med.medicationSchedule.endDateTime;
		if (endDate == null) {
			Calendar defaultEndDate = DateUtils.getStartOfToday();
			defaultEndDate.add(Calendar.YEAR, 100);
			endDate = defaultEndDate.getTime();
		}

		Calendar endCal = Calendar.getInstance();
		endCal.setTime(date);
		DateUtils.clearTime(endCal);
		endCal.add(Calendar.DAY_OF_YEAR, 1);

		String endDateString = DateUtils.formatLocalized(endDate, "Default_yyyy-MM-dd");
		if (endDateString.equals(currentDateString)) {
			endCal.setTime(endDate);
		}

		for (int i = 0; i < med.medicationSchedule.scheduleDetailses.size(); i++) {
			ScheduleDetails details = med.medicationSchedule.scheduleDetailses.get(i);

			Calendar detailCal = Calendar.getInstance();
			detailCal.setTime(DateUtils.parseLocalized(details.scheduledTimes, "Default_hh:mm a"));

			Calendar detailCurrentDay = (Calendar) currentDayCal.clone();
			detailCurrentDay.set(Calendar.HOUR_OF_DAY,detailCal.get(Calendar.HOUR_OF_DAY));
			detailCurrentDay.set(Calendar.MINUTE, detailCal.get(Calendar.MINUTE));
			detailCurrentDay.set(Calendar.SECOND, 0);
			detailCurrentDay.set(Calendar.MILLISECOND, 0);

			BaseFragmentDagger_MembersInjector.logDebug("time",
							"s @"
									+ DateUtils.formatLocalized(startCal.getTime(),"Default_yyyy-MM-dd HH:mm:ss:sss") +" W @"
									+ DateUtils.formatLocalized(detailCurrentDay.getTime(),"Default_yyyy-MM-dd HH:mm:ss:sss") +" E @"
									+ DateUtils.formatLocalized(endCal.getTime(),"Default_yyyy-MM-dd HH:mm:ss:sss"));

			if (startCal.getTimeInMillis() <= detailCurrentDay.getTimeInMillis()) {
				if (detailCurrentDay.getTimeInMillis() <= endCal.getTimeInMillis()) {

					// this is the right date. Now get the take status

					String selectedLoggedDate = DateUtils.formatLocalized(date, "Default_yyyy-MM-dd");

					int takeStatus = findTakenStatus(selectedLoggedDate, med.medicationID, details.detailID, statuses);
					
				// 4: deleted
				if (takeStatus != 4 ) {
						details.takenStatus = takeStatus;						
						modifiedSchedule.add(details);
					}
				}

			}

		}

		return modifiedSchedule;
	}

	// Other names callers use for the helpers above.

	public static void refreshReminders(Context context) {
		scheduleAlarms(context);
	}

	public static Calendar getScheduleStartCalendar(MedicationSchedule schedule,
			boolean retrieveForToday, boolean isWithMidnightTime) {
		return getScheduleStartTime(schedule, retrieveForToday, isWithMidnightTime);
	}

	public static Calendar getScheduleEndCalendar(MedicationSchedule schedule) {
		return getScheduleEndDate(schedule);
	}

	/**
	 * Delegates to isEndOfMonthDue, so it also returns true for any continuous date-of-month
	 * schedule with a day from 29 on, and it moves runningDueCal forward.
	 */
	public static boolean containsLeapDay(MedicationSchedule schedule,
			Calendar runningDueCal, Calendar endDateCal) {
		return isEndOfMonthDue(schedule, runningDueCal, endDateCal);
	}

	public static int getScheduleSlot(ScheduleDetails details) {
		return getDetailsTimeOfDay(details);
	}

	public static String getScheduleSlotLabel(Context context, int type) {
		return getTimeOfDayLabel(context, type);
	}

	/** Orders medications by the time of day of their selected dose, earliest first. */
	public static class ScheduleComparator implements java.util.Comparator<MedicationDataModel> {
		@Override
		public int compare(MedicationDataModel first, MedicationDataModel second) {
			// Each comparison parses both time strings again, so sorting a list parses each time
			// several times.
			Date firstTime = DateUtils.parseLocalized(first.selectedDetail.scheduledTimes, "Default_hh:mm a");
			Date secondTime = DateUtils.parseLocalized(second.selectedDetail.scheduledTimes, "Default_hh:mm a");
			return firstTime.compareTo(secondTime);
		}
	}
}

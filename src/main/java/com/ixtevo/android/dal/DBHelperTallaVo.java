/*
 * Stores and reads medication data in the app's SQLite database: medication rows, per-dose taken
 * records, medicines, alert sounds and fam profiles. Nearly every data method first calls
 * openDatabase, which puts a writable or readable handle into the shared database field, then
 * queries or writes through that field and logs exceptions instead of throwing them. Medication
 * reads pair getMedicationColumns with readMedication, and taken-record reads pair
 * getTakenStatusColumns with readTakenStatus; each pair is tied by column position, so the two
 * halves must change together. The StalkedMed stock count is changed by several writers, some
 * setting an absolute value and some adding a delta in SQL. loadMedicationsInMemory fills a static
 * list that all instances share.
 */
package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.medicine.FragmentScheduledMedicationSectionList.MedSection;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.medicine.Fam;
import com.ixtevo.android.models.medicine.MedAlertSound;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationInstruction;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.models.medicine.Medicine;
import com.ixtevo.android.models.mycircle.FamTypes;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * One helper wraps a single DBCommon and the most recently opened SQLiteDatabase. The database
 * field is reassigned on every openDatabase call, and only getTakenStatuses and
 * getTakenDetailStatus are synchronized.
 */
public class DBHelperTallaVo {
	/**
	 * Set once in the constructor; it is the only source of both the readable and the writable
	 * handle.
	 */
	public final DBCommon dbCommon;
	public Context context;

	/**
	 * Written by openDatabase and read right after it by the query and write methods, so code that
	 * uses it directly must call openDatabase first.
	 */
	public SQLiteDatabase database;

	/**
	 * No database is opened here; the first data method opens it on demand.
	 */
	public DBHelperTallaVo(Context context) {
		this.dbCommon = DBCommon.getInstance(context);
		this.context = context;
	}

	/**
	 * Writes the flag as 1 or 0 on the row with this medID. It returns false only if the open
	 * fails or the update throws; the affected-row count is ignored, so an unknown medID still
	 * returns true.
	 */
	public boolean updateIsContinuous(String medID, boolean isContinuous) {
		if (!openDatabase("Writable")) {
			return false;
		}

		try {
			ContentValues values = new ContentValues();
			// The column is stored as an integer, and readMedication turns it back into a boolean
			// with a greater-than-zero test.
			values.put("IsContinuous", isContinuous ? 1 : 0);

			String whereClause = "MedicationID=?";
			String[] whereArgs = new String[] { medID };

			database.update("Medication", values, whereClause, whereArgs);
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
			return false;
		}
		// Logging has its own try so a logging failure cannot turn an update that already happened
		// into a false result.
		try {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox", "med is continuous updated @" + isContinuous);
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		}
		return true;
	}

	/**
	 * Sets the refill flag and the stock count in one update. When the flag is turned off the
	 * stock is written as 0 whatever stalkedMeds holds: isOn false with 12 stores 0, and isOn true
	 * with 12 stores 12. The result is true once update returns, whether or not a row matched.
	 */
	public boolean updateRefillNotification(String medicationID, boolean isOn, float stalkedMeds) {
		if (!openDatabase("Readable")) {
			return false;
		}

		try {
			ContentValues values = new ContentValues();
			values.put("IsRefillNotificationOn", isOn ? 1 : 0);
			values.put("StalkedMed", isOn ? stalkedMeds : 0);

			String whereClause = "MedicationID=?";
			String[] whereArgs = new String[] { medicationID };
			database.update("Medication", values, whereClause, whereArgs);
			return true;
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		}

		return false;
	}

	/**
	 * Adds quantity to the stock inside a single SQL statement, so the database does the read and
	 * the write together and no value read earlier in Java can go stale. Example: stock 3 with
	 * quantity -5 gives 0, and stock 3 with quantity 2 gives 5. Failures are only logged; the
	 * caller gets no result.
	 */
	public void adjustStalkedMed(String medicationID, float quantity) {
		if (!openDatabase("Writable")) {
			return;
		}

		try {
			//NOTE: A negative number can reduce the stalk count, but it can never go below 0
			String query = "UPDATE Medication SET StalkedMed = CASE WHEN ((StalkedMed + " + quantity + ") > 0) THEN (StalkedMed + " + quantity + ") ELSE  0 END";
			// Only rows with refill notification on are changed; rows with it off keep the value
			// that updateRefillNotification wrote.
			query += " WHERE MedicationID=? AND IsRefillNotificationOn=1";
			// Only the medication ID is a bound argument; quantity is inserted into the SQL text
			// as the float's string form.
			database.execSQL(query, new String[] { medicationID });
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		}
	}

	/**
	 * Inserts one taken-detail row and then may overwrite the medication's stock with an absolute
	 * value. insertOrThrow sends a constraint failure, such as a duplicate row, to the catch
	 * block, so the stock update is skipped in that case.
	 */
	public void insertTakenStatus(MedicationTakenStatus takenStatus, float stalk) {
		if (!openDatabase("Writable")) {
			return;
		}

		try {
			ContentValues values = new ContentValues();
			values.put("ID", takenStatus.id);
			values.put("MedicationID", takenStatus.medicationID);
			values.put("MedicationTakenDetailsID", takenStatus.detailsID);
			values.put("MedicationScheduleDate", takenStatus.date);
			// TakenTime uses the same pattern that readTakenStatus parses with; if one changes,
			// the other must change too.
			values.put("TakenTime",
					DateUtils.formatLocalized(takenStatus.takenTime, "Default_yyyy-MM-dd HH:mm:ss"));
			values.put("MedicationUnitTaken", takenStatus.unitTaken);
			values.put("MedicationTakenDetailStatus", takenStatus.takenStatus);
			database.insertOrThrow("MedicationTakenDetail", null, values);

			// A negative stalk means leave the stock alone, and zero is written as a real value:
			// stalk -1 skips the update, stalk 0 sets the stock to 0.
			if (stalk >= 0) {
				// The same ContentValues is reused. Without the clear, the Medication update would
				// also carry the taken-detail columns put above.
				values.clear();
				values.put("StalkedMed", stalk);
				String whereClause = "MedicationID=?";
				String[] whereArgs = new String[] { takenStatus.medicationID };
				database.update("Medication", values, whereClause, whereArgs);
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		}
	}

	/**
	 * Tries a plain insert first and falls back to updating the existing row by its ID.
	 */
	public boolean insertOrUpdateTakenStatus(MedicationTakenStatus takenStatus) {
		if (!openDatabase("Writable")) {
			return false;
		}

		try {
			ContentValues values = new ContentValues();
			values.put("ID", takenStatus.id);
			values.put("MedicationID", takenStatus.medicationID);
			values.put("MedicationTakenDetailsID", takenStatus.detailsID);
			values.put("MedicationScheduleDate", takenStatus.date);
			values.put("TakenTime",
					DateUtils.formatLocalized(takenStatus.takenTime, "Default_yyyy-MM-dd HH:mm:ss"));
			values.put("MedicationUnitTaken", takenStatus.unitTaken);
			values.put("MedicationTakenDetailStatus", takenStatus.takenStatus);

			// insertWithOnConflict returns the new row id. With CONFLICT_IGNORE, a conflicting row
			// gives -1 instead of an exception, and that -1 is what sends control into the update
			// branch.
			long result = database.insertWithOnConflict("MedicationTakenDetail", null, values, SQLiteDatabase.CONFLICT_IGNORE);
			if (result == -1) {//row already exists, so update it instead
				// The update matches on ID alone, while findTakenStatus and deleteTakenStatus
				// match on medication ID, details ID and date together.
				database.update("MedicationTakenDetail", values, "ID=?",
						new String[] { takenStatus.id });//don't worry, this won't update currentStalk / remaining quantity
				return true;
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		}

		return false;
	}

	/**
	 * Returns every Medication row whose MedReferenceID equals the template's medicationID, newest
	 * StartDate first. A NULL EndDate is reported as a date 100 years from now. The list is empty
	 * when the open fails, nothing matches, or the query throws.
	 */
	public ArrayList<Medication> getMedicationsByReference(Medication medTemplate) {
		ArrayList<Medication> medications = new ArrayList<>();
		Medication medication;

		// The default end date is computed before the query because getMedicationColumns puts it
		// into the SELECT expression.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, 100);
		String defaultEndDate = DateUtils.formatLocalized(cal.getTime(), "Default_yyyy-MM-dd");

		Cursor cursor = null;
		try {
			if (!openDatabase("Readable")) {
				return medications;
			}

			String selection = "MedReferenceID=?";
			String[] selectionArgs = { medTemplate.medicationID };

			// The column array's order is the index order readMedication relies on.
			cursor = database.query("Medication", getMedicationColumns(defaultEndDate), //
					selection, selectionArgs, null, null, //
					"StartDate DESC");

			// On a new cursor, moveToNext moves to the first row and returns false for an empty
			// result, so the do-while body runs only when a row exists.
			if (cursor != null && cursor.moveToNext()) {
				do {
					medication = readMedication(cursor);
					medications.add(medication);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return medications;
	}

	/**
	 * Static, so it is shared by all instances. It is null until the first load and is then
	 * replaced as a whole list, never changed in place here.
	 */
	public static ArrayList<Medication> medicationsInMemory;

	/**
	 * Loads all of one user's medications, newest StartDate first, into the static cache. The list
	 * is built locally and assigned at the end, so the field holds either the previous list or the
	 * new one. If the query throws partway through, the rows read so far are still assigned.
	 */
	public void loadMedicationsInMemory(String userID) {
		Calendar cal = Calendar.getInstance();
		// Clearing the time fields makes the default end date depend only on today's date: a call
		// at 08:00 or at 23:59 gives the same string, one year ahead.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.add(Calendar.YEAR, 1);//one year advance
		String defaultEndDate = DateUtils.formatLocalized(cal.getTime(), "Default_yyyy-MM-dd");

		ArrayList<Medication> localMedicationList = new ArrayList<Medication>();
		Medication medication;

		Cursor cursor = null;
		try {
			if (!openDatabase("Readable")) {
				// A failed open still replaces the cache, with an empty list, so older cached rows
				// are dropped.
				medicationsInMemory = localMedicationList;
				BaseFragmentDagger_MembersInjector.logInfo("DBHelperMedBox", "getAllMedicationInMemory med size - " + medicationsInMemory.size());
				return;
			}

			String selection = "UserID=?";
			String[] selectionArgs = { userID };

			cursor = database.query("Medication", getMedicationColumns(defaultEndDate), //
					selection, selectionArgs, null, null, //
					"StartDate DESC");

			if (cursor != null && cursor.moveToNext()) {
				do {
					medication = readMedication(cursor);
					localMedicationList.add(medication);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		medicationsInMemory = localMedicationList;
		BaseFragmentDagger_MembersInjector.logInfo("DBHelperMedBox", "getAllMedicationInMemory med size - " + medicationsInMemory.size());
	}

	/**
	 * Maps FamProfile rows for one profile that have Status 3 into Fam objects. The stored integer
	 * FamType is turned into a relation through FamTypes using this helper's context. Returns an
	 * empty list on failure.
	 */
	public List<Fam> getFamProfiles(String profileId) {
		List<Fam> famList = new ArrayList<>();

		if (!openDatabase("Readable")) {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox", "Could not open database");
			return famList;
		}

		Cursor cursor = null;
		try {
			String[] columns = { "FamProfileID", "FamID", "FamType", "FamName", "FamPhoto", "FamProfileColor" };
			String selection = "ProfileID=? AND Status=3";
			String[] selectionArgs = new String[] { profileId + "" };
			cursor = database.query("FamProfile", columns, selection, selectionArgs, null, null, null);

			if (cursor != null && cursor.moveToNext()) {
				Fam fam;
				do {
					fam = new Fam();
					// The indexes follow the order of the columns array above.
					fam.setId(cursor.getLong(0));
					fam.setFamID(cursor.getString(1));
					fam.setFamRelation(FamTypes.getFamRelation(context, cursor.getInt(2)));
					fam.setFamName(cursor.getString(3));
					fam.setFamPhoto(cursor.getString(4));
					fam.setFamColor(cursor.getInt(5));
					famList.add(fam);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return famList;
	}

	/**
	 * Returns the first MedicationSound row with this ID. It returns null when the open fails, no
	 * row matches, or the read throws.
	 */
	public MedAlertSound getMedicationSound(String medSoundId) {
		MedAlertSound medAlertSound = null;

		if (!openDatabase("Readable")) {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox", "Could not open database");
			return null;
		}

		Cursor cursor = null;
		try {
			String[] columns = { "MedSoundID", "MedSoundName", "MedSoundFileInfo", "MedSoundIsDefault" };
			String selection = "MedSoundID=?";
			String[] selectionArgs = new String[] { medSoundId + "" };
			cursor = database.query("MedicationSound", columns, selection, selectionArgs, null, null, null);

			if (cursor != null && cursor.moveToNext()) {
				medAlertSound = new MedAlertSound();
				medAlertSound.setID(cursor.getString(0));
				medAlertSound.setName(cursor.getString(1));
				medAlertSound.setFileInfo(cursor.getString(2));
				// The stored integer flag goes through UtilCommon.intToBool; insertMedicationSound
				// writes it as a boolean.
				medAlertSound.setDefault(UtilCommon.intToBool(cursor.getInt(3)));
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return medAlertSound;
	}

	/**
	 * Returns all taken records stored for one schedule date. The date is matched as an exact text
	 * value, so it must be formatted the same way it was stored. The synchronized lock is on this
	 * instance and blocks only the other synchronized method here.
	 */
	public synchronized ArrayList<MedicationTakenStatus> getTakenStatuses(String date) {
		ArrayList<MedicationTakenStatus> takenStatuses = new ArrayList<>();
		MedicationTakenStatus takenStatus;

		Cursor cursor = null;
		try {
			if (!openDatabase("Readable")) {
				return takenStatuses;
			}

			String[] columns = getTakenStatusColumns();
			String selection = "MedicationScheduleDate=?";
			String[] selectionArgs = { date };
			cursor = database.query("MedicationTakenDetail", columns, selection, selectionArgs, null, null, null);

			if (cursor != null && cursor.moveToNext()) {
				do {
					takenStatus = readTakenStatus(cursor);
					takenStatuses.add(takenStatus);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return takenStatuses;
	}

	/**
	 * Builds a Medication from the cursor's current row by fixed indexes 0 to 29, which must match
	 * getMedicationColumns. It does not move the cursor and catches nothing; errors reach the
	 * caller's catch block.
	 */
	public final Medication readMedication(Cursor cursor) {
		Medication medication;
		medication = new Medication();

		medication.medicationID = cursor.getString(0);

		// Only the medicine ID is set here; the brand name is filled in from index 18 further
		// down.
		Medicine medicine = new Medicine();
		medicine.setMedicineID(cursor.getString(1));
		medication.medicine = medicine;

		medication.medicationColor = cursor.getString(2);
		medication.medicationImage = cursor.getString(3);

		medication.medicationInstructions = MedicationInstruction.getInstructionList(cursor.getString(4));

		medication.doctorPrescribed = cursor.getString(5);
		medication.notes = cursor.getString(6);

		// The greater-than-zero test treats any positive stored integer as true.
		medication.isRefillNotificationOn = cursor.getInt(7) > 0;
		medication.currentStalk = cursor.getFloat(8);

		medication.isAlertOn = cursor.getInt(9) > 0;

		medication.medicationSchedule = new MedicationSchedule();
		medication.medicationSchedule.scheduleType = cursor.getInt(10);
		medication.medicationSchedule.scheduleDetailses = MedicationSchedule.ScheduleDetails.getScheduleDetailses(cursor.getString(11));
		medication.medicationSchedule.scheduledDateOrDays = MedicationSchedule.getScheduleDateOrDays(cursor.getString(12));
		medication.medicationSchedule.numberOfEventToSchedule = cursor.getInt(13);
		medication.medicationSchedule.startDate = DateUtils.parseLocalized(cursor.getString(14), "Default_yyyy-MM-dd");
		medication.medicationSchedule.endDate = DateUtils.parseLocalized(cursor.getString(15), "Default_yyyy-MM-dd");
		medication.medicationSchedule.isContinuous = cursor.getInt(16) > 0;

		medication.isActive = cursor.getInt(17) > 0;

		medication.medicine.setBrandName(cursor.getString(18));
		medication.medicineType = BaseFragmentDagger_MembersInjector.findMedicineType(cursor.getString(19));

		// FamIDs is stored as one comma-joined string. A NULL column leaves famIDsToNotify null,
		// and "a,b" becomes the list [a, b].
		String famIdsString = cursor.getString(20);
		ArrayList<String> famIds = null;

		if (famIdsString != null) {
			String delims = ",";
			String[] arr = famIdsString.split(delims);
			if (arr.length > 0) {
				famIds = new ArrayList<>(arr.length);
				Collections.addAll(famIds, arr);
			}
		}

		medication.famIDsToNotify = famIds;
		// Date-time columns use the longer pattern, which is the pattern insertMedication and
		// updateMedication write with.
		medication.medicationSchedule.endDateTime = DateUtils.parseLocalized(cursor.getString(21), "Default_yyyy-MM-dd HH:mm:ss:sss");
		medication.createdDateTime = DateUtils.parseLocalized(cursor.getString(22), "Default_yyyy-MM-dd HH:mm:ss:sss");
		medication.referenceID = cursor.getString(23);
		medication.medicationSchedule.startDateTime = DateUtils.parseLocalized(cursor.getString(24), "Default_yyyy-MM-dd HH:mm:ss:sss");
		medication.medicationSchedule.removeDateTime = DateUtils.parseLocalized(cursor.getString(25), "Default_yyyy-MM-dd HH:mm:ss:sss");
		medication.userID = cursor.getString(26);
		medication.removedDate = DateUtils.parseLocalized(cursor.getString(27), "Default_yyyy-MM-dd HH:mm:ss:sss");
		medication.alertSoundID = cursor.getString(28);
		medication.modifiedDateTime = DateUtils.parseLocalized(cursor.getString(29), "Default_yyyy-MM-dd HH:mm:ss:sss");

		return medication;
	}

	/**
	 * Reads one medication by ID, or null when the open fails, no row matches, or an error occurs.
	 * A NULL EndDate is replaced with a fixed far-future literal instead of a date computed from
	 * now.
	 */
	public Medication getMedication(String medID) {
		if (!openDatabase("Readable")) {
			return null;
		}

		Medication medication = null;

		Cursor cursor = null;
		try {
			String selection = "MedicationID=?";
			String[] selectionArgs = { medID };
			cursor = database.query("Medication", getMedicationColumns("2099-12-31"), selection, selectionArgs, null, null, null);

			if (cursor != null && cursor.moveToNext()) {
				medication = readMedication(cursor);
			}

		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return medication;
	}

	/**
	 * Returns the SELECT list in the index order readMedication expects. The EndDate entry is an
	 * SQL expression that returns defaultEndDate when the column is NULL and keeps the EndDate
	 * name through AS. defaultEndDate is pasted inside single quotes in the SQL, so it has to be
	 * plain date text.
	 */
	public final String[] getMedicationColumns(String defaultEndDate) {
		return new String[] { "MedicationID", "MedicineID", "MedicationColor", "MedicationImage",
				"Medication_Instruction_Ids", "DoctorPrescribed", "Notes",
				"IsRefillNotificationOn", "StalkedMed", "IsAlertOn",
				"ScheduleType", "ScheduleTimesAndDose", "ScheduleDatesDays",
				"NumberEventScheduled", "StartDate",
				"COALESCE(EndDate,'" + defaultEndDate + "') AS EndDate",
				"IsContinuous", "IsActive", "MedicineName", "MedicineTypeID",
				"FamIDs", "EndDateTime", "MedCreatedDateTime",
				"MedReferenceID", "StartDateTime", "MedRemovedDateTime",
				"UserID", "MedRemovedDateTime", "MedAlertID", "MedModifiedDateTime" };
	}

	/**
	 * Groups the user's medications, other than schedule type 5, by MedicineID. For each medicine
	 * it reports a row count and, from a correlated subquery, a count of active rows. An empty
	 * list comes back on failure.
	 */
	public ArrayList<MedSection> getMedSections(String userID) {
		ArrayList<MedSection> resultList = new ArrayList<>();
		MedSection medSection;

		Cursor cursor = null;
		try {
			if (!openDatabase("Readable")) {
				return resultList;
			}

			// The current time is formatted once, so every row in the subquery is compared against
			// the same instant.
			String sInfo = DateUtils.formatLocalized(Calendar.getInstance().getTime(), "Default_yyyy-MM-dd HH:mm:ss");

			// In SQLite, (ActiveCount > 0) evaluates to 1 or 0, so medicines with at least one
			// active row sort first, then by name. With active counts of 2 for one medicine and 0
			// for another, the medicine with 2 comes first.
			String sql = "SELECT " +
					"MedicineID, MedicineName, "
					+ "MedicineTypeID, MedicationColor, " +
					"Count(MedicineID) AS ScheduleCount, "
					+ "(select COUNT(*) from medication m where m.MedicineID=med.MedicineID"
					+ " and m.ScheduleType <> 5 and IsActive"
					+ "=1 and (IsContinuous=1"
					//scheduled events that are not removed yet
					+ " or (NumberEventScheduled>0 and MedRemovedDateTime <> '' and MedRemovedDateTime >= datetime('" + sInfo + "'))"
					//not removed, and the end date time has not passed yet
					+ " or (MedRemovedDateTime = '' and EndDateTime >= datetime('" + sInfo + "'))"
					+ ")) AS ActiveCount" +
					" FROM Medication med WHERE UserID=? and ScheduleType <> 5"
					+ " GROUP BY MedicineID ORDER BY (ActiveCount > 0) DESC, MedicineName ASC";

			// The whole SQL text, including the embedded time, is logged at debug level.
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox", sql);

			String[] selectionArgs = { userID };
			cursor = database.rawQuery(sql, selectionArgs);
			if (cursor != null && cursor.moveToNext()) {
				do {
					medSection = new MedSection();
					medSection.title = cursor.getString(0);
					medSection.subtitle = cursor.getString(1);
					medSection.time = cursor.getString(2);
					medSection.dose = cursor.getString(3);
					medSection.count = cursor.getInt(4);
					medSection.sectionId = cursor.getInt(5);
					resultList.add(medSection);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return resultList;
	}

	/**
	 * readTakenStatus reads by these positions, with ID last at index 6.
	 */
	public final String[] getTakenStatusColumns() {
		return new String[] {
				"MedicationID", "MedicationTakenDetailsID", "MedicationScheduleDate",
				"MedicationTakenDetailStatus", "MedicationUnitTaken", "TakenTime",
				"ID"
		};

	}

	/**
	 * Returns the stored status for one dose on one date. The result is 0 when the open fails, no
	 * row exists, or an error occurs, so callers cannot tell a missing row from a stored 0.
	 */
	public synchronized int getTakenDetailStatus(String date, String medID, String detailID) {
		if (!openDatabase("Readable")) {
			return 0;
		}

		int takenDetailStatus = 0;

		Cursor cursor = null;
		try {
			String[] columns = { "MedicationTakenDetailStatus" };
			String selection = "MedicationTakenDetailsID=? AND MedicationID=? AND "
					+ "MedicationScheduleDate=?";
			String[] selectionArgs = { detailID, medID, date };
			cursor = database.query("MedicationTakenDetail", columns, selection, selectionArgs, null, null, null);

			if (cursor != null && cursor.moveToNext()) {
				takenDetailStatus = cursor.getInt(0);
			}

		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return takenDetailStatus;
	}

	/**
	 * The ID at index 6 is read first because MedicationTakenStatus takes it as a constructor
	 * argument; the remaining fields are assigned afterwards.
	 */
	public final MedicationTakenStatus readTakenStatus(Cursor cursor) {
		MedicationTakenStatus takenStatus;
		takenStatus = new MedicationTakenStatus(cursor.getString(6));

		takenStatus.medicationID = cursor.getString(0);
		takenStatus.detailsID = cursor.getString(1);

		takenStatus.date = cursor.getString(2);

		takenStatus.takenStatus = cursor.getInt(3);
		takenStatus.unitTaken = cursor.getFloat(4);
		takenStatus.takenTime = DateUtils.parseLocalized(cursor.getString(5), "Default_yyyy-MM-dd HH:mm:ss");

		return takenStatus;
	}

	/**
	 * Never returns null. If no row is found, the open fails, or an error occurs, the caller gets
	 * the prefilled object with isDemoData true. A stored row replaces it entirely, with
	 * isDemoData set to false.
	 */
	public MedicationTakenStatus getTakenStatus(String date, String medicationID, String takenStatusDetailsID) {
		MedicationTakenStatus takenStatus = new MedicationTakenStatus();
		takenStatus.date = date;
		takenStatus.medicationID = medicationID;
		takenStatus.detailsID = takenStatusDetailsID;
		takenStatus.isDemoData = true;

		Cursor cursor = null;
		try {
			if (!openDatabase("Readable")) {
				return takenStatus;
			}

			String[] columns = getTakenStatusColumns();
			String selection = "MedicationTakenDetailsID=? AND MedicationID"
					+ "=? AND MedicationScheduleDate=?";
			String[] selectionArgs = { takenStatusDetailsID, medicationID, date };

			cursor = database.query("MedicationTakenDetail", columns, selection, selectionArgs, null, null, null);
			if (cursor != null && cursor.moveToNext()) {
				takenStatus = readTakenStatus(cursor);
				takenStatus.isDemoData = false;
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return takenStatus;
	}

	/**
	 * Returns the Medicine with this ID, or null when the open fails, there is no row, or an error
	 * occurs. MedicineInfoExists, CountryCode and UserDefined, which insertMedicine writes, are
	 * not read back here.
	 */
	public Medicine getMedicine(String medicineID) {
		Cursor cursor = null;
		try {
			if (!openDatabase("Readable")) {
				return null;
			}

			String[] columns = new String[] { "MedicineID", "MedicineName",
					"DrugName", "Manufacturer", "Composition",
					"Packaging", "MedicineInfo"

			};
			String selection = "MedicineID=?";
			String[] selectionArgs = { medicineID };
			cursor = database.query("Medicine", columns, selection, selectionArgs, null, null, null);
			if (cursor != null && cursor.moveToNext()) {
				Medicine medicine = new Medicine();
				medicine.setMedicineID(cursor.getString(0));
				medicine.setBrandName(cursor.getString(1));
				medicine.setDrugName(cursor.getString(2));
				medicine.setManufacturer(cursor.getString(3));
				medicine.setComposition(cursor.getString(4));
				medicine.setPackaging(cursor.getString(5));
				medicine.setMedicineInfo(cursor.getString(6));
				// Returning from inside the try still runs the finally block, so the cursor is
				// closed.
				return medicine;
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return null;
	}

	/**
	 * Does the same lookup as getTakenStatus but returns null instead of a placeholder when
	 * nothing is found.
	 */
	public MedicationTakenStatus findTakenStatus(String date, String medicationID, String takenStatusDetailsID) {
		Cursor cursor = null;
		try {
			if (!openDatabase("Readable")) {
				return null;
			}

			String[] columns = getTakenStatusColumns();
			String selection = "MedicationTakenDetailsID=? AND MedicationID"
					+ "=? AND MedicationScheduleDate=?";
			String[] selectionArgs = { takenStatusDetailsID, medicationID, date };
			cursor = database.query("MedicationTakenDetail", columns, selection, selectionArgs, null, null, null);
			if (cursor != null && cursor.moveToNext()) {
				return readTakenStatus(cursor);
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return null;
	}

	/**
	 * Returns the new row id, or -1 when the open fails or the insert fails or throws;
	 * SQLiteDatabase.insert itself returns -1 on failure instead of throwing.
	 */
	public long insertMedicationSound(MedAlertSound medicationSound) {
		if (!openDatabase("Writable")) {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox", "Could not open database");
			return -1l;
		}

		try {
			ContentValues values = new ContentValues();

			values.put("MedSoundID", medicationSound.getID());
			values.put("MedSoundName", medicationSound.getName());
			values.put("MedSoundFileInfo", medicationSound.getFileInfo());
			values.put("MedSoundIsDefault", medicationSound.isDefault());

			return database.insert("MedicationSound", null, values);
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		}

		return -1l;
	}

	/**
	 * Null medication or member ID returns -1 before any database work. medicine, medicineType and
	 * medicationSchedule are dereferenced without checks, so if one of them is null the exception
	 * is caught and logged and the method returns -1.
	 */
	public long insertMedication(String loggedinMemberID, Medication medication) {
		if (medication == null || loggedinMemberID == null) {
			return -1l;
		}

		if (!openDatabase("Writable")) {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox", "Could not open database");
			return -1l;
		}

		try {
			ContentValues values = new ContentValues();
			values.put("UserID", loggedinMemberID);
			values.put("MedicationID", medication.medicationID);
			values.put("MedicineID", medication.medicine.getMedicineID());
			values.put("MedicineName", medication.medicine.getBrandName());
			values.put("MedicineTypeID", medication.medicineType.medicineTypeID);
			values.put("MedicationColor", medication.medicationColor);
			values.put("MedicationImage", medication.medicationImage);
			values.put("Medication_Instruction_Ids", MedicationInstruction.getInstructionIDs(medication.medicationInstructions));
			values.put("DoctorPrescribed", medication.doctorPrescribed);
			values.put("Notes", medication.notes);
			values.put("IsRefillNotificationOn",
					UtilCommon.boolToInt(medication.isRefillNotificationOn));
			values.put("StalkedMed", medication.currentStalk);
			values.put("IsAlertOn", UtilCommon.boolToInt(medication.isAlertOn));
			values.put("ScheduleType", medication.medicationSchedule.scheduleType);
			values.put("ScheduleTimesAndDose",
					MedicationSchedule.ScheduleDetails.getScheduleDetailsesListString(medication.medicationSchedule.scheduleDetailses));
			values.put("ScheduleDatesDays",
					UtilCommon.joinIntegers(medication.medicationSchedule.scheduledDateOrDays, false));
			values.put("NumberEventScheduled", medication.medicationSchedule.numberOfEventToSchedule);
			values.put("StartDate",
					DateUtils.formatLocalized(medication.medicationSchedule.startDate, "Default_yyyy-MM-dd"));
			values.put("EndDate",
					DateUtils.formatLocalized(medication.medicationSchedule.endDate, "Default_yyyy-MM-dd"));
			values.put("IsContinuous",
					UtilCommon.boolToInt(medication.medicationSchedule.isContinuous));

			values.put("IsActive", UtilCommon.boolToInt(medication.isActive));
			values.put("FamIDs", Medication.getFamIDs(medication.famIDsToNotify));

			values.put("StartDateTime",
					DateUtils.formatLocalized(medication.medicationSchedule.startDateTime, "Default_yyyy-MM-dd HH:mm:ss:sss"));
			values.put("EndDateTime",
					DateUtils.formatLocalized(medication.medicationSchedule.endDateTime, "Default_yyyy-MM-dd HH:mm:ss:sss"));
			// The created time is set to the moment of insert, not taken from
			// medication.createdDateTime; updateMedication writes the model's value instead.
			values.put("MedCreatedDateTime",
					DateUtils.formatLocalized(Calendar.getInstance().getTime(), "Default_yyyy-MM-dd HH:mm:ss:sss"));
			values.put("MedReferenceID", medication.referenceID);
			values.put("MedAlertID", medication.alertSoundID);
			values.put("MedModifiedDateTime",
					DateUtils.formatLocalized(medication.modifiedDateTime, "Default_yyyy-MM-dd HH:mm:ss:sss"));
			values.put("MedRemovedDateTime",
					DateUtils.formatLocalized(medication.removedDate, "Default_yyyy-MM-dd HH:mm:ss:sss"));

			// The row id of the new row, or -1 if the insert failed.
			return database.insert("Medication", null, values);
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		}

		return -1l;
	}

	/**
	 * Returns the new row id, or -1 for a null medicine, a failed open, or a failed insert.
	 */
	public long insertMedicine(Medicine medicine) {
		if (medicine == null) {
			return -1l;
		}

		if (!openDatabase("Writable")) {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox", "Could not open database");
			return -1l;
		}

		try {
			ContentValues values = new ContentValues();
			values.put("MedicineID", medicine.getMedicineID());
			values.put("MedicineName", medicine.getBrandName());
			values.put("DrugName", medicine.getDrugName());
			values.put("Manufacturer", medicine.getManufacturer());
			values.put("Composition", medicine.getComposition());
			values.put("Packaging", medicine.getPackaging());
			values.put("MedicineInfoExists", UtilCommon.boolToInt(medicine.isMedicineInfoExists()));
			values.put("MedicineInfo", medicine.getMedicineInfo());
			values.put("CountryCode", medicine.getCountryCode());
			values.put("UserDefined", UtilCommon.boolToInt(medicine.isUserDefined()));
			return database.insert("Medicine", null, values);
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		}

		return -1l;
	}

	/**
	 * Any status other than the exact string "Writable" opens a readable handle. The handle goes
	 * into the shared database field, and false comes back only when getting it throws.
	 */
	public final boolean openDatabase(String databaseStatus) {
		try {
			if ("Writable".equals(databaseStatus)) {
				database = dbCommon.getWritableDatabase();
			} else {
				database = dbCommon.getReadableDatabase();
			}

			return true;
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
			return false;
		}
	}

	/**
	 * @param medicationTakenStatus
	 * @return whether the delete was a success or not
	 */
	public boolean deleteTakenStatus(MedicationTakenStatus medicationTakenStatus) {
		// Deletes the taken rows matching medication ID, details ID and date, then adds the units
		// that were taken back to the stock.
		if (!openDatabase("Writable")) {
			return false;
		}

		try {
			String whereClause = "MedicationID=? AND MedicationTakenDetailsID=? AND "
					+ "MedicationScheduleDate=?";
			String[] whereArgs = new String[] { medicationTakenStatus.medicationID, medicationTakenStatus.detailsID, medicationTakenStatus.date };
			int affectedRowCount = database.delete("MedicationTakenDetail", whereClause, whereArgs);

			// Adds the units back as a delta in SQL: stock 4 with unitTaken 1.5 becomes 5.5.
			// Unlike adjustStalkedMed, this does not check the refill flag.
			if (medicationTakenStatus.unitTaken > 0) {
				String query = "UPDATE Medication SET StalkedMed=StalkedMed"
						+ "+" + medicationTakenStatus.unitTaken + " WHERE MedicationID=?";
				database.execSQL(query, new String[] { medicationTakenStatus.medicationID });
			}

			// True when at least one taken row was deleted.
			return affectedRowCount > 0;
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		}
		return false;
	}

	/**
	 * Medications come back with the most recently modified first, and StartDate breaks ties.
	 */
	public ArrayList<Medication> getModifiedMedications(String useId) {
		ArrayList<Medication> medications = new ArrayList<>();
		Medication medication;

		String selection = "ScheduleType<>5";//as-needed medications are excluded
		String sortOrder = "MedModifiedDateTime DESC, StartDate DESC";

		Cursor cursor = null;
		try {
			if (!openDatabase("Readable")) {
				return medications;
			}

			cursor = database.query("Medication", getMedicationColumns(useId), //
					selection, null, null, null, //
					sortOrder);

			if (cursor != null && cursor.moveToNext()) {
				do {
					medication = readMedication(cursor);
					medications.add(medication);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return medications;
	}

	/**
	 * Returns the user's active type 5 medications, most recently created first, with NULL end
	 * dates replaced by the fixed far-future literal.
	 */
	public ArrayList<Medication> getAsNeededMedications(String userId) {
		ArrayList<Medication> asNeededMedications = new ArrayList<>();
		Medication medication;

		String selection = "IsActive=1 AND UserID=? AND ScheduleType=5";//we only need as needed
		String sortOrder = "MedCreatedDateTime DESC";
		String[] selectionArgs = { userId };

		Cursor cursor = null;
		try {
			if (!openDatabase("Readable")) {
				return asNeededMedications;
			}

			cursor = database.query("Medication", getMedicationColumns("2099-12-31"), //
					selection, selectionArgs, null, null, //
					sortOrder);

			if (cursor != null && cursor.moveToNext()) {
				do {
					medication = readMedication(cursor);
					asNeededMedications.add(medication);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return asNeededMedications;
	}

	/**
	 * Returns the number of rows updated, which is 0 when no sound has this ID, or -1 when the
	 * open fails or an error occurs.
	 */
	public long updateMedicationSound(MedAlertSound medicationSound) {
		if (!openDatabase("Writable")) {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox", "Could not open database");
			return -1l;
		}

		try {
			ContentValues values = new ContentValues();

			values.put("MedSoundID", medicationSound.getID());
			values.put("MedSoundName", medicationSound.getName());
			values.put("MedSoundFileInfo", medicationSound.getFileInfo());
			values.put("MedSoundIsDefault", medicationSound.isDefault());

			String whereClause = "MedSoundID=?";
			String[] whereArgs = { medicationSound.getID() };

			return database.update("MedicationSound", values, whereClause, whereArgs);
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		}

		return -1l;
	}

	/**
	 * Overwrites every column of the row with this medicationID, including UserID. Returns the
	 * number of rows updated, so 0 means no such row, and -1 means null input, a failed open, or
	 * an error.
	 */
	public long updateMedication(String loggedinMemberID, Medication medication) {
		if (medication == null || loggedinMemberID == null) {
			return -1l;
		}

		if (!openDatabase("Writable")) {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox", "Could not open database");
			return -1l;
		}

		try {
			ContentValues values = new ContentValues();
			values.put("UserID", loggedinMemberID);
			values.put("MedicationID", medication.medicationID);
			values.put("MedicineID", medication.medicine.getMedicineID());
			values.put("MedicineName", medication.medicine.getBrandName());
			values.put("MedicineTypeID", medication.medicineType.medicineTypeID);
			values.put("MedicationColor", medication.medicationColor);
			values.put("MedicationImage", medication.medicationImage);
			values.put("Medication_Instruction_Ids", MedicationInstruction.getInstructionIDs(medication.medicationInstructions));
			values.put("DoctorPrescribed", medication.doctorPrescribed);
			values.put("Notes", medication.notes);
			values.put("IsRefillNotificationOn",
					UtilCommon.boolToInt(medication.isRefillNotificationOn));
			values.put("StalkedMed", medication.currentStalk);
			values.put("IsAlertOn", UtilCommon.boolToInt(medication.isAlertOn));

			values.put("ScheduleType", medication.medicationSchedule.scheduleType);
			values.put("ScheduleTimesAndDose",
					MedicationSchedule.ScheduleDetails.getScheduleDetailsesListString(medication.medicationSchedule.scheduleDetailses));
			values.put("ScheduleDatesDays",
					UtilCommon.joinIntegers(medication.medicationSchedule.scheduledDateOrDays, false));
			values.put("NumberEventScheduled", medication.medicationSchedule.numberOfEventToSchedule);
			values.put("StartDate",
					DateUtils.formatLocalized(medication.medicationSchedule.startDate, "Default_yyyy-MM-dd"));
			values.put("EndDate",
					DateUtils.formatLocalized(medication.medicationSchedule.endDate, "Default_yyyy-MM-dd"));
			values.put("IsContinuous",
					UtilCommon.boolToInt(medication.medicationSchedule.isContinuous));

			values.put("IsActive", UtilCommon.boolToInt(medication.isActive));
			values.put("FamIDs", Medication.getFamIDs(medication.famIDsToNotify));

			values.put("StartDateTime",
					DateUtils.formatLocalized(medication.medicationSchedule.startDateTime,
							"Default_yyyy-MM-dd HH:mm:ss:sss"));
			values.put("EndDateTime",
					DateUtils.formatLocalized(medication.medicationSchedule.endDateTime,
							"Default_yyyy-MM-dd HH:mm:ss:sss"));
			// Writes back the model's own created time, so a Medication read through
			// readMedication keeps its original creation stamp.
			values.put("MedCreatedDateTime",
					DateUtils.formatLocalized(medication.createdDateTime,
							"Default_yyyy-MM-dd HH:mm:ss:sss"));
			values.put("MedReferenceID", medication.referenceID);
			values.put("MedAlertID", medication.alertSoundID);
			values.put("MedModifiedDateTime",
					DateUtils.formatLocalized(medication.modifiedDateTime, "Default_yyyy-MM-dd HH:mm:ss:sss"));
			values.put("MedRemovedDateTime",
					DateUtils.formatLocalized(medication.removedDate, "Default_yyyy-MM-dd HH:mm:ss:sss"));

			// Logs the schedule fields being written, formatted with the same patterns as the
			// stored values.
			BaseFragmentDagger_MembersInjector.logDebug("DB medication update", "ins ids : "
					+ MedicationInstruction.getInstructionIDs(medication.medicationInstructions)
					+ "\ndates days : "
					+ UtilCommon.joinIntegers(medication.medicationSchedule.scheduledDateOrDays, false)
					+ "\nnumber of event scheduled : " + medication.medicationSchedule.numberOfEventToSchedule
					+ "\nstart date : "
					+ DateUtils.formatLocalized(medication.medicationSchedule.startDate, "Default_yyyy-MM-dd")
					+ "\nstart date time: "
					+ DateUtils.formatLocalized(medication.medicationSchedule.startDateTime,
							"Default_yyyy-MM-dd HH:mm:ss:sss")
					+ "\nend date time: "
					+ DateUtils.formatLocalized(medication.medicationSchedule.endDateTime,
							"Default_yyyy-MM-dd HH:mm:ss:sss")
					+ "\nend date :" + DateUtils.formatLocalized(medication.medicationSchedule.endDate, "Default_yyyy-MM-dd"));

			String whereClause = "MedicationID=?";
			String[] whereArgs = { medication.medicationID };

			// medicationID is both written and used in the WHERE clause, so the key value does not
			// change.
			return database.update("Medication", values, whereClause, whereArgs);
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e);
		}

		return -1l;
	}
}

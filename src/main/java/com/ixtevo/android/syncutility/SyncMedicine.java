/*
 * Handles server responses for medicine sync actions and reports whether each succeeded. On
 * success, each of three actions is handed to a new background thread that writes into local
 * SQLite tables, and the caller gets 1. On failure the SyncData gets the response code, message
 * and priority 2, and the caller gets 2. GetAllMedicine upserts a page of the medicine catalogue
 * and queues the next page while rows remain. SyncGetAllMedications stores medications, adds any
 * medicine not yet stored and sets alarms. SyncGetAllMedicationLogs turns event attributes into
 * taken-status rows. Each thread ends by refreshing the medicine widgets.
 */
package com.ixtevo.android.syncutility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.EntitiesLight;
import com.ixtevo.android.models.common.EntityLight;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.models.medicine.Medicine;
import com.ixtevo.android.models.medicine.Medicines;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.MedAlarmManager;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.UUID;

public class SyncMedicine {
	/**
	 * Returns 1 as soon as the worker thread has started, not when it finishes, so 1 does not mean
	 * the rows are stored. A successful action with no branch below also returns 1 and does no
	 * local work.
	 */
	public static int handleMedicineSync(final Context context, SyncData syncData, final String json) {
		Common common = Common.getObjectFromJson(json);
		final String action = syncData.type;
		if (common.isSuccess()) {
			if (action.equals("GetAllMedicine")) {
				final SearchParameterLight searchInfo = new SearchParameterLight();
				searchInfo.setJSon(syncData.data);
				// Takes characters 12 to 14 of the filter string so that the next page request
				// repeats the same filter value. A filter shorter than 15 characters throws here,
				// before any thread starts.
				final String letter = searchInfo.getFq_String().substring(12, 15);

				Thread th = new Thread(new Runnable() {
					@Override
					public void run() {
						Context context2 = IxteVoApplication.Companion.getAppContext();
						DBHelperTallaVo dbHelper = new DBHelperTallaVo(context2);
						Medicines objMedicines = new Medicines();
						objMedicines.setJSon(json);
						int medCount = objMedicines.getLiMedicineInfo().size();
						if (medCount > 0) {
							boolean result = false;
							synchronized (dbHelper) {
								if (dbHelper.openDatabase("Writable")) { // open database
									String medName = "";
									SQLiteStatement stmt = null;
									try {
										// Compiled once and rebound for each row. With INSERT OR
										// REPLACE, a row that clashes on a unique key replaces the
										// stored one instead of failing. Android's bindString
										// throws on a null value, so one medicine with a null
										// field aborts and rolls back the whole batch.
										stmt = dbHelper.database.compileStatement("INSERT OR REPLACE INTO Medicine (MedicineID,MedicineName,DrugName,Manufacturer,Composition,Packaging,MedicineInfoExists,MedicineInfo,CountryCode,UserDefined) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");

										// All rows share one transaction, so the page is committed
										// whole or not at all.
										dbHelper.database.beginTransaction();

										for (Medicine medicine : objMedicines.getLiMedicineInfo()) {
											// Kept outside the loop so the catch can log which
											// medicine was being written when the error occurred.
											medName = "ID: " + medicine.getMedicineID() + " Brand:" + medicine.getBrandName();
											stmt.clearBindings();

											stmt.bindString(1, medicine.getMedicineID());
											stmt.bindString(2, medicine.getBrandName());
											stmt.bindString(3, medicine.getDrugName());
											stmt.bindString(4, medicine.getManufacturer());
											stmt.bindString(5, medicine.getComposition());
											stmt.bindString(6, medicine.getPackaging());
											stmt.bindLong(7, UtilCommon.boolToInt(medicine.isMedicineInfoExists()));
											stmt.bindString(8, medicine.getMedicineInfo());
											stmt.bindString(9, medicine.getCountryCode());
											stmt.bindLong(10, UtilCommon.boolToInt(medicine.isUserDefined()));

											stmt.execute();
										}
										dbHelper.database.setTransactionSuccessful();
										// Set only after every row has executed, so a partial
										// batch never triggers a request for the next page.
										result = true;
									} catch (Exception e) {
										BaseFragmentDagger_MembersInjector.logDebug(SyncMedicine.class.getSimpleName(), "Error: " + e.getMessage() + ">" + medName);
									} finally {
										try {
											// Commits if setTransactionSuccessful was reached and
											// rolls back otherwise. It is wrapped so that a
											// failure here still lets the statement close.
											dbHelper.database.endTransaction();
										} catch (Exception ignored) {
										}
										if (stmt != null) {
											stmt.close();
										}
									}
								} 
							} 
							if (result) {
								// Example: Start_Rows 0 plus 500 rows fetched gives 500. With a
								// TotalCount of 1200, the next request starts at row 500. Paging
								// stops once the sum reaches TotalCount.
								long totalRows = searchInfo.getStart_Rows() + medCount;
								if (totalRows < objMedicines.getTotalCount()) {
									// No follow-up page is queued when there is no current
									// profile, because the search needs its profile ID.
									Profile currentProfile = GlobalCache.getInstance(context).getCurrentProfile();
									if (currentProfile != null) {
										SearchParameterLight searchParams = MedicineBoxAPIHelper.buildMedicationSearch(currentProfile.getProfileID(), letter, totalRows, 20000);
										// The next page goes into the sync table and sync is
										// restarted, so paging continues one response at a time
										// through this same method.
										SyncManager.getInstance(IxteVoApplication.Companion.getAppContext()).addToSyncTable("GetAllMedicine", searchParams.getJSon(), 5);
										SyncManager.getInstance(IxteVoApplication.Companion.getAppContext()).startSync();
									}
								}
							}
						}
						// Runs even when the list was empty or the write failed.
						MedWidgetsConstants.updateWidgets(context);
					}
				});
				th.start();
			} else if ("SyncGetAllMedications".equals(action)) {
				Thread th = new Thread(new Runnable() {
					@Override
					public void run() {
						EntitiesLight objEntities = new EntitiesLight();
						objEntities.setJSon(json);
						// A null or empty entity list skips all database work, but the widgets are
						// still refreshed.
						if (objEntities.getLightEntitieList() != null && objEntities.getLightEntitieList().size() > 0) {
							Context context2 = IxteVoApplication.Companion.getAppContext();
							DBHelperTallaVo dbHelper = new DBHelperTallaVo(context2);

							ArrayList<Medication> medications = new ArrayList<Medication>();

							for (EntityLight entity : objEntities.getLightEntitieList()) {
								Medication myMedication = MedicineBoxAPIHelper.medicationFromEntity(entity);
								
								// Entities without a medicine or a medication ID are dropped
								// entirely: they are not saved and get no alarm.
								if (myMedication.medicine != null && !UtilCommon.isNullOrBlank(myMedication.medicationID)) {
									if (!UtilCommon.isNullOrBlank(myMedication.medicationImage)) {
										// Replaces the stored image value with the absolute path
										// of the matching local file.
										myMedication.medicationImage = FileUtils.getImageFile(context, myMedication.medicationImage).getAbsolutePath();
									}
									// Medications without an end date are treated as continuous
									if (myMedication.medicationSchedule.endDateTime == null) {
										myMedication.medicationSchedule.isContinuous = true;
									}
									
									// Queued for saving before the medicine lookup, so the
									// medication is kept even if that lookup fails.
									medications.add(myMedication);

									boolean foundMedicine = false;
									Medicine myMedicine = myMedication.medicine;
									// If the database cannot be opened, or the query throws,
									// foundMedicine stays false and the medicine is inserted
									// anyway.
									if (dbHelper.openDatabase("Readable")) {
										Cursor cur = null;
										try {
											final String[] columnArgs = {myMedicine.getMedicineID()};
											// COUNT(*) always yields one row, so any value above
											// zero means the medicine is already stored.
											cur = dbHelper.database.rawQuery("SELECT COUNT(*) FROM Medicine WHERE MedicineID=?", columnArgs);
											if (cur != null && cur.moveToFirst()) {
												if (cur.getLong(0) > 0) {
													foundMedicine = true;
												}
											}
										} catch (Exception ex) {
											BaseFragmentDagger_MembersInjector.logDebug(SyncMedicine.class.getSimpleName(), "Error: " + ex.getMessage());
										} finally {
											if (cur != null && !cur.isClosed()) {
												cur.close();
											}
										}
									}

									if (!foundMedicine) {
										BaseFragmentDagger_MembersInjector.logDebug("SyncMedicine", String.format("Id: %s - Brand name: %s is not the in the database, so inserting it.", myMedication.medicine.getMedicineID(), myMedication.medicine.getBrandName()));
										dbHelper.insertMedicine(myMedication.medicine);
									}
								}
							}
							BaseFragmentDagger_MembersInjector.logDebug("SyncMedicine", "Medications size : " + medications.size());

							//-----Now save the medications and schedule times---------------
							MedAlarmManager medAlarmManager = new MedAlarmManager();
							// Runs only after every missing medicine has been inserted, so each
							// medication is saved after its medicine row was written.
							for (Medication medication : medications) {
								dbHelper.insertMedication(medication.userID, medication);
								if (medication.isAlertOn) {
									// Alarms are set only for medications with alerts on, and not
									// for scheduleType 5. All other medications are saved without
									// alarms.
									if (medication.medicationSchedule.scheduleType != 5) {
										medAlarmManager.scheduleDailyAlarms(IxteVoApplication.Companion.getAppContext(), medication);
									}
								}
							}
						}
						MedWidgetsConstants.updateWidgets(context);
					}
				});
				th.start();
			} else if ("SyncGetAllMedicationLogs".equals(action)) {
				Thread th = new Thread(new Runnable() {
					@Override
					public void run() {
						EventsLight objEvents = EventsLight.fromJson(json);
						if (objEvents.getLightEventList() != null && objEvents.getLightEventList().size() > 0) {
							ArrayList<MedicationTakenStatus> medTakenList = new ArrayList<MedicationTakenStatus>();
							for (EventLight event : objEvents.getLightEventList()) {
								MedicationTakenStatus medStatus = new MedicationTakenStatus();
								medStatus.id = event.getEventID();

								// Attributes are matched by exact name, and any other name is
								// ignored. A missing attribute leaves the field at its default, so
								// a missing detail ID stays null until the write loop fills it.
								for (AttributeData attrib : event.getAttributes()) {
									if (attrib.getName().equals("MedicationTakenDetailID")) {
										medStatus.detailsID = attrib.getValue();
									} else if (attrib.getName().equals("MedicationID")) {
										medStatus.medicationID = attrib.getValue();
									} else if (attrib.getName().equals("MedicationTakenStatus")) {
										try {
											// Parsed as a float and truncated, so "2.0" gives 2
											// and "1.9" gives 1. Text that is not a number gives
											// 0.
											medStatus.takenStatus = (int) Float.parseFloat(attrib.getValue());
										} catch (NumberFormatException e) {
											BaseFragmentDagger_MembersInjector.logWarn("Ex", "error : " + e.getMessage());
											medStatus.takenStatus = 0;
										}
									} else if (attrib.getName().equals("MedicationScheduledDate")) {
										// Stored as a localized yyyy-MM-dd string of the time
										// converted to local time.
										medStatus.date = DateUtils.formatLocalized(DateUtils.toLocal(DateUtils.parseIsoDate(attrib.getValue())), "Default_yyyy-MM-dd");
									} else if (attrib.getName().equals("MedicationScheduledDateTime")) {
										medStatus.scheduleDateTime = DateUtils.toLocal(DateUtils.parseIsoDate(attrib.getValue()));
									} else if (attrib.getName().equals("MedicationScheduledDateTimeLocal")) {
										// Unlike the other dates, this value is parsed without the
										// local-time conversion.
										medStatus.scheduleDateTimeLocal = DateUtils.parseIsoDate(attrib.getValue());
									} else if (attrib.getName().equals("MedicationTakenTime")) {
										// A blank taken time is kept as null.
										if (!UtilCommon.isNullOrBlank(attrib.getValue())) {
											medStatus.takenTime = DateUtils.toLocal(DateUtils.parseIsoDate(attrib.getValue()));
										} else {
											medStatus.takenTime = null;
										}
									} else if (attrib.getName().equals("MedicationUnitTaken")) {
										try {
											medStatus.unitTaken = Float.parseFloat(attrib.getValue());
										} catch (NumberFormatException e) {
											BaseFragmentDagger_MembersInjector.logWarn("Ex", "error : " + e.getMessage());
											medStatus.unitTaken = 0;
										}
									}
								}
								medTakenList.add(medStatus);
							}

							boolean result = false;
							// Uses the helper from DBCommon rather than the DBHelperTallaVo used
							// by the other two branches.
							SQLiteOpenHelper dbHelper = DBCommon.getMedBoxHelper(IxteVoApplication.Companion.getAppContext());
							SQLiteDatabase db = null;
							try {
								// If opening fails, db stays null, nothing is written and result
								// stays false.
								db = dbHelper.getWritableDatabase();
							} catch (Exception ex) {
								BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", ex);
							}

							if (db != null) {
								SQLiteStatement stmt = null;
								try {
									stmt = db.compileStatement("INSERT OR REPLACE INTO MedicationTakenDetail (ID,MedicationID,MedicationTakenDetailsID,MedicationScheduleDate,MedicationTakenDetailStatus,MedicationUnitTaken,TakenTime) VALUES(?,?,?,?,?,?,?);");

									db.beginTransaction();

									for (MedicationTakenStatus medStatus : medTakenList) {
										stmt.clearBindings();
										// Gives each row a random ID when the event had no detail
										// ID, so that binding column 3 does not fail on null.
										if (medStatus.detailsID == null) {
											medStatus.detailsID = UUID.randomUUID().toString();
										}
										// A null id, medicationID or date makes bindString throw,
										// which rolls back every row in this batch.
										stmt.bindString(1, medStatus.id);
										stmt.bindString(2, medStatus.medicationID);
										stmt.bindString(3, medStatus.detailsID);
										stmt.bindString(4, medStatus.date);
										stmt.bindLong(5, medStatus.takenStatus);
										stmt.bindDouble(6, medStatus.unitTaken);
										stmt.bindString(7, DateUtils.formatLocalized(medStatus.takenTime, "Default_yyyy-MM-dd HH:mm:ss"));
										BaseFragmentDagger_MembersInjector.logDebug("SyncMedicine", "medStatus : " + medStatus.id);
										stmt.execute();
									}
									db.setTransactionSuccessful();

									result = true;
								} catch (Exception e) {
									BaseFragmentDagger_MembersInjector.logDebug(SyncMedicine.class.getSimpleName(), "AddAllMedicationTakenStatus: " + e.getMessage());
								} finally {
									try {
										// Commits or rolls back the batch. The try lets the
										// statement close even if this call fails.
										db.endTransaction();
									} catch (Exception ignored) {
									}
									if (stmt != null) {
										stmt.close();
									}
								}
							}

							if (result) {
								BaseFragmentDagger_MembersInjector.logDebug("SyncMedicine", "Medication Taken Status Saved: " + medTakenList.size());
							}
						} else {
							BaseFragmentDagger_MembersInjector.logDebug("SyncMedicine", "No medication taken status found");
						}
						MedWidgetsConstants.updateWidgets(context);
					}
				});
				th.start();
			}
			// Logged for every successful action, before any worker thread has finished.
			CommonHelper.logConcat(action, " -> is synced", "SyncMedicine");
			return 1;
		} 
		// On failure, the response code goes into retryCount and the message into extraInfo, and
		// the entry drops to priority 2.
		syncData.retryCount = common.getResponseCode();
		syncData.extraInfo = common.getMessage();
		syncData.priority = 2;
		return 2;
	}
	
	/**
	 * Returns true only for these eight exact, case-sensitive names, and false for null or blank
	 * input. Only three of them get local processing in handleMedicineSync.
	 */
	public static boolean isMedicineAction(String action) {
		boolean flag = false;
		if (!UtilCommon.isNullOrBlank(action)) {
			if ("GetAllMedicine".equals(action)) {
				flag = true;
			} else if ("SaveMedicationEntityLight".equals(action)) {
				flag = true;
			} else if ("SyncSaveMissedMedication".equals(action)) {
				flag = true;
			} else if ("PostMedicationTakenStatus".equals(action)) {
				flag = true;
			} else if ("DeleteMedicatinTakenStatus".equals(action)) {
				flag = true;
			} else if ("POSTMedicineSaveEntityLight".equals(action)) {
				flag = true;
			} else if ("SyncGetAllMedicationLogs".equals(action)) {
				flag = true;
			} else if ("SyncGetAllMedications".equals(action)) {
				flag = true;
			}
		}
		
		return flag;
	}
}

/*
 * Stores and reads user profiles in the local SQLite "Profile" table, and finds the most recent
 * login through the "ProfileLoginData" table. Each operation first calls openDatabase, which
 * points the shared db field at a writable or readable handle from dbHelper, then queries or
 * writes through that field. Inserts write every column, while the update methods go through
 * buildContentValues, which only includes fields that carry a value, so unset columns keep their
 * stored data. Reads request columns in the fixed order of getProfileColumns, and readProfile maps
 * them back by index, so those two methods must change together; RSA key lists live in one Gson
 * JSON string column.
 */
package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.RSAKey;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class DBHelperLogin {
	
	/**
	 * Reassigned by every openDatabase call and used right after it, so it holds whichever handle,
	 * readable or writable, the last call asked for.
	 */
	public SQLiteDatabase db;
	public DBCommon dbHelper;
	
	/**
	 * Only obtains the helper here; no database handle is opened until a method calls
	 * openDatabase.
	 */
	public DBHelperLogin(Context context) {
		dbHelper = DBCommon.getInstance(context);
	}
	
	/**
	 * Writes every column, blank ones included, and returns the new row id; it returns -1 when the
	 * insert throws (logged) or the database is not opened. needRestore is stored as 1 or 0 in
	 * IsRestoreNeeded.
	 */
	public long insertProfile(Profile profile,
			boolean needRestore) {
		long id = (long) -1;

		if (openDatabase("writableDb")) {
			try {
				ContentValues values = new ContentValues();
				values.put("ProfileID", profile.getProfileID());
				values.put("SensitiveID", profile.getSensitiveID());
				values.put("SnsID", profile.getSNSID());
				values.put("Phone", profile.getPhone());
				values.put("EMAIL", profile.getEmail());
				values.put("FBID", profile.getFBID());
				values.put("TWITTERID", profile.getTwitterID());
				
				values.put("Name", profile.getName());
				
				values.put("Password", profile.getPassword());
				values.put(
						"DOB",
						DateUtils.formatLocalized(
								profile.getDOB(),
								"Default_yyyy-MM-dd HH:mm:ss"));
				values.put("Sex", profile.getSex());
				values.put("ProfileType", profile.getProfileType());
				values.put("ProfilePhoto", profile.getProfilePhoto());
				values.put("AboutMe", profile.getAboutMe());
				values.put("EncKey", profile.getEncKey());
				// A null or empty key list is stored as an empty string instead of JSON; when read
				// back, Gson yields null for it and readProfile sets the keys to null.
				String rsaKeyJson = ""; 
				if (profile.getRsaKeys() != null && profile.getRsaKeys().size() > 0) {
					Gson gson = new Gson();
					rsaKeyJson = gson.toJson(profile.getRsaKeys(),
							new TypeToken<ArrayList<RSAKey>>() {
                            }.getType());
				}
				values.put("RSAKey", rsaKeyJson);
				values.put("AgentCode", profile.getIntroducerAgentCode());
				values.put("ProfileAgentCode", profile.getProfileAgentCode());
				values.put("CreateDate", DateUtils.formatLocalized(
						profile.getCreateDate(), "Default_yyyy-MM-dd HH:mm:ss"));
				values.put("IsRestoreNeeded", needRestore ? 1 : 0);
				values.put("PlainPhotoID", profile.getPhotoID());
				values.put("PlainName", profile.getPlainName());
				values.put("CorporateConnected", profile.isCorporateConnected() ? 1 : 0);

				// insertOrThrow raises an exception instead of returning -1, so failures reach the
				// catch below and id keeps its initial -1.
				id = db.insertOrThrow("Profile", null, values);
			} catch (Exception exception) {
				Log.e("DBHelperLogin", "Failed ot insert "
						+ "Profile information. ",
						exception);
			}
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperLogin",
					"Could not open database");
		}
		return id;
	}

	/**
	 * Create the ContentValues from profile object.
	 * Only values with not null and not empty are placed into ContentValues.
	 * Notice : do not put ID information into ContentValues !!
	 */
	public final ContentValues buildContentValues(Profile profile) {
		ContentValues values = new ContentValues();

		if (!UtilCommon.isNullOrBlank(profile.getSensitiveID())) {
			values.put("SensitiveID", profile.getSensitiveID());
		}
		if (!UtilCommon.isNullOrBlank(profile.getSNSID())) {
			values.put("SnsID", profile.getSNSID());
		}
		if (!UtilCommon.isNullOrBlank(profile.getPhone())) {
			values.put("Phone", profile.getPhone());
		}
		if (!UtilCommon.isNullOrBlank(profile.getTwitterID())) {
			values.put("TWITTERID", profile.getTwitterID());
		}
		if (!UtilCommon.isNullOrBlank(profile.getEmail())) {
			values.put("EMAIL", profile.getEmail());
		}
		if (!UtilCommon.isNullOrBlank(profile.getFBID())) {
			values.put("FBID", profile.getFBID());
		}
		if (!UtilCommon.isNullOrBlank(profile.getName())) {
			values.put("Name", profile.getName());
		}

		if (!UtilCommon.isNullOrBlank(profile.getPassword())) {
			values.put("Password", profile.getPassword());
		}

		// The date is formatted first and the check runs on the formatted text, so DOB is written
		// only when formatting yields non-blank text.
		String storeDob = DateUtils.formatLocalized(profile.getDOB(),
				"Default_yyyy-MM-dd HH:mm:ss");
		if (!UtilCommon.isNullOrBlank(storeDob)) {
			values.put("DOB", storeDob);
		}

		// Zero counts as unset, so an update built here can never store Sex as 0; the same rule
		// applies to ProfileType and both agent codes below.
		if (profile.getSex() != 0) {
			values.put("Sex", profile.getSex());
		}

		// only update profile type when it is set.
		if (profile.getProfileType() != 0) {
			values.put("ProfileType", profile.getProfileType());
		}

		if (!UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
			values.put("ProfilePhoto", profile.getProfilePhoto());
		}

		if (!UtilCommon.isNullOrBlank(profile.getAboutMe())) {
			values.put("AboutMe", profile.getAboutMe());
		}
		
		if (!UtilCommon.isNullOrBlank(profile.getEncKey())) {
			values.put("EncKey", profile.getEncKey());
		}

		if (!UtilCommon.isNullOrBlank(profile.getSNSID())) {
			values.put("SnsID", profile.getSNSID());
		}
		
		// Keys are added only for a non-empty list, so an update cannot clear stored RSA keys by
		// passing an empty or null list.
		if (profile.getRsaKeys() != null && profile.getRsaKeys().size() > 0) {
			Gson gson = new Gson();
			String rsaKeyJson = gson.toJson(profile.getRsaKeys(),
					new TypeToken<ArrayList<RSAKey>>() {
                    }.getType());
			values.put("RSAKey", rsaKeyJson);
		}

		if (profile.getIntroducerAgentCode() != 0) {
			values.put("AgentCode", profile.getIntroducerAgentCode());
		}

		if (profile.getProfileAgentCode() != 0) {
			values.put("ProfileAgentCode", profile.getProfileAgentCode());
		}

		// Same rule as DOB: CreateDate is written only when the formatted text is non-blank.
		String storeCreateDate = DateUtils.formatLocalized(profile.getCreateDate(),
				"Default_yyyy-MM-dd HH:mm:ss");
		if (!UtilCommon.isNullOrBlank(storeCreateDate)) {
			values.put("CreateDate", storeCreateDate);
		}

		if (!UtilCommon.isNullOrBlank(profile.getPhotoID())) {
			values.put("PlainPhotoID", profile.getPhotoID());
		}

		if (!UtilCommon.isNullOrBlank(profile.getPlainName())) {
			values.put("PlainName", profile.getPlainName());
		}
		return values;
	}

	/**
	 * Find last login profile from PROFILE_LOGIN_DATA table.
	 * @return Profile last logged in profile.
	 */
	public Profile getLastLoginProfile() {
		Profile profile = null;

		if (openDatabase("readableDB")) {
			Cursor cursor = null;
			try {
				// Sorting by ProfileLoginTime descending with limit "1" yields only the newest
				// login row. Its ProfileID is then resolved through findProfile, which opens the
				// database again and reassigns db.
				cursor = db.query(
						"ProfileLoginData", new String[] { "ProfileID" },
						null, null, null, null,
						"ProfileLoginTime" + " DESC", "1");

				// Returns null when there is no login row or no Profile row with that ID. Query
				// errors are not caught here; finally only closes the cursor.
				if(cursor != null && cursor.moveToNext()) {
					profile = findProfile(cursor.getString(0));
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return profile;
	}

	public Profile getProfileOrThrow(Profile p) throws Exception {
		Profile profile = null;
		// A blank ID throws before the database is opened, and this throw sits outside the try, so
		// it is not wrapped.
		if (UtilCommon.isNullOrBlank(p.getProfileID())) {
			throw new NullPointerException("Profile ID found empty");
		}

		if (openDatabase("readableDB")) {
			Cursor cursor = null;
			try {
				String whereArgs[] = { p.getProfileID() + "" };
				cursor = db.query("Profile",
						getProfileColumns(),
						"ProfileID" + " =?", whereArgs, null, null, null);

				if (cursor != null && cursor.moveToNext()) {
					profile = readProfile(cursor);
				} else {
					// This throw and any query error are caught below and rethrown wrapped in a
					// new Exception, so callers find the original as its cause.
					throw new Exception("no data found for profileID @" + p.getProfileID());
				}
			} catch (Exception e) {
				throw new Exception(e);
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}
		} else {
			// Unlike findProfile, a failed open is reported by throwing rather than by returning
			// null.
			throw new Exception("Could not open database");
		}
		return profile;
	}

	public Profile findProfile(String profileId) {
		Profile profile = null;
		if (openDatabase("readableDB")) {
			Cursor cursor = null;
			try {
				// String concatenation turns a null profileId into the text "null", so
				// findProfile(null) matches a row whose ProfileID is literally "null" instead of
				// failing.
				String whereArgs[] = { profileId + "" };
				cursor = db.query("Profile",
						getProfileColumns(),
						"ProfileID" + " =?", whereArgs, null, null, null);

				if (cursor != null && cursor.moveToNext()) {
					profile = readProfile(cursor);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperLogin", "Could not open database");
		}

		return profile;
	}
	
	/**
	 * The order here is the index contract for readProfile: for example, index 12 is RSAKey and
	 * index 21 is CorporateConnected, so inserting a column shifts every later getter.
	 */
	public String[] getProfileColumns() {
		return new String[] { "ProfileID",
				"SnsID",
				"Phone", "Name",
				"Password", "DOB",
				"Sex", "ProfileType",
				"ProfilePhoto", "AboutMe",
				"SensitiveID", "EncKey",
				"RSAKey", "EMAIL", 
				"FBID", "TWITTERID",
				"AgentCode", "ProfileAgentCode",
				"CreateDate", "PlainPhotoID",
				"PlainName", "CorporateConnected" };
	}
	
	/**
	 * whereClause is passed as raw SQL with no bound arguments; a null clause returns every
	 * profile. If nothing matches, the list is empty.
	 */
	public ArrayList<Profile> findProfiles(String whereClause) {
		ArrayList<Profile> profiles = new ArrayList<Profile>();
		if (openDatabase("readableDB")) {
			Cursor cursor = null;
			try {
				cursor = db.query("Profile",
						getProfileColumns(), 
						whereClause, null, null,
						null, null);
				// The first moveToNext moves onto the first row, and the do-while then reads it
				// and each later row.
				if (cursor.moveToNext()) {
					do {
						profiles.add(readProfile(cursor));
					} while (cursor.moveToNext());
				}
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}
		}
		return profiles;
	}

	/**
	 * Expects the cursor to be positioned on a row whose columns follow getProfileColumns order.
	 */
	public Profile readProfile(Cursor cursor) {
		Profile profile = new Profile();
		profile.setProfileID(cursor.getString(0));
		profile.setSNSID(cursor.getString(1));
		profile.setPhone(cursor.getString(2));
		profile.setName(cursor.getString(3));
		profile.setPassword(cursor.getString(4));
		profile.setDOB(DateUtils.parseLocalized(cursor.getString(5),
				"Default_yyyy-MM-dd HH:mm:ss"));
		profile.setSex(cursor.getInt(6));
		profile.setProfileType(cursor.getInt(7));
		profile.setProfilePhoto(cursor.getString(8));
		profile.setAboutMe(cursor.getString(9));
		profile.setSensitiveID(cursor.getString(10));
		profile.setEncKey(cursor.getString(11));
		
		String rsaKeyJson = cursor.getString(12);
		Gson gson = new Gson();
		
		// Converts the JSON column back into a list; a null or empty result is stored as null, so
		// callers check for null rather than for an empty list.
		ArrayList<RSAKey> rsaKeyPairs = gson.fromJson(rsaKeyJson,
				new TypeToken<ArrayList<RSAKey>>() {
                }.getType());
		if(rsaKeyPairs != null && rsaKeyPairs.size() > 0){
			profile.setRsaKeys(rsaKeyPairs);
		}else{
			profile.setRsaKeys(null);
		}
		
		profile.setEmail(cursor.getString(13));
		profile.setFBID(cursor.getString(14));
		profile.setTwitterID(cursor.getString(15));
		profile.setIntroducerAgentCode(cursor.getLong(16));
		profile.setProfileAgentCode(cursor.getLong(17));
		profile.setCreateDate(DateUtils.parseLocalized(cursor.getString(18),
				"Default_yyyy-MM-dd HH:mm:ss"));
		profile.setPhotoID(cursor.getString(19));
		profile.setPlainName(cursor.getString(20));
		// CorporateConnected is stored as an integer, so it is read as an int and converted back
		// to a boolean.
		profile.setCorporateConnected(UtilCommon.intToBool(cursor.getInt(21)));
		return profile;
	}

    /**
     * This method opens the required database. Supports using more than one
     * database, if reqired.
     *
     * @param useDb
     *            Constant defining which database to open
     * @return <strong>true</strong> if the operation is successful;
     *         <strong>false</strong> otherwise;
     */
	public final boolean openDatabase(String useDb) {
		// The comparisons are exact and case-sensitive ("writableDb" versus "readableDB"). Any
		// other string, such as "readableDb", returns false and leaves db unchanged. Both matching
		// branches return true without checking the handle.
		if ("writableDb".equals(useDb)) {
			db = dbHelper.getWritableDatabase();
			return true;
		} else if ("readableDB".equals(useDb)) {
			db = dbHelper.getReadableDatabase();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Writes only SnsID, even when it is null or blank, and returns the affected row count: 0 if
	 * no row matches, -1 on failure or when the database is not opened.
	 */
	public long updateSnsId(Profile profile) {
		int affectedRows = -1;
		if (openDatabase("writableDb")) {
			try {
				ContentValues values = new ContentValues();
				values.put("SnsID", profile.getSNSID());
				// default case we use profile ID to update
				String whereArgs[] = { profile.getProfileID() + "" };
				affectedRows = db.update(
						"Profile", values,
						"ProfileID" + " =?", whereArgs);
			} catch (Exception exception) {
				Log.e("DBHelperLogin",
						"Failed to update Device Token. ",
						exception);
			}
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperLogin",
					"Could not open database");
		}
		return affectedRows;
	}

	public long updateCorporateConnected(String profileID, boolean status) {
		// Starts at 0, so a failed update, an unopened database and a missing row all return the
		// same value; only exceptions are logged.
		int affectedRows = 0;
		if (openDatabase("writableDb")) {
			try {
				String whereArgs[] = { profileID };
				ContentValues values = new ContentValues();
				values.put("CorporateConnected", status ? 1 : 0);
				affectedRows = db.update(
						"Profile", values,
						"ProfileID" + " =?", whereArgs);
			} catch (Exception exception) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperLogin",
						exception);
			}
		}
		return affectedRows;
	}

	/**
	 * Changes only the fields buildContentValues includes, so blank fields in profile leave stored
	 * values as they are. It returns the affected row count, or -1 on failure.
	 */
	public long updateProfile(Profile profile) {
		int affectedRows = -1;
		if (openDatabase("writableDb")) {
			try {
				ContentValues values = buildContentValues(profile);
				// default case we use profile ID to update
				String whereArgs[] = { profile.getProfileID() + "" };
				affectedRows = db.update(
						"Profile", values,
						"ProfileID" + " =?", whereArgs);
			} catch (Exception exception) {
				BaseFragmentDagger_MembersInjector.logWarn("DBHelperLogin",
						exception.toString());
			}
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperLogin",
					"Could not open database");
		}
		return affectedRows;
	}

	/**
	 * Update the stored profile with new About Me. This method does NOT modify
	 * the given profile object.
	 */
	public long updateAboutMe(Profile profile,  String aboutMe) {
		int affectedRows = -1;
		// AboutMe is set after building and overrides the profile's own value. Because it is put
		// directly, a null or blank aboutMe is still written and clears the stored text.
		ContentValues values = buildContentValues(profile);
		values.put("AboutMe", aboutMe);

		if (openDatabase("writableDb")) {
			try {
				// default case we use profile ID to update
				String whereArgs[] = { profile.getProfileID() + "" };
				affectedRows = db.update(
						"Profile", values,
						"ProfileID" + " =?", whereArgs);
			} catch (Exception exception) {
				BaseFragmentDagger_MembersInjector.logWarn("DBHelperLogin",
						exception.toString());
			}
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperLogin",
					"Could not open database");
		}
		return affectedRows;
	}

	public boolean setRestoreNeeded(String profileID,  boolean isRestoreNeeded) {
		boolean rowsUpdated = false;
		if (openDatabase("writableDb")) {
			ContentValues values = new ContentValues();
			values.put("IsRestoreNeeded", isRestoreNeeded ? 1 : 0);
			String[] whereArgs = { profileID };
			try {
				// With CONFLICT_FAIL, a constraint violation throws and the catch below reports it
				// as false.
				db.updateWithOnConflict(
						"Profile", values, "ProfileID"
								+ "=?", whereArgs,
						SQLiteDatabase.CONFLICT_FAIL);
				// This runs whenever the update does not throw, so it is true even when no row has
				// that profileID.
				rowsUpdated = true;
			} catch (Exception exception) {
				BaseFragmentDagger_MembersInjector.logErrorException("DBHelperLogin",
						exception);
			}
		}
		return rowsUpdated;
	}
}

/*
 * Reads and writes rows of the FamProfile and FamProfileModule tables and turns them into
 * FamProfile, FamLocal and ActivityData objects for the FamDataSource interface. Every database
 * method first calls openDatabase, which stores a readable or writable handle from the shared
 * DBCommon instance in the database field. The query then runs on that field, and only its cursor
 * is closed afterwards. readProfile and toContentValues convert between a row and a FamProfile by
 * column name, while populateProfile reads the leading columns by position in getProfileColumns
 * order. Most failures are caught and logged, so callers get an empty list, null, false or -1
 * instead of an exception.
 */
package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.collection.ArrayMap;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.data.fam.FamDataSource;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.Modules;
import com.ixtevo.android.models.common.RSAKey;
import com.ixtevo.android.models.mycircle.ActivityData;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.FamTypes;
import com.ixtevo.android.models.mycircle.ProfileFamModule;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.DefaultModuleData;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Several interface methods here only forward to a public query method of this class. For example,
 * getFamProfilesByUser and searchFamProfiles both end in getProfilesWithContactModule, so changing
 * that query changes all three results.
 */
public class DBHelperFam implements FamDataSource {

	/**
	 * Resolves string resources for module names and fam relation labels. getFamLocalsList takes
	 * the application context from the application class instead of this field.
	 */
	public final Context context;
	/**
	 * Fetched once in the constructor through DBCommon.getInstance and asked for a database handle
	 * on every openDatabase call.
	 */
	public DBCommon commonHelper;
	/**
	 * Holds the writable or readable handle from the most recent openDatabase call. Every query
	 * and update in this class runs on it, so it must be opened first, and no method here closes
	 * it.
	 */
	public SQLiteDatabase database;


	public DBHelperFam(Context context) {
		this.context = context;
		// Only the helper is fetched here; no database is opened until a method calls
		// openDatabase.
		commonHelper = DBCommon.getInstance(context);
	}

	/**
	 * Returns the fam profiles matching the given selection.
	 * @param selection where clause applied to the FamProfile table
	 * @return list of matching profiles, or null if none match or the query fails.
	 */
	public ArrayList<FamProfile> findProfilesWhere(String selection) {
		// Opens the writable handle although it only reads. The selection string goes into the
		// query as written with no bind arguments, so the caller must already quote any value in
		// it. A null selection applies no WHERE clause and returns every FamProfile row.
		if(openDatabase("writableDb")){
			try (Cursor cursor = database.query("FamProfile", getProfileColumns(),
					selection, null, null, null, null)){
				// An empty result returns null rather than an empty list, so callers must check
				// for null. A failed open or a query exception also ends in null.
				if(cursor.moveToNext()){
					ArrayList<FamProfile> famProfiles = new ArrayList<FamProfile>();

					do{
						FamProfile famProfile = readProfile(cursor);

						famProfiles.add(famProfile);
					}while(cursor.moveToNext());

					return famProfiles;
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		}
		return null;
	}

	/**
	 * Returns the connected fams of the given profile, excluding fam types 9, 15, 17 and 14.
	 * If genders are given (and the first one is not 0), only fams of these genders are returned.
	 * @param profileID profileID will be matched in the FamProfile table
	 * @param sexOfFams genders to filter by
	 * @return list of FamProfile class object.
	 */
	public ArrayList<FamProfile> getProfilesByGender(String profileID, Integer... sexOfFams) {
		// The list is created before the database is opened, so a failed open or a failed query
		// still returns an empty list, never null.
		ArrayList<FamProfile> famProfiles = new ArrayList<FamProfile>();

		if (openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				String[] projection = getProfileColumns();
				// Leaves out fam types 9, 15, 17 and 14 and keeps only rows with Status 3. The
				// profile ID is bound, while the type filters are literals in the SQL.
				String selection = "ProfileID=? AND FamType<>9 AND FamType<>15 AND FamType<>17 AND FamType<>14 AND Status=3";
				// The gender filter applies only when the first vararg is non-zero. For example,
				// (1, 2) appends " AND (Gender=1 OR Gender=2)", while (0, 2) or no argument adds
				// no filter and returns every gender. A null first element fails on unboxing
				// inside the try, which is logged and yields an empty list.
				if(sexOfFams.length > 0 && sexOfFams[0] != 0 ) {
					StringBuilder genderBuilder = new StringBuilder("Gender=" + sexOfFams[0]);
					for (int i = 1; i < sexOfFams.length; i++) {
						genderBuilder.append(" OR Gender=" + sexOfFams[i]);
					}
					selection += " AND (" + genderBuilder + ")";
				}
				// Concatenating with an empty string turns a null profileID into the text "null",
				// so a null ID is matched against that literal rather than failing.
				String[] selectionArgs = new String[]{"" + profileID};

				// COLLATE NOCASE sorts names without regard to case, so "anna" comes before "Bob".
				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, "FamName COLLATE NOCASE");

				if (cursor != null && cursor.moveToNext()) {

					do {
						FamProfile famProfile = readProfile(cursor);

						famProfiles.add(famProfile);
					} while (cursor.moveToNext());
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				// closeCursor runs after both success and failure, and it accepts the null cursor
				// left behind when query throws.
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam", "Could not open database");
		}

		return famProfiles;
	}

	/**
	 * Returns the fams of types 15, 17 and 14, ordered by name.
	 * @param profileID profileID will be matched in the FamProfile table
	 * @return list of FamProfile class object.
	 */
	public ArrayList<FamProfile> getProfilesOfTypes(String profileID) {
		ArrayList<FamProfile> famProfiles = new ArrayList<FamProfile>();

		if (openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				String[] projection = getProfileColumns();
				// Keeps exactly fam types 15, 17 and 14 with no Status filter. These are the rows
				// that getProfilesByGender excludes by type, sorted by FamName with SQLite's
				// default case-sensitive collation.
				String selection = "ProfileID=? AND (FamType=15 OR FamType=17 OR FamType=14)";
				String[] selectionArgs = new String[]{"" + profileID};

				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, "FamName");

				// The while loop handles an empty cursor without the separate first-row check used
				// by the do-while readers.
				while (cursor != null && cursor.moveToNext()) {
						FamProfile famProfile = readProfile(cursor);
						famProfiles.add(famProfile);
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logWarn("DBHelperFam", "Could not open database");
		}

		return famProfiles;
	}
	/**
	 * Returns the fams of type 15 of the given profile, ordered by name.
	 * @param profileID profileID will be matched in the FamProfile table
	 * @return list of FamProfile class object.
	 */
	public ArrayList<FamProfile> getType15Profiles(String profileID) {
		ArrayList<FamProfile> famProfiles = new ArrayList<FamProfile>();

		if (openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				String[] projection = getProfileColumns();
				// Rows of any Status are returned; getFamProfilesForCircle runs the same type
				// filter but adds Status=3.
				String selection = "ProfileID=? AND FamType=15";
				String[] selectionArgs = new String[]{"" + profileID};

				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, "FamName");

				while (cursor != null && cursor.moveToNext()) {
					FamProfile famProfile = readProfile(cursor);
					famProfiles.add(famProfile);
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logWarn("DBHelperFam", "Could not open database");
		}

		return famProfiles;
	}

	/**
	 * Returns the FamProfile that matches the given profileID and familyID.
	 * @return the found profile, or null if none matches or the query fails.
	 */
	public FamProfile getProfileByProfileAndFamId(String profileID, String familyID) {
		FamProfile famProfile = null;
		if (openDatabase("readableDB")) {

			Cursor cursor = null;

			try {
				String[] projection = getProfileColumns();
				// Only the first matching row is read. With no ORDER BY, which row that is when
				// several share the pair is left to SQLite.
				String selection = "ProfileID=? AND FamID=?";
				String[] selectionArgs = new String[]{"" + profileID, "" + familyID};

				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, null);

				if (cursor != null && cursor.moveToNext()) {
					famProfile = readProfile(cursor);
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam", "Could not open database");
		}

		return famProfile;
	}

	/**
	 * Returns the FamProfile of type 17 that matches the given familyID.
	 * @return the found profile, or null if none matches or the query fails.
	 */
	public FamProfile getProfileByFamIdType17(String familyID) {
		FamProfile famProfile = null;
		if (openDatabase("readableDB")) {

			Cursor cursor = null;

			try {
				String[] projection = getProfileColumns();
				// Looks up by FamID across every ProfileID, but only for type 17 rows; Status is
				// not checked.
				String selection = "FamID =? AND FamType=17";
				String[] selectionArgs = new String[]{"" + familyID};

				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, null);

				if (cursor != null && cursor.moveToNext()) {
					famProfile = readProfile(cursor);
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam", "Could not open database");
		}

		return famProfile;
	}

	/**
	 * Returns the first FamProfile of type 17 with status 3.
	 * @return the found profile, or null if none matches or the query fails.
	 */
	public FamProfile getOwnerProfile() {
		FamProfile famProfile = null;
		if (openDatabase("readableDB")) {

			Cursor cursor = null;

			try {
				String[] projection = getProfileColumns();
				// No profile ID is bound, so the first type 17 row with Status 3 from any profile
				// is returned. With no ORDER BY, this query does not fix which row wins when
				// several match.
				String selection = "FamType=17 AND Status=3";
				cursor = database.query("FamProfile", projection, selection,
						null, null, null, null);

				if (cursor != null && cursor.moveToNext()) {
					famProfile = readProfile(cursor);
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam", "Could not open database");
		}

		return famProfile;
	}

	/**
	 * Get profile's family list information, limited to connected fams (STATUS=3).
	 * @param profileID The profile ID whose family relation list is required as an result
	 * @param fetchAllFamily If false, fams of types 9, 15, 14 and 17 are left out.
	 * @return
	 */
	public ArrayList<FamLocal> getFamLocals(String profileID, boolean fetchAllFamily){
		ArrayList<FamLocal> famList = new ArrayList<>();

		if (openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				// FamType appears twice in this projection, at positions 2 and 11, so index 10 is
				// Gender and index 11 reads FamType again. The positional reads below depend on
				// this exact order, and index 0 is never read.
				String[] projection = {"FamProfileID", "FamID", "FamType",
						"FamName", "FamPhoto", "FamPrivateKey",
						"FamProfileColor", "FamPhone", "FamEmail",
						"FamFBID", "Gender", "FamType",
						"MemberCount", "AboutMe", "FamPhotoId",
						"FamEncKey", "GroupID"};
				// With fetchAllFamily false, types 9, 15, 14 and 17 are dropped. With true, only
				// the profile ID and Status=3 filters remain.
				String famTypeQuery = fetchAllFamily ? ""
						: " AND FamType<>9 AND FamType<>15 AND FamType<>14 AND FamType<>17";
				String selection = "ProfileID=? AND Status=3" + famTypeQuery;

				String[] selectionArgs = new String[]{"" + profileID};

				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, "FamName COLLATE NOCASE");


				if(cursor != null && cursor.moveToNext()){
					do{
						FamLocal famLocal = new FamLocal();
						famLocal.setFamID(cursor.getString(1));
						famLocal.setFamType(cursor.getInt(2));
						// The relation label is derived from the fam type through FamTypes, using
						// this helper's context.
						famLocal.setFamRelation(FamTypes.getFamRelation(context, cursor.getInt(2)));
						famLocal.setFamName(cursor.getString(3));
						famLocal.setFamPhoto(cursor.getString(4));
						famLocal.setPrivateKey(RSAKey.getRsaKey(cursor.getString(5)));
						famLocal.setFamColor(cursor.getInt(6));
						famLocal.setFamPhone(cursor.getString(7));
						famLocal.setFamEmail(cursor.getString(8));
						famLocal.setFamFBID(cursor.getString(9));
						famLocal.setSex(cursor.getInt(10));
						famLocal.setFamType(cursor.getInt(11));
						// Columns after the positional block are looked up by name, so they do not
						// depend on where they sit in the projection.
						famLocal.setMemberCount(cursor.getInt(cursor.getColumnIndex("MemberCount")));
						famLocal.setAboutMe(cursor.getString(cursor.getColumnIndex("AboutMe")));
						famLocal.setFamPhotoId(cursor.getString(cursor.getColumnIndex("FamPhotoId")));
						famLocal.setFamEncKey(cursor.getString(cursor.getColumnIndex("FamEncKey")));
						famLocal.setGroupID(cursor.getString(cursor.getColumnIndex("GroupID")));

						famList.add(famLocal);
					}while(cursor.moveToNext());
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam", "Could not open database");
		}
		return famList;
	}

	/**
	 * Returns the FamProfile that matches the given familyID.
	 * @return the found profile, or null if none matches or the query fails.
	 */
	public FamProfile getProfileByFamId(String familyID) {
		FamProfile famProfile = null;
		if (openDatabase("readableDB")) {

			Cursor cursor = null;

			try {
				String[] projection = getProfileColumns();
				// Matches FamID alone, across every ProfileID and any Status, and returns the
				// first row found. getFamProfile forwards here.
				String selection = "FamID =?" ;
				String[] selectionArgs = new String[]{"" + familyID};

				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, null);

				if (cursor != null && cursor.moveToNext()) {
					famProfile = readProfile(cursor);
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam", "Could not open database");
		}

		return famProfile;
	}

	/**
	 * This method will fill info into the given FamProfile parameter object.
	 * @param allInfoProfile filled with familyID and profileID.
	 * @return true if a matching row was found and read, false otherwise
	 * @throws NumberFormatException if profileID or familyID is missing
	 */
	public boolean fillProfile(FamProfile allInfoProfile) throws Exception {


		// Both IDs are checked before any database work. A blank one throws NumberFormatException,
		// which sits outside the try and so reaches the caller unwrapped.
		if(UtilCommon.isNullOrBlank(allInfoProfile.getProfileID()) ||
				UtilCommon.isNullOrBlank(allInfoProfile.getFamID()))
			throw new NumberFormatException("necessary info not found");

		if(openDatabase("readableDB")){

			Cursor cursor = null;

			try{
				String[] projection = getProfileColumns();

				String selection = "ProfileID=? AND FamID=?";

				String[] selectionArgs = new String[]{"" + allInfoProfile.getProfileID(),
						"" + allInfoProfile.getFamID()};

				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, null);

				if(cursor != null && cursor.moveToNext()){
					// populateProfile fills the caller's object in place, so the boolean is the
					// only signal that the object now holds stored values.
					populateProfile(cursor, allInfoProfile);
					return true;
				}

			}catch(Exception ex){
				// Unlike the other readers, a query failure is rethrown, wrapped in a plain
				// Exception; the finally block still closes the cursor first.
				throw new Exception(ex);
			}
			finally{
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam", "Could not open database");
		}
		return false;
	}

	/**
	 * Returns the fam profiles of the given profile, optionally limited to a group, each flagged with
	 * whether the contact module (114) is granted.
	 * @param profileID
	 * @param groupId
	 * @return
	 */
	public final ArrayList<FamProfile> getProfilesWithContactModule(String profileID, String groupId){
		ArrayList<FamProfile> famProfiles = new ArrayList<>();

		if(openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				String profileFamSelection;
				String[] famProfileSelectionArgs;
				String query;

				// A blank groupId returns all fams of the profile; otherwise only fams whose
				// GroupID equals it are returned. In both cases "114" is the first argument,
				// because its placeholder in the join condition comes before the WHERE
				// placeholders.
				if (UtilCommon.isNullOrBlank(groupId)) {
					profileFamSelection = "FamProfile.ProfileID=?";
					famProfileSelectionArgs = new String[]{"114", profileID};
				} else{
					profileFamSelection = "FamProfile.ProfileID=? AND FamProfile.GroupID=? ";
					famProfileSelectionArgs = new String[]{"114", profileID, groupId};
				}

				// The module filter sits in the ON clause of a left outer join, so fams without a
				// module 114 row still appear with a null ModuleID. The join matches
				// FamProfileModule.FamID to FamProfile.ProfileID, and
				// FamProfileModule.FamProfileID to FamProfile.FamID. Each matching module row
				// yields one result row.
				query =  "SELECT FamProfile.*, FamProfileModule.ModuleID" +
						"\n\tFROM [FamProfile] \n" +
						"\tleft outer join [FamProfileModule]\n" +
						"\tON FamProfile.ProfileID = FamProfileModule.FamID\n" +
						"\tAnd FamProfile.FamID = FamProfileModule.FamProfileID\n" +
						"\tand ModuleID =?" + "\n" +
						"\twhere " + profileFamSelection + "\n" +
						"\torder by FamProfile.Status DESC, FamProfile.FamName ASC,FamProfile.CreationDate DESC";

				cursor = database.rawQuery(query, famProfileSelectionArgs);


				while (cursor != null && cursor.moveToNext()) {
					// readProfile works on this joined cursor because FamProfile.* supplies every
					// column it looks up by name.
					FamProfile famProfile = readProfile(cursor);
					String moduleID = cursor.getString(cursor.getColumnIndex("ModuleID"));
					// ModuleID is null for fams with no matching grant row, which gives false; the
					// flag is true only when the joined value is "114".
					famProfile.setHasContactPermission(!UtilCommon.isNullOrBlank(moduleID) && moduleID.equals("114"));

					famProfiles.add(famProfile);
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logWarn("DBHelperFam", "Could not open database");
		}

		return famProfiles;
	}

	/**
	 * Column order matters: populateProfile reads indexes 0 to 19 by position from a cursor built
	 * with this array, e.g. index 8 is Status and index 19 is Gender. New columns belong after
	 * those twenty. A fresh array is built on each call.
	 */
	public final String[] getProfileColumns(){
		String[] projection = {"ProfileID", "FamID", "FamType",
				"FamPhone", "FamName", "FamPhoto",
				"CreationDate", "ModifiedDate",
				"Status", "Level", "IsSynced", "FamPrivateKey",
				"ProfileHash", "FamHash", "FamEmail",
				"FamFBID", "Incomplete", "ProfileEncHash",
				"FamProfileColor", "Gender", "MemberCount", "AboutMe",
				"FamPhotoId", "FamEncKey", "LastVisitedTime",
				"GroupUpdateCount", "ShowDisclaimer", "DefaultSelected",
				"ResourceUrl", "CoverPhoto", "GroupID", "InteractionMode"};

		return projection;
	}

	/**
	 * Whether a given person has a permission for a given module or not.
	 * @param profileID Person A
	 * @param familyID Person B, from whose profile we want to know if Person A has any permission
	 * @param moduleID ModuleID for which we need to know whether Person A has any permission
	 * @return If a permission exists or not.
	 */
	public boolean hasModule(String profileID, String familyID, String moduleID) {
		 // A blank ID on either side returns false, and identical IDs return true, both without
		 // querying the database.
		 if(UtilCommon.isNullOrBlank(profileID)){
			return false;
		}

		 if(UtilCommon.isNullOrBlank(familyID)){
			return false;
		}

		if(profileID.equals(familyID)){
			return true;
		}

		if(openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				// FamProfileID is bound to familyID and FamID to profileID, the same pairing the
				// joins in getProfilesWithContactModule and findFamProfile use. Any count above
				// zero means the grant row exists.
				cursor = database.rawQuery("SELECT COUNT(*) FROM FamProfileModule WHERE FamProfileID=? AND FamID=? AND ModuleID=?",
						new String[] {familyID, profileID, moduleID});
				if (cursor != null && cursor.moveToFirst()) {
					int rowCount = cursor.getInt(0);

					if (rowCount > 0) {
						return true;
					}
				}
			}catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		}
		// A failed open or a failed query also lands here, so false does not distinguish a missing
		// grant from an error.
		return false;
	}

	/**
	 * FamProfileColor is always taken from Constants.getColorHexForFam(), not from the profile.
	 * CreationDate is the profile's creation time (an invitation's), or the current time when it has none.
	 */
	public final ContentValues toContentValues(FamProfile famProfile) {

		ContentValues contentValues = new ContentValues();

		contentValues.put("ProfileID", famProfile.getProfileID());
		contentValues.put("FamID", famProfile.getFamID());
		contentValues.put("FamType", famProfile.getFamType());
		contentValues.put("FamPhone", famProfile.getFamPhone());
		contentValues.put("FamName", famProfile.getFamName());
		contentValues.put("FamPhoto", famProfile.getFamPhoto());
		contentValues.put("Status", famProfile.getStatus());
		contentValues.put("Level", famProfile.getLevel());
		contentValues.put("IsSynced", UtilCommon.boolToInt(famProfile.isSyncedPhoto()));
		// The key is stored in its JSON form and read back through RSAKey.getRsaKey in
		// readProfile; a null key stores NULL.
		contentValues.put("FamPrivateKey", famProfile.getFamPrivateKey() != null ? famProfile.getFamPrivateKey().getJson() : null);
		contentValues.put("ProfileHash", famProfile.getProfileHash());
		contentValues.put("ProfileEncHash", famProfile.getProfileEncHash());
		contentValues.put("FamHash", famProfile.getFamHash());
		contentValues.put("FamEmail", famProfile.getFamEmail());
		contentValues.put("FamFBID", famProfile.getFamFBID());
		contentValues.put("Incomplete", famProfile.isIncomplete() ? 1 : 0);
		contentValues.put("FamProfileColor", Constants.getColorHexForFam());

		// Gender is written only when non-zero. An update with sex 0 therefore keeps the stored
		// gender, and an insert leaves the column to its table default.
		if (famProfile.getSex() != 0) {
			contentValues.put("Gender", famProfile.getSex());
		}

		contentValues.put("MemberCount", famProfile.getMembersCount());
		contentValues.put("AboutMe", famProfile.getAboutMe());
		// FamPhotoId falls back to FamPhoto when blank. For example, photo "a.jpg" with no photo
		// ID stores "a.jpg" in both columns.
		contentValues.put("FamPhotoId", (UtilCommon.isNullOrBlank(famProfile.getFamPhotoID()) ? famProfile.getFamPhoto(): famProfile.getFamPhotoID()));
		contentValues.put("FamEncKey", famProfile.getFamEncKey());
		// These pattern strings must match the ones passed to parseLocalized in readProfile and
		// populateProfile, or stored dates will not parse back. LastVisitedTime and CreationDate
		// use different patterns.
		contentValues.put("LastVisitedTime", DateUtils.formatLocalized(famProfile.getLastVisitedTime(), "Default_yyyy-MM-dd HH:mm:ss"));
		contentValues.put("GroupUpdateCount", famProfile.getGroupUpdateCount());
		contentValues.put("ShowDisclaimer", famProfile.isShowDisclaimer() ? 1 : 0);
		contentValues.put("DefaultSelected", famProfile.isDefaultSelected() ? 1 : 0);
		contentValues.put("ResourceUrl",famProfile.getResourceUrl());
		contentValues.put("CreationDate",  DateUtils.formatLocalized(famProfile.getCreateTime() != null ? famProfile.getCreateTime() : Calendar.getInstance().getTime(), "Default_yyyy-MM-dd HH:mm:ss:sss"));
		contentValues.put("CoverPhoto", famProfile.getCoverPhoto());
		contentValues.put("GroupID", famProfile.getGroupID());
		contentValues.put("InteractionMode", famProfile.getInteractionMode());

		return contentValues;
	}

	/**
	 * Returns the known modules granted between the given profile and fam; unknown module IDs are skipped.
	 */
	public List<ActivityData> getActivityModules(String profileID, String familyID) {

		// Here FamProfileID is bound to profileID and FamID to familyID, the opposite binding from
		// hasModule for the same argument names.
		List<ActivityData> modulesList = new ArrayList<ActivityData>();

		if (openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				String[] selectionArgs = new String[]{profileID, familyID};
				cursor = database.rawQuery("SELECT ModuleID FROM FamProfileModule WHERE FamProfileID=? AND FamID=?", selectionArgs);

				// Each row becomes an allowed ActivityData. Only module IDs 101, 103, 111, 107,
				// 114, 108, 102 and 109 get an icon and a name and are added; any other ID is
				// dropped. The list keeps cursor order.
				if (cursor != null && cursor.moveToNext()) {
					do {
						String moduleId = cursor.getString(0);
						ActivityData activityData = new ActivityData();
						activityData.isAllowed = true;
						activityData.setModuleID(moduleId);

						if ("101".equals(moduleId)) {
							activityData.imageResource = R.drawable.ic_blood_pressure;
							activityData.setModuleName(context.getString(R.string.str_blood_pressure));


							modulesList.add(activityData);

						} else if ("103".equals(moduleId)) {
							activityData.imageResource = R.drawable.ic_steps;
							activityData.setModuleName(context.getString(R.string.str_steps));


							modulesList.add(activityData);

						} else if ("111".equals(moduleId)) {
							activityData.imageResource = R.drawable.medication_master;
							// Module 111 is labelled with str_medication here, while
							// getDefaultActivityData uses str_medicine for the same ID.
							activityData.setModuleName(context.getString(R.string.str_medication));


							modulesList.add(activityData);

						} else if ("107".equals(moduleId)) {
							activityData.imageResource = R.drawable.bloodglucose_master_icon;
							activityData.setModuleName(context.getString(R.string.blood_glucose));

							modulesList.add(activityData);

						} else if ("114".equals(moduleId)) {
							activityData.imageResource = R.drawable.phone_email_icon;
							activityData.setModuleName(context.getString(R.string.str_contact));

							modulesList.add(activityData);

						} else if ("108".equals(moduleId)) {
							activityData.imageResource = R.drawable.icon_exercise;
							activityData.setModuleName(context.getString(R.string.exercise));


							modulesList.add(activityData);

						} else if ("102".equals(moduleId)) {
							activityData.imageResource = R.drawable.icon_weight;
							activityData.setModuleName(context.getString(R.string.weight));


							modulesList.add(activityData);

						} else if ("109".equals(moduleId)) {
							activityData.imageResource = R.drawable.icon_sleep;
							activityData.setModuleName(context.getString(R.string.sleep));


							modulesList.add(activityData);

						}

					} while (cursor.moveToNext());

				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		}
		return modulesList;
	}

	/**
	 * This function reads col from given cursor and return FamProfile object.
	 * @param cursor cols are read from this given cursor
	 * @return FamProfile object containing the values.
	 */
	public final FamProfile readProfile(Cursor cursor){
		// Columns are found by name, so any cursor that includes all of them works, including the
		// joined FamProfile.* queries. A cursor lacking one of these columns makes the read fail,
		// and the calling method catches and logs that.
		FamProfile famProfile = new FamProfile();

		famProfile.setProfileID(cursor.getString(cursor.getColumnIndex("ProfileID")));
		famProfile.setFamID(cursor.getString(cursor.getColumnIndex("FamID")));
		famProfile.setFamType(cursor.getInt(cursor.getColumnIndex("FamType")));
		famProfile.setFamPhone(cursor.getString(cursor.getColumnIndex("FamPhone")));
		famProfile.setFamName(cursor.getString(cursor.getColumnIndex("FamName")));
		famProfile.setFamPhoto(cursor.getString(cursor.getColumnIndex("FamPhoto")));
		famProfile.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
		famProfile.setLevel(cursor.getInt(cursor.getColumnIndex("Level")));
		// IsSynced is stored as an integer by boolToInt in toContentValues and converted back
		// here.
		famProfile.setIsSyncedPhoto(UtilCommon.intToBool(cursor.getInt(cursor.getColumnIndex("IsSynced"))));
		famProfile.setFamPrivateKey(RSAKey.getRsaKey(cursor.getString(cursor.getColumnIndex("FamPrivateKey"))));
		famProfile.setProfileHash(cursor.getString(cursor.getColumnIndex("ProfileHash")));
		famProfile.setFamHash(cursor.getString(cursor.getColumnIndex("FamHash")));
		famProfile.setFamEmail(cursor.getString(cursor.getColumnIndex("FamEmail")));
		famProfile.setFamFBID(cursor.getString(cursor.getColumnIndex("FamFBID")));
		// Flags stored as integers read as true only for exactly 1; any other value, including
		// NULL read as 0, gives false.
		famProfile.setIncomplete(cursor.getInt(cursor.getColumnIndex("Incomplete")) == 1);
		famProfile.setProfileEncHash(cursor.getString(cursor.getColumnIndex("ProfileEncHash")));
		famProfile.setFamColor(cursor.getInt(cursor.getColumnIndex("FamProfileColor")));
		famProfile.setSex(cursor.getInt(cursor.getColumnIndex("Gender")));
		famProfile.setMembersCount(cursor.getInt(cursor.getColumnIndex("MemberCount")));
		famProfile.setAboutMe(cursor.getString(cursor.getColumnIndex("AboutMe")));
		famProfile.setFamPhotoID(cursor.getString(cursor.getColumnIndex("FamPhotoId")));
		famProfile.setFamEncKey(cursor.getString(cursor.getColumnIndex("FamEncKey")));
		famProfile.setLastVisitedTime(DateUtils.parseLocalized(
				cursor.getString(cursor.getColumnIndex("LastVisitedTime")),
				"Default_yyyy-MM-dd HH:mm:ss"));
		famProfile.setGroupUpdateCount(cursor.getLong(cursor.getColumnIndex("GroupUpdateCount")));
		famProfile.setShowDisclaimer(cursor.getInt(cursor.getColumnIndex("ShowDisclaimer")) == 1);
		famProfile.setDefaultSelected(cursor.getInt(cursor.getColumnIndex("DefaultSelected")) == 1);
		famProfile.setResourceUrl(cursor.getString(cursor.getColumnIndex("ResourceUrl")));
		famProfile.setCoverPhoto(cursor.getString(cursor.getColumnIndex("CoverPhoto")));
		famProfile.setGroupID(cursor.getString(cursor.getColumnIndex("GroupID")));
		famProfile.setInteractionMode(cursor.getInt(cursor.getColumnIndex("InteractionMode")));
		// CreationDate is parsed with the longer pattern used when it was written, not with the
		// LastVisitedTime pattern.
		famProfile.setCreateTime(DateUtils.parseLocalized(cursor.getString(cursor.getColumnIndex("CreationDate")), "Default_yyyy-MM-dd HH:mm:ss:sss"));

		return famProfile;
	}

	/**
	 * populate info read from cursor in the provided FamProfile object.
	 * @param cursor read values from the cursor
	 * @param famProfile populate read values in this famProfile
	 */
	public final void populateProfile(Cursor cursor, FamProfile famProfile){
		// This block reads by position and assumes the cursor was built from getProfileColumns;
		// indexes 6 and 7 (CreationDate and ModifiedDate) are skipped. InteractionMode and the
		// creation time are not set, so the object keeps whatever values it already had for them.
		famProfile.setProfileID(cursor.getString(0));
		famProfile.setFamID(cursor.getString(1));
		famProfile.setFamType(cursor.getInt(2));
		famProfile.setFamPhone(cursor.getString(3));
		famProfile.setFamName(cursor.getString(4));
		famProfile.setFamPhoto(cursor.getString(5));
		famProfile.setStatus(cursor.getInt(8));
		famProfile.setLevel(cursor.getInt(9));
		famProfile.setIsSyncedPhoto( UtilCommon.intToBool(cursor.getInt(10)));
		famProfile.setFamPrivateKey(RSAKey.getRsaKey(cursor.getString(11)));
		famProfile.setProfileHash(cursor.getString(12));
		famProfile.setFamHash(cursor.getString(13));
		famProfile.setFamEmail(cursor.getString(14));
		famProfile.setFamFBID(cursor.getString(15));
		famProfile.setIncomplete(cursor.getInt(16) == 1);
		famProfile.setProfileEncHash(cursor.getString(17));
		famProfile.setFamColor(cursor.getInt(18));
		famProfile.setSex(cursor.getInt(19));
		// From MemberCount on, columns are looked up by name, as in readProfile.
		famProfile.setMembersCount(cursor.getInt(cursor.getColumnIndex("MemberCount")));
		famProfile.setAboutMe(cursor.getString(cursor.getColumnIndex("AboutMe")));
		famProfile.setFamPhotoID(cursor.getString(cursor.getColumnIndex("FamPhotoId")));
		famProfile.setFamEncKey(cursor.getString(cursor.getColumnIndex("FamEncKey")));
		famProfile.setLastVisitedTime(DateUtils.parseLocalized(
				cursor.getString(cursor.getColumnIndex("LastVisitedTime")),
				"Default_yyyy-MM-dd HH:mm:ss"));
		famProfile.setGroupUpdateCount(cursor.getLong(cursor.getColumnIndex("GroupUpdateCount")));
		famProfile.setShowDisclaimer(cursor.getInt(cursor.getColumnIndex("ShowDisclaimer")) == 1);
		famProfile.setDefaultSelected(cursor.getInt(cursor.getColumnIndex("DefaultSelected")) == 1);
		famProfile.setResourceUrl(cursor.getString(cursor.getColumnIndex("ResourceUrl")));
		famProfile.setCoverPhoto(cursor.getString(cursor.getColumnIndex("CoverPhoto")));
		famProfile.setGroupID(cursor.getString(cursor.getColumnIndex("GroupID")));
	}

	public void updateFamType(String profileID, String famID, int famType) {
		// A type of 0 leaves the row unchanged and skips opening the database.
		if(famType == 0){
			return;
		}

		if(openDatabase("writableDb")){
			try {
				ContentValues cv = new ContentValues();
				cv.put("FamType",famType);
				// The update matches the ProfileID and FamID pair. With no matching row nothing is
				// written, and no insert follows.
				database.update("FamProfile",cv,
						"ProfileID=? AND FamID=?",
						new String[]{profileID,famID});
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		}
	}

	public void updateGender(String profileID, String famID, int gender) {
		if(openDatabase("writableDb")){
			try {
				ContentValues cv = new ContentValues();
				// Unlike updateFamType, a gender of 0 is written as given.
				cv.put("Gender",gender);
				database.update("FamProfile",cv,
						"ProfileID=? AND FamID=?",
						new String[]{profileID,famID});
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		}
	}

	/**
	 * Sets the status of a fam and increments (status 3) or decrements (status 0) its member count.
	 * @param profileID
	 * @param famID
	 * @param status
	 */
	public void updateMemberCountAndStatus(String profileID, String famID, int status) {
		if(openDatabase("writableDb")){
			try {

				StringBuilder query = new StringBuilder("UPDATE ");

				query.append("FamProfile")
						.append(" SET ")
						.append("MemberCount").append("= ").append("MemberCount");
				// The status picks the sign. Status 3 builds "UPDATE FamProfile SET MemberCount=
				// MemberCount+1, Status = 3 WHERE ProfileID=? AND FamID=?", and status 0 builds
				// the same with -1. Any other status throws here and is caught below, so nothing
				// is written. No lower bound is applied, so a count of 0 with status 0 becomes -1.
				// Only the status is inlined; both IDs are bound through execSQL.
				switch (status){
					case 3:
						query.append("+");
						break;
					case 0:
						query.append("-");
						break;
					default:
						throw new IllegalArgumentException("check status types");
				}
				query.append("1").append(", ")
						.append("Status").append(" = ").append(status)
						.append(" WHERE ").append("ProfileID").append("=? AND ")
						.append("FamID").append("=?");

				database.execSQL(query.toString(), new String[]{profileID, famID});
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		}
	}

	/**
	 * Updates the group update count of the given fam.
	 * @param groupUpdateCount
	 * @return true if at least one row was updated
	 */
	public boolean updateGroupUpdateCount(String famID, long groupUpdateCount) {
		// Only FamID is matched, so the row for this fam under every profile gets the new count.
		// false covers no match, a failed open and an exception alike.
		if(openDatabase("writableDb")){
			try {

				ContentValues contentValues = new ContentValues();
				contentValues.put("GroupUpdateCount", groupUpdateCount);

				return database.update("FamProfile", contentValues,
						"FamID=?", new String[]{famID}) > 0;

			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		}
		return false;
	}

	/**
	 * This function updates the selected fam's Status
	 * @param profileID
	 * @param famID
	 * @param status
	 */
	@Override
	public void updateFamAccess(String profileID, String famID, int status) {
		// Writes only Status; MemberCount is not adjusted, unlike updateMemberCountAndStatus.
		if(openDatabase("writableDb")){
			try {
				ContentValues cv = new ContentValues();
				cv.put("Status", status);
				database.update("FamProfile", cv,
						"ProfileID=? AND FamID=?",
						new String[]{profileID,famID});
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		}
	}

	/**
	 * Deletes the fam row from the FamProfile table.
	 * @param profileID
	 * @param famID
	 * @return the number of deleted rows, or -1 on failure
	 */
	@Override
	public int countFamProfiles(String profileID, String famID) {
		// The initial -1 is returned both when the database cannot be opened and when the delete
		// throws, so 0 alone means no row matched. Grant rows in FamProfileModule stay;
		// removeFamProfile deletes those separately.
		int noOfFamProfiles = -1;

		if (openDatabase("writableDb")) {
			try {
				noOfFamProfiles = database.delete("FamProfile",
						"ProfileID=? AND FamID=?",
						new String[]{profileID, famID});

				BaseFragmentDagger_MembersInjector.logDebug("EngagedCare",
						"@deleteFam fam profile row deleted : " + noOfFamProfiles);

			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
				return -1;
			}
		}

		return noOfFamProfiles;
	}

	@Override
	public void updateProfileConnection(String profileID, String connectionID, String groupID){
		// connectionID is matched against FamID, and only GroupID changes; a null groupID stores
		// NULL.
		if(openDatabase("writableDb")){
			try {
				ContentValues cv = new ContentValues();
				cv.put("GroupID",groupID);
				database.update("FamProfile",cv,
						"ProfileID=? AND FamID=?",
						new String[]{profileID, connectionID});
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		}
	}

	/**
	 * Returns all fam profiles with status 5 that are not of type 17, newest first.
	 */
	@Override
	public ArrayList<FamProfile> getAllFamProfiles(){
		// ProfileID is ignored, so Status 5 rows from every profile are returned, minus type 17.
		// CreationDate is stored as formatted text, so DESC orders by that text.
		ArrayList<FamProfile> famProfiles = new ArrayList<>();

		if(openDatabase("writableDb")) {

			try (Cursor cursor = database.query("FamProfile", getProfileColumns(), "Status=5 AND FamType<>17",
					null, null, null, "CreationDate DESC")) {

				if (cursor.moveToNext()) {
					do {
						FamProfile famProfile = readProfile(cursor);

						famProfiles.add(famProfile);
					} while (cursor.moveToNext());
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		}

		return famProfiles;
	}


	@Override
	public void insertFamProfile(FamProfile famProfile){
		if(openDatabase("writableDb")){
			try {
				// A blank fam name skips the insert entirely. The error is logged only when
				// Constants.BETA_BUILD equals "productionBuild"; otherwise the skip is silent.
				if (UtilCommon.isNullOrBlank(famProfile.getFamName())) {
					if ("productionBuild".equals(Constants.BETA_BUILD)) {
						BaseFragmentDagger_MembersInjector.logError("DBHelperFam","Fam name not found : profileID : " + famProfile.getProfileID() + " FamID : " + famProfile.getFamID());
					}
				} else {
					ContentValues contentValues = toContentValues(famProfile);

					// insertOrThrow throws on a constraint conflict, so none of the module inserts
					// below run and the exception is only logged.
					database.insertOrThrow("FamProfile", null, contentValues);

					// Module rows are inserted after the profile row, with no transaction around
					// the two steps. If the module insert fails, the profile row stays and the
					// thrown exception is only logged.
					if (famProfile.getFamProfileModules() != null && famProfile.getFamProfileModules().size() > 0) {
						if (!insertModuleRows(famProfile.getFamProfileModules())) {
							throw new Exception("profile fam module does not inserted properly");
						}
					}
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam", "Could not open database");
		}
	}

	@Override
	public void deleteFamProfilesByPair(String profileID, String groupID){

		// No row is deleted here. Rows of the profile in the given group remain, with GroupID set
		// to NULL, which takes them out of getFamProfilesByPair results for that group.
		if(openDatabase("writableDb")){
			try {

				ContentValues cv = new ContentValues();
				cv.putNull("GroupID");
				database.update("FamProfile", cv, "ProfileID=? AND GroupID=?", new String[]{profileID,groupID});

			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		}
	}

	/**
	 * @param profileID
	 * @return list of fam profiles of this person, flagged with contact permission.
	 */
	@Override
	public ArrayList<FamProfile> getFamProfilesByUser(String profileID) {
		// A null group means no GroupID filter, so every fam of the profile is returned with its
		// module 114 flag set.
		return getProfilesWithContactModule(profileID, null);
	}

	@Override
	public void removeFamProfile(String profileID, String famID) {
		// Only FamProfileModule rows are deleted, with profileID bound to FamProfileID and famID
		// to FamID. The FamProfile row stays; countFamProfiles deletes that one.
		if(openDatabase("writableDb")){
			try {
				int r = database.delete("FamProfileModule",
						"FamProfileID=? AND FamID=?",
						new String[]{profileID, famID});

				BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam","profile module deleted @" + r);
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		}
	}

	@Override
	public void updateFamProfile(FamProfile famProfile){
		// The row matching ProfileID and FamID is updated. When no row matches, it goes through
		// insertProfileRow instead. The boolean result is not passed on.
		if(openDatabase("writableDb")){
			try {
				// toContentValues rewrites every column, including CreationDate, which becomes the
				// current time when the profile has no create time.
				if (database.update("FamProfile", toContentValues(famProfile),
						"ProfileID=? AND FamID=?",
						new String[]{famProfile.getProfileID(), famProfile.getFamID()}) > 0) {
					return;
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		}
		// Also reached when the update throws or the database cannot be opened. In the second case
		// insertProfileRow fails to open as well and returns false.
		insertProfileRow(famProfile);
	}

	@Override
	public List<FamProfile> loadFamProfiles(String profileID) {
		// Returns all fams of the profile, whatever their type or status, sorted by CreationDate
		// text descending.
		return getProfilesByProfileId(profileID);
	}

	@Override
	public ArrayList<FamProfile> getFamProfilesByPair(String profileId, String groupId) {
		ArrayList<FamProfile> famProfiles = new ArrayList<FamProfile>();

		if (openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				String[] projection = getProfileColumns();
				// Profile and group must both match and Status must be 3. The list is sorted by
				// FamName with the default collation.
				String selection = "ProfileID=? AND GroupID=? AND Status=3";
				String[] selectionArgs = new String[]{"" + profileId, groupId};

				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, "FamName");

				while (cursor != null && cursor.moveToNext()) {
					FamProfile famProfile = readProfile(cursor);
					famProfiles.add(famProfile);
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logWarn("DBHelperFam", "Could not open database");
		}

		return famProfiles;
	}

	@Override
	public FamProfile getFamProfile (String famID){
		// Matches FamID alone and returns null when no row exists.
		return getProfileByFamId(famID);
	}

	@Override
	public void saveFamStatus(String profileID, String familyID, String groupId){
		// Sets the group and Status 3 together in one update for the pair; MemberCount is left as
		// it is.
		if(openDatabase("writableDb")){
			try {
				ContentValues cv = new ContentValues();
				cv.put("GroupID", groupId);
				cv.put("Status", 3);
				database.update("FamProfile", cv,
						"ProfileID=? AND FamID=?",
						new String[]{profileID,familyID});
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		}
	}

	@Override
	public ArrayMap<String, FamProfile> getFamProfileMap(String profileID) {
		ArrayMap<String, FamProfile> famProfileArrayMap = new ArrayMap<>();

		if (openDatabase("readableDB")) {
			Cursor cursor = null;
			String[] projection = getProfileColumns();

			String selection = "ProfileID=?";
			String[] selectionArgs = {"" + profileID};
			try {
				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, "CreationDate DESC, Status DESC, FamName ASC");

				while (cursor != null && cursor.moveToNext()) {
					FamProfile famProfile = readProfile(cursor);
					// Keyed by FamID. If two rows share a FamID, the later row in CreationDate
					// DESC order overwrites the earlier one, so the older row is kept. The map's
					// iteration order is not the query order.
					famProfileArrayMap.put(famProfile.getFamID(), famProfile);
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logWarn("DBHelperFam", "Could not open database");
		}

		return famProfileArrayMap;
	}

	/**
	 * Returns the last fam profile matching the given profileID (and familyID, if given),
	 * flagged with whether the contact module (114) is granted.
	 * @param profileID
	 * @param familyID
	 * @return
	 */
	@Override
	public FamProfile findFamProfile(String profileID, String familyID) {
		FamProfile foundFamProfile = null;

		if(openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				String query;
				String famProfileSelection;
				String[] famProfileSelectionArgs;


				// A blank familyID drops the FamID condition, so every fam of the profile is
				// scanned. "114" again comes first because of the placeholder in the join.
				if (UtilCommon.isNullOrBlank(familyID)) {
					famProfileSelection = "FamProfile.ProfileID=?";
					famProfileSelectionArgs = new String[]{"114", profileID};
				} else {
					famProfileSelection = "FamProfile.ProfileID=? AND FamProfile.FamID=? ";
					famProfileSelectionArgs = new String[]{"114", profileID, familyID};
				}

				query = "SELECT FamProfile.*, FamProfileModule.ModuleID" +
						"\n\tFROM [FamProfile] \n" +
						"\tleft outer join [FamProfileModule]\n" +
						"\tON FamProfile.ProfileID = FamProfileModule.FamID\n" +
						"\tAnd FamProfile.FamID = FamProfileModule.FamProfileID\n" +
						"\tand ModuleID =?" + "\n" +
						"\twhere " + famProfileSelection + "\n" +
						"\torder by FamProfile.Status DESC, FamProfile.FamName ASC,FamProfile.CreationDate DESC";

				cursor = database.rawQuery(query, famProfileSelectionArgs);


				// Each row overwrites foundFamProfile, so the last row in the ORDER BY is
				// returned: lowest Status, then last FamName, then oldest CreationDate. With
				// familyID given and a single match, that row is the result.
				while (cursor != null && cursor.moveToNext()) {
					foundFamProfile = readProfile(cursor);
					String moduleID = cursor.getString(cursor.getColumnIndex("ModuleID"));
					foundFamProfile.setHasContactPermission(!UtilCommon.isNullOrBlank(moduleID) && moduleID.equals("114"));
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logWarn("DBHelperFam", "Could not open database");
		}
		return foundFamProfile;
	}


	/**
	 * Returns the fam profile of type 17 with status 3 for the given profileID.
	 *	@param profileID
	 * @return
	 */
	@Override
	public FamProfile getPrimaryFamProfile(String profileID) {
		// When several connected type 17 rows exist for the profile, the first by FamName is
		// returned.
		FamProfile primaryFamProfile = null;
		if (openDatabase("readableDB")) {

			Cursor cursor = null;

			try {
				String[] projection = getProfileColumns();
				String selection = "ProfileID=? AND FamType=17 AND Status=3";
				String[] selectionArgs = new String[]{"" + profileID};

				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, "FamName");

				if (cursor != null && cursor.moveToNext()) {
					primaryFamProfile = readProfile(cursor);
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logWarn("DBHelperFam", "Could not open database");
		}
		return primaryFamProfile;
	}

	/**
	 * Returns the connected fams (STATUS=3) of type 15 for the given profile.
	 * @param profileID The profile ID whose family relation list is required as an result
	 */
	@Override
	public ArrayList<FamProfile> getFamProfilesForCircle(String profileID){
		ArrayList<FamProfile> famList = new ArrayList<>();

		if (openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				String[] projection = getProfileColumns();

				// Same type filter as getType15Profiles, with Status=3 added.
				String selection = "ProfileID=? AND FamType=15 AND Status=3";

				String[] selectionArgs = new String[]{"" + profileID};

				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, "FamName");


				while(cursor != null && cursor.moveToNext()){
					FamProfile famProfile = readProfile(cursor);


					famList.add(famProfile);

				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logWarn("DBHelperFam", "Could not open database");
		}

		return famList;
	}

	/**
	 * Inserts the given fams and their module rows.
	 *
	 * @param famProfiles List of fams to insert
	 * @param DBHelperLogin marked as corporate connected for connected fams of type 17
	 */
	@Override
	public void migrateFamProfiles(List<FamProfile> famProfiles, DBHelperLogin DBHelperLogin) {
		//if the list is empty, no need to proceed further
		if(famProfiles == null || famProfiles.size() == 0)
			return;

		if (openDatabase("writableDb")) {
			try {
				// One try wraps the whole loop, so the first failed insert stops the remaining
				// profiles. Profiles already inserted stay in the table.
				for (int i = 0; i < famProfiles.size(); i++) {
					FamProfile famProfile = famProfiles.get(i);

					// Blank names are skipped as in insertFamProfile, and the loop moves on to the
					// next profile.
					if (UtilCommon.isNullOrBlank(famProfile.getFamName())) {
						if ("productionBuild".equals(Constants.BETA_BUILD)) {
							BaseFragmentDagger_MembersInjector.logError("DBHelperFam",
									"Fam name not found : profileID : " + famProfile.getProfileID() +
											" FamID : " + famProfile.getFamID());
						}
					} else {
						ContentValues cv = toContentValues(famProfile);

						database.insertOrThrow("FamProfile", null, cv);

						// A type 17 row with Status 3 also marks its profile as corporate
						// connected through the passed DBHelperLogin, right after its own row is
						// inserted.
						if(famProfile.getFamType() == 17 && famProfile.getStatus() == 3){
								DBHelperLogin.updateCorporateConnected(famProfile.getProfileID(), true);
						}

						if (famProfile.getFamProfileModules() != null && famProfile.getFamProfileModules().size() > 0) {
							if (!insertModuleRows(famProfile.getFamProfileModules())) {
								throw new Exception("profile fam module does not inserted properly");
							}
						}
					}
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam", "Could not open database");
		}
	}



	/**
	 * Returns the fam profiles of the given profile within the given group.
	 * @param profileID
	 * @param query group ID to filter by
	 * @return
	 */
	@Override
	public ArrayList<FamProfile> searchFamProfiles(String profileID, String query){
		// The query argument is compared for equality against GroupID, not searched as text. A
		// blank value returns every fam of the profile.
		return getProfilesWithContactModule(profileID, query);
	}


	/**
	 * This method will insert one profile object into the database.
	 *
	 * @param famProfileRow profile data to be inserted, must be filled in.
	 * @return true of the row was inserted without conflict. False otherwise.
	 */
	public boolean insertProfileRow(FamProfile famProfileRow) {
		// Returns false on a failed open, on any exception such as a constraint conflict, and when
		// insertOrThrow yields -1.
		if(openDatabase("writableDb")){
			try {
				ContentValues cv = toContentValues(famProfileRow);

				return database.insertOrThrow("FamProfile",
						null, cv) != -1;
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
				return false;
			}
		} else{
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam", "Could not open database");
		}
		return false;
	}

	public void insertProfileModules(List<ProfileFamModule> profileFamModules) {
		if(profileFamModules != null) {
			for (ProfileFamModule profileFamModule : profileFamModules) {
				// The database is reopened for each module, and each insert has its own try. A
				// failed row is logged and the rest are still attempted. The ID column is written
				// from getID, which insertModuleRows does not do.
				if(openDatabase("writableDb")){
					try {
						ContentValues contentValues = new ContentValues();
						contentValues.put("ID", profileFamModule.getID());
						contentValues.put("FamProfileID", profileFamModule.getProfileID());
						contentValues.put("FamID", profileFamModule.getFamID());
						contentValues.put("ModuleID", profileFamModule.getModuleID());
						contentValues.put("Status", profileFamModule.getStatus());
						contentValues.put("ProfileHash", profileFamModule.getProfileHash());
						contentValues.put("FamHash", profileFamModule.getFamHash());

						database.insertOrThrow("FamProfileModule", null, contentValues);

					} catch (Exception ex) {
						BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
					}
				}
			}
		}
	}

	public void insertProfileModules(String ownerProfileID, String famID, List<Modules> modulesList, int status) {
		if(modulesList != null) {
			for (Modules modules : modulesList) {
				// Each Modules entry becomes a ProfileFamModule with the owner as profile ID and
				// the given fam and status. Its ID and hashes are not set here, so they hold
				// whatever the new object holds.
				ProfileFamModule profileFamModule = new ProfileFamModule();
				profileFamModule.setModuleID(modules.getModuleID());
				profileFamModule.setProfileID(ownerProfileID);
				profileFamModule.setFamID(famID);
				profileFamModule.setStatus(status);

				if(openDatabase("writableDb")){
					try {
						ContentValues contentValues = new ContentValues();
						contentValues.put("ID", profileFamModule.getID());
						// The owner ID goes into FamProfileID, the same column insertModuleRows
						// fills from getProfileID.
						contentValues.put("FamProfileID", profileFamModule.getProfileID());
						contentValues.put("FamID", profileFamModule.getFamID());
						contentValues.put("ModuleID", profileFamModule.getModuleID());
						contentValues.put("Status", profileFamModule.getStatus());
						contentValues.put("ProfileHash", profileFamModule.getProfileHash());
						contentValues.put("FamHash", profileFamModule.getFamHash());

						database.insertOrThrow("FamProfileModule", null, contentValues);

					} catch (Exception ex) {
						BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
					}
				}
			}
		}
	}

	public boolean insertModuleRows(List<ProfileFamModule> profileFamModules) {
		boolean flag = false;



		// A null or empty list returns false without touching the database, so callers check for a
		// non-empty list before treating false as a failure.
		if(profileFamModules != null && profileFamModules.size() != 0){
			if(openDatabase("writableDb")){
				try {
					// No ID column is written. All rows share one try, so the first failure stops
					// the loop and the method returns false, but rows inserted before it are not
					// rolled back.
					for(ProfileFamModule profileFamModule: profileFamModules){
						ContentValues cv = new ContentValues();
						cv.put("FamProfileID", profileFamModule.getProfileID());
						cv.put("FamID", profileFamModule.getFamID());
						cv.put("ModuleID", profileFamModule.getModuleID());
						cv.put("Status", profileFamModule.getStatus());
						cv.put("ProfileHash", profileFamModule.getProfileHash());
						cv.put("FamHash", profileFamModule.getFamHash());
						database.insertOrThrow("FamProfileModule", null, cv);
					}
					flag = true;
				} catch (Exception ex) {
					BaseFragmentDagger_MembersInjector.logWarnException("DBHelperFam", ex);
				}
			}
		}

		return flag;
	}


	/**
	 * The mode strings must match exactly, case included: "writableDb" or "readableDB". Any other
	 * value, e.g. "readableDb", returns false and leaves the database field unchanged. An
	 * exception from the helper is logged and also returns false.
	 */
	public boolean openDatabase(String openDBForWrite) {
		try {
			if("writableDb".equals(openDBForWrite)){
				database = commonHelper.getWritableDatabase();
			} else if("readableDB".equals(openDBForWrite)){
				database = commonHelper.getReadableDatabase();
			} else{
				return false;
			}
		} catch (Exception ex) {
			BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			return false;
		}

		return true;
	}

	/**
	 * Accepts null and already-closed cursors, so finally blocks can call it whether or not the
	 * query ran.
	 */
	public final void closeCursor(Cursor cursor){
		if(cursor != null && !cursor.isClosed()){
			cursor.close();
		}
	}

	public ArrayList<ActivityData> getDefaultActivityData(){

		ArrayList<ActivityData> activityData = new ArrayList<ActivityData>();

		// Every default module is added as not allowed, whether or not its ID is handled below. An
		// unknown ID keeps its ID but gets no name or image.
		ArrayList<Modules> modulesList = DefaultModuleData.defaultAllModules(context);

		for(int count = 0; count < modulesList.size(); count++) {
			ActivityData data = new ActivityData();
			data.isAllowed = false;

			data.setModuleID(modulesList.get(count).getModuleID());

			// Despite its name, moduleName holds the module ID, which picks the label and icon.
			String moduleName = data.getModuleID();

			if ("101".equals(moduleName)) {
				data.setModuleName(context.getString(R.string.str_blood_pressure));
				data.imageResource = R.drawable.ic_blood_pressure;

			} else if ("103".equals(moduleName)) {
				data.setModuleName(context.getString(R.string.str_steps));
				data.imageResource = R.drawable.ic_steps;

			} else if ("111".equals(moduleName)) {
				data.setModuleName(context.getString(R.string.str_medicine));
				data.imageResource = R.drawable.medication_master;

			} else if ("107".equals(moduleName)) {
				data.setModuleName(context.getString(R.string.blood_glucose));
				data.imageResource = R.drawable.bloodglucose_master_icon;

			} else if ("114".equals(moduleName)) {
				data.setModuleName(context.getString(R.string.str_contact));
				data.imageResource = R.drawable.phone_email_icon;

			} else if ("109".equals(moduleName)) {
				data.setModuleName(context.getString(R.string.sleep));
				data.imageResource = R.drawable.icon_sleep;

			} else if ("108".equals(moduleName)) {
				data.setModuleName(context.getString(R.string.exercise));
				data.imageResource = R.drawable.icon_exercise;

			} else if ("102".equals(moduleName)) {
				data.setModuleName(context.getString(R.string.weight));
				data.imageResource = R.drawable.icon_weight;

			}

			activityData.add(data);
		}
		return activityData;
	}

	/**
	 * No type or status filter. Rows are sorted by CreationDate text descending, then Status
	 * descending, then FamName.
	 */
	public ArrayList<FamProfile> getProfilesByProfileId(String profileId) {
		ArrayList<FamProfile> famProfiles = new ArrayList<FamProfile>();

		if (openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				String[] projection = getProfileColumns();
				String selection = "ProfileID=?";
				String[] selectionArgs = new String[]{"" + profileId};

				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, "CreationDate DESC, Status DESC, FamName ASC");

				while (cursor != null && cursor.moveToNext()) {
					FamProfile famProfile = readProfile(cursor);

					famProfiles.add(famProfile);
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else{
			BaseFragmentDagger_MembersInjector.logWarn("DBHelperFam", "Could not open database");
		}

		return famProfiles;
	}

	/**
	 * Get profile's family list information, regardless of status.
	 * @param profileID The profile ID whose family relation list is required as an result
	 * @param fetchAllFamily If false, fams of types 9, 15 and 14 are left out.
	 * @return
	 */
	public List<FamLocal> getFamLocalsList(String profileID, boolean fetchAllFamily){
		ArrayList<FamLocal> famList = new ArrayList<>();

		if (openDatabase("readableDB")) {
			Cursor cursor = null;

			try {
				// Unlike getFamLocals, this projection lists FamType once, so index 10 is Gender
				// and FamType is not read a second time.
				String[] projection = {"FamProfileID", "FamID", "FamType",
						"FamName", "FamPhoto", "FamPrivateKey",
						"FamProfileColor", "FamPhone", "FamEmail",
						"FamFBID", "Gender",
						"MemberCount", "AboutMe", "FamPhotoId",
						"FamEncKey", "GroupID"};

				// Type 17 is not excluded and there is no Status filter. With fetchAllFamily
				// false, rows of any status are returned for every type except 9, 15 and 14.
				String famTypeQuery = fetchAllFamily ? ""
						: " AND FamType<>9 AND FamType<>15 AND FamType<>14";

				String selection = "ProfileID=?" + famTypeQuery;

				String[] selectionArgs = new String[]{"" + profileID};

				cursor = database.query("FamProfile", projection, selection,
						selectionArgs, null, null, "FamName COLLATE NOCASE");


				if(cursor != null && cursor.moveToNext()){
					do{
						FamLocal famLocal = new FamLocal();
						famLocal.setFamID(cursor.getString(1));
						famLocal.setFamType(cursor.getInt(2));
						// The relation label uses the application context from the application
						// class rather than the context field.
						famLocal.setFamRelation(FamTypes.getFamRelation(IxteVoApplication.Companion.getAppContext(), cursor.getInt(2)));
						famLocal.setFamName(cursor.getString(3));
						famLocal.setFamPhoto(cursor.getString(4));
						famLocal.setPrivateKey(RSAKey.getRsaKey(cursor.getString(5)));
						famLocal.setFamColor(cursor.getInt(6));
						famLocal.setFamPhone(cursor.getString(7));
						famLocal.setFamEmail(cursor.getString(8));
						famLocal.setFamFBID(cursor.getString(9));
						famLocal.setSex(cursor.getInt(10));
						famLocal.setMemberCount(cursor.getInt(cursor.getColumnIndex("MemberCount")));
						famLocal.setAboutMe(cursor.getString(cursor.getColumnIndex("AboutMe")));
						famLocal.setFamPhotoId(cursor.getString(cursor.getColumnIndex("FamPhotoId")));
						famLocal.setFamEncKey(cursor.getString(cursor.getColumnIndex("FamEncKey")));
						famLocal.setGroupID(cursor.getString(cursor.getColumnIndex("GroupID")));
						famList.add(famLocal);
					}while(cursor.moveToNext());
				}
			} catch (Exception ex) {
				BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
			} finally {
				closeCursor(cursor);
			}
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam", "Could not open database");
		}
		return famList;
	}
}

/*
 * Builds and migrates the app's SQLite database through one shared SQLiteOpenHelper subclass. A
 * new database goes through onCreate, which clears the notification badge and creates the tables
 * in their current layouts. An older one goes through onUpgrade, which uses the stored version to
 * pick a starting step and runs the numbered lambdas in sqlHooks in ascending order up to step 41,
 * or runs the short branches for versions 42 and 43. Some steps also write shared preferences, set
 * a GlobalCache flag, start a service or schedule one-off background jobs. Several steps reuse
 * upgradeProfileConnection and flagCorporateUpdates. Callers reach the helper through getInstance
 * or one of its companion aliases, and all of them return the same lazily created object.
 */
package com.ixtevo.android.dal.ddl

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import app.util.CommonHelper
import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.AppStates
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.services.AppIntentService
import com.ixtevo.android.services.FirebaseJobService
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.UtilCommon
import com.firebase.jobdispatcher.Constraint
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.Trigger
import java.util.Locale

/**
 * Opens the file named in the companion at DATABASE_VERSION. SQLiteOpenHelper compares that number
 * with the version stored in the file the first time a readable or writable database is requested,
 * and from that it decides whether onCreate, onUpgrade or neither runs.
 */
class DBCommon(context: Context) :
    SQLiteOpenHelper(context, DATABASE_FILENAME, null, DATABASE_VERSION) {

    /**
     * Runs only for a database that has no version stamp yet, inside the transaction
     * SQLiteOpenHelper opens. An exception from any statement therefore leaves no partial schema,
     * and the next open tries again. A new install never goes through sqlHooks, so a column that
     * an upgrade step adds must also appear in the matching statement here, or new installs will
     * lack it.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // Clear the badge count
        NotificationManagerIxteVo.getInstance(IxteVoApplication.appContext).clearBadge()

        // Each setting row belongs to a ProfileID and is found by SettingsKey. SettingsType falls
        // back to 0 when an insert leaves it out.
        val SETTINGS_TABLE_EXEC = ("CREATE TABLE Settings (_ID TEXT PRIMARY KEY, ProfileID TEXT NOT NULL, SettingsKey TEXT NOT NULL,"
                + " SettingsValue TEXT , SettingsType INTEGER DEFAULT 0)")

        // Kept column for column equal to the BloodGlucose table that step 22 creates, because
        // that step fills it with SELECT * from the older table.
        val BLOOD_GLUCOSE_EXEC = ("CREATE TABLE BloodGlucose (BloodGlucoseID TEXT PRIMARY KEY, UserID TEXT, BloodGlucoseMeasurement INTEGER,"
                + " Date TEXT NOT NULL , Time TEXT , BloodGlucoseMeasurementContext INTEGER, BloodGlucoseTookMeds INTEGER DEFAULT 0,"
                + " BloodGlucoseTookInsulin INTEGER DEFAULT 0, BloodGlucoseExercised INTEGER DEFAULT 0, BloodGlucoseCarbsValue REAL,"
                + " BloodGlucoseNotes TEXT, BloodGlucoseSource TEXT )")

        /* Height Table  Start  */
        val Height_EXEC = "CREATE TABLE Height (HeightID TEXT PRIMARY KEY, UserID TEXT , Height DOUBLE NOT NULL," + " Date TEXT NOT NULL, Time TEXT NOT NULL , ISSynced INTEGER DEFAULT 0, Notes TEXT )"

        // SQLite assigns HeightGoalID through AUTOINCREMENT, so inserts leave it out. The same
        // holds for WeightGoal, ActivityModuleTracking, FamProfile and SyncData.
        val HEIGHT_GOAL_EXEC = ("CREATE TABLE HeightGoal (HeightGoalID INTEGER PRIMARY KEY AUTOINCREMENT, UserID TEXT ,"
                + " Height DOUBLE NOT NULL, Date TEXT NOT NULL )")
        /* Height Module  Table End  */

        /* Step Module  Table Start  */
        val STEP_EXEC = ("CREATE TABLE Step (StepsId TEXT PRIMARY KEY, UserID TEXT, TotalDuration INTEGER DEFAULT 0, TotalSteps INTEGER,"
                + " StepsMetaData TEXT, ISSynced INTEGER DEFAULT 0, Date TEXT NOT NULL, Time TEXT , Distance INTEGER DEFAULT 0,"
                + " Calories INTEGER DEFAULT 0, StepDataSource INTEGER DEFAULT 0, Goal INTEGER DEFAULT 0)")
        // UserID is the primary key, so each user has at most one row of step source details and
        // last upload state.
        val STEPS_SOURCE_CONNECTIONS_EXEC = ("CREATE TABLE StepsConnections (_id INTEGER AUTO INCREMENT, UserID TEXT PRIMARY KEY,"
                + " StepDataSource INTEGER DEFAULT 0, SourceCredentials TEXT, LastUpdated TEXT ,LastUploadedSteps INTEGER DEFAULT 0)")
        /* Step Module  Table End  */

        /* BloodPressure Table Start  */
        val BLOOD_PRESSURE_EXEC = ("CREATE TABLE BloodPressure (BloodPressureId TEXT PRIMARY KEY, UserID TEXT , Systolic INTEGER ,"
                + " Diastolic INTEGER , Pulse INTEGER , IrregularHeartBeat TEXT , Date TEXT NOT NULL , Time TEXT ,"
                + " Organ TEXT ,BodyPosition TEXT ,DiagnosedBy TEXT ,ISSynced INTEGER DEFAULT 0, Notes TEXT )")
        // Goal is part of the current layout here. Upgraded databases get it from step 37, because
        // step 22 recreates Weight without it.
        val WEIGHT_EXEC = "CREATE TABLE Weight (WeightID TEXT PRIMARY KEY, UserID TEXT , Weight DOUBLE NOT NULL, Date TEXT NOT NULL, Time TEXT NOT NULL , Goal DOUBLE DEFAULT 0, ISSynced INTEGER DEFAULT 0, Notes TEXT )"

        val WEIGHT_GOAL_EXEC = ("CREATE TABLE WeightGoal (WeightGoalID INTEGER PRIMARY KEY AUTOINCREMENT, UserID TEXT , Weight DOUBLE NOT NULL," + " Date TEXT NOT NULL )")

        /* ActivityModuleTracking Table */
        val ACTIVITY_MODULE_TRACEKING_EXEC = ("CREATE TABLE ActivityModuleTracking (HealthUserTrackingID INTEGER PRIMARY KEY AUTOINCREMENT," + " UserID TEXT NOT NULL, ModuleID INTEGER NOT NULL, isTracked INTEGER DEFAULT 1 )")

        /* Profile Table Start  */
        val PROFILE_EXEC = ("CREATE TABLE Profile (ProfileID TEXT PRIMARY KEY , SensitiveID TEXT, SnsID TEXT , Phone TEXT, Name TEXT , Password TEXT, DOB TEXT , Sex INTEGER," + " ProfileType INTEGER NOT NULL, ProfilePhoto TEXT, AboutMe TEXT, EncKey TEXT, RSAKey TEXT, EMAIL TEXT," + " FBID TEXT, TWITTERID TEXT, AgentCode INTEGER, ProfileAgentCode INTEGER, IsRestoreNeeded INTEGER Default 0, CreateDate TEXT," + " PlainPhotoID TEXT,PlainName TEXT,CorporateConnected INTEGER Default 0)")
        /* DependentProfileRelation  Table Start  */
        val PROFILE_DEPENDENT_EXEC = ("CREATE TABLE DependentProfileRelation (DependentProfileID TEXT NOT NULL , PrimaryProfileID TEXT NOT NULL," + " RelationshipType INTEGER, OwnerShipType INTEGER,CreatorID TEXT )")
        /* Profile Table End  */
        /* ProfileLoginData Table Start  */
        val PROFILELOGINDATA_EXEC = "CREATE TABLE ProfileLoginData (" + "ProfileID TEXT PRIMARY KEY ," + " ProfileLoginTime TEXT , FOREIGN KEY (ProfileID) REFERENCES Profile(ProfileID))"

        // References Profile through ProfileID. Columns added by steps 1, 7, 17, 23, 24, 25, 28,
        // 32, 35 and 41/42/43 are all included here. FamProfileColor defaults to 64170, Level and
        // IsSynced to 1, and Incomplete to 0.
        val FAM_PROFILE_CREATE_QUERY = ("CREATE TABLE FamProfile (FamProfileID INTEGER PRIMARY KEY AUTOINCREMENT, ProfileID TEXT  NOT NULL, FamID TEXT,"
                + " FamType INTEGER NOT NULL, FamPhone TEXT, FamName TEXT , FamPhoto TEXT , CreationDate TEXT , ModifiedDate TEXT ,"
                + " Status INTEGER NOT NULL, Level INTEGER NOT NULL DEFAULT 1, IsSynced INTEGER NOT NULL DEFAULT 1, FamPrivateKey TEXT, ProfileHash TEXT,"
                + " ProfileEncHash TEXT, FamHash TEXT, FamEmail TEXT, FamFBID TEXT, Incomplete INTEGER NOT NULL DEFAULT 0, FamProfileColor INTEGER DEFAULT 64170,"
                + " Gender INTEGER DEFAULT 0, MemberCount INTEGER DEFAULT 0, AboutMe TEXT, FamPhotoId TEXT, FamEncKey TEXT, LastVisitedTime TEXT,"
                + " GroupUpdateCount INTEGER DEFAULT 0, ShowDisclaimer INTEGER DEFAULT 0, DefaultSelected INTEGER DEFAULT 0, ResourceUrl TEXT, CoverPhoto TEXT,"
                + " GroupID TEXT, InteractionMode INTEGER DEFAULT 0, FOREIGN KEY (ProfileID) REFERENCES Profile(ProfileID))")
        // Ties a group to its modules through FamProfileID and FamID. Step 26 deletes rows here
        // whose FamID is null or blank.
        val FAM_PROFILE_MODULE_CREATE_QUERY = ("CREATE TABLE FamProfileModule(" + "ID TEXT PRIMARY KEY, FamProfileID TEXT, FamID TEXT, ProfileHash TEXT, FamHash TEXT," + " ModuleID TEXT, Status INTEGER)")
        // Longitude and latitude are declared NUMBER, which SQLite treats with numeric affinity,
        // so values are stored as integers or reals depending on what is given.
        val PROFILE_DYNAMIC_EXEC = ("CREATE TABLE ProfileStatus(ProfileID TEXT , ProfileStatusID TEXT, ProfileStatusText TEXT," + " ProfileStatusLongitude NUMBER, ProfileStatusLatitude NUMBER, ProfileStatusPostingTime TEXT)")
        val PROFILE_DYNAMIC_PHOTO_EXEC = ("CREATE TABLE ProfileStatusContent(ProfileStatusContentID TEXT, ProfileStatusID TEXT, ProfileID TEXT," + " ProfileStatusContentType INTEGER, ProfileStatusContentData TEXT)")
        val PROFILE_DYNAMIC_PHOTO_OLD_EXEC = ("CREATE TABLE ProfileStatusPhotos(ProfileStatusID TEXT, ProfileStatusPhotoID TEXT, ProfileStatusPhoto TEXT)")
        // MedicineInfoExists and UserDefined default to 0 when an insert leaves them out.
        val MEDICINE_EXEC = "CREATE TABLE Medicine(MedicineID TEXT NOT NULL PRIMARY KEY, MedicineName TEXT, DrugName TEXT, Manufacturer TEXT, Composition TEXT, Packaging TEXT, " + "MedicineInfoExists INTEGER DEFAULT 0, MedicineInfo TEXT, CountryCode TEXT, UserDefined INTEGER DEFAULT 0)"
        // Schedule times, schedule dates and group IDs are each kept as text in one column.
        // StartDate and MedAlertID are NOT NULL with no default, so every insert must supply them.
        val MEDICATION_EXEC = "CREATE TABLE Medication(MedicationID TEXT NOT NULL PRIMARY KEY, UserID TEXT, MedicineID TEXT, MedicineName TEXT, MedicineTypeID INTEGER, " + "MedicationColor TEXT, MedicationImage TEXT, Medication_Instruction_Ids TEXT, DoctorPrescribed TEXT, Notes TEXT, IsRefillNotificationOn INTEGER, StalkedMed NUMERIC, " + "IsAlertOn INTEGER, ScheduleType INTEGER, ScheduleTimesAndDose TEXT, ScheduleDatesDays TEXT, NumberEventScheduled INTEGER, StartDate TEXT NOT NULL, " + "EndDate TEXT, IsContinuous INTEGER, IsActive INTEGER, FamIDs TEXT, StartDateTime TEXT, EndDateTime TEXT, MedRemovedDateTime TEXT, MedCreatedDateTime TEXT, " + "MedReferenceID TEXT, MedAlertID TEXT NOT NULL, MedModifiedDateTime TEXT)"
        // The primary key is ID. MedicationTakenDetailsID is required but has no uniqueness
        // constraint in the schema.
        val MEDICATIONTAKENDETAILS_EXEC = "CREATE TABLE MedicationTakenDetail(ID TEXT, MedicationTakenDetailsID TEXT NOT NULL, MedicationID TEXT, MedicationScheduleDate TEXT, " + "MedicationTakenDetailStatus INTEGER, MedicationUnitTaken NUMERIC, TakenTime TEXT, PRIMARY KEY(ID))"

        val MEDICATIONSOUND_EXEC = "CREATE TABLE MedicationSound(MedSoundID TEXT NOT NULL PRIMARY KEY, MedSoundName TEXT NOT NULL, MedSoundFileInfo TEXT, " +
                "MedSoundIsDefault INTEGER DEFAULT 0)"
        val TABLE_VISITS_EXEC =
            "CREATE TABLE table_visits (column_visit_id TEXT PRIMARY KEY, column_profile_id TEXT, column_doctor_name TEXT," +
                    " column_hospital_name TEXT, column_visit_date TEXT, column_reason_for_visit TEXT, column_audio_description TEXT, column_created_date TEXT," +
                    " column_modified_date TEXT, column_notes TEXT, column_source TEXT)"
        val TABLE_MEDICAL_RECORDS_EXEC =
            "CREATE TABLE table_medical_records (column_record_id TEXT PRIMARY KEY, column_visit_id_m_r TEXT, column_profile_id_m_r TEXT," +
                    " column_record_type TEXT, column_description TEXT, column_notes_m_r TEXT, column_record_date TEXT, column_upload_id TEXT," +
                    " column_upload_url TEXT, column_record_details TEXT, column_comments TEXT, column_reviews TEXT," +
                    " column_created_date_m_r TEXT, column_modified_date_m_r TEXT)"

        // Rows get an increasing ID. Priority defaults to 5 and QueueSynced to 0 when an insert
        // omits them.
        val SYNCDATA_EXEC = "CREATE TABLE SyncData(ID INTEGER PRIMARY KEY AUTOINCREMENT, TypeID TEXT, SyncJsonData TEXT, " + "Priority INTEGER DEFAULT 5, QueueSynced INTEGER DEFAULT 0, DependencyID INTEGER, ErrorCode INTEGER, ErrorText TEXT)"

        // Already holds PushID and the four columns that steps 6 and 11 add on upgraded databases.
        // Step 12 empties this table.
        val NOTIFICATIONDATA_EXEC = "CREATE TABLE NotificationData(ID INTEGER PRIMARY KEY AUTOINCREMENT, OwnerID TEXT, ReferenceID TEXT, WhenNotify INTEGER, " + "NotificationJsonData TEXT, ValidUntil INTEGER DEFAULT 0, IsRead INTEGER DEFAULT 0, IsClear INTEGER DEFAULT 0, " + "NotificationType INTEGER, ModuleID INTEGER, PushID TEXT, Highlighted TEXT, NotHighlighted TEXT, SenderID TEXT, ReceiverID TEXT)"

        // Has the same set of columns a database ends with after steps 4, 18 and 19, although the
        // column order differs.
        val TABLE_PROFILE_STATUS_CONTENT = ("CREATE TABLE  PROFILE_STATUS_CONTENT ("
                + "STATUS_CONTENT_ID TEXT," + "STATUS_ID TEXT,"
                + "STATUS_CONTENT TEXT," + "STATUS_THUMB_CONTENT TEXT," + "STATUS_SMALL_THUMB TEXT," + "STATUS_HEIGHT INTEGER,"
                + "STATUS_WIDTH INTEGER," + "STATUS_THUMB_HEIGHT INTEGER,"
                + "STATUS_THUMB_WIDTH INTEGER," + "STATUS_SMALL_THUMB_HEIGHT INTEGER,"
                + "STATUS_SMALL_THUMB_WIDTH INTEGER, " + "STATUS_ENC_KEY TEXT,"
                + "STATUS_CONTENT_TYPE INTEGER," + "ProfileID TEXT," + "Audio_Duration INTEGER DEFAULT 0,"
                + "SharingType INTEGER DEFAULT 0, " + "SourceProfileInfo TEXT, "
                + "Shared_With TEXT, " + "Shared_With_Details Text)")

        // Table for storing the phone contacts of the profile
        val PROFILE_CONNECTIONS_TABLE_EXEC = ("CREATE TABLE IF NOT EXISTS ProfileConnection" + '(' + "ID"
                + " TEXT PRIMARY KEY, " + "ProfileID" + " TEXT, " + "Contact" + " TEXT, " + "ContactNotHashed"
                + " TEXT, " + "ContactType" + " INTEGER, " + "ContactInCC" + " INTEGER, " + "ContactName"
                + " TEXT, " + "ContactPhoto" + " TEXT, " + "PhoneContactID" + " TEXT, " + "TimesContacted" + " INTEGER DEFAULT 0)")

        // Table for storing the feeling outline data
        val FEELING_OUTLINE_CREATE_QUERY = ("Create TABLE FeelingOutlineTable(ID TEXT PRIMARY KEY, TYPE INTEGER, FEELING_INFO TEXT,"
                + " Created_Date INTEGER, Updated_Date INTEGER)")

        // Exercise and Sleep match the tables step 37 creates, and Achievement matches the one
        // step 40 creates.
        val EXERCISE_CREATE_QUERY = "CREATE TABLE Exercise (ID TEXT PRIMARY KEY, UserID TEXT, ExerciseType TEXT, Duration INTEGER DEFAULT 0, Date TEXT)"

        val SLEEP_CREATE_QUERY = "CREATE TABLE Sleep (ID TEXT PRIMARY KEY, UserID TEXT, Quality INTEGER DEFAULT 0, Duration INTEGER DEFAULT 0, Date TEXT)"

        val ACHIEVEMENT_CREATE_QUERY = "CREATE TABLE Achievement (UserID TEXT PRIMARY KEY, CarePoint INTEGER DEFAULT 0, Trophy INTEGER DEFAULT 0, Badge INTEGER DEFAULT 0)"

        // The first four tables go through execSQL one at a time. The rest are passed in groups to
        // CommonHelper.executeSqlStatements.
        db.execSQL(SETTINGS_TABLE_EXEC)
        db.execSQL(BLOOD_GLUCOSE_EXEC)
        db.execSQL(Height_EXEC)
        db.execSQL(HEIGHT_GOAL_EXEC)

        CommonHelper.executeSqlStatements(db,
            STEP_EXEC, STEPS_SOURCE_CONNECTIONS_EXEC, BLOOD_PRESSURE_EXEC, WEIGHT_EXEC)

        CommonHelper.executeSqlStatements(db,
            WEIGHT_GOAL_EXEC, ACTIVITY_MODULE_TRACEKING_EXEC, PROFILE_EXEC, PROFILE_DEPENDENT_EXEC)

        // Profile is created in the group above, so the FOREIGN KEY clauses in ProfileLoginData
        // and FamProfile name a table that already exists.
        CommonHelper.executeSqlStatements(db, PROFILELOGINDATA_EXEC,
            FAM_PROFILE_CREATE_QUERY, FAM_PROFILE_MODULE_CREATE_QUERY, PROFILE_DYNAMIC_EXEC)

        CommonHelper.executeSqlStatements(db, PROFILE_DYNAMIC_PHOTO_EXEC, PROFILE_DYNAMIC_PHOTO_OLD_EXEC, MEDICINE_EXEC, MEDICATION_EXEC)

        CommonHelper.executeSqlStatements(db, MEDICATIONTAKENDETAILS_EXEC, MEDICATIONSOUND_EXEC, // Medical tables.
            TABLE_VISITS_EXEC, TABLE_MEDICAL_RECORDS_EXEC)

        // The ProfileConnection statement uses IF NOT EXISTS and the same columns as the CREATE in
        // upgradeProfileConnection, so new and upgraded databases share one layout.
        CommonHelper.executeSqlStatements(db, SYNCDATA_EXEC, NOTIFICATIONDATA_EXEC, TABLE_PROFILE_STATUS_CONTENT, PROFILE_CONNECTIONS_TABLE_EXEC)

        CommonHelper.executeSqlStatements(db, FEELING_OUTLINE_CREATE_QUERY, EXERCISE_CREATE_QUERY, SLEEP_CREATE_QUERY, ACHIEVEMENT_CREATE_QUERY)
    }

    /**
     * Creates the Device Contacts table if it does not exist. Ensures the designated column
     * exists in the table before attempting a column addition.
     *
     * @param db The database on which the query is to be performed.
     */
    fun upgradeProfileConnection(db: SQLiteDatabase) {
        // Two separate cursors, one for the table probe and one for the column probe. Each is
        // closed on its own path.
        var cursor: Cursor? = null
        var cursorModuleTracking: Cursor? = null
        // Both flags start false, so a probe that throws falls through to the creating branch for
        // the table and to the ALTER for the column.
        var isTableExists = false
        var isColumnExists = false
        // Check if the table exists in the database if ot then just create the table.
        try {
            // Looks up the table name in sqlite_master with a bound argument. A returned row means
            // the table exists. An empty result or any exception leaves isTableExists false and
            // sends control to the CREATE branch.
            cursorModuleTracking = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", arrayOf("ProfileConnection"))
            isTableExists = cursorModuleTracking != null && cursorModuleTracking.moveToFirst()
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logDebug("DBCommon", e)
        } finally {
            cursorModuleTracking?.close()
        }
        if (isTableExists) { // Check if the required column exists in the database table if not then just add the column.
            try {
                // Tests for the column by selecting it. Android compiles the statement when
                // rawQuery is called, so a missing PhoneContactID column throws SQLiteException,
                // the catch logs it, and isColumnExists stays false.
                cursor = db.rawQuery(String.format(Locale.ENGLISH, "SELECT %1\$s FROM %2\$s", "PhoneContactID", "ProfileConnection"), null)
                if (cursor != null) {
                    isColumnExists = true
                    cursor.close()
                    cursor = null
                }
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logDebug("DBCommon", e)
            }
            // The ALTER runs only when the column probe failed. For example, a table created
            // before PhoneContactID existed gets the column here, while a later call finds it and
            // skips the ALTER. Because of this the method can run repeatedly without harm.
            if (!isColumnExists) {
                db.execSQL("ALTER TABLE ProfileConnection ADD COLUMN PhoneContactID TEXT")
            }
        } else {
            // Uses IF NOT EXISTS and already includes PhoneContactID and TimesContacted, so a
            // table created here needs no ALTER for either column.
            db.execSQL("CREATE TABLE IF NOT EXISTS ProfileConnection(ID TEXT PRIMARY KEY, " + "ProfileID TEXT, Contact TEXT, ContactNotHashed TEXT, ContactType INTEGER, " + "ContactInCC INTEGER, ContactName TEXT, ContactPhoto TEXT, PhoneContactID TEXT, " + "TimesContacted INTEGER DEFAULT 0)")
        }
    }

    /** Flags a data update if the last logged in profile is corporate connected.  */
    fun flagCorporateUpdates(db: SQLiteDatabase) {
        // Holds the login query's cursor first and then the Profile query's cursor. The finally
        // block closes whichever one c holds last.
        var c: Cursor? = null
        var hasCorporateAdminInvite = false

        // Sorts ProfileLoginData by ProfileLoginTime, newest first, with a limit of "1", so at
        // most one row comes back. That row is the one whose stored time text sorts highest.
        try {
            /* Get the most recent user. */
            c = db.query(
                "ProfileLoginData", arrayOf("ProfileID"),
                null, null, null, null,
                "ProfileLoginTime DESC", "1"
            )
            // On a new cursor moveToNext lands on the first row. False here means ProfileLoginData
            // is empty, and both preferences are left untouched.
            if (c != null && c.moveToNext()) {
                // Check if the last active user is corporate connected.
                val profileId = "" + c.getString(0)
                // Closed before c is reassigned, because the finally block only ever sees the
                // cursor c holds last.
                c.close()
                c = db.query(
                    "Profile",
                    arrayOf("CorporateConnected"), "ProfileID =?",
                    arrayOf(profileId), null, null, null
                )
                if (c != null && c.moveToNext()) {
                    // Only a stored 1 counts as connected. A 0, any other number, or no matching
                    // Profile row leaves the flag false.
                    hasCorporateAdminInvite = c.getInt(0) == 1
                    c.close()
                }
            }
        } finally {
            c?.close()
        }

        // Both update keys are set to true only when the newest login's profile is corporate
        // connected and the current app state equals 5. Otherwise nothing is written, and nothing
        // here ever sets them back to false.
        if (hasCorporateAdminInvite) {
            // Flag all updates.
            if (AppStates.getCurrentAppState(IxteVoApplication.appContext) == 5) {
                AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(IxteVoApplication.appContext, "com.ixteVo.spKeys.updateData", true)
                AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(IxteVoApplication.appContext, "com.ixteVo.spKeys.updateFamData", true)
            }
        }
    }

    /**
     * Called inside one transaction whenever the stored version is below 44. An exception that
     * escapes any step rolls back every step already run in this call, and the next open starts
     * again from the same oldVersion. Several steps catch their own failures for this reason.
     * newVersion is only passed through to the steps.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Example: oldVersion 38 runs sqlHooks[38], [39], [40] and [41] in that order and then
        // stops, because the loop ends at 41 whatever newVersion is. Databases at 42 and 43 skip
        // the array and only get the InteractionMode column, and 42 also resets the stored app
        // version to 0.
        when (oldVersion) {
            42 -> {
                // Same preference reset that step 41 performs, for databases that were left at
                // version 42.
                AppSettingDefaultValue.LanguageValueEnum.putLongPreference(IxteVoApplication.appContext, "App_Data", "com.ixteVo.spKeys.lastUpdatedAppVersion", 0L)
                db.execSQL("ALTER TABLE FamProfile ADD COLUMN InteractionMode INTEGER DEFAULT 2")
            }
            43 -> db.execSQL("ALTER TABLE FamProfile ADD COLUMN InteractionMode INTEGER DEFAULT 2")
            // Each step is followed by all later steps; version 3 has no upgrade path.
            1, 2, in 4..41 -> for (version in oldVersion..41) sqlHooks[version]?.invoke(db, oldVersion, newVersion)
            else -> {
            }
        }
    }

    // Upgrade steps, indexed by the database version they start from.
    private val sqlHooks = arrayOfNulls<(SQLiteDatabase, Int, Int) -> Unit>(42).run {
        // Filled as a property initializer during construction, so the array is ready before
        // SQLiteOpenHelper can call onUpgrade. Slots 0 and 3 stay null, and the safe call in
        // onUpgrade skips them. Every lambda takes the database, oldVersion and newVersion, but
        // only step 29 reads the versions.
        this[1] = { db, _, _ ->
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN FamProfileColor INTEGER DEFAULT 64170")
        }
        // Both agent code columns default to 0, so existing profile rows read 0 until they are
        // written.
        this[2] = { db, _, _ ->
            db.execSQL("ALTER TABLE Profile ADD COLUMN AgentCode INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE Profile ADD COLUMN ProfileAgentCode INTEGER DEFAULT 0")
        }
        // Creates the table without the sharing columns. Steps 18 and 19 add those columns later.
        this[4] = { db, _, _ ->
            db.execSQL(
                 "CREATE TABLE  PROFILE_STATUS_CONTENT (" +
                         "STATUS_CONTENT_ID TEXT," +
                         "STATUS_ID TEXT," +
                         "STATUS_CONTENT TEXT," +
                         "STATUS_THUMB_CONTENT TEXT," +
                         "STATUS_SMALL_THUMB TEXT," +
                         "STATUS_HEIGHT INTEGER," +
                         "STATUS_WIDTH INTEGER," +
                         "STATUS_THUMB_HEIGHT INTEGER," +
                         "STATUS_THUMB_WIDTH INTEGER," +
                         "STATUS_SMALL_THUMB_HEIGHT INTEGER," +
                         "STATUS_SMALL_THUMB_WIDTH INTEGER, " +
                         "STATUS_ENC_KEY TEXT," +
                         "STATUS_CONTENT_TYPE INTEGER," +
                         "ProfileID TEXT," +
                         "Audio_Duration INTEGER DEFAULT 0)"
            )
        }
        this[5] = { db, _, _ ->
            db.execSQL("ALTER TABLE Profile ADD COLUMN CreateDate TEXT")
        }
        // Adds PushID before ensuring ProfileConnection. Steps 7 and 9 call
        // upgradeProfileConnection again, and those calls find the table and column already there.
        this[6] = { db, _, _ ->
            db.execSQL("ALTER TABLE NotificationData ADD COLUMN PushID TEXT")
            upgradeProfileConnection(db)
        }
        this[7] = { db, _, _ ->
            upgradeProfileConnection(db)
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN Gender INTEGER DEFAULT 0")
        }
        // Only SQLiteException is caught, so the duplicate-column failure is logged and the loop
        // moves on to step 9 without rolling back the earlier steps.
        this[8] = { db, _, _ ->
            try {
                db.execSQL("ALTER TABLE PROFILE_STATUS_CONTENT ADD COLUMN Audio_Duration INTEGER DEFAULT 0")
            } catch (ex: SQLiteException) {
                // step 4 creates the table with this column already
                BaseFragmentDagger_MembersInjector.logDebug("DBCommon", ex)
            }
        }
        this[9] = { db, _, _ ->
            upgradeProfileConnection(db)
        }
        // The column has to exist before the update below can set IsRestoreNeeded on the newest
        // login's profile.
        this[10] = { db, _, _ ->
            // Add the column flagging that a restore is needed.
            db.execSQL("ALTER TABLE Profile ADD COLUMN IsRestoreNeeded INTEGER DEFAULT 0")

            // Get the profile id of the last logged in user and flag it as needing a restore.
            var profileId: String? = null
            val c = db.query(
                "ProfileLoginData", arrayOf("ProfileID"),
                null, null, null, null,
                "ProfileLoginTime DESC", "1"
            )
            try {
                // When ProfileLoginData is empty, profileId stays null and no profile is flagged.
                if (c != null && c.moveToNext()) {
                    profileId = c.getString(0)
                }
            } finally {
                c?.close()
            }

            if (!UtilCommon.isNullOrEmpty(profileId)) {
                val cv = ContentValues()
                cv.put("IsRestoreNeeded", 1)
                try {
                    // With CONFLICT_FAIL a constraint clash makes this statement throw. The catch
                    // logs it, so the flag is simply not set and the upgrade continues.
                    db.updateWithOnConflict("Profile", cv, "ProfileID=?", arrayOf(profileId), SQLiteDatabase.CONFLICT_FAIL)
                } catch (e: Exception) {
                    BaseFragmentDagger_MembersInjector.logError("DBCommon", e)
                }
            }
        }
        // Adds the four columns that onCreate already defines. Existing rows read null in each of
        // them.
        this[11] = { db, _, _ ->
            CommonHelper.executeSqlStatements(db, "ALTER TABLE NotificationData ADD COLUMN Highlighted TEXT",
                "ALTER TABLE NotificationData ADD COLUMN NotHighlighted TEXT",
                "ALTER TABLE NotificationData ADD COLUMN SenderID TEXT",
                "ALTER TABLE NotificationData ADD COLUMN ReceiverID TEXT")
        }
        // A null where clause removes every NotificationData row.
        this[12] = { db, _, _ ->
            db.delete("NotificationData", null, null)
        }
        this[13] = { _, _, _ ->
            GlobalCache.ShouldClearCache = true // set to clear cache
        }
        this[14] = { db, _, _ ->
            db.execSQL("Create TABLE FeelingOutlineTable(ID TEXT PRIMARY KEY, TYPE INTEGER, FEELING_INFO TEXT, Created_Date INTEGER, Updated_Date INTEGER)")
        }
        this[15] = { db, _, _ ->
            db.execSQL("ALTER TABLE FeelingOutlineTable ADD COLUMN Owner_Desc TEXT")
            db.execSQL("ALTER TABLE FeelingOutlineTable ADD COLUMN Others_Desc TEXT")
        }
        // Rebuilds FeelingOutlineTable without the Owner_Desc and Others_Desc columns that step 15
        // added. Stored rows are lost, and the result matches the layout onCreate uses.
        this[16] = { db, _, _ ->
            db.execSQL("DROP TABLE IF EXISTS FeelingOutlineTable")
            db.execSQL("Create TABLE FeelingOutlineTable(ID TEXT PRIMARY KEY, TYPE INTEGER, FEELING_INFO TEXT, Created_Date INTEGER, Updated_Date INTEGER)")
        }
        this[17] = { db, _, _ ->
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN MemberCount INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN AboutMe TEXT")
        }
        // Adds three of the sharing columns. Step 19 adds the fourth, Shared_With_Details.
        this[18] = { db, _, _ ->
            db.execSQL("ALTER TABLE PROFILE_STATUS_CONTENT ADD COLUMN SharingType INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE PROFILE_STATUS_CONTENT ADD COLUMN Shared_With TEXT")
            db.execSQL("ALTER TABLE PROFILE_STATUS_CONTENT ADD COLUMN SourceProfileInfo TEXT")
        }
        this[19] = { db, _, _ ->
            db.execSQL("ALTER TABLE PROFILE_STATUS_CONTENT ADD COLUMN Shared_With_Details TEXT")
        }
        // Changes no table. It starts AppIntentService with the UpdatePlainProfileInfo action, and
        // any exception from startService is logged as a warning so it cannot roll back the
        // upgrade.
        this[20] = { _, _, _ ->
            val context = IxteVoApplication.appContext
            try {
                val intent = Intent(context, AppIntentService::class.java)
                intent.action = "UpdatePlainProfileInfo"
                context.startService(intent)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarning(AppIntentService.TAG, e)
            }
        }
        this[21] = { db, _, _ ->
            db.execSQL("ALTER TABLE Profile ADD COLUMN PlainPhotoID TEXT")
        }
        // Drops the retired tables first. Then, for each renamed table, it creates the new name,
        // copies the rows with INSERT ... SELECT *, and drops the old table. Each copy depends on
        // the old and new tables having the same number and order of columns, and each INSERT must
        // run before its DROP. Step and Weight are created here without Goal, which steps 30 and
        // 37 add.
        this[22] = { db, _, _ ->
            CommonHelper.executeSqlStatements(db, "DROP TABLE IF EXISTS Alerts",
                "DROP TABLE IF EXISTS AlertsReminder",
                "DROP TABLE IF EXISTS BookmarkNewsTable",
                "DROP TABLE IF EXISTS MoodCategory")

            CommonHelper.executeSqlStatements(db, "DROP TABLE IF EXISTS MoodCategoryDetails",
                "DROP TABLE IF EXISTS MoodCategoryUser",
                "DROP TABLE IF EXISTS MoodData",
                "DROP TABLE IF EXISTS UserProfile")

            CommonHelper.executeSqlStatements(db, "DROP TABLE IF EXISTS CholesterolAdd",
                "DROP TABLE IF EXISTS CholesterolGoal",
                "DROP TABLE IF EXISTS UricAcidData",
                "DROP TABLE IF EXISTS BloodPressureGoal")

            CommonHelper.executeSqlStatements(db,
                "CREATE TABLE Step (StepsId TEXT PRIMARY KEY, UserID TEXT, TotalDuration INTEGER DEFAULT 0, TotalSteps INTEGER, StepsMetaData TEXT, ISSynced INTEGER DEFAULT 0, Date TEXT NOT NULL, Time TEXT , Distance INTEGER DEFAULT 0, Calories INTEGER DEFAULT 0, StepDataSource INTEGER DEFAULT 0)",
                "INSERT INTO Step SELECT * FROM Steps", "DROP TABLE IF EXISTS Steps",
                "CREATE TABLE BloodGlucose (BloodGlucoseID TEXT PRIMARY KEY, UserID TEXT, BloodGlucoseMeasurement INTEGER, Date TEXT NOT NULL , Time TEXT , BloodGlucoseMeasurementContext INTEGER, BloodGlucoseTookMeds INTEGER DEFAULT 0, BloodGlucoseTookInsulin INTEGER DEFAULT 0, BloodGlucoseExercised INTEGER DEFAULT 0, BloodGlucoseCarbsValue REAL, BloodGlucoseNotes TEXT, BloodGlucoseSource TEXT )")

            CommonHelper.executeSqlStatements(db, "INSERT INTO BloodGlucose SELECT * FROM BloodGlucoseTable",
                "DROP TABLE IF EXISTS BloodGlucoseTable",
                "CREATE TABLE BloodPressure (BloodPressureId TEXT PRIMARY KEY, UserID TEXT , Systolic INTEGER , Diastolic INTEGER , Pulse INTEGER , IrregularHeartBeat TEXT , Date TEXT NOT NULL , Time TEXT , Organ TEXT ,BodyPosition TEXT ,DiagnosedBy TEXT ,ISSynced INTEGER DEFAULT 0, Notes TEXT )",
                "INSERT INTO BloodPressure SELECT * FROM BloodPressureData")

            CommonHelper.executeSqlStatements(db, "DROP TABLE IF EXISTS BloodPressureData",
                "CREATE TABLE Weight (WeightID TEXT PRIMARY KEY, UserID TEXT , Weight DOUBLE NOT NULL, Date TEXT NOT NULL, Time TEXT NOT NULL , ISSynced INTEGER DEFAULT 0, Notes TEXT )",
                "INSERT INTO Weight SELECT * FROM WeightTable",
                "DROP TABLE IF EXISTS WeightTable")

            CommonHelper.executeSqlStatements(db,
                "CREATE TABLE WeightGoal (WeightGoalID INTEGER PRIMARY KEY AUTOINCREMENT, UserID TEXT , Weight DOUBLE NOT NULL, Date TEXT NOT NULL )",
                "INSERT INTO WeightGoal SELECT * FROM WeightGoalTable",
                "DROP TABLE IF EXISTS WeightGoalTable",
                "CREATE TABLE Height (HeightID TEXT PRIMARY KEY, UserID TEXT , Height DOUBLE NOT NULL, Date TEXT NOT NULL, Time TEXT NOT NULL , ISSynced INTEGER DEFAULT 0, Notes TEXT )")

            CommonHelper.executeSqlStatements(db, "INSERT INTO Height SELECT * FROM HeightTable",
                "DROP TABLE IF EXISTS HeightTable",
                "CREATE TABLE HeightGoal (HeightGoalID INTEGER PRIMARY KEY AUTOINCREMENT, UserID TEXT , Height DOUBLE NOT NULL, Date TEXT NOT NULL )",
                "INSERT INTO HeightGoal SELECT * FROM HeightGoalTable")

            CommonHelper.executeSqlStatements(db, "DROP TABLE IF EXISTS HeightGoalTable",
                "CREATE TABLE ActivityModuleTracking (HealthUserTrackingID INTEGER PRIMARY KEY AUTOINCREMENT, UserID TEXT NOT NULL, ModuleID INTEGER NOT NULL, isTracked INTEGER DEFAULT 1 )",
                "INSERT INTO ActivityModuleTracking SELECT * FROM HealthUserTracking",
                "DROP TABLE IF EXISTS HealthUserTracking")
        }
        this[23] = { db, _, _ ->
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN FamPhotoId TEXT")
        }
        this[24] = { db, _, _ ->
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN FamEncKey TEXT")
        }
        this[25] = { db, _, _ ->
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN LastVisitedTime TEXT")
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN GroupUpdateCount INTEGER DEFAULT 0")
        }
        // trim() makes a FamID made only of spaces count as blank. Afterwards a one-off job tagged
        // update_invitation_list is scheduled on FirebaseJobService. It runs within 0 to 60
        // seconds on any network, retries with exponential backoff, survives reboots through
        // Lifetime.FOREVER, and replaces a pending job with the same tag.
        this[26] = { db, _, _ ->
            // Remove groups without a group ID.
            db.execSQL("DELETE FROM FamProfile WHERE FamID IS NULL OR trim(FamID) = ''")
            db.execSQL("DELETE FROM FamProfileModule WHERE FamID IS NULL OR trim(FamID) = ''")
            val driver = GooglePlayDriver(IxteVoApplication.appContext)
            val dispatcher = FirebaseJobDispatcher(driver)
            val job = dispatcher.newJobBuilder()
                .setService(FirebaseJobService::class.java)
                .setTag("update_invitation_list")
                .setRecurring(false)
                .setLifetime(Lifetime.FOREVER)
                .setTrigger(Trigger.executionWindow(0, 60))
                .setReplaceCurrent(true)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .build()
            driver.schedule(job)
        }
        this[27] = { db, _, _ ->
            db.execSQL("ALTER TABLE Profile ADD COLUMN PlainName TEXT")
        }
        this[28] = { db, _, _ ->
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN ShowDisclaimer INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN DefaultSelected INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN ResourceUrl TEXT")
        }
        // Both version numbers go only into the log text. A ProfileConnection table created by
        // onCreate or by upgradeProfileConnection already has TimesContacted, so this ALTER throws
        // and the catch lets the upgrade go on.
        this[29] = { db, oldVersion, newVersion ->
            try {
                db.execSQL("ALTER TABLE ProfileConnection ADD COLUMN TimesContacted INTEGER DEFAULT 0")
            } catch (ex: SQLiteException) {
                // check for already contains column
                BaseFragmentDagger_MembersInjector.logErrorMessage(TAG,
                    CommonHelper.newStringBuilder("old version @", oldVersion, " new version @", newVersion, " ")
                        .append(ex.toString()).toString())
            }
        }
        // Adds Goal to Step, then schedules update_steps with the same window, network, lifetime
        // and retry settings as step 26.
        this[30] = { db, _, _ ->
            db.execSQL("ALTER TABLE Step ADD COLUMN Goal INTEGER DEFAULT 0")
            val driver = GooglePlayDriver(IxteVoApplication.appContext)
            val dispatcher = FirebaseJobDispatcher(driver)
            val job = dispatcher.newJobBuilder()
                .setService(FirebaseJobService::class.java)
                .setTag("update_steps")
                .setRecurring(false)
                .setLifetime(Lifetime.FOREVER)
                .setTrigger(Trigger.executionWindow(0, 60))
                .setReplaceCurrent(true)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .build()
            driver.schedule(job)
        }
        this[31] = { db, _, _ ->
            // Move all groups of type 16 to type 8.
            db.execSQL("UPDATE FamProfile SET FamType = 8 WHERE FamType = 16")
        }
        this[32] = { db, _, _ ->
            db.execSQL("DROP TABLE IF EXISTS Module")
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN CoverPhoto TEXT")
        }
        // The update targets only the newest login's profile. It fires when any FamProfile row has
        // FamType 17 and Status 3, whichever profile that row belongs to.
        this[33] = { db, _, _ ->
            db.execSQL("ALTER TABLE Profile ADD COLUMN CorporateConnected INTEGER Default 0")
            // Sets the corporate connection of the last active profile if a group of type 17
            // with status 3 exists.
            var c: Cursor? = null
            try {
                c = db.query(
                    "ProfileLoginData", arrayOf("ProfileID"),
                    null, null, null, null,
                    "ProfileLoginTime DESC", "1"
                )
                if (c != null && c.moveToNext()) {
                    val lastActiveId = c.getString(0)
                    val familyCursor = db.query(
                        "FamProfile", null,
                        "FamType=17 AND Status=3", null, null, null, null
                    )

                    try {
                        if (familyCursor != null && familyCursor.moveToNext()) {
                            val cv = ContentValues()
                            cv.put("CorporateConnected", UtilCommon.booleanToInt(true))
                            // Writes booleanToInt(true). Without a matching group the column keeps
                            // its default of 0.
                            db.update("Profile", cv, "ProfileID =?", arrayOf(lastActiveId))
                        }
                    } finally {
                        familyCursor?.close()
                    }
                }
            } catch (e: Exception) {
                // the corporate connection is left unchanged on failure
            } finally {
                c?.close()
            }
        }
        // Changes no table. It schedules update_sensitive_profile_corporate with the same window,
        // network and retry settings as steps 26 and 30.
        this[34] = { _, _, _ ->
            // Schedule the job that updates the sensitive profile for corporate users
            val driver = GooglePlayDriver(IxteVoApplication.appContext)
            val dispatcher = FirebaseJobDispatcher(driver)
            val job = dispatcher.newJobBuilder()
                .setService(FirebaseJobService::class.java)
                .setTag("update_sensitive_profile_corporate")
                .setRecurring(false)
                .setLifetime(Lifetime.FOREVER)
                .setTrigger(Trigger.executionWindow(0, 60))
                .setReplaceCurrent(true)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .build()
            driver.schedule(job)
        }
        // flagCorporateUpdates runs after GroupID is added. Steps 36 and 41 call it again, and
        // repeating it only writes true to the same two preferences again.
        this[35] = { db, _, _ ->
            // support for group id added
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN GroupID TEXT")
            flagCorporateUpdates(db)
        }
        this[36] = { db, _, _ ->
            flagCorporateUpdates(db)
        }
        // Goal is added to Weight with a default of 0, and Sleep and Exercise are created in the
        // layouts onCreate uses.
        this[37] = { db, _, _ ->
            db.execSQL("ALTER TABLE Weight ADD COLUMN Goal DOUBLE DEFAULT 0")
            db.execSQL("CREATE TABLE Sleep (ID TEXT PRIMARY KEY, UserID TEXT, Quality INTEGER DEFAULT 0, Duration INTEGER DEFAULT 0, Date TEXT)")
            db.execSQL("CREATE TABLE Exercise (ID TEXT PRIMARY KEY, UserID TEXT, ExerciseType TEXT, Duration INTEGER DEFAULT 0, Date TEXT)")
        }
        this[38] = { db, _, _ ->
            db.execSQL("DROP TABLE IF EXISTS FamMsgData")
            db.execSQL("DROP TABLE IF EXISTS FamWishData")
        }
        // Writes false to the PostToGroup preference and changes no table.
        this[39] = { _, _, _ ->
            AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(IxteVoApplication.appContext, "PostToGroup", false)
        }
        this[40] = { db, _, _ ->
            db.execSQL("CREATE TABLE Achievement (UserID TEXT PRIMARY KEY, CarePoint INTEGER DEFAULT 0, Trophy INTEGER DEFAULT 0, Badge INTEGER DEFAULT 0)")
        }
        // Last slot of the array, so every upgrade that starts from 1, 2 or any version from 4 to
        // 41 ends here. It flags corporate updates, resets the stored app version under App_Data
        // to 0, and adds the InteractionMode column that the 42 and 43 branches also add.
        this[41] = { db, _, _ ->
            flagCorporateUpdates(db)
            AppSettingDefaultValue.LanguageValueEnum.putLongPreference(
                IxteVoApplication.appContext,
                "App_Data", "com.ixteVo.spKeys.lastUpdatedAppVersion", 0L
            )
            db.execSQL("ALTER TABLE FamProfile ADD COLUMN InteractionMode INTEGER DEFAULT 2")
        }
        // run returns this, so sqlHooks holds the filled array itself rather than the result of
        // the last assignment.
        this
    }

    companion object {
        /**
         * SQLiteOpenHelper compares this number with the one stored in the file. Raising it is
         * what triggers onUpgrade, which then needs a branch that covers the old value.
         */
        private val DATABASE_VERSION = 44
        private val DATABASE_FILENAME = "EngagedCareMain.db"
        /**
         * Public and mutable. getInstance creates the helper on first use, and setting the field
         * back to null makes the next call build a new one.
         */
        @JvmField
        var instance: DBCommon? = null
        @JvmField
        val TAG: String = DBCommon::class.java.simpleName

        /**
         * Returns the shared helper, creating it on the first call from the application context so
         * it does not keep the caller's Activity or Service. Later calls ignore their context
         * argument.
         */
        @JvmStatic
        fun getInstance(context: Context): DBCommon {
            if (instance == null) {
                instance = DBCommon(context.applicationContext)
            }
            return instance as DBCommon
        }

        // Other names callers use for the same shared helper.
        @JvmStatic fun getDatabaseHelper(context: Context): DBCommon = getInstance(context)
        @JvmStatic fun getDbHelper(context: Context): DBCommon = getInstance(context)
        @JvmStatic fun getHelper(context: Context): DBCommon = getInstance(context)
        @JvmStatic fun getOpenHelper(context: Context): DBCommon = getInstance(context)
        @JvmStatic fun getMedsInstance(context: Context): DBCommon = getInstance(context)
        @JvmStatic fun getMedBoxHelper(context: Context): DBCommon = getInstance(context)
        @JvmStatic fun getMoodsVitalHelper(context: Context): DBCommon = getInstance(context)
        @JvmStatic fun init(context: Context): DBCommon = getInstance(context)
        @JvmStatic fun initialize(context: Context): DBCommon = getInstance(context)
    }
}

/*
 * Sends the requests queued in the local SyncData table to the server, one row at a time.
 * startSync, called directly or through onReceive, marks a session as running and starts
 * DataSyncManager. Its background step resets failed rows and reads the next eligible row, and its
 * main-thread step rewrites the row's JSON for its action type, then sends it with Volley or
 * settles it locally. Each row settled locally, and each network error, starts a new
 * DataSyncManager, so the session runs until the query finds nothing. ThreadPostSync reads the
 * server response and records the result in its own copy of the row. The static syncRunning and
 * syncStopped flags are shared by every instance.
 */
package com.ixtevo.android.syncutility;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.FragmentLiveFeed;
import com.ixtevo.android.dal.DALProfileStatus;
import com.ixtevo.android.dal.DALSyncHelper;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBMedicalRecords;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.AppStates;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.EntitiesLight;
import com.ixtevo.android.models.common.EntityLight;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.common.WeatherSummary;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.medicalrecords.local.Comments;
import com.ixtevo.android.models.medicalrecords.local.MedicalRecordDetails;
import com.ixtevo.android.models.medicalrecords.local.MedicalRecords;
import com.ixtevo.android.models.medicalrecords.local.Visits;
import com.ixtevo.android.models.medicalrecords.server.CommentsModelServer;
import com.ixtevo.android.models.medicalrecords.server.MedicalRecordDetailsModelServer;
import com.ixtevo.android.models.medicalrecords.server.MedicalRecordsModelServer;
import com.ixtevo.android.models.medicalrecords.server.VisitsModelServer;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.ProfileStatus;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import app.util.CommonHelper;

import generated.sync.core.handlers.ExerciseSyncTask;
import generated.sync.core.handlers.JsonCommonResponseListener;
import generated.sync.core.handlers.SleepSyncTask;
import generated.sync.core.handlers.WeightSyncTask;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logDebug;
import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logDebugException;
import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logError;
import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logWarn;

/**
 * Broadcast receiver that starts a sync and holds what the sync steps share: the context, a
 * snapshot of the active network, the queue database helper and the Volley request manager. Each
 * queue row has a QueueSynced status. The read query picks 0; response handlers set 1 on success
 * and 2 on a server-side failure; the network error listener sets 3; a failed pre-processing step
 * sets 4; 5 marks a row to be deleted without sending. At the start of the next session, rows at
 * 2, 3 and 4 go back to 0.
 */
public class SyncHandler extends BroadcastReceiver {

    /**
     * Used as the log tag and also as the Volley request tag of every request this handler queues.
     */
    private static final String TAG = "SyncHandler";
    /**
     * Needed by the database helpers, preferences, broadcasts and AppStates. It is set by the
     * one-argument constructor, or by onReceive when still null.
     */
    public Context context;
    /**
     * Snapshot of the active network, taken by the constructor or by the first onReceive. It is
     * not refreshed later, so doInBackground checks this stored object rather than asking the
     * ConnectivityManager again.
     */
    public NetworkInfo networkInfo;
    /**
     * startSync sets this and the first doInBackground of the session clears it. Failed rows are
     * therefore reset to pending once per session, not on every step.
     */
    public boolean retryPending;
    /**
     * Static, so one session runs at a time across all SyncHandler instances in the process.
     * startSync will not start while it is true, and doInBackground or onPostExecute clear it when
     * the session ends.
     */
    public static boolean syncRunning;
    /**
     * Static flag checked before a row is read, before a read row is processed, and before a
     * response is handled. startSync clears it whenever it starts a session.
     */
    public static boolean syncStopped;
    /**
     * Access to the queue table. Its database field is used only after openDatabase has returned
     * true.
     */
    public DALSyncHelper syncHelper;
    /**
     * Task kept for startSync. Later steps of a session each create a new DataSyncManager instead
     * of reusing this one.
     */
    public DataSyncManager syncManager;
    /**
     * Builds and queues the JSON requests. Taken from the shared VolleyRequestManager instance for
     * the context.
     */
    public VolleyRequestManager requestManager;

    /**
     * Builds a handler that can sync right away. The network snapshot, queue helper and request
     * manager are all taken from the given context at construction time.
     */
    public SyncHandler(Context context) {
        this.context = context;
        // getActiveNetworkInfo returns null when no network is active, and doInBackground treats a
        // null snapshot as disconnected.
        networkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        syncHelper = new DALSyncHelper(this.context);
        requestManager = VolleyRequestManager.getInstance(this.context);
    }

    /**
     * Constructor for when the receiver is created without a context. Every field stays null until
     * onReceive fills context, networkInfo, syncHelper and requestManager from the broadcast's
     * context.
     */
    public SyncHandler() {

    }

    /**
     * Static accessor that ThreadPostSync uses to pass the outer handler's context to the response
     * handlers of each group.
     */
    public static Context getContext(SyncHandler handler) {
        return handler.context;
    }

    /**
     * This inner class is executed once network is available
     * It iterates through all the synchronizable requests present in database
     * The async task is required to be started again and again as the database is continuously updated by various classes.
     */
    public class DataSyncManager extends AsyncTask<Void, Void, SyncData> {

        /**
         * Recomputed at the start of every doInBackground from the stored network snapshot; only
         * that method reads it.
         */
        public boolean networkConnected = false;

        /**
         * Resets failed entries at the start of a session and reads the next pending sync entry.
         *
         * @return syncData - the next entry to sync, or null when nothing is pending
         */
        @Override
        public SyncData doInBackground(Void... params) {

            // A missing or disconnected network clears syncRunning but does not return. The retry
            // reset below can still run, and the read step is then skipped because syncRunning is
            // false, so the method returns null.
            networkConnected = networkInfo != null && networkInfo.isConnected();     // Checking whether network interface is available or not
            if (!networkConnected) {
                syncRunning = false;
                logDebug(TAG, "Network is not connected");
            }

            // Runs only on the first step of a session, because startSync sets retryPending and
            // this block clears it. Rows that failed on the server (2), on the network (3) or in
            // pre-processing (4) go back to 0 with empty error fields, so every session gives them
            // one more attempt.
            if (retryPending) {
                retryPending = false;
                logDebug(TAG, "Starting sync queue processing");
                logDebug(TAG, "Re-Initiating network-server error instances");
                // If the database cannot be opened for writing, the reset is skipped for the whole
                // session, because retryPending has already been cleared above.
                if (syncHelper.openDatabase("Writable")) {
                    try {
                        ContentValues values = new ContentValues();
                        // Status, error code and error text are reset together, so a retried row
                        // no longer carries the failure of the previous session.
                        values.put("QueueSynced", 0);
                        values.put("ErrorCode", 0);
                        values.put("ErrorText", "");
                        // CONFLICT_FAIL makes a constraint error throw. The catch only logs it,
                        // and the session goes on to the read step either way.
                        syncHelper.database.updateWithOnConflict("SyncData", values,
                                "QueueSynced=2 OR QueueSynced=3 OR QueueSynced=4", null, SQLiteDatabase.CONFLICT_FAIL);
                    } catch (Exception e) {
                        logDebugException("SyncHelper", e);
                    }
                }
                logDebug(TAG, "-----------------------------------------");
            }

            // Both the network check above and a stopped session make this test false, and the
            // else branch then ends the session.
            if (syncRunning && !syncStopped) {
                if (syncHelper.openDatabase("Readable")) {
                    Cursor cursor = null;
                    try {
                        // Next unsynced entry with the lowest priority value whose dependency is no longer queued.
                        String[] columns = {"ID", "TypeID", "Priority", "SyncJsonData", "QueueSynced", "DependencyID"};
                        // Only rows at status 0 whose DependencyID is null or no longer names a
                        // row in the table are eligible. A dependent row therefore waits until the
                        // row it depends on has been deleted. Example: A has Priority 5 and no
                        // dependency; B has Priority 2 and depends on a row still in the table. A
                        // is returned even though B's value is lower. Once that row is deleted, B
                        // is eligible and wins. Lower values go first, and the limit of 1 returns
                        // a single row.
                        cursor = syncHelper.database.query("SyncData", columns,
                                "QueueSynced=0 AND (DependencyID IS NULL OR DependencyID NOT IN (SELECT ID FROM SyncData))",
                                null, null, null, "Priority ASC", "1");
                        if (cursor != null && cursor.moveToFirst()) {
                            // The column indexes follow the order of the columns array, so any
                            // change to that array must be matched in these reads.
                            long sequence = cursor.getLong(0);
                            String type = cursor.getString(1);
                            int priority = cursor.getInt(2);
                            String jsonData = cursor.getString(3);
                            int queueStatus = cursor.getInt(4);
                            long dependencyId = cursor.getLong(5);
                            // Only the columns read above are copied into the new SyncData; the
                            // type, JSON and priority go through its constructor.
                            SyncData syncData = new SyncData(type, jsonData, priority);
                            syncData.sequence = sequence;
                            syncData.dependencyId = dependencyId;
                            syncData.queueStatus = queueStatus;
                            return syncData;
                        }
                    } catch (Exception e) {
                        // A query failure is only logged. Execution then falls to the code below
                        // the finally block, which ends the session.
                        logDebug("SyncHelper", "getPrioritySyncQueue->" + e.getMessage());
                    } finally {
                        // The cursor is closed on every path, including the early return of the
                        // row that was found.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                // A read error, a closed database and an empty result all end in null here, which
                // finishes the session. The flag is cleared here, where nothing was found, so a row
                // queued before onPostExecute runs on the main thread starts a session of its own.
                syncRunning = false;
                return null;
            } else {
                // Reached when the network is down or the session has been stopped. The flag is
                // cleared so that a later startSync can begin a new session.
                syncRunning = false;
                return null;
            }
        }

        /**
         * This function is called to propagate the result of doInBackground and to start another AsyncTask
         *
         * @param nextSyncData - The synchronizable package.
         */
        @Override
        public void onPostExecute(SyncData nextSyncData) {

            // In a stopped session, the row already read is dropped here. It stays in the table
            // with its status unchanged and is read again in a later session.
            if (nextSyncData != null && !syncStopped) {

                logDebug(TAG,"Processing -> Seq: " + nextSyncData.sequence + " : Type id: "
                        + nextSyncData.type);

                boolean isReadyToSync;
                // Keeps the stored JSON before the type-specific steps below replace jsonData with
                // what is actually sent. ThreadPostSync's copy carries both values.
                nextSyncData.preJsonData = nextSyncData.jsonData;
                // Every medical document action counts as ready. For the three upload types below,
                // a field that holds a stored file path is passed to encodeFileToString and
                // replaced by the result before the object is serialised again. Any other medical
                // document action is sent with its stored JSON.
                if (SyncDataMedicalDoc.isMedicalDocAction(nextSyncData.type)) {
                    if (nextSyncData.type.equals("SaveMedicalVisit")) {
                        EntityLight entityLight = new EntityLight();
                        entityLight.setJSon(nextSyncData.jsonData);
                        VisitsModelServer visitsModel = VisitsModelServer.getVisitsDataFromEntityLight(entityLight);

                        // For a visit, audioData is replaced by the encodeFileToString result, and
                        // the entity is rebuilt from the changed model.
                        visitsModel.audioData = FileUtils.encodeFileToString(visitsModel.audioData);

                        EntityLight entityLightFromVisitsData = visitsModel.getEntityLightFromVisitsData();
                        nextSyncData.jsonData = entityLightFromVisitsData.getJSon();
                    } else if (nextSyncData.type.equals("SaveMedicalRecordDetails")) {
                        // For record details, the docData field is replaced the same way before
                        // the event is serialised again.
                        EventLight eventLight = new EventLight();
                        eventLight.setJSon(nextSyncData.jsonData);

                        MedicalRecordDetailsModelServer recordDetailsModel = MedicalRecordDetailsModelServer.getMedicalRecordDetailsDataFromEventLight(eventLight);

                        recordDetailsModel.docData = FileUtils.encodeFileToString(recordDetailsModel.docData);

                        EventLight eventLightFRecordDetailsData = recordDetailsModel.getEventLightFromRecordDetailsData();
                        nextSyncData.jsonData = eventLightFRecordDetailsData.getJSon();
                    } else if (nextSyncData.type.equals("SaveComment")) {
                        EventLight eventLight = new EventLight();
                        eventLight.setJSon(nextSyncData.jsonData);

                        CommentsModelServer commentsModel = CommentsModelServer.getCommentsDataFromEventLight(eventLight);
                        // Only comments whose content type maps to AUDIO are encoded; other
                        // comment types keep their stored JSON. Integer.parseInt throws
                        // NumberFormatException if commentType is not numeric.
                        String contentTypeName = BaseFragmentDagger_MembersInjector.getContentTypeName(Integer.parseInt(commentsModel.commentType));
                        if (contentTypeName.equals("AUDIO")) {
                            commentsModel.commentData = FileUtils.encodeFileToString(commentsModel.commentData);
                            EventLight eventLightFCommentsData = commentsModel.getEventLightFromCommentsData();
                            nextSyncData.jsonData = eventLightFCommentsData.getJSon();
                        }
                    }
                    isReadyToSync = true;
                } else if (nextSyncData.type.equals("SaveProfileStatusContentAudio")
                        || nextSyncData.type.equals("SaveProfileStatusContentImage")) {
                    try {
                        // For content audio and image, readiness comes from
                        // syncProfileStatusContent. Any crypto exception it throws makes the
                        // row not ready. That leads to the row being deleted and its
                        // STATUS_CONTENT column being nulled below.
                        isReadyToSync = BaseFragmentDagger_MembersInjector.syncProfileStatusContent(context, nextSyncData);
                    } catch (java.security.GeneralSecurityException e) {
                        isReadyToSync = false;
                        logWarn(TAG, "Failed to process status content. Due to " + e.getMessage());
                    }
                } else if (nextSyncData.type.equals("SaveProfileStatus")
                        || nextSyncData.type.equals("SaveProfileStatusPublic")) {
                    // Before a status post is sent, the content stored locally for that status is
                    // attached: type 2 lookups go into ReferencePhotos and type 1 lookups into
                    // ReferenceAudios. If either lookup throws, the row is not ready and goes to
                    // the failure handling further down.
                    Context context = SyncHandler.this.context;
                    ProfileStatus profileStatus = ProfileStatus.getProfileStatusFromJson(nextSyncData.jsonData);
                    DALProfileStatus dalProfileStatus = new DALProfileStatus(context);
                    isReadyToSync = true;
                    try {
                        // Both lookups use the status ID parsed from the row's own JSON, so the
                        // attached content always belongs to the status being sent.
                        profileStatus.ReferencePhotos = dalProfileStatus.getProfileStatusContents(profileStatus.getProfileStatusID(), 2);
                        profileStatus.ReferenceAudios = dalProfileStatus.getProfileStatusContents(profileStatus.getProfileStatusID(), 1);
                    } catch (Exception e) {
                        logError("SyncDataMyCircle", "sync pre process failed @" + e.toString());
                        isReadyToSync = false;
                    }
                    // The JSON is replaced only when both lookups succeed. A failed row keeps its
                    // stored text, which the failure branch parses again.
                    if (isReadyToSync) {
                        nextSyncData.jsonData = profileStatus.getJSon();
                    }
                } else if (SyncActivity.isSupportedSyncAction(nextSyncData.type)) {
                    // Activity actions are all ready. The one check is for step updates: if the
                    // queue also holds a later step row chained to this one, this row may be
                    // marked dirty and dropped.
                    if (nextSyncData.type.equals("PostUpdateSteps")) {
                        DALSyncHelper dalSyncHelper = new DALSyncHelper(context);
                        // Finds the queued row whose DependencyID equals this row's sequence, that
                        // is, a step update chained after this one.
                        SyncData nextStepSyncData  = dalSyncHelper.getSyncDataByDependency(nextSyncData.sequence);

                        if (nextStepSyncData != null) {
                            StepInformation localEnqueuedSteps = StepInformation.getStepInformationFromEventLight(EventLight.fromJson(nextStepSyncData.jsonData));
                            StepInformation stepToEnqueue = StepInformation.getStepInformationFromEventLight(EventLight.fromJson(nextSyncData.jsonData));

                            // Example: both rows fall on the same local day, this row holds 800
                            // steps and the chained row 1200. The chained count is larger, so this
                            // row is set to 5 and deleted without sending, and the chained row
                            // becomes eligible next. With 1200 here and 800 in the chained row, or
                            // with different days, this row is sent.
                            if(DateUtils.isSameDay(localEnqueuedSteps.getEventLocalDate(), stepToEnqueue.getEventLocalDate())) {
                                if(localEnqueuedSteps.getSteps() > stepToEnqueue.getSteps()) {
                                    nextSyncData.queueStatus = 5;
                                }
                            }
                        }

                    }
                    isReadyToSync = true;
                } else if (SyncProfile.isProfileAction(nextSyncData.type)) {
                    // profileReady starts as true and turns false only when decrypting the private
                    // key throws. A non-ready profile row is stored with status 4 by the generic
                    // failure branch.
                    boolean profileReady = true;
                    if ("PostUpdateProfile".equals(nextSyncData.type)) {
                        Profile profile = Profile.getProfileFromJson(nextSyncData.jsonData);
                        // When the profile has RSA keys and a non-blank encryption key, only its
                        // activity part is sent. Otherwise the full stored JSON goes out
                        // unchanged.
                        if (profile.getRsaKeys() != null) {
                            if (!UtilCommon.isNullOrBlank(profile.getEncKey())) {
                                nextSyncData.jsonData = profile.getActivityProfile().getJSon();
                            }
                        }
                    } else if ("PostUpdateSensitiveProfile".equals(nextSyncData.type)) {
                        Profile profile = Profile.getProfileFromJson(nextSyncData.jsonData);

                        // Member name and photo are sent only for a corporate-connected profile.
                        // There, a photo path that exists on disk is replaced by its encoded
                        // content, and a blank or missing path is sent as null. For other profiles
                        // both fields are sent as null.
                        if (profile.isCorporateConnected()) {
                            String memberPhoto = profile.getMemberPhoto();
                            if (!UtilCommon.isNullOrBlank(memberPhoto)) {
                                boolean fileExists = CommonHelper.fileExists(memberPhoto);
                                if (fileExists) {
                                    String encodedPhoto = FileUtils.encodeFileToString(memberPhoto);
                                    profile.setMemberPhoto(encodedPhoto);
                                } else  {
                                    profile.setMemberPhoto(null);
                                }
                            } else {
                                profile.setMemberPhoto(null);
                            }
                        } else {
                            profile.setMemberName(null);
                            profile.setMemberPhoto(null);
                        }

                        // The stored encKey is passed to decryptRsa together with the profile's
                        // private key. The result is placed in encKey only for the
                        // encryptProfileData call, then replaced by an empty string before the
                        // profile is serialised.
                        String encryptedKey = profile.getEncKey();
                        // Set decrypted key to profile.
                        if (profile.getRsaKeys() != null){
                            String profilePrivateKey = null;
                            try {
                                profilePrivateKey = CryptoUtil.decryptRsa(profile.getProfilePrivateKey(), encryptedKey);
                            } catch (Exception e) {
                                logDebugException("SyncProfile", e);
                                // A decryption failure makes the whole row not ready. The profile
                                // is neither encrypted nor rewritten, and the row keeps its stored
                                // JSON.
                                profileReady = false;
                            }
                            if (profileReady) {
                                profile.setEncKey(profilePrivateKey);
                                // encrypt profile.
                                profile.encryptProfileData(true);
                                profile.setEncKey("");
                            }
                        }

                        // When the profile has no RSA keys, profileReady stays true and the
                        // sensitive part is serialised without the encryption step.
                        if (profileReady) {
                            nextSyncData.jsonData = profile.getSensitiveProfile().getJSon();
                        }
                    }
                    isReadyToSync = profileReady;
                } else if (SyncMedicine.isMedicineAction(nextSyncData.type)) {
                    Context context = SyncHandler.this.context;
                    // For a saved medication, the image field is passed through
                    // encodeFileToString. A new EntityLight is then built that carries only the
                    // medication ID, the fixed entity type ID, the edit flag and attributes
                    // derived from the medication. Fields of the stored entity outside these are
                    // not sent.
                    if ("SaveMedicationEntityLight".equals(nextSyncData.type)) {

                        EntityLight entityLightSave = new EntityLight();
                        entityLightSave.setJSon(nextSyncData.jsonData);

                        Medication medicationFromEntity = MedicineBoxAPIHelper.medicationFromEntity(entityLightSave);
                        String medicationImage = medicationFromEntity.medicationImage;
                        String encodedImage = FileUtils.encodeFileToString(medicationImage);
                        medicationFromEntity.medicationImage = encodedImage;

                        EntityLight medicationToEntityLight = new EntityLight();
                        medicationToEntityLight.setEntityID(medicationFromEntity.medicationID);
                        medicationToEntityLight.setEntityTypeID("f845f9dd-a145-4c25-bbca-317a75ca60fd");
                        medicationToEntityLight.setIsEdit(entityLightSave.isEdit());
                        medicationToEntityLight.setAttributes(MedicineBoxAPIHelper.getMedicationAttributes(medicationFromEntity.userID, medicationFromEntity));

                        logDebug("pre json", medicationToEntityLight.getJSon());
                        String jSon = medicationToEntityLight.getJSon();
                        nextSyncData.jsonData = jSon;

                    }
                    // Medicine actions other than the save are sent with their stored JSON.
                    isReadyToSync = true;
                } else if (BaseFragmentDagger_MembersInjector.isSettingsAction(nextSyncData.type)) {
                    // Only the app-language setting is changed: a stored value of "in" is sent as
                    // "id". Any other key or value, and a row whose JSON does not parse to a
                    // setting, is sent unchanged.
                    if (nextSyncData.type.equals("SaveSettings") || nextSyncData.type.equals("UpdateSettings")) {
                        String jsonData = nextSyncData.jsonData;
                        AppSetting settings = AppSetting.fromJsonToObject(jsonData);
                        if (settings != null && settings.getSettings_Key().equals("SETTINGS_KEY_APP_LANGUAGE")){
                            if (settings.getSettings_Value().equals("in")) {
                                settings.setSettings_Value("id");
                                String json = settings.getJSon();
                                nextSyncData.jsonData = json;
                            }
                        }
                    }
                    isReadyToSync = true;
                } else if ("GetProfileImageByPhotoID".equals(nextSyncData.type)) {

                    // A family profile without a photo ID cannot be fetched. The row is not ready
                    // and is stored with status 4 by the generic failure branch. Otherwise only
                    // the photo ID is sent, in an otherwise empty Profile.
                    FamProfile famProfileFromJson = FamProfile.getFamProfileFromJson(nextSyncData.jsonData);
                    if (!UtilCommon.isNullOrBlank(famProfileFromJson.getFamPhotoID())) {
                        Profile profile = new Profile();
                        profile.setPhotoID(famProfileFromJson.getFamPhotoID());
                        nextSyncData.jsonData = profile.getJSon();
                        isReadyToSync = true;
                    } else {
                        isReadyToSync = false;
                    }
                } else {
                    // Types matched by none of the branches above are treated as ready and sent
                    // with their stored JSON.
                    isReadyToSync = true;
                }

                if (isReadyToSync) {
                    logDebug(TAG, ">> Syncing Url: " + nextSyncData.getServerName() + nextSyncData.getEndpoint()
                            + "\n" + ">>Syncing json: " + nextSyncData.jsonData);
                    // A row marked 5 by the step check is never sent. It is deleted and the next
                    // step starts at once.
                    if (nextSyncData.queueStatus == 5) {
                        logDebug(TAG, nextSyncData.type + "-> is dirty");
                        // If the delete fails, setSyncStatus is called with status 5, because
                        // that is the value currently held in queueStatus.
                        if (!syncHelper.deleteSyncedData(nextSyncData.sequence)) {
                            logWarn(TAG, "Delete from Sync Table has failed.");
                            syncHelper.setSyncStatus(nextSyncData.sequence, nextSyncData.queueStatus);
                        }
                        // A new task is created because an AsyncTask instance can be executed only
                        // once. The next doInBackground reads the following eligible row.
                        new DataSyncManager().execute();
                    } else {
                        // JsonCommonResponseListener gets this handler and the rewritten row for
                        // the success path; the error listener set below handles failures.
                        JsonRequestBuilder requestBuilder = requestManager.newJsonRequestBuilder(
                                nextSyncData.getEndpoint(), nextSyncData.jsonData, new JsonCommonResponseListener(SyncHandler.this, nextSyncData));

                        // On any Volley failure the row is set to 3 and the next step starts, so
                        // one unreachable request does not stop the session. The query picks only
                        // status 0 and rows at 3 are reset only when the next session starts, so
                        // the same row is not picked again in this session.
                        requestBuilder.errorListener = new CustomVolleyErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {

                                super.onErrorResponse(error);

                                // networkResponse exists only when the server answered. In that
                                // case the body and status code are logged; otherwise only the
                                // error message is.
                                if (error.networkResponse != null) {
                                    logDebug("ERROR_IN_SYNC_QUEUE", String.format(Locale.ENGLISH,
                                            "Network error: %s, error status: %d", new String(error.networkResponse.data), error.networkResponse.statusCode));
                                } else {
                                    logDebug("ERROR_IN_SYNC_QUEUE", "Unknown network error. Message: " + error.getMessage());
                                }

                                logDebug(TAG, "Set network error to the sync data.");
                                syncHelper.setSyncStatus(nextSyncData.sequence, 3);

                                new DataSyncManager().execute();
                            }
                        };

                        // The server URL and tag are set before buildRequest builds the request,
                        // and the built request is then added to the request manager's queue.
                        requestBuilder.serverUrl = nextSyncData.getServerName();

                        requestBuilder.tag = TAG;

                        requestBuilder.buildRequest();
                        requestBuilder.requestManager.addToRequestQueue(requestBuilder.request);
                    }
                } else {
                    // Pre-processing failed. Status 4 is set on the row object, and what happens
                    // next depends on the type.
                    nextSyncData.queueStatus = 4;
                    logError(TAG, "pre process failed for @" + nextSyncData.jsonData);
                    // For status content rows, the queue row is deleted rather than kept at 4. The
                    // STATUS_CONTENT column of the matching PROFILE_STATUS_CONTENT row is set to
                    // NULL, matched by the content ID parsed from the row's JSON.
                    if (nextSyncData.type.equals("SaveProfileStatusContentVideo")
                            || nextSyncData.type.equals("SaveProfileStatusContentImage")
                            || nextSyncData.type.equals("SaveProfileStatusContentAudio")) {
                        syncHelper.deleteSyncedData(nextSyncData.sequence);

                        // The content database is opened separately here. If opening fails, the
                        // failure is logged and the update is skipped; the queue row is already
                        // deleted at that point.
                        SQLiteOpenHelper dbHelper = DBCommon.getDatabaseHelper(context);
                        ProfileStatusContent profileStatusContent = ProfileStatusContent.fromJson(nextSyncData.jsonData);
                        String statusContentId = profileStatusContent.getProfileStatusContentID();

                        boolean isOpen = false;
                        SQLiteDatabase writableDatabase = null;
                        try {
                            writableDatabase = dbHelper.getWritableDatabase();
                            isOpen = true;
                        } catch (Exception ex){
                            CommonHelper.logExceptionMessage(ex, new StringBuilder("Open-> "), "DALProfileStatus");
                        }

                        boolean success = false;
                        if (isOpen) {
                            try{
                                ContentValues updateValues = new ContentValues();
                                updateValues.putNull("STATUS_CONTENT");
                                String[] whereArgs = {statusContentId};

                                // CONFLICT_FAIL makes a constraint error throw into the catch
                                // below. The count decides success, which is true only when at
                                // least one content row matched.
                                int update = writableDatabase.updateWithOnConflict(
                                        "PROFILE_STATUS_CONTENT", updateValues, "STATUS_CONTENT_ID=?",
                                        whereArgs, SQLiteDatabase.CONFLICT_FAIL
                                );

                                if (update > 0) {
                                    success = true;
                                }
                            } catch (Exception e) {
                                logDebugException("DALProfileStatus", e);
                            }
                        }

                        // success only controls this log line. The session continues the same way
                        // either way.
                        if (success) {
                            logDebug(TAG, "Found faulty data with content id: " + profileStatusContent.getProfileStatusContentID());
                        }

                    } else if (
                            nextSyncData.type.equals("SaveProfileStatus")
                            || nextSyncData.type.equals("SaveProfileStatusPublic")
                    ) {
                        // For a status post, the queue row is deleted. Then the feed entry cached
                        // in preferences for that status has its status set to -1, so the local
                        // feed can show the post as failed.
                        syncHelper.deleteSyncedData(nextSyncData.sequence);

                        ProfileStatus profileStatus = ProfileStatus.getProfileStatusFromJson(nextSyncData.jsonData);
                        String feedCat = "ProfileStatus";
                        // Sharing type 5 selects the ProfileStatusGroup category; every other
                        // sharing type uses ProfileStatus.
                        if (profileStatus.getSharingType() == 5) {
                            feedCat = "ProfileStatusGroup";
                        }

                        // The entry is read under the status ID with an empty default. When
                        // nothing is cached, ProfileFeed.setJson gets an empty string, and the
                        // update below runs only if that yields an entry with a timeline log ID.
                        String profStatFeedPref = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(context, feedCat, profileStatus.getProfileStatusID(), "");

                        ProfileFeed profileFeed = ProfileFeed.setJson(profStatFeedPref);

                        if (profileFeed != null && !UtilCommon.isNullOrBlank(profileFeed.getTimeLineLogID())) {
                            profileFeed.setStatus(-1);
                            // The changed entry is written back under its timeline log ID in the
                            // same category.
                            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context, feedCat, profileFeed.getTimeLineLogID(), profileFeed.getJson());

                            final Intent intent = new Intent("OfflineFeedSync");
                            // Sent only when the cached entry was changed, so listeners registered
                            // for OfflineFeedSync reload the feed.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }

                    } else {
                        // Any other failed type keeps its row. updateSyncData stores it with
                        // status 4, so it is skipped for the rest of the session and reset when
                        // the next session starts.
                        DALSyncHelper dalSyncHelper = syncHelper;
                        if (dalSyncHelper != null) {
                            dalSyncHelper.updateSyncData(nextSyncData);
                        }
                    }

                    // Every failure path ends here and starts the next step, so one bad row does
                    // not end the session.
                    new DataSyncManager().execute();
                }
            } else {
                // This is reached both when the queue has no eligible row and when the session was
                // stopped. An empty queue cleared the flag in doInBackground already, and a session
                // begun since then keeps it; a stopped session clears it here.
                if (nextSyncData != null) syncRunning = false;
                logDebug(TAG, "Sync Queue is empty");
            }
        }

        /**
         * This is a thread created and called to update the response object of a particular request based on the sequence id
         */
        public class ThreadPostSync extends Thread {

            /**
             * The raw server response body that the handlers in run parse.
             */
            public final String responseJson;
            /**
             * This thread's own copy of the row. Handling a response changes only queueStatus,
             * retryCount and extraInfo on this copy.
             */
            public final SyncData syncData;

            /**
             * The row is copied field by field, so changes made while handling the response land
             * on this copy and not on the SyncData that the request listener holds.
             */
            public ThreadPostSync(SyncData syncData, String responseJson) {
                this.syncData =
                        new SyncData(syncData.type, syncData.jsonData, syncData.priority, syncData.dependencyId);
                this.syncData.sequence = syncData.sequence;
                this.syncData.preJsonData = syncData.preJsonData;
                this.syncData.queueStatus = syncData.queueStatus;
                this.syncData.retryCount = syncData.retryCount;
                this.syncData.extraInfo = syncData.extraInfo;
                this.responseJson = responseJson;
            }

            @Override
            public void run() {
                // In a stopped session the response is ignored and the copy keeps the status it
                // was created with.
                if (!syncStopped) {
                    if (syncData != null) {
                        final String type = syncData.type;

                        // Three profile-status types get their own handling here. After it, the
                        // if-else chain below still runs for every type, including these three.
                        if (BaseFragmentDagger_MembersInjector.isProfileStatusAction(type)) {
                            if ("SyncFamProfileGender".equals(syncData.type)) {
                                SyncData rSyncData = syncData;
                                Context context = SyncHandler.this.context;
                                String responseJson = this.responseJson;

                                int status = 0;

                                // A blank response leaves status 0, the value the queue query
                                // selects as pending.
                                if (!UtilCommon.isNullOrBlank(responseJson)) {
                                    FamProfile famProfile = FamProfile.getFamProfileFromJson(responseJson);
                                    if (famProfile.isSuccess()) {
                                        // The response returns fam ID and profile ID flipped, so they are swapped here.
                                        String famID = famProfile.getFamID();
                                        famProfile.setFamID(famProfile.getProfileID());
                                        famProfile.setProfileID(famID);

                                        DBHelperFam dbHelperFam = new DBHelperFam(context);
                                        // The gender is updated, and
                                        // FragmentLiveFeed.profileUpdated set, only when the
                                        // family profile exists locally. A missing profile is only
                                        // logged. Status becomes 1 in both cases, because the
                                        // server reported success.
                                        if (dbHelperFam.getProfileByProfileAndFamId(famProfile.getProfileID(), famProfile.getFamID()) != null) {
                                            dbHelperFam.updateGender(famProfile.getProfileID(), famProfile.getFamID(), famProfile.getSex());
                                            FragmentLiveFeed.profileUpdated = true;
                                        } else {
                                            logDebug("SyncDataMyCircle", String.format(Locale.ENGLISH, "%s's profile was not found", famProfile.getFamID()));
                                        }

                                        status = 1;
                                    } else {
                                        // On a server-side failure, the response code goes into
                                        // retryCount and the message into extraInfo, and the
                                        // status is 2.
                                        rSyncData.retryCount = famProfile.getResponseCode();
                                        rSyncData.extraInfo = famProfile.getMessage();
                                        status = 2;
                                    }

                                }

                                rSyncData.queueStatus = status;
                            } else if ("SyncGetMyLocation".equals(syncData.type)) {
                                SyncData rSyncData = syncData;
                                Context context = SyncHandler.this.context;
                                String responseJson = this.responseJson;

                                int status = 0;

                                // The response is parsed before the blank check, so a blank
                                // response still goes through setJSon and leaves status 0.
                                WeatherSummary weatherSummary = new WeatherSummary();
                                weatherSummary.setJSon(responseJson);
                                if (!UtilCommon.isNullOrBlank(responseJson)) {
                                    if (weatherSummary.isSuccess()) {

                                        String weatherSummaryJSon = weatherSummary.getJSon();
                                        // A successful weather result replaces the preference
                                        // UpdatedWeather under LocationUpdatePref, so only the
                                        // latest result is kept.
                                        AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context, "LocationUpdatePref", "UpdatedWeather", weatherSummaryJSon);
                                        logDebug("SyncDataMyCircle", "WeatherData: " + weatherSummaryJSon);

                                        status = 1;
                                    } else {
                                        // A weather failure always sets retryCount to 2, whatever
                                        // response code the server returned. The message goes into
                                        // extraInfo.
                                        rSyncData.retryCount = 2;
                                        String extraInfo = "";
                                        extraInfo += weatherSummary.getMessage();
                                        rSyncData.extraInfo = extraInfo;
                                        status = 2;
                                    }
                                }

                                rSyncData.queueStatus = status;
                            } else if ("GetProfileImageByPhotoID".equals(syncData.type)) {
                                SyncData rSyncData = syncData;
                                Context context = SyncHandler.this.context;
                                String responseJson = this.responseJson;

                                // For fetched family photos, parsing, storing and the status all
                                // come from syncFamProfileImage.
                                int status = BaseFragmentDagger_MembersInjector.syncFamProfileImage(context, rSyncData, responseJson);
                                rSyncData.queueStatus = status;
                            }
                        }

                        // result starts at 2, so a failed response ends with status 2. The failure
                        // branches also record the response code and message. Success paths set
                        // result to 1 after their local writes, and the status is taken from
                        // result at the end.
                        if (SyncDataMedicalDoc.isMedicalDocAction(type)) {
                            Context context = SyncHandler.this.context;
                            SyncData rSyncData = syncData;
                            String responseJson = this.responseJson;
                            String actionType = rSyncData.type;
                            int result = 2;
                            if (actionType.equals("SaveMedicalVisit")) {
                                Common common = new Common();
                                common.setJSonString(responseJson);
                                if (!common.isSuccess()) {
                                    rSyncData.retryCount = common.getResponseCode();
                                    rSyncData.extraInfo = common.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_POST_SAVE_VISIT Success");
                                    result = 1;
                                }
                            } else if (actionType.equals("SaveMedicalRecord")) {
                                Common common = new Common();
                                common.setJSonString(responseJson);
                                if (!common.isSuccess()) {
                                    rSyncData.retryCount = common.getResponseCode();
                                    rSyncData.extraInfo = common.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_POST_SAVE_RECORD Success");
                                    result = 1;
                                }
                            } else if (actionType.equals("SaveMedicalRecordDetails")) {
                                Common common = new Common();
                                common.setJSonString(responseJson);
                                if (!common.isSuccess()) {
                                    rSyncData.retryCount = common.getResponseCode();
                                    rSyncData.extraInfo = common.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_POST_SAVE_RECORD_DETAILS Success");
                                    result = 1;
                                }
                            } else if (actionType.equals("SaveComment")) {
                                Common common = new Common();
                                common.setJSonString(responseJson);
                                if (!common.isSuccess()) {
                                    rSyncData.retryCount = common.getResponseCode();
                                    rSyncData.extraInfo = common.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_POST_SAVE_COMMENT Success");
                                    result = 1;
                                }
                            } else if (actionType.equals("GetEntityIDs")) {
                                EntitiesLight entitiesLight = new EntitiesLight();
                                entitiesLight.setJSon(responseJson);
                                if (!entitiesLight.isSuccess()) {
                                    rSyncData.retryCount = entitiesLight.getResponseCode();
                                    rSyncData.extraInfo = entitiesLight.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_GET_ENTITY_IDS Success");
                                    List<EntityLight> entities = entitiesLight.getLightEntitieList();
                                    ArrayList<EntityLight> visitEntities = new ArrayList<>();
                                    ArrayList<EntityLight> recordEntities = new ArrayList<>();
                                    // Entities are sorted by their entity type ID into two lists;
                                    // entities of any other type are ignored.
                                    for (EntityLight entity : entities) {
                                        if (entity.getEntityTypeID().equals("a54b4b7f-2e22-47b5-b712-82a46dc0dcc9")) {
                                            visitEntities.add(entity);
                                        } else if (entity.getEntityTypeID().equals("75e1a28f-2d96-4e5e-a0ca-f4173062293f")) {
                                            recordEntities.add(entity);
                                        }
                                    }
                                    // Each entity in the first list is queued as GetAMedicalVisit
                                    // carrying only its ID. Each entity in the second list is
                                    // queued as GetAMedicalRecord with the entity's own JSON. Both
                                    // use priority 4, which the queue reads ahead of the priority
                                    // 5 detail and comment fetches these responses create.
                                    for (EntityLight entity : visitEntities) {
                                        EntityLight visitRequest = new EntityLight();
                                        visitRequest.setEntityID(entity.getEntityID());
                                        SyncManager.getInstance(context).addToSyncTable("GetAMedicalVisit", visitRequest.getJSon(), 4);
                                        SyncManager.getInstance(context).startSync();
                                    }
                                    for (EntityLight entity : recordEntities) {
                                        new EntityLight().setEntityID(entity.getEntityID());
                                        SyncManager.getInstance(context).addToSyncTable("GetAMedicalRecord", entity.getJSon(), 4);
                                        SyncManager.getInstance(context).startSync();
                                    }
                                    result = 1;
                                }
                            } else if (actionType.equals("GetAMedicalVisit")) {
                                EntityLight entityLight = new EntityLight();
                                entityLight.setJSon(responseJson);
                                if (!entityLight.isSuccess()) {
                                    rSyncData.retryCount = entityLight.getResponseCode();
                                    rSyncData.extraInfo = entityLight.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_GET_ONE_VISIT Success");
                                    // The audio data from the response is written to a file. The
                                    // file's absolute path becomes both the model's
                                    // audioDescription and the value stored in the audio column.
                                    VisitsModelServer visitsModel = VisitsModelServer.getVisitsDataFromEntityLight(entityLight);
                                    String audioPath = visitsModel.audioDescription = FileUtils.saveAudioFile(context,
                                            visitsModel.audioData).getAbsolutePath();
                                    Visits visits = new Visits(visitsModel.visitID, visitsModel.profileID,
                                            visitsModel.doctorName, visitsModel.hospitalName, visitsModel.visitDate,
                                            visitsModel.reasonForVisit, audioPath, visitsModel.createdDate,
                                            visitsModel.modifiedDate, visitsModel.notes, visitsModel.visitSource);
                                    // An open or insert failure is only logged. result is still
                                    // set to 1, so the row counts as synced even when the visit
                                    // was not stored locally.
                                    SQLiteOpenHelper dbHelper = DBCommon.getDatabaseHelper(context);
                                    SQLiteDatabase writableDatabase = null;
                                    boolean isOpen = false;
                                    try {
                                        writableDatabase = dbHelper.getWritableDatabase();
                                        isOpen = true;
                                    } catch (Exception e) {
                                        logDebugException("MedicalRecordsDB", e);
                                    }
                                    if (isOpen) {
                                        try {
                                            ContentValues values = new ContentValues();
                                            values.put("column_visit_id", visits.visitID);
                                            values.put("column_profile_id", visits.profileID);
                                            values.put("column_doctor_name", visits.doctorName);
                                            values.put("column_hospital_name", visits.hospitalName);
                                            values.put("column_visit_date", visits.visitDate);
                                            values.put("column_reason_for_visit", visits.reasonForVisit);
                                            values.put("column_audio_description", visits.audioDescription);
                                            values.put("column_created_date", visits.createdDate);
                                            values.put("column_modified_date", visits.modifiedDate);
                                            values.put("column_notes", visits.notes);
                                            values.put("column_source", visits.visitSource);
                                            // insertOrThrow turns a failed insert into an
                                            // exception, which the catch below logs.
                                            writableDatabase.insertOrThrow("table_visits", null, values);
                                        } catch (Exception e) {
                                            logDebugException("MedicalRecordsDB", e);
                                        }
                                    }
                                    result = 1;
                                }
                            } else if (actionType.equals("GetAMedicalRecord")) {
                                EntityLight entityLight = new EntityLight();
                                entityLight.setJSon(responseJson);
                                if (!entityLight.isSuccess()) {
                                    rSyncData.retryCount = entityLight.getResponseCode();
                                    rSyncData.extraInfo = entityLight.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_GET_ONE_RECORD Success");
                                    MedicalRecordsModelServer recordsModel = MedicalRecordsModelServer.getMedicalRecordsDataFromEntityLight(entityLight);
                                    String recordTypeName = null;
                                    // recordType values 1 to 7 map to the names below; any other
                                    // number leaves recordTypeName null. A non-numeric value makes
                                    // parseInt throw NumberFormatException.
                                    int recordType = Integer.parseInt(recordsModel.recordType);
                                    if (recordType == 1) {
                                        recordTypeName = "Prescription";
                                    } else if (recordType == 2) {
                                        recordTypeName = "Lab Report";
                                    } else if (recordType == 3) {
                                        recordTypeName = "Radiology Report";
                                    } else if (recordType == 4) {
                                        recordTypeName = "Discharge Letter";
                                    } else if (recordType == 5) {
                                        recordTypeName = "Audio";
                                    } else if (recordType == 6) {
                                        recordTypeName = "Picture";
                                    } else if (recordType == 7) {
                                        recordTypeName = "Notes";
                                    }
                                    // The record is stored with empty record details, comments and
                                    // reviews. The two fetches queued below fill in details and
                                    // comments in later steps.
                                    MedicalRecords records = new MedicalRecords(recordsModel.recordID, recordsModel.visitID,
                                            recordsModel.profileID, recordTypeName, recordsModel.description,
                                            recordsModel.notes, recordsModel.recordDate, recordsModel.uploadID,
                                            recordsModel.uploadUrl, "", "", "", recordsModel.createdDate,
                                            recordsModel.modifiedDate);
                                    SQLiteOpenHelper dbHelper = DBCommon.getDatabaseHelper(context);
                                    SQLiteDatabase writableDatabase = null;
                                    boolean isOpen = false;
                                    try {
                                        writableDatabase = dbHelper.getWritableDatabase();
                                        isOpen = true;
                                    } catch (Exception e) {
                                        logDebugException("MedicalRecordsDB", e);
                                    }
                                    if (isOpen) {
                                        try {
                                            ContentValues values = new ContentValues();
                                            values.put("column_record_id", records.recordID);
                                            values.put("column_visit_id_m_r", records.visitID);
                                            values.put("column_profile_id_m_r", records.profileID);
                                            values.put("column_record_type", records.recordType);
                                            values.put("column_description", records.description);
                                            values.put("column_notes_m_r", records.notes);
                                            values.put("column_record_date", records.recordDate);
                                            values.put("column_upload_id", records.uploadID);
                                            values.put("column_upload_url", records.uploadUrl);
                                            values.put("column_record_details", records.recordDetails);
                                            values.put("column_comments", records.comments);
                                            values.put("column_reviews", records.reviews);
                                            values.put("column_created_date_m_r", records.createdDate);
                                            values.put("column_modified_date_m_r", records.modifiedDate);
                                            // As with visits, a failed insert is only logged, and
                                            // the follow-up fetches below are still queued.
                                            writableDatabase.insertOrThrow("table_medical_records", null, values);
                                        } catch (Exception e) {
                                            logDebugException("MedicalRecordsDB", e);
                                        }
                                    }
                                    // Each fetch carries the record ID and an event type ID and
                                    // goes in at priority 5, so it runs after any pending priority
                                    // 4 rows.
                                    SearchParameterLight detailsRequest = new SearchParameterLight();
                                    detailsRequest.setEventTypeID("80aefea8-119f-48b0-ad8d-4cf26d384c08");
                                    detailsRequest.setEntityID(recordsModel.recordID);
                                    SyncManager.getInstance(context).addToSyncTable("GetMedicalRecordDetails", detailsRequest.getJSon(), 5);
                                    SyncManager.getInstance(context).startSync();
                                    SearchParameterLight commentsRequest = new SearchParameterLight();
                                    commentsRequest.setEventTypeID("30aaa610-d287-44f6-99a2-f1373a810beb");
                                    commentsRequest.setEntityID(recordsModel.recordID);
                                    SyncManager.getInstance(context).addToSyncTable("GetComments", commentsRequest.getJSon(), 5);
                                    SyncManager.getInstance(context).startSync();
                                    result = 1;
                                }
                            } else if (actionType.equals("GetMedicalVisits")) {
                                // Listing responses for visits and records are only checked for
                                // success here; their entities are not stored.
                                EntitiesLight entitiesLight = new EntitiesLight();
                                entitiesLight.setJSon(responseJson);
                                if (!entitiesLight.isSuccess()) {
                                    rSyncData.retryCount = entitiesLight.getResponseCode();
                                    rSyncData.extraInfo = entitiesLight.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_GET_ALL_VISITS Success");
                                    result = 1;
                                }
                            } else if (actionType.equals("GetMedicalRecords")) {
                                EntitiesLight entitiesLight = new EntitiesLight();
                                entitiesLight.setJSon(responseJson);
                                if (!entitiesLight.isSuccess()) {
                                    rSyncData.retryCount = entitiesLight.getResponseCode();
                                    rSyncData.extraInfo = entitiesLight.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_GET_ALL_RECORDS Success");
                                    result = 1;
                                }
                            } else if (actionType.equals("GetAComment")) {
                                EventLight eventLight = new EventLight();
                                eventLight.setJSon(responseJson);
                                if (!eventLight.isSuccess()) {
                                    rSyncData.retryCount = eventLight.getResponseCode();
                                    rSyncData.extraInfo = eventLight.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_GET_ONE_COMMENT Success");
                                    // The comment is merged into the record whose ID it carries.
                                    // An AUDIO comment's data is written to a file and its path
                                    // becomes the new value. Any other type sets the value to
                                    // null.
                                    CommentsModelServer commentsModel = CommentsModelServer.getCommentsDataFromEventLight(eventLight);
                                    String recordID = commentsModel.recordID;
                                    DBMedicalRecords dbMedicalRecords = new DBMedicalRecords(context);
                                    MedicalRecords medicalRecord = dbMedicalRecords.getMedicalRecords(recordID);
                                    commentsModel.commentBody = BaseFragmentDagger_MembersInjector.getContentTypeName(Integer.parseInt(commentsModel.commentType))
                                            .equals("AUDIO")
                                            ? FileUtils.saveAudioFile(context, commentsModel.commentData).getAbsolutePath()
                                            : null;
                                    Comments updatedComment = new Comments();
                                    updatedComment.commentID = commentsModel.commentID;
                                    updatedComment.commentValue = commentsModel.commentBody;
                                    EventsLight storedComments = new EventsLight();
                                    storedComments.setJSon(medicalRecord.comments);
                                    ArrayList<Comments> commentList = Comments.getListOfCommentsData(storedComments);
                                    ArrayList<EventLight> eventList = new ArrayList<>();
                                    // Example: with stored comments c1 and c2 and a response for
                                    // c2, the list written back holds c1 unchanged and c2 with the
                                    // new value. When no ID matches, the list is only serialised
                                    // again.
                                    for (Comments comment : commentList) {
                                        if (comment.commentID.equals(updatedComment.commentID)) {
                                            comment.commentValue = updatedComment.commentValue;
                                        }
                                        eventList.add(comment.getEventLightFromCommentsData());
                                    }
                                    EventsLight updatedComments = new EventsLight();
                                    updatedComments.setLightEventList(eventList);
                                    medicalRecord.comments = updatedComments.getJSon();
                                    dbMedicalRecords.updateMedicalRecords(medicalRecord);
                                    result = 1;
                                }
                            } else if (actionType.equals("GetComments")) {
                                EventsLight eventsLight = new EventsLight();
                                eventsLight.setJSon(responseJson);
                                if (!eventsLight.isSuccess()) {
                                    rSyncData.retryCount = eventsLight.getResponseCode();
                                    rSyncData.extraInfo = eventsLight.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_GET_ALL_COMMENTS Success");
                                    // Each comment in the response is appended to its record's
                                    // stored list. TEXT comments keep their body. AUDIO comments
                                    // get an empty body and a GetAComment fetch at priority 5,
                                    // whose response later fills in the file path. Other content
                                    // types store a null body.
                                    String commentBody = null;
                                    for (EventLight commentEvent : eventsLight.getLightEventList()) {
                                        commentBody = null;
                                        CommentsModelServer commentsModel = CommentsModelServer.getCommentsDataFromEventLight(commentEvent);
                                        String recordID = commentsModel.recordID;
                                        DBMedicalRecords dbMedicalRecords = new DBMedicalRecords(context);
                                        MedicalRecords medicalRecord = dbMedicalRecords.getMedicalRecords(recordID);
                                        if (BaseFragmentDagger_MembersInjector.getContentTypeName(Integer.parseInt(commentsModel.commentType))
                                                .equals("TEXT")) {
                                            commentBody = commentsModel.commentBody;
                                        } else if (BaseFragmentDagger_MembersInjector.getContentTypeName(Integer.parseInt(commentsModel.commentType))
                                                .equals("AUDIO")) {
                                            // Audio content is fetched separately; the body stays empty until then.
                                            EventLight commentRequest = new EventLight();
                                            commentRequest.setEventID(commentsModel.commentID);
                                            SyncManager.getInstance(context).addToSyncTable("GetAComment", commentRequest.getJSon(), 5);
                                            SyncManager.getInstance(context).startSync();
                                            commentBody = "";
                                        }
                                        Comments comment = new Comments(commentsModel.commentID, commentBody,
                                                BaseFragmentDagger_MembersInjector.getContentTypeName(Integer.parseInt(commentsModel.commentType)),
                                                commentsModel.commentedBy, commentsModel.createdDate, commentsModel.modifiedDate);
                                        String storedCommentsJson = medicalRecord.comments;
                                        ArrayList<Comments> commentList;
                                        // An empty stored string starts a new list instead of
                                        // being parsed. The comment is appended without checking
                                        // for an existing entry with the same ID, so a repeated
                                        // response adds it again.
                                        if (storedCommentsJson.isEmpty()) {
                                            commentList = new ArrayList<>();
                                        } else {
                                            EventsLight storedComments = new EventsLight();
                                            storedComments.setJSon(storedCommentsJson);
                                            commentList = Comments.getListOfCommentsData(storedComments);
                                        }
                                        commentList.add(comment);
                                        ArrayList<EventLight> eventList = new ArrayList<>();
                                        for (Comments storedComment : commentList) {
                                            eventList.add(storedComment.getEventLightFromCommentsData());
                                        }
                                        EventsLight updatedComments = new EventsLight();
                                        updatedComments.setLightEventList(eventList);
                                        medicalRecord.comments = updatedComments.getJSon();
                                        // The record is read and written back once per comment.
                                        // Several comments for the same record therefore add up
                                        // instead of replacing each other.
                                        dbMedicalRecords.updateMedicalRecords(medicalRecord);
                                    }
                                    result = 1;
                                }
                            } else if (actionType.equals("GetAMedicalRecordDetailsWithRegularData")) {
                                EventLight eventLight = new EventLight();
                                eventLight.setJSon(responseJson);
                                if (!eventLight.isSuccess()) {
                                    rSyncData.retryCount = eventLight.getResponseCode();
                                    rSyncData.extraInfo = eventLight.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_GET_DETAILS_WITH_REGULAR Success");
                                    // The document is written to a file by its doc type: PICTURE
                                    // as an image, AUDIO as audio. Other types leave docRef null.
                                    // The resulting path replaces docRef on the stored detail with
                                    // the same ID, and the other details keep their values.
                                    MedicalRecordDetailsModelServer detailsModel = MedicalRecordDetailsModelServer.getMedicalRecordDetailsDataFromEventLight(eventLight);
                                    String recordID = detailsModel.recordID;
                                    DBMedicalRecords dbMedicalRecords = new DBMedicalRecords(context);
                                    MedicalRecords medicalRecord = dbMedicalRecords.getMedicalRecords(recordID);
                                    String docRef = null;
                                    if (BaseFragmentDagger_MembersInjector.getDocTypeName(Integer.parseInt(detailsModel.docType))
                                            .equals("PICTURE")) {
                                        docRef = FileUtils.saveImageFile(context, detailsModel.docData).getAbsolutePath();
                                    } else if (BaseFragmentDagger_MembersInjector.getDocTypeName(Integer.parseInt(detailsModel.docType))
                                            .equals("AUDIO")) {
                                        docRef = FileUtils.saveAudioFile(context, detailsModel.docData).getAbsolutePath();
                                    }
                                    detailsModel.docRef = docRef;
                                    MedicalRecordDetails updatedDetails = new MedicalRecordDetails();
                                    updatedDetails.recordDetailsID = detailsModel.recordDetailsID;
                                    updatedDetails.docRef = detailsModel.docRef;
                                    EventsLight storedDetails = new EventsLight();
                                    storedDetails.setJSon(medicalRecord.recordDetails);
                                    ArrayList<MedicalRecordDetails> detailsList = MedicalRecordDetails.getListOfMedicalRecordDetailsData(storedDetails);
                                    ArrayList<EventLight> eventList = new ArrayList<>();
                                    for (MedicalRecordDetails details : detailsList) {
                                        if (details.recordDetailsID.equals(updatedDetails.recordDetailsID)) {
                                            details.docRef = updatedDetails.docRef;
                                        }
                                        eventList.add(details.getEventLightFromRecordDetailsData());
                                    }
                                    EventsLight updatedDetailsEvents = new EventsLight();
                                    updatedDetailsEvents.setLightEventList(eventList);
                                    medicalRecord.recordDetails = updatedDetailsEvents.getJSon();
                                    dbMedicalRecords.updateMedicalRecords(medicalRecord);
                                    result = 1;
                                }
                            } else if (actionType.equals("GetMedicalRecordDetails")) {
                                EventsLight eventsLight = new EventsLight();
                                eventsLight.setJSon(responseJson);
                                if (!eventsLight.isSuccess()) {
                                    rSyncData.retryCount = eventsLight.getResponseCode();
                                    rSyncData.extraInfo = eventsLight.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_GET_DETAILS Success");
                                    // For each listed detail, a PICTURE gets its thumbnail data
                                    // saved as an image file whose path becomes the thumbnail.
                                    // Other doc types get no thumbnail here.
                                    for (EventLight detailsEvent : eventsLight.getLightEventList()) {
                                        MedicalRecordDetailsModelServer detailsModel = MedicalRecordDetailsModelServer.getMedicalRecordDetailsDataFromEventLight(detailsEvent);
                                        String recordID = detailsModel.recordID;
                                        DBMedicalRecords dbMedicalRecords = new DBMedicalRecords(context);
                                        MedicalRecords medicalRecord = dbMedicalRecords.getMedicalRecords(recordID);
                                        String thumbPath = null;
                                        if (BaseFragmentDagger_MembersInjector.getDocTypeName(Integer.parseInt(detailsModel.docType))
                                                .equals("PICTURE")) {
                                            thumbPath = FileUtils.saveImageFile(context, detailsModel.thumbData).getAbsolutePath();
                                        } else if (BaseFragmentDagger_MembersInjector.getDocTypeName(Integer.parseInt(detailsModel.docType))
                                                .equals("AUDIO")) {
                                        }
                                        String recordDetailsID = detailsModel.recordDetailsID;
                                        String docTypeName = BaseFragmentDagger_MembersInjector.getDocTypeName(Integer.parseInt(detailsModel.docType));
                                        String docRef = detailsModel.docRef;
                                        // The document, created and modified dates go through
                                        // parseDate, toLocalDate and formatDate with the same
                                        // pattern before they are stored.
                                        String docDate = DateUtils.formatDate(DateUtils.toLocalDate(DateUtils.parseDate(detailsModel.docDate,
                                                "Default_yyyy-MM-dd HH:mm:ss")), "Default_yyyy-MM-dd HH:mm:ss");
                                        String createdDate = DateUtils.formatDate(DateUtils.toLocalDate(DateUtils.parseDate(detailsModel.createdDate,
                                                "Default_yyyy-MM-dd HH:mm:ss")), "Default_yyyy-MM-dd HH:mm:ss");
                                        String modifiedDate = DateUtils.formatDate(DateUtils.toLocalDate(DateUtils.parseDate(detailsModel.modifiedDate,
                                                "Default_yyyy-MM-dd HH:mm:ss")), "Default_yyyy-MM-dd HH:mm:ss");
                                        MedicalRecordDetails details = new MedicalRecordDetails(recordDetailsID, docTypeName,
                                                docRef, thumbPath, docDate, createdDate, modifiedDate);
                                        details.thumbLink = thumbPath;
                                        // As with comments, an empty stored string starts a new
                                        // list, and the detail is appended without checking for an
                                        // existing ID.
                                        String storedDetailsJson = medicalRecord.recordDetails;
                                        ArrayList<MedicalRecordDetails> detailsList;
                                        if (storedDetailsJson.isEmpty()) {
                                            detailsList = new ArrayList<>();
                                        } else {
                                            EventsLight storedDetails = new EventsLight();
                                            storedDetails.setJSon(storedDetailsJson);
                                            detailsList = MedicalRecordDetails.getListOfMedicalRecordDetailsData(storedDetails);
                                        }
                                        detailsList.add(details);
                                        ArrayList<EventLight> eventList = new ArrayList<>();
                                        for (MedicalRecordDetails storedDetail : detailsList) {
                                            eventList.add(storedDetail.getEventLightFromRecordDetailsData());
                                        }
                                        EventsLight updatedDetailsEvents = new EventsLight();
                                        updatedDetailsEvents.setLightEventList(eventList);
                                        medicalRecord.recordDetails = updatedDetailsEvents.getJSon();
                                        dbMedicalRecords.updateMedicalRecords(medicalRecord);
                                        // Full document data is fetched in a separate request.
                                        EventLight detailsRequest = new EventLight();
                                        // The listed detail's event ID keys the follow-up fetch.
                                        // That response is merged by recordDetailsID in the
                                        // regular-data branch above.
                                        detailsRequest.setEventID(detailsEvent.getEventID());
                                        SyncManager.getInstance(context)
                                                .addToSyncTable("GetAMedicalRecordDetailsWithRegularData", detailsRequest.getJSon(), 5);
                                        SyncManager.getInstance(context).startSync();
                                    }
                                    result = 1;
                                }
                            } else if (!actionType.equals("GetAMedicalRecordDetailsWithThumbData")) {
                                result = -999;
                            } else {
                                // Thumb-data responses are only checked for success; nothing is
                                // stored from them.
                                EntitiesLight entitiesLight = new EntitiesLight();
                                entitiesLight.setJSon(responseJson);
                                if (!entitiesLight.isSuccess()) {
                                    rSyncData.retryCount = entitiesLight.getResponseCode();
                                    rSyncData.extraInfo = entitiesLight.getMessage();
                                    rSyncData.queueStatus = 2;
                                } else {
                                    logDebug("SyncDataMedicalDoc", "SYNC_GET_DETAILS_WITH_THUMB Success");
                                    result = 1;
                                }
                            }
                            // -999 marks an action type this handler does not know; its status is left unchanged.
                            if (result != -999) {
                                this.syncData.queueStatus = result;
                            }
                        } else if (SyncActivity.isSupportedSyncAction(type)) {
                            // On success, the fetch types listed below pass the response to a save
                            // task that runs off this thread. The row gets 1 at once, without
                            // waiting for those saves; other activity types also just get 1. On
                            // failure, the code and message are recorded, and the row ends with
                            // status 2 through result.
                            SyncData rSyncData = syncData;
                            Context context = SyncHandler.this.context;
                            String responseJson = this.responseJson;
                            String actionType = rSyncData.type;
                            int result = 2;
                            Common common = Common.getObjectFromJson(responseJson);
                            if (common.isSuccess()) {
                                logDebug("SyncActivity", "SyncActivity " + actionType + "-> Successsync id" + rSyncData.sequence);
                                if (actionType.equals("GetAllSteps")) {
                                    // Steps, blood pressure, blood glucose and height use their
                                    // own AsyncTask save tasks. Exercise, sleep and weight run on
                                    // the shared compute executor.
                                    new StepEventsSaveTask(context).execute(new String[]{responseJson});
                                }
                                if (actionType.equals("GetAllBloodPressure")) {
                                    new BloodPressureEventsSaveTask(context).execute(new String[]{responseJson});
                                }
                                if (actionType.equals("GetAllBloodGlucose")) {
                                    logDebug("dasd", responseJson);
                                    new BloodGlucoseEventsSaveTask(context).execute(new String[]{responseJson});
                                }
                                if (actionType.equals("GetAllExercise")) {
                                    AppExecutors.getInstance().computeExecutor.execute(new ExerciseSyncTask(responseJson, context));
                                }
                                if (actionType.equals("GetAllSleep")) {
                                    AppExecutors.getInstance().computeExecutor.execute(new SleepSyncTask(responseJson, context));
                                }
                                if (actionType.equals("GetWeight")) {
                                    AppExecutors.getInstance().computeExecutor.execute(new WeightSyncTask(responseJson, context));
                                }
                                if (actionType.equals("GetHeight")) {
                                    new HeightEventsSaveTask(context).execute(new String[]{responseJson});
                                }
                                CommonHelper.logConcat(actionType, " is synced", "SyncActivity");
                                result = 1;
                            } else {
                                rSyncData.retryCount = common.getResponseCode();
                                rSyncData.extraInfo = common.getMessage();
                                rSyncData.queueStatus = 2;
                            }
                            rSyncData.queueStatus = result;
                        } else if (SyncMedicine.isMedicineAction(type)) {
                            // The handlers for medicine, settings, profile, rating, feed and
                            // family rows parse the response for their group and return the
                            // status. That status is stored on the copy unchanged.
                            int r = SyncMedicine.handleMedicineSync(SyncHandler.this.context, syncData, responseJson);
                            syncData.queueStatus = r;
                        } else if (BaseFragmentDagger_MembersInjector.isSettingsAction(type)) {
                            int r = BaseFragmentDagger_MembersInjector.handleSettingsSync(syncData, responseJson);
                            syncData.queueStatus = r;
                        } else if (SyncProfile.isProfileAction(type)) {
                            int r = SyncProfile.handleProfileResponse(getContext(SyncHandler.this), syncData, responseJson);
                            syncData.queueStatus = r;
                        } else if (BaseFragmentDagger_MembersInjector.isProfileStatusAction(type)) {
                            int r = BaseFragmentDagger_MembersInjector.syncProfileStatus(getContext(SyncHandler.this), syncData, responseJson);
                            syncData.queueStatus = r;
                            // When syncProfileStatus leaves retryCount at 59, the row and every
                            // row chained after it are deleted from the queue. A daily-limit
                            // notification is then shown, using the share-with text built from the
                            // deleted rows.
                            if (syncData.retryCount == 59) {
                                logDebug(TAG, "public post limit cross = " + syncData.sequence);
                                ArrayList<SyncData> deletedSyncItems = removeSyncChain(syncData);
                                String deletedStatusSharedWith = FeedHelper.getDeletedStatusShareWith(getContext(SyncHandler.this), deletedSyncItems);
                                FeedHelper.showDailyLimitNotification(getContext(SyncHandler.this), deletedStatusSharedWith);
                            }
                        } else if (SyncRating.isRatingAction(type)) {
                            getContext(SyncHandler.this);
                            int result = SyncRating.handleRatingResponse(syncData, responseJson);
                            syncData.queueStatus = result;
                        } else if (SyncFeed.isFeedSyncType(type)) {
                            int resultFeed = SyncFeed.handleFeedSyncResponse(getContext(SyncHandler.this), syncData, responseJson);
                            syncData.queueStatus = resultFeed;
                        } else if (SyncFam.isFamSyncType(type)) {
                            int handleFamSyncPriority = SyncFam.handleFamSyncResponse(getContext(SyncHandler.this), syncData, responseJson);
                            syncData.queueStatus = handleFamSyncPriority;
                        } else {
                            // Types that no group claims are judged only by the common success
                            // flag: 1 on success, otherwise 2, with the response code and message
                            // recorded.
                            Common common = Common.getObjectFromJson(responseJson);
                            if (common.isSuccess()) {
                                CommonHelper.logConcat(type, "-> Success", "SyncHandler");
                                syncData.queueStatus = 1;
                            } else {
                                logDebug(TAG, type + "->Server Error: " + common.getMessage());
                                syncData.retryCount = common.getResponseCode();
                                syncData.extraInfo = common.getMessage();
                                syncData.queueStatus = 2;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Deletes a queue row together with the chain of rows waiting on it, and returns them with
     * dependents first and the given row last. Each step follows one dependent: the row whose
     * DependencyID is the current sequence. Example: row 10, row 11 depending on 10 and row 12
     * depending on 11 give the list 11, 12, 10, and all three are removed in one DELETE. A null
     * argument leaves the list empty.
     */
    public ArrayList<SyncData> removeSyncChain(SyncData syncData) {
        ArrayList<SyncData> syncDataList = new ArrayList<>();
        if (syncData != null) {
            SyncData syncDataByDependency = syncHelper.getSyncDataByDependency(syncData.sequence);

            while (syncDataByDependency != null) {
                syncDataList.add(syncDataByDependency);
                logDebug(TAG, "deleted sync id = " + syncDataByDependency.sequence);
                // Each found row becomes the next link, so the walk ends at the first row that
                // nothing depends on.
                syncDataByDependency = syncHelper.getSyncDataByDependency(syncDataByDependency.sequence);
            }
            syncDataList.add(syncData);
            logDebug(TAG, "deleted sync id = " + syncData.sequence);
        }
        ArrayList<String> deleteIds = new ArrayList<>();
        for (int i = 0; i < syncDataList.size(); i++) {
            SyncData data = syncDataList.get(i);
            deleteIds.add(String.valueOf(data.sequence));
        }

        DALSyncHelper dalSyncHelper = syncHelper;
        if (dalSyncHelper.openDatabase("Writable")) {
            try {
                // The sequences are joined into the IN list of a single DELETE, so the whole chain
                // goes in one statement. A failure is only logged, and the list is returned even
                // then.
                String ids = UtilCommon.joinList(deleteIds, false);
                dalSyncHelper.database.execSQL(String.format("DELETE FROM SyncData WHERE ID IN (%s);", ids));
                logDebug("SyncHelper", "deleteSyncData-> Success");
            } catch (Exception e) {
                logDebug("SyncHelper", "deleteSyncData->" + e.getMessage());
            }
        }
        return syncDataList;
    }

    /**
     * This function starts the sync cycle. It commences communication with the server to send requests stored in database.
     */
    public void startSync() {

        // Does nothing, and logs nothing, unless AppStates reports state 5 for the context.
        if (AppStates.getCurrentAppState(context) == 5) {
            // The check and the assignments below run on the calling thread. While a session is
            // active, a second call only logs and does not start a parallel session.
            if (!syncRunning) {
                syncStopped = false;
                syncRunning = true;
                // retryPending makes the first step of this session reset failed rows to pending.
                retryPending = true;

                // The stored task is created once and kept in syncManager. The steps after it in a
                // session use their own new tasks.
                if (this.syncManager == null) {
                    this.syncManager = new DataSyncManager();
                }

                this.syncManager.execute();
            } else {
                logDebug(TAG, "Sync session is already running");
            }
        }
    }

    /**
     * Fills every field the no-argument constructor left null from the broadcast's context, then
     * starts a session. Fields already set are kept, so the network snapshot from the first call
     * stays in use on later calls.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (networkInfo == null) {
            networkInfo = ((ConnectivityManager) context.getSystemService
                    (Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }
        if (syncHelper == null) {
            syncHelper = new DALSyncHelper(context);
        }
        if (requestManager == null) {
            requestManager = VolleyRequestManager.getInstance(context);
        }

        // this.context is set only when null and is assigned after the helpers above; startSync
        // needs it to read the app state.
        if (this.context == null) {
            this.context = context;
        }
        // Whether a session actually starts is decided by the app state and syncRunning checks in
        // startSync.
        startSync();
    }
}

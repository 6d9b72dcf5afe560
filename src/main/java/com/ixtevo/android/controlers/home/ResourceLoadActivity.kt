/*
 * Shows a progress screen while per-profile startup resources are cleared and reloaded. Each
 * resource is tracked in a named status list, stored as JSON under the profile ID. onCreate reads
 * or creates that list and counts entries already in state 2 toward the progress bar. For every
 * other entry it first clears the entry's local tables or files, then starts its load, either
 * synchronously or through Volley requests whose listeners call setResourceState and
 * advanceProgress. Fam and dependent profiles are merged in two AsyncTask inner classes that start
 * only after their callbacks report that all their inputs have arrived. When nothing is pending,
 * applyStoredSettings applies language and unit settings and marks resources as loaded.
 */
package com.ixtevo.android.controlers.home

import android.content.Context
import android.graphics.PorterDuff
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.android.volley.Response
import com.android.volley.VolleyError
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.dal.DALFeelingOutline
import com.ixtevo.android.dal.DALResourceHelper
import com.ixtevo.android.dal.DBHelperDependentProfile
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperHealthTracking
import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.dal.DBHelperTallaVo
import com.ixtevo.android.databinding.ActivityResourceLoadBinding
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.AppSettings
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.DependentProfiles
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.ProfileKeys
import com.ixtevo.android.models.common.Profiles
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.common.SearchParametersLight
import com.ixtevo.android.models.medicine.MedAlertSound
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FamProfiles
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.syncutility.SyncMedicine
import com.ixtevo.android.syncutility.SyncProfile
import com.ixtevo.android.utilities.SNSRegistrationUtil
import com.ixtevo.android.utilities.CustomGsonBuilder
import com.ixtevo.android.utilities.FeelingDownloadHelper
import com.ixtevo.android.utilities.FileUtils
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.fetchMedicineData
import com.ixtevo.android.utilities.ResourceLoadHelper
import com.ixtevo.android.utilities.ServerCallHelper
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.managers.DependentProfilesResponseListener
import com.ixtevo.android.utilities.managers.DependentProfilesErrorListener
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.views.common.custom.imageslider.SlideView
import com.google.gson.reflect.TypeToken
import app.util.CommonHelper
import app.home.listeners.CountryListResponseListener
import app.home.listeners.ResourceLoadCheckRunnable
import app.home.listeners.FamProfilesResponseListener
import app.home.listeners.SettingsResponseListener
import app.home.listeners.ResourceLoadSnsUpdateListener
import app.home.listeners.ProfileLoadListener
import app.home.listeners.FeelingsOutlineListener
import app.home.listeners.IntroducerCodeResponseListener2
import java.util.ArrayList

/**
 * Screen that drives the resource load. Its mutable fields are shared by onCreate, the request
 * callbacks and both AsyncTask inner classes. Nearly all of them dereference profile with !!, so
 * profile must be set before any of them run.
 */
class ResourceLoadActivity : SupportActivity() {
    /**
     * Created in onCreate only when at least one entry is pending. It is used for table-wide
     * deletes here and in ProcessAllFamProfile.
     */
    @JvmField var resourceHelper: DALResourceHelper? = null
    /**
     * Reset to false before the start loop and set to true when IntroducerAgentCode is pending.
     * Together with snsidUpdateEnabled it decides whether requestDeviceToken runs right after the
     * loop.
     */
    @JvmField var introducerAgentPending = false
    @JvmField var binding: ActivityResourceLoadBinding? = null
    /**
     * Read from the intent extra. Only applyStoredSettings checks it for null; every other method
     * here dereferences it directly.
     */
    @JvmField var profile: Profile? = null
    /**
     * Taken from the intent and used only when a new status list is built: false gives 7 entries,
     * true adds the 10 entries from Medicine to AppSettings, for 17 in all.
     */
    @JvmField var isEdit = false
    var appContext: Context? = null
    /**
     * Size of the stored status list. It is the progress bar maximum and the cap that
     * advanceProgress applies.
     */
    @JvmField var totalResources: Int = 0
    /**
     * Starts with one count per entry found already loaded, then grows by one on each
     * advanceProgress call. It can pass totalResources, which advanceProgress absorbs by clamping
     * the shown value.
     */
    var loadedResources: Int = 0
    /**
     * Holds only the entries that were not in state 2 at start, each moved to state 1. It stays
     * null when nothing is pending, which turns setResourceState into a no-op.
     */
    @JvmField var resourceStatuses: ArrayList<ResourceStatus>? = null
    @JvmField var volleyManager: VolleyRequestManager? = null
    var famDbHelper: DBHelperFam? = null
    var healthTrackingDbHelper: DBHelperHealthTracking? = null
    @JvmField var loginDbHelper: DBHelperLogin? = null
    var dependentDbHelper: DBHelperDependentProfile? = null
    /**
     * Created with the no-argument constructor in onCreate, so it posts to the main thread's
     * looper; it is used once to post progressRunnable.
     */
    @JvmField var handler: Handler? = null
    @JvmField var progressRunnable: Runnable? = null
    var tallaVoDbHelper: DBHelperTallaVo? = null
    var feelingOutlineDal: DALFeelingOutline? = null
    var syncManager: SyncManager? = null
    /**
     * Both tasks are created once per onCreate when work is pending. Their receiver fields are
     * reached from request listeners. Each task guards execute with its started flag, because an
     * AsyncTask can only be executed once.
     */
    @JvmField var processAllFamProfile: ProcessAllFamProfile? = null
    @JvmField var processDependentProfile: ProcessDependentProfile? = null

    /**
     * Gson reads and writes this class by its field names name and state, so renaming either field
     * stops stored lists from matching.
     */
    class ResourceStatus(
        var name: String,
        var state: Int
    )    //0-NotLoaded, 1-Loading, 2-Loaded, 3-Failed

    /**
     * super is not called, so the default handling that would finish the activity never runs.
     */
    override fun onBackPressed() {
        //avoid going back
    }

    /**
     * Builds the work list and starts every pending load in one pass. The status list must be
     * parsed and the pending entries moved to state 1 before the start loop runs. This matters
     * because setResourceState only touches entries held in resourceStatuses, and it persists that
     * list on every call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_resource_load)

        // Marks resources as not loaded for the rest of the app; applyStoredSettings sets the flag
        // back to true at the end of a load.
        BaseFragmentDagger_MembersInjector.setResourcesLoaded(this, false)
        // The bar's progress drawable is tinted with the home primary colour; SRC_IN keeps the
        // drawable's shape and replaces only its colour.
        val indeterminateDrawable = binding!!.progressBar.getProgressDrawable()
        indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(this, R.color.colorHomePrimary),
            PorterDuff.Mode.SRC_IN
        )
        // Most helpers receive the application context, while DBHelperTallaVo and
        // DALFeelingOutline receive the activity itself.
        appContext = getApplicationContext()
        handler = Handler()
        volleyManager = VolleyRequestManager.getInstance(appContext)
        famDbHelper = DBHelperFam(appContext)
        healthTrackingDbHelper = DBHelperHealthTracking(appContext)
        loginDbHelper = DBHelperLogin(appContext)
        dependentDbHelper = DBHelperDependentProfile(appContext)
        tallaVoDbHelper = DBHelperTallaVo(this)
        feelingOutlineDal = DALFeelingOutline(this)
        syncManager = SyncManager.getInstance(appContext)

        //region slider load items
        val it = intent
        // Without the profile extra none of the load runs. The final else then calls
        // applyStoredSettings, which returns at once because profile is still null.
        if (it.getExtras() != null && it.getExtras()!!.containsKey(PROFILE_EXTRA_KEY)) {
            // Five slides, each pairing a drawable with a title string and a subtitle string; only
            // the first slide uses the empty subtitle.
            val sliderModels = ArrayList<SlideView>()
            sliderModels.add(SlideView(R.drawable.login_1, R.string.login_1, R.string.login_sub_empty))
            sliderModels.add(SlideView(R.drawable.login_2, R.string.login_2, R.string.login_sub))
            sliderModels.add(SlideView(R.drawable.login_3, R.string.login_3, R.string.login_sub))
            sliderModels.add(SlideView(R.drawable.login_4, R.string.login_4, R.string.login_sub))
            sliderModels.add(SlideView(R.drawable.login_5, R.string.login_5, R.string.login_sub))
            binding!!.slider.setUpViews(sliderModels)
            //endregion

            this.profile = it.getParcelableExtra(PROFILE_EXTRA_KEY)
            this.isEdit = it.getBooleanExtra(IS_EDIT_EXTRA_KEY, false)

            // The extra must hold a Profile; a null value under the key makes this dereference
            // throw.
            binding!!.nameTextView.setText(profile!!.getName())
            val profileID = profile!!.profileID
            // The list is read from the private "ResourcesStatus" preferences, keyed by profile ID
            // and written through saveResourcesStatus. A missing key yields the empty default,
            // which leads to a fresh list.
            var resourcesStatusString =
                getSharedPreferences("ResourcesStatus", MODE_PRIVATE).getString(
                    profileID,
                    ""
                )
            var resourceStatusList: ArrayList<ResourceStatus>

            // First run for this profile: every entry starts at state 0. Example: isEdit false
            // gives the 7 base entries, isEdit true gives 17.
            if (UtilCommon.isNullOrBlank(resourcesStatusString)) {
                resourceStatusList = ArrayList()
                resourceStatusList!!.add(ResourceStatus("MedAlertSounds", 0))
                resourceStatusList!!.add(ResourceStatus("LocalResources", 0))
                resourceStatusList!!.add(ResourceStatus("IntroducerAgentCode", 0))
                resourceStatusList!!.add(ResourceStatus("CountryListForMedicine", 0))
                resourceStatusList!!.add(ResourceStatus("UpdateDeviceToken", 0))
                resourceStatusList!!.add(ResourceStatus("FamProfile", 0))
                resourceStatusList!!.add(ResourceStatus("FeelingsUpdate", 0))
                if (isEdit) {
                    resourceStatusList!!.add(ResourceStatus("Medicine", 0))
                    resourceStatusList!!.add(ResourceStatus("DependentProfile", 0))
                    resourceStatusList!!.add(ResourceStatus("StepMerging", 0))
                    resourceStatusList!!.add(ResourceStatus("BloodGlucoseMerging", 0))
                    resourceStatusList!!.add(ResourceStatus("BloodPressureMerging", 0))
                    resourceStatusList!!.add(ResourceStatus("ExerciseMerging", 0))
                    resourceStatusList!!.add(ResourceStatus("SleepMerging", 0))
                    resourceStatusList!!.add(ResourceStatus("WeightMerging", 0))
                    resourceStatusList!!.add(ResourceStatus("HeightMerging", 0))
                    resourceStatusList!!.add(ResourceStatus("AppSettings", 0))
                }
                // The new list is saved before any load starts, so a relaunch that comes before
                // any progress still finds every entry and treats it as pending.
                resourcesStatusString = CustomGsonBuilder().createGson(989)
                    .toJson(resourceStatusList)
                AppSettingDefaultValue.LanguageValueEnum.saveResourcesStatus(
                    appContext,
                    profile!!.profileID,
                    resourcesStatusString
                )
            } else {
                // The anonymous TypeToken subclass keeps the generic ArrayList<ResourceStatus>
                // type at runtime, so Gson builds ResourceStatus objects instead of generic maps.
                val type = object : TypeToken<ArrayList<ResourceStatus>>() {

                }.getType()
                resourceStatusList = CommonHelper.createGson(989).fromJson<ArrayList<ResourceStatus>>(
                    resourcesStatusString,
                    type
                )
            }


            // Example: 17 stored entries with 12 in state 2 give a maximum of 17 and a starting
            // progress of 12. The other 5 entries go into resourceStatuses.
            totalResources = resourceStatusList.size
            binding!!.progressBar.max = totalResources
            for (status in resourceStatusList!!) {
                var c = false
                // States 0, 1 and 3 count as pending, so a 1 left by an interrupted run or a 3
                // from a failed one is retried. Any other value, 2 included, counts as already
                // loaded.
                if (status.state == 0 || status.state == 1 || status.state == 3) {
                    c = true
                }
                if (!c) {
                    binding!!.progressBar.setProgress(++loadedResources)
                } else {
                    if (resourceStatuses == null) {
                        resourceStatuses = ArrayList()
                    }
                    // Every pending entry is put into state 1 here, before any clearing or loading
                    // begins.
                    status.state = 1
                    resourceStatuses!!.add(status)
                }
            }

            // Work starts only when at least one entry is pending. Otherwise the stored settings
            // are applied straight away.
            if (resourceStatuses != null && resourceStatuses!!.size > 0) {
                // ResourceLoadCheckRunnable receives this activity and is posted once, 250 ms from
                // now, on the main-thread handler.
                progressRunnable = ResourceLoadCheckRunnable(this)
                handler!!.postDelayed(progressRunnable!!, 250L)

                processAllFamProfile = ProcessAllFamProfile()
                processDependentProfile = ProcessDependentProfile()

                // The DAL helper is needed by the clearing steps below and later by
                // ProcessAllFamProfile, so it is created before the loop.
                resourceHelper = DALResourceHelper(appContext!!)
                introducerAgentPending = false
                // These flags route the steps that run after the loop. famLoadEnabled,
                // appSettingsLoadEnabled and introducerAgentPending turn on when their entry is
                // pending. dependentLoadEnabled and snsidUpdateEnabled turn off when
                // DependentProfile or UpdateDeviceToken is pending.
                var famLoadEnabled = false
                var dependentLoadEnabled = true
                var appSettingsLoadEnabled = false
                var snsidUpdateEnabled = true
                // Each pending entry is handled in two steps: its previous local data is cleared,
                // then its load is started. The previous loop put every entry into state 1, so the
                // clearing step runs for each of them.
                for (status in resourceStatuses!!) {
                    if (status.state == 1 || status.state == 3) {//load status is pending or failed
                        when (status.name) {
                            "FamProfile" -> {
                                //for fams, clear the images
                                val fams =
                                    famDbHelper!!.getFamLocals(profile!!.profileID, true)
                                // The stored fams' photo files are deleted first, while their rows
                                // still give the paths. Then both fam tables and the queued
                                // profile-image sync rows are removed.
                                if (fams.size > 0) {
                                    for (f in fams) {
                                        FileUtils.deleteFile(f.getFamPhoto())
                                    }
                                }
                                resourceHelper!!.deleteAll("FamProfileModule")
                                resourceHelper!!.deleteAll("FamProfile")
                                resourceHelper!!.deleteRows(
                                    "SyncData",
                                    "TypeID=?",
                                    arrayOf("GetProfileImageByPhotoID")
                                )
                            }

                            "FeelingsUpdate" -> {
                                val outlineDal = feelingOutlineDal!!
                                // The outline table is emptied only when the database opens
                                // writable. A failed delete is logged, and the feelings load still
                                // starts below.
                                if (outlineDal.openDatabase("Writable")) {
                                    try {
                                        outlineDal.database.delete("FeelingOutlineTable", null, null)
                                    } catch (e: Exception) {
                                        BaseFragmentDagger_MembersInjector.logDebug(
                                            outlineDal.tag,
                                            "Failed to clear all feeling outlines"
                                        )
                                    }
                                }
                            }

                            "Medicine" -> {
                                // The three medicine tables are cleared one after another, each
                                // under its own lock on the shared tallaVo helper and in its own
                                // try. A failed delete is logged and the next delete still runs.
                                val takenDetailHelper = tallaVoDbHelper!!
                                synchronized(takenDetailHelper) {
                                    if (takenDetailHelper.openDatabase("Writable")) {
                                        try {
                                            takenDetailHelper.database.delete("MedicationTakenDetail", null, null)
                                        } catch (e: Exception) {
                                            BaseFragmentDagger_MembersInjector.logDebug(
                                                SyncMedicine::class.java.getSimpleName(),
                                                "Error: " + e.message
                                            )
                                        }
                                    }
                                }
                                val medicationHelper = tallaVoDbHelper!!
                                synchronized(medicationHelper) {
                                    if (medicationHelper.openDatabase("Writable")) {
                                        try {
                                            medicationHelper.database.delete("Medication", null, null)
                                        } catch (e: Exception) {
                                            BaseFragmentDagger_MembersInjector.logDebug(
                                                SyncMedicine::class.java.getSimpleName(),
                                                "Error: " + e.message
                                            )
                                        }
                                    }
                                }
                                val medicineHelper = tallaVoDbHelper!!
                                synchronized(medicineHelper) {
                                    if (medicineHelper.openDatabase("Writable")) {
                                        try {
                                            medicineHelper.database.delete("Medicine", null, null)
                                        } catch (e: Exception) {
                                            BaseFragmentDagger_MembersInjector.logDebug(
                                                SyncMedicine::class.java.getSimpleName(),
                                                "Error: " + e.message
                                            )
                                        }
                                    }
                                }
                            }

                            "LocalResources" -> resourceHelper!!.deleteAll("ActivityModuleTracking")

                            "MedAlertSounds" -> {
                                // Clears the stored medication sounds before the MedAlertSounds
                                // start step repopulates the table below.
                                val soundHelper = tallaVoDbHelper!!
                                synchronized(soundHelper) {
                                    if (soundHelper.openDatabase("Writable")) {
                                        try {
                                            soundHelper.database.delete("MedicationSound", null, null)
                                        } catch (e: Exception) {
                                            BaseFragmentDagger_MembersInjector.logDebug(
                                                SyncMedicine::class.java.getSimpleName(),
                                                "Error: " + e.message
                                            )
                                        }
                                    }
                                }
                            }

                            "DependentProfile" -> {
                                // Deletes the photos and the rows of every stored profile with
                                // ProfileType=1. An exception skips the remaining deletes and is
                                // only logged.
                                try {
                                    val dependents = loginDbHelper!!.findProfiles("ProfileType=1")
                                    if (dependents.size > 0) {
                                        //delete images
                                        for (dep in dependents) {
                                            FileUtils.deleteFile(dep.profilePhoto)
                                        }
                                        //delete all engaged profiles
                                        resourceHelper!!.deleteRows(
                                            "Profile",
                                            "ProfileType=1",
                                            null
                                        )
                                    }
                                } catch (ex: Exception) {
                                    BaseFragmentDagger_MembersInjector.logDebugException(LOG_TAG, ex)
                                }

                                // With dependents being reloaded, the app settings request moves
                                // from the end of onCreate to
                                // ProcessDependentProfile.onPostExecute.
                                dependentLoadEnabled = false
                            }

                            "UpdateDeviceToken" -> try {
                                // Stores the current token on the local profile row before the
                                // server update in the start step; a failure is logged and the
                                // server update still runs.
                                profile!!.SNSID = SNSRegistrationUtil.getToken(this)
                                loginDbHelper!!.updateSnsId(profile)
                            } catch (e: Exception) {
                                CommonHelper.logExceptionMessage(
                                    e,
                                    CommonHelper.stringBuilderOf("Failed to update device token. Due to: "),
                                    LOG_TAG
                                )
                            }
                        }
                        // Reset to 0 in memory only. Most start steps below set the state again at
                        // once and that call persists the list. FamProfile, IntroducerAgentCode
                        // and AppSettings stay at 0 until their later requests begin.
                        status.state = 0
                    }


                    // Start step, keyed by name. Entries with synchronous work are marked 2 and
                    // counted as soon as their call returns. Entries that send requests are
                    // completed by their listeners or error handlers.
                    when (status.name) {
                        "FamProfile" -> famLoadEnabled = true

                        "IntroducerAgentCode" -> introducerAgentPending = true

                        "AppSettings" -> appSettingsLoadEnabled = true

                        "DependentProfile" -> {
                            // Marked 1 before the request. The entry reaches 2 only in
                            // ProcessDependentProfile.onPostExecute.
                            setResourceState("DependentProfile", 1)

                            fetchDependentProfileList()
                        }

                        "UpdateDeviceToken" -> {
                            setResourceState("UpdateDeviceToken", 1)
                            // Both IDs are needed for the two server calls. If either is blank the
                            // entry fails at once and the fam load is told the token was not
                            // updated.
                            if (UtilCommon.isNullOrBlank(profile!!.sensitiveID)
                                || UtilCommon.isNullOrBlank(profile!!.profileID)
                            ) {
                                setResourceState("UpdateDeviceToken", 3)
                                if (processAllFamProfile != null && processAllFamProfile!!.receiver != null) {
                                    processAllFamProfile!!.receiver.onDeviceTokenReceived(false)
                                }

                                BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.LOG_TAG, "Not all data are given to store SNS ID.")
                                advanceProgress()
                            } else {
                                // The token goes to the sensitive server first, carrying the
                                // sensitive ID and the device's Firebase token as the SNSID. The
                                // activity server is updated only after that call reports success.
                                val sensitiveDataProfile = Profile()
                                sensitiveDataProfile.sensitiveID = profile!!.sensitiveID
                                // profile.SNSID is refreshed here and reused for the sensitive
                                // payload and later for the activity payload.
                                profile!!.SNSID = SNSRegistrationUtil.getToken(this)
                                sensitiveDataProfile.SNSID = profile!!.SNSID
                                val sensitiveUpdateJson = sensitiveDataProfile.getJSon()
                                BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.LOG_TAG, "sns update : sensitive server @$sensitiveUpdateJson")

                                val sensitiveUrl = SyncProfile.getProfileApiPath("POSTUpdateSensitiveDeviceToken")
                                val sensitiveRequestManager = VolleyRequestManager.getInstance(this)
                                val sensitiveJsonRequestBuilder =
                                    JsonRequestBuilder(
                                        sensitiveRequestManager.context,
                                        sensitiveUrl,
                                        sensitiveUpdateJson,
                                        Response.Listener<String> { sResponse ->
                                            val sCommon = CommonHelper.parseCommonFromJson(
                                                "@Sensitive Server SNS Update Response - ",
                                                sResponse,
                                                LOG_TAG,
                                                sResponse
                                            )
                                            // Only a successful sensitive response continues to
                                            // the activity server. That payload carries the
                                            // profile ID, token, sex, the stored introducer code
                                            // (0 when none is stored) and any pending language.
                                            if (sCommon.isSuccess) {
                                                val profileServer = Profile()
                                                profileServer.profileID = profile!!.profileID
                                                profileServer.SNSID = profile!!.SNSID
                                                profileServer.sex = profile!!.sex
                                                profileServer.introducerAgentCode = (
                                                    AppSettingDefaultValue.LanguageValueEnum.getLongPreference(
                                                        this,
                                                        "App_Data",
                                                        "com.ixteVo.spKeys.IntroducerAgentCode",
                                                        0L
                                                    )
                                                )
                                                // A pending language, when one exists, is copied
                                                // into the payload; it is not cleared here, only in
                                                // applyStoredSettings.
                                                val pendingLanguageAppSetting = AppSettingDefaultValue.LanguageValueEnum.getPendingLanguage(this)
                                                if (pendingLanguageAppSetting != null) {
                                                    profileServer.setLanguage(pendingLanguageAppSetting.getSettings_Value())
                                                }
                                                profileServer.getClientDevInfo()
                                                val updateJson = profileServer.getJSon()
                                                BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.LOG_TAG, "sns update : activity server @$updateJson")

                                                val url = SyncProfile.getProfileApiPath("POSTUpdateActivityDeviceToken")
                                                val activityRequestManager = VolleyRequestManager.getInstance(this)
                                                val asyncRequestBuilder =
                                                    JsonRequestBuilder(
                                                        activityRequestManager.context,
                                                        url,
                                                        updateJson,
                                                        ResourceLoadSnsUpdateListener(this)
                                                    )
                                                // The manager and the builder reference each other
                                                // before send; every request in this class is wired
                                                // in this same order.
                                                activityRequestManager.requestBuilder = asyncRequestBuilder
                                                asyncRequestBuilder.requestManager = activityRequestManager
                                                asyncRequestBuilder.serverUrl = SyncProfile.getProfileServer("POSTUpdateActivityDeviceToken")
                                                // A network error on the activity call fails the
                                                // entry and reports false to the fam load, the same
                                                // handling as a rejected sensitive call.
                                                asyncRequestBuilder.errorListener = object : CustomVolleyErrorListener() {
                                                    public override fun onErrorResponse(error: VolleyError) {
                                                        super.onErrorResponse(error)
                                                        setResourceState("UpdateDeviceToken", 3)
                                                        if (processAllFamProfile != null && processAllFamProfile!!.receiver != null) {
                                                            processAllFamProfile!!.receiver.onDeviceTokenReceived(false)
                                                        }

                                                        BaseFragmentDagger_MembersInjector.logDebug(
                                                            LOG_TAG,
                                                            CommonHelper.stringBuilderOf("Problem occurred during saving activity device token. Due to: ")
                                                                .append(error.message).toString()
                                                        )
                                                        advanceProgress()
                                                    }
                                                }
                                                asyncRequestBuilder.send()
                                            } else {
                                                // The sensitive server answered but reported
                                                // failure; sCommon.message carries its reason into
                                                // the log.
                                                setResourceState("UpdateDeviceToken", 3)
                                                if (processAllFamProfile != null && processAllFamProfile!!.receiver != null) {
                                                    processAllFamProfile!!.receiver.onDeviceTokenReceived(false)
                                                }

                                                BaseFragmentDagger_MembersInjector.logDebug(
                                                    ResourceLoadActivity.LOG_TAG,
                                                    CommonHelper.stringBuilderOf("Failed to update sensitive device token. Due to: ")
                                                        .append(sCommon.message).toString()
                                                )
                                                advanceProgress()
                                            }
                                        })

                                sensitiveRequestManager.requestBuilder = sensitiveJsonRequestBuilder
                                sensitiveJsonRequestBuilder.requestManager = sensitiveRequestManager
                                sensitiveJsonRequestBuilder.serverUrl = SyncProfile.getProfileServer("POSTUpdateSensitiveDeviceToken")
                                // Network errors on the sensitive call end the token step the same
                                // way as a reported failure: the entry goes to 3, the fam load
                                // gets false and progress advances.
                                sensitiveJsonRequestBuilder.errorListener = object : CustomVolleyErrorListener() {
                                    public override fun onErrorResponse(error: VolleyError) {
                                        super.onErrorResponse(error)

                                        setResourceState("UpdateDeviceToken", 3)
                                        if (processAllFamProfile != null && processAllFamProfile!!.receiver != null) {
                                            processAllFamProfile!!.receiver.onDeviceTokenReceived(false)
                                        }

                                        BaseFragmentDagger_MembersInjector.logDebug(
                                            LOG_TAG,
                                            CommonHelper.stringBuilderOf("Problem occurred during saving sensitive device token. Due to: ")
                                                .append(error.message).toString()
                                        )
                                        advanceProgress()
                                    }
                                }
                                sensitiveJsonRequestBuilder.send()
                            }
                            // With the token update started, the code after the loop neither
                            // reports a received token to the fam load nor calls
                            // requestDeviceToken.
                            snsidUpdateEnabled = false
                        }

                        "BloodGlucoseMerging" -> {
                            // Every merging entry follows one pattern: a SearchParameterLight for
                            // this profile with start row 0 and total rows -1 is passed with its
                            // JSON to checkAndSyncValues on the sync manager under a type name.
                            // The entry then counts as loaded without waiting for any result.
                            setResourceState("BloodGlucoseMerging", 1)
                            //blood glucose info
                            val bgSearch = SearchParameterLight()
                            bgSearch.setEventTypeID("3c691549-8069-4d19-9a91-84ee7c6a10fd")
                            bgSearch.setEntityID(profile!!.profileID)
                            bgSearch.setStart_Rows(0L)
                            bgSearch.setTotal_Rows(-1)
                            val bgInfoData = bgSearch.getJSon()
                            CommonHelper.checkAndSyncValues(bgInfoData, "searchParameterLight.jSon", "ResourceLoadHelper blood glucose info search json @ ", bgInfoData, "ResourceLoadHelper", syncManager!!, "GetAllBloodGlucose", bgInfoData, 4)

                            setResourceState("BloodGlucoseMerging", 2)
                            advanceProgress()
                        }

                        "BloodPressureMerging" -> {
                            setResourceState("BloodPressureMerging", 1)
                            //blood pressure info
                            val bpSearch = SearchParameterLight()
                            bpSearch.setEventTypeID("b3a15a42-e975-4c21-907a-f82cdfce2887")
                            bpSearch.setEntityID(profile!!.profileID)
                            bpSearch.setStart_Rows(0L)
                            bpSearch.setTotal_Rows(-1)
                            val bpInfoData = bpSearch.getJSon()
                            CommonHelper.checkAndSyncValues(bpInfoData, "searchParameterLight.jSon", "ResourceLoadHelper blood pressure info search json @ ", bpInfoData, "ResourceLoadHelper", syncManager!!, "GetAllBloodPressure", bpInfoData, 4)

                            setResourceState("BloodPressureMerging", 2)
                            advanceProgress()
                        }

                        "HeightMerging" -> {
                            setResourceState("HeightMerging", 1)
                            //height info
                            val heightSearch = SearchParameterLight()
                            heightSearch.setEventTypeID("6c24c2db-4ffe-4688-8b2d-d0274b889ad4")
                            heightSearch.setEntityID(profile!!.profileID)
                            heightSearch.setStart_Rows(0L)
                            heightSearch.setTotal_Rows(-1)
                            val heightInfoData = heightSearch.getJSon()
                            // Height and weight pass "EngagedCare" where the other merges pass
                            // "ResourceLoadHelper"; the remaining arguments follow the same
                            // pattern.
                            CommonHelper.checkAndSyncValues(heightInfoData, "searchParameterLight.jSon", "ResourceLoadHelper Height info search json @ ", heightInfoData, "EngagedCare", syncManager!!, "GetHeight", heightInfoData, 4)

                            setResourceState("HeightMerging", 2)
                            advanceProgress()
                        }

                        "WeightMerging" -> {
                            setResourceState("WeightMerging", 1)
                            //weight info
                            val weightSearch = SearchParameterLight()
                            weightSearch.setEventTypeID("e848154b-78ab-429b-bc92-4719ed1dcf16")
                            weightSearch.setEntityID(profile!!.profileID)
                            weightSearch.setStart_Rows(0L)
                            weightSearch.setTotal_Rows(-1)
                            val weightInfoData = weightSearch.getJSon()
                            CommonHelper.checkAndSyncValues(weightInfoData, "searchParameterLight.jSon", "ResourceLoadHelper Weight info search json @ ", weightInfoData, "EngagedCare", syncManager!!, "GetWeight", weightInfoData, 4)

                            setResourceState("WeightMerging", 2)
                            advanceProgress()
                        }

                        "CountryListForMedicine" -> {
                            setResourceState("CountryListForMedicine", 1)
                            // Looks up a country code, passing "USA" as the second argument, and
                            // hands the result to CountryListResponseListener together with this
                            // activity.
                            val copySourceCountry = BaseFragmentDagger_MembersInjector.getCountryCode(
                                this,
                                "USA"
                            )

                            val countryRequestManager = VolleyRequestManager.getInstance(this)
                            // The request body is an empty string. The path is relative, and
                            // serverUrl is set to ACTIVITY_PROFILE_SERVER before send.
                            val countryListByLocalMedicineRequestBuilder = JsonRequestBuilder(
                                countryRequestManager.context,
                                "api/Medicine/GetAllCountries",
                                "",
                                CountryListResponseListener(
                                    this,
                                    copySourceCountry
                                )
                            )
                            countryRequestManager.requestBuilder = countryListByLocalMedicineRequestBuilder
                            countryListByLocalMedicineRequestBuilder.requestManager = countryRequestManager
                            countryListByLocalMedicineRequestBuilder.errorListener = object :
                                CustomVolleyErrorListener() {
                                // A failed country request marks the entry failed and advances
                                // progress. advanceProgress caps the shown value at
                                // totalResources.
                                public override fun onErrorResponse(error: VolleyError) {
                                    super.onErrorResponse(error)
                                    BaseFragmentDagger_MembersInjector.logDebugException(LOG_TAG, error)
                                    setResourceState("CountryListForMedicine", 3)
                                    advanceProgress()
                                }
                            }
                            countryListByLocalMedicineRequestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
                            countryListByLocalMedicineRequestBuilder.send()
                        }

                        "MedAlertSounds" -> {
                            setResourceState("MedAlertSounds", 1)
                            // Runs synchronously on the main thread, so the entry is marked loaded
                            // only after the call returns.
                            MedAlertSound.populateMedAlertDB(this)
                            setResourceState("MedAlertSounds", 2)
                            advanceProgress()
                        }

                        "StepMerging" -> {
                            setResourceState("StepMerging", 1)
                            // The step info fetch is started for this profile, and the entry is
                            // marked loaded as soon as the call returns.
                            StepsHelper.fetchStepInfo(
                                this,
                                profile!!.profileID
                            )
                            setResourceState("StepMerging", 2)
                            advanceProgress()
                        }

                        "ExerciseMerging" -> {
                            setResourceState("ExerciseMerging", 1)
                            val exerciseSearch = SearchParameterLight()
                            exerciseSearch.setEventTypeID("bf94c51d-040a-4417-b685-c943bc478bb1")
                            exerciseSearch.setEntityID(profile!!.profileID)
                            exerciseSearch.setStart_Rows(0L)
                            exerciseSearch.setTotal_Rows(-1)
                            val exerciseJson = exerciseSearch.getJSon()
                            CommonHelper.checkAndSyncValues(exerciseJson, "searchParameterLight.jSon", "ResourceLoadHelper fetchExerciseData json @ ", exerciseJson, "ResourceLoadHelper", syncManager!!, "GetAllExercise", exerciseJson, 4)
                            setResourceState("ExerciseMerging", 2)
                            advanceProgress()
                        }

                        "SleepMerging" -> {
                            setResourceState("SleepMerging", 1)
                            val sleepSearch = SearchParameterLight()
                            sleepSearch.setEventTypeID("6d745c4f-fc64-41fe-8843-b088e792953a")
                            sleepSearch.setEntityID(profile!!.profileID)
                            sleepSearch.setStart_Rows(0L)
                            sleepSearch.setTotal_Rows(-1)
                            val sleepJson = sleepSearch.getJSon()
                            CommonHelper.checkAndSyncValues(sleepJson, "searchParameterLight.jSon", "ResourceLoadHelper fetchSleepData json @ ", sleepJson, "ResourceLoadHelper", syncManager!!, "GetAllSleep", sleepJson, 4)
                            setResourceState("SleepMerging", 2)
                            advanceProgress()
                        }

                        "Medicine" -> {
                            setResourceState("Medicine", 1)
                            //medicines
                            BaseFragmentDagger_MembersInjector.logDebug(LOG_TAG, "getMedicineDataFromCloud")
                            // fetchMedicineData needs a non-null profile ID, so a profile without
                            // one makes this line throw.
                            fetchMedicineData(profile!!.profileID!!)

                            setResourceState("Medicine", 2)
                            advanceProgress()
                        }

                        "FeelingsUpdate" -> {
                            setResourceState("FeelingsUpdate", 1)

                            // A new local DALFeelingOutline shadows the field of the same name, so
                            // the outline read and the download listener use this second instance.
                            val feelingOutlineDal = DALFeelingOutline(this)
                            val outlines = feelingOutlineDal.getAllOutlines()

                            // The clearing step has just emptied the outline table, so this is
                            // normally the download path, with the listener receiving this
                            // activity and the DAL. The other branch runs only when that clearing
                            // did not happen. Progress advances once in both cases.
                            if (outlines.size < 1) {
                                val downloadHelper = FeelingDownloadHelper
                                    .subscribe(
                                        FeelingsOutlineListener(
                                            this,
                                            feelingOutlineDal
                                        )
                                    )
                                // Populate db for first time
                                downloadHelper.fetching = false
                                downloadHelper.fetchFeelingsOutlines()
                            } else {
                                setResourceState("FeelingsUpdate", 2)
                            }

                            advanceProgress()
                        }

                        "LocalResources" -> {
                            setResourceState("LocalResources", 1)

                            // Adds health tracking data for this profile synchronously, with null
                            // as the second argument, before the entry is marked loaded.
                            healthTrackingDbHelper!!.addHealthTrackingData(
                                profile!!.profileID,
                                null
                            )
                            setResourceState("LocalResources", 2)
                            advanceProgress()
                        }
                    }
                }

                // When UpdateDeviceToken is not pending, the fam load is told the token is ready,
                // so it can request the fam list at once.
                if (snsidUpdateEnabled && famLoadEnabled) {
                    if (processAllFamProfile != null && processAllFamProfile!!.receiver != null) {
                        processAllFamProfile!!.receiver.onDeviceTokenReceived(true)
                    }
                }

                // The introducer code is fetched here only when no token update was started in the
                // loop.
                if (snsidUpdateEnabled && introducerAgentPending) {
                    requestDeviceToken()
                }

                // When dependents are not being reloaded, app settings are requested for the
                // dependents already stored locally plus the own profile.
                if (dependentLoadEnabled && appSettingsLoadEnabled) {
                    try {
                        // If Profile.getAll returns null, only the own profile is sent, because
                        // fetchAppSettingsList always appends it.
                        val profiles = Profile.getAll(loginDbHelper!!, "ProfileType=1")
                        val profs = Profiles()
                        if (profiles != null) {
                            profs.profileList.addAll(
                                profiles
                            )
                        }

                        fetchAppSettingsList(profs)
                    } catch (ex: Exception) {
                        BaseFragmentDagger_MembersInjector.logDebugException(LOG_TAG, ex)
                    }
                }
            } else {
                BaseFragmentDagger_MembersInjector.logDebug(LOG_TAG, "==> Loading Resources is already done")
                // Every entry is already at 2, so no status is saved and the settings are applied
                // directly.
                applyStoredSettings()
            }

            // Logged whenever a profile was passed, whether or not any work was pending.
            LoggerService.enqueueLog(
                this,
                CircleLog.createEvent(
                    this.profile!!.profileID,
                    "SHOWING_APP_INITIALIZATION_PROGRESS"
                )
            )
        } else {
            applyStoredSettings()
        }
    }

    /**
     * Keeps the slider's touched flag current, then dispatches the event as usual. The event's
     * coordinates are rounded and compared with strict inequalities against the slider's left,
     * right, top and bottom. A touch on an edge pixel therefore counts as outside, and events
     * outside those bounds leave the flag unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val eX = Math.round(ev.getX())
        val eY = Math.round(ev.getY())

        val v = binding!!.slider
        if (eX > v.getLeft() && eX < v.getRight()
            && eY > v.getTop() && eY < v.getBottom()
        ) {
            // CANCEL, OUTSIDE and UP mean the touch has ended; every other action, such as DOWN or
            // MOVE, keeps the slider marked as touched.
            if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_OUTSIDE || ev.getAction() == MotionEvent.ACTION_UP) {
                //the finger is no longer touching the slider
                v.setTouched(false)
            } else {
                //the finger is touching the slider
                v.setTouched(true)
            }
        }

        // The event is always passed on, so the slider and other views still receive it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Counts one finished or failed step. Example: with totalResources 7 and loadedResources 7, a
     * further call makes the count 8 but the bar still shows 7.
     */
    fun advanceProgress() {
        loadedResources++
        val progressBar: ProgressBar? = binding!!.progressBar
        if (progressBar != null) {
            progressBar.setProgress(
                if (loadedResources > totalResources)
                    totalResources
                else
                    loadedResources
            )
        }
    }

    /**
     * Requests app settings for the given dependents plus this activity's profile, which always
     * comes last. Example: two dependents A and B send AppSetting entries for A, B and then the
     * own profile. A null or empty list sends only the own profile.
     */
    fun fetchAppSettingsList(dependentProfiles: Profiles?) {
        val profiles = ArrayList<Profile?>()
        if (dependentProfiles != null && dependentProfiles.profileList != null && dependentProfiles.profileList.size > 0) {
            profiles.addAll(
                dependentProfiles.profileList
            )
        }
        profiles.add(profile)

        setResourceState("AppSettings", 1)
        val appSeList = AppSettings()
        for (i in profiles.indices) {
            // Every element is dereferenced, so profile must be set; a null entry makes this loop
            // throw.
            appSeList.addAppSettingsToList(AppSetting(profiles.get(i)!!.profileID))
        }

        val json = appSeList.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug(LOG_TAG, "app settings request json$json")

        val appSettingsRequestManager = VolleyRequestManager.getInstance(this)
        // Success is handled by SettingsResponseListener, which receives this activity for both
        // arguments. The error handler advances progress without changing the AppSettings state.
        val appSettingsRequestBuilder =
            JsonRequestBuilder(
                appSettingsRequestManager.context,
                "api/Profile/GetListOfAppSettings",
                json,
                SettingsResponseListener(this, this)
            )
        appSettingsRequestManager.requestBuilder = appSettingsRequestBuilder
        appSettingsRequestBuilder.requestManager = appSettingsRequestManager
        appSettingsRequestBuilder.errorListener = object : CustomVolleyErrorListener() {
            public override fun onErrorResponse(error: VolleyError) {
                super.onErrorResponse(error)
                BaseFragmentDagger_MembersInjector.logDebugException("Error AppSetting", error)
                advanceProgress()
            }
        }
        appSettingsRequestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
        appSettingsRequestBuilder.send()
    }

    /**
     * Final step of the load. It copies the language and distance settings into GlobalCache,
     * applies a locale, marks resources loaded, logs completion and stores the next app state.
     * Without a profile it does nothing.
     */
    fun applyStoredSettings() {
        if (profile == null) return

        GlobalCache.Language = AppSetting.getSettingsValue(
            this,
            profile!!.profileID,
            "SETTINGS_KEY_APP_LANGUAGE"
        )
        // Example: a stored distance value of "0" sets Unit to 2. Any other value, or a null one,
        // sets 1.
        GlobalCache.Unit =
            if ("0" == AppSetting.getSettingsValue(
                    this,
                    profile!!.profileID,
                    "SETTINGS_KEY_DISTANCE"
                )
            )
                2
            else
                1
        // A pending language wins over the stored one. It is saved to the database and server for
        // the current profile, then cleared, so it is applied only once.
        val languageName =
            AppSettingDefaultValue.LanguageValueEnum.getPendingLanguage(this)

        if (languageName == null){
            val defaultLanguageAppSetting =
            AppSetting.getSettingsFromDB(this, profile!!.profileID, "SETTINGS_KEY_APP_LANGUAGE")

            // Falls back to "en" when no language setting exists or its value is blank.
            if (defaultLanguageAppSetting == null || UtilCommon.isNullOrBlank(defaultLanguageAppSetting.getSettings_Value())) {
                applyLocale("en")
            } else {
                applyLocale(defaultLanguageAppSetting.getSettings_Value())
            }
        } else {
            // The profile ID comes from GlobalCache's current profile, not from this activity's
            // profile field.
            languageName.profileID = GlobalCache.getInstance(this).getCurrentProfile().profileID
            AppSetting.addOrUpdateToDBAndServer(
                this,
                languageName.profileID,
                languageName.settings_Key,
                languageName.settings_Value
            )
            AppSettingDefaultValue.LanguageValueEnum.setPendingLanguage(
                this,
                null
            )
            applyLocale(languageName.settings_Value)
        }
        BaseFragmentDagger_MembersInjector.setResourcesLoaded(this, true)
        val log =
            CircleLog.createEvent(profile!!.profileID, "APP_INITIALIZATION_COMPLETED")
        LoggerService.enqueueLog(this, log)

        // appState is stored as 10 while the steps_connect_ack flag is false or missing, and as 5
        // once it is true.
        if (!AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(
                this,
                "com.ixteVo.spKeys.steps_connect_ack",
                false
            )
        ) {
            AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(
                this,
                "com.ixteVo.spKeys.appState",
                10
            )
        } else {
            AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(
                this,
                "com.ixteVo.spKeys.appState",
                5
            )
        }

        // Scheduled on every completed load, after the app state is stored.
        StepsHelper.scheduleInactivityTask(this)
        // The stored introducer code preference is removed once the profile itself carries a
        // non-zero code; a profile code of 0 leaves it in place.
        if (profile!!.introducerAgentCode != 0L) {
            getSharedPreferences("App_Data", MODE_PRIVATE).edit()
                .remove("com.ixteVo.spKeys.IntroducerAgentCode").apply()
        }
    }

    /**
     * Changes the first entry with the given name and then persists resourceStatuses. Example:
     * Medicine at 1 set to 3 advances progress once; a later call setting it to 2 is ignored. The
     * list is saved even when no entry matches. Only entries pending at start are in it, so
     * entries already at 2 drop out of the stored JSON and later launches size the bar from the
     * shorter list.
     */
    fun setResourceState(resName: String, state: Int) {
        if (resourceStatuses == null) return

        for (status in resourceStatuses!!) {
            if (status.name == resName) {
                if (status.state != 3) {
                    //Failed state cannot be changed (count once)
                    status.state = state
                    if (state == 3) { //count failed state for progress
                        advanceProgress()
                    }
                }
                break
            }
        }

        // The whole in-memory list is written, including entries another step has just reset to 0
        // in memory.
        AppSettingDefaultValue.LanguageValueEnum.saveResourcesStatus(
            appContext,
            profile!!.profileID,
            CommonHelper.createGson(989).toJson(resourceStatuses)
        )
    }

    /**
     * Stores the locale under DefaultLocale in SettingsPrefs. Only when that write reports success
     * is the locale applied and the app restarted; a failed write changes nothing.
     */
    fun applyLocale(newLocale: String?) {
        val successfullyAppliedSetting =
            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(
                this,
                "SettingsPrefs",
                "DefaultLocale",
                newLocale
            )
        if (successfullyAppliedSetting) {
            BaseFragmentDagger_MembersInjector.setAppLocale(this, newLocale)
            UtilCommon.restartApp(this)
        }
    }

    /**
     * Merges the dependent profiles returned by the server with their local copies off the main
     * thread, then stores them and starts their data loads. It runs only after
     * onDependentDataReceived has delivered the remote list and readyToRun is true; started stops
     * a second execute.
     */
    inner class ProcessDependentProfile : AsyncTask<Any, Any, Any>() {
        @JvmField var readyToRun = false
        @JvmField var started = false

        @JvmField var receiver: OnReceiveDependentData =
            object : OnReceiveDependentData {
                public override fun onDependentDataReceived(dependentProfiles: Profiles?) {
                    remoteProfiles = dependentProfiles
                    profilesReceived = true

                    // When readyToRun is still false, the received data is only stored and the
                    // task does not start from here.
                    if (!started && readyToRun) {
                        started = true
                        this@ProcessDependentProfile.execute()
                    }
                }
            }

        //region  data
        @JvmField var localProfiles: Profiles? = null
        @JvmField var profilesReceived = false


        var remoteProfiles: Profiles? = null
        /**
         * Must be set before the task runs. doInBackground returns an unsuccessful result without
         * it, and onPostExecute reads its relation list.
         */
        @JvmField var dependentProfiles: DependentProfiles? = null
        //endregion

        override fun doInBackground(vararg params: Any?): Any? {
            // Returns an empty Profiles with isSuccess left unset unless the remote and local
            // lists both exist with equal length and dependentProfiles is set. localProfiles must
            // be non-null whenever remoteProfiles has a list, or the size check throws.
            val engagedProfiles = Profiles()
            if (remoteProfiles == null || remoteProfiles!!.profileList == null
                || remoteProfiles!!.profileList.size != localProfiles!!.profileList.size
            ) {
                return engagedProfiles
            }

            if (dependentProfiles == null) {
                return engagedProfiles
            }

            engagedProfiles.isSuccess = true
            // Local and remote entries are paired by index, so both lists must be in the same
            // order. ID, sex, DOB, private key and create date come from the local copy; sensitive
            // ID, name, photo, about text, encKey and public key come from the remote copy.
            for (ix in localProfiles!!.profileList.indices) {
                val engagedProfile = Profile()

                engagedProfile.profileID = localProfiles!!.profileList.get(ix).profileID
                engagedProfile.sensitiveID = remoteProfiles!!.profileList.get(ix).sensitiveID
                engagedProfile.sex = localProfiles!!.profileList.get(ix).sex
                engagedProfile.DOB = localProfiles!!.profileList.get(ix).DOB
                engagedProfile.setName(remoteProfiles!!.profileList.get(ix).getName())
                engagedProfile.profilePhoto = remoteProfiles!!.profileList.get(ix).profilePhoto
                engagedProfile.aboutMe = remoteProfiles!!.profileList.get(ix).aboutMe
                engagedProfile.encKey = remoteProfiles!!.profileList.get(ix).encKey
                engagedProfile.publicKey = remoteProfiles!!.profileList.get(ix).publicKey
                engagedProfile.privateKey = localProfiles!!.profileList.get(ix).privateKey
                engagedProfile.createDate = localProfiles!!.profileList.get(ix).createDate

                // The merged key pair is attached first, and decryptProfileData is then called on
                // the merged profile.
                val rsaKeys = ProfileKeys()
                rsaKeys.setProfileID(engagedProfile.profileID)
                rsaKeys.setPublicKey(engagedProfile.publicKey)
                rsaKeys.setPrivateKey(engagedProfile.privateKey)
                engagedProfile.setRsaKeys(rsaKeys, false)

                engagedProfile.decryptProfileData()
                // The photo is saved to a local file and replaced with its path, or with null when saving
                // fails.
                if (!UtilCommon.isNullOrBlank(engagedProfile.profilePhoto)) {
                    val appFileManager = AppFileManager.getInstance(appContext)
                    val file = appFileManager.saveProfileImage(
                        engagedProfile.profileID,
                        engagedProfile.profilePhoto
                    )
                    if (file != null) {
                        engagedProfile.profilePhoto = file.getAbsolutePath()
                    } else {
                        engagedProfile.profilePhoto = null
                    }
                }

                // Every merged entry is stored as type 1, the same ProfileType value that the
                // DependentProfile clearing step deletes.
                engagedProfile.setProfileType(1)
                engagedProfiles.profileList.add(engagedProfile)

            }

            return engagedProfiles
        }

        /**
         * Runs on the main thread. App settings are requested even when merging failed, in which
         * case only the own profile is sent. Each profile is inserted and its loads started inside
         * its own try, so one failure does not stop the rest. Progress advances once for the whole
         * batch.
         */
        override fun onPostExecute(result: Any) {
            val engagedProfiles = result as Profiles
            fetchAppSettingsList(engagedProfiles)

            if (engagedProfiles.isSuccess) {
                for (engaged in engagedProfiles.profileList) {
                    try {
                        // The profile row is inserted first, then its health tracking data, then
                        // the same loads the merging entries start for the own profile, plus
                        // medicine data and the entity search.
                        loginDbHelper!!.insertProfile(engaged, false)

                        engaged.addHeathTrackingDataToDB(this@ResourceLoadActivity)

                        //Start resource loading for the added profile
                        ResourceLoadHelper.fetchBloodGlucoseData(syncManager!!, engaged.profileID!!)
                        ResourceLoadHelper.fetchBloodPressureData(syncManager!!, engaged.profileID!!)
                        requestEntitySync(this@ResourceLoadActivity, engaged.profileID)
                        ResourceLoadHelper.fetchHeightData(syncManager!!, engaged.profileID!!)
                        ResourceLoadHelper.fetchWeightData(syncManager!!, engaged.profileID!!)
                        StepsHelper.fetchStepInfo(
                            this@ResourceLoadActivity,
                            engaged.profileID
                        )
                        ResourceLoadHelper.fetchExerciseData(syncManager!!, engaged.profileID!!)
                        ResourceLoadHelper.fetchSleepData(syncManager!!, engaged.profileID!!)
                        fetchMedicineData(engaged.profileID!!)

                        // Each relation insert has its own try, so one failing relation is logged
                        // and the remaining ones are still inserted.
                        if (dependentProfiles!!.getDependentProfileRelationList() != null) {
                            var relationCount = 0
                            if (dependentProfiles!!.getDependentProfileRelationList() != null) {
                                relationCount = dependentProfiles!!.getDependentProfileRelationList().size
                            }
                            BaseFragmentDagger_MembersInjector.logDebug(
                                LOG_TAG,
                                "getDependentProfileRelationList-> Success, size = $relationCount"
                            )
                            for (relation in dependentProfiles!!.getDependentProfileRelationList()) {
                                try {
                                    BaseFragmentDagger_MembersInjector.logDebug(
                                        "add dep db",
                                        "" + dependentDbHelper!!.insertDependentProfileRelation(relation)
                                    )
                                } catch (ex: Exception) {
                                    BaseFragmentDagger_MembersInjector.logDebugException(LOG_TAG, ex)
                                }
                            }
                        } else {
                            BaseFragmentDagger_MembersInjector.logDebug(LOG_TAG, "no dependent profile relation found")
                        }
                        // DependentProfile reaches 2 after any profile completes these steps. If
                        // every profile throws, or the merged list is empty, it stays at 1 and is
                        // pending on the next launch.
                        setResourceState("DependentProfile", 2)
                    } catch (ex: Exception) {
                        BaseFragmentDagger_MembersInjector.logDebugException(LOG_TAG, ex)
                    }
                }
            }

            advanceProgress()
        }
    }

    /**
     * Posts this profile's JSON to GetAllDependentProfiles on PROFILE_LOCKER_SERVER. Unlike the
     * other requests here, it builds the request and adds it to the queue directly instead of
     * calling send. Both outcomes reach ProfileLoadListener, wrapped by the dependent-profile
     * response and error listeners.
     */
    private fun fetchDependentProfileList() {
        val listener = ProfileLoadListener(this)

        // request all dependents of this profile
        val json = Profile(profile!!.profileID).getJSon()
        BaseFragmentDagger_MembersInjector.logDebug(LOG_TAG, "{getAllDependentProfiles} Request: $json")
        val manager = VolleyRequestManager.getInstance(this)
        val responseListener = DependentProfilesResponseListener(LOG_TAG, listener)
        val builder = JsonRequestBuilder(
            manager.context,
            "api/ProfileKeys/GetAllDependentProfiles",
            json,
            responseListener
        )
        manager.requestBuilder = builder
        builder.requestManager = manager
        builder.errorListener = DependentProfilesErrorListener(listener)
        builder.serverUrl = Constants.PROFILE_LOCKER_SERVER
        builder.tag = LOG_TAG
        // build must run before the queue call, because builder.request is read right after it.
        builder.build()
        builder.requestManager.addToRequestQueue(builder.request)
    }

    /**
     * Handles the IntroducerAgentCode entry. The code is requested from the server only when
     * profileAgentCode is 0; otherwise the entry completes at once and progress advances.
     */
    fun requestDeviceToken() {
        setResourceState("IntroducerAgentCode", 1)
        if (profile!!.profileAgentCode == 0L) {
            ServerCallHelper.getIntroducerAgentCode(
                this,
                LOG_TAG,
                profile!!.profileID,
                IntroducerCodeResponseListener2(this)
            )
        } else {
            setResourceState("IntroducerAgentCode", 2)
            advanceProgress()
        }
    }

    /**
     * Rebuilds the fam tables from the fam list and the linked profiles. It needs two signals,
     * onDeviceTokenReceived(true) and onProfilesReceived; whichever arrives second calls execute,
     * and started prevents a second execute. doInBackground clears old data off the main thread,
     * and onPostExecute writes the new list and marks FamProfile loaded.
     */
    inner class ProcessAllFamProfile : AsyncTask<Any, Any, Any>() {
        var tokenReceived = false
        var started = false

        @JvmField var receiver: FamDataReceived =
            object : FamDataReceived {
                public override fun onDeviceTokenReceived(updated: Boolean) {
                    BaseFragmentDagger_MembersInjector.logDebug(
                        LOG_TAG,
                        "Device token received: " + updated
                    )
                    // A true report starts the fam list request. A false one moves the entry to 1
                    // rather than 3 and advances progress, so the entry is pending again on the
                    // next launch.
                    if (updated) {
                        tokenReceived = true

                        // If the profiles arrived first, the task starts here, before the fam list
                        // request below is even sent.
                        if (!started && profilesReceived) {
                            started = true
                            this@ProcessAllFamProfile.execute()
                        }

                        //load the fam list
                        setResourceState("FamProfile", 1)

                        //Fetch fam profiles
                        val request = FamProfile()
                        request.profileID = profile!!.profileID
                        val json = request.getJSon()
                        CommonHelper.logWithPrefix("fam profile list request @", json, LOG_TAG)

                        // Uses the manager created in onCreate, while the other requests here call
                        // getInstance again.
                        val famRequestManager = volleyManager!!
                        val famProfilesRequestBuilder = JsonRequestBuilder(
                            famRequestManager.context,
                            "api/ActivityFamProfile/GetFamProfileList",
                            json,
                            FamProfilesResponseListener(this@ResourceLoadActivity)
                        )
                        famRequestManager.requestBuilder = famProfilesRequestBuilder
                        famProfilesRequestBuilder.requestManager = famRequestManager
                        famProfilesRequestBuilder.errorListener = object :
                            CustomVolleyErrorListener() {
                            // A failed fam list request advances progress but leaves the entry at
                            // 1, so it is retried on the next launch.
                            public override fun onErrorResponse(error: VolleyError) {
                                super.onErrorResponse(error)
                                BaseFragmentDagger_MembersInjector.logDebugException(LOG_TAG, error)
                                advanceProgress()
                            }
                        }
                        famProfilesRequestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
                        famProfilesRequestBuilder.send()
                    } else {
                        setResourceState("FamProfile", 1)
                        advanceProgress()
                    }
                }

                // Stores the linked profiles; the task starts only if a true token report has
                // already arrived.
                public override fun onProfilesReceived(famProfiles: Profiles?) {
                    profiles = famProfiles
                    profilesReceived = true

                    if (!started && tokenReceived) {
                        started = true
                        this@ProcessAllFamProfile.execute()
                    }
                }
            }

        //region data
        var profilesReceived = false

        var profiles: Profiles? = null
        /**
         * Must be set before the task executes, since doInBackground dereferences it with !!.
         */
        @JvmField var famProfiles: FamProfiles? = null
        //endregion

        override fun doInBackground(vararg params: Any?): Any {
            // Old fam photos and rows are deleted again on the background thread, repeating the
            // FamProfile clearing step from onCreate.
            val locals =
                famDbHelper!!.getFamLocals(profile!!.profileID, true)
            if (locals.size > 0) {
                for (fam in locals) {
                    FileUtils.deleteFile(fam.getFamPhoto())
                }
            }


            resourceHelper!!.deleteAll("FamProfileModule")
            resourceHelper!!.deleteAll("FamProfile")
            resourceHelper!!.deleteRows(
                "SyncData",
                "TypeID=?",
                arrayOf("GetProfileImageByPhotoID")
            )


            val result = FamProfiles()
            // Success requires both the fam list and the profile list. Otherwise an unsuccessful
            // FamProfiles is returned, after the old data has already been deleted.
            if (famProfiles!!.famProfileList != null && profiles != null && profiles!!.profileList != null) {
                val famList = famProfiles!!.famProfileList as ArrayList<FamProfile>
                // Profile details are attached to the fam entries from the profile list. Each fam
                // is then flagged as photo-synced and its image is requested through the sync
                // manager.
                InvitationHelper.attachProfileDetails(famList, profiles!!.profileList as ArrayList<Profile>)

                result.isSuccess = true
                for (ix in famList.indices) {
                    val f = famList[ix]
                    f.isSyncedPhoto = true
                    InvitationHelper.requestProfileImage(syncManager!!, f)
                }
                result.setFamProfileList(famList)
            }
            return result
        }

        override fun onPostExecute(result: Any) {
            val resultFam = result as FamProfiles
            // The fam tables are cleared once more on the main thread right before migration, so
            // rows written since doInBackground do not remain beside the migrated ones.
            if (resultFam.isSuccess) {
                resourceHelper!!.deleteAll("FamProfileModule")
                resourceHelper!!.deleteAll("FamProfile")
                //add new fam profiles
                famDbHelper!!.migrateFamProfiles(resultFam.famProfileList, DBHelperLogin(this@ResourceLoadActivity))
                setResourceState("FamProfile", 2)
            }
            //if failed, do not reset the procedure

            advanceProgress()
        }
    }

    /**
     * Callback through which the remote dependent profile list reaches ProcessDependentProfile.
     */
    interface OnReceiveDependentData {
        fun onDependentDataReceived(dependentProfiles: Profiles?)
    }

    /**
     * Callback pair for ProcessAllFamProfile: one method reports whether the token update worked,
     * the other delivers the linked profiles.
     */
    interface FamDataReceived {
        fun onDeviceTokenReceived(updated: Boolean)
        fun onProfilesReceived(profiles: Profiles?)
    }

    companion object {
        /**
         * Both intent extra keys below are built from this simple class name, so renaming the
         * class changes them; senders should use the constants rather than literal strings.
         */
        @JvmField
        val LOG_TAG: String = ResourceLoadActivity::class.java.getSimpleName()
        @JvmField
        val PROFILE_EXTRA_KEY: String = CommonHelper.concatTwoStrings(LOG_TAG, ".profile")
        @JvmField
        val IS_EDIT_EXTRA_KEY: String = CommonHelper.concatTwoStrings(LOG_TAG, ".isEdit")

        /**
         * Builds a search list with one entry whose query string is "EntityID:" followed by the
         * ID, with total rows -1. Example: ID 42 gives "EntityID:42", and a null ID gives
         * "EntityID:null" through string concatenation.
         */
        @JvmStatic
        fun requestEntitySync(context: ResourceLoadActivity, entityId: String?) {
            val searchParameterLights = SearchParametersLight()
            searchParameterLights.setSearchParameterLightList(ArrayList<SearchParameterLight>())
            val entitySearch = SearchParameterLight()
            entitySearch.setEventTypeID("72b731b5-37f1-4bec-856a-6c94e6e0b3bd")
            entitySearch.setTotal_Rows(-1)
            entitySearch.setQ_String("EntityID:" + entityId)
            searchParameterLights.getSearchParameterLightList().add(entitySearch)
            searchParameterLights.getJSon()
            SyncManager.getInstance(context.getApplicationContext())
        }
    }
}

/*
 * Loads and shows health data for one circle member. onCreate works out which modules the viewer
 * may see. onCreateView turns those modules into ordered containers and sends one combined search
 * request. process later fills the containers from the returned events and hands them to the
 * adapter. The permitted modules come from defaultModules when entityID equals the current
 * profile's ID; otherwise they come from FamProfileModule rows matched against that default list.
 */
package com.ixtevo.android.controlers.mycircle

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.adapters.ModuleContainerAdapter
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.dal.ddl.DBCommon
import com.ixtevo.android.domain.activities.exercise.GetDataSetForExerciseGraph
import com.ixtevo.android.domain.activities.sleep.GetDataSetForSleepGraph
import com.ixtevo.android.domain.activities.weight.GetDataSetForWeightChart
import com.ixtevo.android.domain.activities.weight.ParamGetDataSetForWeightChart
import com.ixtevo.android.domain.settings.GetWeightSettings
import com.ixtevo.android.models.common.BloodGlucoseModuleContainer
import com.ixtevo.android.models.common.BloodPressureModuleContainer
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.EventsLight
import com.ixtevo.android.models.common.ExerciseModuleContainer
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ModuleContainer
import com.ixtevo.android.models.common.Modules
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.common.SearchParametersLight
import com.ixtevo.android.models.common.SleepModuleContainer
import com.ixtevo.android.models.common.StepModuleContainer
import com.ixtevo.android.models.common.WeightModuleContainer
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo
import com.ixtevo.android.models.dalranex.BloodPressureInfo
import com.ixtevo.android.models.dalranex.Exercise
import com.ixtevo.android.models.dalranex.Sleep
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.models.dalranex.Weight
import com.ixtevo.android.models.mycircle.ProfileActivityAnalytic
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.defaultModules
import com.ixtevo.android.utilities.ServerCallErrorListener
import com.ixtevo.android.utilities.MultipleTypesEventsResponseListener
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.views.common.custom.AppWarningView

import app.mycircle.listeners.FamHealthResponseListener

import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the retry listener for its own warning view, so a retry repeats the whole permission
 * check, network check and request.
 */
class FamMyHealthFragment : BaseFragmentDagger(), AppWarningView.OnRetryListener {

    /**
     * Null until onCreate finishes. Empty when entityID or the profile ID is missing, when no
     * FamProfileModule row matches, or when opening or querying the database fails.
     * requestMultipleTypesEvents treats an empty list as nothing permitted.
     */
    private var permittedModules: ArrayList<Modules>? = null
    /**
     * Read in onCreate, buildEventSearchParameter and the "103" branch, so it must be assigned
     * before the fragment is created. When it equals the current profile ID, the full default
     * module list is used.
     */
    var entityID: String? = null
    private lateinit var volleyRequestManager: VolleyRequestManager

    private lateinit var moduleContainerRecyclerView: RecyclerView
    private lateinit var moduleContainerAdapter: ModuleContainerAdapter
    /**
     * Cleared or created again on each onCreateView, then replaced by the new list that
     * orderPermittedModules returns.
     */
    var moduleContainers: ArrayList<ModuleContainer>? = null

    lateinit var appWarningView: AppWarningView
    lateinit var progressBar: ProgressBar

    @Inject
    lateinit var getDataSetForExerciseGraph: GetDataSetForExerciseGraph

    @Inject
    lateinit var getDataSetForSleepGraph: GetDataSetForSleepGraph

    @Inject
    lateinit var getWeightSettings: GetWeightSettings

    @Inject
    lateinit var getDataSetForWeightChart: GetDataSetForWeightChart

    /**
     * Copied from the cached profile in onCreate and passed to the adapter with !!, so
     * onCreateView relies on onCreate having found a profile.
     */
    private var profileID: String? = null
    var profile: Profile? = null

    /**
     * Called from appWarningView after a warning has been shown.
     */
    override fun onRetry() {
        requestMultipleTypesEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a current profile the activity is sent back to login and finished, which leaves
        // permittedModules and volleyRequestManager unset.
        val globalCache = GlobalCache.getInstance(activity)
        profile = globalCache.currentProfile
        if (profile == null) {
            AppHelper.restartToLogin(activity)
            activity!!.finish()
            return
        }
        profileID = profile!!.profileID
        volleyRequestManager = VolleyRequestManager.getInstance(activity)

        val dbCommon = DBCommon.getDbHelper(activity!!)
        val entityID1 = entityID
        val profileID1 = profile!!.profileID

        // Stays empty unless both IDs are present, so a missing entityID leads to the
        // empty-modules warning later.
        var modules = ArrayList<Modules>()
        var db: SQLiteDatabase? = null
        var cursor: Cursor? = null
        if (entityID1 != null && profileID1 != null) {
            val defaultList = defaultModules(activity!!)
            // Viewing one's own entity grants every default module without touching the database.
            if (entityID1 == profileID1) {
                modules = defaultList
            } else {
                // A failure to open the database is only logged; db stays null and the module list
                // stays empty.
                try {
                    db = dbCommon!!.readableDatabase
                } catch (e: Exception) {
                    BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", e)
                }

                if (db != null) {
                    try {
                        // Each row's ModuleID is matched against defaultList, so the result
                        // follows row order, drops IDs not in the defaults, and adds a module
                        // twice if two rows carry the same ID. Example: rows "102", "999", "101"
                        // give the default entries for 102 and then 101.
                        cursor = db.rawQuery("SELECT ModuleID FROM FamProfileModule WHERE FamProfileID=? AND FamID=?",
                                arrayOf(entityID1, profileID1))
                        // moveToNext moves onto the first row before the do-while reads it, so an
                        // empty result adds nothing.
                        if (cursor != null && cursor.moveToNext()) {
                            do {
                                val moduleID = cursor.getString(0)
                                if (moduleID != null) {
                                    for (i in defaultList.indices) {
                                        if (moduleID == defaultList[i].moduleID) {
                                            modules.add(defaultList[i])
                                            break
                                        }
                                    }
                                }
                            } while (cursor.moveToNext())
                        }
                    } catch (e: Exception) {
                        BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", e)
                    } finally {
                        if (cursor != null && !cursor.isClosed) {
                            cursor.close()
                        }
                    }
                }
            }
        }

        permittedModules = modules
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_fam_status_1, container, false)
        val globalCache = GlobalCache.getInstance(activity)
        // Only a toast is shown here; the bare layout is returned without wiring the list, warning
        // view or progress bar.
        if (globalCache.currentProfile == null) {
            Toast.makeText(activity, "Please restart the app", Toast.LENGTH_SHORT).show()
            return view
        }

        if (moduleContainers != null) {
            moduleContainers!!.clear()
        } else {
            moduleContainers = ArrayList()
        }

        moduleContainerRecyclerView = view.findViewById(R.id.moduleContainerRecyclerView)!!
        // The adapter starts with no data and only receives containers when process calls setData.
        moduleContainerAdapter = ModuleContainerAdapter(activity!!, null, false, profileID!!)
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        moduleContainerRecyclerView.layoutManager = linearLayoutManager
        moduleContainerRecyclerView.adapter = moduleContainerAdapter

        appWarningView = view.findViewById(R.id.appWarningView)!!
        // Registers this fragment so that the warning view's retry reaches onRetry.
        appWarningView.setRetryListener(true, this)
        progressBar = view.findViewById(R.id.progressBar)!!

        if (moduleContainers == null) moduleContainers = ArrayList()

        // Module IDs for which getModuleViewDataFromModuleID returns null are skipped, so the
        // container list can be shorter than the permitted list.
        if (permittedModules != null) {
            var i = 0
            var moduleContainer: ModuleContainer?
            while (i < permittedModules!!.size) {
                val moduleID = permittedModules!![i].moduleID
                moduleContainer = ModuleContainer.getModuleViewDataFromModuleID(moduleID)
                if (moduleContainer != null)
                    moduleContainers!!.add(moduleContainer)
                i++
            }
        }
        // The field now points at the ordered list. process works on whatever list it is passed,
        // not on this field directly.
        moduleContainers = ModuleContainer.orderPermittedModules(moduleContainers!!)

        // Starts the first load. With an empty permission list this shows a warning instead of
        // sending a request.
        requestMultipleTypesEvents()

        return view
    }

    override fun onDestroyView() {
        // Pending requests queued under these tags are cancelled before the view is destroyed.
        volleyRequestManager.cancelAll("familyrelationmodule.FamMyHealthFragment.VOLLEY_REQUEST_TAG_AUDIO")

        volleyRequestManager.cancelAll("familyrelationmodule.FamMyHealthFragment.VOLLEY_REQUEST_TAG")
        volleyRequestManager.cancelAll(logTag)
        super.onDestroyView()
    }

    /**
     * The work is launched in lifecycleScope, so it is tied to the fragment's lifecycle. The
     * progress bar and adapter are only updated after both background blocks have finished.
     */
    fun process(eventsLight: EventsLight, moduleContainers: List<ModuleContainer>, profile: Profile) {
        lifecycleScope.launch {
            val moduleContainers2 = withContext(AppDispatcher.defaultDispatcher) {
                val lightEventList = eventsLight.lightEventList
                // With no events the containers pass through unchanged, but processDateTime and
                // setData still run, so the spinner is hidden in both cases.
                if (lightEventList != null && lightEventList.size > 0) {
                    val bloodGlucoseInfoList = ArrayList<BloodGlucoseInfo>()
                    val stepInformationList = ArrayList<StepInformation>()
                    val bloodPressureInfoList = ArrayList<BloodPressureInfo>()
                    val listSleep = ArrayList<Sleep>()
                    val listExercise = ArrayList<Exercise>()
                    val listWeight = ArrayList<Weight>()
                    var profileActivityAnalytic: ProfileActivityAnalytic? = null
                    // Each event is routed by eventTypeID into a typed list, and unknown IDs are
                    // dropped. The IDs match those requested in requestMultipleTypesEvents. Only
                    // the last event of the analytic type is kept, because each one overwrites the
                    // variable.
                    for (eventLight in lightEventList) {
                        when (eventLight.eventTypeID) {
                            "6d745c4f-fc64-41fe-8843-b088e792953a" -> {
                                val sleep = BaseFragmentDagger_MembersInjector.toSleep(eventLight)
                                listSleep.add(sleep)
                            }
                            "05335b23-e2ed-4b4f-9353-f7c602672cc8" -> {
                                stepInformationList.add(StepInformation.getStepInformationFromEventLight(eventLight))
                            }
                            "b3a15a42-e975-4c21-907a-f82cdfce2887" -> bloodPressureInfoList.add(BloodPressureInfo.getBloodPressureInfoFromEventLight(eventLight))
                            "83190ab1-fe51-4d1b-b05b-4fc14f2a38b5" -> profileActivityAnalytic = ProfileActivityAnalytic.getProfileActivityAnalyticFromEventLight(eventLight)
                            "3c691549-8069-4d19-9a91-84ee7c6a10fd" -> bloodGlucoseInfoList.add(BloodGlucoseInfo.getBloodGlucoseInfoFromEventLight(eventLight))
                            "bf94c51d-040a-4417-b685-c943bc478bb1" -> listExercise.add(BaseFragmentDagger_MembersInjector.toExercise(eventLight))
                            "e848154b-78ab-429b-bc92-4719ed1dcf16" -> listWeight.add(BaseFragmentDagger_MembersInjector.toWeight(eventLight))
                            else -> {
                            }
                        }
                    }

                    // Every container of a given kind receives the same list built above. Graph
                    // data is computed separately for each container by the injected use cases.
                    for (moduleContainer in moduleContainers) {
                        when (moduleContainer) {
                            is BloodGlucoseModuleContainer -> moduleContainer.bloodGlucoseInfoList = bloodGlucoseInfoList
                            is BloodPressureModuleContainer -> moduleContainer.bloodPressureInfoList = bloodPressureInfoList
                            is ExerciseModuleContainer -> moduleContainer.exerciseGraphData = getDataSetForExerciseGraph.execute(listExercise)
                            is SleepModuleContainer -> moduleContainer.sleepGraphData = getDataSetForSleepGraph.execute(listSleep)
                            is WeightModuleContainer -> {
                                // The unit setting is looked up for the viewing profile, not for
                                // entityID, and it is fetched once per weight container.
                                val unit = getWeightSettings.execute(profile.profileID!!)
                                moduleContainer.setWeightChartData(getDataSetForWeightChart.execute(ParamGetDataSetForWeightChart(unit, listWeight)))
                            }
                            is StepModuleContainer -> {
                                // Only the first step entry is examined; the rest of the list is
                                // passed on as it is.
                                if (stepInformationList.size > 0) {
                                    var stepDateString: Int? = null
                                    try {
                                        stepDateString = DateUtils.getRelativeDayType(stepInformationList[0].eventLocalDate)
                                    } catch (e: Exception) {
                                        val profileID = stepInformationList[0].profileID
                                        val dateTimeStr = DateUtils.formatDate(stepInformationList[0].dateTime, "yyyy-MM-dd HH:mm:ss")
                                        BaseFragmentDagger_MembersInjector.logError(logTag, "fam id @$profileID datetime @$dateTimeStr $e")
                                    }

                                    // When the first entry's relative day type is 1, 2 or 3, it
                                    // becomes lastStepInformation and is removed from the list, so
                                    // stepInformationList keeps only the remaining entries. Any
                                    // other value leaves lastStepInformation untouched.
                                    if (stepDateString != null && (stepDateString == 2 || stepDateString == 3 || stepDateString == 1)) {
                                        moduleContainer.lastStepInformation = stepInformationList[0]
                                        moduleContainer.relativeDateType = stepDateString
                                        stepInformationList.removeAt(0)
                                    }
                                }

                                moduleContainer.stepInformationList = stepInformationList
                                moduleContainer.stepAnalytic = profileActivityAnalytic
                            }
                            else -> {}
                        }
                    }
                    moduleContainers
                } else moduleContainers
            }
            // Date and time conversion also runs on the background dispatcher. Only the progress
            // bar and adapter updates run in the launching context.
            withContext(AppDispatcher.defaultDispatcher) { processDateTime(moduleContainers2) }
            progressBar.visibility = View.GONE
            moduleContainerAdapter.setData(moduleContainers2)
        }
    }

    /**
     * Rewrites the date and time strings of blood pressure and blood glucose entries in place:
     * each string is parsed, shifted with toLocal and formatted back. Each entry must therefore
     * still hold its unconverted text when this runs. Other container kinds are left as they are.
     */
    private fun processDateTime(moduleContainers: List<ModuleContainer>) {
        for (moduleContainer in moduleContainers) {
            when (moduleContainer) {
                is BloodPressureModuleContainer -> {
                    val bloodPressureInfoList1 = moduleContainer.bloodPressureInfoList
                    if (bloodPressureInfoList1 != null) {
                        for (info in bloodPressureInfoList1) {
                            if (info != null) {
                                // Date and time are converted separately, each with its own
                                // pattern, and are never combined into one value here.
                                info.date = DateUtils.formatLocalized(DateUtils.toLocal(DateUtils.parseLocalized(info.date, "Default_yyyy-MM-dd")), "Default_yyyy-MM-dd")
                                info.time = DateUtils.formatLocalized(DateUtils.toLocal(DateUtils.parseLocalized(info.time, "HH:mm:ss")), "HH:mm:ss")
                            }
                        }
                    }
                }
                is BloodGlucoseModuleContainer -> {
                    val bloodGlucoseInfoList1 = moduleContainer.bloodGlucoseInfoList
                    if (bloodGlucoseInfoList1 != null) {
                        for (info in bloodGlucoseInfoList1) {
                            if (info != null) {
                                info.date = DateUtils.formatLocalized(DateUtils.toLocal(DateUtils.parseLocalized(info.date, "Default_yyyy-MM-dd")), "Default_yyyy-MM-dd")
                                info.time = DateUtils.formatLocalized(DateUtils.toLocal(DateUtils.parseLocalized(info.time, "HH:mm:ss")), "HH:mm:ss")
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Example: eventTypeID X, rows 7 and entityID "e1" give q_String "EntityID:e1", entityID "e1"
     * and the viewer's profile ID. A null entityID renders as "EntityID:null" through the string
     * template.
     */
    private fun buildEventSearchParameter(eventTypeID: String, rows: Int): SearchParameterLight {
        val to = Calendar.getInstance()
        to.add(Calendar.DAY_OF_MONTH, -5)
        val qString = "EntityID:$entityID"
        val searchParameterLight = SearchParameterLight()
        searchParameterLight.eventTypeID = eventTypeID
        searchParameterLight.total_Rows = rows
        searchParameterLight.q_String = qString
        searchParameterLight.entityID = entityID
        searchParameterLight.profileID = profile!!.profileID
        return searchParameterLight
    }

    private fun requestMultipleTypesEvents() {

        // An empty permission list shows warning 7 and stops before any network check.
        if (permittedModules != null && permittedModules!!.size == 0) {
            moduleContainerRecyclerView.visibility = View.INVISIBLE
            appWarningView.showWarning(7)
            return
        }

        // Without a network connection the list is hidden and warning 1 is shown; no request is
        // queued.
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(activity)) {
            moduleContainerRecyclerView.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            appWarningView.visibility = View.GONE

            val searchParametersLight = SearchParametersLight()

            // Each permitted module ID adds its search parameter, and IDs not listed here add
            // nothing. "103" adds two parameters: the step events, and an activity analytics query
            // built from entityID, the viewer's profile ID and the current UTC and local times.
            for (modules in permittedModules!!) {
                val moduleID = modules.moduleID
                when (moduleID) {
                    "101" -> {
                        // The row count differs by module: 7 here, 5 for "103", and -1 for the
                        // others.
                        val SearchParameterBP = buildEventSearchParameter("b3a15a42-e975-4c21-907a-f82cdfce2887", 7)
                        searchParametersLight.addSearchParameterLight(SearchParameterBP)
                    }
                    "107" -> {
                        val SearchParameterBG = buildEventSearchParameter("3c691549-8069-4d19-9a91-84ee7c6a10fd", -1)
                        searchParametersLight.addSearchParameterLight(SearchParameterBG)
                    }
                    "103" -> {
                        val SearchParameterTG = buildEventSearchParameter("05335b23-e2ed-4b4f-9353-f7c602672cc8", 5)
                        searchParametersLight.addSearchParameterLight(SearchParameterTG)
                        searchParametersLight.addSearchParameterLight(StepsHelper.buildActivityAnalyticsQuery(entityID!!, profile!!.profileID!!, DateUtils.getNowUtc(), DateUtils.getNow(), null, 0))
                    }
                    "108" -> {
                        val SearchParameterExercise = buildEventSearchParameter("bf94c51d-040a-4417-b685-c943bc478bb1", -1)
                        searchParametersLight.addSearchParameterLight(SearchParameterExercise)
                    }
                    "102" -> {
                        val SearchParameterWeight = buildEventSearchParameter("e848154b-78ab-429b-bc92-4719ed1dcf16", -1)
                        searchParametersLight.addSearchParameterLight(SearchParameterWeight)
                    }
                    "109" -> {
                        val SearchParameterSleep = buildEventSearchParameter("6d745c4f-fc64-41fe-8843-b088e792953a", -1)
                        searchParametersLight.addSearchParameterLight(SearchParameterSleep)
                    }
                }
            }

            // All search parameters are sent in one request; the listener handles both success and error
            val responseListener = FamHealthResponseListener(this)
            // The JSON is taken only after every parameter has been added, so it carries all
            // permitted modules in one request.
            val jSon = searchParametersLight.getJSon()
            BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", "request GetMulipleTypesEvents @$jSon")
            val manager = VolleyRequestManager.getInstance(activity)
            val serverResponseListener = MultipleTypesEventsResponseListener(responseListener)
            // The builder and manager are linked to each other before build. The error listener
            // wraps the same FamHealthResponseListener that the success path uses.
            val builder = JsonRequestBuilder(manager.context, "api/Search/GetMulipleTypesEvents", jSon, serverResponseListener)
            manager.requestBuilder = builder
            builder.requestManager = manager
            builder.errorListener = ServerCallErrorListener(responseListener)
            builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
            // logTag is one of the tags that onDestroyView cancels, so this request is dropped if
            // it is still pending when the view goes away.
            builder.tag = logTag
            builder.build()
            builder.requestManager.addToRequestQueue(builder.request)
        } else {
            moduleContainerRecyclerView.visibility = View.INVISIBLE
            appWarningView.showWarning(1)
        }
    }

    companion object {
        /**
         * Resolves to "FamMyHealthFragment" and serves both as the request tag and as the log tag.
         */
        private val logTag = FamMyHealthFragment::class.java.simpleName
    }
}

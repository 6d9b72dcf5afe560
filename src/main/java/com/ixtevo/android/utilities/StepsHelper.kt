/*
 * Groups the step-related helpers used across the app. The conversions link steps, distance and
 * calories through a fixed 2200 steps per unit. Formatting helpers turn distances, rank positions
 * and challenge results into display text. Persistence goes through DBHelperSteps, StepConnection
 * and shared preferences, and server traffic goes either through SyncManager entries or a direct
 * Volley request for activity analytics. fetchStepInfo stores the ID of its queued GetAllSteps
 * entry under the stepSyncDependencyID key. Each later syncSteps call queues its upload with the
 * stored ID as dependency and then stores its own ID, so uploads form a chain behind the download.
 */
package com.ixtevo.android.utilities

import android.content.ContentValues
import android.content.Context
import android.preference.PreferenceManager
import android.widget.TextView

import com.android.volley.Response
import com.android.volley.VolleyError
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperSteps
import com.ixtevo.android.models.common.AttributeData
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.EventsLight
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.home.FamStepInformation
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.ProfileActivityAnalytic
import com.ixtevo.android.services.JobSchedulerService
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.PeriodicTask

import java.text.DecimalFormat
import java.util.Date
import java.util.Locale

import kotlin.math.ceil

object StepsHelper {
    /**
     * Flips the stored stepDataChange flag. A missing key reads as false, so the first call stores
     * true and two calls restore the previous value.
     */
    @JvmStatic
    fun toggleStepDataChange(context: Context) {
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(context,
                "com.ixteVo.spKeys.stepDataChange",
                !AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(context,
                        "com.ixteVo.spKeys.stepDataChange",
                        false))
    }


    /**
     * Calories are ceil(stepLength * 0.57 / 2200 * totalSteps). For example, stepLength 70 and
     * 10000 steps give 39.9 / 2200 * 10000 ≈ 181.36, which rounds up to 182. Zero steps give 0,
     * and any positive fraction rounds up to at least 1.
     */
    @JvmStatic
    fun calculateCalories(
            totalSteps: Long,
            stepLength: Float): Int {
        val stepInMeter = stepLength * 0.57f
        val stepCountWithLength = stepInMeter / 2200.0f * totalSteps
        val calories = ceil(stepCountWithLength.toDouble()).toInt()
        return calories
    }

    /**
     * Null or blank input returns an empty string. Any value other than the three listed keys,
     * including unknown ones, falls back to the first-place text.
     */
    @JvmStatic
    fun getChallengeWonText(
            context: Context,
            wonCurrentText: String?): String {
        if (UtilCommon.isNullOrBlank(wonCurrentText)) {
            return ""
        }
        var text: String
        when (wonCurrentText) {
            "WON_CORPORATE_CHALLENGE_FIRST" -> text =
                    context.getString(R.string.won_corporate_challenge_first)
            "WON_CORPORATE_CHALLENGE_SECOND" -> text =
                    context.getString(R.string.won_corporate_challenge_second)
            "WON_CORPORATE_CHALLENGE_THIRD" -> text =
                    context.getString(R.string.won_corporate_challenge_third)
            else -> text = context.getString(R.string.won_corporate_challenge_first)
        }
        return text
    }

    /**
     * Divides steps by 2200, then scales by 1609.34 for unit "0" and for any unrecognised unit,
     * while "1" keeps the quotient. For example, 4400 steps with unit "0" give 2.0 * 1609.34 =
     * 3218.68. Zero steps return early as 0.
     */
    @JvmStatic
    fun stepsToDistance(
            steps: Long,
            unit: String): Float {
        if (steps == 0L) {
            return 0f
        }
        var distance = steps * 1.0f / 2200f
        if (unit.equals("0")) {
            distance *= 1609.34f
        } else if (unit.equals("1")) {
            distance *= 1.0f
        } else {
            distance *= 1609.34f
        }
        return distance
    }

    /**
     * The number format follows GlobalCache.Language and keeps at most two fraction digits. Unit
     * "1" multiplies by 0.000621371 before formatting. Unit "0" shows values below 1000 as a
     * truncated whole number via formatNumber, and otherwise divides by 1000, so 1500 gives 1.5 in
     * that locale's notation and 999.9 gives 999. Any other unit yields an empty string.
     * setDistanceUnitText uses the same 1000 threshold, so the number and its label agree.
     */
    @JvmStatic
    fun formatDistance(context: Context, distance: Float, unit: String): String? {
        val decimalFormat = DecimalFormat.getInstance(Locale(GlobalCache.Language))
        decimalFormat.maximumFractionDigits = 2
        if ("1".equals(unit)) {
            val miles = distance * 0.000621371f
            return decimalFormat.format(miles.toDouble())
        } else if ("0".equals(unit)) {
            if (distance < 1000) {
                return BaseFragmentDagger_MembersInjector.formatNumber(distance.toInt(), context)
            } else {
                val kms = distance / 1000f
                return decimalFormat.format(kms.toDouble())
            }
        }
        return ""
    }

    /**
     * Pairs each rank entry of activityAnalytic with a local FamProfile and returns only the
     * entries that found one, in rank-list order. A null context or an empty or null rank list
     * gives an empty list. Every rank entry is cast to FamStepInformation, so an element of
     * another type throws.
     */
    @JvmStatic
    fun buildFamStepList(
            context: Context?,
            activityAnalytic: ProfileActivityAnalytic,
            primaryProfile: Profile): ArrayList<FamStepInformation> {
        val famStepList = ArrayList<FamStepInformation>()
        if (context == null) {
            return famStepList
        }
        if (activityAnalytic.getRankList() != null && activityAnalytic.getRankList().size > 0) {
            // Profiles are loaded once per call, keyed by the primary profile's ID, and then
            // searched linearly for every rank entry.
            val famMembers = DBHelperFam(context).getProfilesByGender(
                    primaryProfile.profileID)
            for (j in activityAnalytic.getRankList().indices) {
                val famMember = activityAnalytic.getRankList().get(
                        j) as FamStepInformation
                var famProfile: FamProfile? = null
                val famMemberId = famMember.getEntityID()
                if (famMembers.size > 0) {
                    for (k in famMembers.indices) {
                        // The first member whose famID equals the rank entry's entity ID is used,
                        // and the search stops there.
                        if (famMembers.get(k).famID.equals(famMemberId)) {
                            famProfile = famMembers.get(k)
                            break
                        }
                        // This test does not depend on k. For the primary profile's own entry it
                        // succeeds on the first pass unless that first member's famID already
                        // matched. It is reached only when famMembers has at least one element.
                        if (primaryProfile.profileID.equals(famMemberId)) {
                            // Builds a FamProfile from the primary profile, with famID set to the
                            // profile ID itself and the fixed local colour, so the user's entry
                            // can be shown like a family member.
                            val fam = FamProfile()
                            fam.profileID = primaryProfile.profileID
                            fam.famID = primaryProfile.profileID
                            fam.famName = primaryProfile.getName()
                            fam.famPhoto = primaryProfile.profilePhoto
                            fam.famPrivateKey = primaryProfile.getProfilePrivateKey()
                            fam.setFamColor(Constants.LOCAL_PROFILE_COLOR)
                            fam.famPhone = primaryProfile.phone
                            fam.famEmail = primaryProfile.email
                            fam.famFBID = primaryProfile.FBID
                            fam.setSex(primaryProfile.sex)
                            famProfile = fam
                            break
                        }
                    }
                }
                // An entry with no matching profile is dropped, so the result can be shorter than
                // the rank list.
                if (famProfile != null) {
                    famMember.setFamProfile(famProfile)
                    // Marks the entry belonging to the primary profile so callers can tell the
                    // user's own row apart.
                    if (primaryProfile.profileID.equals(famMember.getEntityID())) {
                        famMember.setUserProfile(true)
                    }
                    famStepList.add(famMember)
                }
            }
        }
        return famStepList
    }

    /**
     * Position 0 returns null. Positions 1 to 3 use their own strings, and every other value,
     * including negatives, uses the nth_position format with the number filled in, so 7 gives that
     * string formatted with 7.
     */
    @JvmStatic
    fun getRankPositionText(context: Context, position: Int): String? {
        when (position) {
            1 -> return context.getString(com.ixtevo.android.R.string.first_position)
            2 -> return context.getString(com.ixtevo.android.R.string.second_position)
            3 -> return context.getString(com.ixtevo.android.R.string.third_position)
            0 -> return null
            else -> return context.getString(com.ixtevo.android.R.string.nth_position, position)
        }
    }

    /**
     * Writes activityDate only when it falls on a later day than the stored date or is today. If
     * nothing is stored, getLastUpdatedDate substitutes now, so a past activityDate is then
     * ignored. For example, with a stored date of yesterday, an activity dated today is written.
     */
    @JvmStatic
    fun updateLastUpdated(
            context: Context,
            stepSummary: StepConnection,
            activityDate: Date) {
        val lastUpdated = getLastUpdatedDate(stepSummary)
        if (DateUtils.isAfterDay(activityDate, lastUpdated) || DateUtils.isToday(activityDate)) {
            stepSummary.setLastUpdated(activityDate)
            stepSummary.updateLastUpdatedToDB(context)
        }
    }

    /**
     * Never returns null; a missing stored date is replaced by the current time.
     */
    @JvmStatic
    fun getLastUpdatedDate(stepSummary: StepConnection): Date {
        if (stepSummary.getLastUpdated() == null) {
            return DateUtils.getNow()
        } else {
            return stepSummary.getLastUpdated()
        }
    }

    /**
     * Builds the upload event from stepInformation and queues it as PostUpdateSteps. The stored
     * dependency ID decides whether the entry is queued plainly or behind an earlier one, and the
     * new entry's ID is then stored. After that, sync is started.
     */
    @JvmStatic
    fun syncSteps(context: Context, stepInformation: StepInformation) {
        val syncManager = SyncManager.getInstance(context.getApplicationContext())
        val eventLight = stepInformation.getEventLightFromStepInformation()
        BaseFragmentDagger_MembersInjector.logDebug("EngagedCare",
                "StepsHelper" + " steps sync json @" + eventLight.getJSon())
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val stepSyncDependencyID = sharedPref.getLong("com.ixteVo.spKeys.stepSyncDependencyID", 0L)
        val syncId: Long
        // 0 is the default when no ID has been stored, so the first upload is queued without a
        // dependency.
        if (stepSyncDependencyID == 0L) {
            syncId = syncManager.addToSyncTable("PostUpdateSteps",
                    eventLight.getJSon(),
                    4)
        } else {
            syncId = syncManager.addToSyncTableWithDependency("PostUpdateSteps",
                    eventLight.getJSon(),
                    4,
                    stepSyncDependencyID)
        }
        // Overwrites the stored ID with this entry's ID, so the next upload depends on this one
        // and the chain keeps growing one entry at a time. apply() updates the in-memory
        // preferences at once and writes to disk in the background.
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putLong("com.ixteVo.spKeys.stepSyncDependencyID", syncId)
        editor.apply()
        syncManager.startSync()
    }

    /**
     * Inverse of the step-to-distance scaling for units "0" and "1". Unit "0" divides by 1609.34
     * before multiplying by 2200, so 3218.68 gives about 4400. Unit "1" is multiplied by 2200
     * directly. Any other unit returns the distance itself, truncated. Zero or negative distances
     * return 0, and toInt drops any fractional step.
     */
    @JvmStatic
    fun distanceToSteps(
            distance: Float,
            unitOfMeasurement: String): Int {
        var distance = distance
        if (distance <= 0) {
            return 0
        }
        val stepInAKm = 2200
        if (unitOfMeasurement.equals("0")) {
            distance /= 1609.34f
        } else if (unitOfMeasurement.equals("1")) {
            // distance is already in miles
        } else {
            return distance.toInt()
        }
        return (distance * stepInAKm).toInt()
    }

    @JvmStatic
    fun setDistanceText(distanceText: TextView, distance: Float, unit: String) {
        // Delegates to formatDistance using the view's own context.
        distanceText.setText(formatDistance(distanceText.getContext(), distance, unit))
    }

    /**
     * Picks the label matching formatDistance: mile for "1", and meter or km for "0" around the
     * same 1000 threshold. Any other unit leaves the previous text in place.
     */
    @JvmStatic
    fun setDistanceUnitText(distanceUnitText: TextView, distance: Float, unit: String) {
        if (unit.equals("1")) {
            distanceUnitText.setText(distanceUnitText.getContext().getString(R.string.unit_mile))
        } else if (unit.equals("0")) {
            if (distance < 1000) {
                distanceUnitText.setText(distanceUnitText.getContext().getString(R.string.unit_meter))
            } else {
                distanceUnitText.setText(distanceUnitText.getContext().getString(R.string.unit_km))
            }
        }
    }

    @JvmStatic
    fun scheduleInactivityTask(context: Context) {
        // The period is in seconds, so 24 * 60 * 60 is one day. setPersisted keeps the task across
        // reboots, and setUpdateCurrent replaces an existing task with the same tag, so repeated
        // calls do not stack duplicates.
        val periodic = PeriodicTask.Builder().setService(JobSchedulerService::class.java)
                .setTag("step_inactivity_task")
                .setPersisted(true)
                .setPeriod(24 * 60 * 60.toLong())  // run this task once in 24hours
                .setUpdateCurrent(true)
                .build()
        val mGcmNetworkManager = GcmNetworkManager.getInstance(context)
        mGcmNetworkManager.schedule(periodic)
        // After scheduling, false is written to the step_inactivity_service_on_off preference.
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(context,
                "com.ixteVo.spKeys.step_inactivity_service_on_off", false)
        BaseFragmentDagger_MembersInjector.logDebug("StepsHelper", "step inactivity step service started")
    }


    /**
     * False when no StepConnection is stored for entityID or its step source is 0; true for any
     * other source value.
     */
    @JvmStatic
    fun hasStepSource(context: Context, entityID: String): Boolean {
        val stepSummary = StepConnection.loadFromDB(context, entityID)
        if (stepSummary == null || stepSummary.getStepSource() == 0) {
            return false
        } else {
            return true
        }
    }

    /**
     * Queues the GetAllSteps download with the same query shape as ResourceLoadHelper, and does
     * nothing for a null or blank profile ID. This method does not call startSync.
     */
    @JvmStatic
    fun fetchStepInfo(context: Context, userProfileID: String?) {
        if (UtilCommon.isNullOrBlank(userProfileID)) {
            return
        }
        val searchParameterLight = SearchParameterLight()
        searchParameterLight.setEventTypeID("05335b23-e2ed-4b4f-9353-f7c602672cc8")
        searchParameterLight.setEntityID(userProfileID)
        searchParameterLight.setStart_Rows(0)
        searchParameterLight.setTotal_Rows(-1)
        val searchParameterLightJson = searchParameterLight.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug("StepsHelper",
                "StepsHelper step info search json @ $searchParameterLightJson")
        val dependencyId = SyncManager.getInstance(context.getApplicationContext()).addToSyncTable(
                "GetAllSteps",
                searchParameterLightJson,
                4)
        // A result of -1 is not stored, so a failed queue attempt leaves any earlier dependency ID
        // in place. Otherwise later syncSteps uploads are chained behind this download.
        if (dependencyId != -1L) {
            AppSettingDefaultValue.LanguageValueEnum.putDefaultLong(context,
                    "com.ixteVo.spKeys.stepSyncDependencyID",
                    dependencyId)
        }
    }


    /**
     * With insertSteps true, the record is added through addSteps and nothing else runs. Otherwise
     * the row whose StepsId equals stepInformation.id is updated in the Step table.
     */
    @JvmStatic
    fun saveStepInformation(
            context: Context, stepInformation: StepInformation, insertSteps: Boolean) {
        val dbHelperSteps = DBHelperSteps(context)
        if (insertSteps) {
            dbHelperSteps.addSteps(stepInformation)
            return
        }
        val id = stepInformation.id
        val totalSteps = stepInformation.steps
        val totalDuration = stepInformation.getDuration()
        val stepDateTime = stepInformation.getDateTime()
        // Only the time of day is stored in the Time column, formatted as HH:mm:ss through
        // DateUtils.formatLocalized.
        val time = DateUtils.formatLocalized(stepDateTime, "HH:mm:ss")
        val stepsMetaData = stepInformation.getStepsMetaData()

        // If the writable database cannot be opened, the update is skipped without any log or
        // error.
        if (dbHelperSteps.openDatabase("writableDb")) {
            try {
                val condition: String
                val conditionArgs: Array<String>
                condition = "StepsId=?"
                conditionArgs = arrayOf(id)
                val column = ContentValues()
                column.put("TotalDuration", totalDuration)
                column.put("TotalSteps", totalSteps)
                column.put("Time", time)
                column.put("StepsMetaData", stepsMetaData)
                column.put("Distance", stepInformation.getDistance())
                column.put("Calories", stepInformation.getCalories())
                column.put("StepDataSource", stepInformation.getStepDataSource())
                column.put("Goal", stepInformation.getGoals())
                dbHelperSteps.database.update("Step", column, condition, conditionArgs)
                BaseFragmentDagger_MembersInjector.logDebug("EngagedCare",
                        "DBHelperSteps" + "step information updated successfully")
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperSteps", e)
            }
        }
    }

    /**
     * Sends one activity-analytics search over Volley and reports the result through
     * iEventResponseListener with a code. 0 means the parsed EventsLight reports success, 1 means
     * the server replied but isSuccess is false, and 2 means a Volley error, in which case the
     * payload is null.
     */
    @JvmStatic
    fun fetchProfileActivityAnalytics(
            context: Context,
            requestTag: String,
            searchId: String,
            profileId: String,
            primaryProfileId: String?,
            searchDate: Date,
            searchLocalDate: Date,
            currentStepCount: Int,
            iEventResponseListener: ResponseListener<Common>) {
        val searchParameterLight = StepsHelper.buildActivityAnalyticsQuery(searchId,
                profileId,
                searchDate,
                searchLocalDate,
                primaryProfileId,
                currentStepCount)
        val searchTextJson = searchParameterLight.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug("StepsHelper",
                " request GetProfileActivityAnalytics @" + searchTextJson)
        val volleyRequestManager = VolleyRequestManager.getInstance(context)
        val jsonRequestBuilder = JsonRequestBuilder(volleyRequestManager.appContext,
                "api/Search/GetProfileActivityAnalytics",
                searchTextJson,
                object : Response.Listener<String> {
                    override fun onResponse(response: String) {
                        BaseFragmentDagger_MembersInjector.logDebug("StepsHelper",
                                "response GetProfileActivityAnalytics @" + response)
                        // The raw response string is parsed as EventsLight before the code is
                        // chosen, and the parsed object is passed on for both codes 0 and 1.
                        val eventsLight = EventsLight.fromJson(response)
                        if (eventsLight.isSuccess) {
                            iEventResponseListener.onResponse(0, eventsLight)
                        } else {
                            iEventResponseListener.onResponse(1, eventsLight)
                        }
                    }
                })
        // The builder and the shared request manager are linked in both directions before the
        // request is built.
        volleyRequestManager.jsonRequestBuilder = jsonRequestBuilder
        jsonRequestBuilder.requestManager = volleyRequestManager
        // The error listener, server URL and tag are all set before buildRequest, whose resulting
        // request is then added to the manager's queue.
        jsonRequestBuilder.errorListener = object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError) {
                BaseFragmentDagger_MembersInjector.logWarnException("StepsHelper", error)
                iEventResponseListener.onResponse(2, null)
            }
        }
        jsonRequestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
        jsonRequestBuilder.tag = requestTag
        jsonRequestBuilder.buildRequest()
        jsonRequestBuilder.requestManager.addToRequestQueue(jsonRequestBuilder.request)
    }

    /**
     * Builds the analytics query for one entity. It requests a single row and sets a query string
     * of the form "EntityID:<searchId>". The two dates pass through unchanged.
     */
    @JvmStatic
    fun buildActivityAnalyticsQuery(
            searchId: String,
            profileId: String,
            searchDate: Date,
            searchLocalDate: Date,
            primaryProfileId: String?,
            currentStepCount: Int): SearchParameterLight {
        val buttonConcat = "EntityID:" + searchId
        val searchParameterLight = SearchParameterLight()
        searchParameterLight.setEventTypeID("83190ab1-fe51-4d1b-b05b-4fc14f2a38b5")
        searchParameterLight.setTotal_Rows(1)
        searchParameterLight.setQ_String(buttonConcat)
        searchParameterLight.setSearchingDate(searchDate)
        searchParameterLight.setSearchingLocalDate(searchLocalDate)
        searchParameterLight.setEntityID(searchId)
        searchParameterLight.setProfileID(profileId)
        val attributeList = ArrayList<AttributeData>()
        // A count of 0 or less adds no CurrentStepCount attribute.
        if (currentStepCount > 0) {
            attributeList.add(
                    AttributeData("CurrentStepCount", currentStepCount.toString()))
            searchParameterLight.setAdditionalQuery(attributeList)
        }
        // PrimaryProfileID is added only when it is non-blank and differs from searchId. The same
        // list is set again, so with count 5000, primary A and search B the extra query holds both
        // attributes. With count 0 and primary equal to searchId, no additional query is set at
        // all.
        if (!UtilCommon.isNullOrBlank(primaryProfileId) && !primaryProfileId.equals(searchId)) {
            attributeList.add(AttributeData("PrimaryProfileID", primaryProfileId))
            searchParameterLight.setAdditionalQuery(attributeList)
        }
        return searchParameterLight
    }

    // Other names callers use for the helpers above.

    @JvmStatic
    fun stepsToCalories(totalSteps: Long, stepLength: Float): Int = calculateCalories(totalSteps, stepLength)

    /**
     * Int overload; the count is widened to Long and the same formula is used.
     */
    @JvmStatic
    fun stepsToCalories(totalSteps: Int, stepLength: Float): Int = calculateCalories(totalSteps.toLong(), stepLength)

    /**
     * Alias of buildFamStepList with identical arguments and result.
     */
    @JvmStatic
    fun getFamStepInformationList(
            context: Context?,
            activityAnalytic: ProfileActivityAnalytic,
            primaryProfile: Profile): ArrayList<FamStepInformation> = buildFamStepList(context, activityAnalytic, primaryProfile)

    /**
     * Alias of getRankPositionText; position 0 still yields null.
     */
    @JvmStatic
    fun getRankText(context: Context, position: Int): String? = getRankPositionText(context, position)

    /**
     * Alias of getChallengeWonText; blank input still yields an empty string.
     */
    @JvmStatic
    fun getDisplayText(context: Context, wonCurrentText: String?): String = getChallengeWonText(context, wonCurrentText)
}

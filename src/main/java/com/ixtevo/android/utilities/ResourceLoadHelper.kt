/*
 * Queues download requests for several kinds of health records belonging to one profile. Each
 * method fills a SearchParameterLight with a fixed event type ID, the profile as entity, start row
 * 0 and total rows -1. It turns that into JSON, logs it, and adds it to the SyncManager's sync
 * table under its own operation name. None of these methods calls startSync, so nothing is sent
 * from here. The methods share no state and can be called in any order.
 */
package com.ixtevo.android.utilities

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.syncutility.SyncManager

object ResourceLoadHelper {

    /**
     * Queues the exercise download for profileID. The JSON string is built once and used for both
     * the log line and the queued entry, so what is logged is exactly what is queued. The ID
     * returned by addToSyncTable is dropped, so no later entry can be chained after this one,
     * unlike StepsHelper.fetchStepInfo.
     */
    @JvmStatic
    fun fetchExerciseData(syncManager: SyncManager, profileID: String) {
        val searchParameterLight = SearchParameterLight()
        searchParameterLight.setEventTypeID("bf94c51d-040a-4417-b685-c943bc478bb1")
        searchParameterLight.setEntityID(profileID)
        // Start row 0 with total rows -1 is the pair used by every fetch in this object and by
        // StepsHelper.fetchStepInfo; StepsHelper.buildActivityAnalyticsQuery sets total rows to 1
        // instead.
        searchParameterLight.setStart_Rows(0)
        searchParameterLight.setTotal_Rows(-1)
        val searchParameterLightJson = searchParameterLight.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug("ResourceLoadHelper",
                "ResourceLoadHelper fetchExerciseData json @ $searchParameterLightJson")
        // Besides the event type ID and the log text, the operation name is the only value that
        // differs between these methods; the trailing 4 is passed unchanged by every queueing call
        // in these files.
        syncManager.addToSyncTable("GetAllExercise",
                searchParameterLightJson,
                4)
    }


    /**
     * Same flow as fetchExerciseData; only the event type ID, log text and operation name
     * GetAllSleep differ.
     */
    @JvmStatic
    fun fetchSleepData(syncManager: SyncManager, profileID: String) {
        val searchParameterLight = SearchParameterLight()
        searchParameterLight.setEventTypeID("6d745c4f-fc64-41fe-8843-b088e792953a")
        searchParameterLight.setEntityID(profileID)
        searchParameterLight.setStart_Rows(0)
        searchParameterLight.setTotal_Rows(-1)
        val searchParameterLightJson = searchParameterLight.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug("ResourceLoadHelper",
                "ResourceLoadHelper fetchSleepData json @ $searchParameterLightJson")
        syncManager.addToSyncTable("GetAllSleep",
                searchParameterLightJson,
                4)
    }


    /**
     * Same flow as fetchExerciseData, queued under GetAllBloodGlucose.
     */
    @JvmStatic
    fun fetchBloodGlucoseData(syncManager: SyncManager, profileID: String) {
        val searchParameterLight = SearchParameterLight()
        searchParameterLight.setEventTypeID("3c691549-8069-4d19-9a91-84ee7c6a10fd")
        searchParameterLight.setEntityID(profileID)
        searchParameterLight.setStart_Rows(0)
        searchParameterLight.setTotal_Rows(-1)
        val searchParameterLightJson = searchParameterLight.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug("ResourceLoadHelper",
                "ResourceLoadHelper blood glucose info search json @ $searchParameterLightJson")
        syncManager.addToSyncTable("GetAllBloodGlucose",
                searchParameterLightJson,
                4)
    }


    /**
     * Same flow as fetchExerciseData, queued under GetAllBloodPressure.
     */
    @JvmStatic
    fun fetchBloodPressureData(syncManager: SyncManager, profileID: String) {
        val searchParameterLight = SearchParameterLight()
        searchParameterLight.setEventTypeID("b3a15a42-e975-4c21-907a-f82cdfce2887")
        searchParameterLight.setEntityID(profileID)
        searchParameterLight.setStart_Rows(0)
        searchParameterLight.setTotal_Rows(-1)
        val searchParameterLightJson = searchParameterLight.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug("ResourceLoadHelper",
                "ResourceLoadHelper blood pressure info search json @ $searchParameterLightJson")
        syncManager.addToSyncTable("GetAllBloodPressure",
                searchParameterLightJson,
                4)
    }


    /**
     * Same flow as fetchExerciseData, but its log call uses a different tag, and it queues
     * GetHeight rather than a GetAll name.
     */
    @JvmStatic
    fun fetchHeightData(syncManager: SyncManager, profileID: String) {
        val searchParameterLight = SearchParameterLight()
        searchParameterLight.setEventTypeID("6c24c2db-4ffe-4688-8b2d-d0274b889ad4")
        searchParameterLight.setEntityID(profileID)
        searchParameterLight.setStart_Rows(0)
        searchParameterLight.setTotal_Rows(-1)
        val searchParameterLightJson = searchParameterLight.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug("EngagedCare",
                "ResourceLoadHelper Height info search json @ $searchParameterLightJson")
        syncManager.addToSyncTable("GetHeight",
                searchParameterLightJson,
                4)
    }


    /**
     * Same flow as fetchHeightData, queued under GetWeight with its own event type ID.
     */
    @JvmStatic
    fun fetchWeightData(syncManager: SyncManager, profileID: String) {
        val searchParameterLight = SearchParameterLight()
        searchParameterLight.setEventTypeID("e848154b-78ab-429b-bc92-4719ed1dcf16")
        searchParameterLight.setEntityID(profileID)
        searchParameterLight.setStart_Rows(0)
        searchParameterLight.setTotal_Rows(-1)
        val searchParameterLightJson = searchParameterLight.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug("EngagedCare",
                "ResourceLoadHelper Weight info search json @ $searchParameterLightJson")
        syncManager.addToSyncTable("GetWeight",
                searchParameterLightJson,
                4)
    }

}

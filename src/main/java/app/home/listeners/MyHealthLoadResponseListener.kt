/*
 * Handles the reply to the My Health loader's events request. On status 0, with a selected profile
 * and at least one event, it builds a ProfileActivityAnalytic from the first event and saves it.
 * It then updates the step card in place, or asks the loader to load again when no modules are
 * loaded yet. On any other status it only clears the step card's loading flag and reloads. Each
 * reload sets stepAnalyticsPending before calling onContentChanged.
 */
package app.home.listeners

import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.controlers.home.FragmentMyHealth
import com.ixtevo.android.controlers.home.asynctask.AnalyticSavingAsyncTask
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.EventLight
import com.ixtevo.android.models.common.EventsLight
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ModuleContainer
import com.ixtevo.android.models.common.StepModuleContainer
import com.ixtevo.android.models.mycircle.ProfileActivityAnalytic
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.StepsHelper

class MyHealthLoadResponseListener(private val dataLoader: FragmentMyHealth.MyHealthDataLoader): ResponseListener<Common> {

    override fun onResponse(status: Int, response: Common?) {
        if (status == 0) {

            val globalCache = GlobalCache.getInstance(dataLoader.context)
            val selectedProfile = globalCache.selectedProfile

            if (selectedProfile != null) {
                // A null response, a null list or an empty list ends handling here without
                // touching the loader.
                val events = response as EventsLight?
                if (events != null && events.lightEventList != null && events.lightEventList.size > 0) {
                    val profileActivityAnalytic = ProfileActivityAnalytic
                        .getProfileActivityAnalyticFromEventLight(events.lightEventList[0] as EventLight)

                    // An analytic created today gets its createDate replaced with
                    // DateUtils.getNow(), while older dates are kept.
                    if (DateUtils.isToday(profileActivityAnalytic.createDate)) {
                        profileActivityAnalytic.createDate = DateUtils.getNow()
                    }
                    // Written before the reload below, which builds the ranking from this file.
                    AnalyticSavingAsyncTask(dataLoader.context).doInBackground(profileActivityAnalytic)

                    val loadedModules = dataLoader.loadedModules
                    // Only a first module of type 4 is treated as the step card, and the cast to
                    // StepModuleContainer relies on this check. If modules are loaded but the
                    // first is another type, the analytic is saved but the loader is not notified.
                    if (loadedModules != null && !loadedModules.isEmpty() && (loadedModules[0] as ModuleContainer).moduleType == 4) {
                        val container = loadedModules[0] as StepModuleContainer
                        container.stepAnalytic = profileActivityAnalytic
                        val famStepList =
                            StepsHelper.getFamStepInformationList(dataLoader.context, profileActivityAnalytic, selectedProfile)
                        container.famStepInformationList = famStepList
                        // Both flags are set before onContentChanged, so they are already updated
                        // when it runs.
                        container.stepRankLoadingStarted = false
                        dataLoader.stepAnalyticsPending = true
                        dataLoader.onContentChanged()

                    } else if (loadedModules == null) {
                        // answered before the load that asked delivered its cards: load again, from the file written above
                        dataLoader.stepAnalyticsPending = true
                        dataLoader.onContentChanged()
                    }

                }
            }
        } else {
            val loadedModules = dataLoader.loadedModules
            // A non-zero status saves no analytic but still clears stepRankLoadingStarted and
            // reloads, provided the first module is the type 4 step card.
            if (loadedModules != null && !loadedModules.isEmpty() && (loadedModules[0] as ModuleContainer).moduleType == 4) {
                val container = loadedModules[0] as StepModuleContainer
                container.stepRankLoadingStarted = false
                dataLoader.stepAnalyticsPending = true
                dataLoader.onContentChanged()
            }
        }
    }
}

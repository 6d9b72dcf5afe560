/*
 * Builds a circle group's description from the profiles matching feedIds. It forms a FamID IN
 * (...) clause, loads the matching profiles through the fragment's database helper, joins their
 * names with commas and collects their famIDs. Both results are written onto circleGroup, and a
 * CircleItemInserter for index is then posted to the main thread executor, so the UI side runs
 * there.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSelectCircle
import com.ixtevo.android.models.home.CircleItemGroup
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppExecutors

class CircleGroupUpdateTask(val feedIds: ArrayList<String>, val fragment: FragmentSelectCircle, val circleGroup: CircleItemGroup, val index: Int) : Runnable {
    override fun run() {
        // For example, ids a and b produce FamID IN ('a', 'b'), while an empty feedIds produces
        // FamID IN ().
        val whereQuery = StringBuilder("FamID IN (")
        for (i in feedIds.indices) {
            if (i > 0) {
                whereQuery.append(", ")
            }
            // Quotes inside an id are doubled so it stays one SQL string literal
            whereQuery.append("'").append(feedIds[i]?.replace("'", "''")).append("'")
        }
        whereQuery.append(")")
        val profiles: ArrayList<FamProfile>? = fragment.dbHelper!!.findProfilesWhere(whereQuery.toString())
        val circleNames: StringBuilder = StringBuilder()
        val famIds: ArrayList<String> = ArrayList()
        if (profiles != null && profiles.isNotEmpty()) {
            for (i in profiles.indices) {
                // The separator is added for every profile after the first, even when its name is
                // blank. A blank middle name therefore leaves an empty slot, as in "A, , C".
                if (i > 0) {
                    circleNames.append(", ")
                }
                if (!UtilCommon.isNullOrBlank(profiles[i].famName)) {
                    circleNames.append(profiles[i].famName)
                }
                famIds.add(profiles[i].famID!!)
            }
        }

        circleGroup.descriptionText = circleNames.toString()
        circleGroup.famIds = famIds
        AppExecutors.getInstance().mainThread.execute(CircleItemInserter(fragment, index))
    }
}

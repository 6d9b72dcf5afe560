/*
 * Shows a first-time-use hint on the health add button. It shows only when the FTU key manager's
 * next pending key for the my-health page is the add-button key and tab operations are attached.
 */
package app.home.listeners

import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentMyHealth
import com.ixtevo.ftulibrary.FtuKeyManager
import com.ixtevo.ftulibrary.PointedInformation

class MyHealthFtuRunnable(private val fragment: FragmentMyHealth) : Runnable {
    override fun run() {
        val ftuManager = FtuKeyManager()
        val data = ftuManager.findNextKey(fragment.activity, "FTU_PAGE_KEY_MY_HEALTH")
        // If there is no pending key, the key is a different one, or no tab operations are
        // attached, run does nothing.
        if (data != null && fragment.tabOperations != null
            && data.key == "FTU_KEY_ADD_MY_HEALTH_BUTTON"
        ) {
            val label = PointedInformation()
            label.marginY = 4
            label.marginX = R.drawable.avater_circle_add
            label.label = fragment.getString(R.string.add_activity_ftu_title)
            label.gravity = fragment.tabData.tintSelected
            label.rotation = (-45).toFloat()
            // The hint is anchored to the health FAB and uses the fragment's tab index.
            fragment.tabOperations?.showPointedInformation(
                fragment.binding!!.fabHealth,
                label, data, fragment.tabData.index, null
            )
        }
    }
}

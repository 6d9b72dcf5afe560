/*
 * Copies the care points, badge count and trophy count of an emitted Achievement into the three
 * counter views of a FamActivity.
 */
package app.mycircle.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.mycircle.FamActivity
import com.ixtevo.android.models.common.Achievement

internal class AchievementObserver2(private val activity: FamActivity) : Observer<Any> {

    override fun onChanged(o: Any?) {
        // A null value or any type other than Achievement throws here, and each view must already
        // be set or its !! throws.
        val achievement = o as Achievement

        activity.carePointTextView!!.text = achievement.carePoint.toString()
        activity.badgeCountTextView!!.text = achievement.badgeCount.toString()
        activity.trophyCountTextView!!.text = achievement.trophyCount.toString()
    }
}

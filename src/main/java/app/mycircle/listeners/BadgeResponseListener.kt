/*
 * Handles the badge response for the achievements fragment. For code 0 the response is read as
 * ProfileBadges, and the points are stored on the fragment and formatted in the current locale.
 * They are shown in the host activity's views when a badge data listener is set, and in the
 * fragment's own container when includeAll is on. A ProfileBadgeDataProcess is then started with
 * the fragment's handler. Codes 1 and 2 only hide the progress bar and show a warning, and any
 * other code changes nothing.
 */
package app.mycircle.listeners

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.controlers.mycircle.FragmentBadgeAcheivements
import com.ixtevo.android.controlers.mycircle.asynctask.ProfileBadgeDataProcess
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.ProfileBadges
import java.text.NumberFormat

/**
 * This class is responsible to handle the badge response.
 */
class BadgeResponseListener(private val fragment: FragmentBadgeAcheivements) : ResponseListener<Common> {
    override fun onResponse(responseCode: Int, response: Common?) {
        if (responseCode == 0) {
            // The cast throws if the response is null or another Common type, so code 0 must carry
            // ProfileBadges.
            val profileBadges: ProfileBadges = response as ProfileBadges

            fragment.earnedScore = profileBadges.totalActivityPoints
            fragment.totalScore = profileBadges.totalSteps
            val listener = fragment.badgeDataListener
            if (listener != null) {
                val activityPoints = profileBadges.totalActivityPoints
                // The badge data listener must be a BadgeDataHandler, or this cast
                // throws.
                val activity = (listener as BadgeDataHandler).activity
                // Locale formatting adds grouping separators, so 12345 points show as 12,345 in an
                // English locale.
                val formattedPoints = NumberFormat.getNumberInstance(BaseFragmentDagger_MembersInjector.getCurrentLocale()).format(activityPoints.toLong())
                activity.carePointsTextView!!.text = formattedPoints
                activity.carePointsToolTextView!!.text = formattedPoints
                activity.categoryPointsContainer!!.visibility = View.VISIBLE
                activity.toolCarePointLayout!!.visibility = View.VISIBLE
            }
            if (fragment.includeAll) {
                fragment.binding.carePointsContainer.visibility = View.VISIBLE
                fragment.binding.carePointsText.text = NumberFormat.getNumberInstance(BaseFragmentDagger_MembersInjector.getCurrentLocale()).format(profileBadges.totalActivityPoints.toLong())
            } else {
                fragment.binding.carePointsContainer.visibility = View.GONE
            }

            // starting the asynctask for processing the badges
            fragment.badgeDataProcess = ProfileBadgeDataProcess(502, fragment.handler)
            fragment.badgeDataProcess?.execute(profileBadges)

            // The progress bar is hidden once the badge task has been started, not when it
            // finishes.
            fragment.binding.progressBar.visibility = View.GONE
        } else if (2 == responseCode) {
            // Code 2 maps to warning 1 and code 1 to warning 2, so the numbers do not match.
            fragment.binding.progressBar.visibility = View.GONE
            fragment.showWarning(1)
        } else if (1 == responseCode) {
            fragment.binding.progressBar.visibility = View.GONE
            fragment.showWarning(2)
        }

    }
}

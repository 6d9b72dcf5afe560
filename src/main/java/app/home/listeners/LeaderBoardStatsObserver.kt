/*
 * Fills the leaderboard fragment's bottom bar from a ProfileStats value delivered by LiveData, and
 * hides that bar when the value is null. The fragment's type chooses the headline figure. Type 1
 * shows the formatted score with an untinted icon. Any other type shows a calorie count computed
 * from the steps, with a tinted icon. Every widget is looked up through the fragment's current
 * view, so that view and each referenced widget must exist whenever a value arrives.
 */
package app.home.listeners

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.OverallLeaderBoardFragment
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.utilities.formatNumber
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import com.ixtevo.android.views.common.custom.PhoneNumberUtils

class LeaderBoardStatsObserver(private val fragment: OverallLeaderBoardFragment): Observer<Any?> {

    override fun onChanged(it: Any?) {
        val profileStats = it as ProfileStats?
        if (profileStats != null) {
            if (fragment.type == 1) {
                fragment.view?.findViewById<TextView?>(R.id.textViewCareCount)!!.text = formatNumber(profileStats?.score!!)
                fragment.view?.findViewById<ImageView?>(R.id.imageViewStatType)!!.setImageResource(R.drawable.carepoints_for_text)
                // Both branches reuse the same ImageView, so the tint that the other branch sets
                // has to be cleared here.
                fragment.view?.findViewById<ImageView?>(R.id.imageViewStatType)!!.clearColorFilter()
            } else {
                // The steps are widened to Long and passed with the fixed 175.0f to
                // StepsHelper.calculateCalories, and the result is formatted the same way as the
                // score.
                fragment.view?.findViewById<TextView?>(R.id.textViewCareCount)!!.text = formatNumber(StepsHelper.calculateCalories(profileStats?.steps!!.toLong(), 175.0f))
                fragment.view?.findViewById<ImageView?>(R.id.imageViewStatType)!!.setImageResource(R.drawable.calory_icon)
                fragment.view?.findViewById<ImageView?>(R.id.imageViewStatType)!!.setColorFilter(ResourcesCompat.getColor(fragment.resources,R.color.activities_primary  , null), PorterDuff.Mode.MULTIPLY)

            }
            // Made visible on every non-null value, because a null value sets this group to GONE.
            fragment.view?.findViewById<Group?>(R.id.groupBottomBar)!!.visibility = View.VISIBLE
            fragment.view?.findViewById<View?>(R.id.leftShade)!!.visibility = View.VISIBLE
            fragment.view?.findViewById<CustomRobotoTextView?>(R.id.textViewName)!!.text = profileStats?.name
            fragment.view?.findViewById<TextView?>(R.id.textViewPosition)!!.text = fragment.getString(R.string.serial_no, profileStats?.rank)
            fragment.view?.findViewById<TextView?>(R.id.textViewTrophyCount)!!.text = fragment.getString(R.string.number_format, profileStats?.totalTrophy)
            fragment.view?.findViewById<TextView?>(R.id.textViewBadgeCount)!!.text = fragment.getString(R.string.number_format, profileStats?.totalBadge)
            BaseFragmentDagger_MembersInjector.loadStatsImage(fragment.view?.findViewById<GlideRoundImageView>(R.id.profileImageView)!!, profileStats!!)

            // A blank or missing emoji is derived from the country code and written back into the
            // ProfileStats object, so a later delivery of the same object skips this step.
            if (UtilCommon.isNullOrBlank(profileStats?.countryEmoji)) {
                profileStats?.countryEmoji = PhoneNumberUtils.countryCodeToEmoji(profileStats?.countryCode)
            }

            fragment.view?.findViewById<TextView?>(R.id.textViewCountry)!!.text = profileStats?.countryEmoji

        } else {
            fragment.view?.findViewById<Group?>(R.id.groupBottomBar)!!.visibility = View.GONE
        }
    }
}

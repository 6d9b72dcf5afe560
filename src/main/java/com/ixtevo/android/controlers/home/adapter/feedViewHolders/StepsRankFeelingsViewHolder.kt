/*
 * Shows a steps-ranking feed with a share button, on top of the common comment-container binding.
 * bindFeed runs the base binding, converts the feed to a timeline log and hands its ranking to
 * StepRankingLayout. Profile taps inside the ranking open that user's profile, and share taps are
 * reported to the item click listener.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ixtevo.android.R
import com.ixtevo.android.models.common.FeelingsOutline
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.home.custom.ProfileClickListener
import com.ixtevo.android.views.home.custom.StepRankingLayout

import java.util.HashMap

/**
 * View holder for displaying feed of type Steps Rank Feelings.
 */
internal class StepsRankFeelingsViewHolder(itemView: View,viewType: Int) : BaseCommentContainerViewHolder(itemView,viewType), ProfileClickListener {

    private val shareButton: LinearLayout = itemView.findViewById(R.id.shareButton)

    private var stepRankingLayout: StepRankingLayout = itemView.findViewById(R.id.stepRankingLayout)

    init {

        shareButton.setOnClickListener(this)

        val shareTextView: TextView = itemView.findViewById(R.id.shareTextView)

        // Profile taps on ranking rows come back through onProfileClick.
        stepRankingLayout.setonProfileClickListener(this)
    }

    override fun bindFeed(feed: ProfileFeed, famLocals: List<FamLocal>, feelingsOutlineMap: HashMap<Int,FeelingsOutline>) {
        super.bindFeed(feed, famLocals, feelingsOutlineMap)
        val eventLog= FeedHelper.toTimeLineLog(feed)
        // The ranking is left unbound unless the feed's event content is a RanksInfo.
        val rankInfo = eventLog.eventContentObject as? RanksInfo ?: return
        // The layout is bound with the same famLocals the base class received.
        stepRankingLayout.bindRankInfo(rankInfo, famLocals,false,feedPosition)
    }

    override fun onProfileClick(view: View, userId: String) {
        // Blank or empty ids open nothing.
        if(!UtilCommon.isNullOrBlank(userId))  FeedHelper.openProfile(view.context,userId,null)
    }

    /**
     * super.onClick runs first, so the base-class click handling happens before the share check.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when {
            // Share is reported only when a listener is set. The report passes stepRankingLayout
            // as the view, the adapter position and feedPosition, and the fixed values 9 and 0.
            view.id == R.id.shareButton && getItemClickListener() != null -> getItemClickListener()!!.onFeedActionClicked(stepRankingLayout, position,  feedPosition, 9,0,null)
            view.id == R.id.stepRankingLayout -> {
                // the ranking layout itself triggers no feed action
                itemClickListener
            }
        }
    }
}

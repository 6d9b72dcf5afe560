/*
 * Shows a rank result in a feed row and offers a share button. bindFeed lets the base holder bind
 * first. It then parses the feed's event content into RanksInfo, caches it on the feed so later
 * binds reuse it, and hands it to the rank view. Taps on the share button are reported to the item
 * click listener, with the rank view as the source.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.view.View
import android.widget.LinearLayout

import com.ixtevo.android.R
import com.ixtevo.android.models.common.FeelingsOutline
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.views.home.custom.ActivityRankView

import java.util.HashMap

class ActivityRankFeelingViewHolder(
    itemView: View,
    viewType: Int
) : BaseCommentContainerViewHolder(itemView, viewType) {

    private val rankView: ActivityRankView
    private val shareButton: LinearLayout
    private val shareDivider: View

    init {
        rankView = itemView.findViewById(R.id.activityRankView)
        shareButton = itemView.findViewById(R.id.shareButton)
        shareDivider = itemView.findViewById(R.id.shareDivider)
        shareButton.setOnClickListener(this)
        shareButton.setBackgroundResource(R.color.activity_corporate_rank_bg)
    }


    override fun bindFeed(profileFeed: ProfileFeed, famLocals: List<FamLocal>?, feelingsOutlines: HashMap<Int, FeelingsOutline>?){
        super.bindFeed(profileFeed, famLocals, feelingsOutlines)

        // parse the rank info once and cache it on the feed
        val rankObject: Any? = profileFeed.eventContentObject ?: RanksInfo.getRanksInfoFromJsonString(profileFeed.eventContent).also { profileFeed.eventContentObject = it }
        val ranksInfo=rankObject as RanksInfo?


        ranksInfo?.let {
            // Reached only with parsed rank info, and famLocals must then be non-null or the !!
            // throws.
            rankView.bindRankInfo(famLocals!!, it, true, feedPosition)
        }
        // The button is visible only when isOnGoing is exactly false, so an ongoing rank or
        // missing rank info hides it.
        shareButton.visibility= if ( ranksInfo?.isOnGoing  == false ) View.VISIBLE else View.GONE
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view.id == R.id.shareButton && getItemClickListener() != null)
            // Reports action code 12, with -1 and null as the last two arguments.
            getItemClickListener()!!.onFeedActionClicked(
                rankView,
                getAdapterPosition(),
                feedPosition,
                12,
                -1,
                null
            )
    }
}

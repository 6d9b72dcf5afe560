/*
 * Binds a ranking-style feed tile: a background image, a date-range or countdown line, a title, a
 * description and an optional action bar. Views are looked up with findViewById on every bind, and
 * texts and colours come from BaseFragmentDagger_MembersInjector helpers with fixed fallback
 * colours. The parsed RanksInfo is cached on the feed's eventContentObject, so rebinding the same
 * feed skips the JSON parse. A tap anywhere on the container reaches onClick, while onItemClick
 * forwards only action 128 to the adapter's listener.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.listeners.ClickListener
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedActionHelper.IActionIDListeners
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.TextHelper
import com.ixtevo.android.views.common.custom.AdjustableImageView
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

class FeedHolderTypeThirtySix(
    mBinding: View,
    val displaySize: Point,
    val tileType: Int,
    val fm: FragmentManager,
    val listeners: IActionIDListeners?,
    val listener: FeedViewerAdapter.FeedItemClickListener
) :
    FeedBaseViewHolder(mBinding), View.OnClickListener, ClickListener<Any> {

    /**
     * This is the same view passed to the base holder as itemView, and it receives the whole-tile
     * click.
     */
    val containerView: View = mBinding
    var feed: ProfileFeed? = null
    var famLocals: List<FamLocal>? = null
    /**
     * Loaded once per holder and may be null. It is only passed into buildDateRangeText.
     */
    val boldTypeface: Typeface? = TextHelper.loadFont(context, R.font.roboto_medium)


    init {
        containerView.setOnClickListener(this)
    }

    fun bindFeed(profileFeed: ProfileFeed, famLocals: List<FamLocal>) {
        feed = profileFeed
        this.famLocals = famLocals
        val topFeedContent = BaseFragmentDagger_MembersInjector.getTopFeedContent(profileFeed)
        val tittleBackground = topFeedContent?.TittleBackground
        val backgroundImages = tittleBackground?.ImageResourceList
        // Only the first background resource is used. When the list is null or empty, no load
        // starts and the bg view is left as it is.
        val bg1 = backgroundImages?.elementAtOrNull(0)
        bg1?.let {
            FeedHelper.loadResourceImage(
                context,
                profileFeed.profileFeedId,
                it,
                containerView.findViewById<AdjustableImageView>(R.id.bg),
                displaySize,
                tileType,
                true,
                true,
                true
            )
        }
        // The first bind parses eventContent and stores the result on the feed. Later binds reuse
        // the stored object, cast to RanksInfo?.
        val rankInfo = if (profileFeed.eventContentObject == null) {
            val obj = RanksInfo.getRanksInfoFromJsonString(profileFeed.eventContent)
            profileFeed.eventContentObject = obj
            obj
        } else profileFeed.eventContentObject as RanksInfo?
        if (rankInfo != null && rankInfo.rankStartDate != null && rankInfo.rankEndDate != null) {
            val rankStartDate = DateUtils.toLocal(rankInfo.rankStartDate)
            val rankEndDate = DateUtils.toLocal(rankInfo.rankEndDate!!)

            if (rankStartDate != null && rankEndDate != null) {
                // A countdown is shown only when the end date is today and not yet past, and a
                // blank countdown string becomes null so the line is hidden. An end date on
                // another day, or one already past today, shows the start–end range instead.
                val dateText =
                    if (DateUtils.isToday(rankEndDate!!) && !BaseFragmentDagger_MembersInjector.isPastDate(
                            rankEndDate!!
                        )
                    ) {
                        val timeString = DateUtils.getTimeRemaining(context, rankEndDate!!)
                        if (timeString == null || timeString.isBlank()) {
                            null
                        } else {
                            SpannableStringBuilder(timeString)
                        }
                    } else {
                        BaseFragmentDagger_MembersInjector.buildDateRangeText(
                            context,
                            rankStartDate,
                            rankEndDate!!,
                            boldTypeface
                        )
                    }
                if (dateText == null) {
                    clearDateRange()
                } else {
                    itemView.findViewById<CustomRobotoTextView>(R.id.dateRangeTextView)
                        .visibility = View.VISIBLE
                    itemView.findViewById<CustomRobotoTextView>(R.id.dateRangeTextView).text =
                        dateText
                    // The line takes the top action's ActionBtnColor, or "#18394e" when there is
                    // no action or no colour.
                    itemView.findViewById<CustomRobotoTextView>(R.id.dateRangeTextView).setTextColor(
                        Color.parseColor(
                            BaseFragmentDagger_MembersInjector.getTopFeedAction(profileFeed)?.ActionBtnColor
                                ?: "#18394e"
                        )
                    )
                    // The fade runs while the end date is still ahead. Otherwise any running
                    // animation is cleared so a rebound view does not keep fading.
                    if (!BaseFragmentDagger_MembersInjector.isPastDate(rankEndDate!!)) {
                        BaseFragmentDagger_MembersInjector.startFadeAnimation(itemView.findViewById<CustomRobotoTextView>(R.id.dateRangeTextView))
                    } else {
                        itemView.findViewById<CustomRobotoTextView>(R.id.dateRangeTextView).clearAnimation()
                    }
                }
            } else {
                clearDateRange()
            }
        }else{
            clearDateRange()
        }
        // A missing title object or field gives empty text. Missing colours default to "#18394e"
        // for both title and description.
        itemView.findViewById<CustomRobotoTextView>(R.id.txtTitle).text = BaseFragmentDagger_MembersInjector.getFeedTitle(profileFeed)?.TitleText?:""
        itemView.findViewById<CustomRobotoTextView>(R.id.descriptionTextView).text = BaseFragmentDagger_MembersInjector.getFeedTitle(profileFeed)?.DescriptionText?:""
        itemView.findViewById<TextView>(R.id.txtTitle).setTextColor(
            Color.parseColor(
                BaseFragmentDagger_MembersInjector.getFeedTitle(profileFeed)?.TitleTextColor
                    ?: "#18394e"
            )
        )
        itemView.findViewById<TextView>(R.id.descriptionTextView).setTextColor(
            Color.parseColor(
                BaseFragmentDagger_MembersInjector.getFeedTitle(profileFeed)?.DescriptionTextColor
                    ?: "#18394e"
            )
        )
        val action = BaseFragmentDagger_MembersInjector.getTopFeedAction(profileFeed)
        // isNullOrBlank covers both a missing action and a missing ActionID, and in either case
        // the action bar is hidden.
        if(action?.ActionID.isNullOrBlank()){
            itemView.findViewById<LinearLayout>(R.id.actionContainer).visibility = View.GONE
        }else{
            itemView.findViewById<LinearLayout>(R.id.actionContainer).visibility = View.VISIBLE

            // The bar background falls back to "#f9f9f9", and its text and text colour come from
            // the title's InstructionText and InstructionTextColor.
            itemView.findViewById<LinearLayout>(R.id.actionContainer).setBackgroundColor(
                Color.parseColor(
                    BaseFragmentDagger_MembersInjector.getTopFeedAction(profileFeed)?.ActionBtnColor
                        ?: "#f9f9f9"
                )
            )
            itemView.findViewById<CustomRobotoTextView>(R.id.actionTextView).text = BaseFragmentDagger_MembersInjector.getFeedTitle(profileFeed)?.InstructionText?:""
            itemView.findViewById<TextView>(R.id.actionTextView).setTextColor(
                Color.parseColor(
                    BaseFragmentDagger_MembersInjector.getFeedTitle(profileFeed)?.InstructionTextColor
                        ?: "#18394e"
                )
            )
        }


    }
    /**
     * The animation is cleared before the view is hidden, which stops a fade started by an earlier
     * bind. This is called from all three no-date paths.
     */
    fun clearDateRange(){
        itemView.findViewById<CustomRobotoTextView>(R.id.dateRangeTextView).clearAnimation()
        itemView.findViewById<CustomRobotoTextView>(R.id.dateRangeTextView).visibility = View.GONE
    }
    /**
     * Only action 128 is forwarded, with -1 and null as the last two arguments. Every other action
     * is ignored.
     */
    override fun onItemClick(view: View, action: Int, data: Any) {
        if (action == 128) {
            listener.onFeedActionClicked(
                view, adapterPosition, feedPosition, action, -1, null
            )
        }
    }
    /**
     * Needs bindFeed to have run first, because feed is dereferenced with !!. It forwards the
     * tapped view to the shared feed-action handler.
     */
    override fun onClick(v: View) {
        BaseFragmentDagger_MembersInjector.handleFeedAction(
            activity,
            v,
            feed!!,
            famLocals,
            fm,
            listeners,
            feedPosition
        )
    }

}

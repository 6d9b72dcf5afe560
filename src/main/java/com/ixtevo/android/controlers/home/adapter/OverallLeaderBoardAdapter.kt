/*
 * Shows a paged leaderboard, adding an optional loading footer after the page items, and binds
 * four row types: ranked profile, footer, header and empty state. The footer exists whenever
 * networkState is neither -1 nor 0. setNetworkState compares footer presence before and after each
 * change and sends the matching insert, remove or change notification, which keeps itemCount and
 * the notifications in step. Header and empty rows come from a ProfileStats at position 0 whose
 * viewType is 3 or 4. boardType picks between score and calories from steps, and profileID marks
 * the viewer's own row.
 */
package com.ixtevo.android.controlers.home.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.controlers.common.adapters.viewHolders.EmptyViewHolder
import com.ixtevo.android.controlers.common.adapters.viewHolders.LoadingViewHolder
import com.ixtevo.android.controlers.home.adapter.learderBoardViewHolders.HeaderViewHolder
import com.ixtevo.android.controlers.home.adapter.learderBoardViewHolders.LeaderBoardCarePointViewHolder
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.utilities.formatCount
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import com.ixtevo.android.views.common.custom.NetworkRefresher
import com.ixtevo.android.views.common.custom.PhoneNumberUtils

class OverallLeaderBoardAdapter(private val profileID:String,
        private val boardType: Int,
                                private val itemClickListener: ItemClickListener,
                                private val retryCallback: () -> Unit) : LeaderBoardAdapter() {


    /**
     * Starts at -1, which means no footer. The values 0 and -1 hide the footer; any other value,
     * including null, shows it.
     */
    private var networkState: Int? = null

    init {
        networkState = -1
    }

    override fun getItemCount(): Int {
        // The footer sits after all page items; 20 loaded items plus a footer gives 21.
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }


    // 1: ranked profile, 2: loading footer, 3: header, 4: empty state
    override fun getItemViewType(position: Int): Int{
        // The footer is tested first because its position lies past the paged list, where getItem
        // has no entry. Header and empty state are recognised only at position 0, so any later
        // item is bound as a ranked row.
        return if (hasFooter() && position == itemCount - 1) {
            2
        }else{ if (position == 0 && getItem(position)?.viewType == 3){
            3
            }else{
            if (position == 0 && getItem(position)?.viewType == 4){
                4
        }else{
            1}}
        }
    }

    override fun onBindViewHolder(holder: BaseTypeViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                holder as LeaderBoardCarePointViewHolder
                val profileStats = getItem(position)!!
                // Board type 1 shows the score with the care points icon and clears any tint.
                // Other types convert steps to calories through StepsHelper with a fixed 175.0f
                // argument and tint the icon with MULTIPLY.
                if (boardType == 1) {
                    holder.itemView.findViewById<TextView>(R.id.textViewCareCount)
                            .text = formatCount(profileStats.score)
                    holder.itemView.findViewById<ImageView>(R.id.imageViewStatType)
                            .setImageResource(R.drawable.carepoints_for_text)
                    holder.itemView.findViewById<ImageView>(R.id.imageViewStatType).clearColorFilter()
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textViewCareCount)
                            .text = formatCount(StepsHelper.stepsToCalories(profileStats.steps, 175.0f))
                    holder.itemView.findViewById<ImageView>(R.id.imageViewStatType)
                            .setImageResource(R.drawable.calory_icon)
                    holder.itemView.findViewById<ImageView>(R.id.imageViewStatType)
                            .setColorFilter(ResourcesCompat.getColor(holder.getContext3().resources,
                                    R.color.activities_primary, null), PorterDuff.Mode.MULTIPLY)
                }
                val name = profileStats.name
                // A blank name is not shown; it is only logged together with the profile id.
                if (!name.isNullOrBlank()) {
                    holder.itemView.findViewById<CustomRobotoTextView>(R.id.textViewName).text = profileStats.name
                } else {
                    BaseFragmentDagger_MembersInjector.log("LeaderBoard",
                            "profileStat name null, id -${profileStats.profileID}")
                }
                holder.itemView.findViewById<TextView>(R.id.textViewPosition)
                        .text = holder.getContext3().getString(R.string.serial_no, profileStats.rank)
                holder.itemView.findViewById<TextView>(R.id.textViewTrophyCount)
                        .text = holder.getContext3().getString(R.string.number_format, profileStats.totalTrophy)
                holder.itemView.findViewById<TextView>(R.id.textViewBadgeCount)
                        .text = holder.getContext3().getString(R.string.number_format, profileStats.totalBadge)
                val profileImageView = holder.itemView.findViewById<GlideRoundImageView>(R.id.profileImageView)
                BaseFragmentDagger_MembersInjector.loadProfileImage(profileImageView, profileStats)
                // The emoji is stored on the item, so the conversion from countryCode runs only
                // once per item object.
                if (UtilCommon.isNullOrBlank(profileStats.countryEmoji)) {
                    profileStats.countryEmoji = PhoneNumberUtils.countryCodeToEmoji(profileStats.countryCode)
                }
                holder.itemView.findViewById<TextView>(R.id.textViewCountry).text = profileStats.countryEmoji
                // Highlight the current user's own row
                holder.itemView.findViewById<View>(R.id.leftShade).visibility =
                        if (profileID != profileStats.profileID) View.GONE else View.VISIBLE
            }

            2 -> {
                holder as LoadingViewHolder
                // State 0 and -1 hide the loader, 4 shows it, and 1 to 3 switch to the refresher's
                // content; any other value leaves the refresher unchanged.
                when (networkState) {
                    0 -> {
                        holder.itemView.findViewById<NetworkRefresher>(R.id.networkRefresher)
                                .hideLoading()
                    }

                    4 -> {
                        holder.itemView.findViewById<NetworkRefresher>(R.id.networkRefresher)
                                .showLoading()
                    }

                    3, 2, 1 -> {
                        holder.itemView.findViewById<NetworkRefresher>(R.id.networkRefresher)
                                .showContent()
                    }

                    -1 -> {
                        holder.itemView.findViewById<NetworkRefresher>(R.id.networkRefresher)
                                .hideLoading()
                    }
                }
            }

            3 -> {
                holder as HeaderViewHolder
                val profileStats = getItem(position)!!
                holder.profileStats = profileStats
                val titleView = holder.itemView.findViewById<TextView>(R.id.textViewTitle)
                var titleRes = 0
                // rankType 2 gives the weekly title and 3 the monthly title.
                when (profileStats.rankType) {
                    2 -> titleRes = R.string.str_schedule_weekly
                    3 -> titleRes = R.string.str_schedule_monthly
                }
                titleView.setText(titleRes)
                // Removing before posting ensures that rebinding the same holder never queues the
                // runnable twice.
                holder.handler.removeCallbacks(holder.runnable)
                holder.handler.post(holder.runnable)
            }

            4 -> {
                // statType 2 is the steps statistic
                val message = if (getItem(position)!!.statType == 2) {
                    holder.getContext3().getString(R.string.empty_rank_fat_burn)
                } else {
                    holder.getContext3().getString(R.string.empty_rank_activity)
                }
                (holder as EmptyViewHolder).setEmptyMessage(message, R.color.prussian_blue_100)
            }
        }
    }


    /**
     * The view type comes from getItemViewType; any value other than 1 to 4 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTypeViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard_care_points, parent, false)
                val holder = LeaderBoardCarePointViewHolder(view, viewType)
                // The click listener is attached once when the holder is created, not on every
                // bind.
                holder.itemClickListener = itemClickListener
                holder
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading_with_retry, parent, false)
                // Only the footer holder receives retryCallback.
                LoadingViewHolder(view, viewType,retryCallback)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_leader_board_header, parent, false)
                HeaderViewHolder(view, viewType)
            }
            4 -> {
                val inflateBinding = EmptyViewHolder.inflateBinding(LayoutInflater.from(parent.context), parent)
                EmptyViewHolder(inflateBinding)
            }
            else -> {
                throw  IllegalArgumentException("unknown view type")
            }
        }
    }

    private fun hasFooter(): Boolean {
        return networkState != -1 && networkState != 0
    }

    fun setNetworkState(newNetworkState: Int?) {
        // The notification depends on footer presence before and after the change. From -1 to 4,
        // the footer appears and is inserted at super.getItemCount(), just after the last page
        // item. From 4 to 0, it is removed at that same index. From 4 to 1, it stays and is
        // rebound at itemCount - 1.
        val hadFooter = hasFooter()
        this.networkState = newNetworkState

        val hasFooter = hasFooter()
        if (hadFooter != hasFooter) {
            if (hadFooter) {
                // Uses the page count, which is the footer's old index, because itemCount already
                // leaves out the footer once the state has changed.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasFooter) {
            notifyItemChanged(itemCount - 1)

        }
    }
}

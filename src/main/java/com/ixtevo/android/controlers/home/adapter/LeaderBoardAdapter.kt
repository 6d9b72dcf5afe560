/*
 * Provides the shared DiffUtil callback that paged leaderboard adapters of ProfileStats build on,
 * leaving view holders and binding to subclasses. Items with viewType 3 or 4 are matched on view
 * type alone. All other items are matched on profileID for identity and on full equality for
 * contents.
 */
package com.ixtevo.android.controlers.home.adapter

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.ProfileStats

abstract class LeaderBoardAdapter  : PagedListAdapter<ProfileStats, BaseTypeViewHolder>(DIFF_CALLBACK) {



    companion object {
        val DIFF_CALLBACK = object  : DiffUtil.ItemCallback<ProfileStats>(){
            override fun areItemsTheSame(oldItem: ProfileStats, newItem: ProfileStats): Boolean {
                // A header or empty-state item counts as the same as any new item of the same view
                // type, so it is rebound in place rather than animated as a new row.
                return if (oldItem.viewType == 3 || oldItem.viewType == 4){
                    oldItem.viewType == newItem.viewType
                }else{
                oldItem.profileID == newItem.profileID}
            }

            // Contents compare the whole item, so a profile whose score or rank changed is rebound.
            override fun areContentsTheSame(oldItem: ProfileStats, newItem: ProfileStats): Boolean {

                return if (oldItem.viewType == 3 || oldItem.viewType == 4){
                    oldItem.viewType == newItem.viewType
                }else{
                    oldItem == newItem}
            }
        }

    }

}

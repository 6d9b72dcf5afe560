/*
 * Leaderboard care-point row that reports taps on its profile image to the item click listener.
 */
package com.ixtevo.android.controlers.home.adapter.learderBoardViewHolders

import android.view.View

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.views.common.custom.GlideRoundImageView

internal class LeaderBoardCarePointViewHolder(v: View, viewType: Int) : BaseTypeViewHolder(v, viewType), View.OnClickListener {

    init {
        v.findViewById<GlideRoundImageView>(R.id.profileImageView).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Only the profile image registers this listener, so the id check matches its taps. The
        // report carries position, viewType and the fixed values 101 and -1, and it is skipped
        // when no listener is set.
        if (itemClickListener != null && v.id == itemView.findViewById<GlideRoundImageView>(R.id.profileImageView).id)
            itemClickListener?.onItemClicked(v, position, viewType, 101, -1,null)
    }
}

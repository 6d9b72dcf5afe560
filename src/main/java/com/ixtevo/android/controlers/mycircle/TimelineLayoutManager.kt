/*
 * A vertical LinearLayoutManager for the timeline list. Its layout pass logs an
 * IndexOutOfBoundsException instead of throwing it, and predictive item animations are turned off.
 */
package com.ixtevo.android.controlers.mycircle

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector

class TimelineLayoutManager internal constructor(
    context: Context?, orientation: Int,
    reverseLayout: Boolean
) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (exception: IndexOutOfBoundsException) {
            BaseFragmentDagger_MembersInjector.logDebug(
                FamTimelineFragment.LOG_TAG, "Problem happened with scrolling timeline offline. Message: "
                        + exception.message
            )
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}

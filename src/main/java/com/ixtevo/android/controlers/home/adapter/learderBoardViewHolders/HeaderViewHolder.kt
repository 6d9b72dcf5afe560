/*
 * Leaderboard header holder that keeps ProfileStats and a Handler paired with a countdown runnable
 * built from itself. Its click handler does nothing.
 */
package com.ixtevo.android.controlers.home.adapter.learderBoardViewHolders

import android.os.Handler
import android.view.View

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.ProfileStats

import app.leaderboard.countdown.CountdownRunnable

internal class HeaderViewHolder(v: View, viewType: Int) : BaseTypeViewHolder(v, viewType), View.OnClickListener {

    var profileStats: ProfileStats? = null

    /**
     * Uses the constructing thread's Looper, so the holder must be built on a looper thread.
     */
    val handler = Handler()
    lateinit var runnable: Runnable

    init {
        // Assigned at construction, so this lateinit is set on every holder.
        runnable = CountdownRunnable(this)
    }

    override fun onClick(v: View) {
    }

}

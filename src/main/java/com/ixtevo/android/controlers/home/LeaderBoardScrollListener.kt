/*
 * Each scroll event of the leaderboard list submits the same LeaderBoardScrollTask to the app's
 * compute executor; the listener itself only holds the counters that the task works on.
 */
package com.ixtevo.android.controlers.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.listeners.LeaderBoardScrollTask
import com.ixtevo.android.utilities.managers.AppExecutors

/**
 * Scroll state of the leaderboard list; LeaderBoardScrollTask fills it with the positions and
 * ranks on screen.
 */
class LeaderBoardScrollListener(layoutManager: LinearLayoutManager, fragment: OverallLeaderBoardFragment) : RecyclerView.OnScrollListener() {
    var visibleCount = 0
    var totalCount = 0
    var pastVisibleItems = 0
    var previousTotal = 0
    val executor = AppExecutors.getInstance().computeExecutor
    /**
     * Built once with the layout manager and fragment; every onScrolled call submits this same
     * instance instead of a new task.
     */
    var taskCompute: Runnable = LeaderBoardScrollTask(layoutManager, this, fragment)
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        executor.execute(taskCompute)
    }
}

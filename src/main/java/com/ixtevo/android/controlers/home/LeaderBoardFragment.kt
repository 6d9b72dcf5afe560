/*
 * Shows leaderboard stats for the current profile in a tabbed pager. onCreate builds the
 * StatsAdapter from the profile id and the "data" argument. onViewCreated runs later, attaches
 * that adapter to the pager and links the tab layout to it, so the lateinit adapter is always set
 * before the view uses it.
 */
package com.ixtevo.android.controlers.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragment
import com.ixtevo.android.controlers.home.adapter.StatsAdapter
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.views.common.custom.AppCustomTabLayout

class LeaderBoardFragment : BaseFragment() {
    lateinit var adapter: StatsAdapter
    lateinit var profileID: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentProfile = GlobalCache.getInstance(context).currentProfile
        // Both !! operators throw if GlobalCache has no current profile or the profile has no id.
        profileID = currentProfile!!.profileID!!
        // This throws if the fragment was created without arguments, and the string inside may
        // still be null.
        val data =arguments!!.getString("data")
        adapter = StatsAdapter(context!!, profileID, data, fragmentManager!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragmentleaderboard,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener { activity?.onBackPressed() }

        requireView().findViewById<ViewPager>(R.id.leaderboardViewPager).adapter = adapter
        // The tab layout is linked to the same pager only after the pager has been given its
        // adapter.
        requireView().findViewById<AppCustomTabLayout>(R.id.tabLayoutLeaderBoard).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.leaderboardViewPager))

    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}

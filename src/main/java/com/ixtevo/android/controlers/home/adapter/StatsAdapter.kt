/*
 * Supplies a two-page pager of leaderboards for one profile. Each page is an
 * OverallLeaderBoardFragment built from the same profileID and filter, differing only in the
 * numeric type passed in. Page titles come from string resources.
 */
package com.ixtevo.android.controlers.home.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.OverallLeaderBoardFragment

class StatsAdapter(private val context: Context, private val profileID: String, private val filter: String?, fm: FragmentManager):FragmentStatePagerAdapter(fm){
    override fun getPageTitle(position: Int): CharSequence?
    {
        when(position)
        {
            0-> return context.getString(R.string.overall)
            1-> return context.getString(R.string.fat_burn)
            else ->{
                return ""
            }
        }
    }
    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        when(position)
        {
            0 ->
            {
                // Page 0 asks for type 1 and page 1 for type 2, matching the order of titles in
                // getPageTitle.
                return OverallLeaderBoardFragment.newInstance(profileID, 1, filter)
            }
            1 ->
                return OverallLeaderBoardFragment.newInstance(profileID, 2, filter)
            else ->{
                // Positions past 1 throw here, while getPageTitle returns an empty title for them.
                throw IllegalArgumentException("no item found for "+position)
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }
}

/*
 * Serves a caller-supplied list of fragments to a view pager as its pages, one page per entry and
 * in list order. A position outside the list throws.
 */
package com.ixtevo.android.controlers.home.profileaccount

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class Adapter(fm: FragmentManager, val fragments: ArrayList<Fragment>) :
        FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}

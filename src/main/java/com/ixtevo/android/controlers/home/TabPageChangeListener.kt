/*
 * On each page selection, tells every page in the adapter whether it was chosen, removes any
 * first-time-use hint and reapplies the activity's theme colours.
 */
package com.ixtevo.android.controlers.home

import androidx.viewpager.widget.ViewPager
import com.ixtevo.android.views.home.custom.TabPage

class TabPageChangeListener(private val activity: MainActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Each index is fetched with getItem. The selected page gets
        // onPageSelectionChanged(false), and every other page gets onPageVisibilityChanged(false).
        for (i in 0 until activity.pagerAdapter.count) {
            val tabPage = activity.pagerAdapter.getItem(i) as TabPage
            if (i == position) {
                if (activity.ftuManager != null) activity.ftuManager!!.removeFtu()
                tabPage.onPageSelectionChanged(false)
            } else {
                tabPage.onPageVisibilityChanged(false)
            }
        }
        // Theme colours are reapplied only after all pages have been updated.
        activity.applyThemeColors()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}

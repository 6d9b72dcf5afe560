/*
 * Copies each selected tab's position into the activity's selectedTab, where 0 is the feed and 1
 * the web page, which gates the activity's feed callbacks.
 */
package com.ixtevo.android.controlers.home

import com.google.android.material.tabs.TabLayout

class PublicCircleTabSelectedListener
constructor(private val activity: PublicCircleActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
        //nothing to do
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        this.activity.selectedTab = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        //nothing to do
    }
}

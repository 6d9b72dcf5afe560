/*
 * Connects ViewPager page selection to TabCustom: on each selected page it tells every registered
 * tab whether it is the chosen one, then logs an analytics event for two specific positions.
 * Scroll callbacks are ignored.
 */
package com.ixtevo.android.views.home.custom

import androidx.viewpager.widget.ViewPager

import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile

class TabCustomPageChangeListener(private val tabCustom: TabCustom) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // do nothing
    }


    override fun onPageSelected(position: Int) {
        // Returns before any logging if setTabData has not yet built any tabs.
        val selectionListeners = tabCustom.selectionListeners ?: return
        for (i in selectionListeners.indices) {
            // Pairs listener i with child i; selecting position 2 passes true only to the third
            // tab and false to all the others.
            selectionListeners[i].onSelectionChanged(
                tabCustom.getChildAt(i),
                i == position
            )
        }

        //track happiness & reward tab views
       val currentProfile: Profile? = GlobalCache.getInstance(tabCustom.context).currentProfile
        // Logs with an empty profile id when there is no current profile.
        val profileId : String = if(currentProfile!=null) currentProfile.profileID!! else ""

        // Only positions 1 and 3 produce log events; every other page logs nothing.
        if(position==1)
        {   LoggerService.enqueueLog(tabCustom.context, CircleLog.createEvent(profileId,
            "HAPPINESS_VIEWED"))
        }
        else if(position==3)
        {
                LoggerService.enqueueLog(tabCustom.context, CircleLog.createEvent(profileId,
                    "REWARD_TAB_VIEWED"))
        }

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}

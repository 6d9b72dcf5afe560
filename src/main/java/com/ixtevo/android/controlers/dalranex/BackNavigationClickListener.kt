/*
 * Routes the toolbar's back arrow click to the ranking activity's onBackPressed.
 */
package com.ixtevo.android.controlers.dalranex

import android.view.View

class BackNavigationClickListener(private val activity: ActivityRankingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }

}

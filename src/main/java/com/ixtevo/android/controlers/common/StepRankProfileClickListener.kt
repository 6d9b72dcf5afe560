/*
 * Opens the clicked profile through FeedHelper.openProfile with the clicked view's context; a null
 * or blank famId is ignored, so the click does nothing.
 */
package com.ixtevo.android.controlers.common

import android.view.View
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.home.custom.ProfileClickListener

class StepRankProfileClickListener : ProfileClickListener {

    override fun onProfileClick(clickedView: View, famId: String) {
        if (!UtilCommon.isNullOrBlank(famId)) {
            FeedHelper.openProfile(clickedView.context, famId, null)
        }
    }
}

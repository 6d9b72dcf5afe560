/*
 * Starts sharing on a share-button tap by building fresh SharableData from the loaded feed. The
 * dialog opens at once if storage write permission is held. Otherwise permission is requested with
 * code 1069, and onRequestPermissionsResult opens the dialog afterwards. A share log event is
 * queued on every tap, whether or not the dialog opens.
 */
package com.ixtevo.android.controlers.dalranex

import android.Manifest
import android.view.View

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.share.SharableData
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.ActivityRankShare
import com.ixtevo.android.utilities.managers.PermissionManagerActivity
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class ShareButtonTapListener(private val activity: ActivityRankingActivity) : SingleTapClickListener() {
    override fun onTap(view: View) {
        // Throws if tapped before RankFeedResponseListener has set profileFeed.
        activity.sharableData = SharableData(activity.profileFeed!!, ActivityRankShare, 0, null, null)
        if (PermissionManagerActivity.hasPermission(
                        activity.permissionManager.activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
        ) {
            activity.showShareDialog()
        } else {
            activity.permissionManager.requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    activity.getString(R.string.perm_for_write_access),
                    1069
            )
        }
        LoggerService.enqueueLog(
                activity,
                CircleLog.createEvent(activity.profileId, "SHARED_ACTIVITY_RANKING")
        )
    }

}

/*
 * Receives the chosen share target: the echoed request code, an action code and an optional group.
 */
package com.ixtevo.android.controlers.common.share

import com.ixtevo.android.models.common.AppSharingInfo

interface ShareListener {
    fun onShareTargetSelected(requestCode: Int, shareActionType: Int, sharableGroup: AppSharingInfo?)
}

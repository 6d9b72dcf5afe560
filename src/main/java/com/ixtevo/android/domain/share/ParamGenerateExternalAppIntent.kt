/*
 * Input for GenerateExternalAppIntent: the profile for the short link, the chosen target, and the
 * image to send.
 */
package com.ixtevo.android.domain.share

import com.ixtevo.android.controlers.common.share.SharableData
import com.ixtevo.android.models.common.AppSharingInfo
import com.ixtevo.android.models.common.Profile

data class ParamGenerateExternalAppIntent(
    val profile: Profile,
    val appSharingInfo: AppSharingInfo,
    val sharableData: SharableData
)

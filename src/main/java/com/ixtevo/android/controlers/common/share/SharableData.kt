/*
 * Bundles a feed to share and its share type with a mutable action code, an optional recipient
 * profile and an optional image URI.
 */
package com.ixtevo.android.controlers.common.share

import android.net.Uri

import com.ixtevo.android.models.common.ShareType
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamProfile

data class SharableData(
    val sharingData: ProfileFeed,
    val sharingType: ShareType,
    var shareActionType: Int,
    var shareWith: FamProfile?,
    var imageUri: Uri?
)

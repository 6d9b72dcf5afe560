/*
 * Sharing info for an external app that pairs its name and icon with its ResolveInfo.
 */
package com.ixtevo.android.models.common

import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable

data class ExternalAppSharingInfo(val name: String, val icon: Drawable, val resolveInfo: ResolveInfo) : AppSharingInfo()

/*
 * AppSharingInfo variant wrapping a single FamProfile; its equality follows that profile's equals.
 */
package com.ixtevo.android.models.common

import com.ixtevo.android.models.mycircle.FamProfile

data class CCGroupSharingInfo(val famProfile: FamProfile) : AppSharingInfo()

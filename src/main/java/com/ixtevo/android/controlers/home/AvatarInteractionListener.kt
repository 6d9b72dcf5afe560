/*
 * Callback that hands a listener the selected avatar's profile, possibly null.
 */
package com.ixtevo.android.controlers.home

import com.ixtevo.android.models.common.Profile

interface AvatarInteractionListener {
    fun onAvatarSelected(profile: Profile?)
}

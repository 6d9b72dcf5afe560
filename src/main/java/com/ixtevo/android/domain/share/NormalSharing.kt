/*
 * Sharing request whose list includes the profile's joined public groups.
 */
package com.ixtevo.android.domain.share

import android.content.Intent

class NormalSharing(
    profileID: String,
    intent: Intent
) : ParamSharingList(profileID, intent)

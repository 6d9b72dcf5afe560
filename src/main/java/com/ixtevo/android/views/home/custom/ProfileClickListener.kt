/*
 * Callback for a profile tap, passing the tapped view and that profile's id.
 */
package com.ixtevo.android.views.home.custom

import android.view.View

interface ProfileClickListener {
    fun onProfileClick(view: View, profileId: String)
}

package com.ixtevo.android.controlers.common

import android.view.View

/**
 * The toolbar's up arrow: leaves the photo screen as the back key does.
 */
class ProfileImageBackClickListener(private val activity: ProfileImageActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}

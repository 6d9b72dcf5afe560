package com.ixtevo.android.controlers.common

import android.app.Activity
import android.view.View

/**
 * The change button: reports RESULT_OK to the opener and closes the photo screen.
 */
class ProfileImageDoneClickListener(private val activity: ProfileImageActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}

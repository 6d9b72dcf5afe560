/*
 * On a Volley error, runs the base error handling first, then sets the sound viewer's tag to false
 * and hides the progress bar passed in.
 */
package com.ixtevo.android.controlers.common

import android.view.View
import android.widget.ProgressBar
import com.android.volley.VolleyError
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener
import com.ixtevo.android.views.common.custom.SoundViewer

class StatusSoundErrorListener(private val soundViewer: SoundViewer, private val progressBar: ProgressBar) : CustomVolleyErrorListener() {

    override fun onErrorResponse(error: VolleyError) {
        super.onErrorResponse(error)
        soundViewer.tag = false
        progressBar.visibility = View.GONE
    }
}

/*
 * Dialog that, when created, finds the gifIv view, rewinds its GifDrawable to the first frame, and
 * posts a GifStopRunnable for itself on a Handler to run 3000 ms later. The no-argument Handler
 * uses the looper of the thread running onCreate.
 */
package com.ixtevo.android.controlers.home.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import app.feelings.dialog.GifStopRunnable
import com.ixtevo.android.R
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * Loading dialog that auto dismisses in 3 secs.
 */
class AutoHideLoadingDialog(context: Context) : Dialog(context) {

    var gifView: GifImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        gifView = findViewById(R.id.gifIv)
        val gifFromResource = gifView!!.drawable as GifDrawable
        gifFromResource.seekTo(0)

        Handler().postDelayed(GifStopRunnable(this), 3000)
    }
}

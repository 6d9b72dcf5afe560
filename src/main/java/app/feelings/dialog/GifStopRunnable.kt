/*
 * Stops the dialog's GIF animation and then dismisses the dialog if it is still showing.
 */
package app.feelings.dialog

import com.ixtevo.android.controlers.home.dialog.AutoHideLoadingDialog
import pl.droidsonroids.gif.GifDrawable

class GifStopRunnable(
    private val dialog: AutoHideLoadingDialog
) : Runnable {
    override fun run() {
        // Throws if gifView is null or if its drawable is not a GifDrawable.
        val drawable = dialog.gifView!!.drawable as GifDrawable
        drawable.stop()
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}

/*
 * Stops the GIF drawable as soon as the library reports a completed loop, so it plays one loop.
 */
package app.home.listeners

import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable

class GifAnimationStopListener(private val drawable: GifDrawable) : AnimationListener {
    override fun onAnimationCompleted(loopNumber: Int) {
        drawable.stop()
    }
}

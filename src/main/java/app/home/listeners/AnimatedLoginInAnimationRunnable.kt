/*
 * Plays the login screen's entry animation on the gif image view. It fades the view in while
 * lifting it, drops it past its starting point, then nudges it back up. All four animations sit in
 * one AnimationSet with a shared accelerate-decelerate interpolator. The set's callbacks go to
 * AnimatedLoginActivity.GifStartAnimationListener.
 */
package app.home.listeners

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import com.ixtevo.android.controlers.home.AnimatedLoginActivity
import com.ixtevo.android.utilities.UtilCommon

internal class AnimatedLoginInAnimationRunnable(private val activity: AnimatedLoginActivity) : Runnable {
    public override fun run() {
        // stop current animations
        activity.binding.gifIv.clearAnimation()

        // set up animations
        val aSet: AnimationSet = AnimationSet(true)
        // Passing true to AnimationSet makes this one interpolator apply to every child animation.
        aSet.interpolator = AccelerateDecelerateInterpolator()


        // options
        val cassette: Float = UtilCommon.toPixels(activity, 48f).toFloat()

        // The translations add up to zero: up by cassette, down by cassette plus tapeWidth, then
        // up by tapeWidth. So the view ends where it started after 750 + 300 + 150 = 1200 ms.
        val tapeWidth: Float = UtilCommon.toPixels(activity, 12f).toFloat()

        // create animations
        val alpha: AlphaAnimation = AlphaAnimation(0f, 1f)
        alpha.duration = 750
        val moveUp: TranslateAnimation = TranslateAnimation(
            0f, 0f,
            0f, -cassette
        )
        moveUp.duration = 750
        val moveDown: TranslateAnimation = TranslateAnimation(
            0f, 0f,
            0f, cassette + tapeWidth
        )
        moveDown.duration = 300
        // The drop begins only when the fade and lift end at 750 ms.
        moveDown.startOffset = 750
        val returnUp: TranslateAnimation = TranslateAnimation(
            0f, 0f,
            0f, -tapeWidth
        )
        returnUp.duration = 150
        // The return starts at 1050 ms, when the drop finishes.
        returnUp.startOffset = 750 + 300

        // assemble
        aSet.addAnimation(alpha)
        aSet.addAnimation(moveUp)
        aSet.addAnimation(moveDown)
        aSet.addAnimation(returnUp)
        aSet.setAnimationListener(AnimatedLoginActivity.GifStartAnimationListener(activity))

        // start
        activity.binding.gifIv.startAnimation(aSet)
    }
}

/*
 * Copies each animated float onto the star image's alpha, and cancels the animation as soon as the
 * fragment's binding is null, so nothing keeps driving a released view.
 */
package app.feed.callbacks

import android.animation.ValueAnimator
import com.ixtevo.android.controlers.common.BadgeDetailsFragment

class BadgeAlphaListener(private val fragment: BadgeDetailsFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        fragment.binding?.imgStars?.alpha = alpha
        if (fragment.binding == null) {
            animation.cancel()
        }
    }
}

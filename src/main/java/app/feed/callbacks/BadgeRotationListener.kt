/*
 * Applies each animated float as the background image's rotation in degrees. When the binding is
 * null it cancels the animator passed to the constructor, not the animation reporting the update.
 */
package app.feed.callbacks

import android.animation.ValueAnimator
import com.ixtevo.android.controlers.common.BadgeDetailsFragment

class BadgeRotationListener(private val fragment: BadgeDetailsFragment, private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val degreeZ = animation.animatedValue as Float
        fragment.binding?.backgroundImage?.rotation = degreeZ
        if (fragment.binding == null) {
            animator.cancel()
        }
    }
}

/*
 * Moves two background images together each frame. The animated fraction times the first image's
 * height is its offset, and the second image stays one height above. With fraction 0.5 and height
 * 400 they sit at 200 and -200.
 */
package app.mycircle.listeners

import android.animation.ValueAnimator
import com.ixtevo.android.controlers.mycircle.ProfileDetailsActivity

class ProfileHeaderAnimationListener(private val activity: ProfileDetailsActivity) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val length = animation.animatedValue as Float
        val translationY = length * activity.backgroundImage!!.height
        activity.backgroundImage!!.translationY = translationY
        activity.backgroundImage2!!.translationY = translationY - activity.backgroundImage!!.height
    }
}

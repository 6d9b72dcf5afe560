/*
 * Handles the continue tap on the earn-coin intro. Once the intro has been shown, the tap goes
 * back. Otherwise it slides the earn-point item out to the left. The slide-in animation is handed
 * to NextEarnPointAnimationListener, and ContinueButtonAnimationListener is attached to the
 * slide-in.
 */
package app.home.listeners

import android.view.View
import android.view.animation.TranslateAnimation
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.EarnCoinIntroOneFragment
import com.ixtevo.android.controlers.home.ContinueButtonAnimationListener
import com.ixtevo.android.controlers.home.NextEarnPointAnimationListener

class EarnCoinNextClickListener(private val fragment: EarnCoinIntroOneFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.earnCoinIntroShown) {
            fragment.activity?.onBackPressed()
        } else {
            // The fragment's animating flag is set before anything starts, so later taps are
            // ignored. Nothing here clears it.
            if (!fragment.animating) {
                fragment.animating = true
                val viewWidth = fragment.view!!.findViewById<View>(R.id.itemEarnPoint_1)!!.width.toFloat()
                // With a width of 360 px, the first animation moves the item from 0 to -360, fully
                // off to the left. The second brings it from +360 back to 0, each over 300 ms.
                val animationOne = TranslateAnimation(0f, -viewWidth, 0f, 0f)
                val animationTwo = TranslateAnimation(viewWidth, 0f, 0f, 0f)
                animationOne.duration = 300
                animationTwo.duration = 300

                animationOne.setAnimationListener(NextEarnPointAnimationListener(fragment, animationTwo))
                animationTwo.setAnimationListener(ContinueButtonAnimationListener(fragment))
                fragment.view!!.findViewById<View>(R.id.itemEarnPoint_1)!!.startAnimation(animationOne)
            }
        }
    }

}

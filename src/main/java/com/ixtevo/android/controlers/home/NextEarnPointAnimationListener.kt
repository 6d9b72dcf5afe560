/*
 * Animation listener that, when one earn-point animation ends, hides the first earn-point item,
 * shows the second one and starts on it the TranslateAnimation passed to the constructor.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.ixtevo.android.R

class NextEarnPointAnimationListener(
    private val fragment: EarnCoinIntroOneFragment,
    private val animation: TranslateAnimation
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // Every lookup uses !!, so it throws if the fragment has no view or the item is missing
        // from the layout.
        fragment.view?.findViewById<View>(R.id.itemEarnPoint_1)!!.visibility = View.GONE
        fragment.view?.findViewById<View>(R.id.itemEarnPoint_2)!!.visibility = View.VISIBLE
        // this.animation is the TranslateAnimation from the constructor, not the animation that
        // just ended.
        fragment.view?.findViewById<View>(R.id.itemEarnPoint_2)!!.startAnimation(this.animation)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

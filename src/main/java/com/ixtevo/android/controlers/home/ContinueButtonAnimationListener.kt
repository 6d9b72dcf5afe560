/*
 * Animation listener that, when the animation ends, relabels the fragment's continue button and
 * marks the fragment as not animating and its intro as shown.
 */
package com.ixtevo.android.controlers.home

import android.view.animation.Animation
import com.ixtevo.android.R
import com.ixtevo.android.views.common.custom.CustomRobotoButton

class ContinueButtonAnimationListener(private val fragment: EarnCoinIntroOneFragment) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        // If the fragment has no view, the label change is skipped, but both flags are still set.
        fragment.view?.findViewById<CustomRobotoButton>(R.id.continueButton)?.setText(R.string.lets_start)
        fragment.animating = false
        fragment.earnCoinIntroShown = true
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}

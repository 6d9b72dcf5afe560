/*
 * Makes the fragment's option container visible as soon as the animation starts, so it shows
 * during the animation; binding must be non-null by then, and the end and repeat callbacks do
 * nothing.
 */
package com.ixtevo.android.controlers.common

import android.view.View
import android.view.animation.Animation

class OptionLayoutAnimationListener(private val feedFragment: FeedDetailsFragment) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        feedFragment.binding!!.optionContainer.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}

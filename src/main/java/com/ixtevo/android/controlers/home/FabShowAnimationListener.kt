/*
 * Ties the feed options view to an animation and acts only when the animation starts; end and
 * repeat do nothing.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import android.view.animation.Animation

//Makes the FAB visible when its show animation starts
class FabShowAnimationListener(private val activity: MainActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        // Setting visibility at the start, not the end, lets the show animation play on a view
        // that is already visible.
        activity.binding.feedOptions.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}

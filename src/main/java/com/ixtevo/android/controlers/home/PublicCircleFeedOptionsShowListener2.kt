/*
 * Behaves the same as PublicCircleFeedOptionsShowListener: when an animation starts, it sets the
 * feed options panel to visible through the activity's binding, and its other callbacks do
 * nothing.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import android.view.animation.Animation

class PublicCircleFeedOptionsShowListener2
constructor(private val activity: PublicCircleActivity) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        this.activity.binding!!.feedOptionsBinding.groupFeedOptions.visibility =
            View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        // nothing to do
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // nothing to do
    }
}

/*
 * An animation listener that makes the activity's feed options panel visible as soon as an
 * animation starts, so the panel is on screen for the whole animation; its end and repeat
 * callbacks do nothing.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import android.view.animation.Animation

class PublicCircleFeedOptionsShowListener
constructor(private val activity: PublicCircleActivity) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        this.activity.binding!!.feedOptionsBinding.groupFeedOptions.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        //nothing to do
    }

    override fun onAnimationRepeat(animation: Animation?) {
        //nothing to do
    }
}

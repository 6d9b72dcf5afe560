/*
 * Shows the feed options panel when its slide-in animation starts, so it is visible while moving;
 * hideFeedOptionLayout makes it invisible only after sliding out.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import com.ixtevo.android.R

class OptionsShowAnimationListener(private val activity: FeedSearchActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        (activity.findViewById<View>(R.id.feedOptions) as LinearLayout).visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}

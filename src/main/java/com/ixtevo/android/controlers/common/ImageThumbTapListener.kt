/*
 * Handles a single tap on a feed thumbnail by passing the fragment and the tapped NetworkImageView
 * to FeedDetailsFragment.openUrlImage.
 */
package com.ixtevo.android.controlers.common

import android.view.View
import com.android.volley.toolbox.NetworkImageView
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class ImageThumbTapListener(private val feedFragment: FeedDetailsFragment, private val thumbView: NetworkImageView) : SingleTapClickListener() {

    override fun onTap(view: View) {
        FeedDetailsFragment.openUrlImage(feedFragment, thumbView)
    }
}

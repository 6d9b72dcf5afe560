/*
 * Handles a single tap on a link by opening it through
 * BaseFragmentDagger_MembersInjector.openYoutubeOrWeb with the fragment's activity and the tapped
 * view.
 */
package com.ixtevo.android.controlers.common

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class LinkTapListenerOne(private val feedFragment: FeedDetailsFragment) : SingleTapClickListener() {

    override fun onTap(view: View) {
        // linkUrl is read when the tap happens, not when the listener is built.
        BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(feedFragment.activity, view, feedFragment.linkUrl)
    }
}

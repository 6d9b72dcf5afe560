/*
 * On a Volley error, logs a warning under FeedDetailsFragment.TAG, binds an empty
 * FeelingsCollection with false, turns off the comments layout's loading mode and hides the
 * fragment's loading indicator.
 */
package com.ixtevo.android.controlers.common

import com.android.volley.VolleyError
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener

class TimelineFeelingsErrorListener(
        private val feedFragment: FeedDetailsFragment) : CustomVolleyErrorListener() {

    override fun onErrorResponse(error: VolleyError) {
        super.onErrorResponse(error)
        BaseFragmentDagger_MembersInjector.logWarnException(FeedDetailsFragment.TAG, error)
        feedFragment.bindFeelingsCollection(FeelingsCollection(), false)
        // commentsLayout must be non-null when the error arrives, or the non-null assertion
        // throws.
        feedFragment.commentsLayout!!.setLoadingMode(false)
        feedFragment.hideLoading()
    }

}

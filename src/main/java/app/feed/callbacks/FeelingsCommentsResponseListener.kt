/*
 * Handles the server's string reply when a feed item's feelings comments are loaded. A successful
 * parse binds the first collection to the fragment and then notifies any comment listener. A
 * failed parse logs the message and takes the comments layout out of loading mode. In both cases
 * the fragment's loading indicator is hidden afterwards.
 */
package app.feed.callbacks

import com.android.volley.Response
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.FeedDetailsFragment
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.models.home.FeelingsCommentsList

class FeelingsCommentsResponseListener(private val fragment: FeedDetailsFragment) : Response.Listener<String> {
    override fun onResponse(response: String?) {
        BaseFragmentDagger_MembersInjector.logDebug(FeedDetailsFragment.TAG, "new @ $response")
        val comments = FeelingsCommentsList.getFeelingCommentList(response)
        if (comments.isSuccess) {
            // Only the first collection in a successful reply is used, so success is expected to
            // carry at least one.
            val collection: FeelingsCollection = comments.listOfFeelingsComments[0]
            fragment.bindFeelingsCollection(collection, false)
            val feelingsCommentListener = fragment.feelingsCommentListener
            // The listener receives the fragment's feelingsCollection field, read after binding,
            // not the local collection.
            if (feelingsCommentListener != null) feelingsCommentListener.onFeelingsCommentClick(fragment.feelingsCollection)
        } else {
            BaseFragmentDagger_MembersInjector.logWarn(FeedDetailsFragment.TAG, "new @ ${comments.message}")
            fragment.commentsLayout!!.setLoadingMode(false)
        }
        fragment.hideLoading()
    }
}

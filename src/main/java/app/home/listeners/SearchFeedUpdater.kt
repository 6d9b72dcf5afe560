/*
 * A Runnable that asks the search feed adapter to remove the comment matching sourceID and
 * feelings. The adapter must exist when it runs.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.models.home.Feelings

internal class SearchFeedUpdater(
    private val fragment: FragmentSearchFeed,
    private val sourceID: String,
    private val feelings: Feelings
) : Runnable {

    override fun run() {
        fragment.feedAdapter!!.removeCommentByLogId(sourceID, feelings)
    }
}

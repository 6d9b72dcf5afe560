/*
 * Removes the comment matching sourceId and feelings from the live feed adapter, which must
 * already be set.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.home.Feelings

class LiveFeedRefreshTask(val fragment: FragmentLiveFeed, val sourceId: String, val feelings: Feelings) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.removeCommentByLogId(sourceId, feelings)
    }
}

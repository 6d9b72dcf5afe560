/*
 * Runnable that, when run, asks the fragment's feed adapter to remove the comment for logId with
 * the given Feelings; feedAdapter must be non-null.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.models.home.Feelings

class FeelingsUpdateTask(
    private val fragment: PublicCircleFeedFragment,
    private val logId: String,
    private val feelings: Feelings
) : Runnable {

    override fun run() {
        fragment.feedAdapter!!.removeCommentByLogId(logId, feelings)
    }
}

/*
 * Opens the status-share activity prefilled from the search feed's current challenge, passing its
 * reference, hashtag, name, owner and a feed id to hide. The click does nothing while
 * challengeInfo is null.
 */
package app.home.listeners

import android.content.Intent
import android.view.View
import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.controlers.home.StatusShareActivityNew

class ChallengeShareClickListener(
    private val fragment: FragmentSearchFeed
) : View.OnClickListener {
    override fun onClick(v: View): Unit = with(fragment) {
        challengeInfo?.let {
            val context = fragment.context!!
            val intent = Intent(context, StatusShareActivityNew::class.java)
            intent.putExtra("ReferenceID", it.referenceID)
            intent.putExtra("ChallengeHashTag", it.challengeHashTag)
            intent.putExtra("ChallengeName", it.challengeName)
            // The owner is wrapped in a one-element ArrayList, so the receiving activity gets
            // "ExtraSharedWith" as a list extra.
            intent.putExtra(
                "ExtraSharedWith",
                arrayListOf(it.challengeOwner)
            )
            intent.putExtra("FeedIDNeedsToHide", it.referenceFeedID)
            context.startActivity(intent)
        }
    }
}

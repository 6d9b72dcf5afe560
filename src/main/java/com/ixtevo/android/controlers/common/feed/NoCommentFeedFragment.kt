/*
 * Hosts a feed item view and handles its click callbacks. The FeedDetailViewModel is taken from
 * the activity scope, so currentFeed is shared with other users of that activity's model, and the
 * observer registered here does nothing. onFeedActionClicked reads currentFeed for two action IDs.
 * ID 10 reports a promotional view and may open a demo video, and ID 128 lists the other profiles
 * the feed is shared with.
 */
package com.ixtevo.android.controlers.common.feed

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedBaseViewHolder
import com.ixtevo.android.controlers.home.dialog.SelectedFamsDialog
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.viewmodels.FeedDetailViewModel
import javax.inject.Inject

class NoCommentFeedFragment : BaseFragmentDagger(), FeedViewerAdapter.FeedItemClickListener {
	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	lateinit var viewModel: FeedDetailViewModel
	/**
	 * Computed once from the host activity, on first access.
	 */
	val displaySize: Point by lazy { ViewUtilities.getDisplaySize(activity) }
	/**
	 * 56 dp converted to pixels for the current display density, on first access.
	 */
	val bottomMargin: Int by lazy { UtilCommon.dpToPx(context, 56.0f) }
	var feedViewHolder: FeedBaseViewHolder? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_no_comment_feed, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Scoped to the activity rather than the fragment, so this instance and its currentFeed
		// are the same as those seen by the activity's other users of this model.
		viewModel = ViewModelProvider(activity!!, viewModelFactory).get(FeedDetailViewModel::class.java)
		viewModel.currentFeed.observe(this, Observer { })
	}

	companion object {
		const val NO_ACTION = 0
	}

	override fun onFeedActionClicked(view: View?, pos: Int, subPos: Int, actionID: Int, type: Int, data: Any?) {
		when (actionID) {
			// promotional content: report the view and open the demo video
			10 -> {
				val feed = viewModel.currentFeed.value
				// Guards the TopAction index. For example, with 3 contents TopAction must be 0 to
				// 2, and a TopAction of 3 returns before anything is reported.
				if (feed == null || feed.feedContents == null || feed.feedContents.size <= feed.TopAction)
					return

				// The report is sent before the action check, so it goes out for any top content,
				// not only for the demo video.
				viewModel.sendPromotionalInfo(7)

				val content = feed.feedContents[feed.TopAction]
				if (content.Action.ActionID == "ACTION_VIEW_IXTEVO_DEMO_VIDEO") {
					// Only the demo-video action opens a link, using its DescriptionUrl together
					// with the clicked view.
					BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(activity, view, content.Action.DescriptionUrl)
				}
			}
			// show the other profiles the feed is shared with
			128 -> {
				// Assumes currentFeed is set; a null value throws here.
				val mObj = viewModel.currentFeed.value!!

				if (!UtilCommon.isNullOrBlank(mObj.shareWith)) {

					// shareWith is split into a list of profile IDs. For example, "a,b,c" viewed
					// by profile b leaves a and c to show.
					var ary = UtilCommon.splitCsvToList(mObj.shareWith)
					// The emptiness check runs before the current profile is removed, so a list
					// holding only the current profile still opens the dialog with an empty list.
					if (ary.isNotEmpty()) {

						val curProfile = GlobalCache.getInstance(context).currentProfile!!
						if (ary.contains(curProfile.profileID))
							ary.remove(curProfile.profileID)

						val dialogSelectedFams = SelectedFamsDialog()
						// The dialog gets the current profile's ID separately from the remaining
						// IDs.
						dialogSelectedFams.setSelectedFams(GlobalCache.getInstance(context).currentProfile!!.profileID, ary)
						dialogSelectedFams.show(fragmentManager!!, null)
					}
				}
			}
			else -> {
			}
		}
	}

	override fun onFeedRemoved(feed: ProfileFeed) {
		TODO("not implemented")
	}

	override fun onFeelingsClicked(view: View?, feelings: Feelings) {
		TODO("not implemented")
	}

	override fun onScoreSelected(view: View?, score: Float, sourceID: String, feelingsPossible: ArrayList<Int>) {
		TODO("not implemented")
	}

	override fun onCommentClicked(view: View, sourceID: String) {
		TODO("not implemented")
	}
}

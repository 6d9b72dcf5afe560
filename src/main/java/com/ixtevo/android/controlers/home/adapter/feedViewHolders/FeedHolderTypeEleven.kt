/*
 * Binds a feed tile that pairs a source avatar, a subtitle and a badge with a container for
 * comments and feelings. bindFeed looks up the source fam in the fam list and fills the views from
 * the FeedContents entry at TopAction. It then refreshes the comments layout and hands it the
 * feeling data. Taps on the container or the avatar reach onClick, which opens FeedDetailsActivity
 * for the bound feed and then reports the tap to the adapter, while the container's feeling
 * callbacks are forwarded to itemClickListener. All these handlers read currentFeed, so they
 * depend on bindFeed having run first.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.FeedDetailsActivity
import com.ixtevo.android.controlers.common.listeners.ContainerWithCommentsLayoutListener
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.adapter.feed.FeedAdapterListener
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.FeelingsOutline
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.ContainerWithCommentsLayout
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import java.io.File

class FeedHolderTypeEleven(
        itemView: View,
        private val profileId: String,
        private val glideManager: RequestManager,
        private val feelingsOutlines: HashMap<Int, FeelingsOutline>,
        private val itemClickListener: FeedViewerAdapter.FeedItemClickListener,
        private val adapterListener: FeedAdapterListener
) : FeedBaseViewHolder(itemView), View.OnClickListener, ContainerWithCommentsLayoutListener {

    val commentsLayout = itemView.findViewById<ContainerWithCommentsLayout>(R.id.commentsLayout)
    private val profileImage = itemView.findViewById<GlideRoundImageView>(R.id.profileImage)
    private val subtitleText = itemView.findViewById<CustomRobotoTextView>(R.id.subtitleText)
    private val badgeImage = itemView.findViewById<ImageView>(R.id.imgBadge)

    /**
     * Holds the fam matched to SourceProfileID, or null when none matched; null selects the
     * no-permission avatar below.
     */
    var sourceFam: FamLocal? = null
    var currentFeed: ProfileFeed? = null

    init {
        commentsLayout.setOnClickListener(this)
        commentsLayout.setListener(this)
    }

    fun bindFeed(profileFeed: ProfileFeed, famLocals: List<FamLocal>) {
        this.currentFeed = profileFeed
        this.sourceFam = FamLocal.getMatchedFam(context, famLocals, profileFeed.SourceProfileID)

        commentsLayout.setWriteCommentSectionVisibility(false)

        profileImage.setBorder(255, Color.LTGRAY, 4, 0)

        // The avatar is set only when a source fam matched, and that fam must have a colour,
        // because the !! throws otherwise.
        if(sourceFam != null) {
            val textDrawable = ImageUtils.createTextDrawable(context, sourceFam?.famName, sourceFam?.famColor!!)

            if(!UtilCommon.isNullOrBlank(sourceFam?.famPhoto)) {
                profileImage.loadFile(File(sourceFam?.famPhoto), textDrawable)
            } else {
                profileImage.setImageBackground(textDrawable)
            }
        } else {
            profileImage.setImageBackground(R.drawable.no_permision_profile)
        }

        // The avatar shares onClick with the comments container, so tapping either one opens the
        // same details screen.
        profileImage.setOnClickListener { view -> onClick(view) }

        // The size check keeps TopAction in range. With 3 contents and TopAction 2, entry [2] is
        // used. With TopAction 3 the whole block is skipped, and the background, subtitle and
        // badge keep whatever an earlier bind set.
        if(profileFeed.FeedContents != null && profileFeed.FeedContents.size > profileFeed.TopAction) {
            val feedContent = profileFeed.FeedContents[profileFeed.TopAction]
            if(feedContent != null) {

                feedContent.TittleBackground?.let {
                    it.FeedBgRefColor?.let {
                        // A blank colour leaves the container's existing background. A non-blank
                        // value must be in a form Color.parseColor accepts, or it throws.
                        if(!UtilCommon.isNullOrBlank(it)) {
                            val bgColor = Color.parseColor(feedContent.TittleBackground.FeedBgRefColor)
                            commentsLayout.containerView.setBackgroundColor(bgColor)
                        }
                    }
                }

                val title = feedContent.Tittle
                if(title != null && !UtilCommon.isNullOrBlank(title.SubTitleText)) {
                    val sourceName = FeedHelper.extractPlaceholder(feedContent.Tittle.SubTitleText)
                    // When extractPlaceholder returns null, the subtitle is shown as it stands.
                    // Otherwise the token is replaced by the matched fam's name, or by the unknown
                    // string when no fam matches.
                    if(sourceName != null) {
                        // the profile id sits between the placeholder's first and last character
                        val fam = FamLocal.getMatchedFam(context, famLocals, sourceName.substring(1, sourceName.length - 1))
                        if(fam != null) {
                            // replace with ignoreCase false swaps every occurrence of the token,
                            // matching case exactly.
                            subtitleText.text = feedContent.Tittle.SubTitleText?.replace(sourceName, fam.famName, false)
                        } else {
                            subtitleText.text = feedContent.Tittle.SubTitleText?.replace(sourceName, context.resources.getString(R.string.unknown), false)
                        }
                    } else {
                        subtitleText.text = feedContent.Tittle.SubTitleText
                    }
                } else {
                    // This fallback text is used when there is no title or its subtitle is blank.
                    subtitleText.setText(R.string.str_people_are_worried_about_you_why_dont_you_join)
                }

                // Only the first image resource becomes the badge. Its URL is
                // Constants.Dynamic_Resource_Url followed by ResourceImage, samplebadge shows
                // while it loads, and DiskCacheStrategy.RESOURCE keeps the decoded result on disk.
                // With no resources, GONE removes the badge from the layout.
                if(feedContent.TittleBackground != null && feedContent.TittleBackground.ImageResourceList != null && feedContent.TittleBackground.ImageResourceList.size > 0) {
                    badgeImage.visibility = View.VISIBLE
                    glideManager.asBitmap()
                            .load("${Constants.Dynamic_Resource_Url}${feedContent.TittleBackground.ImageResourceList[0].ResourceImage}")
                            .apply(RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.drawable.samplebadge))
                            .into(badgeImage)
                } else {
                    badgeImage.visibility = View.GONE
                }
            }
        }

        // These calls run whether or not a content entry was found, so the feelings row is always
        // rebuilt for the bound feed. The last argument is decided by isPublicFeed from the feed
        // itself.
        commentsLayout.refresh()
        commentsLayout.setFeelings(profileFeed.feelingsComments, profileFeed.listOfPossibleFeelings,
                profileId, famLocals, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(profileFeed))
    }

    /**
     * Nothing is forwarded while no feed is bound or its TimeLineLogID is null.
     */
    override fun onShowAllFeelings(v: View) {
        currentFeed?.TimeLineLogID?.let {
            itemClickListener.onCommentClicked(v, it)
        }
    }

    override fun onLikeClick(v: View, feeling: Feelings) {
        itemClickListener.onFeelingsClicked(v, feeling)
    }

    /**
     * The position is read once, so the extras and the later performFeedAction call use the same
     * value. After the activity starts, the tap is reported through performFeedAction, which needs
     * adapterListener to be a FeedViewerAdapter or the cast throws.
     */
    override fun onClick(v: View) {
        val position = adapterPosition
        // The view is disabled only while the intent is built and the activity started, and is
        // enabled again before this method returns.
        v.isEnabled = false
        v.isClickable = false
        val intent = Intent(context, FeedDetailsActivity::class.java)

        intent.putExtra("SourceID", currentFeed?.TimeLineLogID)
        intent.putExtra("SourceIDType", 1)
        intent.putExtra("OwnerID", currentFeed?.SourceProfileID)
        intent.putExtra("TargetProfileID", currentFeed?.TargetProfileID)
        intent.putExtra("AdapterPosition", position)
        intent.putExtra("TimelineLog", FeedHelper.toTimeLineLog(currentFeed))
        intent.putExtra("SourceModule", 1)

        val options = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.width, v.height)
        // The result comes back under request code 556 to the hosting activity's onActivityResult.
        activity.startActivityForResult(intent, 556, options.toBundle())

        v.isClickable = true
        v.isEnabled = true

        (adapterListener as FeedViewerAdapter).performFeedAction(v, position, currentFeed!!, 2, false, true)
    }

    override fun onReactionSelected(view: View, score: Float, feelingsPossible: ArrayList<Int>) {
        // timeLineLogID!! throws when no feed is bound or the id is null.
        itemClickListener.onScoreSelected(view, score, currentFeed?.timeLineLogID!!, feelingsPossible)
    }
}

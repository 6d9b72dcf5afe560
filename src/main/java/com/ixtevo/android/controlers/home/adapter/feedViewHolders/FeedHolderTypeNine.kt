/*
 * Binds one ProfileFeed into the tile-nine layout through its view binding. bindData stores the
 * feed and fam list, uses the fam matching the feed's source profile to draw the avatar, then
 * styles the background colour, banner image and title texts from the content entry that TopAction
 * selects. The click listeners are set once in init and read the fields that the most recent
 * bindData stored, so a tap always acts on whichever feed was bound last. The instruction-text tap
 * is forwarded only when TopAction indexes an existing content entry.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.graphics.Point
import android.view.View

import androidx.fragment.app.FragmentManager

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.databinding.FeedLayoutTileNineBinding
import com.ixtevo.android.models.home.ImageResource
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedActionHelper
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

import java.io.File

/**
 * displaySize and itemPosition are passed on to FeedHelper.loadResourceImage for the banner, and
 * fragmentManager and listeners to handleFeedAction when the instruction text is tapped.
 */
class FeedHolderTypeNine internal constructor(private val binding: FeedLayoutTileNineBinding,
                                              private val fragmentManager: FragmentManager,

                                              private val listeners: FeedActionHelper.IActionIDListeners,
                                              private val displaySize: Point,
                                              private val itemPosition: Int) : FeedBaseViewHolder(binding.root) {

    /**
     * These three fields stay null until the first bindData, and each later bind overwrites them.
     * They exist so the listeners created in init can reach the current feed.
     */
    private var profileFeed: ProfileFeed? = null
    private var famLocals: List<FamLocal>? = null
    private var matchedFam: FamLocal? = null

    init {

        binding.instructionText.setOnClickListener(object : SingleTapClickListener(){
            override fun onTap(v: View) {
                // This is the same bounds check bindData uses. With two contents and TopAction 2,
                // for example, the tap is ignored.
                if (profileFeed != null && profileFeed!!.FeedContents != null && profileFeed!!.FeedContents.size > profileFeed!!.TopAction) {
                    BaseFragmentDagger_MembersInjector.handleFeedAction(activity, v, profileFeed!!, famLocals, fragmentManager, listeners, adapterPosition)
                }
            }
        })

        binding.profileImage.setOnClickListener(object : SingleTapClickListener(){
            override fun onTap(v: View) {
                // matchedFam is passed as it stands, so it is null when the last bind found no fam
                // for the source profile.
                BaseFragmentDagger_MembersInjector.openFamilyProfile(context, profileFeed!!.TargetProfileID, matchedFam)
            }
        })
    }

    fun bindData(profileFeed: ProfileFeed, famLocals: List<FamLocal>) {
        this.profileFeed = profileFeed
        this.famLocals = famLocals
        // The avatar is matched on sourceProfileID, but a profile tap opens TargetProfileID.
        matchedFam = FamLocal.getMatchedFam(context, famLocals, profileFeed.sourceProfileID)

        if (matchedFam != null) {
            // The text drawable built from the fam's name and colour is shown directly when no
            // photo path exists. Otherwise it is passed to loadFile together with the photo file.
            binding.profileImage.setBorder(255, Color.WHITE, UtilCommon.toPixels(context, 1f), 0)
            val drawable = ImageUtils.createTextDrawable(context, matchedFam!!.famName, matchedFam!!.famColor)
            if (UtilCommon.isNullOrBlank(matchedFam!!.famPhoto)) binding.profileImage.setImageBackground(drawable)
            else binding.profileImage.loadFile(File(matchedFam!!.famPhoto), drawable)
        } else binding.profileImage.setImageBackground(R.drawable.no_permision_profile)

        // if there are no contents
        if (profileFeed.FeedContents == null || profileFeed.FeedContents.size <= profileFeed.TopAction) {
            // Nothing below runs, so bgLayout, the banner and the titles keep whatever an earlier
            // bindData on this holder set.
            return
        }

        // get the top content
        val topContent = profileFeed.FeedContents[profileFeed.TopAction]
        if (topContent != null) {
            if (topContent.TittleBackground != null && !UtilCommon.isNullOrBlank(topContent.TittleBackground.FeedBgRefColor)) {
                // Color.parseColor throws IllegalArgumentException for a non-blank string it
                // cannot parse.
                binding.bgLayout.setBackgroundColor(Color.parseColor(topContent.TittleBackground.FeedBgRefColor))
            }
            if (topContent.TittleBackground != null && topContent.TittleBackground.ImageResourceList != null && topContent.TittleBackground.ImageResourceList.size > 0) {
                var img: ImageResource = topContent.TittleBackground.ImageResourceList[0]
                // The banner loads only when the first image resource has a non-zero width and
                // height. Otherwise bannerImageView is left unchanged.
                if (img.ImageHeight != 0 && img.ImageWidth != 0) {
                    FeedHelper.loadResourceImage(activity, profileFeed.profileFeedId, img, binding.bannerImageView, displaySize, itemPosition, true, true, true)
                }
            }
            if (topContent.Tittle != null) {
                // No fourth view (null) is given, and the callback is a no-op, so this holder
                // ignores whatever setFeedTitle reports through it.
                FeedHelper.setFeedTitle(context, topContent.Tittle, binding.titleTextView, binding.subtitleText, binding.instructionText, null, profileFeed.sourceProfileID, famLocals, { _, _ -> })
            }
        }
    }

    companion object {
        private val INITIAL_INDEX = 0
    }
}

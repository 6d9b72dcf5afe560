/*
 * Binds one kind of home feed tile. bindFeed stores the feed and member list on the holder and
 * draws the source profile's avatar. It fills the title, subtitle and instruction texts and colors
 * from the content entry at the feed's TopAction index, then shows up to six avatars for the
 * feed's feelings list plus a count of the rest. The click listeners are handed this holder, so
 * they act on whatever the last bindFeed stored. onTileAction forwards to handleFeedAction only
 * when that same top content has a non-blank ActionID, so a bind must happen before a tap does
 * anything.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.graphics.Point
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.databinding.FeedLayoutTileTenBinding
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedActionHelper
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.GlideRoundImageView

import app.feed.actions.FeedTypeTenFamLocalClickListener
import app.feed.actions.FeedTypeTenClickListener
import app.feed.actions.FeedTypeTenActionClickListener
import app.feed.actions.FeedTypeTenSecondActionClickListener

import java.io.File

/**
 * displaySize and tileIndex are used only for loading the banner image; fragmentManager and
 * listeners are used only when forwarding a tile action.
 */
class FeedHolderTypeTen(mBinding: FeedLayoutTileTenBinding, private val fragmentManager: FragmentManager,
                        private val listeners: FeedActionHelper.IActionIDListeners, private val displaySize: Point,
                        private val tileIndex: Int)
    : FeedBaseViewHolder(mBinding.root) {

    /**
     * Assigned once in init and not cleared here, so each binding!! below relies on init having
     * run.
     */
    private var binding: FeedLayoutTileTenBinding? = null

    /**
     * Null until the first bindFeed; onTileAction returns early while it is null.
     */
    var feed: ProfileFeed? = null
    /**
     * Result of matching famLocals against the feed's source profile ID, or null when nothing
     * matched; overwritten on every bind.
     */
    var matchedFam: FamLocal? = null
    var famLocals: List<FamLocal>? = null

    init {
        binding = mBinding
        // Listeners are attached once per holder, not per bind; they receive the holder itself
        // rather than a feed, so a tap acts on the most recently bound feed.
        mBinding.instructionText.setOnClickListener(FeedTypeTenActionClickListener(this))
        mBinding.root.setOnClickListener(FeedTypeTenSecondActionClickListener(this))
    }


    fun bindFeed(profileFeed: ProfileFeed, famLocals: List<FamLocal>) {
        this.feed = profileFeed
        this.famLocals = famLocals
        // A null result selects the no-permission avatar below instead of a member photo or
        // initials.
        matchedFam = FamLocal.getMatchedFam(context, famLocals, profileFeed.getSourceProfileID())
        if (matchedFam != null) {
            binding!!.profileImage.setBorder(255, Color.WHITE, UtilCommon.toPixels(context, 1f), 0)
            // The text drawable is built first because it serves two roles: the fallback passed to
            // loadFile, and the image itself when there is no photo path.
            val drawable = ImageUtils.createTextDrawable(context, matchedFam!!.famName, matchedFam!!.famColor)
            if (!UtilCommon.isNullOrBlank(matchedFam!!.famPhoto)) {
                // A blank famPhoto takes the else branch, so File is only built from a non-blank
                // path.
                binding!!.profileImage.loadFile(File(matchedFam!!.famPhoto), drawable)
            } else {
                //if no profile picture is set create a drawable using fam local name and use it as default profile image
                binding!!.profileImage.setImageBackground(drawable)
            }
        } else {
            // Shown whenever no member matches the source profile ID.
            binding!!.profileImage.setImageBackground(R.drawable.no_permision_profile)
        }
        // Rebound on every bind so the avatar click carries the current profileFeed.
        binding!!.profileImage.setOnClickListener(FeedTypeTenClickListener(this, profileFeed))
        // Guards the index: with 3 entries, TopAction 2 is read and TopAction 3 skips the whole
        // text block, leaving the texts as they were.
        if (profileFeed.FeedContents != null && profileFeed.FeedContents.size > profileFeed.TopAction) {
            val feedContent = profileFeed.FeedContents[profileFeed.TopAction]
            if (feedContent != null) {
                //set background color
                if (feedContent.TittleBackground != null && !UtilCommon.isNullOrBlank(feedContent.TittleBackground.FeedBgRefColor)) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so the color must be well formed.
                    binding!!.bgLayout.setBackgroundColor(
                            Color.parseColor(feedContent.TittleBackground.FeedBgRefColor))
                }


                //set background image
                if (feedContent.TittleBackground != null &&
                        feedContent.TittleBackground.ImageResourceList != null &&
                        feedContent.TittleBackground.ImageResourceList.size > 0) {
                    val resource = feedContent.TittleBackground.ImageResourceList[0]
                    // An image with zero width or height is not loaded, and bannerImageView keeps
                    // whatever it already showed.
                    if (resource.ImageHeight != 0 && resource.ImageWidth != 0) {
                        FeedHelper.loadResourceImage(this.activity, profileFeed.getProfileFeedId(), resource,
                                binding!!.bannerImageView, displaySize, tileIndex, true, true, true)
                    }
                }


                if (feedContent.Tittle != null) {
                    if (!UtilCommon.isNullOrBlank(feedContent.Tittle.TitleText)) {
                        // The same three steps repeat for title, subtitle and instruction: extract
                        // one placeholder, strip its first and last character to get a lookup key,
                        // then substitute the matched member's name or the unknown string.
                        val placeholder = FeedHelper.extractPlaceholder(feedContent.Tittle.TitleText)
                        //placeholder will be null if not found in the string
                        if (placeholder != null) {
                            //get the matching fam from the placeholder
                            val famLocal = FamLocal.getMatchedFam(context, famLocals, placeholder.substring(1, placeholder.length - 1), feedPosition)
                            if (famLocal != null) {
                                // String.replace with ignoreCase false replaces every exact
                                // occurrence of the placeholder, not only the first.
                                binding!!.titleTextView.setText(feedContent.Tittle.TitleText!!.replace(placeholder, famLocal.famName, false))
                            } else {
                                // With no matching member the placeholder is still removed, so raw
                                // placeholder text is not shown.
                                binding!!.titleTextView.setText(feedContent.Tittle.TitleText!!.replace(placeholder, context.resources.getString(R.string.unknown), false))
                            }
                        } else {
                            binding!!.titleTextView.setText(feedContent.Tittle.TitleText)
                        }
                    } else {
                        // A blank title falls back to the update reminder text.
                        binding!!.titleTextView.setText(R.string.str_update_reminder)
                    }

                    if (!UtilCommon.isNullOrBlank(feedContent.Tittle.SubTitleText)) {
                        // Made visible here because the blank case below hides it and the views
                        // can be bound again.
                        binding!!.subtitleText.visibility = View.VISIBLE
                        val placeholder = FeedHelper.extractPlaceholder(feedContent.Tittle.SubTitleText)
                        //placeholder will be null if not found in the string
                        if (placeholder != null) {
                            //get the matching fam from the placeholder
                            val famLocal = FamLocal.getMatchedFam(context, famLocals, placeholder.substring(1, placeholder.length - 1), feedPosition)
                            if (famLocal != null) {
                                binding!!.subtitleText.setText(feedContent.Tittle.SubTitleText!!.replace(placeholder, famLocal.famName, false))
                            } else {
                                binding!!.subtitleText.setText(feedContent.Tittle.SubTitleText!!.replace(placeholder, context.resources.getString(R.string.unknown), false))
                            }
                        } else {
                            binding!!.subtitleText.text = feedContent.Tittle.SubTitleText
                        }
                    } else {
                        // Text is cleared as well as hidden, and INVISIBLE still keeps the
                        // subtitle's space in the layout, unlike GONE.
                        binding!!.subtitleText.text = ""
                        binding!!.subtitleText.visibility = View.INVISIBLE
                    }

                    if (!UtilCommon.isNullOrBlank(feedContent.Tittle.InstructionText)) {
                        val placeholder = FeedHelper.extractPlaceholder(feedContent.Tittle.InstructionText)
                        //placeholder will be null if not found in the string
                        if (placeholder != null) {
                            //get the matching fam from the placeholder
                            val famLocal = FamLocal.getMatchedFam(context, famLocals, placeholder.substring(1, placeholder.length - 1), feedPosition)
                            if (famLocal != null) {
                                binding!!.instructionText.setText(feedContent.Tittle.InstructionText!!.replace(placeholder, famLocal.famName, false))
                            } else {
                                binding!!.instructionText.setText(feedContent.Tittle.InstructionText!!.replace(placeholder, context.resources.getString(R.string.unknown), false))
                            }
                        } else {
                            binding!!.instructionText.text = feedContent.Tittle.InstructionText
                        }
                    } else {
                        // A blank instruction falls back to the tap-to-join text.
                        binding!!.instructionText.setText(R.string.str_tap_to_join)
                    }

                    // Each color falls back to the default text color when blank; a non-blank
                    // value goes through parseColor and must be valid.
                    binding!!.titleTextView.setTextColor(
                            if (UtilCommon.isNullOrBlank(feedContent.Tittle.TitleTextColor)) ContextCompat.getColor(context, R.color.circle_care_default_text)
                            else Color.parseColor(feedContent.Tittle.TitleTextColor))
                    binding!!.subtitleText.setTextColor(
                            if (UtilCommon.isNullOrBlank(feedContent.Tittle.SubTitleTextColor)) ContextCompat.getColor(context, R.color.circle_care_default_text)
                            else Color.parseColor(feedContent.Tittle.SubTitleTextColor))
                    binding!!.instructionText.setTextColor(
                            if (UtilCommon.isNullOrBlank(feedContent.Tittle.InstructionTextColor)) ContextCompat.getColor(context, R.color.circle_care_default_text)
                            else Color.parseColor(feedContent.Tittle.InstructionTextColor))
                } else {
                    // Without a Tittle object, all three texts and colors are set to fixed
                    // defaults and the subtitle is forced visible.
                    binding!!.titleTextView.setText(R.string.str_update_reminder)
                    binding!!.subtitleText.setText(R.string.str_people_are_worried_about_you_why_dont_you_join)
                    binding!!.subtitleText.visibility = View.VISIBLE
                    binding!!.instructionText.setText(R.string.str_tap_to_join)
                    binding!!.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.circle_care_default_text))
                    binding!!.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.circle_care_default_text))
                    binding!!.instructionText.setTextColor(ContextCompat.getColor(context, R.color.circle_care_default_text))
                }
            }
        }

        if (profileFeed.getFeelingsComments() != null) {
            if (profileFeed.getFeelingsComments().getFeelingsList() != null) {
                if (profileFeed.getFeelingsComments().getFeelingsList().size > 0) {
                    var i = 0
                    // Caps the loop at the six avatar slots; a list of 9 gives endIndex 6.
                    val endIndex = Math.min(6, profileFeed.getFeelingsComments().getFeelingsList().size)
                    //profile picture images
                    while (i < endIndex) {
                        //profile image
                        val feelings = profileFeed.getFeelingsComments().getFeelingsList()[i]
                        //fam name
                        if (!UtilCommon.isNullOrBlank(feelings.getProfileID())) {
                            val boldTypeface = FeedHelper.boldTypeface
                            // A null famLocal still fills the slot, using the no-permission
                            // drawable.
                            val famLocal = FamLocal.getMatchedFam(context, famLocals, feelings.getProfileID())
                            var img: GlideRoundImageView? = null
                            when (i) {
                                0 -> img = binding!!.img1
                                1 -> img = binding!!.img2
                                2 -> img = binding!!.img3
                                3 -> img = binding!!.img4
                                4 -> img = binding!!.img5
                                5 -> img = binding!!.img6
                            }

                            if (img != null) {
                                img.visibility = View.VISIBLE
                                // Slot avatars get a light gray border, set before the image is
                                // loaded.
                                img.setBorder(128, Color.LTGRAY, 4, 0)
                                // The listener gets famLocal even when it is null, along with the
                                // current feed.
                                img.setOnClickListener(FeedTypeTenFamLocalClickListener(this, profileFeed, famLocal))
                                if (famLocal != null) {
                                    val photoPath = famLocal.famPhoto
                                    val drawable = ImageUtils.createTextDrawable(context, famLocal.famName, famLocal.famColor)
                                    if (UtilCommon.isNullOrBlank(photoPath)) {
                                        img.setImageBackground(drawable)
                                    } else {
                                        img.loadFile(File(photoPath), drawable)
                                    }
                                } else {
                                    img.setImageBackground(R.drawable.no_permision_profile)
                                }
                            }
                        }
                        i++
                    }

                    //plus comments &
                    val lastIndex = profileFeed.getFeelingsComments().getFeelingsList().size - i
                    // Set visible on every non-empty bind because hideFeelingAvatars may have
                    // hidden it on an earlier bind.
                    binding!!.txtAsked.visibility = View.VISIBLE
                    if (lastIndex > 0) {
                        binding!!.txtAsked.text = context.resources.getString(R.string.str_plus_asked_you, lastIndex)
                    } else {
                        binding!!.txtAsked.setText(R.string.str_asked_you)
                    }

                    //hide un used images
                    if (i < 6) {
                        while (i < 6) {
                            when (i) {
                                0 -> binding!!.img1.visibility = View.GONE
                                1 -> binding!!.img2.visibility = View.GONE
                                2 -> binding!!.img3.visibility = View.GONE
                                3 -> binding!!.img4.visibility = View.GONE
                                4 -> binding!!.img5.visibility = View.GONE
                                5 -> binding!!.img6.visibility = View.GONE
                            }
                            i++
                        }
                    }

                } else {
                    // The null, missing and empty list cases all end here, hiding every avatar and
                    // the asked text.
                    hideFeelingAvatars()
                }
            } else {
                hideFeelingAvatars()
            }
        } else {
            hideFeelingAvatars()
        }
    }

    /**
     * Hides all six avatar slots and txtAsked together; bindFeed calls it whenever the feed has no
     * feelings to show.
     */
    fun hideFeelingAvatars() {
        binding!!.img1.visibility = View.GONE
        binding!!.img2.visibility = View.GONE
        binding!!.img3.visibility = View.GONE
        binding!!.img4.visibility = View.GONE
        binding!!.img5.visibility = View.GONE
        binding!!.img6.visibility = View.GONE
        binding!!.txtAsked.visibility = View.GONE

    }

    /**
     * view is passed through unchanged to handleFeedAction along with the stored feed and
     * famLocals.
     */
    fun onTileAction(view: View) {
        if (feed == null) return
        // Each check guards the next: the list exists, TopAction is below its size, the entry and
        // its Action are present, and ActionID is not blank. If any check fails the tap does
        // nothing.
        if (feed!!.FeedContents != null &&
                feed!!.TopAction < feed!!.FeedContents.size &&
                feed!!.FeedContents[feed!!.TopAction] != null &&
                feed!!.FeedContents[feed!!.TopAction].Action != null &&
                !UtilCommon.isNullOrBlank(feed!!.FeedContents[feed!!.TopAction].Action.ActionID)) {
            // adapterPosition is read at tap time, so it reflects where the holder currently sits,
            // not where it was at bind time.
            BaseFragmentDagger_MembersInjector.handleFeedAction(activity, view, feed!!, famLocals, fragmentManager, listeners, adapterPosition)
        }
    }
}

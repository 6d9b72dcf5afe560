/*
 * Binds one ProfileFeed into a tile and sends every tap on it to a shared feed-action handler. The
 * background and watermark images come from the top feed content's TittleBackground. Feeds with
 * DynamicFeedType 12 get a bold two-name sentence, the suggesting fam's avatar and the suggested
 * profile's decoded photo. Other feed types get plain title and instruction text with their
 * colours. bindFeed stores the feed and the fam list that handleClick later reads, so it must run
 * before any tap is handled.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.adapter.feed.FeedAdapterListener
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.mycircle.ProfileLight
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.FeedActionHelper.IActionIDListeners
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import java.io.File
import java.util.concurrent.TimeUnit

class FeedHolderTypeThirteen(
    itemView: View,
    var displaySize: Point,
    var tileType: Int,
    val typefaceBold: Typeface,
    val fm: FragmentManager,
    val glRequestManager: RequestManager,
    val listeners: IActionIDListeners,
    val feedAdapterListener: FeedAdapterListener
) :
    FeedBaseViewHolder(itemView) {
     /**
      * Stays null until bindFeed runs, and handleClick dereferences it with !!, so a tap before
      * the first bind throws.
      */
     var feed: ProfileFeed? = null
     var famLocals: List<FamLocal>? = null
    var backgroundImage: ImageView = itemView.findViewById(R.id.bgImg)
    var watermarkImage: ImageView = itemView.findViewById(R.id.waterMarkImg)
    var profileImage: GlideRoundImageView = itemView.findViewById(R.id.profileImg)
    var titleText: CustomRobotoTextView = itemView.findViewById(R.id.txtTitle)
    var famProfileImage: GlideRoundImageView = itemView.findViewById(R.id.famProfileImg)
    var instructionText: CustomRobotoTextView = itemView.findViewById(R.id.txtInstruction)
    var cancelButton: View = itemView.findViewById(R.id.tile_cancel)

    /**
     * The cancel button, the fam avatar and the whole tile all route to handleClick, which passes
     * the tapped view on so the handler can tell them apart. Borders are set once per holder, not
     * on each bind.
     */
    init {
        cancelButton.setOnClickListener { handleClick(it) }
        famProfileImage.setOnClickListener { handleClick(it) }
        profileImage.setBorder(
            255,
            Color.LTGRAY,
            context.resources.getDimension(R.dimen.dp_1).toInt(),
            0
        )
        famProfileImage.setBorder(
            255,
            Color.WHITE,
            UtilCommon.toPixels(context, 2f),
            0
        )
        itemView.setOnClickListener { handleClick(it) }
    }

    /**
     * Requires profileFeed.topAction to be a valid index into feedContents, because the lookup
     * below is a plain index and throws when it is out of range.
     */
    fun bindFeed(profileFeed: ProfileFeed, famLocals: List<FamLocal>) {
        feed = profileFeed
        this.famLocals = famLocals
        // The add icon is posted to run 150 ms later through the view, so it is applied after
        // the rest of bindFeed has run.
        famProfileImage.postDelayed(
            { famProfileImage.setImageBackground(R.drawable.add_icon) },
            150L
        )
        val topFeedContent = profileFeed.feedContents[profileFeed.topAction]
        val tittleBackground = topFeedContent.TittleBackground
        // Needs at least two resources: index 1 is the background and index 0 is the watermark
        // path. With zero or one entry, neither image is loaded.
        if (tittleBackground?.ImageResourceList != null && tittleBackground.ImageResourceList
                .size > 1
        ) {
            val imagePath = tittleBackground.ImageResourceList[1]
            FeedHelper.loadResourceImage(
                activity,
                profileFeed.profileFeedId,
                imagePath,
                backgroundImage,
                displaySize,
                tileType,
                true,
                true,
                true
            )
            // The watermark URL is Constants.Dynamic_Resource_Url with the resource path appended.
            // If the load fails, suggest_watermark is shown, and RESOURCE caching keeps the
            // decoded result on disk.
            val watermarkURL =
                Constants.Dynamic_Resource_Url + tittleBackground.ImageResourceList[0].ResourceImage
            glRequestManager.asBitmap().load(watermarkURL)
                .apply(
                    RequestOptions().error(R.drawable.suggest_watermark).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(watermarkImage)
        }
        if (profileFeed.DynamicFeedType == 12) {
            // decryptFeed is called before encContent is parsed into a ProfileLight, so the parse
            // sees the feed as that call leaves it.
            FeedHelper.decryptFeed(context, profileFeed, famLocals)
            val matchedFam = FamLocal.getMatchedFam(context, famLocals, profileFeed.sourceProfileID)
            val profileLight = ProfileLight.getObjectFromJson(profileFeed.encContent)
            val textBuilder = SpannableStringBuilder()
            // There are three outcomes: with no matching fam the str_not_in_circle text is used,
            // with a match but a blank name the unknown text is used, and otherwise the fam's name
            // is used.
            val suggestedBy: String = if (matchedFam == null) {
                context.getString(R.string.str_not_in_circle)
            } else {
                if (UtilCommon.isNullOrBlank(matchedFam.famName)) {
                    context.getString(R.string.unknown)
                } else {
                    matchedFam.famName
                }
            }
            val userToAdd: String =
                if (UtilCommon.isNullOrBlank(profileLight.name)) {
                    context.getString(R.string.str_not_in_circle)
                } else {
                    profileLight.name
                }
            val fullString =
                context.getString(R.string.str_suggested_you_to_add_in_your_circle, suggestedBy, userToAdd)
            textBuilder.append(fullString)
            val suggestedByTypeface = CustomTypefaceSpan("", typefaceBold)
            // Each span starts at the first case-sensitive match of its name. For a text like "Ann
            // … Bob", "Ann" is bolded over 0..3. When suggestedBy and userToAdd are the same text,
            // both spans cover that first occurrence.
            var start = fullString.indexOf(suggestedBy, 0, false)
            textBuilder.setSpan(suggestedByTypeface, start, start + suggestedBy.length, 0)
            val userToAddTypeface = CustomTypefaceSpan("", typefaceBold)
            start = fullString.indexOf(userToAdd, 0, false)
            textBuilder.setSpan(userToAddTypeface, start, start + userToAdd.length, 0)
            titleText.text = textBuilder
            // A matched fam gets a letter drawable built from its name and colour. That drawable
            // is shown directly when famPhoto is blank, and otherwise serves as the fallback while
            // the photo file loads.
            if (matchedFam != null) {
                val drawable = ImageUtils.createTextDrawable(
                    context,
                    matchedFam!!.famName,
                    matchedFam!!.famColor
                )
                if (UtilCommon.isNullOrBlank(matchedFam!!.famPhoto)) profileImage.setImageBackground(
                    drawable
                ) else profileImage.loadFile(
                    File(matchedFam!!.famPhoto),
                    drawable
                )
            } else profileImage.setImageBackground(R.drawable.no_permision_profile)
            val famPhoto = profileLight.photo
            val famDrawable =
                ImageUtils.createTextDrawable(context, profileLight.name, Constants.LOCAL_PROFILE_COLOR)
            // The photo is a Base64 string that is decoded and given to Glide, then circle-cropped
            // into imgRounded. The placeholder shows during the load. On failure, a letter
            // drawable in LOCAL_PROFILE_COLOR is shown. The timeout is 45 s converted to 45000 ms.
            try {
                val imageContext = famProfileImage.context
                if (imageContext != null) {
                    val options = RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fitCenter()
                        .circleCrop()
                        .placeholder(android.R.drawable.ic_menu_recent_history)
                        .error(famDrawable)
                        .timeout(TimeUnit.MILLISECONDS.convert(45L, TimeUnit.SECONDS).toInt())
                        .dontAnimate()
                    Glide.with(imageContext).load(ImageUtils.decodeBase64(famPhoto)).apply(options)
                        .into(famProfileImage.imgRounded)
                }
            } catch (e: IllegalArgumentException) {
                BaseFragmentDagger_MembersInjector.logException(GlideRoundImageView.TAG, e)
            }
            // Action 4 is fired only when the profile has at least one of phone, email, FB ID or
            // Twitter ID and it also matches a local fam. The cast means feedAdapterListener must
            // be a FeedViewerAdapter here, or a ClassCastException is thrown.
            if ((!UtilCommon.isNullOrBlank(profileLight.phone) ||
                        !UtilCommon.isNullOrBlank(profileLight.emailID) ||
                        !UtilCommon.isNullOrBlank(profileLight.getFBID()) ||
                        !UtilCommon.isNullOrBlank(profileLight.twitterID)) &&
                FamLocal.getMatchedFamFromProfileLight(famLocals, profileLight) != null) {
                (feedAdapterListener as FeedViewerAdapter).performFeedAction(
                    itemView,
                    feedPosition,
                    profileFeed,
                    4,
                    false,
                    true
                )
            }
            val addMsg = context.getString(R.string.str_tap_to_add_fam, userToAdd)
            val instructionBuilder = SpannableStringBuilder()
            instructionBuilder.append(addMsg)
            // The bold span object from the title is reused on this second builder, placed on the
            // first match of userToAdd in addMsg.
            start = addMsg.indexOf(userToAdd, 0, false)
            instructionBuilder.setSpan(userToAddTypeface, start, start + userToAdd.length, 0)
            instructionText.text = instructionBuilder
        } else {
            // Non-12 feeds fill the avatar the same way as the type-12 branch, but they take title
            // and instruction text straight from the top content's Tittle.
            val matchedFam =
                FamLocal.getMatchedFam(context, famLocals, profileFeed.sourceProfileID)
            if (matchedFam != null) {
                val drawable = ImageUtils.createTextDrawable(
                    context,
                    matchedFam!!.famName,
                    matchedFam!!.famColor
                )
                if (UtilCommon.isNullOrBlank(matchedFam!!.famPhoto)) profileImage.setImageBackground(
                    drawable
                ) else profileImage.loadFile(
                    File(matchedFam!!.famPhoto),
                    drawable
                )
            } else profileImage.setImageBackground(R.drawable.no_permision_profile)
            val tittle = profileFeed.feedContents[profileFeed.topAction].Tittle
            titleText.text = tittle.TitleText
            // TitleTextColor must be a string that Color.parseColor accepts, such as "#RRGGBB", or
            // the bind throws.
            titleText.setTextColor(Color.parseColor(tittle.TitleTextColor))
            // When there are three or more resources, index 2 is loaded into the same
            // backgroundImage after index 1 was loaded above, so the later load targets the view
            // last.
            if (tittleBackground?.ImageResourceList != null && tittleBackground.ImageResourceList
                    .size > 2
            ) {
                val imagePath = tittleBackground.ImageResourceList[2]
                FeedHelper.loadResourceImage(
                    activity,
                    profileFeed.profileFeedId,
                    imagePath,
                    backgroundImage,
                    displaySize,
                    tileType,
                    true,
                    true,
                    true
                )
            }
            instructionText.text = tittle.InstructionText
            instructionText.setTextColor(Color.parseColor(tittle.InstructionTextColor))
        }
    }

    /**
     * Forwards the tapped view together with the bound feed, the fam list, the fragment manager,
     * the listeners and feedPosition to the shared handler.
     */
    fun handleClick(view: View?) {
        BaseFragmentDagger_MembersInjector.handleFeedAction(
            activity,
            view,
            feed!!,
            famLocals,
            fm,
            listeners,
            feedPosition
        )
    }
}

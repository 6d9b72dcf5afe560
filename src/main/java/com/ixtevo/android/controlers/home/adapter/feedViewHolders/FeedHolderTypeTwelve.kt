/*
 * Shows a feed tile built from the first entry of a ProfileFeed's feedContents: three text lines
 * from its title, a background color and one remote icon from its title background. bind must run
 * before any tap, because the root view's click handler is set once at construction and hands the
 * stored profileFeed, famLocals and the holder's feedPosition to
 * BaseFragmentDagger_MembersInjector.handleFeedAction. Any missing or blank text part falls back
 * to a placeholder string resource.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.databinding.FeedLayoutTileTwelveBinding
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.home.FeedTileBackground
import com.ixtevo.android.models.home.FeedTitle
import com.ixtevo.android.models.home.ImageResource
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedActionHelper
import com.ixtevo.android.utilities.UtilCommon

class FeedHolderTypeTwelve(val mBinding: FeedLayoutTileTwelveBinding, val requestManager: RequestManager,
                           val fragmentManager: FragmentManager, val listeners: FeedActionHelper.IActionIDListeners) :
    FeedBaseViewHolder(mBinding.root), View.OnClickListener {

    /**
     * This is lateinit, so a click that reaches onClick before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileFeed: ProfileFeed
    var famLocals: List<FamLocal>? = null

    init {
        mBinding.root.setOnClickListener(this)
    }

    fun bind(profileFeed: ProfileFeed, famLocals: List<FamLocal>) {
        this.profileFeed = profileFeed
        this.famLocals = famLocals

        // Only index 0 of feedContents is read; a null or empty list takes the else branch and
        // shows all three placeholders.
        if (profileFeed.feedContents != null && profileFeed.feedContents.size > 0) {

            val feedTitle: FeedTitle? = profileFeed.feedContents!![0].Tittle
            // With no title, the three text views fall back to the placeholder strings.
            if (feedTitle != null) {
                // Each line checks its own field. A title with text but no subtitle therefore
                // shows the real title and the subtitle placeholder.
                mBinding.txtTitle.text = if (UtilCommon.isNullOrBlank(feedTitle.TitleText)) context.resources.getString(R.string.str_no_title_text) else feedTitle.TitleText
                mBinding.txtSubTitle.text = if (UtilCommon.isNullOrBlank(feedTitle.SubTitleText)) context.resources.getString(R.string.str_no_sub_title_text) else feedTitle.SubTitleText
                mBinding.txtInstruction.text =
                    if (UtilCommon.isNullOrBlank(feedTitle.InstructionText)) context.resources.getString(R.string.str_no_instruction_text) else feedTitle.InstructionText
            } else {
                mBinding.txtTitle.setText(R.string.str_no_title_text)
                mBinding.txtSubTitle.setText(R.string.str_no_sub_title_text)
                mBinding.txtInstruction.setText(R.string.str_no_instruction_text)
            }

            val tittleBg: FeedTileBackground? = profileFeed.feedContents!![0].TittleBackground
            if (tittleBg != null) {
                if (tittleBg.FeedBgRefColor != null) {
                    // FeedBgRefColor must be in a form Color.parseColor accepts, such as #RRGGBB,
                    // or it throws IllegalArgumentException out of bind. A null color leaves the
                    // view's current background.
                    mBinding.lnlBg.setBackgroundColor(Color.parseColor(tittleBg.FeedBgRefColor))
                }
                if (tittleBg.ImageResourceList != null && tittleBg.ImageResourceList!!.size > 0) {
                    val resource: ImageResource = tittleBg.ImageResourceList!![0]
                    // The URL is plain string concatenation, so ResourceImage must carry any path
                    // separator the base URL does not end with.
                    val resourceUrl = Constants.Dynamic_Resource_Url + resource.ResourceImage
                    BaseFragmentDagger_MembersInjector.logDebug("FeedHolderTypeTwelve", String.format("Dynamic Resource Url: %s", resourceUrl))
                    // Glide decodes the image to a bitmap and caches the decoded, transformed
                    // result on disk rather than the source. It shows sex_icon if the load fails.
                    requestManager
                        .asBitmap()
                        .load(resourceUrl)
                        .apply(RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.drawable.sex_icon))
                        .into(mBinding.imgIcon)
                }
            }
        } else {
            mBinding.txtTitle.setText(R.string.str_no_title_text)
            mBinding.txtSubTitle.setText(R.string.str_no_sub_title_text)
            mBinding.txtInstruction.setText(R.string.str_no_instruction_text)
        }
    }


    override fun onClick(v: View) {
        // activity and feedPosition come from FeedBaseViewHolder; the click reports whatever feed
        // was bound last.
        BaseFragmentDagger_MembersInjector.handleFeedAction(activity, v, profileFeed, famLocals, fragmentManager, listeners, feedPosition)
    }
}

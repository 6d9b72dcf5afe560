/*
 * Renders a coin-reward card from the feed content at the feed's TopAction index: localized coupon
 * and button text, server-given colors, a tinted background, and a banner image sized to the
 * display. bindData stores the feed and famLocals in fields that the click handlers read later. It
 * must run before any tap, because the handlers dereference feed with !!. Taps on the card and on
 * the redeem button both go to BaseFragmentDagger_MembersInjector.j with the same arguments. The
 * wish star reports action 140 to a listener that is held weakly and set through
 * setItemClickListener.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedActionHelper
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.RewardHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.AdjustableImageView
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

import java.lang.ref.WeakReference

class CoinRewardViewHolder(itemView: View, private val fragmentManager: FragmentManager, private val listeners: FeedActionHelper.IActionIDListeners, private val displaySize: Point): FeedBaseViewHolder(itemView){

    private val backgroundImage: ImageView
    private val bannerImage: AdjustableImageView
    private val couponText: TextView
    private val redeemButton: TextView
    private val wishStarButton: ImageView

    /**
     * Held weakly so the holder does not keep the listener alive. When it is null or has been
     * cleared, wish-star taps do nothing.
     */
    private var listenerRef: WeakReference<FeedViewerAdapter.FeedItemClickListener>?=null
    var famLocals: List<FamLocal>?=null
    var feed: ProfileFeed?=null

    init {
        backgroundImage = itemView.findViewById(R.id.backgroundImageView)
        bannerImage = itemView.findViewById(R.id.bannerImage)
        couponText = itemView.findViewById(R.id.couponText)
        redeemButton = itemView.findViewById(R.id.redeemButton)
        redeemButton.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(view: View) {
                 // Passes the banner view, the bound feed, famLocals and the current adapter
                 // position. The item-level tap below makes the same call.
                 BaseFragmentDagger_MembersInjector.j(activity, bannerImage, feed!!, famLocals, fragmentManager, listeners, getAdapterPosition())
            }
        })
        itemView.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(view: View) {
                BaseFragmentDagger_MembersInjector.j(activity, bannerImage, feed!!, famLocals, fragmentManager, listeners, getAdapterPosition())
            }
        })
        wishStarButton = itemView.findViewById(R.id.wishStarButton)
        wishStarButton.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(view: View) {
                // The reference is read at tap time, so a listener collected after binding drops
                // the tap.
                var listener=listenerRef?.get()
                if (listener != null) {
                    listener=this@CoinRewardViewHolder.listenerRef?.get()
                    // Reports action code 140, with -1 and the bound feed as the last two
                    // arguments.
                    listener!!.onFeedActionClicked(
                        view,
                        getAdapterPosition(),
                        feedPosition,
                        140,
                        -1,
                        feed
                    )
                }
            }
        })
    }


    fun bindData(feed: ProfileFeed, famLocals: List<FamLocal>) {
        this.feed=feed
        this.famLocals=famLocals
        val action = feed.FeedContents[feed.TopAction].Action
        // Without an action id the method returns before any view is touched, so a recycled holder
        // keeps whatever the previous bind set.
        if (action == null || UtilCommon.isNullOrBlank(action.ActionID)) return
        // The redeem history variant hides both buttons. Every other action id shows them, which
        // also undoes a hide left by an earlier bind.
        when(action.ActionID)
        {
            "FA_SHOW_REDEEM_HISTORY" ->
            {
                redeemButton.visibility=View.GONE
                wishStarButton.visibility=View.GONE

            }
            else ->
            {
                redeemButton.visibility=View.VISIBLE
                wishStarButton.visibility=View.VISIBLE
            }
        }

        // The star image follows isInWishList on every bind.
        if (feed.isInWishList) wishStarButton.setImageResource(R.drawable.wish_button_act) else wishStarButton.setImageResource(R.drawable.wish_button_normal)
        val feedContent: FeedContent? = if (feed.feedContents == null || feed.feedContents.size < feed.TopAction) null else feed.feedContents[feed.TopAction]
        // Everything below needs content at TopAction. With none, texts, colors and the banner
        // stay as they were.
        if (feedContent != null)
        {
            if (feedContent.Tittle != null) {
                if (feedContent.Tittle.SubTitleTextJson != null && !feedContent.Tittle.SubTitleTextJson!!.isEmpty())
                {
                    val localContent = RewardHelper.findItemForLocale(
                        context, feedContent.Tittle.SubTitleTextJson
                    )
                    // A missing or blank localized value clears the text instead of leaving a
                    // recycled one.
                    if(localContent !=null && !UtilCommon.isNullOrBlank(localContent.value))
                        couponText.text = localContent.value
                    else couponText.text ="";
                }
                if (  !UtilCommon.isNullOrBlank( feedContent.Tittle.SubTitleTextColor))
                {
                    try {
                        // Color.parseColor throws IllegalArgumentException on text it cannot read.
                        // The message goes to BaseFragmentDagger_MembersInjector.n with TAG, and
                        // the old color stays.
                        couponText.setTextColor(Color.parseColor(feedContent.Tittle.SubTitleTextColor))
                    } catch (exception: Exception) {
                        BaseFragmentDagger_MembersInjector.n(TAG, exception.message)
                    }
                }
                if (feedContent.Action.ActionBtnTextJson != null && !feedContent.Action.ActionBtnTextJson.isEmpty()) {
                    val localContent = RewardHelper.findItemForLocale(
                        context, feedContent.Action.ActionBtnTextJson
                    )


                    if(localContent !=null && !UtilCommon.isNullOrBlank(localContent.value))
                        redeemButton.text = localContent.value
                    else redeemButton.text ="";

                }
                if (!UtilCommon.isNullOrBlank( feedContent.Action.ActionBtnTextColor)) {
                    try {
                        redeemButton.setTextColor(
                            Color.parseColor(
                                feedContent.Action.ActionBtnTextColor
                            )
                        )
                    } catch (exception: Exception) {
                        BaseFragmentDagger_MembersInjector.n(TAG, exception.message)
                    }
                } else try {
                    // With no button text color given, the default prussian blue is set, so a
                    // color from an earlier feed does not carry over.
                    redeemButton.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.prussian_blue_100
                        )
                    )
                } catch (exception: Exception) {
                    BaseFragmentDagger_MembersInjector.n(TAG, exception.message)
                }
                if (!UtilCommon.isNullOrBlank( feedContent.Action.ActionBtnColor)) {
                    // mutate() gives this button its own drawable state, so recoloring does not
                    // spread to other views sharing the same background. The cast requires the
                    // background to be a GradientDrawable.
                    val drawable = redeemButton.background.mutate() as GradientDrawable
                    try {
                        drawable.setColor(Color.parseColor(feedContent.Action.ActionBtnColor))
                    } catch (exception: Exception) {
                        BaseFragmentDagger_MembersInjector.n(TAG, exception.message)
                    }
                }
            }
            else
            {
                // With no title block, both texts are cleared while the button colors keep their
                // earlier values.
                couponText.text = ""
                redeemButton.text =""
            }
            if (feedContent.TittleBackground != null) {
                if (!UtilCommon.isNullOrBlank(feedContent.TittleBackground.FeedBgRefColor)) {
                    try {
                        // The background image is tinted with the given color rather than
                        // replaced.
                        backgroundImage.setColorFilter(Color.parseColor(feedContent.TittleBackground.FeedBgRefColor))
                    } catch (exception: Exception) {
                        BaseFragmentDagger_MembersInjector.n(
                            TAG,
                            exception.message
                        )
                    }
                }
            }
        // Falls back to the placeholder banner when there is no background, no image list, or no
        // resource name in the first entry. RewardHelper.pickImageResource then chooses from the
        // whole list.
        if (feedContent.TittleBackground == null || feedContent.TittleBackground.ImageResourceList == null || feedContent.TittleBackground.ImageResourceList.isEmpty()|| UtilCommon.isNullOrBlank(feedContent.TittleBackground.ImageResourceList[0].ResourceImage))
            {
                bannerImage.setImageResource(R.drawable.reward_banner_placeholder)
                return
            }

            val resource = RewardHelper.pickImageResource(feedContent.TittleBackground.ImageResourceList)
            val dims = Point()
            // The target width is the display width less 16f converted by UtilCommon.toPixels. On
            // a 1080-pixel display where that converts to 48 pixels, the banner loads at 1032 wide
            // and full display height.
            dims.x = displaySize.x - UtilCommon.toPixels(context, 16f)
            dims.y = displaySize.y
            FeedHelper.loadResourceImage(
                activity, TAG, resource,
                bannerImage, dims, 0, false, true, true)
        }
    }

    /** Screens that take no wish-star taps (the redeem history) pass null. */
    fun setItemClickListener(listener: FeedViewerAdapter.FeedItemClickListener?) {
        // Replaces any earlier reference, and null leaves no listener.
        listenerRef= listener?.let { WeakReference(it) }
    }

    companion object{
        private const val TAG = "CoinRewardViewHolder"
    }


}

/*
 * Renders one feed entry as a coloured message card with a tap button and a dismiss cross, and
 * routes taps on it to feed actions. bind stores the feed and its FamLocal list in public fields
 * and fills the texts and background from the entry chosen by topAction. The listeners wired in
 * init and showActionMenu read those fields later, so bind must run before any tap is handled. The
 * cross dismisses the card through the adapter listener, first writing a stored preference flag
 * when the feed's creation time formats to a non-blank date.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import app.feed.actions.SingleMessageActionClickListener
import app.feed.actions.SingleMessageActionSecondClickListener

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.adapter.feed.FeedAdapterListener
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedActionHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

import java.lang.ref.WeakReference

/**
 * View holder for displaying feed of type Single Message Action.
 */
class SingleMessageActionViewHolder(itemView: View,
                                             val fragmentManager: FragmentManager,
                                             private val listeners: FeedActionHelper.IActionIDListeners,
                                             val feedAdapterListener: FeedAdapterListener) : FeedBaseViewHolder(itemView) {

    /**
     * Set only through setFeedItemClickListener, and reading this lateinit before that call
     * throws. The WeakReference means the holder alone does not keep the listener reachable.
     */
    private lateinit var weakFeedItemClickListener: WeakReference<FeedViewerAdapter.FeedItemClickListener>

    /**
     * Last feed passed to bind. The !! reads in showActionMenu and the cross tap throw if bind has
     * not run yet.
     */
    var profileFeed: ProfileFeed? = null

    var famLocals: List<FamLocal?>? = null

    private val messageTextView = itemView.findViewById<View>(R.id.messageTextView) as CustomRobotoTextView

    private val tapButton = itemView.findViewById<View>(R.id.tapButton) as CustomRobotoTextView

    private val backgroundView = itemView.findViewById<View>(R.id.background)

    /**
     * Passes the bound feed, its FamLocal list, this holder's position and the action listeners to
     * the shared feed-action handler.
     */
    fun showActionMenu(itemView: View) {
        BaseFragmentDagger_MembersInjector.handleFeedAction(activity, itemView, profileFeed!!, famLocals, fragmentManager, listeners, position)
    }

    fun bind(feed: ProfileFeed, famLocals: List<FamLocal?>) {
        this.profileFeed = feed
        this.famLocals = famLocals
        // topAction picks which entry of feedContents is shown. It is used only when below the
        // size: with two entries, topAction 1 is shown and topAction 2 yields null, clearing the
        // texts and showing the fixed background colour.
        val feedContent = if (feed.feedContents != null && feed.feedContents.size > feed.topAction) feed.feedContents[feed.topAction] else null
        // Every branch sets both texts and the background, so a repeated bind never keeps values
        // from an earlier feed.
        if (feedContent != null) {
            val tittle = feedContent.Tittle
            if (tittle != null) {
                messageTextView.text = tittle.TitleText
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // the title and instruction colours must be valid colour strings.
                messageTextView.setTextColor(Color.parseColor(feedContent.Tittle.TitleTextColor))

                tapButton.text = feedContent.Tittle.InstructionText
                tapButton.setTextColor(Color.parseColor(feedContent.Tittle.InstructionTextColor))
            } else {
                messageTextView.text = ""
                tapButton.text = ""
            }
            val background = feedContent.TittleBackground
            if (background != null) {
                backgroundView.setBackgroundColor(Color.parseColor(background.FeedBgRefColor))
            } else {
                backgroundView.setBackgroundColor(Color.GREEN)
            }
        } else {
            messageTextView.text = ""
            tapButton.text = ""
            backgroundView.setBackgroundColor(Color.GREEN)
        }
    }

    fun setFeedItemClickListener(listener: FeedViewerAdapter.FeedItemClickListener) {
        this.weakFeedItemClickListener = WeakReference(listener)
    }

    init {
        // The card and the tap button get different listener classes, each constructed with this
        // holder.
        itemView.setOnClickListener(SingleMessageActionSecondClickListener(this))
        tapButton.setOnClickListener(SingleMessageActionClickListener(this))
        itemView.findViewById<ImageView>(R.id.crossImage).setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(view: View) {
                // The preference is written only when formatting CreateTime yields a non-blank
                // string. The dismissal runs in either case, and the cast requires
                // feedAdapterListener to be a FeedViewerAdapter.
                if (!UtilCommon.isNullOrBlank(DateUtils.formatLocalized(profileFeed!!.CreateTime, "Default_yyyy-MM-dd"))) {
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(context, "com.ixteVo.spKeys.updateAboutMeFeedJson", false)
                }
                (feedAdapterListener as FeedViewerAdapter).dismissFeed(view, profileFeed!!, position)
            }
        })
    }

}

/*
 * Acts as the placeholder for feeds the list cannot render: it shows a fixed centred notice and
 * logs a warning with the feed's ActivityType and JSON.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.os.Handler
import android.view.Gravity
import android.view.View

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feed.FeedAdapterListener
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

import app.feed.actions.UnknownViewHolderRunnable

class UnknownViewHolder(itemView: View,val feedAdapterListener: FeedAdapterListener) : FeedBaseViewHolder(itemView) {

    /**
     * The inflated root view itself must be a CustomRobotoTextView, because the cast throws
     * otherwise.
     */
    private var unknownTextView: CustomRobotoTextView = itemView as CustomRobotoTextView

    fun logUnknownItem(profileFeed: ProfileFeed) {

        unknownTextView.text = "Item is unknown so far."
        unknownTextView.gravity = Gravity.CENTER

        var unknownActionID = ""

        // The action ID is appended only when TopAction indexes an existing entry. For example,
        // with three contents and TopAction 1, the log gains " & action type: " followed by that
        // entry's ActionID.
        if(profileFeed.FeedContents != null && profileFeed.FeedContents.size > 0 &&
                profileFeed.FeedContents.size > profileFeed.TopAction){
            val feedAction = profileFeed.FeedContents[profileFeed.TopAction].Action
            if (feedAction != null) {
                unknownActionID = " & action type: ${feedAction.ActionID}"
            }
        } else {
            // When the contents are null or TopAction is out of range, UnknownViewHolderRunnable
            // is posted instead. Handler() binds to the calling thread's Looper, so this must run
            // on a looper thread.
            Handler().post(UnknownViewHolderRunnable(this))
        }

        BaseFragmentDagger_MembersInjector.logWarn("UnknownViewHolder", "Unknown Item ActivityType ${profileFeed.ActivityType}$unknownActionID" +
                " & feed json: ${profileFeed.getJson()}")
    }
}

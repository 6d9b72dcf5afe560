/*
 * A clickable span for a tag in a post that opens the tagged profile when clicked. It is built
 * with the given tag color and Color.RED as its two colors.
 */
package com.ixtevo.android.controlers.common

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.views.common.custom.CustomClickSpan
import com.ixtevo.android.views.common.custom.TaggableView

class TagAddClickSpan(private val feedFragment: FeedDetailsFragment, private val tag: TaggableView.Tag, activity: FragmentActivity, @ColorInt tagColor: Int) : CustomClickSpan(activity, tagColor, Color.RED, 4, false) {

    override fun onClick(widget: View) {
        // clicked is true only while the click runs.
        clicked = true
        // The profile's famID and the fragment's activity are both read at click time.
        FeedHelper.openProfile(feedFragment.activity, tag.profile.famID, null)
        clicked = false
    }
}

/*
 * A clickable text span that opens a map app at the coordinates of the fragment's timeLineLog,
 * labelled with the location text; timeLineLog must be non-null when the span is clicked.
 */
package com.ixtevo.android.controlers.common

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import com.ixtevo.android.views.common.custom.CustomClickSpan
import java.util.Locale

class LocationSpan(
        private val feedFragment: FeedDetailsFragment,
        private val locationText: String, @ColorInt linkColor: Int,
        activity: FragmentActivity) : CustomClickSpan(activity, linkColor, linkColor, 2, false) {

    override fun onClick(widget: View) {
        clicked = true
        // Locale.ENGLISH keeps the decimal separator a dot in every device locale. %f prints six
        // decimals, so 12.5 and -3.25 become "geo:12.500000,-3.250000".
        val uri = String.format(Locale.ENGLISH,
                "geo:%f,%f", feedFragment.timeLineLog!!.Latitude, feedFragment.timeLineLog!!.Longitude)
        val newaddress = String.format(Locale.ENGLISH,
                "%f,%f(%s)", feedFragment.timeLineLog!!.Latitude, feedFragment.timeLineLog!!.Longitude, locationText)
        // Only the query part is encoded. For example, "12.500000,-3.250000(Cafe)" becomes the q
        // value, with its parentheses and comma percent-encoded.
        val uriQuery = uri + "?q=" + Uri.encode(newaddress)
        val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uriQuery))
        feedFragment.requireActivity().startActivity(intent)
        clicked = false
    }
}

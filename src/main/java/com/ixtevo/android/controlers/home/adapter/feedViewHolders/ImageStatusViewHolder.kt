/*
 * Shows a status feed item whose reference photos are laid out in a CollageViewer, after the base
 * status holder binds the shared parts. A tap on a photo is forwarded to the listener with that
 * photo's index.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.content.Context
import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.models.common.FeelingsOutline
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CollageViewer

class ImageStatusViewHolder(itemView: View) :
BaseStatusViewHolder(itemView),
CollageViewer.PhotoItemClickListener {
    val collageViewer: CollageViewer = itemView.findViewById(R.id.collage)

    init {
        collageViewer.setListener(this)
        collageViewer.setSideMargin(UtilCommon.toPixels(itemView.context, 24f))
    }

    override fun onItemClick(position: Int) {
        // Passes action 4 together with the tapped photo's index; when listener is null the tap is
        // dropped.
        listener?.onFeedActionClicked(itemView, adapterPosition, feedPosition, 4, position, null)
    }
    override fun bindFeed(context: Context, profileFeed: ProfileFeed, famLocalList: List<FamLocal>, feelingsOutlineHashMap: HashMap<Int, FeelingsOutline?>, shouldReverse: Boolean, adjustHeightTo: Int) {
        // The base binding runs first, then the collage either fills or hides the photo area.
        super.bindFeed(context, profileFeed, famLocalList, feelingsOutlineHashMap, shouldReverse, adjustHeightTo)

        val profileImages: ArrayList<ProfileStatusContent>? = profileFeed.referencePhotos

        if (profileImages != null && profileImages.isNotEmpty()) {
            collageViewer.visibility = View.VISIBLE
            collageViewer.setImageInTemplate(profileImages)
            collageViewer.reset()
        } else {
            // GONE rather than INVISIBLE, so a status with no photos takes up no space for the
            // collage.
            collageViewer.visibility = View.GONE
        }
    }
}

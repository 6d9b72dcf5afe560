package com.ixtevo.android.controlers.mycircle.adapters

import android.view.View

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.OGMeta

/**
 * Opens the link stored in the row's view tag, which is read at click time. The tag must hold an
 * OGMeta, or the cast throws.
 */
class OpenLinkClickListener(private val holder: TimeLineLogAdapter.StatusViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        val ogMeta = holder.itemView.tag as OGMeta
        BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(holder.adapter.activity, view, ogMeta.Url)
    }
}

/*
 * Turns an Open Graph metadata response into a link preview on a timeline row. When the response
 * succeeds and has an image URL, it shows the URL image, loads it through Glide and makes it open
 * the link. Otherwise it clears and hides the image.
 */
package com.ixtevo.android.controlers.mycircle.adapters

import android.view.View

import com.android.volley.Response
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.OGMeta
import com.ixtevo.android.utilities.UtilCommon

class LinkPreviewListener(private val holder: TimeLineLogAdapter.StatusViewHolder) : Response.Listener<String> {
    override fun onResponse(response: String) {
        val ogMeta = OGMeta.fromJson(response)
        if (ogMeta.isSuccess && !UtilCommon.isNullOrBlank(ogMeta.Image)) {
            // The metadata is kept in the row's view tag, so the click handler reads the link from
            // whatever the row holds at click time rather than from this response.
            holder.itemView.tag = ogMeta
            holder.urlImage.visibility = View.VISIBLE
            if (holder.adapter.activity.applicationContext != null) {
                // Glide caches the transformed resource on disk and center-crops it into the view.
                Glide
                        .with(holder.adapter.activity.applicationContext)
                        .asBitmap()
                        .load(ogMeta.Image)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop())
                        .into(holder.urlImage)
            }
            holder.urlImage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val ogMeta = holder.itemView.tag as OGMeta
                    BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(holder.adapter.activity, view, ogMeta.Url)
                }
            })
        } else {
            holder.urlImage.setImageBitmap(null)
            holder.urlImage.visibility = View.GONE
        }
    }
}

/*
 * Loads an ImageResource into a badge ImageView and reports the outcome through an optional
 * completion callback. The function clears the view, sizes it with FeedHelper.computeImageSize and
 * derives a cache file name and a download URL from ResourceImage. If AppFileManager already holds
 * that file, Glide loads it and its listener calls completion with true or false. Otherwise a
 * Volley ImageRequest is queued, and its response and the completion callback are handed to
 * BadgeImageLoader along with the file name.
 */
package com.ixtevo.android.utilities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.android.volley.toolbox.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ixtevo.android.R
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.home.ImageResource
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import app.image.BadgeImageLoader

fun applyResourceImageToBadgeView(context: Context, REQUEST_TAG: String, imageResource: ImageResource?, iv: ImageView,
                                  displaySize: Point, resId: Int, completion: ((Boolean) -> Any)?) {
    // Clears any earlier image first, so a reused view does not keep showing old content.
    iv.setImageResource(0)
    // A null resource leaves the view empty and returns without calling completion.
    if (imageResource == null) {
        iv.setBackgroundColor(Color.TRANSPARENT)
        return
    } else {
        iv.setBackgroundColor(Color.TRANSPARENT)
    }
    val size = FeedHelper.computeImageSize(context, imageResource, displaySize, resId, true)
    val layoutParams = iv.layoutParams
    layoutParams.width = size.x
    layoutParams.height = size.y
    iv.layoutParams = layoutParams
    var imageUrl = imageResource.ResourceImage
    var fileName: String
    if (imageUrl.startsWith("http")) {
        fileName = imageUrl.substring(imageUrl.indexOf("/"))
        imageUrl = imageResource.ResourceImage
    } else {
        fileName = imageUrl
        imageUrl = Constants.Dynamic_Resource_Url + imageUrl
    }
    val file = AppFileManager.getInstance(context).getFeedImageFile(fileName)
    if (file.exists()) {
        iv.setBackgroundColor(Color.TRANSPARENT)
        // image from local cache
        try {
            // Shows ic_av_loop if the cached file fails to load.
            val options = RequestOptions().error(R.drawable.ic_av_loop).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            Glide.with(context).load(Uri.fromFile(file)).apply(options).addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    completion?.invoke(false)
                    // Returning false lets Glide still apply its own error handling to the view.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    completion?.invoke(true)
                    return false
                }
            }).into(iv)
        } catch (e: Exception) {}
    } else {
        // image from network
        val request = ImageRequest(imageUrl, BadgeImageLoader(context, fileName, iv, completion),
                imageResource.ImageWidth, imageResource.ImageHeight,
                ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ALPHA_8, object : CustomVolleyErrorListener() {

        })
        // The tag lets requests from one caller be grouped in the shared queue.
        request.setTag(REQUEST_TAG)
        VolleyRequestManager.getInstance(context).addToRequestQueue(request)
    }
}

/*
 * Handles a downloaded bitmap in two steps. First it saves the bitmap to the feed image file named
 * by resourceFileName. Then it loads that saved file into the image view with Glide. The view's
 * background is cleared only when saving returns a non-blank path; otherwise the view is left
 * untouched.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.android.volley.Response
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtevo.android.R
import com.ixtevo.android.utilities.ResourceImageRequestListener
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppFileManager
import java.io.File

class BadgeImageLoader(private val context: Context, private val resourceFileName: String,
                       private val imageView: ImageView, private val callback: Function1<*, *>?) : Response.Listener<Bitmap> {
    override fun onResponse(response: Bitmap?) {
        val interestedImageUrl = ImageUtils.saveBitmap(response, AppFileManager
                .getInstance(context).getFeedImageFile(resourceFileName))
        if (!UtilCommon.isNullOrBlank(interestedImageUrl)) {
            imageView.setBackgroundColor(Color.TRANSPARENT)
            try {
                // Glide caches the decoded resource on disk, shows ic_av_loop on error, and
                // reports through ResourceImageRequestListener with the callback cast to (Boolean)
                // -> Any. Any exception thrown while setting up the request is caught and ignored.
                Glide.with(context)
                        .asDrawable()
                        .load(File(interestedImageUrl!!))
                        .apply(RequestOptions().error(R.drawable.ic_av_loop).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .addListener(ResourceImageRequestListener(callback as ((Boolean) -> Any)?))
                        .into(imageView)
            } catch (ex: Exception) {
            }
        }
    }
}

/*
 * Handles a network image response. The bitmap is written to the feed image file named by
 * fileName, then decoded back from that saved path into the background view. If saving yields a
 * null or blank path, the view is left as it was.
 */
package app.feed.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.ImageView
import com.android.volley.Response
import com.ixtevo.android.controlers.common.FeedDetailsFragment
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppFileManager

class ImageLoadResponseListener(private val fragment: FeedDetailsFragment, private val fileName: String, private val backgroundView: ImageView) : Response.Listener<Any> {

    override fun onResponse(response: Any?) {
        // A response that is not a Bitmap makes this cast throw; a null response is passed on to
        // saveBitmap as null.
        val bitmap = response as Bitmap?
        val localPath = ImageUtils.saveBitmap(bitmap, AppFileManager.getInstance(fragment.fragmentContext).getFeedImageFile(fileName))
        if (!UtilCommon.isNullOrBlank(localPath)) {
            // Any background color is cleared so only the decoded image shows.
            backgroundView.setBackgroundColor(Color.TRANSPARENT)
            backgroundView.setImageBitmap(BitmapFactory.decodeFile(localPath))
        }
    }
}

/*
 * Builds a photo status item from one to three local file paths: the full image, then an optional
 * thumbnail and small thumbnail. It runs on the IO dispatcher and reads the full image's EXIF
 * orientation once. It uses that orientation to measure all three files and wraps the filled
 * ProfileStatusContent in a PhotoContent.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import android.content.Context
import androidx.annotation.WorkerThread
import com.ixtevo.android.controlers.home.statusshare.PhotoContent
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.managers.ExifManager
import kotlinx.coroutines.withContext

class GetPhotoContent(private val context: Context) : UseCase<Array<String>, PhotoContent>() {


    @WorkerThread
    override suspend fun execute(parameters: Array<String>): PhotoContent {
        return withContext(AppDispatcher.ioDispatcher) {
            ProfileStatusContent().apply {
                StatusContentType = 2
                contentJsonObj = ProfileStatusContent.ContentJson().apply {
                    path = parameters[0]
                    // A missing path falls back to the one before it: with one path all three
                    // fields point to it, and with two paths the small thumbnail reuses the
                    // thumbnail.
                    thumbPath = if (parameters.size < 2) parameters[0] else parameters[1]
                    smallThumbPath = if (parameters.size < 2) parameters[0] else if (parameters.size < 3) parameters[1] else parameters[2]
                }
                // The orientation read from the full image is also used for both thumbnails, and a
                // size stays unset whenever getImageDimensions returns null.
                ExifManager.getOrientation(context, contentJsonObj.path).run {
                    ImageUtils.getImageDimensions(contentJsonObj.path, this)?.let {
                        Width = it[0]
                        Height = it[1]
                    }
                    ImageUtils.getImageDimensions(contentJsonObj.thumbPath, this)
                            ?.let {
                                ThumbWidth = it[0]
                                ThumbHeight = it[1]
                            }
                    ImageUtils.getImageDimensions(contentJsonObj.smallThumbPath, this)
                            ?.let {
                                SmallThumbWidth = it[0]
                                SmallThumbHeight = it[1]
                            }
                }
            }.let { PhotoContent(it) }
        }
    }
}

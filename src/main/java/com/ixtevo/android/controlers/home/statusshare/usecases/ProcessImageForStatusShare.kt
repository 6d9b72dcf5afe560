/*
 * Turns each incoming image uri into a PhotoContent on the IO dispatcher. Each uri is compressed
 * three times through ImageUtils, and the three resulting paths go to GetPhotoContent. A uri whose
 * compression throws or returns a blank path is logged and dropped. The result therefore keeps the
 * input order but can be shorter than the input.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import android.content.Context
import android.net.Uri
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.statusshare.PhotoContent
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ProcessImageForStatusShare @Inject constructor(
    private val context: Context,
    private val getPhotoContent: GetPhotoContent
) : UseCase<ArrayList<Uri>, ArrayList<PhotoContent>>() {

    override suspend fun execute(parameters: ArrayList<Uri>) =
        withContext(AppDispatcher.ioDispatcher) {
            val uriPaths = ArrayList<PhotoContent>()
            for (uri in parameters) {
                // Stays null unless all three compressions succeed, and that null is how the uri
                // gets skipped further down.
                var paths: Array<String?>? = null
                try {
                    val smallPath = ImageUtils.compressImageUri(context, uri, 1)
                    val mediumPath = ImageUtils.compressImageUri(context, uri, 2)
                    val largePath = ImageUtils.compressImageUri(context, uri, 3)
                    // All three paths must be non-blank, so a partly compressed uri is never
                    // passed on with a missing path.
                    if (!UtilCommon.isNullOrBlank(smallPath) && !UtilCommon.isNullOrBlank(mediumPath)
                        && !UtilCommon.isNullOrBlank(largePath)
                    ) {
                        paths = arrayOf(smallPath, mediumPath, largePath)
                    } else {
                        BaseFragmentDagger_MembersInjector.logWarn("ImageUtils", "image path found empty")
                    }
                } catch (e: java.lang.Exception) {
                    BaseFragmentDagger_MembersInjector.logWarn("ImageUtils", e.toString())
                }
                // Only an array built from three non-blank paths gets past this check.
                if (!paths.isNullOrEmpty() && paths.size == 3) {
                    // requireNoNulls narrows the array to Array<String> and throws if an element
                    // is null; this call is outside the try, so such a throw is not caught here.
                    uriPaths.add(getPhotoContent.execute(paths.requireNoNulls()))
                }
            }
            uriPaths
        }
}

/*
 * Processes an incoming share intent for the status share screen: single sends of images or text,
 * and multiple sends of images. Work happens only when ensureStoragePermission returns false. Each
 * image URI is probed by opening and closing an input stream, and only readable ones reach
 * handleSelectedImages.
 */
package app.home.listeners

import android.content.Intent
import android.net.Uri
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.StatusShareActivityNew
import java.io.FileNotFoundException

class ShareIntentHandler(
    private val intent: Intent, private val activity: StatusShareActivityNew,
    private val isCoachMode: Boolean
) : Runnable {
    override fun run() {
        val action = intent.action
        val type = intent.type
        // A missing MIME type skips both branches, and other actions are ignored.
        if (Intent.ACTION_SEND == action && type != null) {
            if (!activity.ensureStoragePermission(isCoachMode)) {
                if (type.contains("image/")) {
                    val imageUri =
                        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    activity.handleSharedIntent(intent)
                    try {
                        // A null stream URI returns from run after handleSharedIntent has already
                        // been called. A FileNotFoundException on open skips the image and is only
                        // logged.
                        activity.contentResolver.openInputStream(imageUri ?: return)?.close()
                        val pathList: ArrayList<Uri> = ArrayList()
                        pathList.add(imageUri)
                        activity.handleSelectedImages(pathList)
                    } catch (e: FileNotFoundException) {
                        BaseFragmentDagger_MembersInjector.logDebug("StatusShareActivityNew", e.toString())
                    }
                } else if (type.contains("text/")) {
                    activity.handleSharedIntent(intent)
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
            if (!activity.ensureStoragePermission(isCoachMode)) {
                if (type.contains("image/")) {
                    val uriArrayList =
                        intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                    val pathList: ArrayList<Uri> = ArrayList()
                    // Each URI is checked separately, so an unreadable image drops only that item;
                    // for example, three URIs with one missing file leave a list of two.
                    for (item in uriArrayList!!) {
                        try {
                            activity.contentResolver.openInputStream(item)?.close()
                            pathList.add(item)
                        } catch (e: FileNotFoundException) {
                            BaseFragmentDagger_MembersInjector.logDebug("StatusShareActivityNew", e.toString())
                        }
                    }
                    // An empty result list skips handleSelectedImages.
                    if (pathList.size > 0) activity.handleSelectedImages(pathList)
                }
            }
        }
    }
}

/*
 * Plays a status post's audio when the view is clicked, downloading the audio first if there is no
 * local copy. With the record-audio permission granted, it asks AppFileManager for the audio file
 * keyed by the content ID. If that file exists, it is handed to the SoundViewer and playback is
 * toggled. Otherwise a Volley request is sent whose AudioContentResponseListener gets that target
 * file, and whose StatusSoundErrorListener gets the same viewer and progress bar. Without the
 * permission, nothing plays and the permission manager is asked to request it.
 */
package app.feed.callbacks

import android.view.View
import android.widget.ProgressBar
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.FeedDetailsFragment
import com.ixtevo.android.controlers.common.StatusSoundErrorListener
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.views.common.custom.SoundViewer

class AudioPlayClickListener(private val fragment: FeedDetailsFragment,
                             private val content: ProfileStatusContent,
                             private val soundViewer: SoundViewer, private val progressBar: ProgressBar,
                             private val famLocal: FamLocal) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The !! throws if the fragment has no permission manager at click time.
        val manager = fragment.permissionManager!!
        if (manager.hasPermission("android.permission.RECORD_AUDIO")) {
            val file = AppFileManager.getInstance(fragment.mContext)
                .getAudioFile(content.ProfileStatusContentID)
            // The file on disk acts as the cache, so a downloaded clip plays without a further
            // request.
            if (file.exists()) {
                soundViewer.setSoundPath(file.absolutePath)
                soundViewer.togglePlayback()
            } else {
                // The view's tag flags a download that is already running
                val isAudioDownloading = if (soundViewer.tag != null)
                    (soundViewer.tag as Boolean) else false
                // A null tag counts as no download running. While the tag is true, further clicks
                // send no new request.
                if (!isAudioDownloading) {
                    // The flag is set before the request goes out, so quick repeated taps cannot
                    // queue a second download of the same clip.
                    soundViewer.tag = true
                    progressBar.isIndeterminate = true
                    progressBar.visibility = View.VISIBLE
                    val contentJson =
                        content.getProfileStatusContentJson(fragment.currentProfileId)
                    val requestManager = VolleyRequestManager.getInstance(fragment.mContext)
                    val builder = JsonRequestBuilder(
                        requestManager.context,
                        "api/ProfileStatusContent/GetAProfileStatusContent", contentJson,
                        AudioContentResponseListener(
                            content,
                            famLocal,
                            file,
                            soundViewer,
                            progressBar
                        )
                    )
                    // The request manager and the builder reference each other, and both links,
                    // plus the error listener, are set before sending.
                    requestManager.requestBuilder = builder
                    builder.requestManager = requestManager
                    builder.errorListener = StatusSoundErrorListener(soundViewer, progressBar)
                    // The request is tagged with the content ID, so each clip's download is
                    // identified by its content.
                    builder.sendWithTag(content.ProfileStatusContentID)
                }
            }
        } else {
            manager.requestPermission(
                "android.permission.RECORD_AUDIO",
                fragment.getString(R.string.perm_for_audio),
                101
            )
        }

    }
}

/*
 * Plays the audio attached to a timeline status, and fetches and decrypts it first when no local
 * copy exists. When the record-audio permission is granted, a click plays the cached file straight
 * away. Otherwise it requests the status content, decrypts its key with the adapter's sourceFam
 * private key, then decrypts the audio with that key, writes it to the file and plays it. The
 * sound viewer's tag, its clickability and the progress bar form a busy state that is set before
 * the request and cleared on every exit of the response and error listeners.
 */
package com.ixtevo.android.controlers.mycircle.adapters

import android.Manifest
import android.util.Log
import android.view.View

import com.android.volley.Response
import com.android.volley.VolleyError
import com.ixtevo.android.R
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.FileUtils
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager

import java.security.GeneralSecurityException

class AudioClickListener(private val holder: TimeLineLogAdapter.StatusViewHolder,
                         val statusContent: ProfileStatusContent) : View.OnClickListener {
    override fun onClick(view: View?): Unit = with(holder) {
        // With a null permission listener the comparison with true fails, so the click falls to
        // the else branch, whose safe call then does nothing. Without the permission, the listener
        // is asked for it with the audio rationale text and nothing plays.
        if (adapter.permissionListener?.isPermissionGranted(Manifest.permission.RECORD_AUDIO) == true) {
            val audioFile = AppFileManager.getInstance(adapter.activity).getAudioFile(statusContent.ProfileStatusContentID)
            when {
                audioFile.exists() -> {
                    soundViewer.setSoundPath(audioFile.absolutePath)
                    soundViewer.togglePlayback()
                }
            // Download audio if current is not found
                soundViewer.tag?.toString().toBoolean().not() -> {
                    // The tag doubles as an in-flight flag. A null tag, or any tag that does not
                    // read as true, parses to false, so a download starts only when none is
                    // pending for this viewer. Clicks while the flag is set do nothing.
                    soundViewer.isClickable = false
                    soundViewer.tag = true

                    progressBar.isIndeterminate = true
                    progressBar.visibility = View.VISIBLE

                    // The request body is built from the status content together with the current
                    // profile's ID, taken from the global cache.
                    val profile = GlobalCache.getInstance(adapter.activity).currentProfile
                    val param = statusContent.getProfileStatusContentJson(profile.profileID)
                    val manager = VolleyRequestManager.getInstance(adapter.activity)
                    val builder = JsonRequestBuilder(manager.context,
                            "api/ProfileStatusContent/GetAProfileStatusContent", param, Response.Listener<String> {
                                val contentResult = ProfileStatusContent.fromJson(it)
                                // A response that is not a success skips decryption and writing,
                                // and only reaches the state reset below.
                                if (contentResult.isSuccess) {
                                    statusContent.content = contentResult.content

                                    // The status's encryption key is RSA-encrypted and has to be
                                    // recovered with the private key of the adapter's sourceFam
                                    // before the content can be decrypted.
                                    val encKeyBase64 = try {
                                        // Decrypt the encryption key with the private key
                                        CryptoUtil.decryptRsa(adapter.sourceFam!!.privateKey, statusContent.encKey)
                                    } catch (e: GeneralSecurityException) {
                                        // Every failure path must clear the tag, the progress bar
                                        // and clickability before returning. Otherwise the viewer
                                        // would stay disabled and later clicks could never retry
                                        // the download.
                                        Log.e("TimeLineLogAdapter", "Encryption key could not be decrypted. Due to : ${e.message}")
                                        soundViewer.tag = false
                                        progressBar.visibility = View.GONE
                                        soundViewer.isClickable = true
                                        return@Listener
                                    }

                                    // Decrypt the content with the decrypted key
                                    val fileStringBase64 = try {
                                        // The recovered key is used for AES decryption. The audio
                                        // comes back as a Base64 string, which FileUtils writes
                                        // into the audio file.
                                        CryptoUtil.decryptAesToBase64(encKeyBase64, statusContent.Content)
                                    } catch (e: GeneralSecurityException) {
                                        Log.e("TimeLineLogAdapter", "Audio content could not be generated, Due to : ${e.message}")
                                        soundViewer.tag = false
                                        progressBar.visibility = View.GONE
                                        soundViewer.isClickable = true
                                        return@Listener
                                    }

                                    // Playback starts only when the write succeeds. Once the file
                                    // exists, later clicks take the first branch and skip the
                                    // network.
                                    if (FileUtils.writeToFile(fileStringBase64, audioFile)) {
                                        soundViewer.setSoundPath(audioFile.absolutePath)
                                        soundViewer.togglePlayback()
                                    }
                                }

                                // This reset runs after a success, an unsuccessful result or a
                                // failed write, so the viewer accepts clicks again.
                                soundViewer.tag = false
                                progressBar.visibility = View.GONE
                                soundViewer.isClickable = true
                            })
                    // The manager and builder are linked to each other before the error listener
                    // is set and the request is sent.
                    manager.requestBuilder = builder
                    builder.requestManager = manager
                    // Network errors keep the base class handling, then clear the same busy state
                    // so the user can retry.
                    builder.errorListener = object : CustomVolleyErrorListener() {
                        override fun onErrorResponse(error: VolleyError) {
                            super.onErrorResponse(error)

                            soundViewer.tag = false
                            progressBar.visibility = View.GONE
                            soundViewer.isClickable = true
                        }
                    }
                    // The request is tagged with the content ID.
                    builder.sendWithTag(statusContent.ProfileStatusContentID)
                }
            }
        } else adapter.permissionListener?.onPermissionResult(Manifest.permission.RECORD_AUDIO, adapter.activity.getString(R.string.perm_for_audio))
    }
}

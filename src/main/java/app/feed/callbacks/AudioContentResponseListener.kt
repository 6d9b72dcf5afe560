/*
 * Volley listener for one audio content fetch. The response JSON is parsed, the fam's RSA private
 * key unwraps the content's AES key, and that key turns the content into base64 data. The data is
 * written to file, and the sound viewer is then pointed at the file and started. A failed
 * decryption step is only logged: its value stays null and the next step receives that null. A
 * failed response only logs a warning.
 */
package app.feed.callbacks

import android.view.View
import android.widget.ProgressBar
import app.util.CommonHelper
import com.android.volley.Response
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.FileUtils
import com.ixtevo.android.views.common.custom.SoundViewer
import java.io.File
import java.security.GeneralSecurityException

/**
 * Receives a downloaded audio content, decrypts it with the fam's private key, writes it to
 * file and plays it. The viewer's in-flight tag and the progress bar are reset on every response.
 */
class AudioContentResponseListener(private val content: ProfileStatusContent, private val famLocal: FamLocal,
                                   private val file: File, private val soundViewer: SoundViewer,
                                   private val progressBar: ProgressBar) : Response.Listener<Any> {

    override fun onResponse(response: Any?) {
        // The response must be a String; any other type throws a ClassCastException before the
        // reset at the end runs.
        val contentDetails = ProfileStatusContent.fromJson(response as String)
        if (contentDetails.isSuccess) {
            // The fetched content replaces the content on the passed object, while the encKey used
            // next is still that object's own.
            content.Content = contentDetails.Content
            var decryptedKey: String? = null
            try {
                decryptedKey = CryptoUtil.decryptRsa(famLocal.privateKey, content.encKey)
            } catch (e: GeneralSecurityException) {
                CommonHelper.logSecurityException(e, CommonHelper.startBuilderWithString("Encryption key could not be decrypted. Due to : "), TAG)
            }
            var base64Data: String? = null
            try {
                base64Data = CryptoUtil.decryptAesToBase64(decryptedKey, content.Content)
            } catch (e: GeneralSecurityException) {
                CommonHelper.logSecurityException(e, CommonHelper.startBuilderWithString("Audio content could not be generated, Due to : "), TAG)
            }
            // Playback starts only when writeToFile reports success for whatever base64Data holds.
            if (FileUtils.writeToFile(base64Data, file)) {
                soundViewer.setSoundPath(file.absolutePath)
                soundViewer.togglePlayback()
            }
        } else {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "get profile status content error@ " + contentDetails.message)
        }
        soundViewer.tag = false
        progressBar.visibility = View.GONE
    }

    companion object {
        private const val TAG = "AudioContentResponse"
    }
}

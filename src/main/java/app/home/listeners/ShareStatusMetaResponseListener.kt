/*
 * Handles the link-metadata reply for a status being written. A result with request code 0 fills
 * the holder's URL preview fields and redraws the preview from the text currently in the edit box.
 * Request code 1 only logs the error code and message, and other codes are ignored.
 */
package app.home.listeners

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.controlers.home.FragmentShareStatus
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.OGMeta
import com.ixtevo.android.utilities.UtilCommon

class ShareStatusMetaResponseListener(private val holder: FragmentShareStatus.StatusItemAdapter.TextStatusHolder) : ResponseListener<Common> {
    override fun onResponse(requestCode: Int, response: Common?) {
        if (requestCode == 0) {
            // A null response, or one that is not an OGMeta, makes this cast throw.
            val ogMeta = response as OGMeta
            // Without an image nothing changes, so the preview is only shown for pages that
            // provide one.
            if (!UtilCommon.isNullOrBlank(ogMeta.Image)) {
                holder.urlImageUrl = ogMeta.Image
                // The title is copied even when it is blank, while a blank site name leaves any
                // earlier urlDomain in place.
                holder.urlTitle = ogMeta.Title
                if (!UtilCommon.isNullOrBlank(ogMeta.SiteName)) holder.urlDomain = ogMeta.SiteName
                // The preview is rebuilt from the edit box's current text, which may have changed
                // since the request was sent.
                holder.showUrlPreview(holder.statusEditText.text.toString())
            }
        } else if (requestCode == 1) {
            // The response may be null here, so the code and message are read with safe calls and
            // log as "null" if absent.
            BaseFragmentDagger_MembersInjector.logError(
                "FragmentShareStatus",
                "OGMeta error: ${response?.responseCode} Message: ${response?.message}"
            )
        }
    }
}

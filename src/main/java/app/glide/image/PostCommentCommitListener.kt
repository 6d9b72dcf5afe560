/*
 * Handles rich content that the keyboard commits into the comment field. It first asks for read
 * permission where needed, then shows a not-supported toast and returns true.
 */
package app.glide.image

import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.ixtevo.android.R
import com.ixtevo.android.views.common.custom.PostCommentEditText

class PostCommentCommitListener(private val editText: PostCommentEditText) : InputConnectionCompat.OnCommitContentListener {
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        var supported = true

        // True when the flags include INPUT_CONTENT_GRANT_READ_URI_PERMISSION.
        val lacksPermission = flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0

        // The permission is requested only on API 25 and up; if the request throws, false reports
        // the content as not accepted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && lacksPermission) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
        }

        // Committed content is not handled; the user is told so and the content counts as consumed
        Toast.makeText(editText.context, R.string.not_supported, Toast.LENGTH_SHORT).show()

        return supported
    }

}

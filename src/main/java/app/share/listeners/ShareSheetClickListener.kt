/*
 * Reports the fragment's request code and the target code 144 to the share listener, if one is
 * set, then always dismisses the bottom sheet.
 */
package app.share.listeners

import android.view.View
import com.ixtevo.android.controlers.common.share.ShareBottomSheetDialogFragment

class ShareSheetClickListener (private val fragment: ShareBottomSheetDialogFragment): View.OnClickListener {

    override fun onClick(it: View) {
        fragment.shareListener?.onShareTargetSelected(fragment.requestCode, 144,null)
        fragment.dismiss()
    }
}

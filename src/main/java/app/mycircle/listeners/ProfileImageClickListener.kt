/*
 * Opens a full image preview dialog for the profile photo of a ProfileDetailsActivity when the
 * bound view is clicked.
 */
package app.mycircle.listeners

import android.os.Bundle
import android.view.View
import com.ixtevo.android.controlers.common.dialog.FullImagePreviewWithActionDialog
import com.ixtevo.android.controlers.mycircle.ProfileDetailsActivity

internal class ProfileImageClickListener(private val activity: ProfileDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        //photo enlarging section
        val fullImagePreviewDialog = FullImagePreviewWithActionDialog()
        val args = Bundle()
        // The path goes into the dialog's arguments under this literal key, so the dialog has to
        // read the same key.
        args.putString("FullImagePreviewWithActionDialog.IMAGE_PATH", activity.profilePhotoPath)
        fullImagePreviewDialog.arguments = args
        fullImagePreviewDialog.actionMode = 4
        // The dialog is shown with a null tag through the activity's support fragment manager.
        fullImagePreviewDialog.show(activity.supportFragmentManager, null)
    }
}

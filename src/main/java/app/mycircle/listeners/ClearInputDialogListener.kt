/*
 * Dialog button handler that empties the activity's contact field and then closes the dialog,
 * whichever button was pressed.
 */
package app.mycircle.listeners

import android.content.DialogInterface
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity

internal class ClearInputDialogListener(private val activity: SendInvitationForAllCaseActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.binding!!.contactEditText.setText("")
        dialog.dismiss()
    }
}

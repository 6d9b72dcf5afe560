/*
 * A join-dialog button press first notifies the dialog's listener, if one is set, and then
 * dismisses the dialog.
 */
package app.feelings.dialog

import android.content.DialogInterface
import com.ixtevo.android.controlers.home.dialog.CorporateJoinDialog

class CorporateJoinClickListener(
    private val dialog: CorporateJoinDialog
) : DialogInterface.OnClickListener {

    override fun onClick(d: DialogInterface, which: Int) {
        dialog.listener?.onDismissed()
        dialog.dismiss()
    }

}

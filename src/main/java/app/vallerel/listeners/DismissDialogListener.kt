/*
 * Closes the ValleRelDialogFragment when a dialog button is pressed, whichever button it was,
 * without notifying any listener.
 */
package app.vallerel.listeners

import android.content.DialogInterface

import com.cyleto.pingplacepicker.ui.ValleRelDialogFragment

/** Dismisses the place-confirmation dialog. */
class DismissDialogListener(private val fragment: ValleRelDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.dismiss()
    }
}

package app.vallerel.listeners

import android.content.DialogInterface

import com.cyleto.pingplacepicker.ui.ValleRelDialogFragment

/** Dismisses the dialog and passes the chosen venue to the confirmation listener. */
class ValleRelClickListener(private val fragment: ValleRelDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Dismisses first, then delivers the venue. Nothing is delivered if no listener is set.
        fragment.dismiss()
        fragment.onPlaceConfirmedListener?.onPlaceConfirmed(fragment.venue)
    }
}

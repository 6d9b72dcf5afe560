package com.cyleto.pingplacepicker.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.vallerel.listeners.DismissDialogListener
import app.vallerel.listeners.ValleRelClickListener
import com.cyleto.pingplacepicker.helper.Utils
import com.cyleto.pingplacepicker.models.FoursquareVenue

/**
 * Asks the user to confirm the chosen venue; the positive button hands it to the listener.
 */
class ValleRelDialogFragment : DialogFragment() {

    interface OnPlaceConfirmedListener {
        fun onPlaceConfirmed(venue: FoursquareVenue)
    }

    // Kept in the arguments and the listener falls back to the host, so both outlive a recreation.
    val venue: FoursquareVenue
        get() = requireArguments().getSerializable("venue") as FoursquareVenue
    var onPlaceConfirmedListener: OnPlaceConfirmedListener? = null
        get() = field ?: activity as? OnPlaceConfirmedListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(venue.name)
            .setMessage(Utils.formatVenueAddress(venue))
            .setPositiveButton(android.R.string.ok, ValleRelClickListener(this))
            .setNegativeButton(android.R.string.cancel, DismissDialogListener(this))
            .create()
    }

    companion object {
        fun newInstance(venue: FoursquareVenue, listener: OnPlaceConfirmedListener): ValleRelDialogFragment {
            val fragment = ValleRelDialogFragment()
            fragment.arguments = Bundle().apply { putSerializable("venue", venue) }
            fragment.onPlaceConfirmedListener = listener
            return fragment
        }
    }
}

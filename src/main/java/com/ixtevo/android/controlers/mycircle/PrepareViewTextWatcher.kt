/*
 * Swaps the clear (cross) button and the QR scan button while the contact field is edited. Any
 * non-blank text shows the cross and hides the scanner, and blank text does the reverse; only
 * onTextChanged does any work.
 */
package com.ixtevo.android.controlers.mycircle

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import com.ixtevo.android.R

class PrepareViewTextWatcher(activity: SendInvitationForAllCaseActivity) : TextWatcher {
    private val activity: SendInvitationForAllCaseActivity = activity

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Trimming every character at or below a space means whitespace-only input counts as empty
        // and keeps the scan button visible.
        val contact = charSequence.toString().trim {it <= ' '}
        if (contact.length > 0) {
            activity.crossButton.visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.qrScanButton)!!.visibility = View.GONE
        } else {
            activity.crossButton.visibility = View.GONE
            activity.findViewById<ImageView>(R.id.qrScanButton)!!.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(text: Editable) {
    }
}

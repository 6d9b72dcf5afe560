/*
 * Checks the contact typed on the invitation screen when the keyboard's Done action fires. Input
 * that passes the email check is flagged as an email contact. Any other input is normalized by the
 * activity, written back into the field, and then checked as a phone number. Valid input clears
 * and hides the status text. Invalid input shows an error message there in the medication_missed
 * colour.
 */
package app.mycircle.listeners

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixtevo.android.R
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity
import com.ixtevo.android.utilities.InvitationHelper

class ContactEditorActionListener(private val activity: SendInvitationForAllCaseActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_DONE) {
            // The trim drops every leading and trailing char at or below a space, so blank input
            // skips all checks and changes nothing.
            val input = activity.contactEt.text.toString().trim { it <= ' ' }
            if (input.isNotEmpty()) {
                if (InvitationHelper.isValidEmail(input)) {
                    activity.isEmailContact = true
                    activity.isAvailableUserText.text = ""
                    activity.isAvailableUserText.visibility = View.GONE
                } else {
                    val formattedPhone = activity.normalizeContact(input)
                    // The normalized form replaces the typed text before validation, so the user
                    // sees it even when it is rejected.
                    activity.contactEt.setText(formattedPhone)
                    if (activity.isValidPhone(formattedPhone)) {
                        activity.isEmailContact = false
                        activity.isAvailableUserText.text = ""
                        activity.isAvailableUserText.visibility = View.GONE
                    } else {
                        activity.isAvailableUserText.text = activity.getString(R.string.str_provide_valid_contact)
                        activity.isAvailableUserText.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.medication_missed
                            )
                        )
                        activity.isAvailableUserText.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for Done
        // still runs.
        return false
    }
}

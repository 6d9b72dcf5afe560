/*
 * Checks the typed contact on every touch, but only when the activity's navigatedFrom is 1. The
 * trimmed text is first tried as an email. Otherwise it is normalized, written back to the field
 * and checked as a phone number. Returning false leaves the touch unconsumed.
 */
package app.mycircle.listeners

import android.view.MotionEvent
import android.view.View
import app.util.CommonHelper
import com.ixtevo.android.R
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity
import com.ixtevo.android.utilities.InvitationHelper

class ContactTouchListener(private val activity: SendInvitationForAllCaseActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The keyboard is hidden on every touch, even when no check runs.
        activity.hideKeyboard(activity)
        if (activity.navigatedFrom == 1) {
            val contact = activity.contactEt.text.toString().trim { it <= ' ' }
            // An empty field skips all checks and leaves the label as it was.
            if (contact.isNotEmpty()) {
                if (InvitationHelper.isValidEmail(contact)) {
                    activity.isEmailContact = true
                    activity.isAvailableUserText.text = ""
                    activity.isAvailableUserText.visibility = View.GONE
                }else {
                    // The field is rewritten before validation, so it changes even when the number
                    // is then rejected.
                    val normalizedContact = activity.normalizeContact(contact)
                    activity.contactEt.setText(normalizedContact)
                    if (activity.isValidPhone(normalizedContact)) {
                        activity.isEmailContact = false
                        activity.isAvailableUserText.text = ""
                        activity.isAvailableUserText.visibility = View.GONE
                    }
                else {
                    // Neither a valid email nor a valid phone: the label gets the warning text,
                    // the warning color and becomes visible, while isEmailContact keeps its
                    // previous value.
                    CommonHelper.setTextColorAndVisibility(activity,
                        R.color.medication_missed,
                        CommonHelper.setTextAndReturnView(activity,
                            R.string.str_provide_valid_contact,
                            activity.isAvailableUserText), View.VISIBLE)
                    }
                }
            }
        }
        return false
    }
}

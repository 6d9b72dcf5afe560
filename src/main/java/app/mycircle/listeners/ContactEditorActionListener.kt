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
    /**
     * This returns false even when it acts, so the editor's default handling of the action still
     * runs.
     */
    override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_DONE) {
            // Trims every character up to and including space at both ends. Empty input leaves all
            // state unchanged.
            val input = activity.contactEt.text.toString().trim { it <= ' ' }
            if (input.isNotEmpty()) {
                // Email is checked first. Only non-email input is normalized as a phone number,
                // and the field shows the normalized text even if it then fails validation.
                if (InvitationHelper.isValidEmail(input)) {
                    activity.isEmailContact = true
                    activity.availableUserText.text = ""
                    activity.availableUserText.visibility = View.GONE
                } else {
                    val formattedPhone = activity.normalizeContact(input)
                    activity.contactEt.setText(formattedPhone)
                    if (activity.isValidPhone(formattedPhone)) {
                        activity.isEmailContact = false
                        activity.availableUserText.text = ""
                        activity.availableUserText.visibility = View.GONE
                    } else {
                        // On invalid input, isEmailContact keeps its previous value.
                        activity.availableUserText.text = activity.getString(R.string.str_provide_valid_contact)
                        activity.availableUserText.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.medication_missed
                            )
                        )
                        activity.availableUserText.visibility = View.VISIBLE
                    }
                }
            }
        }
        return false
    }
}

/*
 * Single-tap handler for the send button. When the spinner still shows the placeholder, it first
 * checks typed contacts (navigatedFrom 1) for being non-blank and a valid email or phone, and
 * shows a red message on failure. It then opens the spinner and sets pendingRelationSelect, so
 * AddRelationPickerItemListener submits once a relation is picked. With a relation already chosen
 * it submits directly.
 */
package com.ixtevo.android.controlers.mycircle

import android.view.View
import android.widget.Spinner

import androidx.core.content.ContextCompat

import com.ixtevo.android.R
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class SendButtonClickListener(private val activity: SendInvitationForAllCaseActivity) : SingleTapClickListener() {

    override fun onTap(v: View) {
        if (activity.findViewById<Spinner>(R.id.relationSp)!!.selectedItemPosition == 0) {

            // Only the editable mode is checked here; other modes rely on the checks inside
            // submitInvitation.
            if (activity.navigatedFrom == 1) {
                val contactToSendRequest = activity.contactEt.text.toString().trim { it <= ' ' }
                if (UtilCommon.isNullOrBlank(contactToSendRequest)) {
                    activity.isAvailableUserText.text = activity.getString(R.string.str_provide_contact_email_or_phone)
                    activity.isAvailableUserText.setTextColor(ContextCompat.getColor(activity, R.color.medication_missed))
                    activity.isAvailableUserText.visibility = View.VISIBLE
                    return
                }
                if (!InvitationHelper.isValidEmail(contactToSendRequest) && !activity.isValidPhone(contactToSendRequest)) {
                    activity.isAvailableUserText.text = activity.getString(R.string.str_provide_valid_contact)
                    activity.isAvailableUserText.setTextColor(ContextCompat.getColor(activity, R.color.medication_missed))
                    activity.isAvailableUserText.visibility = View.VISIBLE
                    return
                }
            }
            activity.findViewById<Spinner>(R.id.relationSp)!!.performClick()
            // performClick only opens the dropdown and the choice arrives later, so the flag is
            // set in time for that callback.
            activity.pendingRelationSelect = true
        } else {

            activity.submitInvitation()
        }
    }
}

/*
 * Dialog button listener: the positive button closes the invitation activity and the negative
 * button does nothing.
 */
package com.ixtevo.android.controlers.mycircle

import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew

class DialogFamNotExistListener(private val instance: SendInvitationForAllCaseActivity) : CustomBaseDialogNew.ButtonListener {
    override fun onPositiveClick() {
        instance.finish()
    }

    override fun onNegativeClick() {
    }
}

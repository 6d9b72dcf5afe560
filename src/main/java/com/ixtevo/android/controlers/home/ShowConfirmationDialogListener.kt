/*
 * Handles the discard-changes dialog: yes marks leaving as confirmed and repeats the back press,
 * no clears that flag.
 */
package com.ixtevo.android.controlers.home

import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew

class ShowConfirmationDialogListener(private val status: FragmentShareStatus)
    : CustomBaseDialogNew.ButtonListener {

    override fun onPositiveClick() {
        status.leaveConfirmed = true
        if (status.activity != null) {
            status.activity!!.onBackPressed()
        }
    }

    override fun onNegativeClick() {
        status.leaveConfirmed = false
    }

}

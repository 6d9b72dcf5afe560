/*
 * Handles the modified-link warning: yes posts anyway through submitStatus, and retry rebinds the
 * text row so its link preview runs again.
 */
package com.ixtevo.android.controlers.home

import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew

class ShowModificationDialogListener(private val status: FragmentShareStatus)
    : CustomBaseDialogNew.ButtonListener {

    override fun onPositiveClick() {
        FragmentShareStatus.submitStatus(status)
    }

    override fun onNegativeClick() {
        status.statusAdapter.notifyItemChanged(0)
    }
}

/*
 * Button listener for CustomBaseDialogNew in which neither the positive nor the negative click
 * does anything.
 */
package com.ixtevo.android.controlers.mycircle

import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew

class FamNotExistDialogListener : CustomBaseDialogNew.ButtonListener {
    override fun onPositiveClick() {
        //do nothing
    }

    override fun onNegativeClick() {
        //do nothing
    }
}

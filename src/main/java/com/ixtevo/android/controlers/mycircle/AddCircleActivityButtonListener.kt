/*
 * A dialog button listener for AddCircleActivity whose positive and negative clicks both do
 * nothing.
 */
package com.ixtevo.android.controlers.mycircle

import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew

class AddCircleActivityButtonListener(activity: AddCircleActivity) : CustomBaseDialogNew.ButtonListener {

    override fun onPositiveClick() {
    }

    override fun onNegativeClick() {}
}

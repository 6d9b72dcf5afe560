/*
 * Handles the two buttons of the group posting dialog for a StatusShareActivityNew. Agreeing
 * submits the post arguments it holds and stores the PostToGroup preference, so the dialog is
 * skipped later. Declining re-enables the circle fragment's Post button.
 */
package com.ixtevo.android.controlers.home

import com.ixtevo.android.controlers.home.dialog.GroupDialog
import com.ixtevo.android.settingsutility.AppSettingDefaultValue

class GroupPostingAcknowledgement(val activity: StatusShareActivityNew, val sharingType: Int, val sharedWithList: ArrayList<String>?, val flag: Boolean) : GroupDialog.ButtonClickListener {
    override fun onSecondaryClick() {
        if (activity.selectCircleFragment != null) {
            activity.selectCircleFragment!!.binding.btnPost.isEnabled = true
        }
    }

    override fun onPrimaryClick() {
        activity.submitPost(true, sharingType, sharedWithList, flag)
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(activity, "PostToGroup", true)
    }
}

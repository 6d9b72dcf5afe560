/*
 * Handles a choice in the relation spinner. It stores the chosen position on the activity and, for
 * any row after the placeholder at position 0, recomputes which activity modules are allowed.
 * Close-family relations, as judged by FamTypes.checkCloseFam, allow every module; any other
 * relation allows only the module whose id is "103". The rewritten list goes back to the activity
 * and is redrawn in the ModulePermissionView. If the send button opened the spinner, the listener
 * also submits the invitation, so picking a relation finishes the send.
 */
package com.ixtevo.android.controlers.mycircle

import android.view.View
import android.widget.AdapterView

import com.ixtevo.android.R
import com.ixtevo.android.models.mycircle.FamTypes
import com.ixtevo.android.views.common.custom.ModulePermissionView

class AddRelationPickerItemListener(private val activity: SendInvitationForAllCaseActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parentView: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Stored even for position 0, so getRelationId always reads the index the spinner
        // currently shows.
        activity.selectedRelationIndex = position
        // Position 0 is the placeholder row the activity inserts, so choosing it leaves the
        // permissions as they were.
        if (position > 0) {
            if (activity.pendingRelationSelect) {
                // Cleared before submitting, so a later manual selection does not trigger a second
                // submit.
                activity.pendingRelationSelect = false

                val activityDatas = activity.activityDatas
                val famType = activity.getRelationId(position)

                if (FamTypes.checkCloseFam(famType)) {
                    for (activityData in activityDatas) {
                        activityData.isAllowed = true
                    }
                } else {
                    for (activityData in activityDatas) {
                        // Every other flag is reset to false, which overwrites any toggles the
                        // user made before changing relation.
                        activityData.isAllowed = activityData.moduleID == "103"
                    }
                }
                activity.activityDatas = activityDatas
                val activityLayout = activity.findViewById<ModulePermissionView>(R.id.activityListView)
                activityLayout!!.setData(activity.activityDatas)


                // Runs after the permission list is rewritten, so the invitation carries the new
                // relation's default modules.
                activity.submitInvitation()
            } else {
                // Same permission reset as above, but without submitting.
                val activityDatas = activity.activityDatas
                val famType = activity.getRelationId(position)

                if (FamTypes.checkCloseFam(famType)) {
                    for (activityData in activityDatas) {
                        activityData.isAllowed = true
                    }
                } else {
                    for (activityData in activityDatas) {
                        activityData.isAllowed = activityData.moduleID == "103"
                    }
                }

                activity.activityDatas = activityDatas
                val activityLayout = activity.findViewById<ModulePermissionView>(R.id.activityListView)
                activityLayout!!.setData(activity.activityDatas)


            }
        }


    }

    override fun onNothingSelected(parentView: AdapterView<*>) {
    }
}

/*
 * Turns a chosen CircleItem into a saved circle request. doInBackground looks for a stored profile
 * whose email, Facebook ID or phone matches the item, and onPostExecute either uses that profile
 * or builds a new one from the item. Then, when the adapter's serverProcesses is an
 * AddCircleActivity, it sets that activity's search fields, gives the profile status 1 and saves
 * it through the view model's repository. execute must receive the item as its first argument;
 * circleItem carries it from the background step to the main-thread step.
 */
package com.ixtevo.android.controlers.mycircle.adapters

import android.os.AsyncTask
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.mycircle.AddCircleActivity
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.models.common.Modules
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.UtilCommon
import java.io.File

class ProfileTask(private val adapter: AddCircleAdapter): AsyncTask<AddCircleAdapter.CircleItem, Void, FamProfile?>() {
    var circleItem: AddCircleAdapter.CircleItem? = null

    /**
     * Shows the activity's wait dialog unless the dialog is absent or already showing.
     */
    override fun onPreExecute() {
        super.onPreExecute()
        if (adapter.serverProcesses != null) {
            val dlg = (adapter.serverProcesses as AddCircleActivity).pleaseWaitDialog
            if (dlg != null && !dlg.isShowing)
                (adapter.serverProcesses as AddCircleActivity).pleaseWaitDialog!!.show()
        }
    }

    /**
     * Builds a WHERE clause from contactType: 1 uses email, 2 the Facebook ID and 4 the phone, and
     * any other type gives an empty string. Example: the address a'b with type 1 gives
     * FamEmail='a''b'.
     */
    fun getCareProfileTypeQuery(it: AddCircleAdapter.CircleItem?): String {

        // quotes are doubled so the address stays inside the SQL string literal
        val address = it!!.contactAddress?.replace("'", "''")
        return when(it.contactType) {
            1 -> {
                "FamEmail='" + address + "'"
            }
            2 -> {
                "FamFBID='" + address + "'"
            }
            4 -> {
                "FamPhone='" + address + "'"
            }
            else -> ""
        }
    }

    /**
     * Only params[0] is read, and a null item throws here.
     */
    override fun doInBackground(vararg params: AddCircleAdapter.CircleItem?): FamProfile? {
        val singleCareInvitation = params[0]!!
        circleItem = singleCareInvitation
        val list = DBHelperFam(adapter.context).findProfilesWhere(getCareProfileTypeQuery(circleItem))

        if (list != null && list.size > 0) {
            // we have a cares profile
            return list[0]
        }
        // empty profile
        return null
    }

    override fun onPostExecute(pro: FamProfile?) {

        var profile = pro
        super.onPostExecute(profile)

        // if not found empty record, just in case
        if (profile == null) {
            // With no stored match, a new profile is built from the item. The photo is set only if
            // its file still exists, and the address goes to the field matching contactType, with
            // types other than 1 and 2 going to phone.
            profile = FamProfile()
            profile.profileID = circleItem!!.profileId
            profile.famName = circleItem!!.displayName
            profile.famType = adapter.famType

            if (!UtilCommon.isNullOrBlank(circleItem!!.photoPath)) {
                val photoFile = File(circleItem!!.photoPath!!)
                if (photoFile.exists())
                    profile.famPhoto = circleItem!!.photoPath
            }

            when (circleItem!!.contactType) {
                1 -> profile.famEmail = circleItem!!.contactAddress
                2 -> profile.famFBID = circleItem!!.contactAddress
                else -> profile.famPhone = circleItem!!.contactAddress
            }

            val famModules = ArrayList<Modules>()
            val stepsModule = Modules()
            stepsModule.moduleID = "103"
            stepsModule.moduleName = adapter.context.getString(R.string.str_steps)
            stepsModule.moduleGroup = 1
            famModules.add(stepsModule)
            profile.famModules = famModules
        }

        // If serverProcesses is null, the profile is built but nothing is saved.
        if (adapter.serverProcesses != null) {
            (adapter.serverProcesses as AddCircleActivity).searchQuery = ""
            // profileID is always replaced with the activity's current profile, whether the
            // profile came from the item or from the database.
            profile.profileID = (adapter.serverProcesses as AddCircleActivity).currentProfile!!.profileID
            // searchQuery takes the first non-blank of email, Facebook ID and phone, and
            // lastItemCount gets the matching type number 1, 2 or 4, as used in
            // getCareProfileTypeQuery.
            if (UtilCommon.isNullOrBlank(profile.famEmail)) {
                if (UtilCommon.isNullOrBlank(profile.famFBID)) {
                    (adapter.serverProcesses as AddCircleActivity).searchQuery = profile!!.famPhone
                    (adapter.serverProcesses as AddCircleActivity).lastItemCount = 4
                }
                else {
                    (adapter.serverProcesses as AddCircleActivity).searchQuery = profile!!.famFBID
                    (adapter.serverProcesses as AddCircleActivity).lastItemCount = 2
                }
            } else {
                (adapter.serverProcesses as AddCircleActivity).searchQuery = profile!!.famEmail
                (adapter.serverProcesses as AddCircleActivity).lastItemCount = 1
            }

            // send the invitation through the view model and observe the result
            profile!!.status = 1
            val activity = adapter.serverProcesses as AddCircleActivity
            // The repository's LiveData is relayed through a MediatorLiveData that is observed
            // with the activity as lifecycle owner, so callbacks stop once the activity is
            // destroyed. Every emitted value, whatever its content, calls
            // commitFamConversationSuccess.
            val result = MediatorLiveData<Any?>()
            result.addSource(activity.viewModel.repository.saveFam(profile!!)) {
                result.value = it
            }
            result.observe(activity, Observer<Any?> {
                activity.commitFamConversationSuccess(profile!!)
            })
        }
    }
}

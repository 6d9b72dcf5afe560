/*
 * Writes the relation for a profile connection. It then inserts, for the same profile pair, one
 * module row built from the localized steps string and a fixed ID and group.
 */
package app.gcm.processing

import android.content.Context
import com.ixtevo.android.R
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.models.common.Modules

/**
 * Updates the profile connection and adds the steps module for it.
 */
internal class StepsModuleAddTask(
        private val dBHelperFam: DBHelperFam,
        private val currentProfileId: String?,
        private val profileIdToEdit: String?,
        private val relation: String?,
        private val context: Context
) : Runnable {

    override fun run() {
        // Both IDs must be non-null; each !! throws before anything is written if its ID is
        // missing.
        dBHelperFam.updateProfileConnection(currentProfileId!!, profileIdToEdit!!, relation)
        val steps = context.getString(R.string.str_steps)
        val module = Modules()
        module.moduleID = "103"
        module.moduleName = steps
        module.moduleGroup = 1
        val list = ArrayList<Modules>()
        list.add(module)
        // Runs only after the connection update has returned, with a single-item list.
        dBHelperFam.insertProfileModules(currentProfileId, profileIdToEdit, list, 2)
    }
}

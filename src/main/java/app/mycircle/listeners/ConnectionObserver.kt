package app.mycircle.listeners

import android.app.ProgressDialog
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.controlers.mycircle.FamActivity
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.volley.Resource

/**
 * This observer is responsible for handling the states of the FAM connection API call.
 * Each state will be handled differently.
 * User will get the progress or error message, and on success the new connection is broadcast.
 */
class ConnectionObserver(private val progressDialog: ProgressDialog,
                         private val activity: FamActivity) : Observer<Resource<*>> {
    /**
     * This method will be called for each event and the resource will be passed as a argument.
     */
    override fun onChanged(disconnectResponseResource: Resource<*>) {
        // Status 4 only shows the progress. Every other handled status dismisses it first. An
        // unhandled status changes nothing.
        val status = disconnectResponseResource.status
        if (status == 4) {
            progressDialog.show()
        } else if (status == 3) {
            progressDialog.dismiss()
            ViewUtilities.showErrorMessage(activity)
        } else if (status == 1) {
            progressDialog.dismiss()
            ViewUtilities.showErrorMessage(activity)
        } else if (status == 2) {
            progressDialog.dismiss()
            ViewUtilities.showConnectionErrorMessage(activity)
        } else if (status == 0) {
            progressDialog.dismiss()

            //Notify that the FAM is connected
            val refreshIntent = Intent("onNewFamConnected")
            // The FAM id is sent under the ProfileID key. famProfile must be set, or this throws.
            refreshIntent.putExtra("ProfileID", activity.famProfile!!.famID)
            LocalBroadcastManager.getInstance(activity).sendBroadcast(refreshIntent)
        }
    }

}

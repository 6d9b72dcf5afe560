/*
 * Leaves a public group on tap. Groups of type 14 use the view model. All others go through a
 * direct server call whose result flows through a MediatorLiveData to
 * PublicCircleResourceObserver.
 */
package app.home.listeners

import android.view.View
import androidx.lifecycle.MediatorLiveData
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.PublicCircleActivity
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.ServerCallHelper
import com.ixtevo.android.utilities.volley.LiveResponse
import com.ixtevo.android.utilities.volley.Resource
import app.fam.repo.FamSaveObserver

class PublicGroupLeaveClickListener(private val activity: PublicCircleActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // groups of type 14 are left through the view model
        if (activity.famProfile!!.famType == 14) {
            activity.viewModel!!.leave()
        }else{
            // Only the dialog's title and message are set here. This method does not show it.
            activity.progressDialog!!.setTitle(R.string.str_loading)
            activity.progressDialog!!.setMessage(activity.getString(R.string.str_please_wait))
            val repository = activity.repository!!
            val profileId = GlobalCache.getInstance(activity).currentProfile.profileID
            val circleId = activity.circleId
            // The mediator starts in the loading state. FamSaveObserver watches the raw Common
            // response and is given the mediator, repository, profile id and circle id to produce
            // the FamProfile resource.
            val liveData = MediatorLiveData<Resource<FamProfile>>()
            liveData.postValue(Resource.loading(null))
            val response = LiveResponse<Common>()
            liveData.addSource(response, FamSaveObserver(repository, liveData, response, profileId, circleId))
            // The false argument selects leaving rather than joining in this shared join/leave
            // call. The response LiveResponse is filled when the call completes.
            ServerCallHelper.joinLeavePublicGroup(repository.context, "FnfRepository", profileId, circleId,
                false, repository.requestManager, response)
            // A new mediator and observer are created on every tap, each bound to the activity's
            // lifecycle.
            liveData.observe(activity, PublicCircleResourceObserver(activity))
        }
    }
}

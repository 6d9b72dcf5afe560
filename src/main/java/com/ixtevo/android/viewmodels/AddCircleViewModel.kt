/*
 * Creates the two repositories used for adding to a circle, wiring them by hand in init from the
 * Application.
 */
package com.ixtevo.android.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.VolleyRequestManager

class AddCircleViewModel(application: Application) : AndroidViewModel(application){
    val repository:FnfRepository
    val profileConnectionRepo:ProfileConnectionRepo

    init {
        // The profile-connection database helper and the Volley manager are created once and
        // passed to both repositories, so the repositories share these instances. The database
        // helpers are new for each ViewModel, while the managers come from getInstance.
        val profileConnectionDbHelper = DBHelperProfileConnection(application)
        val networkManager = VolleyRequestManager.getInstance(application)
        val appExecutors = AppExecutors.getInstance()
        val famDbHelper = DBHelperFam(application)
        val fileManager = AppFileManager.getInstance(application)
        repository = FnfRepository(application, appExecutors,famDbHelper,
                profileConnectionDbHelper, networkManager, fileManager)
        profileConnectionRepo = ProfileConnectionRepo(application, networkManager, profileConnectionDbHelper)
    }
}

/*
 * Holds a context, a Volley request manager, a profile-connection database helper and the shared
 * executor instance; it declares no methods.
 */
package com.ixtevo.android.repository

import android.content.Context
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.VolleyRequestManager

class ProfileConnectionRepo(
    val context: Context,
    val networkManager: VolleyRequestManager,
    val profileConnectionDb: DBHelperProfileConnection
) {

    val appExecutors = AppExecutors.getInstance()

    companion object {
        val TAG: String = ProfileConnectionRepo::class.java.simpleName
    }
}

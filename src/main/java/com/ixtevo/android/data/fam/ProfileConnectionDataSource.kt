/*
 * Declares one lookup that returns a list of ProfileConnection entries for a non-null user id.
 */
package com.ixtevo.android.data.fam

import com.ixtevo.android.models.common.ProfileConnection

import java.util.ArrayList

interface ProfileConnectionDataSource {
    fun getProfileConnections(userId: String): ArrayList<ProfileConnection>
}

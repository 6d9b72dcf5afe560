/*
 * Callbacks for profile changes: a full refresh, a new photo path, or one tagged field.
 */
package com.ixtevo.android.controlers.common.listeners

interface ProfileUpdates {
    fun onProfileRefreshed()
    fun onProfileImageChanged(photoPath: String?)
    fun onProfileFieldChanged(collectionTag: String, field: String)
}

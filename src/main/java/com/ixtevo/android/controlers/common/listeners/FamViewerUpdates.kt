/*
 * Callbacks telling a fam viewer what changed: a full list refresh, or one entry, keyed by list
 * tag, being opened, shown or hidden, added, updated, removed, renamed or given a new photo.
 */
package com.ixtevo.android.controlers.common.listeners

interface FamViewerUpdates {

    fun onFamListRefreshed(fromAnonymousVenue: Boolean)
    fun onFamProfileOpened(listTag: String)
    fun onFamVisibilityChanged(listTag: String, show: Boolean)
    fun onFamAdded(listTag: String)
    fun onFamUpdated(listTag: String)
    fun onFamRemoved(listTag: String)
    fun onFamNameChanged(listTag: String, name: String?)
    fun onFamPhotoChanged(listTag: String, selected: Boolean)


}

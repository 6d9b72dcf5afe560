/*
 * Callbacks FamUpdatesReceiver invokes for coded fam broadcasts, ending each with onListRefreshed,
 * then onUpdatesComplete.
 */
package com.ixtevo.android.receivers

interface FamUpdatesActionListener : BaseFamUpdateListener {
    fun onUpdatesComplete()
    fun onPhotoUpdated(profileId: String, photoPath: String)
    fun onCorporateChanged()
    fun onFamEventReceived(type: Int, fromFeed: Boolean, vararg params: String)
    fun onListRefreshed()
}

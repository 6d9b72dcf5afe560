/*
 * Gets FamUpdatesReceiver's corporateGroupMembersDownloaded broadcast as one callback with no
 * data.
 */
package com.ixtevo.android.receivers

interface CorporateGroupMemberDownloadListener : BaseFamUpdateListener {
    fun onCorporateGroupMembersDownloaded()
}

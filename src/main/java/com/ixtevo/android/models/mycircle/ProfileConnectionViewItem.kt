/*
 * Pairs a connection with a mutable loading flag for one row of the add-circle list, and can build
 * that connection by copying fields from an AddCircleAdapter.CircleItem. Equality and hashing
 * cover both the connection and the flag.
 */
package com.ixtevo.android.models.mycircle

import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.ProfileConnection

/**
 * View item for the add-circle list, holding a connection and its loading state
 */
class ProfileConnectionViewItem(
    val profileConnection: ProfileConnection?,
    private var loading: Boolean
) {

    /**
     * Starts with loading set to false and the connection built by buildConnection.
     */
    constructor(item: AddCircleAdapter.CircleItem) : this(buildConnection(item), false)

    companion object {
        // Copies the item field by field into a new ProfileConnection; item.extra is stored as the
        // phone contact ID, and selected becomes the in-CC flag.
        private fun buildConnection(item: AddCircleAdapter.CircleItem): ProfileConnection {
            val profileConnection = ProfileConnection()
            profileConnection.setContactInCC(item.selected)
            profileConnection.setName(item.displayName)
            profileConnection.setContact(item.contactAddress)
            profileConnection.setContactType(item.contactType)
            profileConnection.setFamStatus(item.status)
            profileConnection.setFamID(item.famId)
            profileConnection.setProfileID(item.profileId)
            profileConnection.setPhoneContactID(item.extra)
            profileConnection.setPhotoUriPath(item.photoPath)
            return profileConnection
        }
    }

    fun isLoading(): Boolean {
        return this.loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Both the loading flag and the connections must match. Because setLoading changes the flag,
     * an item's equality and hash change with it, including while the item sits in a hash-based
     * collection.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false
        val other = obj as ProfileConnectionViewItem
        return loading == other.loading && Common.equals(
            this.profileConnection,
            other.profileConnection
        )
    }

    override fun hashCode(): Int {
        // Hashes the same two values that equals compares.
        return Common.hash(this.profileConnection, this.loading)
    }
}

package com.ixtevo.android.controlers.mycircle

/**
 * Opens the accept screen for a pending invitation chosen in the add-circle list.
 */
interface AddCircleAcceptCallback {
    fun goToAcceptActivity(famID: String?, profileID: String?)
}

/*
 * Callback for a join dialog's outcome: confirmed with cid, or dismissed.
 */
package com.ixtevo.android.controlers.home.dialog

interface CorporateJoinDialogListener {
    fun onJoinConfirmed(cid: String)
    fun onDismissed()
}

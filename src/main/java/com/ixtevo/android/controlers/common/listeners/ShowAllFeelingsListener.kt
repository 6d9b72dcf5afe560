/*
 * Callback for a request to show every feeling, given the triggering view.
 */
package com.ixtevo.android.controlers.common.listeners

import android.view.View

interface ShowAllFeelingsListener {
    fun onShowAllFeelings(view: View)
}

/*
 * Holds a loading row and hooks its NetworkRefresher's refresh action to the retry callback passed
 * in by the creator.
 */
package com.ixtevo.android.controlers.common.adapters.viewHolders

import android.view.View

import com.ixtevo.android.R
import com.ixtevo.android.views.common.custom.NetworkRefresher

import app.ui.listeners.viewholder.RetryRefreshListener

class LoadingViewHolder(
    view: View,
    viewType: Int,
    retryCallBack: () -> Unit
) : BaseTypeViewHolder(view, viewType) {
    init {
        // The callback is wrapped once here, when the holder is built.
        view.findViewById<NetworkRefresher>(R.id.networkRefresher).setRefreshListener(
            RetryRefreshListener(retryCallBack)
        )
    }
}

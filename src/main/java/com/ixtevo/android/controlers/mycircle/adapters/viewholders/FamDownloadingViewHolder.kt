/*
 * Adds nothing to BaseTypeViewHolder; it only gives one view type its own holder class.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders

import android.view.View

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder

class FamDownloadingViewHolder(view: View, viewType: Int) : BaseTypeViewHolder(view, viewType)

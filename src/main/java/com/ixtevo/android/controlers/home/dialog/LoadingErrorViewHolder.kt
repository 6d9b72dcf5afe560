/*
 * View holder for the loading-error row; it only forwards view and type to BaseTypeViewHolder.
 */
package com.ixtevo.android.controlers.home.dialog

import android.view.View
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder

class LoadingErrorViewHolder(
		view: View,
		viewType: Int
) : BaseTypeViewHolder(view, viewType)

/*
 * Loading footer holder; the adapter assigns its itemClickListener after creating it.
 */
package com.ixtevo.android.controlers.home.dialog

import android.view.View
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder

class FeelingsLoadingViewHolder(view: View, type: Int) : BaseTypeViewHolder(view, type)

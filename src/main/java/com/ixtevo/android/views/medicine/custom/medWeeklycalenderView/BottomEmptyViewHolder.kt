/*
 * Holds a list row that binds no data and only passes its view and view type to
 * BaseTypeViewHolder.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import android.view.View
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder

class BottomEmptyViewHolder(itemView: View, viewType: Int) : BaseTypeViewHolder(itemView, viewType) {
}

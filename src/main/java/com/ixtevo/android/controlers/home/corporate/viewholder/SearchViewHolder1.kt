/*
 * Search row holder that routes every click on its whole item view to a SearchItemClickListener
 * built from this holder and its type.
 */
package com.ixtevo.android.controlers.home.corporate.viewholder

import android.view.View
import app.corporate.search.SearchItemClickListener
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder

class SearchViewHolder1(itemView: View, type: Int) : BaseTypeViewHolder(itemView, type) {

    init {
        val listener = SearchItemClickListener(this, type)
        itemView.setOnClickListener(listener)
    }
}

/*
 * Header row holder that adds no behaviour to BaseTypeViewHolder beyond its view and type.
 */
package com.ixtevo.android.controlers.home.corporate.viewholder

import android.view.View
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder

class HeaderCorporateViewHolder(view: View, type: Int) : BaseTypeViewHolder(view, type)

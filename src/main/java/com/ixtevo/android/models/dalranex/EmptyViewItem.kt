/*
 * Placeholder row holding a message and an icon value, empty view type.
 */
package com.ixtevo.android.models.dalranex

data class EmptyViewItem(val message: String, val icon: Int) : ActivityViewItem(ActivityViewType.EMPTY_VIEW_TYPE)

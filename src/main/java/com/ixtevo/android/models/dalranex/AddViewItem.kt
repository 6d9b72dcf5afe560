/*
 * Row item carrying a message, always using the add-data view type.
 */
package com.ixtevo.android.models.dalranex

data class AddViewItem(val message: String) : ActivityViewItem(ActivityViewType.ADD_DATA_VIEW_TYPE)

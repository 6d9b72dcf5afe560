package com.ixtevo.android.models.common

/**
 * A list item's model together with whether the item is selected.
 */
open class ViewSelection<T>(val model: T, var isSelected: Boolean = false)

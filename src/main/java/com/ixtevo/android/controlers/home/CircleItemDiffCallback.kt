/*
 * Tells DiffUtil how the fragment's current itemGroups, used as the old list, relate to a new
 * list: rows match by label, and a matched row is unchanged when the two groups are equal.
 */
package com.ixtevo.android.controlers.home

import androidx.recyclerview.widget.DiffUtil
import com.ixtevo.android.models.home.CircleItemGroup

class CircleItemDiffCallback(private val owner: FragmentSelectCircle, private val newGroups: ArrayList<CircleItemGroup>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = owner.itemGroups[oldItemPosition].label == newGroups[newItemPosition].label
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = owner.itemGroups[oldItemPosition] == newGroups[newItemPosition]
    override fun getNewListSize() = newGroups.size
    override fun getOldListSize() = owner.itemGroups.size

}

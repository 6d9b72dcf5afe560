/*
 * Feeling rows count as the same item when their ids match; every other row matches by viewType
 * alone, so one loading footer replaces another in place. Contents compare through equals.
 */
package com.ixtevo.android.controlers.home.dialog

import androidx.recyclerview.widget.DiffUtil

class FeelingsListDiffUtil : DiffUtil.ItemCallback<BaseFeelingsView>() {


    override fun areContentsTheSame(oldItem: BaseFeelingsView, newItem: BaseFeelingsView): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BaseFeelingsView, newItem: BaseFeelingsView): Boolean {
        return if (oldItem is FeelingsViewData && newItem is FeelingsViewData) oldItem.id == newItem.id
        else oldItem.viewType == newItem.viewType
    }
}

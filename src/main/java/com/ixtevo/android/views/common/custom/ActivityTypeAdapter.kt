/*
 * Grid adapter that binds each ActivityViewSelection to an ActivityTypeViewHolder. Selected items
 * get the selected icon and colour, and the others get the defaults. Item clicks go to the
 * listener passed in, which ActivityTypeListView supplies.
 */
package com.ixtevo.android.views.common.custom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.ItemClickListener

class ActivityTypeAdapter(val clickListener: ItemClickListener) : RecyclerView.Adapter<BaseTypeViewHolder>() {

    /**
     * ActivityTypeListView.setData replaces this list as a whole and then calls
     * notifyDataSetChanged.
     */
    var items: List<ActivityViewSelection> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseTypeViewHolder, position: Int) {
        // Holders of other types are left unbound.
        if (holder !is ActivityTypeViewHolder)
            return
        holder.selection = items[position]
        holder.nameView.text = holder.selection.model.name
        if (holder.selection.isSelected) {
            holder.nameView.setTextColor(ResourcesCompat.getColor(holder.context3.resources, holder.selection.model.selectedColor, null))
            holder.icon.setImageResource(holder.selection.model.selectedIcon)
        } else {
            holder.nameView.setTextColor(ResourcesCompat.getColor(holder.context3.resources, holder.selection.model.defaultColor, null))
            holder.icon.setImageResource(holder.selection.model.icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTypeViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_activity_select, parent, false)
        // No view types are defined, so viewType is 0 and the holder's position argument is always
        // 0.
        val vh = ActivityTypeViewHolder(v, viewType)
        vh.itemClickListener = clickListener
        return vh
    }

}

/*
 * Shows each permitted activity as one permission_item row with its image and its module name in
 * the current locale, holding the views in PermittedVH.
 */
package com.ixtevo.android.views.mycircle.custom

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.models.common.Modules
import com.ixtevo.android.models.mycircle.ActivityData

class ActivityPermittedAdapter : RecyclerView.Adapter<PermittedVH>() {
    /**
     * Assigning copies the given items into this same list rather than keeping the caller's list,
     * then redraws every row.
     */
    var allowedDataList = arrayListOf<ActivityData>()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    override fun getItemCount() = allowedDataList.size

    override fun onBindViewHolder(holder: PermittedVH, position: Int) {
        val data = allowedDataList[position]
        holder.imageView.setImageResource(data.imageResource)
        holder.textView.text = Modules.getModuleNameLocale(holder.itemView.context, data.moduleID)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermittedVH {

        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.permission_item,
            parent,
            false
        )

        return PermittedVH(
            view
        )

    }

}

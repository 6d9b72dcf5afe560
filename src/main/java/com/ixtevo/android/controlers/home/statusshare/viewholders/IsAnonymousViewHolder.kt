/*
 * Holds the views of an anonymous-toggle row; each lookup uses !!, so a layout lacking any of the
 * four ids fails as soon as the holder is created.
 */
package com.ixtevo.android.controlers.home.statusshare.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.views.common.custom.CustomSwitch

class IsAnonymousViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    val customSwitch: CustomSwitch = itemView.findViewById(R.id.customSwitch)!!
    val label: TextView = itemView.findViewById(R.id.label)!!
    val description: TextView = itemView.findViewById(R.id.description)!!
    val entireView: View = itemView.findViewById(R.id.entireView)!!

}

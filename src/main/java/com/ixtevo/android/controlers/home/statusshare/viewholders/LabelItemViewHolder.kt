/*
 * Holds the single TextView of a label row, looked up by id text1 when the holder is created.
 */
package com.ixtevo.android.controlers.home.statusshare.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R

class LabelItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val label: TextView = itemView.findViewById(R.id.text1)!!
}

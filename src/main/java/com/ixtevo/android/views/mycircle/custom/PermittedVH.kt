/*
 * Holds the image and text views of one permitted-module row, found once by id so each bind needs
 * no further lookups.
 */
package com.ixtevo.android.views.mycircle.custom

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R

class PermittedVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var imageView: ImageView = itemView.findViewById(R.id.image)!!
    var textView: TextView = itemView.findViewById(R.id.text)!!
}

/*
 * Spinner adapter that reads straight from the activity's relations list. That list must be filled
 * before the spinner asks for rows, and its entry at position 0 is the placeholder. Each row shows
 * relationName in a gender_item layout, and the item id is simply the position.
 */
package com.ixtevo.android.controlers.mycircle

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.ixtevo.android.R

class RelationSpinnerAdapter(private val activity: SendInvitationForAllCaseActivity) : BaseAdapter() {
    override fun getCount(): Int {
        return activity.relations!!.size
    }

    override fun getItem(position: Int): Any {
        return activity.relations!!.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Inflates a new row on every call rather than reusing convertView.
        val v = activity.inflater.inflate(R.layout.gender_item, parent, false)
        val relationTextView = v.findViewById<TextView>(R.id.txt)
        relationTextView!!.setText(activity.relations!!.get(position).relationName)
        return v
    }
}

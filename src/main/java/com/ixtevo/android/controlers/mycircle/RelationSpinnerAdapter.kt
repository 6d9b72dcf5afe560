package com.ixtevo.android.controlers.mycircle

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.ixtevo.android.R

/**
 * Reads the activity's live relations list, including the placeholder at position 0.
 */
class RelationSpinnerAdapter(private val activity: SendInvitationForAllCaseActivity) : BaseAdapter() {
    override fun getCount(): Int {
        return activity.relations!!.size
    }

    override fun getItem(i: Int): Any {
        return activity.relations!!.get(i)
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, viewgroup: ViewGroup): View {
        // Inflates a new row on every call rather than reusing view.
        val v = activity.inflater.inflate(R.layout.gender_item, viewgroup, false)
        val relationTextView = v.findViewById<TextView>(R.id.txt)
        relationTextView!!.setText(activity.relations!!.get(i).relationName)
        return v
    }
}

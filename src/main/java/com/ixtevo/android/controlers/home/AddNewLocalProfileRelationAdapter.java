/*
 * Feeds the relation spinner from the activity's relations list, which onCreate loads before this
 * adapter is attached, and shows each relation's name. It reuses the gender_item row layout,
 * inflates a fresh row on every getView call and uses the position as the id; the save listener
 * turns the selected position back into a relation id.
 */
package com.ixtevo.android.controlers.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtevo.android.R;

public class AddNewLocalProfileRelationAdapter
extends BaseAdapter {
    public final AddNewLocalProfileActivity activity;

    public AddNewLocalProfileRelationAdapter(AddNewLocalProfileActivity addNewLocalProfileActivity) {
        this.activity = addNewLocalProfileActivity;
    }

    @Override
    public int getCount() {
        return this.activity.relations.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.relations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.activity.layoutInflater.inflate(R.layout.gender_item, parent, false);
        ((TextView) view.findViewById(R.id.txt)).setText(this.activity.relations.get(position).getRelationName());
        return view;
    }
}
